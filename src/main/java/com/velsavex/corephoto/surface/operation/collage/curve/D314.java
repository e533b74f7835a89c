/*
 * Flips D313 vertically: three columns whose seam at x=0.333 spans y 0.2..1 and whose seam at
 * x=0.666 spans y 0..0.8.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D314 extends AbstractCurve{

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        float padding = 0.2f;
        paths = new Path[3];

        /**** Down - Top ****/
        float[] x = {0.0F,0.333F,0.333F,0.0F};
        // The left side spans 0..0.8 and the right side spans padding..1, which equals column 1's
        // left side.
        float[] y = {0.0F, padding, 1, 1 - padding};
        paths[0] = drawPath(x,y);

        x = new float[]{0.333F,0.666F,0.666F,0.333F};
        y = new float[]{padding ,0.0F,1 - padding,1.0F};
        paths[1] = drawPath(x,y);

        x = new float[]{0.666F,1.0F,1.0F,0.666F};
        y = new float[]{0.0F, padding, 1, 1 - padding};
        paths[2] = drawPath(x,y);
    }

}
