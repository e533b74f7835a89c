/*
 * Two halves of the oval filling the canvas: part 0 sweeps from the bottom through the left to the
 * top, part 1 is the right half, each closed by the vertical chord.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;
import android.graphics.RectF;

public class C221 extends AbstractCurve {
	@Override
	public void initPaths(int w, int h) {
		super.initPaths(w, h);
		paths = new Path[2];
		RectF rect = new RectF(0, 0, w, h);
		Path path1 = new Path();
		path1.addArc(rect, 90, 180);
		path1.close();
		paths[0] = path1;

		Path path2 = new Path();
		path2.addArc(rect, 270, 180);
		path2.close();
		paths[1] = path2;
	}
}
