/*
 * Four-way mirror in one cell that folds each axis by its distance from 0.5 and doubles it, so the
 * centre samples 0 and every edge samples 1; s 0.25 and s 0.75 both give 0.5.
 */
package com.velsavex.mirrorphoto.surface.operation.mirror;

public class R42 extends AbstractMirror {

    public R42() {
        super(1, 1);
    }

    @Override
    public String getShaderContent() {
        // Half-effect applies to the two quadrants where (s-0.5)(t-0.5) is negative.
        return isCamera ?
                "float s=coordX;\n" +
                        "float t=coordY;\n" +
                        "if(t>0.5){t=t-0.5;}else{t=0.5-t;}\n" +
                        "if(s>0.5){s=s-0.5;}else{s=0.5-s;}\n" +
                        " s=s*2.0; t=t*2.0;\n" +
                        "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
                :
                "float s=textureCoordinate.s;\n" +
                        "float t=textureCoordinate.t;\n" +
                        "if(t>0.5){t=t-0.5;}else{t=0.5-t;}\n" +
                        "if(s>0.5){s=s-0.5;}else{s=0.5-s;}\n" +
                        " s=s*2.0; t=t*2.0;\n" +
                        "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
                        (halfEffect ? "if((textureCoordinate.s-0.5)*(textureCoordinate.t-0.5)<0.0){texel=effect(texel);}\n" : "");
    }

}
