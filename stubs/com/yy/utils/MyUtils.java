package com.yy.utils;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the com.yy ad SDK, which cannot be had here. It takes the calls the app makes and
 * shows nothing: no banner is added to the container and no app wall opens.
 */
public class MyUtils {

    public static void load(Context context, String appKey, String secret, String channel) {
    }

    public static void init(Context context, String appKey, String secret) {
    }

    public static void showBannerAd(Context context, String bannerId, ViewGroup container) {
    }

    public static void showAppWall(Context context, String wallId) {
    }
}
