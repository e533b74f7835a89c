package com.mopub.mobileads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the MoPub ad SDK's banner view, which cannot be had here. It keeps the calls the
 * app makes and stays an empty view: no ad is ever requested or shown.
 */
public class MoPubView extends FrameLayout {
    private String adUnitId;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * No ad network: nothing is loaded.
     */
    public void loadAd() {
    }

    public void destroy() {
        removeAllViews();
    }
}
