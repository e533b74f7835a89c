/*
 * Centres four circles of radius 0.49 on the square's corners; neighbours along an edge sit 1
 * apart, so their arcs leave a 0.02 gap.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C432 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        paths[0] = drawCircle(0, 0, 0.49f);
        paths[1] = drawCircle(0, 1, 0.49f);
        paths[2] = drawCircle(1, 0, 0.49f);
        paths[3] = drawCircle(1, 1, 0.49f);
    }
}
