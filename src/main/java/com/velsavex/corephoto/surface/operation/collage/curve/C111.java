/*
 * One diamond part whose four vertices sit at the midpoints of the top, right, bottom and left
 * edges.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C111 extends AbstractCurve {
	@Override
	public void initPaths(int w, int h) {
		super.initPaths(w, h);
		paths = new Path[1];
		float[] x1 = { 0.5f, 1f, 0.5f,0 };
		float[] y1 = { 0, 0.5f, 1f,0.5f };
		paths[0] = drawPath(x1, y1);

	}
}
