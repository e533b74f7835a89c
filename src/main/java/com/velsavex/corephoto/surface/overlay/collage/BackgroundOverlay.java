/*
 * Fills a collage background either with one RGB color or with a texture tiled four times each
 * way, chosen in the fragment shader by the isPatternF flag. setColor switches to color mode and
 * setOperations switches to pattern mode, so whichever was called last wins. updateParams sends
 * the flag, the color and sampler unit 0 on each draw.
 */
package com.velsavex.corephoto.surface.overlay.collage;

import android.graphics.Color;
import android.opengl.GLES20;

import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.overlay.OpenGLOverlay;

/**
 * Background overlay used in collage activity
 */
public class BackgroundOverlay extends OpenGLOverlay {
    /**
     * Pattern mode repeats the texture by taking fract of the coordinate times 4, so s=0.3 samples
     * at 0.2. The flag is compared with 0.5, so 0 and 1 need no exact float match.
     */
    protected static String SHADER_EDIT_FRAG = "precision mediump float;\n" +
            " varying vec2 textureCoordinate;\n" +
            " uniform float isPatternF;\n" +
            " uniform vec3 color;\n" +
            " uniform sampler2D inputImageTexture;\n" +
            " void main() { \n " +
            " if(isPatternF>0.5){" +
            "gl_FragColor = texture2D(inputImageTexture, fract(textureCoordinate*4.0));" +
            "}else{" +
            "gl_FragColor =vec4(color, 1.0);" +
            "}\n" +
            "}\n";

    /** RGB color with float values */
    protected float r, g, b;
    /** default value is 0, 1 when pattern operations were applied */
    protected float isPatternF;

    public BackgroundOverlay() {
        super("", -1, 0, 0);

        // The background stays fixed: move, rotate and scale gestures are all turned off.
        enableTranslate = false;
        enableRotate = false;
        enableScale = false;

        // default background color is gray
        setColor(Color.GRAY);

        // default color no pattern
        isPatternF = 0;
    }

    @Override
    public void load() {
    }

    @Override
    public void unload() {
    }

    @Override
    protected void updateParams() {
        super.updateParams();

        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "isPatternF"), isPatternF);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture"), 0);
        GLES20.glUniform3f(GLES20.glGetUniformLocation(mProgram, "color"), r, g, b);
    }

    @Override
    protected String getFragmentShader() {
        return SHADER_EDIT_FRAG;
    }

    /**
     * Splits the packed int into bytes and divides each by 256, so 0xFF8000 gives r≈0.996, g=0.5
     * and b=0. The alpha byte is ignored.
     */
    public void setColor(int color) {
        b = (color) & 0XFF;
        g = (color >> 8) & 0XFF;
        r = (color >> 16) & 0XFF;
        r = r / 256;
        g = g / 256;
        b = b / 256;

        isPatternF = 0;
    }

    @Override
    public void setOperations(IOperation... ops) {
        super.setOperations(ops);
        isPatternF = 1;
    }
}
