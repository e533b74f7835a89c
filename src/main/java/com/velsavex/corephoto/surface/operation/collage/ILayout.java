/*
 * Extends the operation contract with layout parts: part count, per-part viewport, border width,
 * thumbnail drawing, and a current or hit-tested part index.
 */
package com.velsavex.corephoto.surface.operation.collage;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.velsavex.corephoto.surface.operation.IOperation;

public interface ILayout extends IOperation {

    /**
     * Hides IOperation.THUMB_PATH with a subfolder path for layout thumbnails.
     */
    public static final String THUMB_PATH = "thumbs/splits/";
    public static final int THUMB_BORDER_COLOR = 0xFF009BD9;
    public static final int THUMB_BORDER_WIDTH = 5;

    void updateParts();
    int getPartCount();
    RectF getViewPort(int idx);
    void setBorderWidth(float bw);
    void drawThumb(Canvas canvas,int w,int h);
    int getIndex();
    void setIndex(int index);
    int getIndex(float x,float y);
}
