/*
 * Builds four four-cornered paths from fractional coordinates after the parent initPaths for the
 * given size.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C414 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        paths[0] = drawPath(new float[]{0,0.7f,0.46f,0}, new float[]{0,0,0.6f,0.4f});
        // Runs (0,0.4), (0.46,0.6), (0.3,1), (0,1), sharing the edge from (0,0.4) to (0.46,0.6)
        // with paths[0].
        paths[1] = drawPath(new float[]{0,0.46f,0.3f,0}, new float[]{0.4f,0.6f,1,1});
        paths[2] = drawPath(new float[]{0.7f,1,1,0.54f}, new float[]{0,0,0.6f,0.4f});
        paths[3] = drawPath(new float[]{0.54f,1,1,0.3f}, new float[]{0.4f,0.6f,1,1});
    }
}
