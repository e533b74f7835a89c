/*
 * Paints only the area outside the rounded corners of a rectangle, in the inherited background
 * color or pattern, and discards everything else. It keeps BackgroundOverlay's color and pattern
 * state and adds w, h and radius, which updateParams sends after the parent's uniforms.
 */
package com.velsavex.corephoto.surface.overlay.collage;

import android.opengl.GLES20;

/**
 * Mask overlay used in collage activity
 *
 */
public class MaskOverlay extends BackgroundOverlay {
    /**
     * A fragment is a corner candidate when it lies within radius*w of a side and within radius*h
     * of the top or bottom. It is drawn only if its distance to that corner circle's centre,
     * scaled by w and h, is more than radius. For example, w=0.01, h=0.02 and radius=5 give corner
     * boxes 0.05 wide and 0.1 tall. Patterns tile twice here instead of four times.
     */
    private static final String SHADER_EDIT_FRAG = "precision mediump float;\n" +
            " varying vec2 textureCoordinate;\n" +
            " uniform sampler2D inputImageTexture;\n" +
            " uniform vec3 color;\n" +
            " uniform float isPatternF;\n" +
            " uniform float w;\n" +
            " uniform float h;\n" +
            " uniform float radius;\n" +
            " void main() { \n" +
            " float s=textureCoordinate.s; \n" +
            " float t=textureCoordinate.t; \n" +
            " float alpha=0.0;" +
            "   if(abs(s-0.5)>(0.5-radius*w) && abs(t-0.5)>(0.5-radius*h)){\n" +
            "   float cx, cy;\n" +
            "   if(s<0.5){cx=radius*w;}else{cx=1.0-radius*w;}\n" +
            "   if(t<0.5){cy=radius*h;}else{cy=1.0-radius*h;}\n" +
            "   if(length(vec2((s-cx)/w, (t-cy)/h))>radius){alpha=1.0;}\n" +
            " }\n" +
            " vec3 texel=color;\n" +
            " if(isPatternF>0.5){texel=texture2D(inputImageTexture, fract(textureCoordinate*2.0)).rgb;}\n" +
            "  if(alpha==1.0){gl_FragColor = vec4(texel, alpha);}else{discard;}\n" +
            "}\n";
    /** width, height percent and radius value */
    private float w, h, radius;

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setWH(float w, float h) {
        this.w = w;
        this.h = h;
    }

    @Override
    protected void updateParams() {
        // update default color
        super.updateParams();

        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "w"), w);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "h"), h);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "radius"), radius);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture"), 0);
    }

    @Override
    protected String getFragmentShader() {
        return SHADER_EDIT_FRAG;
    }

}
