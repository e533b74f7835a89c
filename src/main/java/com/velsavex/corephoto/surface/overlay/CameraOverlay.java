/*
 * Full-screen overlay for the live camera frame with translation, rotation and scale switched off,
 * and with load and unload doing nothing. Its fragment shader is the camera template with the
 * placeholder swapped for the front- or back-camera snippet.
 */
package com.velsavex.corephoto.surface.overlay;

import android.hardware.Camera;

import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.surface.util.OpenGLESConstants;

public class CameraOverlay extends OpenGLOverlay {
    public CameraOverlay() {
        super("", 2, 0, 0);
        this.enableTranslate = false;
        this.enableRotate = false;
        this.enableScale = false;
    }

    @Override
    protected String getFragmentShader() {

        String s=OpenGLESConstants.SHADER_CAMERA_FRAG_TEMPLATE;

        // The camera id is read each time the program is built, including inside the base
        // constructor, so a camera switch takes effect only after setOperations is called again.
        if(CfManager.getInstantce().getCameraId()== Camera.CameraInfo.CAMERA_FACING_FRONT){//front camera
            s=s.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_FRONT_CAMERA);
        }else{
            s=s.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_BACK_CAMERA);
        }

        return s;
    }

    @Override
    public void load() {
    }

    @Override
    public void unload() {
    }

}
