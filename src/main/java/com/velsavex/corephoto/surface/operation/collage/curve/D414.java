/*
 * Flips D413 vertically: four quarter-width columns whose seams at x=0.25 and x=0.75 span y
 * 0..0.8, while the seam at x=0.5 spans 0.2..1.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D414 extends AbstractCurve{

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        // Vertical offset between a column's two sides; changing it moves every seam end together.
        float padding = 0.2f;

        paths = new Path[4];

        /**** Down - Top ****/
        float[] x = {0.0F,0.25F,0.25F,0.0F};
        float[] y = {padding ,0.0F,1 - padding,1};
        paths[0] = drawPath(x,y);

        x = new float[]{0.25F,0.5F,0.5F,0.25F};
        y = new float[]{0.0F, padding, 1, 1 - padding};
        paths[1] = drawPath(x,y);

        x = new float[]{0.5F,0.75F,0.75F,0.5F};
        y = new float[]{padding ,0.0F,1 - padding,1};
        paths[2] = drawPath(x,y);

        x = new float[]{0.75F,1.0F,1.0F,0.75F};
        y = new float[]{0.0F, padding, 1, 1 - padding};
        paths[3] = drawPath(x,y);
    }

}
