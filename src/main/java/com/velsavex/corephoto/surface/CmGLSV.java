package com.velsavex.corephoto.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.surface.listener.GLSVListener;
import com.velsavex.corephoto.surface.overlay.Overlay;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Common base of the editor and camera surfaces: it is its own renderer, draws the frame, the
 * texts and the stickers, and captures the result when asked. Subclasses set up the EGL context
 * and the renderer.
 */
public class CmGLSV extends GLSurfaceView implements GLSurfaceView.Renderer {
    protected GLSVListener listener;
    protected float surWidth, surHeight;
    protected Overlay curOverlay;
    protected float splitV;
    /** the number of texture units, read in onSurfaceCreated */
    protected int maxNumOfTexture;
    protected int maxTextureSize;
    /** Set on the UI thread, read and cleared on the GL thread. */
    protected volatile boolean requestToCapture;

    public CmGLSV(Context context, GLSVListener listener) {
        super(context);
        this.listener = listener;
    }

    public float getSplitV() {
        return splitV;
    }

    public void setSplitV(float splitV) {
        this.splitV = splitV;
    }

    public int getMaxNumOfTexture() {
        return maxNumOfTexture;
    }

    /**
     * The next frame is read back and handed to listener.onImageReady on the GL thread.
     */
    public void requestToCapture() {
        requestToCapture = true;
        requestRender();
    }

    protected void drawFrame() {
    }

    protected void drawTexts() {
    }

    protected void drawStickers() {
    }

    /**
     * Reads the texture limits; the number of units is kept in PREF_MAX_NUM_OF_TEXTURE for screens
     * that have no surface.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] value = {AppConstants.TOTAL_TEXTURE_8};
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS, value, 0);
        maxNumOfTexture = value[0];
        CfManager.getInstantce().setPrefValue(AppConstants.PREF_MAX_NUM_OF_TEXTURE, maxNumOfTexture);
        value[0] = 0;
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, value, 0);
        maxTextureSize = value[0];
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        surWidth = width;
        surHeight = height;
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        drawFrame();
        drawTexts();
        drawStickers();
        if (requestToCapture) {
            int w = (int) surWidth, h = (int) surHeight;
            ByteBuffer pixels = ByteBuffer.allocateDirect(w * h * 4);
            GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
            Bitmap raw = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            raw.copyPixelsFromBuffer(pixels);
            // GL rows start at the bottom.
            Matrix flip = new Matrix();
            flip.preScale(1, -1);
            Bitmap bitmap = Bitmap.createBitmap(raw, 0, 0, w, h, flip, false);
            raw.recycle();
            requestToCapture = false;
            listener.onImageReady(bitmap);
        }
    }
}
