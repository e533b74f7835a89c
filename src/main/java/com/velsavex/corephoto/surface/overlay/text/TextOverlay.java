package com.velsavex.corephoto.surface.overlay.text;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLES20;

import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.surface.overlay.OpenGLOverlay;
import com.velsavex.corephoto.surface.util.OpenGLUtils;

/**
 * A line of text drawn with a Canvas on its background colour into its own texture, shown at its
 * pixel size. A change of text, colour or font is drawn again at the next draw.
 */
public class TextOverlay extends OpenGLOverlay {
    private final AssetManager assets;
    private final int maxSize;
    private String text;
    private int textColor, bgColor;
    private String fontName;
    private int textureName;
    private boolean dirty;

    /**
     * @param maxSize the largest texture side, 0 for no limit
     */
    TextOverlay(AssetManager assets, String text, int textureId, int displayWidth, int displayHeight, int maxSize) {
        super("", displayWidth, displayHeight, textureId);
        this.assets = assets;
        this.text = text;
        this.maxSize = maxSize;
    }

    /**
     * A new GL context has no texture of this text yet.
     */
    @Override
    public void initOpenGL() {
        textureName = 0;
        dirty = true;
        super.initOpenGL();
    }

    /**
     * Draws the text into a new texture and takes its size. Runs on the GL thread.
     */
    @Override
    public void load() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(AppConstants.DEFAULT_TEXT_SIZE);
        paint.setColor(textColor);
        if (fontName != null) {
            paint.setTypeface(Typeface.createFromAsset(assets, AppConstants.FOLDER_FONT + "/" + fontName));
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        int pad = AppConstants.DEFAULT_TEXT_PADDING;
        float w = paint.measureText(text) + 2 * pad, h = fm.descent - fm.ascent + 2 * pad;
        float f = maxSize > 0 ? Math.min(1f, maxSize / Math.max(w, h)) : 1f;
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(w * f), (int) Math.ceil(h * f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(f, f);
        canvas.drawColor(bgColor);
        canvas.drawText(text, pad, pad - fm.ascent, paint);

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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        dirty = true;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        dirty = true;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        dirty = true;
    }

    /**
     * @param fontName a file in the fonts asset folder, drawn at the next load
     */
    public void setFontName(String fontName) {
        this.fontName = fontName;
    }
}
