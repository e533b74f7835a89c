/*
 * Collage cell like PartOverlay that loads its own picture. load reads a file at half the display
 * size or reads an asset as stored, uploads it to texture unit textureId, recycles the bitmap,
 * then calls computeRatio and initPos. The cell also holds a background color and a current index,
 * and rotation is off.
 */
package com.velsavex.corephoto.surface.overlay.collage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;

import com.velsavex.corephoto.support.AppUtils;
import com.velsavex.corephoto.surface.overlay.OpenGLOverlay;
import com.velsavex.corephoto.surface.util.OpenGLUtils;

/**
 * Part overlay that loads its image at half the display size
 *
 */
public class PartSOverlay extends OpenGLOverlay {
    private int bgColor = Color.GRAY;
    private int curIndex;

    public PartSOverlay(String imagePath, int displayWidth, int displayHeight, int textureId) {
        super(imagePath, 0, displayWidth, displayHeight, textureId, 1);
        enableRotate = false;
    }

    public int getCurIndex() {
        return curIndex;
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
    }

    /**
     * Check if part image was empty or not
     * @return true if image path is not null
     */
    public boolean imageAttached() {
        return null != imagePath;
    }

    @Override
    public void load() {
        // With a null or empty path, or a read that returns no bitmap, nothing is uploaded and the
        // previous image size is kept, yet the ratio and position are still recomputed.
        if (imagePath != null && !"".equals(imagePath)) {
            Bitmap bitmap = null;
            // 0: image file, 1: asset
            if (imgSrc == 0) {
                // A 1080x1920 display requests 540x960 here.
                bitmap = AppUtils.readFileBitmap(imagePath, (int) displayWidth / 2, (int) displayHeight / 2);
            } else if (imgSrc == 1) {
                bitmap = AppUtils.getInstantce().readAssetBitmap(imagePath);
            }
            if (null != bitmap) {
                imageWidth = bitmap.getWidth();
                imageHeight = bitmap.getHeight();
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureId);
                OpenGLUtils.loadTexture(bitmap);
                bitmap.recycle();
            }
        }
        computeRatio();
        initPos();
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }
}
