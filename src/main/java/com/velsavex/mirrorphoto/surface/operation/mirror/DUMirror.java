/*
 * Folds the photo vertically about the middle line so both halves read the image outward from the
 * centre; the camera branch folds horizontally instead.
 */
package com.velsavex.mirrorphoto.surface.operation.mirror;

public class DUMirror extends UDMirror {

    @Override
    public String getShaderContent() {
        // Example: t 0.75 and t 0.25 both sample t 0.25; with half-effect, the half above t 0.5
        // gets effect().
        return isCamera ?
                "float s=coordX;\n" +
                        "float t=coordY;\n" +
                        "if(s>0.5){s=s-0.5;}\n" +
                        "else{s=0.5-s;}\n" +
                        "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
                :
                "float s=textureCoordinate.s;\n" +
                        "float t=textureCoordinate.t;\n" +
                        "if(t>0.5){t=t-0.5;}\n" +
                        "else{t=0.5-t;} \n" +
                        "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
                        (halfEffect ? "if(textureCoordinate.t>0.5){texel=effect(texel);}\n" : "");
    }

}
