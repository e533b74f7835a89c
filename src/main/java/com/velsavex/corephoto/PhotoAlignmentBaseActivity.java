/*
 * Runs the photo editor with an alignment helper, showing the change action and hiding the random
 * one. A successful result for REQUEST_FURTURE_PROCESS closes this screen, other successful
 * results go to the parent editor, and unsuccessful results are dropped.
 */
package com.velsavex.corephoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velsavex.corephoto.helper.AlignmentBaseHelper;

public class PhotoAlignmentBaseActivity extends PhotoEditorBaseActivity{
	public final static int REQUEST_FURTURE_PROCESS = 99;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBarView.findViewById(R.id.action_change).setVisibility(View.VISIBLE);
		actionBarView.findViewById(R.id.action_random).setVisibility(View.GONE);
	}
	
	@Override
	protected void createHelper() {
		helper = new AlignmentBaseHelper(this);
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK) {
			if(requestCode == REQUEST_FURTURE_PROCESS) {
				this.finish();
			}else {
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
}
