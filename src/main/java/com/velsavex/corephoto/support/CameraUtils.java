/*
 * Static helpers for the legacy android.hardware.Camera API. They open a camera by id, returning
 * null on failure, and release one after stopping its preview. Switching between front and back
 * keeps the GL preview surface, the stored camera id and the zoom bar in step. Another helper
 * picks the supported preview size nearest to a target. There are also small device checks for the
 * platform version and screen width.
 */
package com.velsavex.corephoto.support;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.velsavex.corephoto.helper.holder.CameraBaseActivityHolder;
import com.velsavex.corephoto.surface.CameraGLSV;

import java.util.List;

/**
 * Suppresses warnings for the deprecated Camera and Display calls used throughout.
 */
@SuppressWarnings("deprecation")
public class CameraUtils {
    /**
     * Any exception from Camera.open, such as a camera already in use, is logged and turned into a
     * null return.
     */
    public static Camera getCameraInstance(int cameraId) {
        Camera c = null;
        try {
            c = Camera.open(cameraId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c; // returns null if camera is unavailable
    }

    /**
     * The preview is stopped before release; a null camera is ignored, so results of
     * getCameraInstance can be passed straight in.
     */
    public static void releaseCamera(Camera camera) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
        }
    }

    /**
     * The order matters: the surface drops its camera and pauses before the old camera is
     * released, and the new camera is attached before the surface resumes. The zoom maximum is
     * read from the new camera only after it opens.
     */
    public static void switchCamera(CameraBaseActivityHolder activity) {
        Camera camera = activity.getCamera();
        CameraGLSV surfaceView = activity.getSurfaceView();
        //reset
        activity.getZoomSb().setProgress(0);

        surfaceView.setCamera(null);
        surfaceView.onPause();

        releaseCamera(camera);

        int cameraId = CfManager.getInstantce().getCameraId();
        // Toggles back to front; any stored id other than back, including front, becomes back.
        cameraId = (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        try {
            camera = getCameraInstance(cameraId);
            if (camera == null) {
                // The other camera could not be opened, so the one just released is taken again
                // and stays the stored one.
                cameraId = CfManager.getInstantce().getCameraId();
                camera = getCameraInstance(cameraId);
            }
            // The id is saved only after an open attempt, so the stored id follows the camera
            // actually opened.
            CfManager.getInstantce().setCameraId(cameraId);

            activity.setCamera(camera);

            surfaceView.setCamera(camera);
            surfaceView.onResume();
            activity.getZoomSb().setMax(camera.getParameters().getMaxZoom());
        } catch (Exception e1) {
            e1.printStackTrace();
        }


    }

    /**
     * Picks the size with the smallest squared distance to the target. For a 1280x720 target, a
     * 1280x720 size scores 0 and beats 1920x1080, which scores 640² + 360² = 539200. On ties the
     * earlier size wins, and an empty list makes sizes.get(0) throw IndexOutOfBoundsException.
     */
    public static Size getPerfectPreviewSize(List<Size> sizes, int targetWidth, int targetHeight) {
        int minIndex = 0;
        int minVal = Integer.MAX_VALUE;
        int i = 0;
        for (Size size : sizes) {
            int width = size.width;
            int height = size.height;
            int curVal = ((width - targetWidth) * (width - targetWidth)) + ((height - targetHeight) * (height - targetHeight));
            if (curVal < minVal) {
                minVal = curVal;
                minIndex = i;
            }
            i++;
        }
        return sizes.get(minIndex);
    }

    /**
     * True on API level 14 and above.
     */
    public static boolean hasICS() {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * Returns the default display's width in pixels through the deprecated Display.getWidth.
     */
    public static int getScreenWidth(Context ctx) {
        Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        return display.getWidth();
    }
}
