package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C254 extends AbstractCurve {
	@Override
	public void initPaths(int width, int height) {
		super.initPaths(width, height);
		paths = new Path[2];
		// Each hexagon repeats its first value, 0.3 then 0.7; the third argument stays 0.3.
		paths[0] = drawHexagon(0.3f, 0.3f, 0.3f);
		paths[1] = drawHexagon(0.7f, 0.7f, 0.3f);
	}
}
