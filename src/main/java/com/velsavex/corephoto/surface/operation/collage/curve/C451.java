/*
 * Places four stars centred on the quarter points, each built with values 0.25 and 0.15 and a
 * count of 5, after the parent initPaths.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C451 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        paths[0] = drawStar(0.25f,0.25f, 0.25f , 0.15f, 5);
        paths[1] = drawStar(0.25f,0.75f, 0.25f , 0.15f, 5);
        paths[2] = drawStar(0.75f,0.25f, 0.25f , 0.15f, 5);
        paths[3] = drawStar(0.75f,0.75f, 0.25f , 0.15f, 5);
    }
}
