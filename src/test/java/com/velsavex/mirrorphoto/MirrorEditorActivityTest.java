/*
 * Drives the mirror editor under Robolectric with native graphics. Each test opens the activity
 * with an input JPEG and an output file as intent extras, sizes its GL surface through
 * driveEditor, and then clicks the menu row, the option row and the action bar. It reads private
 * fields by reflection to check the photo overlay's operations array, the stored preferences and
 * the text overlays. drainGl is called after each click whose result is read from surface fields.
 * setUp resets preferences and initialises AppUtils first, because the output path depends on the
 * root folder.
 */
package com.velsavex.mirrorphoto;

import static com.velsavex.ScreenTestSupport.assertEditorSaved;
import static com.velsavex.ScreenTestSupport.drainGl;
import static com.velsavex.ScreenTestSupport.driveEditor;
import static com.velsavex.ScreenTestSupport.field;
import static com.velsavex.ScreenTestSupport.jpeg;
import static com.velsavex.ScreenTestSupport.menuRow;
import static com.velsavex.ScreenTestSupport.optionRow;
import static com.velsavex.ScreenTestSupport.parts;
import static com.velsavex.ScreenTestSupport.resetPreferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velsavex.corephoto.R;
import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.AppUtils;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.surface.overlay.Overlay;
import com.velsavex.corephoto.surface.overlay.text.TextOverlay;
import com.velsavex.photolib.GalleryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorEditorActivityTest {
    /**
     * A 60x40 JPEG written fresh for each test; the editor opens on it and the photo overlay must
     * report its height of 40.
     */
    private File input;
    /**
     * Both fields are set only by open(), so touch() and the field reads need open() to have run
     * first.
     */
    private MirrorEditorActivity activity;
    private GLSurfaceView surface;

    @Before
    public void setUp() throws Exception {
        // Starts from default preferences, so the PREF_MIRROR_ID, PREF_MIRROR_FRAME_ID and font
        // index assertions see only values written in this test.
        resetPreferences();
        AppUtils.init(RuntimeEnvironment.getApplication());
        input = jpeg("in.jpg", 60, 40);
    }

    /** The mirror editor opened as the home screen opens it. */
    @Test
    public void mirrorEditorEditsChangesAndSavesThePhoto() throws Exception {
        // A timestamped .jpg in the root folder; the saved editor must later hand this same File
        // to the gallery as INTENT_FILE.
        File output = new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg");
        // The activity's "helper" object, whose curMirror, curEffect and viewStack fields are read
        // further down.
        Object helper = open(output);
        assertEquals(View.VISIBLE, activity.getActionBarView().findViewById(R.id.action_random).getVisibility());
        assertEquals(View.VISIBLE, activity.getActionBarView().findViewById(R.id.action_change).getVisibility());
        ViewGroup menus = menuRow(activity);
        // Five menu entries; this test uses index 0 for mirrors, 1 for effects, 2 for frames and 4
        // for layout.
        assertEquals(5, menus.getChildCount());
        // The surface's curOverlay is the photo overlay, and its "operations" array shows which
        // mirror and effect are applied.
        Overlay photo = (Overlay) field(surface, "curOverlay");
        assertEquals(input.getAbsolutePath(), photo.getImagePath());
        assertEquals(40f, photo.getImageHeight(), 0f);

        menus.getChildAt(0).performClick();
        // The mirror list has 18 options; choosing index 3 must store 3 in PREF_MIRROR_ID and put
        // the surface's mirror at operations[0].
        assertEquals(18, optionRow(activity).getChildCount());
        optionRow(activity).getChildAt(3).performClick();
        drainGl(surface);
        assertEquals(3, CfManager.getInstantce().getPrefValue("PREF_MIRROR_ID", 0));
        Object mirror = field(surface, "mirror");
        assertSame(mirror, ((Object[]) field(photo, "operations"))[0]);

        menus.getChildAt(1).performClick();
        assertEquals(8, optionRow(activity).getChildCount());
        // The first child of operations_ll is the half-effect button; its icon bitmap is kept so
        // that sameAs can prove the click swapped in a different picture.
        ImageButton half = (ImageButton) ((ViewGroup) activity.findViewById(R.id.operations_ll)).getChildAt(0);
        Bitmap fullIcon = ((BitmapDrawable) half.getDrawable()).getBitmap();
        half.performClick();
        drainGl(surface);
        assertTrue(CfManager.getInstantce().getPrefValue("PREF_EFFECT_HALF", false));
        assertFalse(fullIcon.sameAs(((BitmapDrawable) half.getDrawable()).getBitmap()));
        // With the half effect on, the mirror moves to operations[1]; the random check below shows
        // the effect sits at index 0.
        assertSame(mirror, ((Object[]) field(photo, "operations"))[1]);

        menus.getChildAt(2).performClick();
        // 62 frame options; clicking index 5 stores 5 in PREF_MIRROR_FRAME_ID.
        assertEquals(62, optionRow(activity).getChildCount());
        optionRow(activity).getChildAt(5).performClick();
        assertEquals(5, CfManager.getInstantce().getPrefValue("PREF_MIRROR_FRAME_ID", 0));

        menus.getChildAt(4).performClick();
        // The first layout option must give the surface a positive, square size.
        optionRow(activity).getChildAt(0).performClick();
        ViewGroup.LayoutParams lp = surface.getLayoutParams();
        assertTrue(lp.width > 0 && lp.width == lp.height);

        // The old array is kept so that identity comparison proves random built a new one, with
        // the helper's curEffect at 0 and curMirror at 1.
        Object[] before = (Object[]) field(photo, "operations");
        activity.getActionBarView().findViewById(R.id.action_random).performClick();
        drainGl(surface);
        Object[] after = (Object[]) field(photo, "operations");
        assertTrue(after != before && after[1] == field(helper, "curMirror") && after[0] == field(helper, "curEffect"));

        // Opening the frame list and pressing back must leave the helper's viewStack empty.
        menus.getChildAt(2).performClick();
        activity.onBackPressed();
        assertEquals(0, ((List<?>) field(helper, "viewStack")).size());
        activity.getActionBarView().findViewById(R.id.action_cancel).performClick();
        // The cancel dialog's negative button must keep the activity open; the looper is idled so
        // any posted finish would have run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.getActionBarView().findViewById(R.id.action_change).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Change photo starts a pick for result with request code 1002; a 30x50 file is returned
        // as its data URI.
        assertEquals(1002, pick.requestCode);
        File second = jpeg("second.jpg", 30, 50);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(second)));
        drainGl(surface);
        photo = (Overlay) field(surface, "curOverlay");
        assertEquals(second.getAbsolutePath(), photo.getImagePath());
        // After the swap the surface still holds one entry in parts(surface), the overlay reports
        // height 50, and the same mirror object stays at operations[1].
        assertEquals(1, parts(surface).size());
        assertEquals(50f, photo.getImageHeight(), 0f);
        assertSame(mirror, ((Object[]) field(photo, "operations"))[1]);

        // After saving, the next started activity must be the gallery, carrying the output file as
        // INTENT_FILE.
        assertEditorSaved(activity, surface, output);
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(output, gallery.getSerializableExtra("INTENT_FILE"));
    }

    /** A text is added, selected, pinched, coloured, re-fonted, resized and removed. */
    @Test
    public void textIsAddedEditedAndRemoved() throws Exception {
        // Font index 1 is preset, so the new text must take DejaVuSansMono.ttf; choosing option 2
        // later must give DejaVuSerif.ttf.
        CfManager.getInstantce().setPrefValue(AppConstants.PREF_DEFAULT_FONT_INDEX, 1);
        open(new File(input.getParentFile(), "out.jpg"));
        // Photo menu entry 3 opens a dialog whose EditText supplies the new text's content.
        menuRow(activity).getChildAt(3).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Hi");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        drainGl(surface);
        // This list reference is kept, so the delete step can check that the same list ends empty.
        List<?> texts = (List<?>) field(field(surface, "textManager"), "overlays");
        TextOverlay text = (TextOverlay) texts.get(0);
        assertEquals("DejaVuSansMono.ttf", field(text, "fontName"));

        // A two-finger gesture. Pointer 1 starts 40 px right of pointer 0 at (150,100), then moves
        // to 80 px below it. The span doubles (scale 2) and turns from 0 to pi/2. The midpoint
        // moves from x 170 to 150, giving -20.
        touch(MotionEvent.ACTION_DOWN, 150, 100, 150, 100);
        // Or-ing 1 shifted by ACTION_POINTER_INDEX_SHIFT marks pointer index 1 as the one going
        // down.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 100, 190, 100);
        touch(MotionEvent.ACTION_MOVE, 150, 100, 150, 180);
        touch(MotionEvent.ACTION_UP, 150, 100, 150, 180);
        assertEquals(2f, text.getScaleX(), 1e-4f);
        assertEquals((float) Math.PI / 2, text.getAngle(), 1e-4f);
        assertEquals(-20f, text.getCenterX(), 1e-3f);
        ViewGroup menus = menuRow(activity);
        // Once the text is selected, the menu row holds the text menu; its first entry opens a
        // dialog pre-filled with "Hi", and confirming "Ho" rewrites the overlay.
        assertEquals("编辑", ((TextView) menus.getChildAt(0).findViewById(R.id.operation_tv)).getText().toString());
        menus.getChildAt(0).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText edit = (EditText) shadowOf(dialog).getView();
        assertEquals("Hi", edit.getText().toString());
        edit.setText("Ho");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ho", text.getText());

        // The colours are stored first; entries 2 and 3 each open a dialog whose positive button
        // applies the stored value, and the two end up in bgColor and textColor.
        CfManager.getInstantce().setPrefValue(AppConstants.PREF_TEXT_BG_COLOR, 0x800000FF);
        CfManager.getInstantce().setPrefValue(AppConstants.PREF_TEXT_COLOR, 0xFFFF0000);
        for (int item = 2; item <= 3; item++) {
            menus.getChildAt(item).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0x800000FF, field(text, "bgColor"));
        assertEquals(0xFFFF0000, field(text, "textColor"));

        menus.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The font entry lists three fonts; the one at index 1, the preset index, has a non-zero
        // background colour.
        assertEquals(3, optionRow(activity).getChildCount());
        assertTrue(((ColorDrawable) optionRow(activity).getChildAt(1).getBackground()).getColor() != 0);
        optionRow(activity).getChildAt(2).performClick();
        drainGl(surface);
        assertEquals(2, CfManager.getInstantce().getPrefValue(AppConstants.PREF_DEFAULT_FONT_INDEX, 0));
        assertEquals("DejaVuSerif.ttf", field(text, "fontName"));

        menus.getChildAt(5).performClick();
        ViewGroup ops = (ViewGroup) activity.findViewById(R.id.operations_ll);
        ((SeekBar) ops.findViewById(R.id.operation_sb)).setProgress(100);
        assertEquals(3.5f, text.getScaleY(), 1e-4f);

        assertEquals("删除", ((TextView) menus.getChildAt(1).findViewById(R.id.operation_tv)).getText().toString());
        // Entry 1 deletes the text: the overlay list empties and the row returns to the photo
        // menu, whose first label is checked.
        menus.getChildAt(1).performClick();
        assertTrue(texts.isEmpty());
        assertEquals("双面", ((TextView) menuRow(activity).getChildAt(0)
                .findViewById(R.id.operation_tv)).getText().toString());
    }

    /**
     * Sends one MotionEvent straight to the surface. ACTION_DOWN carries only pointer 0 at
     * (x0,y0); every other action carries pointers 0 and 1, so x1/y1 also matter for MOVE and UP.
     * Pointer ids equal their indices.
     */
    private void touch(int action, float x0, float y0, float x1, float y1) {
        int n = action == MotionEvent.ACTION_DOWN ? 1 : 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x0 : x1;
            coords[i].y = i == 0 ? y0 : y1;
        }
        long now = SystemClock.uptimeMillis();
        // Zero meta and button state, precision 1 on both axes, and zero device, edge flags,
        // source and flags.
        surface.onTouchEvent(MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Opens the editor as the home screen does, then sizes its surface by hand. */
    private Object open(File output) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MirrorEditorActivity.class);
        intent.putExtra("INTENT_FILES", new File[]{input});
        intent.putExtra("INTENT_FILE", output);
        // setup() takes the activity through create, start and resume before driveEditor sizes the
        // surface.
        activity = Robolectric.buildActivity(MirrorEditorActivity.class, intent).setup().get();
        surface = driveEditor(activity);
        return field(activity, "helper");
    }
}
