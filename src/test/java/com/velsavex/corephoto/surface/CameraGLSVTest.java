/*
 * Gives CameraGLSV a shadow camera with three preview sizes and "torch" saved as the flash mode.
 * Checks that it starts the preview at the size suited to a portrait surface, applies the saved
 * flash, and reports listener calls in a fixed order.
 */
package com.velsavex.corephoto.surface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.velsavex.corephoto.support.CfManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class CameraGLSVTest {

    @Test
    public void previewStartsWithTheBestSizeAndSavedFlashThenViewIsReady() {
        CfManager.init(RuntimeEnvironment.getApplication()).setCameraFlashMode("torch");
        Camera camera = Camera.open(0);
        ShadowCamera.ShadowParameters params = shadowOf(camera.getParameters());
        // The supported list is initialised before sizes are added.
        params.initSupportedPreviewSizes();
        params.addSupportedPreviewSize(640, 480);
        params.addSupportedPreviewSize(960, 540);
        params.addSupportedPreviewSize(1920, 1080);
        // Supported flash modes are off and torch, so the saved torch mode is among them.
        params.setSupportedFlashModes("off", "torch");
        ListenerRecorder rec = new ListenerRecorder();
        CameraGLSV surface = new CameraGLSV(RuntimeEnvironment.getApplication(), rec.listener);
        surface.setCamera(camera);

        surface.onSurfaceCreated(null, null);
        // The sensor is landscape: a 540x960 surface is best served by 960x540.
        surface.onSurfaceChanged(null, 540, 960);
        // A second change with the same size brings no second onViewReady.
        surface.onSurfaceChanged(null, 540, 960);

        assertTrue(shadowOf(camera).isPreviewing());
        Camera.Size size = camera.getParameters().getPreviewSize();
        assertEquals(Arrays.asList(960, 540), Arrays.asList(size.width, size.height));
        assertEquals("torch", camera.getParameters().getFlashMode());
        // onViewReady comes right after creation, before either size change.
        assertEquals(Arrays.asList("onSurfaceCreated", "onViewReady", "onSurfaceChanged", "onSurfaceChanged"), rec.calls);
    }
}
