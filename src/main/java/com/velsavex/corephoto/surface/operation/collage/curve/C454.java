/*
 * Places four stars centred on the quarter points, passing 0.25, 0.15 and a count of 12, once the
 * parent initPaths has run for this size.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C454 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        paths[0] = drawStar(0.25f,0.25f, 0.25f , 0.15f, 12);
        paths[1] = drawStar(0.25f,0.75f, 0.25f , 0.15f, 12);
        paths[2] = drawStar(0.75f,0.25f, 0.25f , 0.15f, 12);
        paths[3] = drawStar(0.75f,0.75f, 0.25f , 0.15f, 12);
    }
}
