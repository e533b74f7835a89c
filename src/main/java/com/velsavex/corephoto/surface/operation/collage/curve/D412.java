/*
 * Mirrors D411 across x=0.5: four quarter-height bands lean left first and then alternate, with
 * matching seam edges at y=0.25, 0.5 and 0.75.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D412 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w,h);
        float padding = 0.2f;

        paths = new Path[4];

        /**** Right - Left ****/
        float[] x = {padding,1,1 - padding,0};
        float[] y = {0,0,0.25F,0.25F};
        paths[0] = drawPath(x,y);

        x = new float[]{0, 1-padding, 1, padding};
        y = new float[]{0.25F, 0.25F, 0.5F, 0.5F};
        paths[1] = drawPath(x,y);

        x = new float[]{padding, 1, 1 - padding, 0};
        y = new float[]{0.5F, 0.5F, 0.75F, 0.75F};
        paths[2] = drawPath(x,y);

        x = new float[]{0, 1-padding, 1, padding};
        y = new float[]{0.75F, 0.75F, 1, 1};
        paths[3] = drawPath(x,y);
    }

}
