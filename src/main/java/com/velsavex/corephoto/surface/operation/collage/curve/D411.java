/*
 * Four horizontal bands, each a quarter tall, lean alternately right and left, and each shares its
 * seam at y=0.25, 0.5 or 0.75 with the next band.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D411 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        // Offset of each slanted side: with 0.2, band 0 runs x 0..0.8 along its top and 0.2..1
        // along its bottom.
        float padding = 0.2f;

        paths = new Path[4];

        /**** Left - Right ****/
        float[] x = {0,1-padding,1,padding};
        float[] y = {0,0,0.25F,0.25F};
        paths[0] = drawPath(x,y);

        x = new float[]{padding, 1, 1 - padding, 0};
        y = new float[]{0.25F, 0.25F, 0.5F, 0.5F};
        paths[1] = drawPath(x,y);

        x = new float[]{0, 1-padding, 1, padding};
        y = new float[]{0.5F, 0.5F, 0.75F, 0.75F};
        paths[2] = drawPath(x,y);

        x = new float[]{padding, 1, 1 - padding, 0};
        y = new float[]{0.75F, 0.75F, 1, 1};
        paths[3] = drawPath(x,y);
    }

}
