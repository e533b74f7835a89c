/*
 * Top and bottom parts divided by one cubic from the right-edge midpoint to the left-edge
 * midpoint; both use the same controls, so their edges coincide.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C211 extends AbstractCurve {
	@Override
	public void initPaths(int w, int h) {
		super.initPaths(w, h);
		paths = new Path[2];
		
		float[] xc = { 0.5f, 0.5f };
        float[] yc = { 0.2f, 0.8f };
		{
			float[] x = { 0, 1, 1, 0 };
			float[] y = { 0, 0, 0.5f, 0.5f };
			paths[0] = drawCurve(x, y, xc, yc);
		}
		{
			float[] x = { 0, 1, 1, 0 };
			float[] y = { 1, 1, 0.5f, 0.5f };
			paths[1] = drawCurve(x, y, xc, yc);
		}
	}
}
