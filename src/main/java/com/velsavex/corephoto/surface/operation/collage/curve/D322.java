/*
 * Flips D321 vertically: two slanted pieces from the top corners meet the segment y=0.5 from x=0.3
 * to 0.7, above a bottom-centre rectangle. Here the rectangle comes last in the index order.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D322 extends AbstractCurve{

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[3];
        float[] xValues = {0.0F, 0.4F, 0.7F, 0.3F};
        float[] yValues = {0.0F, 0.0F, 0.5F, 0.5F};
        paths[0] = drawPath(xValues, yValues);

        xValues = new float[] {0.6F, 1, 0.7F, 0.3F};
        yValues = new float[] {0, 0, 0.5F, 0.5F};
        paths[1] = drawPath(xValues, yValues);

        xValues = new float[] {0.3F, 0.7F, 0.7F, 0.3F};
        yValues = new float[] {0.5F, 0.5F, 1, 1};
        paths[2] = drawPath(xValues, yValues);
    }

}
