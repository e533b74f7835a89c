/*
 * Drives a free-layout collage editor on a CollageEditorFGLSV, where photos are added one at a
 * time instead of filled into a grid. It starts with two menus, border/background and frame, and
 * on surface creation adds effect, text and sticker menus when the surface's texture maximum
 * exceeds AppConstants.TOTAL_TEXTURE_8, trimming the photo list to fit the remaining textures.
 * Border work and random choices go to a PartFBorderHelper, and photo overlays route to a
 * PartFPhotoHelper. The chosen frame index is stored in preferences so the constructor restores
 * it.
 */
package com.velsavex.corephoto.helper.collage;

import android.util.Log;

import com.velsavex.corephoto.R;
import com.velsavex.corephoto.helper.PhotoEditorBaseHelper;
import com.velsavex.corephoto.helper.holder.EditorBaseActivityHolder;
import com.velsavex.corephoto.helper.part.PartFBorderHelper;
import com.velsavex.corephoto.helper.part.PartFPhotoHelper;
import com.velsavex.corephoto.helper.part.PartHelper;
import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.surface.CollageEditorFGLSV;
import com.velsavex.corephoto.surface.EditorBaseGLSV;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.operation.menu.IMenu;
import com.velsavex.corephoto.surface.operation.menu.Menu;
import com.velsavex.corephoto.surface.overlay.Overlay;
import com.velsavex.corephoto.surface.overlay.collage.PartFOverlay;
import com.velsavex.corephoto.surface.overlay.sticker.StickerOverlay;
import com.velsavex.corephoto.surface.overlay.text.TextOverlay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 自由布局的处理
 */
public class PhotoCollageFBaseHelper extends PhotoEditorBaseHelper {
    protected static final int OP_TYPE_BORDER = 102;

    protected PartFPhotoHelper partFPhotoHelper;
    protected PartFBorderHelper partFBorderHelper;

    public PhotoCollageFBaseHelper(EditorBaseActivityHolder activity) {
        super(activity);
        // Made even with no input files, since the surface setup needs the border helper and
        // photos can be added later.
        partFBorderHelper = new PartFBorderHelper(activity, (CollageEditorFGLSV) surfaceView);
        partFPhotoHelper = new PartFPhotoHelper(activity, surfaceView);
        // The saved frame index is used directly as a position in frames, so it must lie within
        // that list.
        curFrame = frames.get(CfManager.getInstantce().getPrefValue("PREF_FREE_COLLAGE_FG_FRAME", AppConstants.DEFAULT_FREE_COLLAGE_FG_FRAME));
    }

    @Override
    protected int getMenuBgColor() {
        return R.color.bg_collage_editor_color;
    }

    @Override
    public void changeOrAddImage(File path) {
        Log.d("PhotoEditorBaseHelper", "changeImage");
        if (inputFiles != null && path != null) {
            // The file is both recorded in inputFiles and added to the surface as an overlay; a
            // null path or null list does nothing.
            inputFiles.add(path);
            surfaceView.addOverlays(path);
        }
    }

    @Override
    protected void createSurfaceView(EditorBaseGLSV surfaceView) {
        if (surfaceView == null) {
            // A null argument gets a new free-layout surface; unlike the grid helper, this class
            // keeps no typed field for it.
            surfaceView = new CollageEditorFGLSV(activity, this);
        }
        super.createSurfaceView(surfaceView);
    }

    @Override
    public void randomOperations() {
        // Any open modal is closed before the border helper picks random settings.
        dismissViewModal();
        partFBorderHelper.randomOperations();
    }

