/*
 * Two-column layout whose right half mirrors the left: s 0.8 samples s 0.2, and half-effect
 * applies effect() there; the camera branch folds t instead.
 */
package com.velsavex.mirrorphoto.surface.operation.mirror;

public class LRMirror extends AbstractMirror {

	public LRMirror() {
		super(1, 2);
	}

	@Override
	public String getShaderContent() {
		return isCamera ?
				"float s=coordX;\n" +
						"float t=coordY;\n" +
						"if(t>0.5){t=1.0-t;}\n" +
						"texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
				:
				"float s=textureCoordinate.s;\n" +
						"float t=textureCoordinate.t;\n" +
						"if(s>0.5){s=1.0-s;}\n" +
						"texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
						(halfEffect ? "if(textureCoordinate.s>0.5){texel=effect(texel);}\n" : "");
	}

}
