package com.velsavex.corephoto.surface;

import android.content.Context;
import android.graphics.RectF;
import android.opengl.GLES20;

import com.velsavex.corephoto.controller.MultiTouchController.PointInfo;
import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.surface.listener.GLSVListener;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.operation.collage.ILayout;
import com.velsavex.corephoto.surface.overlay.Overlay;
import com.velsavex.corephoto.surface.overlay.collage.BackgroundOverlay;
import com.velsavex.corephoto.surface.overlay.collage.BorderOverlay;
import com.velsavex.corephoto.surface.overlay.collage.MaskOverlay;
import com.velsavex.corephoto.surface.overlay.collage.PartOverlay;

/**
 * Grid collage: part i is a PartOverlay drawn in the view port of cell i of the layout, over its
 * own background colour, with rounded corners in the surface background. A tap selects the cell
 * under the finger.
 */
public class CollageEditorGLSV extends CollagePartsBaseGLSV {
    protected ILayout layout;
    /** 0..0.2 of a cell's shorter side */
    protected float borderRadius;
    protected BackgroundOverlay partBgOverlay;
    protected MaskOverlay maskOverlay;
    protected BorderOverlay partBorderOverlay;

    public CollageEditorGLSV(Context context, GLSVListener listener) {
        super(context, listener);
        borderRadius = CfManager.getInstantce().getPrefValue(AppConstants.PREF_COLLAGE_BG_BORDER_RADIUS, AppConstants.DEFAULT_COLLAGE_BORDER_RADIUS);
    }

    public void setLayout(IOperation layout) {
        this.layout = (ILayout) layout;
        setBorderWidth(borderWidth);
    }

    /**
     * Fits every part to its cell again, keeping its position.
     */
    public void updateOverlays() {
        for (int i = 0; i < overlays.size(); i++) {
            fitToCell(i);
            ((PartOverlay) overlays.get(i)).computeRatio();
        }
    }

    public void resetPos() {
        for (Overlay overlay : overlays) {
            ((PartOverlay) overlay).resetPos();
        }
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        if (layout != null) {
            layout.setBorderWidth(borderWidth);
            layout.updateParts();
            updateOverlays();
        }
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    public void setBorderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
    }

    @Override
    protected Overlay createPart(String imagePath, int index) {
        PartOverlay part = new PartOverlay(imagePath, 0, 0, startTextureId + index);
        part.setCurIndex(index);
        return part;
    }

    /**
     * A new photo starts centred in its cell.
     */
    @Override
    protected void onPartReloaded(Overlay part) {
        ((PartOverlay) part).resetPos();
    }

    /**
     * The photos change cells; each part keeps the index and the size of its cell, and the
     * selection moves with the selected photo.
     */
    @Override
    public void swapOverlays(int fIndex, int dIndex) {
        super.swapOverlays(fIndex, dIndex);
        curIndex = overlays.indexOf(selectedOverlay);
        for (int i : new int[]{fIndex, dIndex}) {
            PartOverlay part = (PartOverlay) overlays.get(i);
            part.setCurIndex(i);
            fitToCell(i);
            part.computeRatio();
            part.resetPos();
        }
    }

    private void fitToCell(int i) {
        RectF cell = layout.getViewPort(i);
        overlays.get(i).updateWH((int) (cell.width() * surWidth), (int) (cell.height() * surHeight));
    }

    @Override
    protected void loadOverlays() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < overlays.size(); i++) {
                    fitToCell(i);
                    overlays.get(i).load();
                }
                listener.onImagesLoaded();
            }
        });
    }

    /**
     * Made for every new GL context, before the listener sets the background. The text and sticker
     * units go to the top, so up to maxNumOfTexture - 3 parts fit below them.
     */
    @Override
    protected void initOpenGLContext() {
        super.initOpenGLContext();
        partBgOverlay = new BackgroundOverlay();
        maskOverlay = new MaskOverlay();
        partBorderOverlay = new BorderOverlay();
        textTextureId = maxNumOfTexture - 2;
        stickerTextureId = maxNumOfTexture - 1;
    }

    /**
     * The rounded corners show the surface background too.
     */
    @Override
    public void updateBackground(final int bgColor) {
        super.updateBackground(bgColor);
        int type = (bgColor >> 24) & 255;
        if (type == 0) {
            maskOverlay.setColor(bgColor);
        } else if (type == 1) {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    maskOverlay.setOperations(patterns.get(bgColor & 0xFFFFFF));
                }
            });
        }
    }

    @Override
    protected void drawFrame() {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
        surfaceBgOverlay.draw();
        for (int i = 0; i < overlays.size(); i++) {
            PartOverlay part = (PartOverlay) overlays.get(i);
            RectF cell = layout.getViewPort(i);
            // Cells are measured from the top, view ports from the bottom.
            int w = (int) (cell.width() * surWidth), h = (int) (cell.height() * surHeight);
            GLES20.glViewport((int) (cell.left * surWidth), (int) ((1 - cell.bottom) * surHeight), w, h);
            partBgOverlay.setColor(part.getBgColor());
            partBgOverlay.draw();
            if (part.imageAttached()) {
                part.draw();
            }
            maskOverlay.setRadius(borderRadius * Math.min(w, h));
            maskOverlay.setWH(1f / w, 1f / h);
            maskOverlay.draw();
            // The selection frame is left out of captures.
            if (i == curIndex && !requestToCapture) {
                partBorderOverlay.updateWH(w, h);
                partBorderOverlay.setImageWidth(w);
                partBorderOverlay.setImageHeight(h);
                partBorderOverlay.setBorderThickness(AppConstants.DEFAULT_BORDER_THICKNESS);
                partBorderOverlay.draw();
            }
        }
    }

    /**
     * Texts and stickers come first; otherwise the part whose cell holds the point, or null in a
     * border.
     */
    @Override
    public Overlay getDraggableObjectAtPoint(PointInfo touchPoint) {
        Overlay touchedOverlay = textManager.getDraggableObjectAtPoint(touchPoint);
        if (touchedOverlay == null && stickerManager != null) {
            touchedOverlay = stickerManager.getDraggableObjectAtPoint(touchPoint);
        }
        if (touchedOverlay == null && layout != null) {
            int index = layout.getIndex(touchPoint.getX() / surWidth, touchPoint.getY() / surHeight);
            if (index >= 0 && index < overlays.size()) {
                touchedOverlay = overlays.get(index);
            }
        }
        // Tapping the selected part again after setCurIndex(-1) selects it again.
        int index = overlays.indexOf(touchedOverlay);
        if (touchedOverlay != selectedOverlay || index != curIndex) {
            selectedOverlay = touchedOverlay;
            curIndex = index;
            listener.onOverlaySelect(selectedOverlay);
            requestRender();
        }
        return touchedOverlay;
    }
}
