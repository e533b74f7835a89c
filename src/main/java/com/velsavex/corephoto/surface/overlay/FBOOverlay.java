/*
 * Overlay drawn with the FBO fragment template. Its model matrix is built as translate, then
 * rotate, then scale, and each step is applied only when its flag is on. resetPos marks the
 * overlay as freshly loaded and runs initPos again.
 */
package com.velsavex.corephoto.surface.overlay;

import android.opengl.Matrix;

import com.velsavex.corephoto.surface.util.OpenGLESConstants;

public class FBOOverlay extends OpenGLOverlay {
    public FBOOverlay(String imagePath, int imgSrc, int displayWidth, int displayHeight, int textureId, int drawMode) {
        super(imagePath, imgSrc, displayWidth, displayHeight, textureId, drawMode);
    }

    public void resetPos(){
        firstLoad=true;
        super.initPos();
    }

    @Override
    protected void updateMVMatrix() {
        //-- Set up transformation matrices
        Matrix.setIdentityM(mTRSMatrix, 0);
        if (enableTranslate) {
            // Pixel offsets become normalized units: centerX 270 on a 1080-wide display gives
            // 2*270/1080 = 0.5.
            Matrix.translateM(mTRSMatrix, 0, 2f*centerX/displayWidth, 2f*centerY/displayHeight, 0);
        }

        if (enableRotate) {
            // Radians are converted to degrees and measured from 180 about the -z axis, so angle 0
            // gives a 180 degree turn.
            Matrix.setRotateM(mRotationMatrix, 0, (float)((180.0 - (angle * 180f / Math.PI))), 0, 0, -1);
            // multiplyMM must not write into one of its own inputs, so the left operand is a copy.
            mTempMatrix = mTRSMatrix.clone();
            Matrix.multiplyMM(mTRSMatrix, 0, mTempMatrix, 0, mRotationMatrix, 0);
        }

        if (enableScale) {
            Matrix.scaleM(mTRSMatrix, 0, scaleX*widthRatio, scaleY*heightRatio, 1f);
        }

    }

    @Override
    protected String getFragmentShader() {
        return OpenGLESConstants.SHADER_FBO_FRAG_TEMPLATE;
    }

}
