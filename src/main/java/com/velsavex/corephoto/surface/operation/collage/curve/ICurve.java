/*
 * Defines collage shapes that build paths for a w-by-h area, draw them, and draw a border for one
 * index.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;

import com.velsavex.corephoto.surface.operation.collage.ILayout;

public interface ICurve extends ILayout {

    int BORDER_MASK_WIDTH = 15 ;
    int BORDER_MASK_VALUE = 10 ;

    void drawPaths(Canvas canvas);

    /**
     * Each implementation shown calls super first and then fills paths.
     */
    void initPaths(int w, int h);

    void drawBorder(Canvas canvas, int index);

}
