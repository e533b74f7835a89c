/*
 * Splits the unit square along the line from (0,0) to (1,1) into two triangles and adds circles of
 * radius 0.5 on those corners, which drawBorder fills when bordering either triangle.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C424 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        paths[0] = drawPath(new float[]{0,1,1}, new float[]{0,0,1});
        paths[1] = drawPath(new float[]{0,1,0}, new float[]{0,1,1});
        paths[2] = drawCircle(0, 0, 0.50f);
        paths[3] = drawCircle(1, 1, 0.50f);
    }

    @Override
    public void drawBorder(Canvas canvas, int i) {
        // For index 0 or 1, the outline is stroked with BORDER_MASK_WIDTH, then both circles are
        // filled over it at alpha 3 and 4, leaving paint in FILL at alpha 4.
        if (i == 0 || i == 1) {
            Path path = paths[i];

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(BORDER_MASK_WIDTH);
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
            // Indexes 2 and 3 use the parent's border drawing.
            super.drawBorder(canvas, i);
        }
    }
}
