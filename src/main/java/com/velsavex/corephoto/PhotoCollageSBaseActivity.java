package com.velsavex.corephoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velsavex.corephoto.helper.collage.PhotoCollageSBaseHelper;
import com.velsavex.corephoto.support.AppUtils;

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
     * An empty collage closes at once, once the helper lets back through; otherwise the base
     * editor asks before leaving without saving.
     */
    @Override
    public void onBackPressed() {
        if (!((PhotoCollageSBaseHelper) helper).isEmpty()) {
            super.onBackPressed();
        } else if (helper.onBackPressed()) {
            finish();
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
