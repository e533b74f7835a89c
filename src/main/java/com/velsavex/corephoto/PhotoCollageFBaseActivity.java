/*
 * Runs the editor as a free collage through PhotoCollageFBaseHelper, showing the add action, which
 * adds a photo through the inherited pickPhoto; every other click goes to the parent editor.
 */
package com.velsavex.corephoto;

import android.os.Bundle;
import android.view.View;

import com.velsavex.corephoto.helper.collage.PhotoCollageFBaseHelper;

public class PhotoCollageFBaseActivity extends PhotoEditorBaseActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBarView.findViewById(R.id.action_add).setVisibility(View.VISIBLE);
	}

	@Override
	protected void createHelper() {
		helper = new PhotoCollageFBaseHelper(this);
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.action_add) {
			pickPhoto();
		} else {
			super.onClick(v);
		}
	}
}
