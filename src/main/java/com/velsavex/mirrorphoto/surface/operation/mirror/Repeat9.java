/*
 * Tiles the cropped photo 3x3 in one cell via fract(coord*3), so s 0.5 samples 0.5 and s 0.9
 * samples 0.7.
 */
package com.velsavex.mirrorphoto.surface.operation.mirror;

public class Repeat9 extends AbstractMirror {

    public Repeat9() {
        super(1, 1);
    }

    @Override
    public String getShaderContent() {
        // Half-effect covers the middle row and middle column, strictly between 0.333 and 0.666;
        // the camera branch subtracts 0.33 or 0.66 instead of using fract.
        return isCamera ?
                "float s=coordX;\n" +
                        "float t=coordY;\n" +
                        "if(t>0.66){t=t-0.66;}else if(t>0.33){t=t-0.33;}\n" +
                        "if(s>0.66){s=s-0.66;}else if(s>0.33){s=s-0.33;}\n" +
                        "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
                :
                "vec2 nCoord=fract(textureCoordinate*3.0);\n" +
                        "float s=nCoord.s;\n" +
                        "float t=nCoord.t;\n" +
                        "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
                        (halfEffect ? "if((textureCoordinate.s>0.333&&textureCoordinate.s<0.666)||(textureCoordinate.t>0.333&&textureCoordinate.t<0.666)){texel=effect(texel);}\n" : "");
    }

}
