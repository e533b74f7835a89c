/*
 * Gallery screen that adds banner and rectangle ads, and sends its camera button to the shape
 * camera and photo taps to this package's PhotoActivity.
 */
package com.velsavex.photolib;

import android.content.Intent;
import android.view.View;

import com.velsavex.corephoto.CameraShapeActivity;
import com.velsavex.photolib.util.AdsUtils;
import com.mopub.mobileads.MoPubView;

public class GalleryActivity extends com.velsavex.corephoto.GalleryActivity {

    private MoPubView moPubView;

    @Override
    protected void initAdv() {
        // The banner view is kept so onDestroy can destroy it.
        moPubView = AdsUtils.addBannerAds(this, R.id.adv_ll);
    }

    public void onBtnClick(View view) {
        int id = view.getId();
        // Only the camera button is handled. The gallery closes once the camera is started, so
        // going back skips it.
        if (id == R.id.btn_gallery_camera) {
            Intent intent = new Intent(this, CameraShapeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The rectangle ad is added on every resume while the file list is null or empty.
        // Otherwise its container is hidden.
        if (files == null || (files != null && files.size() == 0)) {
            findViewById(R.id.adv2_ll).setVisibility(View.VISIBLE);
            AdsUtils.addRectAds(this, R.id.adv2_ll);
        } else {
            findViewById(R.id.adv2_ll).setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        if (moPubView != null) {
            moPubView.destroy();
        }
        // The banner is destroyed before the superclass teardown runs.
        super.onDestroy();
    }

    @Override
    protected void goPhotoActivity(int position) {
        Intent intent = new Intent(this, PhotoActivity.class);
        // The tapped index goes in "INTENT_POSITION", so PhotoActivity can locate the photo in the
        // same list.
        intent.putExtra("INTENT_POSITION", position);
        startActivity(intent);
    }
}
