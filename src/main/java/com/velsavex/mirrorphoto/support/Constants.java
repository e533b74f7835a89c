/*
 * Preference key names for the selected mirror, effect, frame and half-effect setting, with one
 * default value per key; each key string equals its constant's name.
 */
package com.velsavex.mirrorphoto.support;

public class Constants {
    public static final String PREF_MIRROR_ID = "PREF_MIRROR_ID";
    public static final String PREF_MIRROR_EFFECT_ID = "PREF_MIRROR_EFFECT_ID";
    public static final String PREF_MIRROR_FRAME_ID = "PREF_MIRROR_FRAME_ID";
    public static final String PREF_EFFECT_HALF = "PREF_EFFECT_HALF";

    public static final int DEFAULT_MIRROR_ID = 1;
    public static final int DEFAULT_MIRROR_EFFECT_ID = 1;
    public static final int DEFAULT_MIRROR_FRAME_ID = 0;
    public static final boolean DEFAULT_EFFECT_HALF = false;
}
