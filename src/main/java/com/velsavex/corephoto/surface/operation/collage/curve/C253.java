package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C253 extends AbstractCurve {
	@Override
	public void initPaths(int width, int height) {
		super.initPaths(width, height);
		paths = new Path[2];
		// Only the first two arguments swap between the hexagons; the third stays 0.3.
		paths[0] = drawHexagon(0.3f, 0.7f, 0.3f);
		paths[1] = drawHexagon(0.7f, 0.3f, 0.3f);
	}
}
