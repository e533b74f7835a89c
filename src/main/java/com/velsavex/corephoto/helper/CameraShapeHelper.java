/*
 * Runs the shape camera screen, where a shape is drawn over a background that is either a pattern
 * or a plain colour. The pattern and the shape reach the surface through updateOperations. Shapes
 * come in five category lists: choosing a category in the shape menu points curOps at that list,
 * and a pick in the grid that follows becomes curShape. The background is stored under
 * PREF_SHAPE_BG_COLOR, with a high byte of 0x01 for a pattern index and 0 for an RGB colour.
 * onSurfaceCreated rebuilds the pattern from that value and draws a random shape.
 */
package com.velsavex.corephoto.helper;

import android.graphics.Color;

import com.velsavex.corephoto.CameraBaseActivity;
import com.velsavex.corephoto.R;
import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.support.HelperUtils;
import com.velsavex.corephoto.surface.ShapeCameraGLSV;
import com.velsavex.corephoto.surface.operation.IOperation;

import java.util.List;
import java.util.Random;

public class CameraShapeHelper extends CameraBaseHelper {
    
    /**
     * curOpType while the shape category menu, and the shape grid opened from it, are shown.
     */
    private static final int OP_TYPE_MENU_SHAPES = 201;
    
    /**
     * curOpType while the background menu for colour or pattern is shown.
     */
    private static final int OP_TYPE_MENU_TEXTURES = 202;
    
    protected List<IOperation> patterns, basicShapes, heartShapes, flowerShapes, coolShapes, animalShapes;
    
    /**
     * The pattern passed to the surface; choosing a plain colour does not clear it.
     */
    protected IOperation curPattern;
    
    protected IOperation curShape;
    
    public CameraShapeHelper(CameraBaseActivity act) {
        super(act);
        
        patterns = HelperUtils.loadPatterns(1);
        basicShapes = HelperUtils.loadShapes("basic/", 27);
        heartShapes = HelperUtils.loadShapes("hearts/", 24);
        flowerShapes = HelperUtils.loadShapes("flowers/", 21);
        coolShapes = HelperUtils.loadShapes("cool/", 32);
        animalShapes = HelperUtils.loadShapes("animals/", 21);
    }
    
    @Override
    protected int getMenuBgColor() {
        return R.color.shape_camera_preview_actionbar;
    }
    
    @Override
    public void onBtnClick(int id) {
        if (id == R.id.camera_r1_btn) {
            // The menu names are replaced before each menu opens, because both menus share
            // cameraMenuNames.
            cameraMenuNames = activity.getResources().getStringArray(R.array.shapeTypesMenuList);
            super.showConfigMenu(OP_TYPE_MENU_SHAPES);
        } else if (id == R.id.camera_effect_btn) {
            // The adjust seek bar opens at the surface's current split value.
            showOperationSb(OP_TYPE_ADJUST, R.array.adjustV, activity.getSurfaceView().getSplitV());
        } else if (id == R.id.camera_frame_btn) {
            cameraMenuNames = activity.getResources().getStringArray(R.array.shapeTexturesMenuList);
            super.showConfigMenu(OP_TYPE_MENU_TEXTURES);
        } else {
            super.onBtnClick(id);
        }
    }
    
    @Override
    protected void onOperationClick(int position) {
        if (curOpType == OP_TYPE_MENU_SHAPES) {
            dismissViewModal();
            // curOps is the category list chosen in onConfigClick, so the position indexes that
            // list.
            curShape = curOps.get(position);
        } else if (curOpType == OP_TYPE_PATTERN) {
            curPattern = curOps.get(position);
            // Pattern 4, for example, is stored as 0x01000004.
            int bgColor = 0x01000000 + position;
            CfManager.getInstantce().setPrefValue("PREF_SHAPE_BG_COLOR", bgColor);
            ((ShapeCameraGLSV) activity.getSurfaceView()).updateShapeBg(bgColor);
        }
        super.onOperationClick(position);
    }
    
