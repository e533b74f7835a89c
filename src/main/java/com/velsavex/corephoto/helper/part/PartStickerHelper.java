/*
 * Builds three sticker catalogs from asset folders and runs a two-level menu for placing and
 * editing sticker overlays. With no overlay selected, showMenu lists the three catalogs. Choosing
 * one swaps curOps to that catalog, and choosing a sticker adds it to the surface. With an overlay
 * selected, the menu instead offers remove, background color, rotate left or right, and size, and
 * each of these acts on selectedOverlay. The menus, curOps, selectedOverlay and curOpType fields
 * are inherited from PartHelper and shared with it.
 */
package com.velsavex.corephoto.helper.part;

import com.velsavex.corephoto.R;
import com.velsavex.corephoto.helper.holder.EditorBaseActivityHolder;
import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.surface.EditorBaseGLSV;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.operation.menu.IMenu;
import com.velsavex.corephoto.surface.operation.menu.Menu;
import com.velsavex.corephoto.surface.operation.sticker.Sticker;
import com.velsavex.corephoto.surface.overlay.Overlay;
import com.velsavex.corephoto.surface.overlay.sticker.StickerOverlay;

import java.util.ArrayList;
import java.util.List;

public class PartStickerHelper extends PartHelper {

    /**
     * Catalog commands use the 3xx codes and overlay-edit commands use the 4xx codes; onMenuClick
     * switches on them, so every code must stay distinct.
     */
    private static final int OP_TYPE_SK_BLUE = 301;
    private static final int OP_TYPE_SK_VIOLET = 302;
    private static final int OP_TYPE_SK_YELLOW = 303;

    private static final int OP_TYPE_REMOVE = 401;
    private static final int OP_TYPE_BG_COLOR = 402;
    private static final int OP_TYPE_SIZE = 403;
    private static final int OP_TYPE_RIGHT_ROTATE = 404;
    private static final int OP_TYPE_LEFT_ROTATE = 405;

    /**
     * One list per asset folder, built in the constructor; if a folder listing throws, that list
     * and any later ones stay null.
     */
    private List<IOperation> blueOps;
    private List<IOperation> violetOs;
    private List<IOperation> yellowOps;

