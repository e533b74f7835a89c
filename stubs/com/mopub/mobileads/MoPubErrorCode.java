package com.mopub.mobileads;

/**
 * Stand-in for the MoPub ad SDK's error codes, which cannot be had here.
 */
public enum MoPubErrorCode {
    NO_FILL
}