    @Override
    public void onSurfaceCreated() {
        //overlays上面最多的个数
        int maxNumOfTexture = surfaceView.getMaxNumOfTexture();
        // Requiring exactly the two menus from loadMenus keeps the three extra menus from being
        // added more than once.
        if (maxNumOfTexture > AppConstants.TOTAL_TEXTURE_8 && menus.size() == 2) {
            //加入效果、文字和表情菜单
            menus.add(new Menu("效果", "thumbs/menus/menu_effect.png", OP_TYPE_EFFECT));
            menus.add(new Menu("文字", "thumbs/menus/menu_text.png", OP_TYPE_TEXT));
            menus.add(new Menu("表情", "thumbs/menus/menu_effect.png", OP_TYPE_STICKER));
            // curOps now points at the grown menu list, and showMenuList runs on the UI thread
            // through runOnUiThread.
            curOps = menus;
            //刷新菜单
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showMenuList();
                }
            });
            // With the extra menus, at most maxNumOfTexture minus 11 photos are kept; for 16, that is
            // 5 photos.
            if (inputFiles.size() > maxNumOfTexture - 11) {
                inputFiles = inputFiles.subList(0, maxNumOfTexture - 11);
            }
        } else {
            // Otherwise at most maxNumOfTexture minus 4 are kept; for 8, that is 4 photos.
            if (inputFiles.size() > maxNumOfTexture - 4) {
                inputFiles = inputFiles.subList(0, maxNumOfTexture - 4);
            }
        }
        // The photo list is trimmed before the base setup and the border helper run, so both see
        // the capped list.
        super.onSurfaceCreated();
        partFBorderHelper.onSurfaceCreated();
        updateOperations();
    }

    //重载：这里自己加menus进来
    @Override
    protected void onMenuClick(int position) {
        IMenu menu = (IMenu) menus.get(position);
        dismissViewModal();
        switch (menu.getCmd()) {
            case OP_TYPE_BORDER:
                //以下用来确定操作
                if (curPartHelper != null) {
                    curPartHelper.onLeave();
                }
                curPartHelper = partFBorderHelper;
                curPartHelper.showMenu(null);
                break;
            // Matches the cmd given to the frame menu.
            case OP_TYPE_FRAME:
                // frames becomes the operation list, so the position later passed to
                // onOperationClick indexes frames.
                curOps = frames;
                showOperationList(OP_TYPE_FRAME);
                break;
            default:
                super.onMenuClick(position);
                break;
        }
    }

    @Override
    public void onOverlaySelect(Overlay overlay) {
        PartHelper ph;
        if (overlay == null) {
            ph = this;
        } else {
            if (overlay instanceof TextOverlay) {
                ph = partTextHelper;
            } else if (overlay instanceof PartFOverlay) {
                ph = partFPhotoHelper;
            } else if (overlay instanceof StickerOverlay) {
                ph = partStickerHelper;
            } else {
                ph = this;
            }
        }
        // Unlike the grid helper, the chosen helper's modal is dismissed on every selection, and
        // photo overlays get their menu only through the switch below.
        ph.dismissViewModal();
        curPartHelper.setSelectedOverlay(overlay);
        if (curPartHelper != ph) {
            if (curPartHelper != null) {
                curPartHelper.onLeave();
            }
            curPartHelper = ph;
            curPartHelper.showMenu(overlay);
        }
    }

    //需要对照片的边框进行操作
    @Override
    protected void onOperationClick(int position) {
        switch (curOpType) {
            case OP_TYPE_FRAME:
                // The frame position is saved before the base class handles the tap, so the
                // constructor can restore it next time.
                CfManager.getInstantce().setPrefValue("PREF_FREE_COLLAGE_FG_FRAME", position);
                break;
            default:
                break;
        }
        super.onOperationClick(position);
    }

    @Override
    protected List<IOperation> loadMenus() {
        // Only two menus; onSurfaceCreated relies on this count before adding more.
        List<IOperation> menus = new ArrayList<>();
        menus.add(new Menu("边/背景", "thumbs/menus/menu_border.png", OP_TYPE_BORDER));
        menus.add(new Menu("边框", "thumbs/menus/menu_frame.png", OP_TYPE_FRAME));
        return menus;
    }

}
