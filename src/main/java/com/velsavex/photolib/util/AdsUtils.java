package com.velsavex.photolib.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.mopub.mobileads.MoPubView;
import com.velsavex.photolib.R;

/**
 * Puts MoPub ad views into the screens' ad containers.
 */
public class AdsUtils {

    /**
     * Adds a banner to the container, or returns null when the screen has none.
     */
    public static MoPubView addBannerAds(Activity activity, int containerId) {
        ViewGroup container = (ViewGroup) activity.findViewById(containerId);
        if (container == null) {
            return null;
        }
        MoPubView moPubView = new MoPubView(activity);
        moPubView.setAdUnitId(activity.getString(R.string.publisher_id));
        container.addView(moPubView);
        moPubView.loadAd();
        return moPubView;
    }

    /**
     * Adds a rectangle ad; called on every resume, so a filled container is left as it is.
     */
    public static void addRectAds(Activity activity, int containerId) {
        ViewGroup container = (ViewGroup) activity.findViewById(containerId);
        if (container != null && container.getChildCount() == 0) {
            addBannerAds(activity, containerId);
        }
    }
}
