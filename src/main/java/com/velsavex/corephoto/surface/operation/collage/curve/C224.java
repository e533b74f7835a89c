/*
 * Two circles on the other diagonal: a larger one top-right, a smaller one bottom-left.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C224 extends AbstractCurve {
	@Override
	public void initPaths(int w, int h) {
		super.initPaths(w, h);
		paths = new Path[2];
		paths[0] = drawCircle(0.68f, 0.32f, 0.3f);
		paths[1] = drawCircle(0.27f, 0.73f, 0.25f);
	}
}
