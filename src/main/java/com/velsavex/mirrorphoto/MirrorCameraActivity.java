/*
 * Camera screen that uses MirrorCameraHelper through the base createHelper hook and shows the
 * camera_r1_btn button.
 */
package com.velsavex.mirrorphoto;

import android.os.Bundle;
import android.view.View;

import com.velsavex.mirrorphoto.helper.MirrorCameraHelper;
import com.velsavex.corephoto.CameraBaseActivity;

public class MirrorCameraActivity extends CameraBaseActivity {
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, which the view lookup relies on.
		findViewById(R.id.camera_r1_btn).setVisibility(View.VISIBLE);
		
    }
    
    @Override
	protected void createHelper() {
    	helper= new MirrorCameraHelper(this);
	}
    
}
