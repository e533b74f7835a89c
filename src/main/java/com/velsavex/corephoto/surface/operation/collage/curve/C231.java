/*
 * Two halves of the canvas-sized oval cut along the chord from its 45° point to its 225° point;
 * part 0 covers the lower-left side, part 1 the upper-right.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;
import android.graphics.RectF;

public class C231 extends AbstractCurve {
	@Override
	public void initPaths(int w, int h) {
		super.initPaths(w, h);
		paths = new Path[2];
		
		RectF rect = new RectF(0, 0, w, h);
		Path path1 = new Path();
		path1.addArc(rect, 45, 180);
		path1.close();
		paths[0] = path1;

		Path path2 = new Path();
		path2.addArc(rect, 225, 180);
		path2.close();
		paths[1] = path2;
	}

}