    public PartStickerHelper(EditorBaseActivityHolder activity, EditorBaseGLSV surfaceView) {
        super(activity, surfaceView);
        // A failure in any listing skips the rest of the block, so lists built before it keep
        // their stickers.
        try {
            String THUMB_PATH = "thumbs/stickers/";
            String[] names = activity.getAssets().list(THUMB_PATH + "blue");
            blueOps = new ArrayList<IOperation>();
            // Only the number of entries in the folder is used, not the file names; a folder of 5
            // files gives stickers numbered 1 to 5.
            for (int i = 1; i <= names.length; i++) {
                blueOps.add(new Sticker("blue/", i));
            }

            names = activity.getAssets().list(THUMB_PATH + "violet");
            violetOs = new ArrayList<IOperation>();
            for (int i = 1; i <= names.length; i++) {
                violetOs.add(new Sticker("violet/", i));
            }

            names = activity.getAssets().list(THUMB_PATH + "yellow");
            yellowOps = new ArrayList<IOperation>();
            for (int i = 1; i <= names.length; i++) {
                yellowOps.add(new Sticker("yellow/", i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * selectedOverlay is stored before branching so that later menu clicks act on the overlay
     * given here; null means the catalog menu.
     */
    public void showMenu(Overlay overlay) {
        selectedOverlay = overlay;
        if(overlay != null) {
            // The list is cleared in place rather than replaced, so anything still holding the
            // same list object sees the new edit entries.
            menus.clear();
            menus.add(new Menu("删除", "thumbs/menus/text_remove.png", OP_TYPE_REMOVE));
            menus.add(new Menu("背景", "thumbs/menus/text_color.png", OP_TYPE_BG_COLOR));
            menus.add(new Menu("Left", "thumbs/menus/menu_rotate_left.png", OP_TYPE_LEFT_ROTATE));
            menus.add(new Menu("Right", "thumbs/menus/menu_rotate_right.png", OP_TYPE_RIGHT_ROTATE));
            menus.add(new Menu("大小", "thumbs/menus/menu_reso.png", OP_TYPE_SIZE));
        }else{
            menus = loadMenus();
        }
        // curOps and menus point to the same list here, so the list view and onMenuClick index the
        // same entries.
        curOps = menus;
        showMenuList();
    }

    /**
     * pos indexes menus, whose entries are all Menu objects here; the edit commands read
     * selectedOverlay, which is non-null only when showMenu was called with an overlay.
     */
    protected void onMenuClick(int pos) {
        IMenu menu = (IMenu) menus.get(pos);
        dismissViewModal();
        switch (menu.getCmd()) {
            // Catalog choices do not change the overlay; they only repoint curOps, so
            // onOperationClick then indexes the chosen catalog.
            case OP_TYPE_SK_BLUE:
                curOps = blueOps;
                showOperationList(OP_TYPE_SK_BLUE);
                break;
            case OP_TYPE_SK_VIOLET:
                curOps = violetOs;
                showOperationList(OP_TYPE_SK_VIOLET);
                break;
            case OP_TYPE_SK_YELLOW:
                curOps = yellowOps;
                showOperationList(OP_TYPE_SK_YELLOW);
                break;
            case OP_TYPE_REMOVE:
                surfaceView.removeStickerOverlay(selectedOverlay);
                surfaceView.requestRender();
                activity.onBackPressed();
                break;
            case OP_TYPE_BG_COLOR:
                int stickerBgColor = CfManager.getInstantce().getPrefValue(AppConstants.PREF_STICKER_BG_COLOR,  AppConstants.DEFAULT_STICKER_BG_COLOR);
                super.showColorPickDialog(stickerBgColor, true);
                break;
            case OP_TYPE_SIZE:
                // The starting slider value inverts the scale formula in sbProgressChanged: a
                // scale of 2.0 gives (2.0 - 0.5) / 3 = 0.5.
                showOperationSb(OP_TYPE_SIZE, R.array.overlaySize, (selectedOverlay.getScaleX() - AppConstants.MIN_OVERLAY_SCALE) / AppConstants.RANGE_OVERLAY_SCALE);
                break;
            case OP_TYPE_RIGHT_ROTATE:
                float r = selectedOverlay.getAngle();
                // Each tap adds a fixed 0.08 to the angle, and left rotate subtracts the same
                // step, so one tap of each returns to the start up to float rounding.
                selectedOverlay.setAngle((float) (r + .08));
                surfaceView.requestRender();
                break;
            case OP_TYPE_LEFT_ROTATE:
                r = selectedOverlay.getAngle();
                selectedOverlay.setAngle((float) (r - .08));
                surfaceView.requestRender();
                break;
        }
    }

    /**
     * The color is saved before it is applied, so the next picker opens on it (see the read in the
     * OP_TYPE_BG_COLOR case); selectedOverlay must be a StickerOverlay for the cast.
     */
    protected void colorChanged(int color) {
        CfManager.getInstantce().setPrefValue(AppConstants.PREF_STICKER_BG_COLOR, color);
        ((StickerOverlay) selectedOverlay).setBgColor(color);
        surfaceView.requestRender();
    }

    protected void sbProgressChanged(float v) {
        // Maps slider progress 0..1 onto scale 0.5..3.5, for example v = 0.25 gives 0.5 + 3 × 0.25
        // = 1.25; both axes get the same scale so proportions are kept.
        float scale = AppConstants.MIN_OVERLAY_SCALE + AppConstants.RANGE_OVERLAY_SCALE * v;
        selectedOverlay.setScaleX(scale);
        selectedOverlay.setScaleY(scale);
        surfaceView.requestRender();
    }

    protected int getMenuBgColor() {
        return R.color.bg_part_text_color;
    }

    /**
     * curOps is one of the catalog lists at this point, and only the first texture path of the
     * picked sticker is used.
     */
    protected void onOperationClick(int pos) {
        surfaceView.addStickerOverlay(curOps.get(pos).getTexturePaths()[0]);
        // The two back presses step out of both levels opened on the way here, the catalog menu
        // and then the sticker list.
        activity.onBackPressed();
        activity.onBackPressed();
    }

    /**
     * All three catalog entries share one thumbnail; only their command codes tell onMenuClick
     * which list to show.
     */
    protected List<IOperation> loadMenus() {
        List<IOperation> list = new ArrayList<IOperation>();
        list.add(new Menu("蓝", "thumbs/menus/text_color.png", OP_TYPE_SK_BLUE));
        list.add(new Menu("紫", "thumbs/menus/text_color.png", OP_TYPE_SK_VIOLET));
        list.add(new Menu("黄", "thumbs/menus/text_color.png", OP_TYPE_SK_YELLOW));
        return list;
    }
}
