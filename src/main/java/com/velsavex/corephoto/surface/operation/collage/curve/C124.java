/*
 * One seven-point star centred in the canvas, outer radius 0.5 and inner 0.4 of width.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C124 extends AbstractCurve {
	@Override
	public void initPaths(int w, int h) {
		super.initPaths(w, h);
		paths = new Path[1];
		paths[0] = drawStar(0.5f, 0.5f, 0.5f, 0.4f, 7);
		
	}
}
