/*
 * Collage editor for curved layouts. It installs PhotoCollageSBaseHelper, shows a banner, and asks
 * the multi-photo picker for more photos up to a limit.
 */
package com.velsavex.photolib;

import android.content.Intent;

import com.velsavex.corephoto.MultiPhotoPickerActivity;
import com.velsavex.photolib.helper.collage.PhotoCollageSBaseHelper;
import com.velsavex.photolib.util.AdsUtils;
import com.mopub.mobileads.MoPubView;

public class PhotoCollageSBaseActivity extends com.velsavex.corephoto.PhotoCollageSBaseActivity {

    private MoPubView moPubView;

    @Override
    protected void initAdv() {
        moPubView = AdsUtils.addBannerAds(this, R.id.adv_ll);
    }

    @Override
    protected void createHelper() {
        // Supplies the curve-layout helper to the base activity, through this overridden hook.
        helper = new PhotoCollageSBaseHelper(this);
    }

    @Override
    public void onDestroy() {
        if (moPubView != null) {
            // The stored banner is released before the base teardown.
            moPubView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void pickMultiplePhotos(int maxNumOfSelected) {
        Intent i = new Intent(this, MultiPhotoPickerActivity.class);
        // The picker receives maxNumOfSelected as its limit. Selected photos come back under
        // GALLERY_PIC_MULTIPLE_REQUEST.
        i.setAction("ACTION_MULTIPLE_PICK_WITH_OK_BTN");
        i.putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", maxNumOfSelected);
        startActivityForResult(i, GALLERY_PIC_MULTIPLE_REQUEST);
    }
}
