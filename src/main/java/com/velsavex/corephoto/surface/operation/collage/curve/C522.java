/*
 * Splits the image into four regions that meet at the centre, bounded by pinwheel-shaped curves to
 * the corners, with a square at index 4 over the middle. Neighbouring regions share each curve
 * through a common control point, so they tile the image. drawBorder strokes one piece and then
 * faintly fills the square.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C522 extends AbstractCurve {
    @Override
    public void initPaths(int imageWidth, int imageHeight) {
        super.initPaths(imageWidth,imageHeight);
        // Each control point is the previous one turned 90 degrees about the centre. For example,
        // ctrl0's offset (0.4,-0.1) becomes (-0.1,-0.4), which gives ctrl1 at (0.4,0.1). For a
        // 1000x800 image, ctrl0 is (900,320).
        float ctrl0x = 0.9f, ctrl0y = 0.4f;
        float ctrl1x = 0.4f, ctrl1y = 0.1f;
        float ctrl2x = 0.1f, ctrl2y = 0.6f;
        float ctrl3x = 0.6f, ctrl3y = 0.9f;

        paths = new Path[5];
        Path p0 = new Path();
        p0.moveTo(0.5f * imageWidth, 0.5f * imageHeight);
        p0.quadTo(ctrl0x * imageWidth, ctrl0y * imageHeight, 1.0f * imageWidth, 0.0f * imageHeight);
        p0.lineTo(0.0f, 0.0f);
        p0.quadTo(ctrl1x * imageWidth, ctrl1y * imageHeight, 0.5f * imageWidth, 0.5f * imageHeight);
        p0.close();
        paths[0] = p0;
        Path p1 = new Path();
        p1.moveTo(0.5f * imageWidth, 0.5f * imageHeight);
        p1.quadTo(ctrl1x * imageWidth, ctrl1y * imageHeight, 0.0f * imageWidth, 0.0f * imageHeight);
        p1.lineTo(0.0f * imageWidth, 1.0f * imageHeight);
        p1.quadTo(ctrl2x * imageWidth, ctrl2y * imageHeight, 0.5f * imageWidth, 0.5f * imageHeight);
        p1.close();
        paths[1] = p1;
        Path p2 = new Path();
        p2.moveTo(0.5f * imageWidth, 0.5f * imageHeight);
        p2.quadTo(ctrl2x * imageWidth, ctrl2y * imageHeight, 0.0f * imageWidth, 1.0f * imageHeight);
        p2.lineTo(1.0f * imageWidth, 1.0f * imageHeight);
        p2.quadTo(ctrl3x * imageWidth, ctrl3y * imageHeight, 0.5f * imageWidth, 0.5f * imageHeight);
        p2.close();
        paths[2] = p2;
        Path p3 = new Path();
        p3.moveTo(0.5f * imageWidth, 0.5f * imageHeight);
        p3.quadTo(ctrl3x * imageWidth, ctrl3y * imageHeight, 1.0f * imageWidth, 1.0f * imageHeight);
        p3.lineTo(1.0f * imageWidth, 0.0f * imageHeight);
        p3.quadTo(ctrl0x * imageWidth, ctrl0y * imageHeight, 0.5f * imageWidth, 0.5f * imageHeight);
        p3.close();
        paths[3] = p3;

        // Square from (0.3,0.3) to (0.7,0.7). It overlaps all four curved regions and is stored
        // last so drawBorder can fill it over any of them.
        float[] xs4 = {0.3f, 0.7f, 0.7f, 0.3f};
        float[] ys4 = {0.3f, 0.3f, 0.7f, 0.7f};
        paths[4] = drawPath(xs4, ys4);
    }

    @Override
    public void drawBorder(Canvas canvas, int paintIndex){
        // Index 4 is included, so it strokes the square's own outline before filling it at alpha 5
        // of 255. The paint stays in fill style at that alpha. Indices from 5 reach the base
        // class, and a negative index throws.
        if(paintIndex <=4){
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
