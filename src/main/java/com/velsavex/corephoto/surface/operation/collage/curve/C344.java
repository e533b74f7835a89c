/*
 * Divides the area into three cells meeting at (0.5, 0.5): one bounded by the line from (0, 0.6)
 * to (1, 0.4), and two beyond it split by an edge to (0.6, 1).
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C344 extends AbstractCurve {
	@Override
	public void initPaths(int width, int height) {
		super.initPaths(width, height);
		paths = new Path[3];
		paths[0] = drawPath(new float[]{0f, 1f, 1f, 0f}, new float[]{0f, 0f, 0.4f, 0.6f});
		paths[1] = drawPath(new float[]{0f, 0.5f, 0.6f, 0f}, new float[]{0.6f, 0.5f, 1f, 1f});
		paths[2] = drawPath(new float[]{1f, 0.5f, 0.6f, 1f}, new float[]{0.4f, 0.5f, 1f, 1f});
	}
}
