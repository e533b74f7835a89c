/*
 * Two quads meet on the main diagonal, sharing the edge from (0.3,0.3) to (0.8,0.8); one reaches
 * the top and right borders, the other the left and bottom borders.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D223 extends AbstractCurve{

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[2];
        float[] xValues = {0.5F, 1.0F, 0.8F, 0.3F};
        float[] yValues = {0.0F, 0.5F, 0.8F, 0.3F};
        paths[0] = drawPath(xValues, yValues);

        xValues = new float[] {0.0F, 0.3F, 0.8F, 0.5F};
        yValues = new float[] {0.5F, 0.3F, 0.8F, 1};
        paths[1] = drawPath(xValues, yValues);
    }

}
