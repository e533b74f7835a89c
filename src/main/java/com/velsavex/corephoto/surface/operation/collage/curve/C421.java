/*
 * Builds two triangles and two four-cornered paths on 0 to 1 coordinates after the parent
 * initPaths for this size.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C421 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        paths[0] = drawPath(new float[]{0,0.5f,0.5f,0}, new float[]{0,0.4f,0.6f,1});
        // Three pairs give a triangle (0,0), (1,0), (0.5,0.4) whose tip meets paths[0] at
        // (0.5,0.4).
        paths[1] = drawPath(new float[]{0,1,0.5f}, new float[]{0,0,0.4f});
        paths[2] = drawPath(new float[]{1,1,0.5f,0.5f}, new float[]{0,1,0.6f,0.4f});
        paths[3] = drawPath(new float[]{0.5f,1,0}, new float[]{0.6f,1,1});
    }
}
