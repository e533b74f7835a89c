/*
 * Handles the border and background part of a collage editor. Width opens a slider, Color opens a
 * color picker and Pattern opens a list of patterns, and each choice is saved to preferences and
 * pushed to the surface view. Plain colors and patterns share the preference key
 * PREF_COLLAGE_BG_COLOR and are told apart by value: colors are masked to 24 bits, while patterns
 * are stored as 0x1000000 plus their index.
 */
package com.velsavex.corephoto.helper.part;

import com.velsavex.corephoto.R;
import com.velsavex.corephoto.helper.holder.EditorBaseActivityHolder;
import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.support.HelperUtils;
import com.velsavex.corephoto.surface.CollageEditorSGLSV;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.operation.menu.IMenu;
import com.velsavex.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PartSBorderHelper extends PartHelper{
	protected static final int OP_TYPE_BORDERWIDTH = 501;
    protected static final int OP_TYPE_BGPATTERN = 502;
	protected static final int OP_TYPE_BGCOLOR = 503;
	/**
	 * Kept with the narrower surface type so the border and background calls can be reached; the
	 * same object is also passed to the superclass.
	 */
	protected CollageEditorSGLSV surfaceView;
    protected List<IOperation> patterns;
	
	public PartSBorderHelper(EditorBaseActivityHolder activity, CollageEditorSGLSV surfaceView) {
		super(activity, surfaceView);
		this.surfaceView = surfaceView;
        // Loaded once at construction; list positions become the pattern indexes encoded in the
        // stored color.
        patterns = HelperUtils.loadPatterns(0);
        menuBgColor = R.color.bg_part_border_color;
	}
	
	@Override
	protected void onMenuClick(int position) {
		IMenu menu = (IMenu) menus.get(position);
		dismissViewModal();
		
		switch (menu.getCmd()) {
			case OP_TYPE_BORDERWIDTH:
				// The slider works in tenths of the border width: a width of 0.5 shows as 5, and
				// sbProgressChanged divides by 10 on the way back.
				showOperationSb(OP_TYPE_BORDERWIDTH, R.array.collageSBorderOperations, surfaceView.getBorderWidth()*10.0F);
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
	protected void onOperationClick(int position) {
		curOpIndex = position;
		// The highlight is updated before the switch, so it follows every tap, even for types with
		// no action here.
		updateSelectedOp(false);
		switch (curOpType) {
			case OP_TYPE_BORDERWIDTH:
				break;
			case OP_TYPE_BGPATTERN:
				// a pattern is stored as 0x1000000 plus its index, above the plain RGB colors
				int bgColor = 0x1000000 + position; 
				// Example: the fourth pattern, at position 3, is stored and applied as 0x1000003.
				CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_COLOR", bgColor);
				surfaceView.updateBackground(bgColor);
				break;
			case OP_TYPE_BGCOLOR:
				break;
		}
	}

	@Override
	protected void sbProgressChanged(float v) {
		// Example: slider progress 12 is saved and applied as a border width of 1.2.
		CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_BORDER_WIDTH", v/10.0F);
		surfaceView.updateBorderWidth(v/10.0F);
	}
	
	@Override
    protected List<IOperation> loadMenus() {
        List<IOperation> menus = new ArrayList<IOperation>();
        menus.add(new Menu("Width", "thumbs/menus/menu_border.png", OP_TYPE_BORDERWIDTH));
        menus.add(new Menu("颜色", "thumbs/menus/menu_color.png", OP_TYPE_BGCOLOR));
        menus.add(new Menu("图案", "thumbs/menus/menu_pattern.png", OP_TYPE_BGPATTERN));
        return menus;
    }

	@Override
	protected void colorChanged(int color) {
		// Masking drops the alpha byte, so 0xFF336699 becomes 0x336699, which keeps every plain
		// color below the 0x1000000 used for patterns.
		int bgColor = color & 0xffffff;
		CfManager.getInstantce().setPrefValue("PREF_COLLAGE_BG_COLOR", bgColor);
		surfaceView.updateBackground(bgColor);
	}

	/**
	 * Number of patterns loaded in the constructor.
	 */
	public int getPatternSize() {
		return patterns.size();
	}

}
