package com.velsavex.mirrorphoto;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
