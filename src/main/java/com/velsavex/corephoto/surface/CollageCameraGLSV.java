package com.velsavex.corephoto.surface;

import android.content.Context;
import android.graphics.RectF;
import android.opengl.GLES20;

import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.support.HelperUtils;
import com.velsavex.corephoto.surface.listener.GLSVListener;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.operation.collage.ILayout;
import com.velsavex.corephoto.surface.overlay.CollageCameraOverlay;
import com.velsavex.corephoto.surface.overlay.OpenGLOverlay;
import com.velsavex.corephoto.surface.overlay.collage.BackgroundOverlay;
import com.velsavex.corephoto.surface.overlay.collage.MaskOverlay;
import com.velsavex.corephoto.surface.util.OpenGLUtils;

import java.nio.IntBuffer;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Collage camera: the preview fills the current cell of the grid, cropped to it. A capture keeps
 * that cell in a framebuffer and moves to the next; the last one reads back the whole collage.
 * Kept cells are drawn from the framebuffer, all with rounded corners in the background.
 */
public class CollageCameraGLSV extends CameraGLSV {
    /** the framebuffer's texture unit; the preview and the pattern are on 0 */
    private static final int PARTS_TEXTURE_ID = 7;
    protected ILayout layout;
    protected int partCount, curIndex;
    /** fraction of a cell's shorter side, 0..0.2 */
    protected float borderRadius;
    protected List<IOperation> patterns;
    protected BackgroundOverlay bgOverlay;
    protected MaskOverlay maskOverlay;
    protected OpenGLOverlay partsOverlay;
    protected IntBuffer fboIds;
    protected int[] fboTexIds = new int[1];
    /** set while a capture keeps a part without reading the picture back */
    private boolean keepPart;

    public CollageCameraGLSV(Context context, GLSVListener listener) {
        super(context, listener);
        patterns = HelperUtils.loadPatterns(0);
        borderRadius = CfManager.getInstantce().getPrefValue(AppConstants.PREF_COLLAGE_CAMERA_BG_BORDER_RADIUS, AppConstants.DEFAULT_COLLAGE_CAMERA_BG_BORDER_RADIUS);
    }

    /**
     * Starts over at the first part; the kept parts are forgotten.
     */
    public void resetIndex() {
        curIndex = 0;
    }

    public String getCurIndexLabel() {
        return " " + (curIndex + 1) + "/" + partCount;
    }

    /**
     * The layout among ops takes the saved border width; a new layout starts over. Every op also
     * goes to the preview, where a layout adds no code.
     */
    @Override
    public void setOperation(final IOperation... ops) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                for (IOperation op : ops) {
                    if (op instanceof ILayout && op != layout) {
                        layout = (ILayout) op;
                        partCount = layout.getPartCount();
                        curIndex = 0;
                        updateBorderWidth();
                    }
                }
            }
        });
        super.setOperation(ops);
    }

    /**
     * Same encoding as the editors: a colour when the top byte is 0, pattern n for 0x01000000 + n.
     */
    public void updateBackground(final int bgColor) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (bgOverlay == null) {
                    return;
                }
                int type = (bgColor >> 24) & 255;
                if (type == 0) {
                    bgOverlay.setColor(bgColor);
                    maskOverlay.setColor(bgColor);
                } else if (type == 1) {
                    bgOverlay.setOperations(patterns.get(bgColor & 0xFFFFFF));
                    maskOverlay.setOperations(patterns.get(bgColor & 0xFFFFFF));
                }
                requestRender();
            }
        });
    }

    /**
     * Reads the width the helper saved.
     */
    public void updateBorderWidth() {
        if (layout != null) {
            layout.setBorderWidth(CfManager.getInstantce().getPrefValue(AppConstants.PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH, AppConstants.DEFAULT_COLLAGE_CAMERA_BG_BORDER_WIDTH));
            layout.updateParts();
        }
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    public void setBorderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
        requestRender();
    }

    /**
     * Made before the listener sets the operations and the background.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        curOverlay = new CollageCameraOverlay();
        bgOverlay = new BackgroundOverlay();
        maskOverlay = new MaskOverlay();
        // A display of 1x1 draws it over the whole view port.
        partsOverlay = new OpenGLOverlay("", 1, 1, PARTS_TEXTURE_ID);
        // A new GL context holds neither the old framebuffer nor its texture.
        fboIds = null;
        super.onSurfaceCreated(gl, config);
    }

    /**
     * The kept parts live in a framebuffer the size of the surface, so a new one starts over.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (fboIds != null) {
            GLES20.glDeleteFramebuffers(1, fboIds);
            GLES20.glDeleteTextures(1, fboTexIds, 0);
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + PARTS_TEXTURE_ID);
        int texId = OpenGLUtils.createTexture(width, height, GLES20.GL_RGBA);
        fboTexIds[0] = texId;
        fboIds = IntBuffer.allocate(1);
        GLES20.glGenFramebuffers(1, fboIds);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texId, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        curIndex = 0;
        super.onSurfaceChanged(gl, width, height);
    }

    /**
     * A capture before the last part only keeps that part and reports null; the last one reads
     * back the whole collage.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        boolean partOnly = requestToCapture && curIndex < partCount - 1;
        if (partOnly) {
            requestToCapture = false;
            keepPart = true;
        }
        super.onDrawFrame(gl);
        if (partOnly) {
            listener.onImageReady(null);
        }
    }

    @Override
    protected void drawFrame() {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (surface == null || curOverlay == null || layout == null) {
            return;
        }
        surface.updateTexImage();
        if ((keepPart || requestToCapture) && curIndex < partCount) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
            drawPreview(setViewPort(curIndex));
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            curIndex++;
            keepPart = false;
        }
        GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
        bgOverlay.draw();
        for (int i = 0; i < partCount; i++) {
            RectF cell = setViewPort(i);
            if (i < curIndex) {
                // The framebuffer's rows start at the bottom.
                partsOverlay.setSX(cell.left);
                partsOverlay.setSY(1 - cell.top);
                partsOverlay.setFW(cell.width());
                partsOverlay.setFH(-cell.height());
                partsOverlay.draw();
            } else if (i == curIndex) {
                drawPreview(cell);
            }
            float w = cell.width() * surWidth, h = cell.height() * surHeight;
            maskOverlay.setRadius(borderRadius * Math.min(w, h));
            maskOverlay.setWH(1f / w, 1f / h);
            maskOverlay.draw();
        }
    }

    /**
     * Cells are measured from the top, view ports from the bottom.
     */
    private RectF setViewPort(int i) {
        RectF cell = layout.getViewPort(i);
        GLES20.glViewport((int) (cell.left * surWidth), (int) ((1 - cell.bottom) * surHeight), (int) (cell.width() * surWidth), (int) (cell.height() * surHeight));
        return cell;
    }

    private void drawPreview(RectF cell) {
        computeFillRatio(cell.width() * surWidth, cell.height() * surHeight);
        curOverlay.setSX(sX);
        curOverlay.setSY(sY);
        curOverlay.setFW(fW);
        curOverlay.setFH(fH);
        curOverlay.draw();
    }
}
