/*
 * Builds four four-cornered paths from fractional coordinates, after the parent initPaths for this
 * size.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C413 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        paths[0] = drawPath(new float[]{0,0.3f,0.46f,0}, new float[]{0,0,0.4f,0.6f});
        // Shares the edge from (0,0.6) to (0.46,0.4) with paths[0], walking the same two corners
        // in reverse order.
        paths[1] = drawPath(new float[]{0,0.46f,0.7f,0}, new float[]{0.6f,0.4f,1,1});
        paths[2] = drawPath(new float[]{0.3f,1,1,0.54f}, new float[]{0,0,0.4f,0.6f});
        paths[3] = drawPath(new float[]{1,1,0.7f,0.54f}, new float[]{0.4f,1,1,0.6f});
    }
}
