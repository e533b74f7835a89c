/*
 * Four 0.2-tall half-width strips alternate right, left, right, left down the height. Each strip
 * touches the next only at a point on x=0.5, such as (0.5,0.3). Right strips' y drops by 0.1
 * toward x=1, and left strips' y grows by 0.1 toward x=0.5.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D423 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[4];
        float[] xValues = {0.5F, 1.0F, 1.0F, 0.5F};
        float[] yValues = {0.1F, 0, 0.2F, 0.3F};
        paths[0] = drawPath(xValues, yValues);

        xValues = new float[] {0, 0.5F, 0.5F, 0.0F};
        yValues = new float[] {0.2F, 0.3F, 0.5F, 0.4F};
        paths[1] = drawPath(xValues, yValues);

        xValues = new float[] {0.5F, 1.0F, 1.0F, 0.5F};
        yValues = new float[] {0.5F, 0.4F, 0.6F, 0.7F};
        paths[2] = drawPath(xValues, yValues);

        xValues = new float[] {0.0F, 0.5F, 0.5F, 0.0F};
        yValues = new float[] {0.6F, 0.7F, 0.9F, 0.8F};
        paths[3] = drawPath(xValues, yValues);
    }

}
