package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C462 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);

        // dw and dh offset all four control points symmetrically from the centre; 0.4 and 0.2 give
        // (0.9,0.3), (0.1,0.3), (0.1,0.7) and (0.9,0.7).
        float dw = 0.4f;
        float dh = 0.2f;
        float ctx1 = 0.5f + dw;
        float cty1 = 0.5f - dh;
        float ctx2 = 0.5f - dw;
        float cty2 = 0.5f - dh;
        float ctx3 = 0.5f - dw;
        float cty3 = 0.5f + dh;
        float ctx4 = 0.5f + dw;
        float cty4 = 0.5f + dh;

        // draw the quad Path
        paths = new Path[4];
        // Each centre-to-corner curve appears in two neighbouring paths with the same control
        // point, once forwards and once backwards, so shared borders coincide.
        Path qdPath1 = new Path();
        qdPath1.moveTo(0.5f * width, 0.5f * height);//start point
        // At 1000x800 the control point is (900, 240) and the anchor is (1000, 0).
        qdPath1.quadTo(ctx1 * width, cty1 * height, 1f * width, 0f * height);//control point and anchor point
        qdPath1.lineTo(0, 0);
        qdPath1.quadTo(ctx2 * width, cty2 * height,  0.5f * width, 0.5f * height);//control point and anchor point

        // close() marks the contour closed, so strokes join at the centre instead of ending in
        // caps.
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
