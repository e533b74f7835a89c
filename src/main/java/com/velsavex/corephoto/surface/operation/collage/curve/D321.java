/*
 * Three quads share the segment y=0.5 from x=0.3 to 0.7: a top-centre rectangle lies above it, and
 * two slanted pieces below it fan out to the bottom corners.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D321 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[3];

        // Index 0 is the lower-right piece, which reaches (1,1).
        float[] x = {0.3F, 0.7F, 1, 0.6F};
        float[] y = new float[] {0.5F, 0.5F, 1, 1};
        paths[0] = drawPath(x,y);

        x = new float[] {0.3F, 0.7F, 0.7F, 0.3F};
        y = new float[] {0, 0, 0.5F, 0.5F};
        paths[1] = drawPath(x, y);

        x = new float[] {0.3F, 0.7F, 0.4F, 0};
        y = new float[] {0.5F, 0.5F, 1, 1};
        paths[2] = drawPath(x, y);
    }
}
