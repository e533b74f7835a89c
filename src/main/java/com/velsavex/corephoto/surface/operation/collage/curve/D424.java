/*
 * Flips D423 vertically with the index order reversed: the strips run left, right, left, right and
 * touch the next strip at points on x=0.5 at y 0.3, 0.5 and 0.7. Left strips' y drops by 0.1
 * toward x=0.5, and right strips' y grows by 0.1 toward x=1.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D424 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[4];
        float[] xValues = {0.0F, 0.5F, 0.5F, 0.0F};
        float[] yValues = {0.2F, 0.1F, 0.3F, 0.4F};
        paths[0] = drawPath(xValues, yValues);

        xValues = new float[] {0.5F, 1.0F, 1.0F, 0.5F};
        yValues = new float[] {0.3F, 0.4F, 0.6F, 0.5F};
        paths[1] = drawPath(xValues, yValues);

        xValues = new float[] {0.0F, 0.5F, 0.5F, 0.0F};
        yValues = new float[] {0.6F, 0.5F, 0.7F, 0.8F};
        paths[2] = drawPath(xValues, yValues);

        xValues = new float[] {0.5F, 1.0F, 1.0F, 0.5F};
        yValues = new float[] {0.7F, 0.8F, 1, 0.9F};
        paths[3] = drawPath(xValues, yValues);
    }

}
