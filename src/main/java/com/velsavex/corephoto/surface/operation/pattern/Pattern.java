/*
 * Numbered fill pattern whose asset thumbs/patterns/<index>.jpg is both the thumbnail and the
 * single texture OpenGLOverlay loads, at the unit given by textureId. Its shader snippet fills
 * patternTexel, which a later Shape snippet blends in.
 */
package com.velsavex.corephoto.surface.operation.pattern;

import android.graphics.Bitmap;

public class Pattern implements IPattern {
    private int index;
    private int textureId;

    public Pattern(int index) {
        this(index, 0);
    }

    public Pattern(int index, int textureId) {
        this.index = index;
        this.textureId = textureId;
    }

    public String getName() {
        return "P-" + index;
    }

    public Bitmap getThumb() {
        return null;
    }

    /**
     * When isColor is above 0.5 the flat patternColor is used; otherwise inputImageTexture1 is
     * tiled four times, so coordinate 0.3 samples fract(1.2) = 0.2.
     */
    public String getShaderContent() {
        return "if(isColor>0.5){"
                + "patternTexel=patternColor;"
                + "}else{"
                + "patternTexel = texture2D(inputImageTexture1, fract(textureCoordinate*4.0)).rgb;"
                + "}\n";
    }

    public int getStartTextureId() {
        return textureId;
    }

    public String getShaderHeader() {
        return null;
    }

    public String[] getTexturePaths() {
        return new String[]{"thumbs/patterns/" + index + ".jpg"};
    }

    public String getThumbPath() {
        return "thumbs/patterns/"+index+".jpg";
    }

}
