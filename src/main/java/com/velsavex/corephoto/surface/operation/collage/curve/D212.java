/*
 * Splits the image into two four-sided pieces that share a vertical divider at half width, from
 * (0.5,0) to (0.5,0.8). The outer corners are offset, so the top and bottom edges slant.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D212 extends AbstractCurve {

    @Override
    public void initPaths(int imageWidth, int imageHeight) {
        super.initPaths(imageWidth,imageHeight);
        paths = new Path[2];

        float[] xs1 = {0.0f, 0.5f, 0.5f, 0.0f};
        float[] ys1 = {0.2f, 0.0f, 0.8f, 1.0f};
        paths[0] = drawPath(xs1, ys1);
        float[] xs2 = {0.5f, 1.0f, 1.0f, 0.5f};
        float[] ys2 = {0.0f, 0.2f, 1.0f, 0.8f};
        paths[1] = drawPath(xs2, ys2);
    }
}
