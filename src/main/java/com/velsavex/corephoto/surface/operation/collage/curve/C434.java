/*
 * Alternates squares of size 0.48 in slots 0 and 2 with circles of radius 0.49 centred on corners
 * (1,0) and (0,1) in slots 1 and 3.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C434 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        paths[0] = drawSquare(0, 0, 0.48f);
        paths[1] = drawCircle(1, 0, 0.49f);
        paths[2] = drawSquare(0.51f, 0.51f, 0.48f);
        paths[3] = drawCircle(0, 1, 0.49f);
    }
}
