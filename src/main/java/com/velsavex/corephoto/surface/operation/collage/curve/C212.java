/*
 * Two parts split by one S-shaped cubic from the bottom-left to the top-right corner, controls
 * 0.08 either side of centre; part 0 is upper-left, part 1 lower-right.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C212 extends AbstractCurve {
	@Override
	public void initPaths(int w, int h) {
		super.initPaths(w, h);
		paths = new Path[2];
		float curveof=0.08f;
		float[] xc = { 0.5f-curveof,0.5f+curveof };
		float[] yc = { 0, 1 };
		{
			float[] x = { 0, 0, 1};
			float[] y = { 0,1,0 };
			paths[0] = drawCurve(x, y, xc, yc);
		}
		{
			float[] x = { 1, 0,1};
			float[] y = { 1,1,0 };
			paths[1] = drawCurve(x, y, xc, yc);
		}
	}
}
