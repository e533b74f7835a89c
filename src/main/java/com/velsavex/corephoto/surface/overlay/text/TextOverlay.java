package com.velsavex.corephoto.surface.overlay.text;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.surface.overlay.CanvasOverlay;

/**
 * A line of text drawn with a Canvas on its background colour into its own texture, shown at its
 * pixel size. A change of text, colour or font is drawn again at the next draw.
 */
public class TextOverlay extends CanvasOverlay {
    private final AssetManager assets;
    private final int maxSize;
    private String text;
    private int textColor;
    private String fontName;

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
     * The text in its colour and font, scaled down to maxSize.
     */
    @Override
    protected Bitmap drawBitmap() {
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
        return bitmap;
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

    /**
     * @param fontName a file in the fonts asset folder, drawn at the next load
     */
    public void setFontName(String fontName) {
        this.fontName = fontName;
    }
}
