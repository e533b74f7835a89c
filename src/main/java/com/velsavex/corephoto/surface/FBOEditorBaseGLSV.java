/*
 * Renders the editor's background and image overlays into an offscreen framebuffer whose colour
 * texture sits on texture unit fboTextureId, then draws that texture to the screen through
 * fboToScreenOverlay, which carries the editing operations so they act on the whole composed
 * image. onSurfaceCreated forgets any old framebuffer and builds the screen overlay, and
 * onSurfaceChanged creates the framebuffer at the surface size. drawFrame needs onSurfaceChanged
 * to have run first, because it binds fboIds.
 */
package com.velsavex.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import com.velsavex.corephoto.surface.listener.GLSVListener;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.overlay.FBOOverlay;
import com.velsavex.corephoto.surface.overlay.OpenGLOverlay;
import com.velsavex.corephoto.surface.overlay.Overlay;
import com.velsavex.corephoto.surface.util.OpenGLUtils;

import java.io.File;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class FBOEditorBaseGLSV extends EditorBaseGLSV {
    private static final String TAG = "FBOEditorBaseGLSV";
    protected OpenGLOverlay fboToScreenOverlay;
    // fbo
    protected IntBuffer fboIds;
    /**
     * Holds the colour texture attached to the framebuffer so it can be deleted with it.
     */
    protected int[] fboTexIds = new int[1];
    /**
     * Texture unit offset used as GL_TEXTURE0 plus this value; subclasses change it in their
     * constructor so it holds when the surface is created.
     */
    protected int fboTextureId = 7;

    public FBOEditorBaseGLSV(Context context, GLSVListener listener) {
        super(context, listener);
    }

    @Override
    public void addOverlays(final File... overlayFiles) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (overlayFiles != null) {
                    for (File overlayFile : overlayFiles) {
                        // FBOOverlay replaces the plain overlay; unlike the parent, curOverlay is
                        // not set here.
                        OpenGLOverlay overlay = new FBOOverlay(overlayFile.getAbsolutePath(), 0, (int) surWidth, (int) surHeight, overlays.size(), DRAW_FILL);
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
                // Operations go to the screen pass rather than to any single overlay, so they
                // affect the whole framebuffer image.
                if (fboToScreenOverlay != null) {
                    fboToScreenOverlay.setOperations(ops);
                    requestRender();
                }
            }
        });
    }

    @Override
    public void drawFrame() {
        GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
        // First pass: background and overlays are drawn into the offscreen framebuffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        surfaceBgOverlay.draw();
        for (Overlay overlay : overlays) {
            overlay.draw();
        }
        // Second pass: framebuffer 0 is the window, and the offscreen texture is drawn onto it.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        fboToScreenOverlay.draw();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        // A new GL context holds neither the old framebuffer nor its texture.
        fboIds = null;
        // Built with the current fboTextureId, so a later change to that field takes effect only
        // at the next surface creation.
        fboToScreenOverlay = new OpenGLOverlay("", 0, 0, fboTextureId);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        super.onSurfaceChanged(gl, width, height);

        // Each size change discards the previous framebuffer and its texture and builds new ones at
        // the new size.
        if (fboIds != null) {
            GLES20.glDeleteFramebuffers(1, fboIds);
            GLES20.glDeleteTextures(1, fboTexIds, 0);
        }
        // The texture is created on the unit that fboToScreenOverlay reads from.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + fboTextureId);
        int texId = OpenGLUtils.createTexture(width, height, GLES20.GL_RGBA);
        fboTexIds[0] = texId;
        fboIds = IntBuffer.allocate(1);
        GLES20.glGenFramebuffers(1, fboIds);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
        // Only a colour texture is attached, with no depth buffer, which matches depth testing
        // being off.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texId, 0);
        if (GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER) == GLES20.GL_FRAMEBUFFER_COMPLETE) {
            Log.d(TAG, "\tFBO setup successfully. ");
        } else {
            Log.d(TAG, "\tError to setup FBO. ");
        }

        // The screen overlay takes the new surface size as both its image size and its display
        // size, so the texture maps one to one onto the window.
        fboToScreenOverlay.setImageHeight(height);
        fboToScreenOverlay.setImageWidth(width);
        fboToScreenOverlay.updateWH(width, height);
    }


}
