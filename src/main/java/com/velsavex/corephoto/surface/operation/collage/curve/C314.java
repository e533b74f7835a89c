/*
 * Cuts the area along the line from (0, 0) to (1, 1) into two triangles, stroking either on border
 * and then filling the drawCircle shape over it.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C314 extends AbstractCurve {
	@Override
	public void initPaths(int width, int height) {
		super.initPaths(width, height);
		paths = new Path[3];
		// paths[0] runs (1, 0), (1, 1), (0, 0) and paths[1] runs (0, 1), (1, 1), (0, 0), so they
		// share that diagonal.
		paths[0] = drawPath(new float[]{1f, 1f, 0f}, new float[]{0f, 1f, 0f});
		paths[1] = drawPath(new float[]{0f, 1f, 0f}, new float[]{1f, 1f, 0f});
		paths[2] = drawCircle(0.5f, 0.5f, 0.25f);
	}

	@Override
	public void drawBorder(Canvas canvas, int index) {
		if (index == 0 || index == 1) {
			Path path = paths[index];
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(BORDER_MASK_WIDTH);
			paint.setAlpha(BORDER_MASK_VALUE);
			canvas.drawPath(path, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setAlpha(3);
			canvas.drawPath(paths[2], paint);
		} else {
			super.drawBorder(canvas, index);
		}

	}
}
