/*
 * Edits the selected text overlay through a menu with six entries: edit text, remove, background
 * color, text color, font, and size. Fonts are listed from the font asset folder once, at
 * construction. Colors and the chosen font position are saved through CfManager so that each
 * picker opens on the last choice. The background and text color entries share a single
 * colorChanged callback. For that reason isTextBg must be set by the menu click before the picker
 * reports a color. The menus, curOps, curOpType, curOpIndex and selectedOverlay fields are
 * inherited from PartHelper.
 */
package com.velsavex.corephoto.helper.part;

import com.velsavex.corephoto.R;
import com.velsavex.corephoto.helper.holder.EditorBaseActivityHolder;
import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.surface.EditorBaseGLSV;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.operation.font.Font;
import com.velsavex.corephoto.surface.operation.menu.IMenu;
import com.velsavex.corephoto.surface.operation.menu.Menu;
import com.velsavex.corephoto.surface.overlay.text.TextOverlay;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PartTextHelper extends PartHelper {

    private static final int OP_TYPE_EDIT = 201;
    private static final int OP_TYPE_REMOVE = 202;
    private static final int OP_TYPE_BG_COLOR = 203;
    private static final int OP_TYPE_TEXT_COLOR = 204;
    private static final int OP_TYPE_FONT = 205;
    private static final int OP_TYPE_SIZE = 206;
    /**
     * One Font per entry in the font folder, in listing order; it stays empty if the listing
     * throws.
     */
    private List<IOperation> fontOps = new ArrayList<IOperation>();
    /**
     * Chooses which property colorChanged writes: true for background, false for text color; set
     * in onMenuClick right before each picker opens.
     */
    private boolean isTextBg;


    public PartTextHelper(EditorBaseActivityHolder activity, EditorBaseGLSV surfaceView) {
        super(activity, surfaceView);
        try {
            String[] fontNames = activity.getAssets().list(AppConstants.FOLDER_FONT);
            for (String fontName : fontNames) {
                fontOps.add(new Font(fontName, activity));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    protected void onMenuClick(int pos) {
        IMenu menu = (IMenu) menus.get(pos);

        dismissViewModal();
        switch (menu.getCmd()) {
            case OP_TYPE_EDIT:
                // The dialog starts with the overlay's current text; onTextAdded below replaces it
                // in the same overlay.
                super.showTextDialog(((TextOverlay) selectedOverlay).getText());
                break;
            case OP_TYPE_REMOVE:
                surfaceView.removeTextOverlay(selectedOverlay);
                surfaceView.requestRender();
                activity.onBackPressed();
                break;
            case OP_TYPE_BG_COLOR:
                isTextBg = true;
                int textBgColor = CfManager.getInstantce().getPrefValue(AppConstants.PREF_TEXT_BG_COLOR, AppConstants.DEFAULT_TEXT_BG_COLOR);
                super.showColorPickDialog(textBgColor, true);
                break;
            case OP_TYPE_TEXT_COLOR:
                isTextBg = false;
                int textColor = CfManager.getInstantce().getPrefValue(AppConstants.PREF_TEXT_COLOR, AppConstants.DEFAULT_TEXT_COLOR);
                super.showColorPickDialog(textColor);
                break;
            case OP_TYPE_FONT:
                curOps = fontOps;
                // The list opens at the saved position, or at 0 when no position has been saved
                // yet.
                curOpIndex = CfManager.getInstantce().getPrefValue(AppConstants.PREF_DEFAULT_FONT_INDEX, AppConstants.DEFAULT_FONT_INDEX);
                showOperationList(OP_TYPE_FONT);
                break;
            case OP_TYPE_SIZE:
                showOperationSb(OP_TYPE_SIZE, R.array.overlaySize, (selectedOverlay.getScaleX() - AppConstants.MIN_OVERLAY_SCALE) / AppConstants.RANGE_OVERLAY_SCALE);
                break;
        }
    }

    protected int getMenuBgColor() {
        return R.color.bg_part_text_color;
    }

    @Override
    protected void onOperationClick(int pos) {
        // Only font picks have work in the switch; every pick still updates curOpIndex and the
        // selection below.
        IOperation op = curOps.get(pos);
        switch (curOpType) {
            case OP_TYPE_FONT:
                String fontName = ((Font) op).getFontName();
                // The position is saved, not the name, so the saved value points into the font
                // folder's listing order and shifts if fonts are added or removed.
                CfManager.getInstantce().setPrefValue(AppConstants.PREF_DEFAULT_FONT_INDEX, pos);
                changeFont(fontName);
                break;
        }
        curOpIndex = pos;
        updateSelectedOp(false);
    }

    /**
     * The font change is posted through surfaceView.queueEvent rather than run directly; fontName
     * is final so the anonymous Runnable can capture it.
     */
    protected void changeFont(final String fontName) {
        surfaceView.queueEvent(new Runnable() {
            public void run() {
                surfaceView.changeTextFont((TextOverlay) selectedOverlay, fontName);
                surfaceView.requestRender();
            }
        });
    }

    /**
     * selectedOverlay must be a TextOverlay, which holds because only text overlays reach this
     * helper's menu.
     */
    protected void onTextAdded(String txt) {
        ((TextOverlay) selectedOverlay).setText(txt);
        surfaceView.requestRender();
    }

    protected void colorChanged(int color) {
        // isTextBg was set by the last color menu click; each branch saves its own preference key
        // so the two pickers remember separate colors.
        if (isTextBg) {
            CfManager.getInstantce().setPrefValue(AppConstants.PREF_TEXT_BG_COLOR, color);
            ((TextOverlay) selectedOverlay).setBgColor(color);
        } else {
            CfManager.getInstantce().setPrefValue(AppConstants.PREF_TEXT_COLOR, color);
            ((TextOverlay) selectedOverlay).setTextColor(color);
        }
        surfaceView.requestRender();
    }

    protected void sbProgressChanged(float v) {
        // Same mapping as the sticker helper: progress 0..1 becomes scale 0.5..3.5, for example
        // 1.0 gives 3.5.
        float scale = AppConstants.MIN_OVERLAY_SCALE + AppConstants.RANGE_OVERLAY_SCALE * v;
        selectedOverlay.setScaleX(scale);
        selectedOverlay.setScaleY(scale);
        surfaceView.requestRender();
    }

    /**
     * The order of entries here fixes the positions that onMenuClick receives.
     */
    protected List<IOperation> loadMenus() {
        List<IOperation> menus = new ArrayList<IOperation>();

        menus.add(new Menu("编辑", "thumbs/menus/menu_edit.png", OP_TYPE_EDIT));
        menus.add(new Menu("删除", "thumbs/menus/text_remove.png", OP_TYPE_REMOVE));
        menus.add(new Menu("背景", "thumbs/menus/text_color.png", OP_TYPE_BG_COLOR));
        menus.add(new Menu("文字", "thumbs/menus/text_color.png", OP_TYPE_TEXT_COLOR));
        menus.add(new Menu("字体", "thumbs/menus/text_font.png", OP_TYPE_FONT));
        menus.add(new Menu("大小", "thumbs/menus/text_size.png", OP_TYPE_SIZE));
        return menus;
    }
}
