/*
 * Four-way mirror in one cell: each axis is folded about 0.5 and then doubled, so s 0.25 and s
 * 0.75 both sample 0.5, the edges sample 0 and the centre samples 1.
 */
package com.velsavex.mirrorphoto.surface.operation.mirror;

public class R41 extends AbstractMirror {

    public R41() {
        super(1, 1);
    }

    @Override
    public String getShaderContent() {
        // Half-effect marks the two quadrants where exactly one coordinate exceeds 0.5, since
        // there (s-0.5)(t-0.5) is negative.
        return isCamera ?
                "float s=coordX;\n" +
                        "float t=coordY;\n" +
                        "if(t>0.5){t=1.0-t;}\n" +
                        "if(s>0.5){s=1.0-s;}\n" +
                        " s=s*2.0; t=t*2.0;\n" +
                        "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
                :
                "float s=textureCoordinate.s;\n" +
                        "float t=textureCoordinate.t;\n" +
                        "if(t>0.5){t=1.0-t;}\n" +
                        "if(s>0.5){s=1.0-s;}\n" +
                        " s=s*2.0; t=t*2.0;\n" +
                        "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
                        (halfEffect ? "if((textureCoordinate.s-0.5)*(textureCoordinate.t-0.5)<0.0){texel=effect(texel);}\n" : "");
    }

}
