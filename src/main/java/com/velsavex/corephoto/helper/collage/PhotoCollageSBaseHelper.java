/*
 * Drives the grid-collage editor: it builds the photo and background part helpers, reads the
 * chosen template index from the launching intent, and keeps the current layout curve. Selecting
 * an overlay routes the menu to the text, photo, sticker or this helper, and the previous helper
 * is left first. The top menu opens the layout list or hands control to the background helper.
 * Background choices live in one preference int: values from 0x1000000 up name a pattern, and
 * masked 24-bit values name a plain color. Every surface cast assumes createSurfaceView installed
 * a CollageEditorSGLSV.
 */
package com.velsavex.corephoto.helper.collage;

import android.graphics.Color;

import com.velsavex.corephoto.PhotoCollageSBaseActivity;
import com.velsavex.corephoto.R;
import com.velsavex.corephoto.helper.PhotoEditorBaseHelper;
import com.velsavex.corephoto.helper.holder.EditorBaseActivityHolder;
import com.velsavex.corephoto.helper.part.PartHelper;
import com.velsavex.corephoto.helper.part.PartSBorderHelper;
import com.velsavex.corephoto.helper.part.PartSPhotoHelper;
import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.support.TemplateGenerator;
import com.velsavex.corephoto.surface.CollageEditorSGLSV;
import com.velsavex.corephoto.surface.EditorBaseGLSV;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.operation.collage.curve.ICurve;
import com.velsavex.corephoto.surface.operation.menu.IMenu;
import com.velsavex.corephoto.surface.operation.menu.Menu;
import com.velsavex.corephoto.surface.overlay.Overlay;
import com.velsavex.corephoto.surface.overlay.collage.PartSOverlay;
import com.velsavex.corephoto.surface.overlay.sticker.StickerOverlay;
import com.velsavex.corephoto.surface.overlay.text.TextOverlay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PhotoCollageSBaseHelper extends PhotoEditorBaseHelper {

    /**
     * Menu command ids that onOperationClick also compares against curOpType to tell which list
     * was opened.
     */
    private static final int OP_TYPE_LAYOUT = 101;
    private static final int OP_TYPE_BG = 102;

    protected PartSPhotoHelper partPhotoHelper;
    protected PartSBorderHelper partSBorderHelper;

    protected List<IOperation> curves;
    protected ICurve curCurve;

    /**
     * The launching intent must carry INTENT_TEMPLATE_INDEX within the range of the curve list
     * built for the number of input files; curCurve reaches the surface only later, when
     * onSurfaceChanged or a layout pick calls setCollage.
     */
    public PhotoCollageSBaseHelper(EditorBaseActivityHolder activity) {
        super(activity);

        //photo helper
        createPartPhotoHelper();

        //bg helper
        partSBorderHelper = new PartSBorderHelper(activity, (CollageEditorSGLSV) surfaceView);

        //determine layout
        int index = activity.getIntent().getExtras().getInt("INTENT_TEMPLATE_INDEX");
        curves = TemplateGenerator.loadCurves(inputFiles.size());
        curCurve = (ICurve) curves.get(index);
    }

    protected int getMenuBgColor() {
        return R.color.bg_collage_editor_color;
    }

    /**
     * Subclasses may replace this to install another photo helper; it runs from the constructor
     * before partSBorderHelper and curves exist.
     */
    protected void createPartPhotoHelper() {
        partPhotoHelper = new PartSPhotoHelper((PhotoCollageSBaseActivity) activity, surfaceView, null, null);
    }


    public void addImages(String[] files) {
        ((CollageEditorSGLSV) surfaceView).fillImageForEmptyOverlays(files);
    }

    public void changeOrAddImage(File file) {
        if (file != null) {
            ((CollageEditorSGLSV) surfaceView).updateCurrentOverlay(file);
        }
    }

    public int getNumOfEmptyOverlays() {
        return ((CollageEditorSGLSV) surfaceView).getNumOfEmptyOverlays();
    }

    public boolean isEmpty() {
        return ((CollageEditorSGLSV) surfaceView).isScreenEmpty();
    }

    @Override
    public void onOverlaySelect(Overlay overlay) {
        PartHelper nextPartHelper;

        // Null or unrecognized overlays fall back to this helper's top menu. A photo overlay shows
        // its menu at once, so that menu refreshes even when the photo helper is already current
        // and the switch below is skipped.
        if (overlay != null) {
            if (overlay instanceof TextOverlay) {
                nextPartHelper = partTextHelper;
            } else if (overlay instanceof PartSOverlay) {
                nextPartHelper = partPhotoHelper;
                nextPartHelper.showMenu(overlay);
            } else if (overlay instanceof StickerOverlay) {
                nextPartHelper = partStickerHelper;
            } else {
                nextPartHelper = this;
            }
        } else {
            nextPartHelper = this;
        }

        curPartHelper.setSelectedOverlay(overlay);

        // Only a change of helper leaves the old one and shows the new menu; reselecting within
        // the same helper just updates its selected overlay.
        if (curPartHelper != nextPartHelper) {
            if (curPartHelper != null) {
                curPartHelper.onLeave();
            }
            curPartHelper = nextPartHelper;
            curPartHelper.showMenu(overlay);
        }
    }

    /**
     * The border mark is cleared before super saves, so the save runs with the mark off the
     * surface.
     */
    @Override
    public void saveEdit(boolean finishActivity) {
        ((CollageEditorSGLSV) surfaceView).clearBorderMark();

        super.saveEdit(finishActivity);
    }

    @Override
    public void showMenu(Overlay overlay) {
        // Clearing the mark and rendering again removes it from the screen whenever this menu
        // comes back.
        super.showMenu(overlay);

        ((CollageEditorSGLSV) surfaceView).clearBorderMark();

        surfaceView.requestRender();
    }

    /**
     * Layout opens the curve list; Background leaves the current part helper and makes the border
     * helper current with no overlay; any other command, such as text, goes to the superclass.
     */
    @Override
    protected void onMenuClick(int i) {
        IMenu menu = (IMenu) menus.get(i);

        dismissViewModal();

        switch (menu.getCmd()) {
            case OP_TYPE_LAYOUT:
                curOps = curves;
                showOperationList(OP_TYPE_LAYOUT);
                break;
            case OP_TYPE_BG:

                if (curPartHelper != null) {
                    curPartHelper.onLeave();
                }

                curPartHelper = partSBorderHelper;
                curPartHelper.showMenu(null);
                break;
            default:
                super.onMenuClick(i);
        }
    }

    @Override
    protected void onOperationClick(int i) {
        curOpIndex = i;
        updateSelectedOp(false);

        IOperation op = curOps.get(i);
        switch (curOpType) {
            // The tapped curve becomes the layout and is kept in curCurve, so onSurfaceChanged
            // applies it again after a resize.
            case OP_TYPE_LAYOUT:
                curCurve = (ICurve) op;
                ((CollageEditorSGLSV) surfaceView).setCollage(curCurve);

                surfaceView.requestRender();

                break;
            default:
                break;
        }
    }

    @Override
    protected void createSurfaceView(EditorBaseGLSV surfaceView) {
        // The parameter shadows the field; a null argument gets a CollageEditorSGLSV, the type
        // every cast in this class needs.
        surfaceView = surfaceView == null ? new CollageEditorSGLSV(activity, this) : surfaceView;

        super.createSurfaceView(surfaceView);
    }

    @Override
    public void onSurfaceCreated() {
        // Restores the saved background, or the default when none is stored, once the surface
        // exists.
        super.onSurfaceCreated();

        //load background
        int color = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_BG_COLOR", AppConstants.DEFAULT_COLLAGE_BG_COLOR);

        surfaceView.updateBackground(color);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        ((CollageEditorSGLSV) surfaceView).setCollage(curCurve);
    }

    @Override
    public void randomOperations() {
        //pick a random pattern or color as background
        int color;

        // Math.random() * 2 truncates to 0 or 1, an even split between a pattern and a plain
        // color.
        int rand = (int) (Math.random() * 2);
        if (rand == 1) {
            // pos falls in 0 to getPatternSize() - 1, so pattern 2 gives 0x1000002; with no
            // patterns it is still 0.
            int pos = (int) (Math.random() * partSBorderHelper.getPatternSize());
            color = 0x1000000 + pos;
        } else {
            Random generator = new Random();
            int r = generator.nextInt(256);
            int g = generator.nextInt(256);
            int b = generator.nextInt(256);
            // Masking to 24 bits drops the alpha, so 0xFF123456 becomes 0x123456, which keeps
            // colors below the 0x1000000 pattern range.
            color = (Color.argb(0xff, r, g, b) + 0x00) & 0x00ffffff;
        }

        //save and apply color
        CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_COLOR", color);
        surfaceView.updateBackground(color);

        surfaceView.requestRender();
    }

    /**
     * List order sets the index onMenuClick receives; the third entry uses the inherited
     * OP_TYPE_TEXT, which falls through to the superclass.
     */
    protected List<IOperation> loadMenus() {
        List<IOperation> opList = new ArrayList<IOperation>();
        opList.add(new Menu("布局", "thumbs/menus/menu_layout.png", OP_TYPE_LAYOUT));
        opList.add(new Menu("背景", "thumbs/menus/menu_border.png", OP_TYPE_BG));
        opList.add(new Menu("文字", "thumbs/menus/menu_text.png", OP_TYPE_TEXT));

        return opList;
    }
}
