/*
 * Two five-point stars: a smaller one at lower left with outer radius 0.25, and a larger one at
 * upper right with 0.33.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C251 extends AbstractCurve {
	@Override
	public void initPaths(int w, int h) {
		super.initPaths(w, h);
		paths = new Path[2];
		paths[0] = drawStar(0.25f,0.7f, 0.25f, 0.18f, 5);
		paths[1] = drawStar(0.66f,0.33f, 0.33f, 0.22f, 5);
	}
}
