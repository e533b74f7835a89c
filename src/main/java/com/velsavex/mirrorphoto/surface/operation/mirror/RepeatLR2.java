/*
 * Two-column repeat without mirroring: s above 0.5 drops by 0.5, so s 0.8 samples 0.3; half-effect
 * covers the quadrants where (s-0.5)(t-0.5) is negative, and the camera branch shifts t.
 */
package com.velsavex.mirrorphoto.surface.operation.mirror;

public class RepeatLR2 extends AbstractMirror {

	public RepeatLR2() {
		super(1, 2);
	}

	@Override
	public String getShaderContent() {
		return isCamera?
				"float s=coordX;\n" +
						"float t=coordY;\n" +
						"if(t>0.5){t=t-0.5;}\n" +
						"texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
				:
				"float s=textureCoordinate.s;\n" +
						"float t=textureCoordinate.t;\n" +
						"if(s>0.5){s=s-0.5;}\n" +
						"texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
						(halfEffect ? "if((textureCoordinate.s-0.5)*(textureCoordinate.t-0.5)<0.0){texel=effect(texel);}\n" : "");
	}

}
