/*
 * Cuts the area along the line from (0, 0) to (1, 1) into two triangles and adds a square from
 * (0.3, 0.3) to (0.7, 0.7) that the cut passes through. Bordering a triangle strokes it and then
 * fills the square.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C354 extends AbstractCurve {
	@Override
	public void initPaths(int width, int height) {
		super.initPaths(width, height);
		paths = new Path[3];
		paths[0] = drawPath(new float[]{1f, 1f, 0f}, new float[]{0f, 1f, 0f});
		paths[1] = drawPath(new float[]{0f, 1f, 0f}, new float[]{1f, 1f, 0f});
		paths[2] = drawPath(new float[]{0.3f, 0.7f, 0.7f, 0.3f}, new float[]{0.3f, 0.3f, 0.7f, 0.7f});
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
			// The shared paint keeps FILL style and alpha 3 once this branch ends, for whatever
			// draws with it next.
			paint.setAlpha(3);
			canvas.drawPath(paths[2], paint);
		} else {
			super.drawBorder(canvas, index);
		}
	}
}
