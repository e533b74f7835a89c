/*
 * Runs the editor as a grid collage through PhotoCollageBaseHelper, with an add action that fills
 * empty cells from a multi-photo picker. Photos from the picker, or from an edit of one cell, come
 * back through onActivityResult into the helper. On back the helper may consume the press first.
 * Otherwise the screen closes at once when no image is placed, or after a confirm dialog if one
 * is.
 */
package com.velsavex.corephoto;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.velsavex.corephoto.helper.collage.PhotoCollageBaseHelper;
import com.velsavex.corephoto.support.AppUtils;
import com.velsavex.corephoto.view.AppAlertDialog;

import java.io.File;

public class PhotoCollageBaseActivity extends PhotoEditorBaseActivity {
	protected static final int GALLERY_PIC_MULTIPLE_REQUEST = 2002;
	public static final int PHOTO_EDIT_REQUEST = 2001;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBarView.findViewById(R.id.action_add).setVisibility(View.VISIBLE);
	}

	@SuppressLint("HandlerLeak")
	public void onBackPressed() {
		// False means the helper handled the press, so nothing else happens.
		boolean canGoBack = helper.onBackPressed();
		if (!canGoBack)
			return;

		boolean noImagesSelected = ((PhotoCollageBaseHelper) helper).isEmpty();
		if (noImagesSelected) {
			finish();
		} else {
			Handler handler = new Handler() {
				public void handleMessage(Message response) {
					int action = response.arg1;
					switch (action) {
					case Dialog.BUTTON_POSITIVE:
						finish();
						break;
					default:
						break;
					}
				};

			};
			// generate alert dialog
			Dialog alertDialog = new AppAlertDialog(this, R.string.title_warning,
					R.string.str_quit_without_saving, android.R.string.cancel, android.R.string.ok,
					Message.obtain(handler));
			alertDialog.show();
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PHOTO_EDIT_REQUEST:
				// An edited cell comes back as a File under INTENT_FILE, and the helper replaces
				// or adds that image.
				helper.changeOrAddImage((File) data.getExtras().getSerializable("INTENT_FILE"));
				return;
			case GALLERY_PIC_MULTIPLE_REQUEST:
				((PhotoCollageBaseHelper) helper).addImages(data.getStringArrayExtra("INTENT_PATHS"));
				return;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.action_add) {
			// The picker is capped at the number of empty cells. For example, with 2 of 4 cells
			// filled it allows 2 more; with none empty a toast shows and no picker opens.
			int max = ((PhotoCollageBaseHelper) helper).getNumOfEmptyOverlays();
			if (max > 0) {
				pickMultiplePhotos(max);
			} else {
				AppUtils.showToast(this, getString(R.string.str_all_grids_filled));
			}
		} else {
			super.onClick(v);
		}
	}

	protected void pickMultiplePhotos(int max) {
		Intent i = new Intent(this, MultiPhotoPickerActivity.class);
		i.setAction("ACTION_MULTIPLE_PICK_WITH_OK_BTN");
		i.putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", max);
		startActivityForResult(i, GALLERY_PIC_MULTIPLE_REQUEST);
	}

	@Override
	protected void createHelper() {
		helper = new PhotoCollageBaseHelper(this);
	}

	public void dismissViewModal() {
		((PhotoCollageBaseHelper) helper).dismissViewModal();
	}
}
