/*
 * Home screen that opens MirrorEditorActivity for the default editor type, defers every other type
 * to the base class, and starts MirrorCameraActivity for a result.
 */
package com.velsavex.mirrorphoto;

import android.content.Intent;

import com.velsavex.photolib.HomeBaseActivity;

import java.io.File;

public class MainActivity extends HomeBaseActivity {

	@Override
	protected void goEditorActivity(File file){
		switch (curEditorType) {
		case EDITOR_TYPE_DEFUALT:
			goEditorActivity(file, MirrorEditorActivity.class);
			break;
		default:
			super.goEditorActivity(file);
			break;
		}
	}
	
    @Override
    protected void goCamera(){
        Intent i= new Intent(this, MirrorCameraActivity.class);
        startActivityForResult(i, CAMERA_PIC_REQUEST);
	}
}
