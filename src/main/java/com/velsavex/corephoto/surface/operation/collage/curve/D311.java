/*
 * Three horizontal bands, each about a third tall, alternate their lean so that each band shares a
 * full-length seam edge with the next, forming a zigzag.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D311 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        // Horizontal offset of each slanted side: with 0.2, edges run either from x 0 to 0.8 or
        // from 0.2 to 1.
        float padding = 0.2f;

        paths = new Path[3];

        /**** Left - Right ****/
        float[] xValues = {0,1-padding,1,padding};
        float[] yValues = {0,0,0.333F,0.333F};
        paths[0] = drawPath(xValues,yValues);

        xValues = new float[]{padding, 1, 1 - padding, 0};
        yValues = new float[]{0.333F, 0.333F, 0.666F, 0.666F};
        paths[1] = drawPath(xValues,yValues);

        xValues = new float[]{0, 1-padding, 1, padding};
        yValues = new float[]{0.666F, 0.666F, 1, 1};
        paths[2] = drawPath(xValues,yValues);
    }

}
