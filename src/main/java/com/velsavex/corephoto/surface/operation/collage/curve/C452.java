/*
 * Places four stars centred on the quarter points with values 0.25 and 0.18 and a count of 8,
 * after the parent initPaths for this size.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C452 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        paths[0] = drawStar(0.25f,0.25f, 0.25f , 0.18f, 8);
        paths[1] = drawStar(0.25f,0.75f, 0.25f , 0.18f, 8);
        paths[2] = drawStar(0.75f,0.25f, 0.25f , 0.18f, 8);
        paths[3] = drawStar(0.75f,0.75f, 0.25f , 0.18f, 8);
    }
}
