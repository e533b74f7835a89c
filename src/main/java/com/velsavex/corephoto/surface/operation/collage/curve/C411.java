/*
 * Replaces the parent's paths with four polygons whose corner values run from 0 to 1, once the
 * parent initPaths has run for this size.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C411 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        // Read as x and y lists paired by index, this outline runs (0,0), (0.33,0), (0.66,0.33),
        // (0.33,0.66), (0,0.66).
        paths[0] = drawPath(new float[]{0,0.33f,0.66f,0.33f,0}, new float[]{0,0,0.33f,0.66f,0.66f});
        paths[1] = drawPath(new float[]{0.33f,1,1,0.66f}, new float[]{0,0,0.33f,0.33f});
        paths[2] = drawPath(new float[]{0,0.33f,0.66f,0}, new float[]{0.66f,0.66f,1,1});
        paths[3] = drawPath(new float[]{0.66f,1,1,0.66f,0.33f}, new float[]{0.33f,0.33f,1,1,0.66f});
    }
}
