package com.velsavex.corephoto.surface;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Log;

import com.velsavex.corephoto.support.CameraUtils;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.surface.listener.GLSVListener;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.overlay.CameraOverlay;

import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Camera preview: the camera streams into an external texture on unit 0, which curOverlay draws
 * centre-cropped to the surface. The preview starts once the surface has a size.
 */
@SuppressWarnings("deprecation")
public class CameraGLSV extends CmGLSV {
    private static final String TAG = "CameraGLSV";
    protected SurfaceTexture surface;
    /** crop window of the preview in screen axes, see computeFillRatio */
    protected float sX, sY, fW = 1, fH = 1;
    private Camera camera;
    /** preview size as the camera gives it (landscape); square until a preview runs */
    private float previewWidth = 1, previewHeight = 1;
    private boolean viewReady;

    public CameraGLSV(Context context, GLSVListener listener) {
        super(context, listener);
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public void setSurfaceViewListener(GLSVListener listener) {
        this.listener = listener;
    }

    /**
     * The camera is started on the next surface change; null detaches it.
     */
    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    /**
     * Runs on the GL thread. It is ignored while curOverlay is null or ops is null.
     */
    public void setOperation(final IOperation... ops) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (curOverlay != null && ops != null) {
                    curOverlay.setOperations(ops);
                    requestRender();
                }
            }
        });
    }

    /**
     * The texture and the overlay die with the GL context, so both are made again on the next
     * onSurfaceCreated.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        curOverlay = null;
    }

    /**
     * Centre crop of the preview: with the surface aspect a = w/h and the preview's b (the preview
     * is turned to portrait), the side that is relatively longer is cut, e.g. a 1:1 surface on a
     * 640x480 preview gives fW = 1, fH = 0.75.
     */
    protected void computeFillRatio() {
        computeFillRatio(surWidth, surHeight);
    }

    /**
     * The same crop for a view port of w x h, such as a collage cell.
     */
    protected void computeFillRatio(float w, float h) {
        float a = w / h, b = previewHeight / previewWidth;
        if (a > b) {
            fW = 1;
            fH = b / a;
        } else {
            fH = 1;
            fW = a / b;
        }
        sX = (1 - fW) / 2;
        sY = (1 - fH) / 2;
    }

    @Override
    protected void drawFrame() {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (surface == null || curOverlay == null) {
            return;
        }
        surface.updateTexImage();
        computeFillRatio();
        curOverlay.setSX(sX);
        curOverlay.setSY(sY);
        curOverlay.setFW(fW);
        curOverlay.setFH(fH);
        curOverlay.draw();
    }

    /**
     * A subclass may set curOverlay before calling this; otherwise a CameraOverlay is made.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        int[] textures = new int[1];
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        surface = new SurfaceTexture(textures[0]);
        surface.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                requestRender();
            }
        });
        if (curOverlay == null) {
            curOverlay = new CameraOverlay();
        }
        viewReady = false;
        listener.onSurfaceCreated();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        super.onSurfaceChanged(gl, width, height);
        startPreview();
        listener.onSurfaceChanged(width, height);
    }

    /**
     * Starts the camera with the preview size nearest the surface (the sensor is landscape, so
     * width and height swap) and the saved flash mode, then reports onViewReady once per surface.
     */
    private void startPreview() {
        Camera camera = this.camera;
        if (camera == null || surface == null) {
            return;
        }
        try {
            camera.stopPreview();
            Camera.Parameters params = camera.getParameters();
            Camera.Size size = CameraUtils.getPerfectPreviewSize(params.getSupportedPreviewSizes(), (int) surHeight, (int) surWidth);
            params.setPreviewSize(size.width, size.height);
            String flashMode = CfManager.getInstantce().getCameraFlashMode();
            if (flashMode != null && params.getSupportedFlashModes() != null && params.getSupportedFlashModes().contains(flashMode)) {
                params.setFlashMode(flashMode);
            }
            camera.setParameters(params);
            camera.setPreviewTexture(surface);
            camera.startPreview();
            previewWidth = size.width;
            previewHeight = size.height;
        } catch (IOException e) {
            Log.e(TAG, "Camera preview failed", e);
            return;
        }
        if (!viewReady) {
            viewReady = true;
            listener.onViewReady();
        }
    }
}
