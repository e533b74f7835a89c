/*
 * Splits the area at y=0.6 into a top rectangle over x 0.2 to 1 and a bottom parallelogram whose
 * top edge is exactly that rectangle's bottom edge.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D221 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[2];
        float[] xValues = {0.2F,1,1,0.2F};
        float[] yValues = {0,0,0.6F,0.6F};
        paths[0] = drawPath(xValues, yValues);

        xValues = new float[]{0.2F, 1, 0.8F, 0};
        yValues = new float[]{0.6F, 0.6F, 1, 1};
        paths[1] = drawPath(xValues, yValues);
    }

}
