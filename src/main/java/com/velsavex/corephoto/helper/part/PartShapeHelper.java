/*
 * Offers shape categories as menu items. Choosing a category loads that category's shapes as the
 * operation list, and choosing a shape passes it to the main shape helper and asks it to refresh.
 * The five lists are loaded at construction from folders with fixed counts of 27, 24, 21, 32 and
 * 21 shapes, and the menu is built right away. getShape and getRandomShape both draw a random
 * shape from all five lists through the inherited getRandomOperation.
 */
package com.velsavex.corephoto.helper.part;

import com.velsavex.corephoto.R;
import com.velsavex.corephoto.helper.PhotoShapeBaseHelper;
import com.velsavex.corephoto.helper.holder.EditorBaseActivityHolder;
import com.velsavex.corephoto.support.HelperUtils;
import com.velsavex.corephoto.surface.EditorBaseGLSV;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.operation.menu.IMenu;
import com.velsavex.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PartShapeHelper extends PartHelper {
	private static final int OP_TYPE_BASIC_SHAPE = 201;
	private static final int OP_TYPE_HEART_SHAPE = 202;
	private static final int OP_TYPE_FLOWER_SHAPE = 203;
	private static final int OP_TYPE_COOL_SHAPE = 204;
	private static final int OP_TYPE_ANIMAL_SHAPE = 205;
	
	/**
	 * One list per category; the menu command decides which list becomes curOps.
	 */
	protected List<IOperation> basicShapes, heartShapes, flowerShapes, coolShapes, animalShapes;
	private PhotoShapeBaseHelper mainHelper;
	
	public PartShapeHelper(EditorBaseActivityHolder activity, EditorBaseGLSV surfaceView, PhotoShapeBaseHelper shapeEditorHelper) {
		super(activity, surfaceView);
		mainHelper = shapeEditorHelper;
        basicShapes = HelperUtils.loadShapes("basic/", 27);
        heartShapes = HelperUtils.loadShapes("hearts/", 24);
        flowerShapes = HelperUtils.loadShapes("flowers/", 21);
        coolShapes = HelperUtils.loadShapes("cool/", 32);
        animalShapes = HelperUtils.loadShapes("animals/", 21);
		menuBgColor = R.color.orange_color;
		// Built in the constructor so the list exists before the first menu click reads it.
		menus = loadMenus();
	}
	
	@Override
	protected void onMenuClick(int position) {
		IMenu menu = (IMenu) menus.get(position);
		switch (menu.getCmd()) {
			case OP_TYPE_BASIC_SHAPE:
				curOps = basicShapes;
				break;
			case OP_TYPE_HEART_SHAPE:
				curOps = heartShapes;
				break;
			case OP_TYPE_FLOWER_SHAPE:
				curOps = flowerShapes;
				break;
			case OP_TYPE_COOL_SHAPE:
				curOps = coolShapes;
				break;
			case OP_TYPE_ANIMAL_SHAPE:
				curOps = animalShapes;
				break;
		}
		// Runs for every command, and passes the command as the operation type that
		// onOperationClick later switches on.
		showOperationList(menu.getCmd());
	}

	@Override
	protected void onOperationClick(int position) {
		// Read from curOps, the category list set by the last menu choice, so the position indexes
		// that category.
		IOperation op = curOps.get(position);
		curOpIndex = position;
		updateSelectedOp(false);
		switch (curOpType) {
			case OP_TYPE_BASIC_SHAPE:
			case OP_TYPE_HEART_SHAPE:
			case OP_TYPE_FLOWER_SHAPE:
			case OP_TYPE_COOL_SHAPE:
			case OP_TYPE_ANIMAL_SHAPE:
				// set to main
				mainHelper.setCurShape(op);
				mainHelper.updateOperations();
				break;
		}
	}

	@Override
	protected List<IOperation> loadMenus() {
		List<IOperation> menus = new ArrayList<IOperation>();
		menus.add(new Menu("基本", "thumbs/menus/menu_effect.png", OP_TYPE_BASIC_SHAPE));
		menus.add(new Menu("爱心", "thumbs/menus/menu_effect.png", OP_TYPE_HEART_SHAPE));
		menus.add(new Menu("花", "thumbs/menus/menu_effect.png", OP_TYPE_FLOWER_SHAPE));
		menus.add(new Menu("其他", "thumbs/menus/menu_effect.png", OP_TYPE_COOL_SHAPE));
		menus.add(new Menu("动物", "thumbs/menus/menu_effect.png", OP_TYPE_ANIMAL_SHAPE));
		return menus;
	}

	/**
	 * Draws a random shape from all five category lists.
	 */
	public IOperation getShape() {
		return getRandomOperation(basicShapes,  heartShapes,  flowerShapes, coolShapes, animalShapes);
	}

	/**
	 * Same lists and inherited method as getShape, so both return a random shape in the same way.
	 */
	public IOperation getRandomShape() {
		return super.getRandomOperation(basicShapes,  heartShapes,  flowerShapes, coolShapes, animalShapes);
	}
}
