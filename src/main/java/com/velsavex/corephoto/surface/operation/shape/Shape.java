/*
 * Mask shape whose image thumbs/shapes/<path><id>.jpg is loaded at texture unit 2. Its shader
 * snippet picks, for each fragment, either the source pixel or a blend of pattern and source.
 */
package com.velsavex.corephoto.surface.operation.shape;

import android.graphics.Bitmap;

public class Shape implements IShape {
    private int id;
    private String path;

    public Shape(String path, int id) {
        this.id = id;
        this.path = path;
    }

    public String getName() {
        return null;
    }

    public String getThumbPath() {
        return "thumbs/shapes/" + path + id + ".jpg";
    }

    public String getShaderHeader() {
        return null;
    }

    public String getShaderContent() {
        String mask= "float channelR=texture2D(inputImageTexture2, textureCoordinate).r;\n";//use R channel
        // Relies on patternTexel having been set by a Pattern snippet concatenated earlier, so the
        // order of the operations list matters. splitV 0.5 gives an even mix, and where the mask's
        // red channel is below 0.5 the source pixel is kept.
        return mask+"patternTexel=splitV*patternTexel+texel*(1.0-splitV);\nif(channelR<0.5){"
                + "texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;"
                + "}else{"
                + "texel=patternTexel;"
                + "}\n";
    }

    public String[] getTexturePaths() {
        return new String[]{"thumbs/shapes/" + path + id + ".jpg"};
    }

    /**
     * Matches ShapeOverlay.SHAPE_TEXTURE_ID, the unit that inputImageTexture2 is pointed at.
     */
    public int getStartTextureId() {
        return 2;
    }

    public Bitmap getThumb() {
        return null;
    }

}
