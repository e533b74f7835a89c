package com.velsavex.corephoto.surface.overlay;

import android.opengl.Matrix;

import com.velsavex.corephoto.controller.MultiTouchController.PositionAndScale;
import com.velsavex.corephoto.surface.EditorBaseGLSV;
import com.velsavex.corephoto.surface.operation.IOperation;

/**
 * An image placed on the surface. Positions are in pixels from the surface centre, y pointing
 * down, and angle is in radians, clockwise. widthRatio and heightRatio give the drawn size as a
 * fraction of the display at scale 1. With translate, rotate and scale all off the quad fills the
 * viewport.
 */
public abstract class Overlay {
    protected String imagePath;
    /** 0 = file, 1 = asset */
    protected int imgSrc;
    protected int drawMode;
    protected float displayWidth, displayHeight;
    protected float imageWidth, imageHeight;
    /** crop window of the texture: start and size, in 0..1 */
    protected float sX, sY, fW = 1, fH = 1;
    protected float centerX, centerY, angle;
    protected float scaleX = 1, scaleY = 1;
    protected float widthRatio = 1, heightRatio = 1;
    protected boolean enableTranslate = true, enableRotate = true, enableScale = true;
    protected boolean firstLoad = true;
    protected float[] mTRSMatrix = new float[16];
    protected float[] mRotationMatrix = new float[16];
    protected float[] mTempMatrix = new float[16];

    public Overlay(String imagePath, int imgSrc, int displayWidth, int displayHeight, int drawMode) {
        this.imagePath = imagePath;
        this.imgSrc = imgSrc;
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        this.drawMode = drawMode;
        Matrix.setIdentityM(mTRSMatrix, 0);
    }

    public abstract void draw();

    public abstract void load();

    public abstract void unload();

    public abstract void setOperations(IOperation... operations);

    /**
     * DRAW_FIT shows the whole image inside the display, DRAW_FILL covers the display; any other
     * mode keeps the ratios as they are.
     */
    protected void computeRatio() {
        if (imageWidth == 0 || imageHeight == 0 || (drawMode != EditorBaseGLSV.DRAW_FIT && drawMode != EditorBaseGLSV.DRAW_FILL)) {
            return;
        }
        float fx = displayWidth / imageWidth, fy = displayHeight / imageHeight;
        float f = drawMode == EditorBaseGLSV.DRAW_FIT ? Math.min(fx, fy) : Math.max(fx, fy);
        widthRatio = imageWidth * f / displayWidth;
        heightRatio = imageHeight * f / displayHeight;
    }

    /**
     * The first time (or after firstLoad is set again) the overlay goes back to the centre,
     * upright and unscaled, and then takes its original placement.
     */
    protected void initPos() {
        if (firstLoad) {
            centerX = centerY = angle = 0;
            scaleX = scaleY = 1;
            computeOriginalRatio();
            firstLoad = false;
        }
    }

    protected void computeOriginalRatio() {
    }

    protected void updateMVMatrix() {
        Matrix.setIdentityM(mTRSMatrix, 0);
        if (!enableTranslate && !enableRotate && !enableScale) {
            return;
        }
        // Works in pixels with y up, so a rotated quad keeps its shape on any display.
        Matrix.scaleM(mTRSMatrix, 0, 2f / displayWidth, 2f / displayHeight, 1f);
        if (enableTranslate) {
            Matrix.translateM(mTRSMatrix, 0, centerX, -centerY, 0);
        }
        if (enableRotate) {
            Matrix.rotateM(mTRSMatrix, 0, (float) Math.toDegrees(angle), 0, 0, -1);
        }
        Matrix.scaleM(mTRSMatrix, 0, getHalfWidth(), getHalfHeight(), 1f);
    }

    private float getHalfWidth() {
        return enableScale ? scaleX * widthRatio * displayWidth / 2 : displayWidth / 2;
    }

    private float getHalfHeight() {
        return enableScale ? scaleY * heightRatio * displayHeight / 2 : displayHeight / 2;
    }

    /**
     * x and y are in the overlay's coordinates: pixels from the surface centre.
     */
    public boolean containsPoint(float x, float y) {
        float dx = x - (enableTranslate ? centerX : 0), dy = y - (enableTranslate ? centerY : 0);
        double a = enableRotate ? angle : 0;
        double lx = dx * Math.cos(a) + dy * Math.sin(a), ly = dy * Math.cos(a) - dx * Math.sin(a);
        return Math.abs(lx) <= getHalfWidth() && Math.abs(ly) <= getHalfHeight();
    }

    /**
     * Moves with any number of fingers; scales and rotates only with two or more.
     *
     * @return true if anything changed
     */
    public boolean setPos(PositionAndScale pos, int uiMode, int numTouchPoints) {
        float cx = centerX, cy = centerY, sx = scaleX, sy = scaleY, a = angle;
        if (enableTranslate) {
            centerX = pos.getXOff();
            centerY = pos.getYOff();
        }
        if (numTouchPoints > 1) {
            if (enableScale && (uiMode & EditorBaseGLSV.UI_MODE_ANISOTROPIC_SCALE) != 0) {
                scaleX = pos.getScaleX();
                scaleY = pos.getScaleY();
            } else if (enableScale) {
                scaleX = scaleY = pos.getScale();
            }
            if (enableRotate && (uiMode & EditorBaseGLSV.UI_MODE_ROTATE) != 0) {
                angle = pos.getAngle();
            }
        }
        return cx != centerX || cy != centerY || sx != scaleX || sy != scaleY || a != angle;
    }

    public void updateWH(int w, int h) {
        displayWidth = w;
        displayHeight = h;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setDisplayWidth(float displayWidth) {
        this.displayWidth = displayWidth;
    }

    public void setDisplayHeight(float displayHeight) {
        this.displayHeight = displayHeight;
    }

    public float getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(float imageWidth) {
        this.imageWidth = imageWidth;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(float imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setSX(float sX) {
        this.sX = sX;
    }

    public void setSY(float sY) {
        this.sY = sY;
    }

    public void setFW(float fW) {
        this.fW = fW;
    }

    public void setFH(float fH) {
        this.fH = fH;
    }

    public float getCenterX() {
        return centerX;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }
}
