/*
 * Builds two slanted quads stacked vertically from coordinates in 0..1: the top one leans right,
 * the bottom one leans back left, and they share the edge y=0.5 from x=0.2 to 1.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D213 extends AbstractCurve{

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[2];

        /**** Left - Right ****/

        float[] xValues = {0,0.8F,1,0.2F};
        float[] yValues = {0,0,0.5F,0.5F};
        paths[0] = drawPath(xValues,yValues);

        xValues = new float[]{0.2F, 1, 0.8F, 0};
        yValues = new float[]{0.5F, 0.5F, 1, 1};
        paths[1] = drawPath(xValues,yValues);
    }
}
