/*
 * Splits the image into four regions that meet at the centre: top, left, bottom and right. Each
 * region is closed by two quadratic curves from the centre to adjacent corners and one image edge.
 * Each curve is shared by two neighbouring regions through a common control point, which keeps the
 * tiling seamless. The control points here lie on the left and right edges.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C464 extends AbstractCurve {
    @Override
    public void initPaths(int imageWidth, int imageHeight) {
        super.initPaths(imageWidth,imageHeight);
        // Gives control points (1.0,0.4), (0.0,0.4), (0.0,0.6) and (1.0,0.6). For a 1000x800
        // image, ctrl0 maps to (1000,320).
        float deltaXCtrl = 0.5f, deltaYCtrl = 0.1f;
        float ctrl0x = 0.5f + deltaXCtrl, ctrl0y = 0.5f - deltaYCtrl;
        float ctrl1x = 0.5f - deltaXCtrl, ctrl1y = 0.5f - deltaYCtrl;
        float ctrl2x = 0.5f - deltaXCtrl, ctrl2y = 0.5f + deltaYCtrl;
        float ctrl3x = 0.5f + deltaXCtrl, ctrl3y = 0.5f + deltaYCtrl;

        // Assigned after the super call, so it replaces whatever the base class left in paths.
        paths = new Path[4];
        Path p0 = new Path();
        p0.moveTo(0.5f * imageWidth, 0.5f * imageHeight);
        p0.quadTo(ctrl0x * imageWidth, ctrl0y * imageHeight, 1.0f * imageWidth, 0.0f * imageHeight);
        p0.lineTo(0.0f, 0.0f);
        p0.quadTo(ctrl1x * imageWidth, ctrl1y * imageHeight, 0.5f * imageWidth, 0.5f * imageHeight);
        p0.close();
        paths[0] = p0;
        Path p1 = new Path();
        p1.moveTo(0.5f * imageWidth, 0.5f * imageHeight);
        p1.quadTo(ctrl1x * imageWidth, ctrl1y * imageHeight, 0.0f * imageWidth, 0.0f * imageHeight);
        p1.lineTo(0.0f * imageWidth, 1.0f * imageHeight);
        p1.quadTo(ctrl2x * imageWidth, ctrl2y * imageHeight, 0.5f * imageWidth, 0.5f * imageHeight);
        p1.close();
        paths[1] = p1;
        Path p2 = new Path();
        p2.moveTo(0.5f * imageWidth, 0.5f * imageHeight);
        p2.quadTo(ctrl2x * imageWidth, ctrl2y * imageHeight, 0.0f * imageWidth, 1.0f * imageHeight);
        p2.lineTo(1.0f * imageWidth, 1.0f * imageHeight);
        p2.quadTo(ctrl3x * imageWidth, ctrl3y * imageHeight, 0.5f * imageWidth, 0.5f * imageHeight);
        p2.close();
        paths[2] = p2;
        Path p3 = new Path();
        p3.moveTo(0.5f * imageWidth, 0.5f * imageHeight);
        p3.quadTo(ctrl3x * imageWidth, ctrl3y * imageHeight, 1.0f * imageWidth, 1.0f * imageHeight);
        p3.lineTo(1.0f * imageWidth, 0.0f * imageHeight);
        p3.quadTo(ctrl0x * imageWidth, ctrl0y * imageHeight, 0.5f * imageWidth, 0.5f * imageHeight);
        p3.close();
        paths[3] = p3;
    }
}
