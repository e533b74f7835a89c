/*
 * Three vertical columns, each about a third wide, span 0.8 of the height on each side. Each side
 * is shifted by padding against the other, alternating from column to column, so neighbours share
 * their seams.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D313 extends AbstractCurve{

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        float padding = 0.2F;
        paths = new Path[3];

        /**** Top - down ****/
        float[] x = {0.0F,0.333F,0.333F,0.0F};
        // The left side spans y 0.2..1 and the right side spans 0..0.8; column 1 matches the right
        // side at x=0.333.
        float[] y = {padding ,0.0F,1 - padding,1.0F};
        paths[0] = drawPath(x,y);

        x = new float[]{0.333F,0.666F,0.666F,0.333F};
        y = new float[]{0.0F,padding,1.0F,1 - padding};
        paths[1] = drawPath(x,y);

        x = new float[]{0.666F,1.0F,1.0F,0.666F};
        y = new float[]{padding ,0.0F,1 - padding,1.0F};
        paths[2] = drawPath(x,y);
    }

}
