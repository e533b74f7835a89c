/*
 * Drives a grid collage editor. It trims the input photos to what the surface's texture count
 * allows, loads the grid templates for that photo count, and pushes the chosen grid and the saved
 * background value into a CollageEditorGLSV. Menu taps open the layout list, hand control to a
 * border helper or fall back to the base helper, and a tap in the layout list reapplies the grid
 * and repositions the photos. Selecting an overlay routes control to the part helper that matches
 * its type. The background value is kept in preferences, so a random choice is restored by the
 * next onSurfaceCreated.
 */
package com.velsavex.corephoto.helper.collage;

import android.graphics.Color;

import com.velsavex.corephoto.PhotoCollageBaseActivity;
import com.velsavex.corephoto.R;
import com.velsavex.corephoto.helper.PhotoEditorBaseHelper;
import com.velsavex.corephoto.helper.holder.EditorBaseActivityHolder;
import com.velsavex.corephoto.helper.part.PartBorderHelper;
import com.velsavex.corephoto.helper.part.PartHelper;
import com.velsavex.corephoto.helper.part.PartPhotoHelper;
import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.support.HelperUtils;
import com.velsavex.corephoto.support.TemplateGenerator;
import com.velsavex.corephoto.surface.CollageEditorGLSV;
import com.velsavex.corephoto.surface.EditorBaseGLSV;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.operation.menu.IMenu;
import com.velsavex.corephoto.surface.operation.menu.Menu;
import com.velsavex.corephoto.surface.operation.resolution.IResolution;
import com.velsavex.corephoto.surface.overlay.Overlay;
import com.velsavex.corephoto.surface.overlay.collage.PartOverlay;
import com.velsavex.corephoto.surface.overlay.sticker.StickerOverlay;
import com.velsavex.corephoto.surface.overlay.text.TextOverlay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PhotoCollageBaseHelper extends PhotoEditorBaseHelper {
    protected static final int OP_TYPE_SPLIT = 101;
    protected static final int OP_TYPE_BORDER = 102;
    protected PartPhotoHelper partPhotoHelper;
    protected PartBorderHelper partBorderHelper;
    protected List<IOperation> splits;
    /**
     * Grid currently applied; once set, onSurfaceCreated keeps it instead of reapplying
     * templateIndex.
     */
    protected IOperation curSplit;
    /**
     * Index into splits of the grid to start with, taken from the intent and reset to 0 in
     * onSurfaceCreated when out of range.
     */
    protected int templateIndex;
    protected CollageEditorGLSV surfaceView;

    public PhotoCollageBaseHelper(EditorBaseActivityHolder activity) {
        super(activity);
        // Helpers are made only when there are input photos; with none, partPhotoHelper and
        // partBorderHelper stay null.
        if (inputFiles.size() != 0) {
            if (activity.getIntent().getExtras().containsKey("INTENT_TEMPLATE_INDEX")) {
                templateIndex = activity.getIntent().getExtras().getInt("INTENT_TEMPLATE_INDEX");
            }
            createPartPhotoHelper();
            partBorderHelper = new PartBorderHelper(activity, surfaceView);
        }
    }

    @Override
    protected int getMenuBgColor() {
        return R.color.collage_color;
    }

    /**
     * Kept as a separate method so subclasses can supply another photo helper; it casts the holder
     * to PhotoCollageBaseActivity.
     */
    protected void createPartPhotoHelper() {
        partPhotoHelper = new PartPhotoHelper((PhotoCollageBaseActivity) activity, surfaceView, null, null);
    }

    //加入空的图片哦
    public void addImages(String[] paths) {
        surfaceView.fillImageForEmptyOverlays(paths);
    }

    @Override
    public void changeOrAddImage(File path) {
        if (path != null) {
            surfaceView.updateCurrentOverlay(path);
        }
    }

    public int getNumOfEmptyOverlays() {
        return surfaceView.getNumOfEmptyOverlays();
    }

    public boolean isEmpty() {
        return surfaceView.isScreenEmpty();
    }

    @Override
    protected void createSurfaceView(EditorBaseGLSV surfaceView) {
        if (surfaceView == null) {
            surfaceView = new CollageEditorGLSV(activity, this);
        }
        // Because of the cast, any view passed in must be a CollageEditorGLSV; a null argument
        // gets a new one.
        this.surfaceView = (CollageEditorGLSV) surfaceView;
        super.createSurfaceView(surfaceView);
    }

    @Override
    public void onSurfaceCreated() {
        //overlays上面最多的个数
        int maxNumOfTexture = surfaceView.getMaxNumOfTexture();
        // Keeps at most maxNumOfTexture minus 3 photos; for a maximum of 12, only the first 9 files
        // are kept.
        if (inputFiles.size() > maxNumOfTexture - 3) {
            inputFiles = inputFiles.subList(0, maxNumOfTexture - 3);
        }

        // Templates depend on the trimmed photo count, so trimming must come first.
        splits = TemplateGenerator.loadGrids(inputFiles.size());

        if (curSplit == null) {
            // For example, a saved index of 5 with three grids loaded falls back to grid 0.
            if (templateIndex >= splits.size()) {
                templateIndex = 0;
            }
            curSplit = splits.get(templateIndex);
            surfaceView.setLayout(curSplit);
        }

        super.onSurfaceCreated();

        // The saved background value is applied after the base setup has run.
        int bgColor = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_BG_COLOR", AppConstants.DEFAULT_COLLAGE_BG_COLOR);
        surfaceView.updateBackground(bgColor);
    }


    @Override
    protected void onMenuClick(int position) {
        IMenu menu = (IMenu) menus.get(position);
        dismissViewModal();
        switch (menu.getCmd()) {
            case OP_TYPE_SPLIT:
                curOps = splits;
                showOperationList(OP_TYPE_SPLIT);
                break;
            case OP_TYPE_BORDER:
                //以下用来确定操作
                if (curPartHelper != null) {
                    // The active part helper is told it is being left before the border helper
                    // takes over and shows its menu with no overlay.
                    curPartHelper.onLeave();
                }
                curPartHelper = partBorderHelper;
                curPartHelper.showMenu(null);
                break;
            default:
                super.onMenuClick(position);
                break;
        }
    }

    //响应模板的操作
    @Override
    protected void onOperationClick(int position) {
        curOpIndex = position;
        updateSelectedOp(false);
        // op is read before the switch; for the layout case the same list entry is passed to
        // setLayout.
        IOperation op = curOps.get(position);
        switch (curOpType) {
            case OP_TYPE_SPLIT:
                //modify surfaceView
                surfaceView.setLayout(curOps.get(position));
                // After a new grid, overlays are refitted and positions reset before the redraw.
                surfaceView.updateOverlays();
                surfaceView.resetPos();
                surfaceView.requestRender();
                break;
            // Matches the cmd given to the ratio menu; op must be an IResolution.
            case OP_TYPE_RESOLUTION:
                HelperUtils.adjustResolution(activity, surfaceView, ((IResolution) op).getWHRatio());
                break;
            default:
                break;
        }
    }

    @Override
    public void randomOperations() {
        //随机挑一个布局
        curSplit = getRandomOperation(splits);
        // Same refresh steps as a layout tap, except that the pick is also stored in curSplit.
        surfaceView.setLayout(curSplit);
        surfaceView.updateOverlays();
        surfaceView.resetPos();

        //随机选择一个颜色或者边框哦
        int bgColor;
        // Math.random() * 2 truncates to 0 or 1, giving an even split between a pattern and a
        // plain color.
        int t = (int) (Math.random() * 2);
        if (t == 1) {
            int pos = (int) (Math.random() * partBorderHelper.getPatternSize());
            // Patterns are encoded above the 24-bit color range: pattern 3 gives 0x1000003, while
            // a plain color masked below is at most 0xffffff, so the two never overlap.
            bgColor = 0x1000000 + pos;
        } else {
            Random rnd = new Random();
            bgColor = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            // The mask drops the 255 alpha, so 0xff336699 becomes 0x336699 and stays under
            // 0x1000000.
            bgColor = bgColor & 0xffffff;
        }
        // Saved so the next onSurfaceCreated restores the same background.
        CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_COLOR", bgColor);
        surfaceView.updateBackground(bgColor);

        surfaceView.requestRender();
    }

    @Override
    protected List<IOperation> loadMenus() {
        // Four menus; only the layout and border commands are handled in onMenuClick here, and the
        // text and ratio commands go to the base class.
        List<IOperation> menus = new ArrayList<>();
        menus.add(new Menu("布局", "thumbs/menus/menu_layout.png", OP_TYPE_SPLIT));
        menus.add(new Menu("边/背景", "thumbs/menus/menu_border.png", OP_TYPE_BORDER));
        menus.add(new Menu("文字", "thumbs/menus/menu_text.png", OP_TYPE_TEXT));
        menus.add(new Menu("比例", "thumbs/menus/menu_reso.png", OP_TYPE_RESOLUTION));
        return menus;
    }


    //当选择哪一个overlay的时候，自动切换到此overlay的处理方式
    @Override
    public void onOverlaySelect(Overlay overlay) {
        PartHelper ph;
        if (overlay == null) {
            ph = this;
        } else {
            if (overlay instanceof TextOverlay) {
                ph = partTextHelper;
            } else if (overlay instanceof PartOverlay) {
                ph = partPhotoHelper;
                // Photo overlays show the photo menu at once, even when the photo helper is
                // already active, so picking another photo refreshes that menu.
                ph.showMenu(overlay);
            } else if (overlay instanceof StickerOverlay) {
                ph = partStickerHelper;
            } else {
                ph = this;
            }
        }
        // The outgoing helper is given the new selection before any switch; onLeave and showMenu
        // run only when the matching helper differs.
        curPartHelper.setSelectedOverlay(overlay);
        if (curPartHelper != ph) {
            if (curPartHelper != null) {
                curPartHelper.onLeave();
            }
            curPartHelper = ph;
            curPartHelper.showMenu(overlay);
        }
    }

    //当显示出主的menu的时候，先把选中的物件去掉，然后呼叫父类即可
    @Override
    public void showMenu(Overlay overlay) {
        super.showMenu(overlay);
        surfaceView.setCurIndex(-1);
        surfaceView.requestRender();
    }

}
