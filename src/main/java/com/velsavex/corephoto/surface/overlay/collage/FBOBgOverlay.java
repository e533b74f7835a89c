/*
 * Frame-buffer-object form of the border overlay: it draws with BorderOverlay's shader, which
 * keeps a red band within w or h of each edge and discards the rest. setBorderThickness turns a
 * thickness into those fractions of the scaled image size, and updateParams sends them on each
 * draw.
 */
package com.velsavex.corephoto.surface.overlay.collage;

import android.opengl.GLES20;

import com.velsavex.corephoto.surface.overlay.FBOOverlay;

/**
 * Frame buffer object background overlay
 */
public class FBOBgOverlay extends FBOOverlay {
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

    public FBOBgOverlay() {
        super("", -1, 0, 0, 0, 0);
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
        return BorderOverlay.SHADER_EDIT_FRAG;
    }

    /**
     * Same conversion as BorderOverlay: thickness 10 on a 400-tall image at scaleY 0.5 gives
     * h=0.05. Call it after the image size and scale are known.
     */
    public void setBorderThickness(float thickness) {
        w = thickness / (imageWidth * scaleX);
        h = thickness / (imageHeight * scaleY);
    }
}
