/*
 * Exercises MirrorCameraActivity under Robolectric, reached the way a user reaches it, through the
 * home screen's camera button in open, which then runs drive on the surface view. Toolbar buttons
 * open option rows or lists whose clicks are checked in three places: in CfManager preferences, in
 * the operation array the surface view holds (read with ops) and on the shadow Camera. Helpers at
 * the end click list items, build a single-pointer tap and send an accelerometer event as a shake.
 * Preferences are reset before each test, because the tests read and write the same keys.
 */
package com.velsavex.mirrorphoto;

import static com.velsavex.ScreenTestSupport.assertGalleryOpenedAtOnlyFile;
import static com.velsavex.ScreenTestSupport.drive;
import static com.velsavex.ScreenTestSupport.ops;
import static com.velsavex.ScreenTestSupport.optionRow;
import static com.velsavex.ScreenTestSupport.resetPreferences;
import static com.velsavex.ScreenTestSupport.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velsavex.corephoto.CameraSettingsActivity;
import com.velsavex.corephoto.R;
import com.velsavex.corephoto.support.AppUtils;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.support.HelperUtils;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.mirrorphoto.surface.operation.mirror.DUMirror;
import com.velsavex.photolib.GalleryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class MirrorCameraActivityTest {

    @Before
    public void freshPreferences() throws Exception {
        resetPreferences();
    }

    /** The home's camera button opens the saved camera; r1 lists 15 mirrors and a pick goes to the surface. */
    @Test
    public void homeOpensSavedCameraAndMirrorPickReachesSurface() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The camera id is saved after home is built and before the click, and the activity must
        // open that id.
        CfManager.getInstantce().setCameraId(1);
        MirrorCameraActivity camera = open(home, R.id.btn_camera).get();

        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.camera_r1_btn).getVisibility());
        camera.findViewById(R.id.camera_r1_btn).performClick();
        ViewGroup list = optionRow(camera);
        // The r1 row offers 15 mirrors; picking index 4 must store 4 under PREF_MIRROR_ID.
        assertEquals(15, list.getChildCount());
        list.getChildAt(4).performClick();

        assertEquals(4, CfManager.getInstantce().getPrefValue("PREF_MIRROR_ID", 0));
        // The surface holds three operations with the mirror first; the effect and frame checks
        // below read indices 1 and 2.
        Object[] ops = ops(camera.getSurfaceView());
        assertEquals(3, ops.length);
        assertTrue(ops[0] instanceof DUMirror);
    }

    /** Effect and frame picks are saved and drawn; random and a shake set new ones, a shake only while allowed. */
    @Test
    public void effectFrameRandomAndShake() throws Exception {
        MirrorCameraActivity camera = open(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.btn_camera).get();
        camera.findViewById(R.id.camera_effect_btn).performClick();
        // The effect row has one child per entry of HelperUtils.loadEffects, while the frame row
        // has a fixed 62.
        assertEquals(HelperUtils.loadEffects().size(), optionRow(camera).getChildCount());
        optionRow(camera).getChildAt(3).performClick();
        camera.findViewById(R.id.camera_frame_btn).performClick();
        assertEquals(62, optionRow(camera).getChildCount());
        optionRow(camera).getChildAt(5).performClick();

        assertEquals(3, CfManager.getInstantce().getPrefValue("PREF_MIRROR_EFFECT_ID", 0));
        assertEquals(5, CfManager.getInstantce().getPrefValue("PREF_MIRROR_FRAME_ID", 0));
        Object[] picked = ops(camera.getSurfaceView());
        // The picked ids show in the thumb paths: effect 3 at index 1, frame 5 at index 2.
        assertEquals("thumbs/effects/3.jpg", ((IOperation) picked[1]).getThumbPath());
        assertEquals("thumbs/frames/5.jpg", ((IOperation) picked[2]).getThumbPath());

        camera.findViewById(R.id.camera_random_btn).performClick();
        Object[] random = ops(camera.getSurfaceView());
        // Random puts in a new operation array but keeps the same mirror object at index 0.
        assertNotSame(picked, random);
        assertSame(picked[0], random[0]);

        // A shake under the reset preferences must also put in a new array.
        shake(camera);
        Object[] shaken = ops(camera.getSurfaceView());
        assertNotSame(random, shaken);
        CfManager.getInstantce().setPrefValue("PREF_SHAKE_RANDOM", false);
        shake(camera);
        // With PREF_SHAKE_RANDOM false, a shake leaves the very same array object in place.
        assertSame(shaken, ops(camera.getSurfaceView()));
    }

    /** Capture after the self-timer's count down saves a JPEG in the root folder and opens the gallery at it. */
    @Test
    public void timedCaptureSavesJpegAndOpensGallery() throws Exception {
        MirrorCameraActivity camera = open(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.btn_camera).get();
        // The timer is set after the camera opened, yet the count down is 3, 2, 1, so the value is
        // read at capture time.
        CfManager.getInstantce().setCameraSelfTimer(3);
        TextView timer = camera.findViewById(R.id.camera_timer);
        List<String> shown = shownTexts(timer);
        View busy = camera.findViewById(R.id.process_tv);
        camera.findViewById(R.id.camera_capture_ib).performClick();
        // The timer ticks on its own thread once a second and posts each tick to the main looper.
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        // The wait runs on real time, up to 20 seconds, because the ticks come from another
        // thread; it ends once the busy view process_tv turns visible.
        long end = System.currentTimeMillis() + 20000;
        while (busy.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            // poll waits up to a second for a posted message, then idle runs everything that has
            // arrived.
            main.poll(1000);
            main.idle();
        }
        // shownTexts keeps every text the timer view showed, so the whole count down is checked in
        // order.
        assertEquals(Arrays.asList("3", "2", "1"), shown);
        assertEquals(View.INVISIBLE, timer.getVisibility());

        // Drawing one frame after the count down is the step that leads to the saved picture and
        // the gallery start checked next.
        camera.getSurfaceView().onDrawFrame(null);

        Intent gallery = assertGalleryOpenedAtOnlyFile(camera, GalleryActivity.class);
        GalleryActivity photos = Robolectric.buildActivity(GalleryActivity.class, gallery).setup().get();
        // The gallery opened at the only file must in turn start its viewer at position 0.
        assertEquals(0, shadowOf(photos).getNextStartedActivity().getIntExtra("INTENT_POSITION", -1));
    }

    /** Flash, timer and ratio picks are saved, set and shown, and apply again on the next opening. */
    @Test
    public void flashTimerAndRatioPicksComeBackOnReopening() throws Exception {
        // This handle stays open so the test can set supported flash modes and later read the
        // flash mode the activity sets.
        Camera device = Camera.open(0);
        shadowOf(device.getParameters()).setSupportedFlashModes("off", "on", "torch");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<MirrorCameraActivity> controller = open(home, R.id.btn_camera);
        MirrorCameraActivity camera = controller.get();
        ImageButton flash = camera.findViewById(R.id.flash_mode_btn), timer = camera.findViewById(R.id.self_timer_btn);
        ViewGroup.LayoutParams size = camera.getSurfaceView().getLayoutParams();
        // The surface starts at a 3:4 shape, width 0.75 of height, within 0.01.
        assertEquals(0.75f, size.width / (float) size.height, 0.01f);

        // Three flash modes are listed from the three supported, and index 2 is torch.
        assertEquals(3, click(camera, R.id.flash_mode_btn, 2));
        // Timer index 2 stores 5, as the check below shows.
        click(camera, R.id.self_timer_btn, 2);
        // Ratio index 0 stores resolution index 0 and makes the surface square.
        click(camera, R.id.camera_resolution_btn, 0);

        assertEquals("torch", CfManager.getInstantce().getCameraFlashMode());
        assertEquals("torch", device.getParameters().getFlashMode());
        assertEquals(R.drawable.btn_flash_torch, shadowOf(flash.getDrawable()).getCreatedFromResId());
        assertEquals(5, CfManager.getInstantce().getCameraSelfTimer());
        assertEquals(R.drawable.btn_timer_on, shadowOf(timer.getDrawable()).getCreatedFromResId());
        assertEquals(0, CfManager.getInstantce().getPrefValue("PREF_RESOLUTION_INDEX", 1));
        assertEquals(size.width, size.height);

        controller.pause();
        // The device starts the camera again with its own flash mode.
        device.getParameters().setFlashMode("off");
        // Reopening must apply torch again over the device's off, keep the square shape and check
        // timer index 2 in the list.
        camera = open(home, R.id.btn_camera).get();
        assertEquals("torch", device.getParameters().getFlashMode());
        size = camera.getSurfaceView().getLayoutParams();
        // A positive width rules out a square of zero size.
        assertTrue(size.width > 0);
        assertEquals(size.width, size.height);
        camera.findViewById(R.id.self_timer_btn).performClick();
        assertEquals(2, ((ListView) camera.findViewById(R.id.options_lv)).getCheckedItemPosition());
    }

    /** Zoom, tap to focus, and the switch to the other of two cameras. */
    @Test
    public void zoomFocusAndSwitch() throws Exception {
        // Two camera infos give the switch button a second camera to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
        Camera device = Camera.open(0);
        // Camera 0 gets max zoom 30 and two focus modes, and camera 1 gets max zoom 10; each is
        // released so the activity can open it.
        device.getParameters().set("max-zoom", 30);
        shadowOf(device.getParameters()).setSupportedFocusModes("auto", "continuous-picture");
        device.release();
        device = Camera.open(1);
        device.getParameters().set("max-zoom", 10);
        device.release();
        MirrorCameraActivity camera = open(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.btn_camera).get();
        Camera back = camera.getCamera();
        SeekBar zoom = camera.findViewById(R.id.camera_zoom_vsb);
        View focus = camera.findViewById(R.id.camera_focus);

        assertEquals(30, zoom.getMax());
        zoom.setProgress(12);
        // The seek bar's max comes from max-zoom, and its progress passes to the camera unchanged.
        assertEquals(12, back.getParameters().getZoom());

        // Near the view's bottom-left corner, which is the back sensor's bottom-right (x, y = 800).
        View surface = camera.getSurfaceView();
        tap(surface, surface.getWidth() * 0.1f, surface.getHeight() * 0.9f);
        assertTrue(shadowOf(back).hasRequestedAutoFocus());
        // Camera focus areas use a -1000 to 1000 square, so 90% along each sensor axis gives -1000
        // + 0.9 × 2000 = 800.
        assertTrue(back.getParameters().getFocusAreas().get(0).rect.contains(800, 800));
        // A tap switches the focus mode to auto.
        assertEquals(Camera.Parameters.FOCUS_MODE_AUTO, back.getParameters().getFocusMode());
        assertEquals(View.VISIBLE, focus.getVisibility());
        ViewGroup.MarginLayoutParams mark = (ViewGroup.MarginLayoutParams) focus.getLayoutParams();
        // The focus mark is centred on the tap point, measured in the surface's parent
        // coordinates.
        assertEquals(surface.getLeft() + (int) (surface.getWidth() * 0.1f), mark.leftMargin + mark.width / 2);
        assertEquals(surface.getTop() + (int) (surface.getHeight() * 0.9f), mark.topMargin + mark.height / 2);
        shadowOf(back).invokeAutoFocusCallback(true, back);
        // A finished auto focus hides the mark.
        assertEquals(View.GONE, focus.getVisibility());
        tap(camera.getSurfaceView(), 100, 150);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        // A second tap whose focus never reports back still hides the mark once 3.5 seconds pass
        // on the main looper.
        assertEquals(View.GONE, focus.getVisibility());

        assertEquals(View.VISIBLE, camera.findViewById(R.id.camera_switch_btn).getVisibility());
        camera.findViewById(R.id.camera_switch_btn).performClick();
        // The switch releases the old camera, opens id 1 and saves it, and the zoom bar takes the
        // new max of 10.
        assertTrue(shadowOf(back).isReleased());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(1, CfManager.getInstantce().getCameraId());
        assertEquals(10, zoom.getMax());
        // After another drive of the surface, the new camera must be previewing.
        drive(camera.getSurfaceView());
        assertTrue(shadowOf(camera.getCamera()).isPreviewing());
    }

    /** The settings screen's box for the gallery after a capture is read by the camera. */
    @Test
    public void settingsBoxTurnsOffGalleryAfterCapture() throws Exception {
        MirrorCameraActivity camera = open(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.btn_camera).get();
        camera.findViewById(R.id.camera_settings_btn).performClick();
        Intent intent = shadowOf(camera).getNextStartedActivity();
        // The settings intent carries 1 under INTENT_CAMERA_SETTINGS.
        assertEquals(1, intent.getIntExtra("INTENT_CAMERA_SETTINGS", 0));
        CameraSettingsActivity settings = Robolectric.buildActivity(CameraSettingsActivity.class, intent).setup().get();
        ListView boxes = settings.findViewById(android.R.id.list);
        assertEquals(4, boxes.getCount());
        // Clicking the first of the four boxes changes the setting the capture below reads.
        boxes.performItemClick(null, 0, 0);
        settings.finish();

        camera.findViewById(R.id.camera_capture_ib).performClick();
        camera.getSurfaceView().onDrawFrame(null);

        // With the box changed, the capture still writes one file, but the camera neither finishes
        // nor starts the gallery.
        assertEquals(1, AppUtils.getInstantce().getRootFolder().listFiles().length);
        assertFalse(camera.isFinishing());
        assertNull(shadowOf(camera).getNextStartedActivity());

        // A picture that can't be written leaves the camera usable.
        File root = AppUtils.getInstantce().getRootFolder();
        root.listFiles()[0].delete();
        // A plain file now sits where the root folder was, so the next picture can't be written.
        assertTrue(root.delete() && root.createNewFile());
        camera.findViewById(R.id.camera_capture_ib).performClick();
        camera.getSurfaceView().onDrawFrame(null);
        shadowOf(Looper.getMainLooper()).idle();
        // After the failed save, the busy view is back to GONE.
        assertEquals(View.GONE, camera.findViewById(R.id.process_tv).getVisibility());
        // The file made in place of the folder is removed, so nothing is left at that path.
        assertTrue(root.delete());
    }

    /**
     * Starting from the home click gives the camera the intent the home screen builds; drive runs
     * on the surface before any test reads it.
     */
    private static ActivityController<MirrorCameraActivity> open(MainActivity home, int button) throws Exception {
        home.findViewById(button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<MirrorCameraActivity> controller = Robolectric.buildActivity(MirrorCameraActivity.class, intent).setup();
        drive(controller.get().getSurfaceView());
        return controller;
    }

    /** Opens a list with a button, clicks an item, and gives the number of items. */
    private static int click(MirrorCameraActivity camera, int button, int position) {
        camera.findViewById(button).performClick();
        ListView list = camera.findViewById(R.id.options_lv);
        // performItemClick gets the position as both the position and the id.
        list.performItemClick(null, position, position);
        return list.getCount();
    }

    /**
     * Builds one ACTION_DOWN event with a single pointer at (x, y) and a touch size of 40, and
     * sends it through the view's normal touch dispatch.
     */
    private static void tap(View view, float x, float y) {
        MotionEvent.PointerProperties pointer = new MotionEvent.PointerProperties();
        MotionEvent.PointerCoords at = new MotionEvent.PointerCoords();
        at.x = x;
        at.y = y;
        at.touchMajor = at.touchMinor = 40;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, new MotionEvent.PointerProperties[]{pointer},
                new MotionEvent.PointerCoords[]{at}, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * Sends one accelerometer event with values 0, 16, 0 to the listeners registered with the
     * activity's sensor manager, which the shake checks use as one shake.
     */
    private static void shake(MirrorCameraActivity camera) {
        SensorManager sensors = (SensorManager) camera.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0, 16, 0}).build());
    }
}
