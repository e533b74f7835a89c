package com.velsavex.corephoto.surface.overlay.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLES20;

import com.velsavex.corephoto.support.AppUtils;
import com.velsavex.corephoto.surface.overlay.OpenGLOverlay;
import com.velsavex.corephoto.surface.util.OpenGLUtils;

/**
 * A sticker image from the assets drawn with a Canvas on its background colour into its own
 * texture, shown at its pixel size. A colour change is drawn again at the next draw.
 */
public class StickerOverlay extends OpenGLOverlay {
    private int bgColor;
    private int textureName;
    private boolean dirty;

    StickerOverlay(String assetPath, int textureId, int displayWidth, int displayHeight) {
        super(assetPath, displayWidth, displayHeight, textureId);
    }

    @Override
    public void initOpenGL() {
        textureName = 0;
        dirty = true;
        super.initOpenGL();
    }

    @Override
    public void load() {
        Bitmap sticker = AppUtils.getInstantce().readAssetBitmap(imagePath);
        Bitmap bitmap = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(bgColor);
        canvas.drawBitmap(sticker, 0, 0, null);
        sticker.recycle();

        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        widthRatio = imageWidth / displayWidth;
        heightRatio = imageHeight / displayHeight;
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureId);
        if (textureName != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureName}, 0);
        }
        textureName = OpenGLUtils.loadTexture(bitmap);
        bitmap.recycle();
        dirty = false;
    }

    @Override
    public void draw() {
        if (dirty) {
            load();
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureId);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureName);
        super.draw();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        dirty = true;
    }
}
