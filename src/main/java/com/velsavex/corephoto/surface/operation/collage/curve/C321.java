/*
 * Cuts the area into three slanted bands whose shared edges run from (0, 0.5) to (1, 0) and from
 * (0, 1) to (1, 0.5).
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C321 extends AbstractCurve {
	@Override
	public void initPaths(int width, int height) {
		super.initPaths(width, height);
		paths = new Path[3];
		paths[0] = drawPath(new float[]{0f, 1f, 0f}, new float[]{0.5f, 0f, 0f});
		paths[1] = drawPath(new float[]{0f, 1f, 1f, 0f}, new float[]{0.5f, 0f, 0.5f, 1f});
		paths[2] = drawPath(new float[]{0f, 1f, 1f}, new float[]{1f, 0.5f, 1f});
	}
}
