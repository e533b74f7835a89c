/*
 * Runs the collage camera screen. It holds the list of collage grids, the chosen grid and the
 * background patterns, and passes the current effect and grid to the surface through
 * updateOperations. The background is one int kept under PREF_COLLAGE_CAMERA_BG_COLOR: a high byte
 * of 0x01 means a pattern index in the low 24 bits, and a high byte of 0 means an RGB colour.
 * Button and menu clicks set curOpType, and the later seek bar, list or colour callbacks read it
 * to know which setting they change. After a capture, processImageReady either starts another shot
 * or hands the bitmap to the base class and resets the surface index.
 */
package com.velsavex.corephoto.helper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.velsavex.corephoto.CameraBaseActivity;
import com.velsavex.corephoto.CameraSettingsActivity;
import com.velsavex.corephoto.GalleryActivity;
import com.velsavex.corephoto.R;
import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.support.HelperUtils;
import com.velsavex.corephoto.support.TemplateGenerator;
import com.velsavex.corephoto.surface.CollageCameraGLSV;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.operation.OriginalOperation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CameraCollageHelper extends CameraBaseHelper {
    
    /**
     * Used as curOpType while the border width seek bar is shown, so sbProgressChanged knows what
     * to update.
     */
    private static final int TYPE_BG_BORDER_WIDTH = 201;
    
    /**
     * Like the width type, but for the border corner radius seek bar.
     */
    private static final int TYPE_BG_BORDER_RADIUS = 202;
    
    /**
     * Marks the grid chooser, so onOperationClick reads positions as indices into grids.
     */
    private static final int OP_TYPE_GRID = 101;
    
    private TextView processTv;
    
    /**
     * Grids in the order built by loadCollageOperations; positions in this list are what
     * PREF_GRID_ID stores.
     */
    private List<IOperation> grids;
    
    private IOperation curGrid;
    
    /**
     * Background patterns; a stored value of 0x01000000 + i selects entry i.
     */
    private List<IOperation> patterns;
    
    public CameraCollageHelper(CameraBaseActivity act) {
        super(act);
        
        processTv = (TextView) act.findViewById(R.id.process_tv);
        grids = loadCollageOperations(true);
        // A stored index past the end of the list, for example 7 when only 5 grids loaded, falls
        // back to the first grid.
        int index = CfManager.getInstantce().getPrefValue("PREF_GRID_ID", AppConstants.DEFAULT_GRID_ID);
        if (index >= grids.size()) {
            index = 0;
        }
        curGrid = grids.get(index);
        patterns = HelperUtils.loadPatterns(0);
        cameraMenuNames = act.getResources().getStringArray(R.array.collageCameraMenuList);
    }
    
    @Override
    protected int getMenuBgColor() {
        return R.color.collage_camera_preview_actionbar;
    }
    
    @Override
    protected void goGallery(File file) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("INTENT_FILE", file);
        activity.startActivity(intent);
    }
    
    @Override
    public void randomOperations() {
        dismissViewModal();
        // A new effect is drawn only when random effects are on and at least one effect exists;
        // the grid below is redrawn every time.
        if (CfManager.getInstantce().getPrefValue("PREF_RANDOM_EFFECT", false) && effects.size() > 0) {
            curEffect = getRandomOperation(effects);
        }
        curGrid = getRandomOperation(grids);
        
        // Picks pattern or plain colour with equal odds, as 0 or 1.
        int type = (int) (Math.random() * 2);
        int bgColor;
        if (type == 1) {
            int patternPos = (int) (Math.random() * patterns.size());
            // For example pattern 3 becomes 0x01000003, and its high byte tells readers this is a
            // pattern.
            bgColor = 0x01000000 + patternPos;
        } else {
            Random rnd = new Random();
            // Colour path: for example 0xFF123456 has its alpha byte cleared below to 0x00123456,
            // and the high byte of 0 then reads as a colour, not a pattern.
            bgColor = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            bgColor = bgColor + (0 << 24);
            bgColor = bgColor & 0x00FFFFFF;
        }
        
        // The value is stored before the surface is told, so a later onSurfaceCreated applies the
        // same background.
        CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", bgColor);
        ((CollageCameraGLSV) activity.getSurfaceView()).updateBackground(bgColor);
        
        updateOperations();
    }
    
    @Override
    public void updateOperations() {
        activity.getSurfaceView().setOperation(curEffect, curGrid);
    }
    
    @Override
    public void onBtnClick(int id) {
        if (id == R.id.camera_r1_btn) {
            // The list that opens marks the current grid.
            curOpIndex = grids.indexOf(curGrid);
            curOps = grids;
            super.showOperationGrid(OP_TYPE_GRID);
        } else if (id == R.id.camera_frame_btn) {
            super.showConfigMenu(OP_TYPE_MENU);
        } else {
            super.onBtnClick(id);
        }
    }
    
    @Override
    protected void goCameraSettings() {
        Intent intent = new Intent(activity, CameraSettingsActivity.class);
        activity.startActivity(intent);
    }
    
    /**
     * Only OP_TYPE_MENU (the frame menu) is handled here. Positions 0 to 3 must match the order of the
     * collage frame menu; any other menu type goes to the base class.
     */
    @Override
    protected void onConfigClick(int position) {
        if (curOpType == OP_TYPE_MENU) {
            switch (position) {
                case 0:
                    float borderWidth = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH",
                            AppConstants.DEFAULT_COLLAGE_CAMERA_BG_BORDER_WIDTH);
                    // The seek bar works in steps of 0.2 units of stored width, matching
                    // sbProgressChanged: a stored width of 0.1 opens at 0.5.
                    super.showOperationSb(TYPE_BG_BORDER_WIDTH, R.array.collageCameraBorderWidth, borderWidth/0.2F);
                    break;
                case 1:
                    // Maps the surface radius onto the seek bar as (radius - MIN) / RANGE;
                    // sbProgressChanged applies the inverse.
                    showOperationSb(TYPE_BG_BORDER_RADIUS, R.array.collageCameraBorderRadius, (((CollageCameraGLSV) activity.getSurfaceView())
                            .getBorderRadius() - AppConstants.MIN_BORDER_RADIUS)
                            / AppConstants.RANGE_BORDER_RADIUS);
                    break;
                case 2:
                    // The menu is closed before the colour dialog opens.
                    dismissViewModal();
                    super.showColorPickDialog(0x00FFFFFF);
                    break;
                case 3:
                    // Marks the stored pattern, or none while the background is a colour.
                    int bgColor = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", AppConstants.DEFAULT_COLLAGE_CAMERA_BG_COLOR);
                    // For example 0x01000003 shifts to 1 and marks pattern 3, while a colour such
                    // as 0x00123456 shifts to 0 and gives -1.
                    curOpIndex = (bgColor >> 24) == 1 ? bgColor & 0x00FFFFFF : -1;
                    curOps = patterns;
                    showOperationList(OP_TYPE_PATTERN);
                    break;
            }
        } else {
            super.onConfigClick(position);
        }
        
    }
    
    @Override
    protected void capturePicture() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The label is set on the UI thread, and the capture request below does not wait
                // for it.
                processTv.setText(activity.getString(R.string.processing) + ((CollageCameraGLSV) activity.getSurfaceView()).getCurIndexLabel());
                processTv.setVisibility(View.VISIBLE);
            }
        });
        activity.getSurfaceView().requestToCapture();
    }
    
    @Override
    protected void onOperationClick(int position) {
        if (curOpType == OP_TYPE_GRID) {
            // The position is saved as PREF_GRID_ID so the constructor restores the same grid on
            // the next start.
            curGrid = grids.get(position);
            CfManager.getInstantce().setPrefValue("PREF_GRID_ID", position);
            super.dismissViewModal();
        } else if (curOpType == OP_TYPE_PATTERN) {
            // Same encoding as randomOperations: pattern 2 is stored as 0x01000002.
            int bgPatter = 0x01000000 + position;
            CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", bgPatter);
            ((CollageCameraGLSV) activity.getSurfaceView()).updateBackground(bgPatter);
        }
        // The base handler runs for every type, after the local state has changed.
        super.onOperationClick(position);
    }
    
    /**
     * When the surface reports 8 or fewer texture units, effects are cut down to the original only
     * and the grid list is rebuilt. The stored background is applied after the operations are set.
     */
    @Override
    public void onSurfaceCreated() {
        if (activity.getSurfaceView().getMaxNumOfTexture() <= AppConstants.TOTAL_TEXTURE_8) {
            effects = new ArrayList<>();
            effects.add(new OriginalOperation(""));
            curEffect = effects.get(0);
            // The current grid keeps its place in the new list, so the grid list still marks it.
            int index = grids.indexOf(curGrid);
            grids = loadCollageOperations(false);
            curGrid = grids.get(index);
        }
        
        updateOperations();
        // The stored value may be a pattern code or a colour; it is read again here so the new
        // surface shows the last choice.
        int bgColor = CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", AppConstants.DEFAULT_COLLAGE_CAMERA_BG_COLOR);
        ((CollageCameraGLSV) activity.getSurfaceView()).updateBackground(bgColor);
    }
    
    @Override
    protected void sbProgressChanged(float value) {
        if (curOpType == TYPE_BG_BORDER_WIDTH) {
            // Inverse of the scaling in onConfigClick: a seek bar value of 0.5 stores a width of
            // 0.1.
            value = value * 0.2F;
            CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", value);
            Log.d(TAG, value + "");
            ((CollageCameraGLSV) activity.getSurfaceView()).updateBorderWidth();
            activity.getSurfaceView().requestRender();
        } else if (curOpType == TYPE_BG_BORDER_RADIUS) {
            // For example, a seek bar value of 0.5 gives MIN plus half of the range.
            value = AppConstants.MIN_BORDER_RADIUS + value * AppConstants.RANGE_BORDER_RADIUS;
            ((CollageCameraGLSV) activity.getSurfaceView()).setBorderRadius(value);
            // Unlike the width path, this path requests no render.
            CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_RADIUS", value);
        }
    }
    
    @Override
    protected void colorChanged(int color) {
        color = color + (0 << 24);
        // Clearing the alpha byte keeps the high byte at 0, so readers of the stored value see a
        // colour and not a pattern.
        color = color & 0x00FFFFFF;
        CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", color);
        ((CollageCameraGLSV) activity.getSurfaceView()).updateBackground(color);
    }
    
    @Override
    protected void processImageReady(Bitmap bitmap) {
        // A null bitmap is handled as a step without a finished image. The busy layer is hidden
        // and, while PREF_CAPTURE_N is on, another capture starts at once, with a fresh random
        // effect first if random effects are on.
        if (bitmap == null) {
            hideBusyLayer();
            if (CfManager.getInstantce().getPrefValue("PREF_CAPTURE_N", true)) {
                if (CfManager.getInstantce().getPrefValue("PREF_RANDOM_EFFECT", false)) {
                    if (effects.size() > 0) {
                        curEffect = getRandomOperation(effects);
                    }
                    updateOperations();
                }
                capturePicture();
            }
        } else {
            super.processImageReady(bitmap);
            ((CollageCameraGLSV) activity.getSurfaceView()).resetIndex();
        }
    }
    
    private List<IOperation> loadCollageOperations(boolean engouthTexts) {
        List<IOperation> ops = new ArrayList<>();
        // Joins the grids for 1 through 5 in that order, so each grid's place in the list, and
        // every stored PREF_GRID_ID, depends on this order.
        for (int i = 1; i <= 5; i++) {
            ops.addAll(TemplateGenerator.loadGrids(i));
        }
        return ops;
    }
}
