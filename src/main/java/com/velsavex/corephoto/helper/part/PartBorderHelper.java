/*
 * Background panel for the grid collage: it edits border radius and width through a two-value
 * slider, a plain color through a color picker, and a pattern through an operation list. Each
 * change is written to a preference, pushed to the surface and rendered.
 */
package com.velsavex.corephoto.helper.part;

import com.velsavex.corephoto.R;
import com.velsavex.corephoto.helper.holder.EditorBaseActivityHolder;
import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.support.HelperUtils;
import com.velsavex.corephoto.surface.CollageEditorGLSV;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.operation.menu.IMenu;
import com.velsavex.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PartBorderHelper extends PartHelper {

    protected static final int OP_TYPE_BORDER = 501;
    protected static final int OP_TYPE_BGPATTERN = 502;
    protected static final int OP_TYPE_BGCOLOR = 503;

    /**
     * Same object that PartHelper also stores, kept with its narrower type so border and
     * background calls need no cast.
     */
    protected CollageEditorGLSV surfaceView;

    protected List<IOperation> patterns;

    public PartBorderHelper(EditorBaseActivityHolder activity, CollageEditorGLSV surfaceView) {
        super(activity, surfaceView);

        this.surfaceView = surfaceView;

        patterns = HelperUtils.loadPatterns(0);

        menuBgColor = R.color.bg_part_border_color;
    }

    @Override
    protected void onMenuClick(int i) {
        IMenu menu = (IMenu) menus.get(i);

        dismissViewModal();

        switch (menu.getCmd()) {
            case OP_TYPE_BORDER:
                // The slider starts at the radius normalized to its range and at the width times
                // ten; a width of 0.5 starts at 5.
                showOperationSb(OP_TYPE_BORDER, R.array.collageBorderOperations, (surfaceView.getBorderRadius() - AppConstants.MIN_BORDER_RADIUS) / AppConstants.RANGE_BORDER_RADIUS, surfaceView.getBorderWidth() * 10);
                break;
            case OP_TYPE_BGPATTERN:
                curOps = patterns;
                showOperationList(OP_TYPE_BGPATTERN);
                break;
            case OP_TYPE_BGCOLOR:
                int curColor = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_BG_COLOR", AppConstants.DEFAULT_COLLAGE_BG_COLOR);
                showColorPickDialog(curColor);
                break;
        }
    }

    @Override
    protected void onOperationClick(int i) {
        curOpIndex = i;
        updateSelectedOp(false);

        switch (curOpType) {
            case OP_TYPE_BGPATTERN:
                // Pattern i is stored as 0x1000000 + i, above every masked 24-bit color, so one
                // preference holds either kind.
                int color = 0x1000000 + i;
                CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_COLOR", color);
                surfaceView.updateBackground(color);

                surfaceView.requestRender();
                break;
        }
    }

    /**
     * Runs from the PartHelper constructor before this class's fields are set, so it may use only
     * constants.
     */
    protected List<IOperation> loadMenus() {
        List<IOperation> opList = new ArrayList<IOperation>();
        opList.add(new Menu("边界", "thumbs/menus/menu_border.png", OP_TYPE_BORDER));
        opList.add(new Menu("颜色", "thumbs/menus/menu_color.png", OP_TYPE_BGCOLOR));
        opList.add(new Menu("图案", "thumbs/menus/menu_pattern.png", OP_TYPE_BGPATTERN));

        return opList;
    }

    @Override
    protected void sbProgressChanged(float opValue) {
        // Index 0 is the radius and 1 the width, the order of the initial values in onMenuClick;
        // each branch inverts that mapping, so 5 gives width 0.5 and 0.5 gives a radius halfway
        // through its range.
        if (selectedSpinIndex == 1) {
            surfaceView.setBorderWidth(opValue / 10);
            CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_BORDER_WIDTH", opValue / 10);
        } else if (selectedSpinIndex == 0) {
            float radius = AppConstants.MIN_BORDER_RADIUS + AppConstants.RANGE_BORDER_RADIUS * opValue;
            surfaceView.setBorderRadius(radius);
            CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_BORDER_RADIUS", radius);
        }

        surfaceView.requestRender();
    }

    protected void colorChanged(int newColor) {
        // Dropping alpha keeps picked colors in the 24-bit range, apart from pattern values.
        newColor = newColor & 0x00ffffff;
        CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_COLOR", newColor);
        surfaceView.updateBackground(newColor);

        surfaceView.requestRender();
    }

    public int getPatternSize() {
        return patterns.size();
    }
}
