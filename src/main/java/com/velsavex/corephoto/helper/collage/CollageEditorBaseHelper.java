/*
 * Supplies a collage helper whose surface renders through an offscreen framebuffer.
 * createSurfaceView swaps in the inner EditorGLSV, which rebuilds a texture-backed framebuffer on
 * every size change, draws the background and each overlay into it, then draws a full-frame
 * overlay built in onSurfaceChanged. Calls must follow the GL lifecycle: onSurfaceCreated drops
 * the old framebuffer handle, and onSurfaceChanged makes the framebuffer and that overlay before
 * drawFrame can run. Overlays added from files are queued onto the GL thread, so they join the
 * list on a later frame.
 */
package com.velsavex.corephoto.helper.collage;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.velsavex.corephoto.controller.MultiTouchController;
import com.velsavex.corephoto.helper.PhotoEditorBaseHelper;
import com.velsavex.corephoto.helper.holder.EditorBaseActivityHolder;
import com.velsavex.corephoto.surface.EditorBaseGLSV;
import com.velsavex.corephoto.surface.listener.GLSVListener;
import com.velsavex.corephoto.surface.overlay.FBOOverlay;
import com.velsavex.corephoto.surface.overlay.OpenGLOverlay;
import com.velsavex.corephoto.surface.overlay.Overlay;
import com.velsavex.corephoto.surface.util.OpenGLUtils;

import java.io.File;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 拼图的Helper
 */
public class CollageEditorBaseHelper extends PhotoEditorBaseHelper {

    public CollageEditorBaseHelper(EditorBaseActivityHolder activity) {
        super(activity);
    }

    @Override
    protected void createSurfaceView(EditorBaseGLSV surfaceView) {
        // The argument is ignored; the base helper always receives a new EditorGLSV with this
        // helper as its listener.
        surfaceView = new EditorGLSV(activity, this);
        super.createSurfaceView(surfaceView);
    }

    class EditorGLSV extends EditorBaseGLSV implements GLSurfaceView.Renderer,
            MultiTouchController.MultiTouchObjectCanvas<Overlay> {
        private static final String TAG = "EditorGLSV";
        /**
         * Holds the single framebuffer name; it is null until onSurfaceChanged generates it, and
         * drawFrame reads it without a check.
         */
        private IntBuffer fboIds;
        /**
         * Single texture name backing the framebuffer's color attachment, kept so onSurfaceChanged
         * can delete it before making a new one.
         */
        private int[] fboTexIds = new int[1];

        public EditorGLSV(Context context, GLSVListener listener) {
            super(context, listener);
            textTextureId = 8;
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // A new GL context holds neither the old framebuffer nor its texture.
            fboIds = null;
            super.onSurfaceCreated(gl, config);
        }

        @Override
        public void addOverlays(final File... files) {
            // queueEvent runs the body on the renderer's thread, so the overlays list is changed
            // there rather than on the caller's thread.
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (files != null) {
                        for (File file : files) {
                            // Each file becomes an FBO overlay sized to the current surface, with
                            // the list size as its index; within one call the first file gets the
                            // current size, the next one more, and so on.
                            Overlay overlay = new FBOOverlay(file.getAbsolutePath(), 0,
                                    (int) surWidth, (int) surHeight, overlays.size(), DRAW_FILL);
                            overlays.add(overlay);
                        }
                    }
                }
            });
        }

        @Override
        public void drawFrame() {
            GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
            // draw background
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            surfaceBgOverlay.draw();
            // The background is drawn twice, once to the default framebuffer and once into the
            // offscreen one, which is cleared first so each frame starts empty.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            surfaceBgOverlay.draw();
            // draw the overlays into the FBO
            for (Overlay o : overlays) {
                o.draw();
            }
            // The final overlay samples the whole framebuffer texture: origin 0,0 and extent 1 by
            // 1, reset on every frame before drawing.
            curOverlay.setSX(0);
            curOverlay.setSY(0);
            curOverlay.setFW(1);
            curOverlay.setFH(1);
            curOverlay.draw();
        }


        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            super.onSurfaceChanged(gl, width, height);
            // Rebuilt on every size change with the new surface size; its updateParams override
            // binds framebuffer 0 before the base update, so work done there targets the screen
            // rather than the offscreen buffer.
            curOverlay = new OpenGLOverlay("", 0, (int) surWidth, (int) surHeight, 7, DRAW_FILL) {
                @Override
                protected void updateParams() {
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                    super.updateParams();
                }
            };
            //接下来这里建立FBO
            if (fboIds != null) {
                // An old framebuffer and texture exist only on a size change within the same
                // context; after onSurfaceCreated fboIds is null and deletion is skipped.
                GLES20.glDeleteFramebuffers(1, fboIds);
                GLES20.glDeleteTextures(1, fboTexIds, 0);
            }
            // The color texture is made at the given width and height in RGBA format while texture
            // unit 7 is active.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE7);
            int fboTexture = OpenGLUtils.createTexture(width, height, GLES20.GL_RGBA);
            fboTexIds[0] = fboTexture;
            fboIds = IntBuffer.allocate(1);
            GLES20.glGenFramebuffers(1, fboIds);
            // The framebuffer stays bound when this method returns.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, //
                    GLES20.GL_COLOR_ATTACHMENT0, //
                    GLES20.GL_TEXTURE_2D, //
                    fboTexture, 0);

            // check if the FBO buffer is created successfully.
            // An incomplete framebuffer is only logged; drawing still goes ahead.
            if (GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER) == GLES20.GL_FRAMEBUFFER_COMPLETE) {
                Log.d(TAG, "FBO setup successfully. ");
            } else {
                Log.d(TAG, "Error to setup FBO. ");
            }

        }

        @Override
        public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
            // Text overlays are tested first, then stickers when a sticker manager exists, so a
            // text lying over a sticker wins the touch.
            Overlay draggableObject = textManager.getDraggableObjectAtPoint(touchPoint);
            if (draggableObject == null && stickerManager != null) {
                draggableObject = stickerManager.getDraggableObjectAtPoint(touchPoint);
            }
            // A touch that misses text and stickers falls back to the first entry of overlays, so
            // overlays must hold at least one entry here.
            if (draggableObject == null) {
                //没有选中文字或贴纸时，使用第一个overlay
                draggableObject = overlays.get(0);
            }
            // The listener call and redraw happen only when the selection changes; repeated
            // touches on the same object just return it.
            if (draggableObject != selectedOverlay) {
                selectedOverlay = draggableObject;
                //通知外面
                listener.onOverlaySelect(selectedOverlay);
                requestRender();
            }
            return draggableObject;
        }
    }
}
