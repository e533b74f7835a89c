/*
 * Builds the GLSL fragment snippet for a top/bottom mirror by folding one texture coordinate at
 * 0.5, so the part of the image below 0.5 is repeated as a reflection on the other side.
 */
package com.velsavex.mirrorphoto.surface.operation.mirror;

/**
 * Mirrors one half of the image onto the other half.
 */
public class UDMirror extends AbstractMirror {

    public UDMirror() {
        // Both arguments go unchanged to the AbstractMirror constructor.
        super(2, 1);
    }

    @Override
    public String getShaderContent() {
        // The camera branch folds the horizontal coordinate: coordX 0.7 samples 0.3. The image
        // branch folds t the same way before applying sX, fW, sY and fH. With halfEffect, effect()
        // is applied only where the unfolded t exceeds 0.5.
        return isCamera ? "float s=coordX;\n" +
                "float t=coordY;\n" +
                "if(s>0.5){s=1.0-s;}\n" +
                "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" : "float s=textureCoordinate.s;\n" +
                "float t=textureCoordinate.t;\n" +
                "if(t>0.5){t=1.0-t;}\n" +
                "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" + (halfEffect ? "if(textureCoordinate.t>0.5){texel=effect(texel);}\n" : "");
    }

}
