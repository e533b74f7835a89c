/*
 * Shape editor built on the framebuffer editor: photo overlays are drawn into the offscreen
 * framebuffer, and a ShapeOverlay held in curOverlay is then drawn to the window. The ShapeOverlay
 * is rebuilt on every surface size change, and editing operations and background colour go to it.
 * The constructor sets the texture units before the surface exists, so the parent creates its
 * framebuffer texture on unit 3.
 */
package com.velsavex.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.surface.listener.GLSVListener;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.overlay.FBOOverlay;
import com.velsavex.corephoto.surface.overlay.Overlay;
import com.velsavex.corephoto.surface.overlay.ShapeOverlay;

import java.io.File;

import javax.microedition.khronos.opengles.GL10;

public class ShapeEditorGLSV extends FBOEditorBaseGLSV {
    protected final static String TAG = "ShapeGLSV";
    public final static int PATTERN_TEXTURE_ID = 1;
    protected int shapeTextureId;

    public ShapeEditorGLSV(Context context, GLSVListener listener) {
        super(context, listener);
        // splitV comes from a stored preference and is pushed to the shape overlay on every frame.
        this.splitV = CfManager.getInstantce().getPrefValue("PREF_SHAPE_BG_TRANSPARENT", AppConstants.DEFAULT_SHAPE_BG_TRANSPARENT);
        // Set before surface creation so the parent's onSurfaceCreated and onSurfaceChanged use
        // unit 3.
        fboTextureId = 3;
        textTextureId = AppConstants.DEFAULT_FONT_TEXTURE_ID;
        shapeTextureId = ShapeOverlay.SHAPE_TEXTURE_ID;
    }

    @Override
    public void addOverlays(final File... overlayFiles) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (overlayFiles != null) {
                    for (File overlayFile : overlayFiles) {
                        // Every overlay added here gets position 0, unlike the parent, which
                        // passes the current list size.
                        Overlay overlay = new FBOOverlay(overlayFile.getAbsolutePath(), 0, (int) surWidth, (int) surHeight, 0, DRAW_FILL);
                        overlays.add(overlay);
                    }
                }
            }
        });
    }

    @Override
    public void setOperation(final IOperation... ops) {
        Log.d(TAG, " setOperation: ");
        queueEvent(new Runnable() {
            @Override
            public void run() {
                // Operations go to the ShapeOverlay; before the first size change curOverlay may
                // be null and the call does nothing.
                if (curOverlay != null) {
                    curOverlay.setOperations(ops);
                    requestRender();
                }
            }
        });
    }

    public void updateShapeBg(int curColor) {
        int type = (curColor >> 24) & 255;
        // curOverlay must already be the ShapeOverlay built in onSurfaceChanged. As in the camera
        // view, type 0 divides each channel by 256, so 255 maps to about 0.996.
        if (type == 0) {
            float b = curColor & 255;
            float g = (curColor >> 8) & 255;
            float r = (curColor >> 16) & 255;
            r /= 256f;
            g /= 256f;
            b /= 256f;
            ((ShapeOverlay) curOverlay).setColor(r, g, b);
            ((ShapeOverlay) curOverlay).setIsColor(true);
        } else {
            ((ShapeOverlay) curOverlay).setIsColor(false);
        }
    }

    @Override
    public void drawFrame() {
        Overlay overlay;
        GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // glClearColor sets the colour for the next clear, so the first frame is cleared with
        // whatever colour was set before and later frames with white.
        GLES20.glClearColor(1f, 1f, 1f, 1f);
        // Photo overlays are drawn offscreen in list order.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glClearColor(1f, 1f, 1f, 1f);
        for (int i = 0; i < this.overlays.size(); i++) {
            overlay = this.overlays.get(i);
            overlay.draw();
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        ((ShapeOverlay) curOverlay).setSplitV(this.splitV);
        // The shape overlay is drawn to the window after the framebuffer is unbound.
        curOverlay.draw();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // A new ShapeOverlay is built on every size change, at the new size.
        curOverlay = new ShapeOverlay(width, height);
        // The new overlay is built before the parent's size handling, so it already exists when
        // that handling and the loads it queues run.
        super.onSurfaceChanged(gl, width, height);
    }
}
