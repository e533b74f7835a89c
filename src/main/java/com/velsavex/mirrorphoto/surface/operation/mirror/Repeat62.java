/*
 * Two-row, three-column repeat that cuts the axes the other way round from Repeat61: s is banded
 * at 0.33 and 0.66 and t at 0.5, so s 0.7 samples 0.04 and t 0.6 samples 0.1.
 */
package com.velsavex.mirrorphoto.surface.operation.mirror;

public class Repeat62 extends AbstractMirror {

    public Repeat62() {
        super(2, 3);
    }

    @Override
    public String getShaderContent() {
        // Half-effect covers the half with t below 0.5; the camera branch cuts the axes the same
        // way.
        return isCamera ?
                "float s=coordX;\n" +
                        "float t=coordY;\n" +
                        "if(t>0.5){t=t-0.5;}\n" +
                        "if(s>0.66){s=s-0.66;}else if(s>0.33){s=s-0.33;}\n" +
                        "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
                :
                "float s= textureCoordinate.x;\n" +
                        "float t= textureCoordinate.y;\n" +
                        "if(t>0.5){t=t-0.5;}\n" +
                        "if(s>0.66){s=s-0.66;}else if(s>0.33){s=s-0.33;}\n" +
                        "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
                        (halfEffect ? "if(textureCoordinate.t<0.5){texel=effect(texel);}\n" : "");
    }

}
