/*
 * Puts circles of radius 0.49 on corners (0,0) and (1,1) in slots 0 and 2, and squares of size
 * 0.48 offset by 0.51 in slots 1 and 3.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C433 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        paths[0] = drawCircle(0, 0, 0.49f);
        paths[1] = drawSquare(0.51f, 0, 0.48f);
        paths[2] = drawCircle(1, 1, 0.49f);
        paths[3] = drawSquare(0, 0.51f, 0.48f);
    }
}
