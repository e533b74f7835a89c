/*
 * Plain menu entry that holds a display name, an asset thumbnail path and an integer command code,
 * all fixed at construction. Its bitmap, shader and texture accessors return null and its start
 * texture unit is 0, so it supplies no image or rendering data of its own.
 */
package com.velsavex.corephoto.surface.operation.menu;

import android.graphics.Bitmap;

public class Menu implements IMenu {
    private String name;
    private String thumbPath;
    private int cmd;

    public Menu(String name, String thumbPath, int cmd) {
        this.name = name;
        this.thumbPath = thumbPath;
        this.cmd = cmd;
    }

    public int getCmd() {
        return cmd;
    }

    public String getName() {
        return name;
    }

    public String getThumbPath() {
        return thumbPath;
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
}
