/*
 * Builds two three-point and two four-point paths on 0 to 1 coordinates once the parent initPaths
 * has run.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C422 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        paths[0] = drawPath(new float[]{0,1,0.6f,0.4f}, new float[]{0,0,0.5f,0.5f});
        // Triangle (0,0), (0.4,0.5), (0,1) on the left edge; its tip (0.4,0.5) is also a corner of
        // paths[0] and paths[2].
        paths[1] = drawPath(new float[]{0,0.4f,0}, new float[]{0,0.5f,1});
        paths[2] = drawPath(new float[]{0,0.4f,0.6f,1}, new float[]{1,0.5f,0.5f,1});
        paths[3] = drawPath(new float[]{0.6f,1,1}, new float[]{0.5f,0,1});
    }
}
