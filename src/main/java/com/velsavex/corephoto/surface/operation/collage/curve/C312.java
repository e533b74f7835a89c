/*
 * Splits the area into two cells at 0.5 on the second coordinate and adds a drawCircle shape as
 * paths[2]. Bordering either cell strokes it, then fills that shape on top.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C312 extends AbstractCurve {
	@Override
	public void initPaths(int width, int height) {
		super.initPaths(width, height);
		paths = new Path[3];
		paths[0] = drawPath(new float[]{0f, 1f, 1f, 0f}, new float[]{0f, 0f, 0.5f, 0.5f});
		paths[1] = drawPath(new float[]{0f, 1f, 1f, 0f}, new float[]{1f, 1f, 0.5f, 0.5f});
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
			// Filling after the stroke puts paths[2] above both cell outlines; index 2 itself
			// falls through to the superclass border.
			canvas.drawPath(paths[2], paint);
		} else {
			super.drawBorder(canvas, index);
		}

	}
}
