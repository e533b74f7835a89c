package com.velsavex.corephoto.surface.operation.effect;

import android.graphics.Bitmap;

import com.velsavex.corephoto.surface.operation.IOperation;

/**
 * Colour effect. Its header declares vec3 effect(vec3 c) from the given body, and its content
 * applies it to texel, so a mirror in half mode can call effect() on part of the picture instead.
 */
public class Effect implements IOperation {
    private int index;
    private String name;
    private String body;

    public Effect(int index, String name, String body) {
        this.index = index;
        this.name = name;
        this.body = body;
    }

    public String getName() {
        return name;
    }

    public String getThumbPath() {
        return THUMB_PATH + "effects/" + index + ".jpg";
    }

    public Bitmap getThumb() {
        return null;
    }

    public String getShaderHeader() {
        return "vec3 effect(vec3 c){" + body + "}\n";
    }

    public String getShaderContent() {
        return "texel = effect(texel);\n";
    }

    public String[] getTexturePaths() {
        return null;
    }

    public int getStartTextureId() {
        return 0;
    }
}
