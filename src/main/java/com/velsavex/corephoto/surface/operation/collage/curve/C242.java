/*
 * Top and bottom quadrilaterals divided by a straight line from 0.6 down the left edge to 0.4 down
 * the right.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C242 extends AbstractCurve {
	
	@Override
	public void initPaths(int w, int h) {
		super.initPaths(w, h);
		paths=new Path[2];
		{
			float x[]={0,1,1,0};
			float y[]={0,0,0.4f,0.6f};
			paths[0]=drawPath(x, y);
		}
		{
			float x[]={0,1,1,0};
			float y[]={1,1,0.4f,0.6f};
			paths[1]=drawPath(x, y);
		}
		
	}
}