    @Override
    protected void onConfigClick(int position) {
        if (curOpType == OP_TYPE_MENU_TEXTURES) {
            // Position 1 opens the patterns with the current one marked, and position 0 opens the
            // colour picker at the stored value.
            if (position == 1) {
                curOpIndex = patterns.indexOf(curPattern);
                curOps = patterns;
                showOperationList(OP_TYPE_PATTERN);
            } else if (position == 0) {
                dismissViewModal();
                int curColor = CfManager.getInstantce().getPrefValue("PREF_SHAPE_BG_COLOR", AppConstants.DEFAULT_SHAPE_BG_COLOR);
                showColorPickDialog(curColor);
            }
        } else if (curOpType == OP_TYPE_MENU_SHAPES) {
            // Positions map to lists in the order basic, hearts, cool, animals, flowers, which
            // differs from the load order; a position outside 0 to 4 keeps the previous curOps.
            switch (position) {
                case 0:
                    curOps = basicShapes;
                    break;
                case 1:
                    curOps = heartShapes;
                    break;
                case 2:
                    curOps = coolShapes;
                    break;
                case 3:
                    curOps = animalShapes;
                    break;
                case 4:
                    curOps = flowerShapes;
                    break;
            }
            // A pick from this grid is handled as a shape in onOperationClick.
            showOperationGrid(OP_TYPE_MENU_SHAPES);
        } else {
            super.onConfigClick(position);
        }
    }
    
    @Override
    public void randomOperations() {
        dismissViewModal();
        // Picks pattern or colour with equal odds.
        int type = (int) (Math.random() * 2);
        int bgColor;
        if (type == 1) {
            int patternPos = (int) (Math.random() * patterns.size());
            bgColor = 0x01000000 + patternPos;
            // Only the pattern path changes curPattern.
            curPattern = patterns.get(patternPos);
        } else {
            Random rnd = new Random();
            bgColor = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            bgColor = bgColor + (0 << 24);
            // The alpha byte is cleared so the stored high byte is 0 and reads as a colour; for
            // example 0xFF123456 becomes 0x00123456.
            bgColor = bgColor & 0x00FFFFFF;
        }
        
        CfManager.getInstantce().setPrefValue("PREF_SHAPE_BG_COLOR", bgColor);
        ((ShapeCameraGLSV) activity.getSurfaceView()).updateShapeBg(bgColor);
        
        // The new shape is drawn from all five categories.
        curShape = getRandomOperation(basicShapes, heartShapes, flowerShapes, coolShapes, animalShapes);
        
        updateOperations();
        activity.getSurfaceView().requestRender();
    }
    
    @Override
    public void updateOperations() {
        activity.getSurfaceView().setOperation(curPattern, curShape);
    }
    
    @Override
    public void onSurfaceCreated() {
        int curColor = CfManager.getInstantce().getPrefValue("PREF_SHAPE_BG_COLOR", AppConstants.DEFAULT_SHAPE_BG_COLOR);
        // For example 0x01000007 gives type 1 and pattern 7, while a colour gives type 0 and
        // pattern 0.
        int type = (curColor >> 24) & 0xff;
        int patternPos = 0;
        if (type == 1) {
            patternPos = curColor & 0x00FFFFFF;
        }
        // Each new surface starts with a random shape, not a stored one.
        curShape = getRandomOperation(basicShapes, heartShapes, flowerShapes, coolShapes, animalShapes);
        curPattern = patterns.get(patternPos);
        ((ShapeCameraGLSV) activity.getSurfaceView()).updateShapeBg(curColor);
        super.onSurfaceCreated();
    }
    
    @Override
    protected void sbProgressChanged(float value) {
        // This override ignores curOpType, so every seek bar change sets the split value and saves
        // it as PREF_SHAPE_BG_TRANSPARENT.
        activity.getSurfaceView().setSplitV(value);
        CfManager.getInstantce().setPrefValue("PREF_SHAPE_BG_TRANSPARENT", value);
        activity.getSurfaceView().requestRender();
    }
    
    @Override
    protected void colorChanged(int color) {
        color = color + (0 << 24);
        // Same alpha clearing as in randomOperations, so the stored value reads as a colour.
        color = color & 0x00FFFFFF;
        CfManager.getInstantce().setPrefValue("PREF_SHAPE_BG_COLOR", color);
        ((ShapeCameraGLSV) activity.getSurfaceView()).updateShapeBg(color);
        activity.getSurfaceView().requestRender();
    }
}
