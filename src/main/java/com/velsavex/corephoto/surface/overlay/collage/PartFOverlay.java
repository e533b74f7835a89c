/*
 * Frame-buffer-object collage part that loads its picture and places it once at a random spot with
 * a random tilt. load reads the bitmap, uploads it to texture unit textureId, then calls
 * computeRatio and initPos. The placement override is guarded by isComputed, so its body runs only
 * once and later calls keep the same random layout.
 */
package com.velsavex.corephoto.surface.overlay.collage;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.velsavex.corephoto.support.AppUtils;
import com.velsavex.corephoto.surface.overlay.FBOOverlay;
import com.velsavex.corephoto.surface.util.OpenGLUtils;

/**
 *
 * Frame buffer object part overlay model
 *
 */
public class PartFOverlay extends FBOOverlay {
    // flag so the original ratio and position are computed only once
    private boolean isComputed;

    public PartFOverlay(String imagePath, int displayWidth, int displayHeight, int textureId) {
        super(imagePath, 0, displayWidth, displayHeight, textureId, 2);
    }

    @Override
    public void load() {
        if (imagePath != null && !"".equals(imagePath)) {
            Bitmap bitmap = null;
            // 0: image file, 1: asset
            if (imgSrc == 0) {
                // File images are requested at half the display size, for example 540x960 for a
                // 1080x1920 display. Asset images are read as stored.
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

    @Override
    protected void computeOriginalRatio() {
        if (!isComputed) {
            widthRatio = imageWidth / displayWidth;
            heightRatio = imageHeight / displayHeight;

            // The scale makes the drawn width one third of the display, so a 1080 display and a
            // 540-wide image give 0.667. The centre lands within ±80% of half the display, which
            // is ±432 for width 1080.
            scaleX = scaleY = displayWidth / 3.0f / imageWidth;

            angle = (float) (0.25 * Math.random() - 0.125);

            centerX = (float) ((1.6 * Math.random() - 0.8) * displayWidth / 2.0);
            centerY = (float) ((1.6 * Math.random() - 0.8) * displayHeight / 2.0);

            isComputed = true;
        }
    }
}
