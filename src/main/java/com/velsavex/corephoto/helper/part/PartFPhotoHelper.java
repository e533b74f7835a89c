/*
 * Menu for a selected free-collage photo: it removes the photo, moves it up or down a layer,
 * rotates it in fixed steps, or scales it uniformly through a slider. Every command acts on
 * selectedOverlay, so showMenu must have been given a non-null overlay.
 */
package com.velsavex.corephoto.helper.part;

import com.velsavex.corephoto.R;
import com.velsavex.corephoto.helper.holder.EditorBaseActivityHolder;
import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.surface.EditorBaseGLSV;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.operation.menu.IMenu;
import com.velsavex.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PartFPhotoHelper extends PartHelper {

    private static final int OP_TYPE_REMOVE = 501;
    private static final int OP_TYPE_UP = 502;
    private static final int OP_TYPE_DOWN = 503;
    private static final int OP_TYPE_SIZE = 504;
    private static final int OP_TYPE_RIGHT_ROTATE = 505;
    private static final int OP_TYPE_LEFT_ROTATE = 506;

    public PartFPhotoHelper(EditorBaseActivityHolder activity, EditorBaseGLSV surfaceView) {
        super(activity, surfaceView);

        menuBgColor = R.color.bg_part_photo_color;
    }

    @Override
    protected void onMenuClick(int i) {
        dismissViewModal();

        IMenu menu = (IMenu) menus.get(i);

        switch (menu.getCmd()) {
            case OP_TYPE_REMOVE:
                surfaceView.removeOverlay(selectedOverlay);
                break;
            case OP_TYPE_UP:
                surfaceView.liftUpOverlay(selectedOverlay);
                break;
            case OP_TYPE_DOWN:
                surfaceView.putDownOverlay(selectedOverlay);
                break;
            case OP_TYPE_SIZE:
                // The slider starts at scaleX normalized to the scale range; only X is read
                // because sbProgressChanged keeps X and Y equal.
                showOperationSb(OP_TYPE_SIZE, R.array.overlaySize, (selectedOverlay.getScaleX() - AppConstants.MIN_OVERLAY_SCALE) / AppConstants.RANGE_OVERLAY_SCALE);
                break;
            case OP_TYPE_RIGHT_ROTATE:
                float angle = selectedOverlay.getAngle();
                // Each tap turns the photo by 0.08 in the overlay's angle units; the compound
                // assignment narrows the result back to float.
                angle += 0.08;
                selectedOverlay.setAngle(angle);
                surfaceView.requestRender();
                break;
            case OP_TYPE_LEFT_ROTATE:
                angle = selectedOverlay.getAngle();
                angle -= 0.08;
                selectedOverlay.setAngle(angle);
                surfaceView.requestRender();
                break;
        }
    }

    @Override
    protected void sbProgressChanged(float opValue) {
        // Inverts the normalization in onMenuClick: 0 gives MIN_OVERLAY_SCALE and 1 gives MIN plus
        // RANGE; setting both axes keeps the scale uniform.
        float scale = AppConstants.MIN_OVERLAY_SCALE + AppConstants.RANGE_OVERLAY_SCALE * opValue;

        selectedOverlay.setScaleX(scale);
        selectedOverlay.setScaleY(scale);

        surfaceView.requestRender();
    }

    /**
     * List position sets the index onMenuClick gets, so Left sits before Right even though their
     * command ids run the other way.
     */
    protected List<IOperation> loadMenus() {
        List<IOperation> opList = new ArrayList<IOperation>();
        opList.add(new Menu("删除", "thumbs/menus/text_remove.png", OP_TYPE_REMOVE));
        opList.add(new Menu("Up", "thumbs/menus/layer_up.png", OP_TYPE_UP));
        opList.add(new Menu("Down", "thumbs/menus/layer_down.png", OP_TYPE_DOWN));
        opList.add(new Menu("Left", "thumbs/menus/menu_rotate_left.png", OP_TYPE_LEFT_ROTATE));
        opList.add(new Menu("Right", "thumbs/menus/menu_rotate_right.png", OP_TYPE_RIGHT_ROTATE));
        opList.add(new Menu("大小", "thumbs/menus/menu_reso.png", OP_TYPE_SIZE));

        return opList;
    }
}
