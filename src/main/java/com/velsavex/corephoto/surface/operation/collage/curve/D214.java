/*
 * Mirrors D213 across x=0.5: the top quad leans left, the bottom leans right, and they share the
 * edge y=0.5 from x=0 to 0.8.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D214 extends AbstractCurve{

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w,h);
        // Assigned after super.initPaths returns, so anything that call left in paths is replaced.
        paths = new Path[2];

        /**** Right - Left ****/
        float[] xValues = {0.2F,1,0.8F,0};
        float[] yValues = {0,0,0.5F,0.5F};
        paths[0] = drawPath(xValues,yValues);

        xValues = new float[]{0, 0.8F, 1, 0.2F};
        yValues = new float[]{0.5F, 0.5F, 1, 1};
        paths[1] = drawPath(xValues,yValues);
    }

}
