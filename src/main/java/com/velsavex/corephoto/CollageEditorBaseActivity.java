/*
 * Collage editor: the base photo editor with the collage helper, with the change action hidden and
 * the random action shown in its action bar.
 */
package com.velsavex.corephoto;

import android.os.Bundle;
import android.view.View;

import com.velsavex.corephoto.helper.collage.CollageEditorBaseHelper;

/*
 * 拼图编辑器
 */
public class CollageEditorBaseActivity extends PhotoEditorBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBarView.findViewById(R.id.action_change).setVisibility(View.GONE);
		actionBarView.findViewById(R.id.action_random).setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void createHelper(){
		helper = new CollageEditorBaseHelper(this);
	}
}
