/*
 * Photo editor that plugs in MirrorEditorHelper through the createHelper hook and shows the random
 * and change actions in the action bar.
 */
package com.velsavex.mirrorphoto;

import android.os.Bundle;
import android.view.View;

import com.velsavex.mirrorphoto.helper.MirrorEditorHelper;
import com.velsavex.corephoto.PhotoEditorBaseActivity;

public class MirrorEditorActivity extends PhotoEditorBaseActivity{

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// actionBarView is used only after super.onCreate.
		actionBarView.findViewById(R.id.action_random).setVisibility(View.VISIBLE);
		actionBarView.findViewById(R.id.action_change).setVisibility(View.VISIBLE);
	}

	@Override
	protected void createHelper() {
		helper= new MirrorEditorHelper(this);
	}
    
}
