/*
 * Aspect-ratio option that pairs a width-to-height ratio with a thumbnail under
 * thumbs/resolutions/. Its name, bitmap, shader and texture accessors return null or 0, so only
 * the ratio and the thumbnail path carry information.
 */
package com.velsavex.corephoto.surface.operation.resolution;

import android.graphics.Bitmap;

public class Resolution implements IResolution {
    private float whRatio;
    private String thumbName;

    public Resolution(String thumbName, float whRatio) {
        this.whRatio = whRatio;
        this.thumbName = thumbName;
    }

    public String getName() {
        return null;
    }

    public String getThumbPath() {
        return "thumbs/resolutions/" + thumbName;
    }

    public Bitmap getThumb() {
        return null;
    }

    public String getShaderHeader() {
        return null;
    }

    public String getShaderContent() {
        return null;
    }

    public String[] getTexturePaths() {
        return null;
    }

    public int getStartTextureId() {
        return 0;
    }

    /**
     * Returned exactly as passed in, e.g. 0.75 for a 3:4 frame.
     */
    public float getWHRatio() {
        return whRatio;
    }

}
