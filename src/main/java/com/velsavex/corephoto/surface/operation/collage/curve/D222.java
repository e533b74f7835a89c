/*
 * Mirrors D221 across x=0.5: a top rectangle over x 0 to 0.8 sits above a parallelogram that
 * shares its bottom edge, so the lower piece leans right.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D222 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[2];
        float[] xValues = {0, 0.8F, 0.8F, 0};
        float[] yValues = {0, 0, 0.6F, 0.6F};
        paths[0] = drawPath(xValues, yValues);

        xValues = new float[] {0, 0.8F, 1, 0.2F};
        yValues = new float[] {0.6F, 0.6F, 1, 1};
        paths[1] = drawPath(xValues, yValues);
    }

}
