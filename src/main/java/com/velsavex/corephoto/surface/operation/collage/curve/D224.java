/*
 * Flips D223 vertically with the two indexes swapped: the quads share the edge from (0.8,0.2) to
 * (0.3,0.7), which lies on the line x+y=1.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D224 extends AbstractCurve{

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[2];
        float[] xValues = {0.0F, 0.5F, 0.8F, 0.3F};
        float[] yValues = {0.5F, 0, 0.2F, 0.7F};
        paths[0] = drawPath(xValues, yValues);

        xValues = new float[] {0.8F, 1.0F, 0.5F, 0.3F};
        yValues = new float[] {0.2F, 0.5F, 1.0F, 0.7F};
        paths[1] = drawPath(xValues, yValues);
    }

}
