/*
 * Places four circles of radius 0.24 at the quarter points (0.25,0.25) to (0.75,0.75), leaving
 * 0.01 to each edge and 0.02 between neighbours.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C431 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        paths[0] = drawCircle(0.25f, 0.25f, 0.24f);
        paths[1] = drawCircle(0.75f, 0.25f, 0.24f);
        paths[2] = drawCircle(0.25f, 0.75f, 0.24f);
        paths[3] = drawCircle(0.75f, 0.75f, 0.24f);
    }
}
