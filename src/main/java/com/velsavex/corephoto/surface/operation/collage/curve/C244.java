/*
 * Left and right quadrilaterals divided by a straight line from x 0.4 on the top edge to x 0.6 on
 * the bottom.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C244 extends AbstractCurve {
	
	@Override
	public void initPaths(int w, int h) {
		super.initPaths(w, h);
		paths=new Path[2];
		{
			float x[]={0,0,0.6f,0.4f};
			float y[]={0,1,1,0};
			paths[0]=drawPath(x, y);
		}
		{
			float x[]={1,1,0.6f,0.4f};
			float y[]={0,1,1,0};
			paths[1]=drawPath(x, y);
		}
	}
}
