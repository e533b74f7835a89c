/*
 * Left and right parts divided by one cubic from bottom centre to top centre, pulled into an S by
 * controls at x 0.2 and 0.8.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C213 extends AbstractCurve {
	@Override
	public void initPaths(int w, int h) {
		super.initPaths(w, h);
		paths = new Path[2];
		float s=0.2f;
		float[] xc = { s,1-s };
		float[] yc = { 0.5f, 0.5f };
		{
			float[] x = { 0, 0, 0.5f,0.5f };
			float[] y = { 0, 1, 1, 0};
			paths[0] = drawCurve(x, y, xc, yc);
		}
		{
			float[] x = { 1,1, 0.5f,0.5f };
			float[] y = { 0, 1,1 ,0 };
			paths[1] = drawCurve(x, y, xc, yc);
		}
	}
}
