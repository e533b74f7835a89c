/*
 * Stacks three bands along the second coordinate whose shared edges bend at 0.5 on the first: from
 * 0.3 to 0.4 and back to 0.3, and from 0.6 to 0.7 and back to 0.6.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C341 extends AbstractCurve {
	@Override
	public void initPaths(int width, int height) {
		super.initPaths(width, height);
		paths = new Path[3];
		paths[0] = drawPath(new float[]{0f, 1f, 1f, 0.5f, 0f}, new float[]{0f, 0f, 0.3f, 0.4f, 0.3f});
		paths[1] = drawPath(new float[]{0f, 0.5f, 1f, 1f, 0.5f, 0f}, new float[]{0.3f, 0.4f, 0.3f, 0.6f, 0.7f, 0.6f});
		paths[2] = drawPath(new float[]{0f, 0.5f, 1f, 1f, 0f}, new float[]{0.6f, 0.7f, 0.6f, 1f, 1f});
	}
}
