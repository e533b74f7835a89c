package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C461 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);

        // Control points are fractions of width and height, each the previous one turned 90° about
        // the centre to form a pinwheel: offset (0.4,-0.1) becomes (-0.1,-0.4).
        float ctx1 = 0.9f;
        float cty1 = 0.4f;
        float ctx2 = 0.4f;
        float cty2 = 0.1f;
        float ctx3 = 0.1f;
        float cty3 = 0.6f;
        float ctx4 = 0.6f;
        float cty4 = 0.9f;

        // draw the quad Path
        paths = new Path[4];
        // Each centre-to-corner curve is shared by two neighbours and traced once in each
        // direction with the same control point, so both borders coincide; change ctxN/ctyN rather
        // than a single quadTo.
        Path qdPath1 = new Path();
        qdPath1.moveTo(0.5f * width, 0.5f * height);//start point
        // At 1000x800, ctx1/cty1 maps to (900, 320).
        qdPath1.quadTo(ctx1 * width, cty1 * height, 1f * width, 0f * height);//control point and anchor point
        qdPath1.lineTo(0, 0);
        qdPath1.quadTo(ctx2 * width, cty2 * height,  0.5f * width, 0.5f * height);//control point and anchor point

        qdPath1.close();
        paths[0] = qdPath1;

        Path qdPath2 = new Path();
        qdPath2.moveTo(0.5f * width, 0.5f * height);//start point
        qdPath2.quadTo(ctx2 * width, cty2 * height, 0f * width, 0f * height);//control point and anchor point
        qdPath2.lineTo(0f * width, 1f * height);
        qdPath2.quadTo(ctx3 * width, cty3 * height, 0.5f * width, 0.5f * height);//control point and anchor point

        qdPath2.close();
        paths[1] = qdPath2;

        Path qdPath3 = new Path();
        qdPath3.moveTo(0.5f * width, 0.5f * height);//start point
        qdPath3.quadTo(ctx3 * width, cty3 * height, 0f * width, 1f * height);//control point and anchor point
        qdPath3.lineTo(1f * width, 1f * height);
        qdPath3.quadTo(ctx4 * width, cty4 * height, 0.5f * width, 0.5f * height);//control point and anchor point
        qdPath3.close();
        paths[2] = qdPath3;

        Path qdPath4 = new Path();
        qdPath4.moveTo(0.5f * width, 0.5f * height);//start point
        qdPath4.quadTo(ctx4 * width, cty4 * height, 1f * width, 1f * height);//control point and anchor point
        qdPath4.lineTo(1f * width, 0f * height);
        qdPath4.quadTo(ctx1 * width, cty1 * height, 0.5f * width, 0.5f * height);//control point and anchor point
        qdPath4.close();
        paths[3] = qdPath4;
    }
}
