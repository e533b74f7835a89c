/*
 * Two eight-point stars: a smaller one at upper left with outer radius 0.25, and a larger one at
 * lower right with 0.33.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C252 extends AbstractCurve {
	@Override
	public void initPaths(int w, int h) {
		super.initPaths(w, h);
		paths = new Path[2];
		paths[0] = drawStar(0.25f,0.3f, 0.25f, 0.18f, 8);
		paths[1] = drawStar(0.68f, 0.66f,0.33f, 0.22f, 8);
	}
}
