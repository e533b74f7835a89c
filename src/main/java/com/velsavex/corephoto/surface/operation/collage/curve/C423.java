/*
 * Splits the unit square along the line from (1,0) to (0,1) into two triangles and adds circles of
 * radius 0.5 on those corners, which drawBorder fills when bordering either triangle.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C423 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        paths[0] = drawPath(new float[]{0,1,0}, new float[]{0,0,1});
        paths[1] = drawPath(new float[]{1,1,0}, new float[]{0,1,1});
        paths[2] = drawCircle(1, 0, 0.50f);
        paths[3] = drawCircle(0, 1, 0.50f);
    }

    @Override
    public void drawBorder(Canvas canvas, int i) {
        // The triangle is stroked first, then both circles are filled over it at alpha 3 and then
        // 4; paint is left in FILL at alpha 4.
        if (i == 0 || i == 1) {
            Path path = paths[i];

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(20);
            paint.setAlpha(BORDER_MASK_VALUE);

            canvas.drawPath(path, paint);

            //take two circles
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(3);

            canvas.drawPath(paths[2], paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(4);
            canvas.drawPath(paths[3], paint);

        }else {
            // Circle indexes go to the parent's border drawing.
            super.drawBorder(canvas, i);
        }
    }
}
