/*
 * Sets three bands side by side along the first coordinate whose shared edges bend at 0.5 on the
 * second: from 0.3 to 0.4 and back, and from 0.6 to 0.7 and back.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C342 extends AbstractCurve {
	@Override
	public void initPaths(int width, int height) {
		super.initPaths(width, height);
		paths = new Path[3];
		paths[0] = drawPath(new float[]{0f, 0.3f, 0.4f, 0.3f, 0f}, new float[]{0f, 0f, 0.5f, 1f, 1f});
		paths[1] = drawPath(new float[]{0.3f, 0.6f, 0.7f, 0.6f, 0.3f, 0.4f}, new float[]{0f, 0f, 0.5f, 1f, 1f, 0.5f});
		paths[2] = drawPath(new float[]{0.6f, 1f, 1f, 0.6f, 0.7f}, new float[]{0f, 0f, 1f, 1f, 0.5f});
	}
}
