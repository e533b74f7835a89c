/*
 * Two chevron-shaped pairs of half-width quads sit one above the other, and every quad is 0.3 tall
 * at each x. The upper pair meets on x=0.5 over y 0.3..0.6 and the lower pair over 0.7..1, leaving
 * a constant 0.1 gap.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D421 extends AbstractCurve{

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[4];

        float[] x = {0,0.5F,0.5F,0};
        float[] y = new float[] {0, 0.3F, 0.6F, 0.3F};
        paths[0] = drawPath(x,y);

        x = new float[] {0.5F, 1, 1, 0.5F};
        y = new float[] {0.3F, 0, 0.3F, 0.6F};
        paths[1] = drawPath(x, y);

        // Indexes run clockwise: top-left, top-right, bottom-right, bottom-left.
        x = new float[] {0.5F, 1, 1, 0.5F};
        y = new float[] {0.7F, 0.4F, 0.7F, 1};
        paths[2] = drawPath(x, y);

        x = new float[] {0, 0.5F, 0.5F, 0};
        y = new float[] {0.4F, 0.7F, 1, 0.7F};
        paths[3] = drawPath(x, y);
    }
}
