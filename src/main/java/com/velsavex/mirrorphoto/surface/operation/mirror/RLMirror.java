/*
 * Keeps LRMirror's two-column grid but folds s by its distance from 0.5, so the middle samples 0
 * and both edges sample 0.5: s 0.1 and s 0.9 both read 0.4.
 */
package com.velsavex.mirrorphoto.surface.operation.mirror;

public class RLMirror extends LRMirror {
	@Override
	public String getShaderContent() {
		return isCamera ?
				"float s=coordX;\n" +
						"float t=coordY;\n" +
						"if(t>0.5){t=t-0.5;}\n" +
						"else{t=0.5-t;}\n" +
						"texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
				:
				"float s=textureCoordinate.s;\n" +
						"float t=textureCoordinate.t;\n" +
						"if(s>0.5){s=s-0.5;}\n" +
						"else{s=0.5-s;}\n" +
						"texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
						(halfEffect ? "if(textureCoordinate.s>0.5){texel=effect(texel);}\n" : "");
	}
}
