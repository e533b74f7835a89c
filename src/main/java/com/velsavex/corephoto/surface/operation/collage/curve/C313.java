/*
 * Cuts the area along the line from (1, 0) to (0, 1) into two triangles. On border, either
 * triangle is stroked and the drawCircle shape is then filled over it.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C313 extends AbstractCurve {
	@Override
	public void initPaths(int width, int height) {
		super.initPaths(width, height);
		paths = new Path[3];
		// Both triangles share the corners (1, 0) and (0, 1) and differ only in (0, 0) versus (1,
		// 1).
		paths[0] = drawPath(new float[]{0f, 1f, 0f}, new float[]{0f, 0f, 1f});
		paths[1] = drawPath(new float[]{1f, 1f, 0f}, new float[]{1f, 0f, 1f});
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
