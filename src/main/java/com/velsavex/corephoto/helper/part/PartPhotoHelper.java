/*
 * Runs the per-cell photo menu of a collage editor. Tapping a cell overlay builds a menu that
 * depends on whether the cell already holds an image. Menu clicks open the photo picker, a camera
 * activity, the photo editor or a background color picker, or arm swap mode. Swap takes two taps:
 * the Swap item sets isSwap, and the next tapped cell is swapped with the stored curIndex instead
 * of opening a menu. Results of the started activities reach the activity's onActivityResult under
 * request codes 1001, 1002 and PHOTO_EDIT_REQUEST.
 */
package com.velsavex.corephoto.helper.part;

import android.content.Intent;

import com.velsavex.corephoto.PhotoCollageBaseActivity;
import com.velsavex.corephoto.R;
import com.velsavex.corephoto.surface.EditorBaseGLSV;
import com.velsavex.corephoto.surface.operation.menu.IMenu;
import com.velsavex.corephoto.surface.operation.menu.Menu;
import com.velsavex.corephoto.surface.overlay.Overlay;
import com.velsavex.corephoto.surface.overlay.collage.PartOverlay;

import java.io.File;

public class PartPhotoHelper extends PartHelper {
	/**
	 * Command ids carried by each Menu and matched in onMenuClick; they only need to differ from
	 * each other within this helper.
	 */
	private static final int OP_TYPE_SWAP = 201; 
    private static final int OP_TYPE_ADD = 202;
    private static final int OP_TYPE_CHANGE = 203;
    private static final int OP_TYPE_EDIT = 204;
	private static final int OP_TYPE_CAMERA = 205;
	private static final int OP_TYPE_BG_COLOR = 206;
	
	private Class<?> cameraActivity;
	private Class<?> editorActivity;
	/**
	 * Index of the cell last opened by a normal tap; it is the first side of a swap and also names
	 * the edit output file.
	 */
	private int curIndex;
	/**
	 * Set by the Swap item and cleared after the swap or on leave; while set, the next tap on
	 * another cell swaps instead of showing a menu.
	 */
	private boolean isSwap;
	
	public PartPhotoHelper(PhotoCollageBaseActivity activity, EditorBaseGLSV surfaceView, Class<?> cameraActivity, Class<?> editorActivity) {
		super(activity, surfaceView);
		this.cameraActivity = cameraActivity;
		this.editorActivity = editorActivity;
		textSize = 20;
		paddingSize = 10;
        menuBgColor = R.color.bg_part_photo_color;
	}
	
	@Override
	public void showMenu(Overlay openGLOverlay) {
		((PhotoCollageBaseActivity)activity).dismissViewModal();
		// Tapping the already selected overlay does nothing, so in swap mode a tap on the same
		// cell keeps waiting for a different cell.
		if(selectedOverlay == openGLOverlay) return;
		
		int newIndex = ((PartOverlay)openGLOverlay).getCurIndex();
		// Example: cell 2 is open, Swap is chosen, then cell 5 is tapped, so overlays 2 and 5 are
		// swapped while selectedOverlay and curIndex stay as they were.
		if(isSwap){
			//swap
			surfaceView.swapOverlays(curIndex, newIndex);
			surfaceView.requestRender();
			dismissViewModal();
			isSwap = false;
		}else{
			curIndex = newIndex;
			selectedOverlay = openGLOverlay;
			// The list is rebuilt on each new selection, so the positions that onMenuClick
			// receives index this list.
			menus.clear();
			// A cell with an image gets four items including Swap and Edit; an empty cell gets
			// three, with Add and Camera in their place.
			if(((PartOverlay)selectedOverlay).imageAttached()){
		    	menus.add(new Menu("背景色", "thumbs/menus/text_color.png", OP_TYPE_BG_COLOR));
		    	menus.add(new Menu("Change", "thumbs/menus/part_gallery.png", OP_TYPE_CHANGE));
		    	menus.add(new Menu("Swap", "thumbs/menus/menu_swap.png", OP_TYPE_SWAP));
		    	menus.add(new Menu("Edit", "thumbs/menus/menu_edit.png", OP_TYPE_EDIT));
			}else{
				menus.add(new Menu("背景色", "thumbs/menus/text_color.png", OP_TYPE_BG_COLOR));
				menus.add(new Menu("添加", "thumbs/menus/part_gallery.png", OP_TYPE_ADD));
				menus.add(new Menu("相机", "thumbs/menus/part_camera.png", OP_TYPE_CAMERA));
			}
			curOps = menus;
			showMenuList();
		}
	}

	@Override
	protected void onMenuClick(int position) {
		IMenu menu = (IMenu) menus.get(position);
		switch (menu.getCmd()) {
			// Add and Change both open the system chooser for any image type; the pick returns
			// under request code 1002.
			case OP_TYPE_ADD:
			case OP_TYPE_CHANGE:
				//pick photo
				pickPhoto();
				break;
			case OP_TYPE_CAMERA:
				//camera 
				goCamera();
				break;
			case OP_TYPE_SWAP:
				// Only arms swap mode; the swap itself happens in showMenu on the next cell tap.
				isSwap = true;
				showText(activity.getString(R.string.str_select_to_swap));
				break;
			case OP_TYPE_EDIT:
				//edit photo
				editPhoto();
				break;
			case OP_TYPE_BG_COLOR:
				// The picker starts from the cell's current background color, and the choice comes
				// back through colorChanged.
				int bgColor = ((PartOverlay)selectedOverlay).getBgColor();
				super.showColorPickDialog(bgColor);
				break;
		}
	}
	
	/**
	 * Applies the picked color to the selected cell's background and redraws the surface.
	 */
	@Override
	protected void colorChanged(int color) {
		((PartOverlay)selectedOverlay).setBgColor(color);
		surfaceView.requestRender();
	}

	protected void goCamera() {
		Intent intent = new Intent(activity, cameraActivity);
		intent.putExtra("INTENT_CAMERA_FOR_COLLAGE", true);
		activity.startActivityForResult(intent, 1001);
	}

	protected void editPhoto() {
		Intent intent = new Intent(activity, editorActivity);
		// The editor gets the cell's current image as input and writes to a file in the external
		// cache named after the cell index, for example 3.jpg for cell 3.
		intent.putExtra("INTENT_FILES", new File[]{ new File(selectedOverlay.getImagePath())});
		File cacheDir = activity.getExternalCacheDir();
		File outputFile = new File(cacheDir, curIndex+".jpg");
		intent.putExtra("INTENT_FILE", outputFile);
		intent.putExtra("INTENT_DONE_TO_FINISH", true);
		activity.startActivityForResult(intent, PhotoCollageBaseActivity.PHOTO_EDIT_REQUEST);
	}

	private void pickPhoto() {
		   Intent intent = new Intent();
		   intent.setType("image/*");
		   intent.setAction(Intent.ACTION_GET_CONTENT);
		   activity.startActivityForResult(Intent.createChooser(intent,"Select Photo"), 1002);
	}

	/**
	 * Clears a pending swap so that a half-started swap does not carry over after this part is
	 * left.
	 */
	@Override
	public boolean onLeave() {
		isSwap = false;
		return super.onLeave();
	}
}
