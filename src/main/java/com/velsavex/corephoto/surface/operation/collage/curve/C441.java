/*
 * Builds four four-cornered paths that all meet at the centre (0.5,0.5), after the parent
 * initPaths for this size.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C441 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        // Runs (0,0), (0.3,0), (0.5,0.5), (0,0.7); the other three repeat these corners turned by
        // quarter turns about the centre.
        paths[0] = drawPath(new float[]{0,0.3f,0.5f,0}, new float[]{0,0,0.5f,0.7f});
        paths[1] = drawPath(new float[]{0.3f,1,1,0.5f}, new float[]{0,0,0.3f,0.5f});
        paths[2] = drawPath(new float[]{0,0.5f,0.7f,0}, new float[]{0.7f,0.5f,1,1});
        paths[3] = drawPath(new float[]{0.5f,1,1,0.7f}, new float[]{0.5f,0.3f,1,1});
    }
}
