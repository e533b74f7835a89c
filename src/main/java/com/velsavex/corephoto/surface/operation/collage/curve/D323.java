/*
 * Three half-width quads are staggered down the height as right, left, right. Each slanted edge
 * changes y by 0.2 across half the width, and the two right pieces share the edge from (0.5,0.6)
 * to (1,0.4).
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D323 extends AbstractCurve{

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[3];
        float[] xValues = {0.5F, 1.0F, 1.0F, 0.5F};
        float[] yValues = {0.2F, 0, 0.4F, 0.6F};
        paths[0] = drawPath(xValues, yValues);

        xValues = new float[] {0, 0.5F, 0.5F, 0};
        yValues = new float[] {0.2F, 0.4F, 0.8F, 0.6F};
        paths[1] = drawPath(xValues, yValues);

        xValues = new float[] {0.5F, 1.0F, 1.0F, 0.5F};
        yValues = new float[] {0.6F, 0.4F, 0.8F, 1};
        paths[2] = drawPath(xValues, yValues);
    }

}
