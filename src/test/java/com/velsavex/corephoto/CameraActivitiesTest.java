package com.velsavex.corephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velsavex.corephoto.support.AppUtils;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.support.TemplateGenerator;
import com.velsavex.corephoto.surface.CameraGLSV;
import com.velsavex.corephoto.surface.CmGLSV;
import com.velsavex.corephoto.surface.CollageCameraGLSV;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.overlay.OpenGLOverlay;
import com.velsavex.mirrorphoto.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CameraActivitiesTest {

    @Before
    public void resetPreferences() throws Exception {
        Field instance = CfManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** C6: shapes by type, colour then pattern background, transparency, and a capture into the gallery. */
    @Test
    public void shapeCameraShapeBackgroundTransparencyAndCapture() throws Exception {
        CameraShapeActivity camera = open(CameraShapeActivity.class, R.id.btn_shape_camera);
        camera.findViewById(R.id.camera_r1_btn).performClick();
        assertEquals(5, click(camera, R.id.options_lv, 1));
        assertEquals(24, click(camera, R.id.ops_gv, 3));
        assertEquals("thumbs/shapes/hearts/4.jpg", ops(camera)[1].getThumbPath());

        camera.findViewById(R.id.camera_frame_btn).performClick();
        click(camera, R.id.options_lv, 0);
        okColour();
        assertEquals(0x00FFFFFF, CfManager.getInstantce().getPrefValue("PREF_SHAPE_BG_COLOR", 0));
        camera.findViewById(R.id.camera_frame_btn).performClick();
        click(camera, R.id.options_lv, 1);
        optionRow(camera).getChildAt(5).performClick();
        assertEquals(0x01000005, CfManager.getInstantce().getPrefValue("PREF_SHAPE_BG_COLOR", 0));
        assertEquals("thumbs/patterns/5.jpg", ops(camera)[0].getThumbPath());

        camera.findViewById(R.id.camera_effect_btn).performClick();
        SeekBar slider = camera.findViewById(R.id.operation_sb);
        assertEquals(80, slider.getProgress());
        slider.setProgress(40);
        assertEquals(0.4f, CfManager.getInstantce().getPrefValue("PREF_SHAPE_BG_TRANSPARENT", 0f), 1e-6f);
        assertEquals(0.4f, camera.getSurfaceView().getSplitV(), 1e-6f);

        camera.findViewById(R.id.camera_settings_btn).performClick();
        assertEquals(CameraSettingsActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
        capture(camera);
        assertGalleryOpenedAtOnlyFile(camera);
    }

    /** C7: grid, pattern, border width, radius and colour are saved; capture fills the parts in turn into one photo. */
    @Test
    public void collageCameraSettingsAndPartByPartCapture() throws Exception {
        CameraCollageActivity camera = open(CameraCollageActivity.class, R.id.btn_collage_camera);
        CollageCameraGLSV surface = (CollageCameraGLSV) camera.getSurfaceView();
        int marked = camera.getResources().getColor(R.color.collage_camera_preview_actionbar);
        camera.findViewById(R.id.camera_frame_btn).performClick();
        click(camera, R.id.options_lv, 3);
        optionRow(camera).getChildAt(7).performClick();
        assertEquals(0x01000007, CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", 0));

        int firstOfThree = TemplateGenerator.loadGrids(1).size() + TemplateGenerator.loadGrids(2).size();
        camera.findViewById(R.id.camera_r1_btn).performClick();
        GridView grids = camera.findViewById(R.id.ops_gv);
        View grid = grids.getAdapter().getView(0, null, grids).findViewById(R.id.operation_iv);
        assertEquals(marked, ((ColorDrawable) grid.getBackground()).getColor());
        click(camera, R.id.ops_gv, firstOfThree);
        assertEquals(firstOfThree, CfManager.getInstantce().getPrefValue("PREF_GRID_ID", 0));
        awaitGl(surface);
        assertEquals(" 1/3", surface.getCurIndexLabel());
        camera.findViewById(R.id.camera_frame_btn).performClick();
        click(camera, R.id.options_lv, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(marked, ((ColorDrawable) optionRow(camera).getChildAt(7).getBackground()).getColor());

        for (int item = 0; item < 2; item++) {
            camera.findViewById(R.id.camera_frame_btn).performClick();
            click(camera, R.id.options_lv, item);
            ((SeekBar) camera.findViewById(R.id.operation_sb)).setProgress(25 * (item + 1));
        }
        assertEquals(0.05f, CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", 0f), 1e-6f);
        assertEquals(0.1f, CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_BORDER_RADIUS", 0f), 1e-6f);
        assertEquals(0.1f, surface.getBorderRadius(), 1e-6f);
        camera.findViewById(R.id.camera_frame_btn).performClick();
        click(camera, R.id.options_lv, 2);
        okColour();
        assertEquals(0x00FFFFFF, CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", 0));

        camera.findViewById(R.id.camera_settings_btn).performClick();
        assertEquals(CameraSettingsActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
        List<String> labels = new ArrayList<>();
        ((TextView) camera.findViewById(R.id.process_tv)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                labels.add(s.toString());
            }
        });
        capture(camera);
        surface.onDrawFrame(null);
        surface.onDrawFrame(null);
        String processing = camera.getString(R.string.processing);
        assertEquals(Arrays.asList(processing + " 1/3", processing + " 2/3", processing + " 3/3"), labels);
        assertGalleryOpenedAtOnlyFile(camera);
    }

    /** C3: a collage cell's camera returns the saved file to the collage instead of opening the gallery. */
    @Test
    public void partCameraReturnsFileToCollage() throws Exception {
        // As a collage cell's camera action sends it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraBaseActivity.class).putExtra("INTENT_CAMERA_FOR_COLLAGE", true);
        CameraBaseActivity camera = drive(Robolectric.buildActivity(CameraBaseActivity.class, intent).setup().get());
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.camera_r1_btn).getVisibility());

        capture(camera);

        File[] saved = AppUtils.getInstantce().getRootFolder().listFiles();
        assertEquals(1, saved.length);
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertEquals(saved[0], shadowOf(camera).getResultIntent().getSerializableExtra("INTENT_FILE"));
    }

    private static <T extends CameraBaseActivity> T open(Class<T> screen, int button) throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return drive(Robolectric.buildActivity(screen, intent).setup().get());
    }

    /** What the GL thread does when the surface comes up. */
    private static <T extends CameraBaseActivity> T drive(T camera) throws Exception {
        CameraGLSV surface = camera.getSurfaceView();
        surface.onSurfaceCreated(null, null);
        awaitGl(surface);
        surface.onSurfaceChanged(null, 480, 640);
        awaitGl(surface);
        shadowOf(Looper.getMainLooper()).idle();
        return camera;
    }

    /** Takes the colour the dialog opened with. */
    private static void okColour() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void capture(CameraBaseActivity camera) throws Exception {
        awaitGl(camera.getSurfaceView());
        camera.findViewById(R.id.camera_capture_ib).performClick();
        camera.getSurfaceView().onDrawFrame(null);
    }

    private static void assertGalleryOpenedAtOnlyFile(CameraBaseActivity camera) {
        File[] saved = AppUtils.getInstantce().getRootFolder().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertTrue(camera.isFinishing());
        Intent gallery = shadowOf(camera).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(saved[0], gallery.getSerializableExtra("INTENT_FILE"));
    }

    /** Clicks an item of the open list or grid and gives the number of its items. */
    private static int click(Activity camera, int listId, int position) {
        AdapterView<?> list = camera.findViewById(listId);
        int count = list.getCount();
        list.performItemClick(null, position, position);
        return count;
    }

    /** Runs after every event queued on the GL thread so far. */
    private static void awaitGl(GLSurfaceView surface) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        surface.queueEvent(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    private static ViewGroup optionRow(Activity camera) {
        ViewGroup ops = camera.findViewById(R.id.operations_ll);
        return (ViewGroup) ((ViewGroup) ops.getChildAt(ops.getChildCount() - 1)).getChildAt(0);
    }

    private static IOperation[] ops(CameraBaseActivity camera) throws Exception {
        awaitGl(camera.getSurfaceView());
        Field overlay = CmGLSV.class.getDeclaredField("curOverlay");
        overlay.setAccessible(true);
        Field ops = OpenGLOverlay.class.getDeclaredField("operations");
        ops.setAccessible(true);
        return (IOperation[]) ops.get(overlay.get(camera.getSurfaceView()));
    }
}
