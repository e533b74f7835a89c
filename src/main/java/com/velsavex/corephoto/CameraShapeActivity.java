/*
 * Shape camera: the base camera activity with the shape helper and a matching shape surface view.
 */
package com.velsavex.corephoto;

import com.velsavex.corephoto.helper.CameraShapeHelper;
import com.velsavex.corephoto.surface.ShapeCameraGLSV;

public class CameraShapeActivity extends CameraBaseActivity {

	@Override
	protected void createHelper() {
		helper = new CameraShapeHelper(this);
	}

	@Override
	protected void createSurfaceView() {
		mSurfaceView = new ShapeCameraGLSV(this, helper);
		mSurfaceView.setSurfaceViewListener(helper);
	}
}
