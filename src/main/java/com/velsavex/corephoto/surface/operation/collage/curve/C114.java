/*
 * One hexagonal part centred in the canvas, top and bottom vertices 0.45 from centre.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C114 extends AbstractCurve {
	@Override
	public void initPaths(int w, int h) {
		super.initPaths(w, h);
		paths = new Path[1];
		paths[0] = drawHexagon(0.5f,0.5f,0.45f);

	}
}
