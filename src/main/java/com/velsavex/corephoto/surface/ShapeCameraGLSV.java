/*
 * Shows a camera preview through a single ShapeOverlay, which replaces the inherited curOverlay
 * when the surface is created. Each frame latches the newest camera image, recomputes the fill
 * ratios and passes them and splitV to the overlay before drawing it. updateShapeBg switches the
 * shape background between a plain colour and no colour.
 */
package com.velsavex.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;

import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.surface.listener.GLSVListener;
import com.velsavex.corephoto.surface.overlay.ShapeOverlay;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ShapeCameraGLSV extends CameraGLSV {
    public final static int PATTERN_TEXTURE_ID = 1;

    public ShapeCameraGLSV(Context context, GLSVListener listener) {
        super(context, listener);
        // splitV is read from a stored preference, with a default from AppConstants.
        this.splitV = CfManager.getInstantce().getPrefValue("PREF_SHAPE_BG_TRANSPARENT", AppConstants.DEFAULT_SHAPE_BG_TRANSPARENT);
    }

    public void updateShapeBg(int curColor) {
        // The top byte selects the kind, with type 0 meaning a plain colour; nothing happens while
        // curOverlay is null.
        int type = (curColor >> 24) & 255;
        if (type == 0 && curOverlay != null) {
            float b = curColor & 255;
            float g = (curColor >> 8) & 255;
            float r = (curColor >> 16) & 255;
            // Channels are divided by 256, so 0x00FF8000 gives red 255/256 ≈ 0.996, green 0.5 and
            // blue 0.
            r /= 256f;
            g /= 256f;
            b /= 256f;
            ((ShapeOverlay) curOverlay).setColor(r, g, b);
            ((ShapeOverlay) curOverlay).setIsColor(true);
        } else if (curOverlay != null) {
            ((ShapeOverlay) curOverlay).setIsColor(false);
        }
    }

    @Override
    protected void drawFrame() {
        float[] mtx = new float[16];

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Latches the newest camera frame into the surface texture before it is drawn.
        surface.updateTexImage();
        surface.getTransformMatrix(mtx);

        // The fill ratios are recomputed every frame and copied onto the overlay, so it follows
        // any change in preview or surface size.
        this.computeFillRatio();
        this.curOverlay.setSX(this.sX);
        this.curOverlay.setSY(this.sY);
        this.curOverlay.setFH(this.fH);
        this.curOverlay.setFW(this.fW);
        ((ShapeOverlay) curOverlay).setSplitV(this.splitV);
        this.curOverlay.draw();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Assigned before the superclass callback runs, so anything that callback does with
        // curOverlay sees the new ShapeOverlay.
        curOverlay = new ShapeOverlay();
        super.onSurfaceCreated(gl, config);
    }
}
