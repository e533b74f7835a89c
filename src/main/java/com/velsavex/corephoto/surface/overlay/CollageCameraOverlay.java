/*
 * Camera overlay that also feeds a split texture unit and an integer split mode to its shader.
 * Both values live in fields set through the setters and are uploaded by updateParams on every
 * draw, so changing them needs no program rebuild. The shader is a local camera template whose
 * orientation placeholder is filled with the front or back camera snippet.
 */
package com.velsavex.corephoto.surface.overlay;

import android.hardware.Camera;
import android.opengl.GLES20;

import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.surface.util.OpenGLESConstants;

public class CollageCameraOverlay extends OpenGLOverlay {
    private int splitMode,inputImageTextureSplit;

    public CollageCameraOverlay() {
        super("", 2, 0, 0);
        this.enableTranslate = false;
        this.enableRotate = false;
        this.enableScale = false;
    }

    @Override
    protected void updateParams() {
        super.updateParams();

        // Runs after the base uniforms, while the program made current in draw is bound. A uniform
        // the shader lacks has location -1, which GL ignores.
        int v=GLES20.glGetUniformLocation(mProgram, "inputImageTextureSplit");
        GLES20.glUniform1i(v, inputImageTextureSplit);

        v=GLES20.glGetUniformLocation(mProgram, "splitMode");
        GLES20.glUniform1i(v, splitMode);
    }

    public int getSplitMode() {
        return splitMode;
    }

    public void setSplitMode(int splitMode) {
        this.splitMode = splitMode;
    }

    public int getInputImageTextureSplit() {
        return inputImageTextureSplit;
    }

    /**
     * A texture unit index handed to glUniform1i for the sampler, not a texture object name.
     */
    public void setInputImageTextureSplit(int inputImageTextureSplit) {
        this.inputImageTextureSplit = inputImageTextureSplit;
    }

    /**
     * Static, so it is already built when the base constructor calls getFragmentShader. The head
     * and body placeholders are left for setOperations to fill.
     */
    public static final String SHADER_CAMERA_FRAG_TEMPLATE = "#extension GL_OES_EGL_image_external : require\n precision mediump float;\n varying vec2 textureCoordinate;\n uniform samplerExternalOES inputImageTexture;\n uniform sampler2D inputImageTextureSplit;\n uniform int splitMode;\n"+
            OpenGLESConstants.HEADERS+
            OpenGLESConstants.SHADER_HEAD_PLACER+
            "void main() { \n"+
            OpenGLESConstants.SHADER_PART_PLACER+
            " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n" +
            OpenGLESConstants.SHADER_BODY_PLACER+
            "  gl_FragColor= vec4(texel, alpha); \n"+
            "}\n";

    @Override
    protected String getFragmentShader() {

        String s=SHADER_CAMERA_FRAG_TEMPLATE;

        if(CfManager.getInstantce().getCameraId()== Camera.CameraInfo.CAMERA_FACING_FRONT){//front camera
            s=s.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_FRONT_CAMERA);
        }else{
            s=s.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_BACK_CAMERA);
        }

        return s;
    }

}
