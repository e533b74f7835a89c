/*
 * Four quarter-width columns have alternately slanted tops and bottoms. The seams match: at x=0.25
 * and x=0.75 both neighbours span y 0.2..1, and at x=0.5 they span 0..0.8.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D413 extends AbstractCurve{

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        // Vertical offset between a column's two sides; each side keeps a length of 1 minus
        // padding.
        float padding = 0.2f;

        paths = new Path[4];

        /**** Top - down ****/
        float[] x = {0.0F,0.25F,0.25F,0.0F};
        float[] y = {0.0F,padding,1.0F,1 - padding};
        paths[0] = drawPath(x,y);

        x = new float[]{0.25F,0.5F,0.5F,0.25F};
        y = new float[]{padding,0.0F,1 - padding,1.0F};
        paths[1] = drawPath(x,y);

        x = new float[]{0.5F,0.75F,0.75F,0.5F};
        y = new float[]{0.0F,padding,1.0F,1 - padding};
        paths[2] = drawPath(x,y);

        x = new float[]{0.75F,1.0F,1.0F,0.75F};
        y = new float[]{padding,0.0F,1 - padding,1.0F};
        paths[3] = drawPath(x,y);
    }

}
