package com.velsavex.corephoto.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.opengl.GLES20;

import com.velsavex.corephoto.controller.MultiTouchController.PointInfo;
import com.velsavex.corephoto.surface.listener.GLSVListener;
import com.velsavex.corephoto.surface.operation.collage.curve.ICurve;
import com.velsavex.corephoto.surface.overlay.Overlay;
import com.velsavex.corephoto.surface.overlay.collage.BackgroundOverlay;
import com.velsavex.corephoto.surface.overlay.collage.PartSOverlay;
import com.velsavex.corephoto.surface.overlay.collage.StencilOverlay;

/**
 * Curve collage: the curve draws a mask whose alpha is the part number (1..n, 0 in the gaps). The
 * mask puts each part's number into the stencil buffer, and part i is drawn where the stencil is
 * i + 1. A tap reads the part from the mask and marks its border there.
 */
public class CollageEditorSGLSV extends CollagePartsBaseGLSV {
    /** the parts take units 1..5, the texts 7 and the stickers 8 */
    private static final int MASK_TEXTURE_ID = 6;
    protected ICurve curve;
    /** the part whose border is marked, -1 for none; curIndex is the part last selected */
    protected int markIndex = -1;
    protected Bitmap mask;
    protected StencilOverlay stencilOverlay;
    protected BackgroundOverlay partBgOverlay;

    public CollageEditorSGLSV(Context context, GLSVListener listener) {
        super(context, listener);
    }

    public void setCollage(ICurve curve) {
        this.curve = curve;
        markIndex = -1;
        drawMask();
    }

    public void clearBorderMark() {
        markIndex = -1;
        drawMask();
    }

    public void updateBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        drawMask();
    }

    /**
     * Draws the mask on the calling thread and uploads it on the GL thread. The layout list draws
     * its thumbnails with the same curve objects, so the paths are built again for the surface
     * every time.
     */
    private void drawMask() {
        if (curve == null || surWidth == 0) {
            return;
        }
        int w = (int) surWidth, h = (int) surHeight;
        curve.initPaths(w, h);
        curve.setBorderWidth(borderWidth);
        final Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(bitmap);
        curve.drawPaths(canvas);
        if (markIndex >= 0) {
            curve.drawBorder(canvas, markIndex);
        }
        mask = bitmap;
        queueEvent(new Runnable() {
            @Override
            public void run() {
                stencilOverlay.updateWH((int) surWidth, (int) surHeight);
                stencilOverlay.updateBitmap(bitmap);
                stencilOverlay.load();
                requestRender();
            }
        });
    }

    @Override
    protected Overlay createPart(String imagePath, int index) {
        PartSOverlay part = new PartSOverlay(imagePath, (int) surWidth, (int) surHeight, startTextureId + index);
        part.setCurIndex(index);
        return part;
    }

    /**
     * The photos change parts; each part keeps its index, and the selection and its mark move
     * with the selected photo.
     */
    @Override
    public void swapOverlays(int fIndex, int dIndex) {
        super.swapOverlays(fIndex, dIndex);
        ((PartSOverlay) overlays.get(fIndex)).setCurIndex(fIndex);
        ((PartSOverlay) overlays.get(dIndex)).setCurIndex(dIndex);
        curIndex = markIndex = overlays.indexOf(selectedOverlay);
        drawMask();
    }

    /**
     * Made for every new GL context, before the listener sets the background.
     */
    @Override
    protected void initOpenGLContext() {
        super.initOpenGLContext();
        stencilOverlay = new StencilOverlay(MASK_TEXTURE_ID);
        partBgOverlay = new BackgroundOverlay();
    }

    @Override
    protected void drawFrame() {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT);
        GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
        surfaceBgOverlay.draw();
        // Pass i keeps the mask where its alpha is at least i, so the stencil ends up holding the
        // part number.
        GLES20.glEnable(GLES20.GL_STENCIL_TEST);
        GLES20.glStencilOp(GLES20.GL_KEEP, GLES20.GL_KEEP, GLES20.GL_REPLACE);
        GLES20.glColorMask(false, false, false, false);
        for (int i = 1; i <= overlays.size(); i++) {
            GLES20.glStencilFunc(GLES20.GL_ALWAYS, i, 0xFF);
            stencilOverlay.setIValue(i / 255f);
            stencilOverlay.draw();
        }
        GLES20.glColorMask(true, true, true, true);
        GLES20.glStencilOp(GLES20.GL_KEEP, GLES20.GL_KEEP, GLES20.GL_KEEP);
        for (int i = 1; i <= overlays.size(); i++) {
            PartSOverlay part = (PartSOverlay) overlays.get(i - 1);
            GLES20.glStencilFunc(GLES20.GL_EQUAL, i, 0xFF);
            partBgOverlay.setColor(part.getBgColor());
            partBgOverlay.draw();
            if (part.imageAttached()) {
                part.draw();
            }
        }
        GLES20.glDisable(GLES20.GL_STENCIL_TEST);
        // The border mark has a faint alpha, so it is drawn unblended: it shows dark.
        GLES20.glDisable(GLES20.GL_BLEND);
        stencilOverlay.setIValue(ICurve.BORDER_MASK_VALUE / 255f);
        stencilOverlay.draw();
        GLES20.glEnable(GLES20.GL_BLEND);
    }

    /**
     * Texts and stickers come first; otherwise the part the mask shows at the point, or null in a
     * gap.
     */
    @Override
    public Overlay getDraggableObjectAtPoint(PointInfo touchPoint) {
        Overlay touchedOverlay = textManager.getDraggableObjectAtPoint(touchPoint);
        if (touchedOverlay == null && stickerManager != null) {
            touchedOverlay = stickerManager.getDraggableObjectAtPoint(touchPoint);
        }
        int x = (int) touchPoint.getX(), y = (int) touchPoint.getY();
        if (touchedOverlay == null && mask != null && x >= 0 && y >= 0 && x < mask.getWidth() && y < mask.getHeight()) {
            int part = Color.alpha(mask.getPixel(x, y));
            if (part >= 1 && part <= overlays.size()) {
                touchedOverlay = overlays.get(part - 1);
            }
        }
        // Tapping the selected part again after its mark was cleared selects it again.
        int index = overlays.indexOf(touchedOverlay);
        if (touchedOverlay != selectedOverlay || index != markIndex) {
            selectedOverlay = touchedOverlay;
            curIndex = markIndex = index;
            drawMask();
            listener.onOverlaySelect(selectedOverlay);
        }
        return touchedOverlay;
    }
}
