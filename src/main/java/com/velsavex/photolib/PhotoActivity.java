/*
 * Photo viewer that sends its photo to a mirror editor or to the shape editor and shows a banner
 * ad. The banner is destroyed when the activity is destroyed.
 */
package com.velsavex.photolib;

import android.content.ComponentName;
import android.content.Intent;

import com.velsavex.corephoto.PhotoShapeBaseActivity;
import com.velsavex.corephoto.support.AppUtils;
import com.velsavex.photolib.util.AdsUtils;
import com.mopub.mobileads.MoPubView;

import java.io.File;

public class PhotoActivity extends com.velsavex.corephoto.PhotoActivity {

    private MoPubView moPubView;

    @Override
    protected void editPhoto() {
        // The mirror editor is found by name as the running package plus ".MirrorEditorActivity",
        // so that class must sit in that package with no prefix.
        String pkName = AppUtils.getPackageInfo(PhotoActivity.this).packageName;
        Intent intent = new Intent();
        intent.putExtra("INTENT_FILE", file);
        // Both editors get the same extras: the file, a one-element file array, and
        // "INTENT_DONE_TO_FINISH" set to true. Both use request code 1.
        intent.putExtra("INTENT_DONE_TO_FINISH", true);
        intent.putExtra("INTENT_FILES", new File[]{file});
        intent.setComponent(new ComponentName(pkName, pkName + ".MirrorEditorActivity"));
        startActivityForResult(intent, 1);
    }

    @Override
    protected void shapeEditPhoto() {
        // Unlike editPhoto, the shape editor is started by class reference.
        Intent intent = new Intent(PhotoActivity.this, PhotoShapeBaseActivity.class);
        intent.putExtra("INTENT_FILE", file);
        intent.putExtra("INTENT_DONE_TO_FINISH", true);
        intent.putExtra("INTENT_FILES", new File[]{file});
        startActivityForResult(intent, 1);
    }

    @Override
    protected void initAdv() {
        moPubView = AdsUtils.addBannerAds(this, R.id.adv_ll);
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the superclass teardown.
        if (moPubView != null) {
            moPubView.destroy();
        }
        super.onDestroy();
    }
}
