/*
 * Two-column layout whose right half is the left half turned 180 degrees: point (0.8, 0.3) samples
 * (0.2, 0.7); half-effect applies effect() to that half, and the camera branch flips both when t
 * exceeds 0.5.
 */
package com.velsavex.mirrorphoto.surface.operation.mirror;

public class LuRd extends AbstractMirror {

	public LuRd() {
		super(1, 2);
	}

	@Override
	public String getShaderContent() {
		return isCamera ?
				"float s=coordX;\n" +
						"float t=coordY;\n" +
						"if(t>0.5){t=1.0-t; s=1.0-s;}\n" +
						"texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
				:
                "float s=textureCoordinate.s;\n" +
                        "float t=textureCoordinate.t;\n" +
                        "if(s>0.5){s=1.0-s; t=1.0-t;}\n" +
                        "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
                        (halfEffect ? "if(textureCoordinate.s>0.5){texel=effect(texel);}\n" : "");
	}


}
