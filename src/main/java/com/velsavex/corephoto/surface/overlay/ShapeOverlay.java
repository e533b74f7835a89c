/*
 * Overlay that composes a shape mask with a pattern or a flat colour over either the live camera
 * frame or an edited image. Both shader templates declare splitV, isColor, patternColor and
 * patternTexel, which the Pattern and Shape snippets inserted by setOperations read and write.
 * updateParams adds these uniforms after the base ones. In image mode it also points the main
 * sampler at unit 3 instead of textureId.
 */
package com.velsavex.corephoto.surface.overlay;

import android.hardware.Camera;
import android.opengl.GLES20;

import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.surface.util.OpenGLESConstants;

public class ShapeOverlay extends OpenGLOverlay {
    /**
     * Image template: coordX and coordY map the quad into the sX, sY, fW, fH window before
     * sampling.
     */
    public static String SHADER_EDIT_FRAG_TEMPLATE = "precision mediump float;\n varying vec2 textureCoordinate;\n uniform sampler2D inputImageTexture;\n"
            +OpenGLESConstants.HEADERS
            +OpenGLESConstants.SHADER_HEAD_PLACER
            +" uniform float splitV; \n uniform float isColor;\n uniform vec3 patternColor;\n "
            + "vec3 patternTexel; \n"
            +"void main() { \n"
            +"\tfloat coordX= sX+ textureCoordinate.s*fW;\n"
            +"\tfloat coordY= sY+ textureCoordinate.t*fH;\n"
            +" texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n"
            +" alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n"
            +OpenGLESConstants.SHADER_BODY_PLACER
            +" gl_FragColor= vec4(texel, alpha); \n"
            +"}\n";

    /**
     * Camera template: the coordinates come from the front or back camera snippet placed in its
     * part placeholder.
     */
    public static String SHADER_CAMERA_FRAG_TEMPLATE = "#extension GL_OES_EGL_image_external : require\n"+
            "precision mediump float;\n varying vec2 textureCoordinate;\n uniform samplerExternalOES inputImageTexture;\n"+
            OpenGLESConstants.HEADERS+
            " uniform float splitV; \n uniform float isColor;\n uniform vec3 patternColor;\n vec3 patternTexel; \n"+
            OpenGLESConstants.SHADER_HEAD_PLACER+
            "void main() { \n"+
            OpenGLESConstants.SHADER_PART_PLACER+
            " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n" +
            OpenGLESConstants.SHADER_BODY_PLACER+
            " gl_FragColor= vec4(texel, alpha); \n"+
            "}\n";

    private float r;
    private float g;
    private float b;
    private float isColorF;
    private boolean isCamera;

    /**
     * Unit that the image-mode main sampler reads, in place of textureId.
     */
    private static final int FBO_TEXTURE_ID=3;
    public static final int SHAPE_TEXTURE_ID=2;

    /**
     * Weight of the pattern over the source in the Shape snippet. The image-mode constructor
     * leaves it at 0, so the blend gives 0*pattern + texel, the source texel, until setSplitV is
     * called.
     */
    private float splitV;


    /**
     * isCamera is set only after the base constructor has run, so the first program was built from
     * the image template. setOperations must run again before the camera template is used.
     */
    public ShapeOverlay() {
        super("", 2, 0, 0);
        this.isCamera = true;
        this.enableTranslate = false;
        this.enableRotate = false;
        this.enableScale = false;
        this.splitV = 0.5f;
    }

    /**
     * A null path means load reads no bitmap. The crop window is set to the whole texture, from
     * 0,0 to 1,1.
     */
    public ShapeOverlay(int displayWidth,int displayHeight){
        super(null, displayWidth, displayHeight, 0);
        sX= 0;
        sY=0;
        fW= 1;
        fH=1;
    }

    /**
     * Used as patternColor when isColor is on, e.g. (1,0,0) gives pure red.
     */
    public void setColor(float r,float g,float b){
        this.r= r;
        this.g= g;
        this.b= b;
    }

    /**
     * Stored as 1 or 0 because the shader compares isColor against 0.5.
     */
    public void setIsColor(boolean isColor){
        if(isColor){
            isColorF=1f;
        }else{
            isColorF=0f;
        }
    }
    public void setSplitV(float splitV){
        this.splitV= splitV;
    }

    @Override
    protected void updateParams(){
        // Runs first so the sampler values set below override the base values for the same
        // uniforms.
        super.updateParams();

        int v= GLES20.glGetUniformLocation(mProgram, "inputImageTexture2");
        GLES20.glUniform1i(v, SHAPE_TEXTURE_ID);

        if(!isCamera){
            v= GLES20.glGetUniformLocation(mProgram, "inputImageTexture");
            GLES20.glUniform1i(v, FBO_TEXTURE_ID);
        }

        v= GLES20.glGetUniformLocation(mProgram, "splitV");
        GLES20.glUniform1f(v, splitV);

        v= GLES20.glGetUniformLocation(mProgram, "patternColor");
        GLES20.glUniform3f(v, r,g,b);

        v= GLES20.glGetUniformLocation(mProgram, "isColor");
        GLES20.glUniform1f(v, isColorF);
    }

    @Override
    protected String getFragmentShader() {
        String s;
        if(isCamera){
            s=SHADER_CAMERA_FRAG_TEMPLATE;
            if(CfManager.getInstantce().getCameraId()== Camera.CameraInfo.CAMERA_FACING_FRONT){//front camera
                s=s.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_FRONT_CAMERA);
            }else{
                s=s.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_BACK_CAMERA);
            }
        }else{
            s=SHADER_EDIT_FRAG_TEMPLATE;
        }
        return s;
    }

}
