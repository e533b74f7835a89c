/*
 * Draws a bitmap texture but keeps only fragments whose alpha reaches the iValue threshold.
 * Callers pass the bitmap with updateBitmap before load uploads it and set the threshold with
 * setIValue. updateWH makes display and image size equal, and updateParams adds the threshold to
 * the parent's uniforms.
 */
package com.velsavex.corephoto.surface.overlay.collage;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.velsavex.corephoto.surface.overlay.OpenGLOverlay;
import com.velsavex.corephoto.surface.util.OpenGLESConstants;
import com.velsavex.corephoto.surface.util.OpenGLUtils;

/**
 * Overlay that draws only the texels whose alpha reaches a threshold
 *
 */

public class StencilOverlay extends OpenGLOverlay {
    private static final String TAG = "StencilOverlay";
    /**
     * Coordinates are remapped through sX, sY, fW and fH, and the header and body placeholders are
     * spliced into this template. A fragment is kept when its alpha is above iValue minus a small
     * tolerance, so iValue 0.5 keeps alpha 0.6 and drops 0.4.
     */
    public static String SHADER_EDIT_FRAG_TEMPLATE = "precision lowp float;\n" +
            " varying vec2 textureCoordinate;\n" +
            " uniform sampler2D inputImageTexture;\n" +
            " uniform float iValue;\n" +
            OpenGLESConstants.HEADERS +
            OpenGLESConstants.SHADER_HEAD_PLACER +
            "void main() { \n" +
            "\tfloat coordX= sX+ textureCoordinate.s*fW;\n" +
            "\tfloat coordY= sY+ textureCoordinate.t*fH;\n" +
            " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n" +
            " alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n" +
            OpenGLESConstants.SHADER_BODY_PLACER +
            " if(iValue-alpha<0.00195){gl_FragColor= vec4(texel, alpha);}else{discard;} \n" +
            "}\n";

    /** alpha threshold */
    private float iValue;
    private Bitmap bitmap;

    public StencilOverlay(int textureId) {
        super("", 0, 0, textureId);
    }

    @Override
    protected void updateParams() {
        super.updateParams();
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "iValue"), iValue);
    }

    public void updateBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setIValue(float iValue) {
        this.iValue = iValue;
    }

    @Override
    public void load() {
        // load the stencil bitmap as texture
        if (bitmap != null) {
            OpenGLUtils.loadTexture(GLES20.GL_TEXTURE0 + textureId, bitmap);
        }
    }

    @Override
    protected String getFragmentShader() {
        return SHADER_EDIT_FRAG_TEMPLATE;
    }

    @Override
    public void updateWH(int w, int h) {
        this.displayWidth = w;
        this.displayHeight = h;
        this.imageWidth = w;
        this.imageHeight = h;
    }
}
