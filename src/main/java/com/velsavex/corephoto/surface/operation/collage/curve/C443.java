/*
 * Builds two pentagons and two squares from fractional corners after the parent initPaths for the
 * given size.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C443 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        // Pentagon (0,0), (0.6,0), (0.6,0.4), (0.4,0.6), (0,0.6), whose diagonal cut is the same
        // edge that paths[3] closes on.
        paths[0] = drawPath(new float[]{0,0.6f,0.6f,0.4f,0}, new float[]{0,0,0.4f,0.6f,0.6f});
        paths[1] = drawPath(new float[]{0.6f,1,1,0.6f}, new float[]{0,0,0.4f,0.4f});
        paths[2] = drawPath(new float[]{0,0.4f,0.4f,0}, new float[]{0.6f,0.6f,1,1});
        paths[3] = drawPath(new float[]{0.6f,1,1,0.4f,0.4f}, new float[]{0.4f,0.4f,1,1,0.6f});
    }
}
