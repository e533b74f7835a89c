/*
 * Cuts the area into three slanted bands whose shared edges run from (0, 0) to (0.5, 1) and from
 * (0.5, 0) to (1, 1).
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C323 extends AbstractCurve {
	@Override
	public void initPaths(int width, int height) {
		super.initPaths(width, height);
		paths = new Path[3];
		paths[0] = drawPath(new float[]{0f, 0.5f, 0f}, new float[]{0f, 1f, 1f});
		paths[1] = drawPath(new float[]{0f, 0.5f, 1f, 0.5f}, new float[]{0f, 0f, 1f, 1f});
		paths[2] = drawPath(new float[]{0.5f, 1f, 1f}, new float[]{0f, 0f, 1f});
	}
}
