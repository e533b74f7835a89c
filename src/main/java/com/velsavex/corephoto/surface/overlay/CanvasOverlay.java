package com.velsavex.corephoto.surface.overlay;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.velsavex.corephoto.surface.util.OpenGLUtils;

/**
 * An image drawn with a Canvas on its background colour into its own texture, shown at its pixel
 * size: the base of texts and stickers. A change is drawn again at the next draw.
 */
public abstract class CanvasOverlay extends OpenGLOverlay {
    protected int bgColor;
    private int textureName;
    protected boolean dirty;

    protected CanvasOverlay(String imagePath, int displayWidth, int displayHeight, int textureId) {
        super(imagePath, displayWidth, displayHeight, textureId);
    }

    /**
     * The image on the background colour, in a new bitmap. Runs on the GL thread.
     */
    protected abstract Bitmap drawBitmap();

    /**
     * A new GL context has no texture of this overlay yet.
     */
    @Override
    public void initOpenGL() {
        textureName = 0;
        dirty = true;
        super.initOpenGL();
    }

    /**
     * Draws the image into a new texture and takes its size. Runs on the GL thread.
     */
    @Override
    public void load() {
        Bitmap bitmap = drawBitmap();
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
