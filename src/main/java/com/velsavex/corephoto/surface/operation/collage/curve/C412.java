/*
 * Sets up four polygon paths over the 0 to 1 range once the parent initPaths has run for this
 * width and height.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C412 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        paths[0] = drawPath(new float[]{0,0.66f,0.33f,0}, new float[]{0,0,0.33f,0.33f});
        // Five pairs give a pentagon through (0.66,0), (1,0), (1,0.66), (0.66,0.66) and
        // (0.33,0.33).
        paths[1] = drawPath(new float[]{0.66f,1,1,0.66f,0.33f}, new float[]{0,0,0.66f,0.66f,0.33f});
        paths[2] = drawPath(new float[]{0,0.33f,0.66f,0.33f,0}, new float[]{0.33f,0.33f,0.66f,1,1});
        paths[3] = drawPath(new float[]{0.66f,1,1,0.33f}, new float[]{0.66f,0.66f,1,1});
    }
}
