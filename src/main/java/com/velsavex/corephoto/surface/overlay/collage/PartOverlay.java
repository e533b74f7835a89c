/*
 * One collage cell that holds an optional image, a background color and a selected index, with
 * rotation turned off. computeRatio rescales the image to cover the whole display plus a 10-unit
 * margin while keeping its aspect ratio, stores widthRatio and heightRatio, and overwrites
 * imageWidth and imageHeight with the new size. resetPos reruns the initial positioning.
 */
package com.velsavex.corephoto.surface.overlay.collage;

import android.graphics.Color;

import com.velsavex.corephoto.surface.overlay.OpenGLOverlay;

/**
 * Part overlay class
 *
 */
public class PartOverlay extends OpenGLOverlay {
    /** default background is gray */
    private int bgColor = Color.GRAY;
    /** current selected index */
    private int curIndex;

    public PartOverlay(String imagePath, int displayWidth, int displayHeight, int textureId) {
        super(imagePath, displayWidth, displayHeight, textureId);

        // rotation disabled
        enableRotate = false;
    }

    @Override
    public void computeRatio() {
        float nImageWidth, nImageHeight;

        /*
         * Scale the image so that it covers the display plus a small margin,
         * keeping its aspect ratio.
         */
        float margin = 10.0F;
        // The aspect-ratio comparison picks the side that must reach display plus margin. For
        // example, a 1080x1920 display with a 1000x1000 image gives 1930x1930, widthRatio≈1.79 and
        // heightRatio≈1.01, while a 1000x3000 image gives 1090x3270. A second call on the stored
        // size gives the same result.
        if (displayHeight >= displayWidth) {
            if (displayHeight / displayWidth >= imageHeight / imageWidth) {
                nImageHeight = displayHeight+margin;
                nImageWidth = nImageHeight * imageWidth / imageHeight;
            } else {
                nImageWidth = displayWidth+margin;
                nImageHeight = nImageWidth * imageHeight / imageWidth;
            }

        } else {
            if (displayWidth / displayHeight >= imageWidth / imageHeight) {
                nImageWidth = displayWidth+margin;
                nImageHeight = nImageWidth * imageHeight / imageWidth;
            } else {
                nImageHeight = displayHeight+margin;
                nImageWidth = nImageHeight * imageWidth / imageHeight;
            }
        }

        widthRatio = nImageWidth / displayWidth;
        heightRatio = nImageHeight / displayHeight;

        imageWidth = nImageWidth;
        imageHeight = nImageHeight;

    }

    /**
     * Reset position to original value
     */
    public void resetPos() {
        // firstLoad is set before initPos runs, so the superclass positioning sees the same state
        // as on the first load.
        firstLoad = true;
        super.initPos();
    }

    /**
     * An empty path still counts as attached; only null does not.
     */
    public boolean imageAttached() {
        return imagePath != null;
    }

    @Override
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public String getImagePath() {
        return this.imagePath;
    }

    public int getCurIndex() {
        return curIndex;
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }
}
