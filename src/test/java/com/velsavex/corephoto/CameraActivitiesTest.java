/*
 * Drives the camera screens under Robolectric through their option lists, grids, sliders and
 * capture button, and checks what ends up in the CfManager preferences, in the surface's
 * operations and in the root folder. A fresh preference store comes before each test. The shape
 * and collage tests start their camera from the home screen's button through open, which also runs
 * the surface's GL start-up with drive. Every test ends with capture, which waits for the GL
 * thread, presses the capture button and draws one frame. The shape and collage cameras must then
 * open the gallery at the one saved JPEG, while a camera started for a collage part returns that
 * file as its result instead.
 */
package com.velsavex.corephoto;

import static com.velsavex.ScreenTestSupport.assertGalleryOpenedAtOnlyFile;
import static com.velsavex.ScreenTestSupport.awaitGl;
import static com.velsavex.ScreenTestSupport.drive;
import static com.velsavex.ScreenTestSupport.ops;
import static com.velsavex.ScreenTestSupport.optionRow;
import static com.velsavex.ScreenTestSupport.resetPreferences;
import static com.velsavex.ScreenTestSupport.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velsavex.corephoto.support.AppUtils;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.support.TemplateGenerator;
import com.velsavex.corephoto.surface.CollageCameraGLSV;
import com.velsavex.mirrorphoto.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraActivitiesTest {

    /**
     * CfManager would otherwise keep values saved by an earlier test, such as a colour or grid
     * choice, and the expected defaults like the slider's 80 would not hold.
     */
    @Before
    public void freshPreferences() throws Exception {
        resetPreferences();
    }

    /** Shapes by type, colour then pattern background, transparency, and a capture into the gallery. */
    @Test
    public void shapeCameraShapeBackgroundTransparencyAndCapture() throws Exception {
        CameraShapeActivity camera = open(CameraShapeActivity.class, R.id.btn_shape_camera);
        camera.findViewById(R.id.camera_r1_btn).performClick();
        // Row 1 of the type list opens a grid of 5 shapes; click returns the count read before the
        // click.
        assertEquals(5, click(camera, R.id.options_lv, 1));
        assertEquals(24, click(camera, R.id.ops_gv, 3));
        // The heart grid's item at position 3 shows as thumb 4.jpg, so the thumb names are one
        // past the grid position; the chosen shape is the surface's second operation.
        assertEquals("thumbs/shapes/hearts/4.jpg", ops(camera.getSurfaceView())[1].getThumbPath());

        // Row 0 of the frame list opens the colour dialog, and OK keeps the colour it opened with.
        camera.findViewById(R.id.camera_frame_btn).performClick();
        click(camera, R.id.options_lv, 0);
        okColour();
        assertEquals(0x00FFFFFF, CfManager.getInstantce().getPrefValue("PREF_SHAPE_BG_COLOR", 0));
        camera.findViewById(R.id.camera_frame_btn).performClick();
        click(camera, R.id.options_lv, 1);
        // Picking pattern 5 from the option row saves a value that ends in 5 under the same key
        // the colour used, and puts that pattern's thumb on the surface's first operation.
        optionRow(camera).getChildAt(5).performClick();
        assertEquals(0x01000005, CfManager.getInstantce().getPrefValue("PREF_SHAPE_BG_COLOR", 0));
        assertEquals("thumbs/patterns/5.jpg", ops(camera.getSurfaceView())[0].getThumbPath());

        camera.findViewById(R.id.camera_effect_btn).performClick();
        SeekBar slider = camera.findViewById(R.id.operation_sb);
        // The slider starts at 80 and maps progress to a fraction by dividing by 100: 40 gives
        // 0.4, both saved and set as the surface's split value.
        assertEquals(80, slider.getProgress());
        slider.setProgress(40);
        assertEquals(0.4f, CfManager.getInstantce().getPrefValue("PREF_SHAPE_BG_TRANSPARENT", 0f), 1e-6f);
        assertEquals(0.4f, camera.getSurfaceView().getSplitV(), 1e-6f);

        camera.findViewById(R.id.camera_settings_btn).performClick();
        // The settings button only starts the settings screen; taking it off the started-activity
        // queue leaves the gallery intent as the next one for assertGalleryOpenedAtOnlyFile.
        assertEquals(CameraSettingsActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
        capture(camera);
        assertGalleryOpenedAtOnlyFile(camera, GalleryActivity.class);
    }

    /** Grid, pattern, border width, radius and colour are saved; capture fills the parts in turn into one photo. */
    @Test
    public void collageCameraSettingsAndPartByPartCapture() throws Exception {
        CameraCollageActivity camera = open(CameraCollageActivity.class, R.id.btn_collage_camera);
        CollageCameraGLSV surface = (CollageCameraGLSV) camera.getSurfaceView();
        // Selected grid cells and pattern items are marked with this action-bar colour as their
        // background.
        int marked = camera.getResources().getColor(R.color.collage_camera_preview_actionbar);
        camera.findViewById(R.id.camera_frame_btn).performClick();
        click(camera, R.id.options_lv, 3);
        optionRow(camera).getChildAt(7).performClick();
        assertEquals(0x01000007, CfManager.getInstantce().getPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", 0));

        // The grids for one and for two cells come first in the list, so their total is the
        // position of the first three-cell grid, as the " 1/3" label then confirms.
        int firstOfThree = TemplateGenerator.loadGrids(1).size() + TemplateGenerator.loadGrids(2).size();
        camera.findViewById(R.id.camera_r1_btn).performClick();
        GridView grids = camera.findViewById(R.id.ops_gv);
        View grid = grids.getAdapter().getView(0, null, grids).findViewById(R.id.operation_iv);
        assertEquals(marked, ((ColorDrawable) grid.getBackground()).getColor());
        click(camera, R.id.ops_gv, firstOfThree);
        assertEquals(firstOfThree, CfManager.getInstantce().getPrefValue("PREF_GRID_ID", 0));
        // The grid change reaches the surface through the GL thread, so its label is read only
        // after the queue is run.
        awaitGl(surface);
        assertEquals(" 1/3", surface.getCurIndexLabel());
        camera.findViewById(R.id.camera_frame_btn).performClick();
        click(camera, R.id.options_lv, 3);
        // Reopening the pattern list must mark pattern 7, picked earlier, once the main looper has
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(marked, ((ColorDrawable) optionRow(camera).getChildAt(7).getBackground()).getColor());

        // Item 0 gets progress 25 and item 1 gets progress 50; both map to progress divided by
        // 500, so 25 gives a width of 0.05 and 50 a radius of 0.1.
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
        // The listener is added before capture so that only the capture's progress texts are
        // recorded.
        List<String> labels = shownTexts((TextView) camera.findViewById(R.id.process_tv));
        capture(camera);
        // Capture draws the first frame for part 1; each of these two extra frames fills one more
        // part, giving the three Processing texts in order.
        surface.onDrawFrame(null);
        surface.onDrawFrame(null);
        assertEquals(Arrays.asList("Processing 1/3", "Processing 2/3", "Processing 3/3"), labels);
        assertGalleryOpenedAtOnlyFile(camera, GalleryActivity.class);
    }

    /** A collage cell's camera returns the saved file to the collage instead of opening the gallery. */
    @Test
    public void partCameraReturnsFileToCollage() throws Exception {
        // As a collage cell's camera action sends it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraBaseActivity.class).putExtra("INTENT_CAMERA_FOR_COLLAGE", true);
        // Built directly with the collage flag; this camera does not come from the home screen.
        CameraBaseActivity camera = Robolectric.buildActivity(CameraBaseActivity.class, intent).setup().get();
        drive(camera.getSurfaceView());
        // The shape or grid button is hidden in this mode.
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.camera_r1_btn).getVisibility());

        capture(camera);

        File[] saved = AppUtils.getInstantce().getRootFolder().listFiles();
        assertEquals(1, saved.length);
        assertTrue(camera.isFinishing());
        // The saved file goes back to the collage as an OK result, and no gallery is opened.
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertEquals(saved[0], shadowOf(camera).getResultIntent().getSerializableExtra("INTENT_FILE"));
    }

    /**
     * Opens the screen as the home screen's button does: the started intent must name the expected
     * class and is then used to build that camera.
     */
    private static <T extends CameraBaseActivity> T open(Class<T> screen, int button) throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T camera = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs surface creation and sizing on the GL thread, so options and capture act on a sized
        // surface.
        drive(camera.getSurfaceView());
        return camera;
    }

    /** Takes the colour the dialog opened with. */
    private static void okColour() {
        // Accepts whatever colour the dialog opened with, then runs the main looper so the choice
        // is saved before it is asserted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void capture(CameraBaseActivity camera) throws Exception {
        // Option changes queued on the GL thread must run before capture, or the frame could be
        // drawn with old settings.
        awaitGl(camera.getSurfaceView());
        camera.findViewById(R.id.camera_capture_ib).performClick();
        // Capture only takes effect when a frame is drawn; Robolectric has no render loop, so the
        // frame is drawn here.
        camera.getSurfaceView().onDrawFrame(null);
    }

    /** Clicks an item of the open list or grid and gives the number of its items. */
    private static int click(Activity camera, int listId, int position) {
        AdapterView<?> list = camera.findViewById(listId);
        // The count is read before the click, because the click may replace the list's contents.
        int count = list.getCount();
        list.performItemClick(null, position, position);
        return count;
    }
}
