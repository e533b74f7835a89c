/*
 * Mirrors D323 across x=0.5: left, right, left pieces, with the two left pieces sharing the edge
 * from (0,0.4) to (0.5,0.6); the right piece's left side spans y 0.4 to 0.8.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D324 extends AbstractCurve{

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[3];
        float[] xValues = {0, 0.5F, 0.5F, 0.0F};
        float[] yValues = {0.0F, 0.2F, 0.6F, 0.4F};
        paths[0] = drawPath(xValues, yValues);

        xValues = new float[] {0.5F, 1, 1, 0.5F};
        yValues = new float[] {0.4F, 0.2F, 0.6F, 0.8F};
        paths[1] = drawPath(xValues, yValues);

        xValues = new float[] {0, 0.5F, 0.5F, 0.0F};
        yValues = new float[] {0.4F, 0.6F, 1.0F, 0.8F};
        paths[2] = drawPath(xValues, yValues);
    }

}
