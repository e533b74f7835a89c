/*
 * Builds the GLSL fragment snippet for a mirror through the image centre, reflecting both texture
 * coordinates at once on one half of the image.
 */
package com.velsavex.mirrorphoto.surface.operation.mirror;

/**
 * 关于中心左右上下对称
 */
public class UlDr extends AbstractMirror {

    public UlDr() {
        super(2, 1);
    }

    @Override
    public String getShaderContent() {
        // Flipping both coordinates is a point reflection, so (0.8, 0.3) samples (0.2, 0.7). The
        // camera branch picks the reflected half by s and the image branch by t. halfEffect again
        // applies effect() only where the original t is above 0.5.
        return isCamera ? "float s=coordX;\n" +
                "float t=coordY;\n" +
                "if(s>0.5){s=1.0-s; t=1.0-t;}\n" +
                "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" : "float s=textureCoordinate.s;\n" +
                "float t=textureCoordinate.t;\n" +
                "if(t>0.5){t=1.0-t; s=1.0-s;}\n" +
                "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" + (halfEffect ? "if(textureCoordinate.t>0.5){texel=effect(texel);}\n" : "");
    }

}
