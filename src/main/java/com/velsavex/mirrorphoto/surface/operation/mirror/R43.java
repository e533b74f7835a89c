/*
 * Four-way mirror mixing both folds: t uses distance from 0.5, giving 0 at the centre, while s
 * uses 1-s, giving 1 there, and both are then doubled. Example: s 0.1 samples 0.2 and t 0.1
 * samples 0.8.
 */
package com.velsavex.mirrorphoto.surface.operation.mirror;

public class R43 extends AbstractMirror {

    public R43() {
        super(1, 1);
    }

    @Override
    public String getShaderContent() {
        // Half-effect covers the two quadrants where (s-0.5)(t-0.5) is negative.
        return isCamera ?

                "float s=coordX;\n" +
                        "float t=coordY;\n" +
                        "if(t>0.5){t=t-0.5;}else{t=0.5-t;}\n" +
                        "if(s>0.5){s=1.0-s;}\n" +
                        " s=s*2.0; t=t*2.0;\n" +
                        "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
                :
                "float s=textureCoordinate.s;\n" +
                        "float t=textureCoordinate.t;\n" +
                        "if(t>0.5){t=t-0.5;}else{t=0.5-t;}\n" +
                        "if(s>0.5){s=1.0-s;}\n" +
                        " s=s*2.0; t=t*2.0;\n" +
                        "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
                        (halfEffect ? "if((textureCoordinate.s-0.5)*(textureCoordinate.t-0.5)<0.0){texel=effect(texel);}\n" : "");
    }

}
