/*
 * One five-point star filling the canvas: outer radius 0.5, inner 0.25 of width.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C121 extends AbstractCurve {
	@Override
	public void initPaths(int w, int h) {
		super.initPaths(w, h);
		paths = new Path[1];
		paths[0] = drawStar(0.5f, 0.5f, 0.5f, 0.25f, 5);
		
	}
}
