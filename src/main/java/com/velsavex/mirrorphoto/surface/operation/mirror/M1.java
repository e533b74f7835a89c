/*
 * Single-cell layout that shows the cropped photo unchanged; halfEffect is not read, so neither
 * branch adds an effect half.
 */
package com.velsavex.mirrorphoto.surface.operation.mirror;

public class M1 extends AbstractMirror {

	public M1() {
		super(1, 1);
	}

	@Override
	public String getShaderContent() {
		return isCamera ?
				"float s=coordX;\n" +
						"float t=coordY;\n" +
						"texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n":
				"float s=textureCoordinate.s;\n" +
						"float t=textureCoordinate.t;\n" +
						"texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
				;
	}

}
