/*
 * Splits the area into two triangles along the line from (0, 0) to (1, 1) and adds a drawCircle
 * shape at the (0, 0) corner where that line starts.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C333 extends AbstractCurve {
	@Override
	public void initPaths(int width, int height) {
		super.initPaths(width, height);
		paths = new Path[3];
		paths[0] = drawPath(new float[]{0f, 1f, 1f}, new float[]{0f, 0f, 1f});
		paths[1] = drawPath(new float[]{0f, 1f, 0f}, new float[]{0f, 1f, 1f});
		paths[2] = drawCircle(0f, 0f, 0.5f);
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
			// Alpha 3 and FILL style stay set on the shared paint after this branch returns.
			paint.setAlpha(3);
			canvas.drawPath(paths[2], paint);
		} else {
			super.drawBorder(canvas, index);
		}

	}
}
