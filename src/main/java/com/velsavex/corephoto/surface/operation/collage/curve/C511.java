/*
 * Cuts the image into four triangles that meet at the centre, and keeps a circle at index 4 that
 * is painted over whichever triangle's border is drawn.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C511 extends AbstractCurve {

    @Override
    public void initPaths(int imageWidth, int imageHeight) {
        super.initPaths(imageWidth,imageHeight);
        paths = new Path[5];

        // The arrays are read as paired x and y fractions, so this triangle runs (0,0), (0.5,0.5),
        // (0,1), which is the left quarter.
        float[] xs = {0.0f, 0.5f, 0.0f};
        float[] ys = {0.0f, 0.5f, 1.0f};
        paths[0] = drawPath(xs, ys);

        float[] xs1 = {0.0f, 0.5f, 1.0f};
        float[] ys1 = {0.0f, 0.5f, 0.0f};
        paths[1] = drawPath(xs1, ys1);

        float[] xs2 = {0.5f, 1.0f, 1.0f};
        float[] ys2 = {0.5f, 0.0f, 1.0f};
        paths[2] = drawPath(xs2, ys2);

        float[] xs3 = {0.5f, 1.0f, 0.0f};
        float[] ys3 = {0.5f, 1.0f, 1.0f};
        paths[3] = drawPath(xs3, ys3);

        paths[4] = drawCircle(0.5f, 0.5f, 0.25f);
    }

    @Override
    public void drawBorder(Canvas canvas, int paintIndex){
        // For indices 0 to 3, strokes that triangle, then fills the circle at alpha 5 of 255,
        // which is nearly transparent. The shared paint is left in fill style at alpha 5. Index 4
        // and above use the base behaviour, and a negative index throws on the array access.
        if(paintIndex <=3){
            Path p1 = paths[paintIndex];
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(BORDER_MASK_WIDTH);
            paint.setAlpha(BORDER_MASK_VALUE);
            canvas.drawPath(p1, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(5);
            canvas.drawPath(paths[4], paint);
        }else{
            super.drawBorder(canvas, paintIndex);
        }
    }
}
