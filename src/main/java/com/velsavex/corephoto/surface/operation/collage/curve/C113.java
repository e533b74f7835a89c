/*
 * One triangular part with its apex at top centre and its base at 0.9 of the height.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C113 extends AbstractCurve {
	@Override
	public void initPaths(int w, int h) {
		super.initPaths(w, h);
		float[] x1 = { 0.5f, 0, 1f };
		float[] y1 = { 0, 0.9f, 0.9f };
		
		paths = new Path[1];
		paths[0] = drawPath(x1, y1);

	}
}
