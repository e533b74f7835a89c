/*
 * Collage camera: swaps in the collage helper and surface view, and resets the surface view's
 * index after every resume.
 */
package com.velsavex.corephoto;

import com.velsavex.corephoto.helper.CameraCollageHelper;
import com.velsavex.corephoto.surface.CollageCameraGLSV;

public class CameraCollageActivity extends CameraBaseActivity {

	@Override
	protected void createHelper() {
		helper = new CameraCollageHelper(this);
	}

	@Override
	protected void createSurfaceView() {
		mSurfaceView = new CollageCameraGLSV(this, helper);
		mSurfaceView.setSurfaceViewListener(helper);
	}

	@Override
	public void onResume() {
		super.onResume();
		((CollageCameraGLSV) mSurfaceView).resetIndex();
	}

}
