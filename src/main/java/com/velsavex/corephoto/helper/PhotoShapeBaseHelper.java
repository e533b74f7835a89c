/*
 * Runs the shape editor: its two menus switch between a shape part and a background part, and each
 * part hands its pick back through setCurShape or setCurPattern. The current pattern and shape are
 * sent to the surface together as one pair. The background is kept in the PREF_SHAPE_BG_COLOR pref
 * as one int. That int is either a colour or a pattern index. The constructor, randomOperations
 * and onSurfaceChanged all read or write it.
 */
package com.velsavex.corephoto.helper;

import android.graphics.Color;

import com.velsavex.corephoto.helper.holder.EditorBaseActivityHolder;
import com.velsavex.corephoto.helper.part.PartShapeBgHelper;
import com.velsavex.corephoto.helper.part.PartShapeHelper;
import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.surface.EditorBaseGLSV;
import com.velsavex.corephoto.surface.ShapeEditorGLSV;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.operation.menu.IMenu;
import com.velsavex.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Shape editor helper: the photo shows through a shape over a colour or pattern background. The
 * shape and background parts report their choices back here.
 */
public class PhotoShapeBaseHelper extends PhotoEditorBaseHelper {
    /**
     * Command ids carried by the two menus and matched in onMenuClick; any other command goes to
     * the base class.
     */
    private static final int OP_TYPE_SHAPE = 101;
    private static final int OP_TYPE_SHAPE_BG = 102;

    protected PartShapeHelper partShapeHelper;
    protected PartShapeBgHelper partShapeBgHelper;
    protected IOperation curShape, curPattern;

    public PhotoShapeBaseHelper(EditorBaseActivityHolder activity) {
        super(activity);
        partShapeHelper = new PartShapeHelper(activity, surfaceView, this);
        partShapeBgHelper = new PartShapeBgHelper(activity, (ShapeEditorGLSV) surfaceView, this);
        // The shape is not stored, so the editor opens with a random one. A stored pattern
        // (0x1000000 plus its index) is kept; otherwise pattern 0 waits behind the colour.
        curShape = partShapeHelper.getShape();
        // One int holds both kinds of background: a top byte of 1 marks a pattern, while colours
        // are stored with the alpha masked off, so their top byte is 0.
        int bgColor = CfManager.getInstantce().getPrefValue("PREF_SHAPE_BG_COLOR", AppConstants.DEFAULT_SHAPE_BG_COLOR);
        curPattern = partShapeBgHelper.getPattern(((bgColor >> 24) & 255) == 1 ? bgColor & 0xFFFFFF : 0);
    }

    /**
     * A ShapeEditorGLSV is built in place of the given view, since the casts to ShapeEditorGLSV in
     * this class need the surface to be of that type.
     */
    @Override
    protected void createSurfaceView(EditorBaseGLSV surfaceView) {
        super.createSurfaceView(new ShapeEditorGLSV(activity, this));
    }

    @Override
    protected List<IOperation> loadMenus() {
        List<IOperation> menus = new ArrayList<>();
        menus.add(new Menu("形状", "thumbs/menus/menu_effect.png", OP_TYPE_SHAPE));
        menus.add(new Menu("背景", "thumbs/menus/menu_border.png", OP_TYPE_SHAPE_BG));
        return menus;
    }

    @Override
    protected void onMenuClick(int position) {
        IMenu menu = (IMenu) menus.get(position);
        switch (menu.getCmd()) {
            case OP_TYPE_SHAPE:
                // The part being left gets onLeave before curPartHelper moves to the chosen part,
                // which then shows its own menu.
                curPartHelper.onLeave();
                curPartHelper = partShapeHelper;
                curPartHelper.showMenu(null);
                break;
            case OP_TYPE_SHAPE_BG:
                curPartHelper.onLeave();
                curPartHelper = partShapeBgHelper;
                curPartHelper.showMenu(null);
                break;
            default:
                super.onMenuClick(position);
                break;
        }
    }

    /**
     * Only stores the pick; the surface sees it on the next updateOperations.
     */
    public void setCurShape(IOperation shape) {
        curShape = shape;
    }

    public void setCurPattern(IOperation pattern) {
        curPattern = pattern;
    }

    @Override
    public void updateOperations() {
        // Pattern first, then shape.
        surfaceView.setOperation(curPattern, curShape);
    }

    @Override
    public void randomOperations() {
        dismissViewModal();
        int bgColor;
        // (int) (Math.random() * 2) is 0 or 1, so each kind of background is picked half the time.
        if ((int) (Math.random() * 2) == 1) {
            int pos = (int) (Math.random() * partShapeBgHelper.getPatternSize());
            // Same packing the constructor decodes, e.g. pos 5 gives 0x1000005.
            bgColor = 0x1000000 + pos;
            curPattern = partShapeBgHelper.getPattern(pos);
        } else {
            Random rnd = new Random();
            // In this branch curPattern keeps its old value, and the colour goes to the surface
            // through updateShapeBg instead.
            bgColor = Color.rgb(rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256)) & 0xFFFFFF;
        }
        // Saved so that onSurfaceChanged can rebuild the same background.
        CfManager.getInstantce().setPrefValue("PREF_SHAPE_BG_COLOR", bgColor);
        ((ShapeEditorGLSV) surfaceView).updateShapeBg(bgColor);
        curShape = partShapeHelper.getRandomShape();
        updateOperations();
    }

    /**
     * The surface builds a new shape overlay on every size change, so the background and the
     * operations are applied to it again.
     */
    @Override
    public void onSurfaceChanged(int width, int height) {
        ((ShapeEditorGLSV) surfaceView).updateShapeBg(CfManager.getInstantce().getPrefValue("PREF_SHAPE_BG_COLOR", AppConstants.DEFAULT_SHAPE_BG_COLOR));
        // Runs after the background is set on the new overlay.
        updateOperations();
    }
}
