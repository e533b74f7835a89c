package com.velsavex.corephoto;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.velsavex.corephoto.helper.collage.PhotoCollageSBaseHelper;
import com.velsavex.corephoto.support.AppUtils;
import com.velsavex.corephoto.view.AppAlertDialog;

import java.io.File;

/**
 * Curve collage editor, the twin of the grid one. Its request codes, 2001 and 2002, are handled
 * here before super is asked.
 */
public class PhotoCollageSBaseActivity extends PhotoEditorBaseActivity {
    protected static final int GALLERY_PIC_MULTIPLE_REQUEST = 2002;
    public static final int PHOTO_EDIT_REQUEST = 2001;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBarView.findViewById(R.id.action_add).setVisibility(View.VISIBLE);
    }

    /**
     * The helper may consume back first. An empty collage closes at once; otherwise the user must
     * confirm before leaving without saving.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void onBackPressed() {
        if (!helper.onBackPressed()) {
            return;
        }
        if (((PhotoCollageSBaseHelper) helper).isEmpty()) {
            finish();
        } else {
            Handler handler = new Handler() {
                public void handleMessage(Message response) {
                    if (response.arg1 == Dialog.BUTTON_POSITIVE) {
                        finish();
                    }
                }
            };
            Dialog alertDialog = new AppAlertDialog(this, R.string.title_warning, R.string.str_quit_without_saving,
                    android.R.string.cancel, android.R.string.ok, Message.obtain(handler));
            alertDialog.show();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == PHOTO_EDIT_REQUEST) {
            helper.changeOrAddImage((File) data.getExtras().getSerializable("INTENT_FILE"));
        } else if (resultCode == RESULT_OK && requestCode == GALLERY_PIC_MULTIPLE_REQUEST) {
            ((PhotoCollageSBaseHelper) helper).addImages(data.getStringArrayExtra("INTENT_PATHS"));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.action_add) {
            // The picker is capped at the number of empty parts. When none are left, a toast
            // appears instead.
            int max = ((PhotoCollageSBaseHelper) helper).getNumOfEmptyOverlays();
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
        helper = new PhotoCollageSBaseHelper(this);
    }

    public void dismissViewModal() {
        ((PhotoCollageSBaseHelper) helper).dismissViewModal();
    }
}
