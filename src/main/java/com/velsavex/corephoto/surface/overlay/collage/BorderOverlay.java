/*
 * Draws a solid red frame: the shader measures each fragment's distance from the texture centre
 * and keeps only those within w of the left or right edge or within h of the top or bottom edge,
 * discarding the inside. setBorderThickness turns a thickness into those fractions.
 */
package com.velsavex.corephoto.surface.overlay.collage;

import android.opengl.GLES20;

import com.velsavex.corephoto.surface.overlay.OpenGLOverlay;

/**
 * Border overlay used in collage activity
 *
 */
public class BorderOverlay extends OpenGLOverlay {
    protected static String SHADER_EDIT_FRAG = "precision mediump float;\n" +
            " varying vec2 textureCoordinate;\n" +
            " uniform float w;\n" +
            " uniform float h;\n" +
            " void main() { \n " +
            " float ds=abs(textureCoordinate.s-0.5);\n" +
            "  float dt=abs(textureCoordinate.t-0.5);\n" +
            "  if(ds>(0.5-w) || dt>(0.5-h)){gl_FragColor=vec4(1.0, 0.0, 0.0, 1.0); }else{discard;}" +
            "}\n";

    /** width and height percents */
    private float w, h;

    public BorderOverlay() {
        super("", -1, 0, 0);
    }

    @Override
    public void load() {
    }

    @Override
    public void unload() {
    }

    @Override
    protected void updateParams() {
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "w"), w);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "h"), h);
    }

    @Override
    protected String getFragmentShader() {
        return SHADER_EDIT_FRAG;
    }

    /**
     * Divides by the scaled size, so thickness 10 on a 500-wide image at scaleX 1 gives w=0.02,
     * and columns with s below 0.02 or above 0.98 turn red. It needs imageWidth, imageHeight and
     * both scales already set and nonzero.
     */
    public void setBorderThickness(float thickness) {
        w = thickness / (imageWidth * scaleX);
        h = thickness / (imageHeight * scaleY);
    }
}
