/*
 * One circular part centred in the canvas, radius 0.45 of the width.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C112 extends AbstractCurve {
	@Override
	public void initPaths(int w, int h) {
		super.initPaths(w, h);
		paths = new Path[1];
		paths[0] = drawCircle(0.5f, 0.5f, 0.45f);

	}
}
