/*
 * Splits the area into two triangles along the line from (1, 0) to (0, 1) and adds a drawCircle
 * shape at the (1, 0) corner, with 0.5 as its third argument.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C331 extends AbstractCurve {
	@Override
	public void initPaths(int width, int height) {
		super.initPaths(width, height);
		paths = new Path[3];
		paths[0] = drawPath(new float[]{0f, 1f, 0f}, new float[]{0f, 0f, 1f});
		paths[1] = drawPath(new float[]{1f, 1f, 0f}, new float[]{0f, 1f, 1f});
		paths[2] = drawCircle(1f, 0f, 0.5f);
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
			// The corner shape is filled after the stroke, so it lands on top of whichever
			// triangle outline was just drawn.
			canvas.drawPath(paths[2], paint);
		} else {
			super.drawBorder(canvas, index);
		}

	}
}
