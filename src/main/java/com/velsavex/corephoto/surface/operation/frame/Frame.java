package com.velsavex.corephoto.surface.operation.frame;

import android.graphics.Bitmap;

import com.velsavex.corephoto.surface.operation.IOperation;

/**
 * Frame drawn over the picture: an RGBA texture on unit 1 (inputImageTexture1) laid across the
 * whole quad and blended by its alpha. The block keeps its variable out of the main scope.
 */
public class Frame implements IOperation {
    private int index;

    public Frame(int index) {
        this.index = index;
    }

    public String getName() {
        return "F-" + index;
    }

    public String getThumbPath() {
        return THUMB_PATH + "frames/" + index + ".jpg";
    }

    public Bitmap getThumb() {
        return null;
    }

    public String getShaderHeader() {
        return null;
    }

    public String getShaderContent() {
        return "{vec4 frameTexel = texture2D(inputImageTexture1, textureCoordinate);\n"
                + "texel = mix(texel, frameTexel.rgb, frameTexel.a);}\n";
    }

    public String[] getTexturePaths() {
        return new String[]{TEXTURE_PATH + "frames/" + index + ".png"};
    }

    public int getStartTextureId() {
        return 1;
    }
}
