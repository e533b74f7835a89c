/*
 * Tiles the cropped photo 2x2 inside one cell via fract(coord*2), so s 0.7 samples 0.4;
 * half-effect covers the two tiles where (s-0.5)(t-0.5) is negative, and the camera branch
 * subtracts 0.5.
 */
package com.velsavex.mirrorphoto.surface.operation.mirror;

public class Repeat4 extends AbstractMirror {

    public Repeat4() {
        super(1, 1);
    }

    @Override
    public String getShaderContent() {
		return isCamera ?
				"float s=coordX;\n" +
						"float t=coordY;\n" +
						"if(t>0.5){t=t-0.5;}\n" +
						"if(s>0.5){s=s-0.5;}\n" +
						"texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
				:
				"vec2 nCoord=fract(textureCoordinate*2.0);\n" +
						"float s=nCoord.s;\n" +
						"float t=nCoord.t;\n" +
						"texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
						(halfEffect ? "if((textureCoordinate.s-0.5)*(textureCoordinate.t-0.5)<0.0){texel=effect(texel);}\n" : "");
    }

}
