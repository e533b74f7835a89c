/*
 * Mirrors D311 across x=0.5: three stacked bands lean left, right, then left, and each shares its
 * seam edge with the next band.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D312 extends AbstractCurve{

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w,h);
        float padding = 0.2f;
        paths = new Path[3];

        /**** Right - Left ****/
        float[] xValues = {padding,1,1 - padding,0};
        // Both sides of each seam use the same 0.333 and 0.666 literals, so changing one value
        // means changing its partner too.
        float[] yValues = {0,0,0.333F,0.333F};
        paths[0] = drawPath(xValues,yValues);

        xValues = new float[]{0, 1-padding, 1, padding};
        yValues = new float[]{0.333F, 0.333F, 0.666F, 0.666F};
        paths[1] = drawPath(xValues,yValues);

        xValues = new float[]{padding, 1, 1 - padding, 0};
        yValues = new float[]{0.666F, 0.666F, 1, 1};
        paths[2] = drawPath(xValues,yValues);
    }

}
