/*
 * Tiles the cropped photo 4x4 inside one cell via fract(coord*4), so s 0.3 samples 0.2;
 * half-effect covers the tiles in the middle two rows or columns.
 */
package com.velsavex.mirrorphoto.surface.operation.mirror;

public class Repeat16 extends AbstractMirror {

	public Repeat16() {
		super(1, 1);
	}

	@Override
	public String getShaderContent() {
		// The camera branch instead subtracts quarter steps, leaving each coordinate in 0 to 0.25.
		return isCamera ?
				"float s=coordX;\n" +
						"float t=coordY;\n" +
						"if(t>0.75){t=t-0.75;}else if(t>0.5){t=t-0.5;}else if(t>0.25){t=t-0.25;}\n" +
						"if(s>0.75){s=s-0.75;}else if(s>0.5){s=s-0.5;}else if(s>0.25){s=s-0.25;}\n" +
						"texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
				:
				"vec2 nCoord=fract(textureCoordinate*4.0);\n" +
						"float s=nCoord.s;\n" +
						"float t=nCoord.t;\n" +
						"texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
						(halfEffect ? "if((textureCoordinate.s>0.25&&textureCoordinate.s<0.75)||(textureCoordinate.t>0.25&&textureCoordinate.t<0.75)){texel=effect(texel);}\n" : "");
	}

}
