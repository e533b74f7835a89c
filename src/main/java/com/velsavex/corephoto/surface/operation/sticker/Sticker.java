/*
 * Sticker entry whose PNG path is built from a prefix and an index, so prefix "s" with index 3
 * gives thumbs/stickers/s3.png. That path serves as the thumbnail and as the one texture, loaded
 * at unit 0, and the sticker adds no shader snippet.
 */
package com.velsavex.corephoto.surface.operation.sticker;

import android.graphics.Bitmap;

public class Sticker implements ISticker {
    private String path;
    private int index;

    public Sticker(String path, int index) {
        this.path = path;
        this.index = index;
    }

    public String getName() {
        return null;
    }

    public String getThumbPath() {
        return "thumbs/stickers/" + path + index + ".png";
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
        return new String[]{"thumbs/stickers/" + path + index + ".png"};
    }

    public int getStartTextureId() {
        return 0;
    }

}
