/*
 * One seven-point star centred in the canvas, outer radius 0.5 and inner 0.3 of width.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C123 extends AbstractCurve {
	@Override
	public void initPaths(int w, int h) {
		super.initPaths(w, h);
		paths = new Path[1];
		paths[0] = drawStar(0.5f, 0.5f, 0.5f, 0.3f, 7);
		
	}
}
