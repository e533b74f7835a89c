package com.velsavex.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;

import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.surface.listener.GLSVListener;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.overlay.OpenGLOverlay;
import com.velsavex.corephoto.surface.overlay.Overlay;
import com.velsavex.corephoto.surface.overlay.collage.FBOBgOverlay;
import com.velsavex.corephoto.surface.overlay.collage.PartFOverlay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Free collage: photos placed freely in the framebuffer over the background and its frame; the
 * effect and the foreground frame apply to the whole composite. The selected photo gets a red
 * frame, which captures leave out.
 */
public class CollageEditorFGLSV extends FBOEditorBaseGLSV {
    protected IOperation bgFrame;
    protected OpenGLOverlay bgFrameOverlay;
    protected FBOBgOverlay selectionOverlay;
    /** the photo on each texture unit slot; a removed photo frees its slot */
    private List<Overlay> slots = new ArrayList<>();

    public CollageEditorFGLSV(Context context, GLSVListener listener) {
        super(context, listener);
        // Units 0 and 1 hold the pattern and the frames; the photos take 2..5, then 9 and up,
        // around the framebuffer (6), the texts (7) and the stickers (8).
        startTextureId = 2;
        fboTextureId = 6;
    }

    /**
     * Puts the frame over the background, under the photos.
     */
    public void setBgOperation(final IOperation frame) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                bgFrame = frame;
                bgFrameOverlay.setOperations(frame);
                requestRender();
            }
        });
    }

    /**
     * Photos added after the surface exists are loaded at once.
     */
    @Override
    public void addOverlays(final File... overlayFiles) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (overlayFiles != null) {
                    for (File overlayFile : overlayFiles) {
                        int slot = 0;
                        while (slot < slots.size() && overlays.contains(slots.get(slot))) {
                            slot++;
                        }
                        int unit = startTextureId + slot;
                        Overlay overlay = new PartFOverlay(overlayFile.getAbsolutePath(), (int) surWidth, (int) surHeight, unit < fboTextureId ? unit : unit + 3);
                        if (slot < slots.size()) {
                            slots.set(slot, overlay);
                        } else {
                            slots.add(overlay);
                        }
                        overlays.add(overlay);
                        if (surWidth > 0) {
                            overlay.load();
                        }
                    }
                    requestRender();
                }
            }
        });
    }

    /**
     * Made for every new GL context, with the frame it had. A display of 1x1 draws it over the whole
     * view port.
     */
    @Override
    protected void initOpenGLContext() {
        super.initOpenGLContext();
        bgFrameOverlay = new OpenGLOverlay("", 1, 1, 1);
        selectionOverlay = new FBOBgOverlay();
        if (bgFrame != null) {
            bgFrameOverlay.setOperations(bgFrame);
        }
    }

    @Override
    public void drawFrame() {
        GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        surfaceBgOverlay.draw();
        // The frame texture is sampled as the image itself; "no frame" has no texture.
        if (bgFrame != null && bgFrame.getTexturePaths() != null) {
            bgFrameOverlay.draw();
        }
        for (Overlay overlay : overlays) {
            overlay.draw();
        }
        if (!requestToCapture && selectedOverlay instanceof PartFOverlay) {
            placeOverSelection(selectionOverlay);
            selectionOverlay.setBorderThickness(AppConstants.DEFAULT_BORDER_THICKNESS);
            selectionOverlay.draw();
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        fboToScreenOverlay.draw();
    }
}
