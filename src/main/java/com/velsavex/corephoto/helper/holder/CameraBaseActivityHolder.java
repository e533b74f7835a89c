/*
 * Default camera holder: each getter returns null and setCamera ignores its argument, so callers
 * get null until a subclass overrides these.
 */
package com.velsavex.corephoto.helper.holder;

import android.hardware.Camera;
import android.view.View;
import android.widget.SeekBar;

import com.velsavex.corephoto.surface.CameraGLSV;

public class CameraBaseActivityHolder extends EditorBaseActivityHolder {
    public SeekBar getZoomSb() {
        return null;
    }

    public Camera getCamera() {
        return null;
    }

    public void setCamera(Camera camera) {

    }

    public CameraGLSV getSurfaceView() {
        return null;
    }

    @Override
    public View getActionBarView() {
        return null;
    }
}
