/*
 * Template chooser that maps each layout to the collage screen that edits it and shows a banner
 * ad.
 */
package com.velsavex.photolib;

import android.os.Bundle;

import com.velsavex.corephoto.surface.operation.collage.ILayout;
import com.velsavex.corephoto.surface.operation.collage.curve.ICurve;
import com.velsavex.photolib.util.AdsUtils;
import com.mopub.mobileads.MoPubView;

public class TemplateActivity extends com.velsavex.corephoto.TemplateActivity {

    private MoPubView moPubView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing beyond the base creation.
        super.onCreate(savedInstanceState);
    }

    @Override
    public Class<?> getCollageActivity(ILayout layout) {
        Class<?> collageActivity = PhotoCollageBaseActivity.class;
        // Layouts that implement ICurve open PhotoCollageSBaseActivity. Every other layout,
        // including null, gets PhotoCollageBaseActivity.
        if (layout instanceof ICurve) {
            collageActivity = PhotoCollageSBaseActivity.class;
        }
        return collageActivity;
    }

    @Override
    protected void initAdv() {
        moPubView = AdsUtils.addBannerAds(this, R.id.adv_ll);
    }

    @Override
    public void onDestroy() {
        // The banner from initAdv is destroyed here, if it was created.
        if (moPubView != null) {
            moPubView.destroy();
        }
        super.onDestroy();
    }
}
