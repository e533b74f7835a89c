/*
 * Handles the background part of a shape editor. Transparency opens a slider, Color opens a color
 * picker and Pattern opens a pattern list, and every choice is saved to preferences and sent to
 * the surface view. Colors and patterns share PREF_SHAPE_BG_COLOR: colors are masked to 24 bits,
 * and patterns are 0x1000000 plus their index. A pattern choice is also handed to the main shape
 * helper, which is then asked to refresh its operations.
 */
package com.velsavex.corephoto.helper.part;

import com.velsavex.corephoto.R;
import com.velsavex.corephoto.helper.PhotoShapeBaseHelper;
import com.velsavex.corephoto.helper.holder.EditorBaseActivityHolder;
import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.support.HelperUtils;
import com.velsavex.corephoto.surface.ShapeEditorGLSV;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.operation.menu.IMenu;
import com.velsavex.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PartShapeBgHelper extends PartHelper {
	protected static final int OP_TYPE_SPLITV = 501;
    protected static final int OP_TYPE_BGPATTERN = 502;
	protected static final int OP_TYPE_BGCOLOR = 503;
	protected ShapeEditorGLSV surfaceView;
    protected List<IOperation> patterns;
    /**
     * Main shape helper that is told of each pattern choice so it can refresh its own operations.
     */
    protected PhotoShapeBaseHelper mainHelper;
	
	public PartShapeBgHelper(EditorBaseActivityHolder activity, ShapeEditorGLSV surfaceView, PhotoShapeBaseHelper shapeEditorHelper) {
		super(activity, surfaceView);
		this.mainHelper = shapeEditorHelper;
		this.surfaceView = surfaceView;
        // Loaded once with argument 1; list positions are the indexes stored in the background
        // preference and used by getPattern.
        patterns = HelperUtils.loadPatterns(1);
        menuBgColor = R.color.bg_part_border_color;
	}
	
	@Override
	protected void onMenuClick(int position) {
		IMenu menu = (IMenu) menus.get(position);
		dismissViewModal();
		
		switch (menu.getCmd()) {
			case OP_TYPE_SPLITV:
				// The slider reads the current split value unscaled, and sbProgressChanged writes
				// it back the same way.
				showOperationSb(OP_TYPE_SPLITV, R.array.adjustV, surfaceView.getSplitV());
				break;
			case OP_TYPE_BGPATTERN:
				curOps = patterns;
				showOperationList(OP_TYPE_BGPATTERN);
				break;
			case OP_TYPE_BGCOLOR:
				int curColor = CfManager.getInstantce().getPrefValue("PREF_SHAPE_BG_COLOR", AppConstants.DEFAULT_SHAPE_BG_COLOR);
				showColorPickDialog(curColor);
				break;
		}
	}
	
	@Override
	protected void onOperationClick(int position) {
		curOpIndex = position;
		updateSelectedOp(false);
		// Only pattern picks act here; taps under any other type just move the highlight set
		// above.
		switch (curOpType) {
			case OP_TYPE_BGPATTERN:
				// a pattern is stored as 0x1000000 plus its index, above the plain RGB colors
				int bgColor = 0x1000000 + position; 
				// Example: the first pattern, at position 0, is stored as 0x1000000.
				CfManager.getInstantce().setPrefValue("PREF_SHAPE_BG_COLOR", bgColor);
				surfaceView.updateShapeBg(bgColor);
				
				// The pattern is set before the refresh is requested, so updateOperations runs
				// with the new pattern already in place.
				mainHelper.setCurPattern(patterns.get(position));
				mainHelper.updateOperations();
				break;
		}
	}

	@Override
	protected void sbProgressChanged(float v) {
		surfaceView.setSplitV(v);
		// The slider value is also saved under PREF_SHAPE_BG_TRANSPARENT, then the surface is
		// redrawn.
		CfManager.getInstantce().setPrefValue("PREF_SHAPE_BG_TRANSPARENT", v);
		surfaceView.requestRender();
	}

	@Override
	protected void colorChanged(int color) {
		// Alpha is dropped, so 0x80FF0000 becomes 0xFF0000, which keeps plain colors below the
		// pattern range.
		int bgColor = color & 0xffffff;
		CfManager.getInstantce().setPrefValue("PREF_SHAPE_BG_COLOR", bgColor);
		surfaceView.updateShapeBg(bgColor);
		surfaceView.requestRender();
	}
	
	@Override
    protected List<IOperation> loadMenus() {
        List<IOperation> menus = new ArrayList<IOperation>();
        menus.add(new Menu("透明", "thumbs/menus/menu_border.png", OP_TYPE_SPLITV));
        menus.add(new Menu("颜色", "thumbs/menus/menu_color.png", OP_TYPE_BGCOLOR));
        menus.add(new Menu("图案", "thumbs/menus/menu_pattern.png", OP_TYPE_BGPATTERN));
        return menus;
    }

	/**
	 * Pattern count, returned as a double.
	 */
	public double getPatternSize() {
		return patterns.size();
	}

	/**
	 * Returns the pattern at a list position; positions match the indexes encoded in stored
	 * pattern values.
	 */
	public IOperation getPattern(int patternPos) {
		return patterns.get(patternPos);
	}

}
