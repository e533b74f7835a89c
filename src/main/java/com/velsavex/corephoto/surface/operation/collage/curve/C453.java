/*
 * Places four hexagons of size 0.24 centred on the quarter points (0.25,0.25) through (0.75,0.75),
 * after the parent initPaths for this size.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C453 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        paths[0] = drawHexagon(0.25f, 0.25f, 0.24f);
        paths[1] = drawHexagon(0.75f, 0.25f, 0.24f);
        paths[2] = drawHexagon(0.25f, 0.75f, 0.24f);
        paths[3] = drawHexagon(0.75f, 0.75f, 0.24f);
    }
}
