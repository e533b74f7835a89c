package com.velsavex.corephoto.surface.operation.font;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.surface.operation.IOperation;

/**
 * A font file in the fonts asset folder. It has no thumbnail asset: getThumb draws a sample in the
 * font itself, and it adds no shader code.
 */
public class Font implements IOperation {
    private String fontName;
    private Context context;

    public Font(String fontName, Context context) {
        this.fontName = fontName;
        this.context = context;
    }

    /**
     * The file name inside the fonts asset folder.
     */
    public String getFontName() {
        return fontName;
    }

    public String getName() {
        return fontName;
    }

    public String getThumbPath() {
        return null;
    }

    public Bitmap getThumb() {
        Bitmap bm = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(), AppConstants.FOLDER_FONT + "/" + fontName));
        paint.setTextSize(60);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(3, 1, 1, Color.BLACK);
        new Canvas(bm).drawText("Aa", 60, 80, paint);
        return bm;
    }

    public String getShaderHeader() {
        return null;
    }

    public String getShaderContent() {
        return null;
    }

    public String[] getTexturePaths() {
        return null;
    }

    public int getStartTextureId() {
        return 0;
    }
}
