/*
 * Robolectric tests that drive the grid and curve collage editors through their menus, pickers and
 * dialogs, then check the photo paths, part geometry, stored preferences and saved output. Each
 * test starts a screen with photo files or with empty cells, attaches its GL surface at a fixed
 * pixel size, and uses the ScreenTestSupport helpers to tap, choose menu labels and answer started
 * activities. CfManager preferences are shared across the screens, so a fresh set is made before
 * every test.
 */
package com.velsavex.photolib;

import static com.velsavex.ScreenTestSupport.assertSaved;
import static com.velsavex.ScreenTestSupport.choose;
import static com.velsavex.ScreenTestSupport.field;
import static com.velsavex.ScreenTestSupport.idle;
import static com.velsavex.ScreenTestSupport.menu;
import static com.velsavex.ScreenTestSupport.open;
import static com.velsavex.ScreenTestSupport.optionRow;
import static com.velsavex.ScreenTestSupport.parts;
import static com.velsavex.ScreenTestSupport.paths;
import static com.velsavex.ScreenTestSupport.photo;
import static com.velsavex.ScreenTestSupport.pick;
import static com.velsavex.ScreenTestSupport.pickBrightestColour;
import static com.velsavex.ScreenTestSupport.reply;
import static com.velsavex.ScreenTestSupport.resetPreferences;
import static com.velsavex.ScreenTestSupport.seek;
import static com.velsavex.ScreenTestSupport.start;
import static com.velsavex.ScreenTestSupport.sync;
import static com.velsavex.ScreenTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.velsavex.corephoto.CameraBaseActivity;
import com.velsavex.corephoto.MultiPhotoPickerActivity;
import com.velsavex.corephoto.PhotoEditorBaseActivity;
import com.velsavex.corephoto.R;
import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.AppUtils;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.support.TemplateGenerator;
import com.velsavex.corephoto.surface.CollageEditorGLSV;
import com.velsavex.corephoto.surface.CollageEditorSGLSV;
import com.velsavex.corephoto.surface.overlay.collage.PartOverlay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** The grid and curve collage screens, started as the home and the template screen start them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoCollageScreensTest {

    /**
     * Runs before each test so that border, colour and texture preferences left by an earlier test
     * do not change the values asserted here.
     */
    @Before
    public void freshPreferences() throws Exception {
        resetPreferences();
        AppUtils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Covers the grid editor started with three photos: layout, border, background, ratio, text,
     * the random action, leaving without saving, and the empty-collage exit.
     */
    @Test
    public void gridEditorLayoutBorderBackgroundRatioTextRandomBackAndSave() throws Exception {
        File[] photos = {photo("a"), photo("b"), photo("c")};
        // A null template index starts the editor as the home screen does, and the three photos
        // fill the cells in order, as the next assertion checks.
        PhotoCollageBaseActivity activity = start(PhotoCollageBaseActivity.class, photos, null);
        CollageEditorGLSV surface = open(activity, 300, 400);
        assertEquals(paths(photos), paths(surface));

        choose(activity, "布局");
        // The option row has one child for each grid template that has three parts.
        assertEquals(TemplateGenerator.loadGrids(3).size(), optionRow(activity).getChildCount());
        pick(activity, 2);
        // r12: part 0 fills the top row, 288 px wide with the default border; cover fit adds 10 px.
        assertEquals(298, parts(surface).get(0).getImageWidth(), 1);

        CfManager cf = CfManager.getInstantce();
        choose(activity, "边/背景");
        choose(activity, "边界");
        // The spinner selects which value the seek bar drives. The first seek at 50 sets the
        // radius, and after item 1 is selected the second seek sets the width, so the same
        // position stores 0.1 for radius and 0.05 for width.
        seek(activity, 50);
        ((Spinner) activity.findViewById(R.id.operation_names_spin)).setSelection(1);
        idle();
        seek(activity, 50);
        assertEquals(0.1f, cf.getPrefValue(AppConstants.PREF_COLLAGE_BG_BORDER_RADIUS, 0f), 1e-6f);
        assertEquals(0.05f, cf.getPrefValue(AppConstants.PREF_COLLAGE_BG_BORDER_WIDTH, 0f), 1e-6f);
        assertEquals(0.1f, surface.getBorderRadius(), 1e-6f);
        assertEquals(0.05f, surface.getBorderWidth(), 1e-6f);
        choose(activity, "图案");
        pick(activity, 7);
        // Pattern backgrounds are stored as 0x1000000 plus the pattern index, so pattern 7 gives
        // 0x1000007.
        assertEquals(0x1000007, cf.getPrefValue(AppConstants.PREF_COLLAGE_BG_COLOR, 0));
        choose(activity, "颜色");
        pickBrightestColour();
        // The dialog opened on the pattern value, whose hue is blue.
        assertEquals(0x0000ff, cf.getPrefValue(AppConstants.PREF_COLLAGE_BG_COLOR, 0));

        // Backs out of the background submenu so that the ratio tool can be chosen from the main
        // menu.
        activity.onBackPressed();
        choose(activity, "比例");
        pick(activity, 3);
        ViewGroup.LayoutParams size = surface.getLayoutParams();
        // Option 3 resizes the surface to a 16:9 ratio, within 0.01.
        assertEquals(16 / 9f, (float) size.width / size.height, 0.01f);

        choose(activity, "文字");
        AlertDialog textDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(textDialog).getView()).setText("Hi");
        textDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Syncs with the surface first so that the tap hits the text just added and opens the
        // text's menu.
        sync(surface);
        tap(surface, 150, 200);
        assertEquals("编辑", menu(activity).get(0));
        activity.onBackPressed();

        // -1 lies outside the range checked below, so the assertion can only pass once the random
        // action has written a new background.
        cf.setPrefValue(AppConstants.PREF_COLLAGE_BG_COLOR, -1);
        activity.findViewById(R.id.action_random).performClick();
        sync(surface);
        int background = cf.getPrefValue(AppConstants.PREF_COLLAGE_BG_COLOR, -1);
        // The random value is either a plain colour below 0x1000000 or a pattern code below
        // 0x1000000 plus the pattern count.
        assertTrue(background >= 0 && background < 0x1000000 + AppConstants.DEFAULT_PATTERN_COUNT);

        activity.onBackPressed();
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.str_quit_without_saving), shadowOf(quit).getMessage());
        // With unsaved changes, back opens the quit dialog. The negative button keeps the screen
        // open, and the save is then checked.
        quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        assertSaved(activity, surface);

        // A collage with only empty cells finishes on back without asking.
        PhotoCollageBaseActivity empty = start(PhotoCollageBaseActivity.class, new File[3], 0);
        open(empty, 300, 400);
        empty.onBackPressed();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void gridPartsAddCameraChangeEditSwapAndColour() throws Exception {
        File a = photo("a"), b = photo("b"), c = photo("c"), d = photo("d"), e = photo("e");
        // r3 from the template screen: three empty cells side by side.
        PhotoCollageBaseActivity activity = start(PhotoCollageBaseActivity.class, new File[3], 0);
        // The surface is 300 px wide, so each of the three cells is 100 px wide.
        CollageEditorGLSV surface = open(activity, 300, 300);

        activity.findViewById(R.id.action_add).performClick();
        IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MultiPhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker may return at most as many photos as there are empty cells.
        assertEquals(3, picker.intent.getIntExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 0));
        assertEquals(2002, picker.requestCode);
        reply(activity, picker, new Intent().putExtra("INTENT_PATHS", new String[]{a.getPath(), b.getPath()}), surface);
        // Two returned paths fill the first two cells in order, and the third stays empty.
        assertEquals(Arrays.asList(a.getPath(), b.getPath(), null), paths(surface));

        // x 250 lies in the third, still empty cell, so its menu offers adding and the camera
        // instead of change, swap and edit.
        tap(surface, 250, 150);
        assertEquals(Arrays.asList("背景色", "添加", "相机"), menu(activity));
        choose(activity, "相机");
        IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CameraBaseActivity.class.getName(), camera.intent.getComponent().getClassName());
        assertTrue(camera.intent.getBooleanExtra("INTENT_CAMERA_FOR_COLLAGE", false));
        assertEquals(1001, camera.requestCode);
        reply(activity, camera, new Intent().putExtra("INTENT_FILE", c), surface);
        assertEquals(paths(a, b, c), paths(surface));
        activity.findViewById(R.id.action_add).performClick();
        // Once every cell holds a photo, add shows a toast and starts nothing.
        assertEquals(activity.getString(R.string.str_all_grids_filled), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // x 50 selects the first, filled cell.
        tap(surface, 50, 150);
        assertEquals(Arrays.asList("背景色", "Change", "Swap", "Edit"), menu(activity));
        choose(activity, "Change");
        IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1002, chooser.requestCode);
        reply(activity, chooser, new Intent().setData(Uri.fromFile(d)), surface);
        assertEquals(paths(d, b, c), paths(surface));
        choose(activity, "Edit");
        IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoEditorBaseActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(paths(d), paths((File[]) editor.intent.getSerializableExtra("INTENT_FILES")));
        assertTrue(editor.intent.getBooleanExtra("INTENT_DONE_TO_FINISH", false));
        assertEquals(2001, editor.requestCode);
        reply(activity, editor, new Intent().putExtra("INTENT_FILE", e), surface);
        assertEquals(paths(e, b, c), paths(surface));

        choose(activity, "Swap");
        // After Swap, tapping the middle cell exchanges it with the selected first cell, so (e, b,
        // c) becomes (b, e, c).
        tap(surface, 150, 150);
        assertEquals(paths(b, e, c), paths(surface));
        // The selection stays on the first cell, now showing b: Change and the colour act there.
        choose(activity, "Change");
        reply(activity, shadowOf(activity).getNextStartedActivityForResult(), new Intent().setData(Uri.fromFile(a)), surface);
        assertEquals(paths(a, e, c), paths(surface));
        choose(activity, "背景色");
        pickBrightestColour();
        // Only the selected first part takes the picked colour, and the second part keeps
        // 0xff888888.
        assertEquals(0xffff0000, ((PartOverlay) parts(surface).get(0)).getBgColor());
        assertEquals(0xff888888, ((PartOverlay) parts(surface).get(1)).getBgColor());
    }

    @Test
    public void curveTemplateAddTapLayoutWidthCellsAndSave() throws Exception {
        File a = photo("a"), b = photo("b"), c = photo("c");
        // C211 from the template screen: part 1 above a curve, part 2 below it.
        PhotoCollageSBaseActivity activity = start(PhotoCollageSBaseActivity.class, new File[2], 0);
        // Tests the curve editor with two empty parts: filling, swapping across the curve,
        // changing a photo, switching layout, setting border width and saving.
        CollageEditorSGLSV surface = open(activity, 200, 200);
        assertTrue(surface.isScreenEmpty());

        activity.findViewById(R.id.action_add).performClick();
        IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // Two empty parts give a picker maximum of 2.
        assertEquals(2, picker.intent.getIntExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 0));
        reply(activity, picker, new Intent().putExtra("INTENT_PATHS", new String[]{a.getPath(), b.getPath()}), surface);
        assertEquals(paths(a, b), paths(surface));

        // y 170 selects the lower part and y 30 the upper one on the 200 px surface, so the swap
        // gives (b, a).
        tap(surface, 100, 170);
        choose(activity, "Swap");
        tap(surface, 100, 30);
        assertEquals(paths(b, a), paths(surface));
        // The selection stays on part 2, now showing a.
        choose(activity, "Change");
        reply(activity, shadowOf(activity).getNextStartedActivityForResult(), new Intent().setData(Uri.fromFile(c)), surface);
        assertEquals(paths(b, c), paths(surface));

        // Returns to the main menu before the layout tool is chosen.
        activity.onBackPressed();
        choose(activity, "布局");
        List<?> curves = TemplateGenerator.loadCurves(2);
        assertEquals(curves.size(), optionRow(activity).getChildCount());
        pick(activity, 5);
        // Classes are compared rather than instances, so this confirms that template 5's curve
        // type is now in use.
        assertSame(curves.get(5).getClass(), field(surface, "curve").getClass());

        choose(activity, "背景");
        choose(activity, "Width");
        // Seek position 50 stores a 0.05 width here, the same value the grid editor stores.
        seek(activity, 50);
        assertEquals(0.05f, CfManager.getInstantce().getPrefValue(AppConstants.PREF_COLLAGE_BG_BORDER_WIDTH, 0f), 1e-6f);
        assertEquals(0.05f, surface.getBorderWidth(), 1e-6f);
        assertSaved(activity, surface);
    }
}
