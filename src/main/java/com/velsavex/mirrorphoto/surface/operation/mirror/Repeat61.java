/*
 * Three-row, two-column repeat: t is cut into bands at 0.33 and 0.66 and s at 0.5, each reduced to
 * its offset within the band, so t 0.7 samples 0.04 and s 0.6 samples 0.1.
 */
package com.velsavex.mirrorphoto.surface.operation.mirror;

public class Repeat61 extends AbstractMirror {

    public Repeat61() {
        super(3, 2);
    }

    @Override
    public String getShaderContent() {
        // The last band spans 0.66 to 1, so its offsets reach 0.34; half-effect covers the left
        // column.
        return isCamera ?
                "float s=coordX;\n" +
                        "float t=coordY;\n" +
                        "if(t>0.66){t=t-0.66;}else if(t>0.33){t=t-0.33;}\n" +
                        "if(s>0.5){s=s-0.5;}\n" +
                        "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
                :
                "float s= textureCoordinate.x;\n" +
                        "float t= textureCoordinate.y;\n" +
                        "if(t>0.66){t=t-0.66;}else if(t>0.33){t=t-0.33;}\n" +
                        "if(s>0.5){s=s-0.5;}\n" +
                        "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
                        (halfEffect ? "if(textureCoordinate.s<0.5){texel=effect(texel);}\n" : "");
    }

}
