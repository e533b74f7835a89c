/*
 * Opens each photo editor screen under Robolectric with native graphics and works its menu row,
 * option row and action bar. It then checks the overlay operations, the preferences kept in
 * CfManager, and what done saves or starts. setUp clears preferences, initialises AppUtils, writes
 * a 60x40 JPEG input and names an output file after a timestamp in the root folder. open builds a
 * screen with those files as extras and runs it through driveEditor. It stores the activity and
 * surface fields that menu and the assertions use.
 */
package com.velsavex.corephoto;

import static com.velsavex.ScreenTestSupport.assertEditorSaved;
import static com.velsavex.ScreenTestSupport.drainGl;
import static com.velsavex.ScreenTestSupport.driveEditor;
import static com.velsavex.ScreenTestSupport.field;
import static com.velsavex.ScreenTestSupport.jpeg;
import static com.velsavex.ScreenTestSupport.menuRow;
import static com.velsavex.ScreenTestSupport.optionRow;
import static com.velsavex.ScreenTestSupport.parts;
import static com.velsavex.ScreenTestSupport.reply;
import static com.velsavex.ScreenTestSupport.resetPreferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velsavex.corephoto.support.AppUtils;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.overlay.Overlay;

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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorScreensTest {
    private File input, output;
    private PhotoEditorBaseActivity activity;
    private GLSurfaceView surface;

    @Before
    public void setUp() throws Exception {
        resetPreferences();
        // AppUtils must be initialised before getInstantce can supply the root folder for the
        // output name.
        AppUtils.init(RuntimeEnvironment.getApplication());
        input = jpeg("in.jpg", 60, 40);
        output = new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg");
    }

    /** The shape editor opened from home: shape, transparency, colour, pattern, random, done. */
    @Test
    public void shapeEditorSetsShapeAndBackground() throws Exception {
        open(PhotoShapeBaseActivity.class, new Intent());
        Overlay shape = (Overlay) field(surface, "curOverlay");
        // Item 1 below item 0 opens a row of 24 shapes. Shape thumbnails count from 1, so child 3
        // gives 4.jpg.
        menu(0);
        menu(1);
        assertEquals(24, optionRow(activity).getChildCount());
        optionRow(activity).getChildAt(3).performClick();
        // The option click queues GL work, and draining it lets the overlay's operations reflect
        // the click.
        drainGl(surface);
        IOperation[] ops = (IOperation[]) field(shape, "operations");
        assertEquals("thumbs/shapes/hearts/4.jpg", ops[1].getThumbPath());

        // Two back presses return to the top row. Item 1 then item 0 bring up the seek bar that
        // sets background transparency.
        activity.onBackPressed();
        activity.onBackPressed();
        menu(1);
        menu(0);
        ((SeekBar) activity.findViewById(R.id.operation_sb)).setProgress(30);
        // A progress of 30 is stored as 0.3 in the preference.
        assertEquals(0.3f, CfManager.getInstantce().getPrefValue("PREF_SHAPE_BG_TRANSPARENT", 0f), 1e-6f);
        menu(1);
        // Accepting the colour dialog and idling the main looper stores 0xFFFFFF and sets isColorF
        // to 1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFFFFFF, CfManager.getInstantce().getPrefValue("PREF_SHAPE_BG_COLOR", -1));
        assertEquals(1f, field(shape, "isColorF"));
        menu(2);
        optionRow(activity).getChildAt(5).performClick();
        drainGl(surface);
        // The colour preference doubles as the pattern choice. Pattern 5 is stored as 0x1000005,
        // whose top byte 1 marks a pattern, so isColorF drops to 0 and the pattern's operation
        // takes slot 0.
        assertEquals(0x1000005, CfManager.getInstantce().getPrefValue("PREF_SHAPE_BG_COLOR", -1));
        assertEquals(0f, field(shape, "isColorF"));
        assertEquals("thumbs/patterns/5.jpg", ((IOperation[]) field(shape, "operations"))[0].getThumbPath());

        activity.getActionBarView().findViewById(R.id.action_random).performClick();
        drainGl(surface);
        // Random builds a new operations array. A stored value whose top byte is zero is a plain
        // colour (isColorF 1), and any other value is a pattern (isColorF 0).
        assertNotSame(ops, field(shape, "operations"));
        int bg = CfManager.getInstantce().getPrefValue("PREF_SHAPE_BG_COLOR", -1);
        assertEquals(bg >> 24 == 0 ? 1f : 0f, field(shape, "isColorF"));
        // After the save, the shape editor goes on to the gallery.
        assertEditorSaved(activity, surface, output);
        assertEquals(GalleryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The base editor as a collage cell's edit opens it: effect, frame and text, then done returns the file. */
    @Test
    public void baseEditorReturnsTheEditedFile() throws Exception {
        // The extra makes done end with a result, as the last assertions check.
        open(PhotoEditorBaseActivity.class, new Intent().putExtra("INTENT_DONE_TO_FINISH", true));
        Overlay photo = (Overlay) field(surface, "curOverlay");
        menu(0);
        assertEquals(8, optionRow(activity).getChildCount());
        // Effect 2 and frame 4 are applied. The effect sits in slot 0 as the same object the
        // helper holds as curEffect, and the frame sits in slot 1.
        optionRow(activity).getChildAt(2).performClick();
        menu(1);
        optionRow(activity).getChildAt(4).performClick();
        drainGl(surface);
        IOperation[] ops = (IOperation[]) field(photo, "operations");
        assertSame(field(activity.helper, "curEffect"), ops[0]);
        assertEquals("thumbs/frames/4.jpg", ops[1].getThumbPath());
        // Item 2, text, opens a dialog.
        menu(2);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        assertEditorSaved(activity, surface, output);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(output, shadow.getResultIntent().getSerializableExtra("INTENT_FILE"));
    }

    /** With no photo: the base editor opens empty and shows a photo changed in. */
    @Test
    public void baseEditorOpensEmptyAndTakesAChangedPhoto() throws Exception {
        // An empty file array gives the editor no photo, while INTENT_FILE still names the output.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorBaseActivity.class)
                .putExtra("INTENT_FILES", new File[0]).putExtra("INTENT_FILE", output);
        activity = Robolectric.buildActivity(PhotoEditorBaseActivity.class, intent).setup().get();
        surface = driveEditor(activity);
        activity.findViewById(R.id.action_change).performClick();
        // Answers the change request with the input's file URI, and the first part then shows that
        // path.
        reply(activity, shadowOf(activity).getNextStartedActivityForResult(), new Intent().setData(Uri.fromFile(input)), surface);
        assertEquals(input.getPath(), parts(surface).get(0).getImagePath());
    }

    /** The alignment screen shows its hint, and done hands the output on to the destination. */
    @Test
    public void alignmentSavesAndStartsTheDestination() throws Exception {
        // The destination is passed as a class extra. Done starts it for result with
        // REQUEST_FURTURE_PROCESS and the output as the first of INTENT_FILES.
        open(PhotoAlignmentBaseActivity.class, new Intent().putExtra("INTENT_DEST_ACTIVITY", PhotoEditorBaseActivity.class));
        // The hint is the first child of the operations row, and the random action is hidden on
        // this screen.
        TextView hint = (TextView) ((ViewGroup) activity.findViewById(R.id.operations_ll)).getChildAt(0);
        assertEquals(activity.getString(R.string.alignment_bottom_text), hint.getText().toString());
        assertEquals(View.GONE, activity.getActionBarView().findViewById(R.id.action_random).getVisibility());

        assertEditorSaved(activity, surface, output);
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoAlignmentBaseActivity.REQUEST_FURTURE_PROCESS, next.requestCode);
        assertEquals(PhotoEditorBaseActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(output, ((File[]) next.intent.getSerializableExtra("INTENT_FILES"))[0]);
    }

    /**
     * Builds the screen with the input as its only file and the output as its target; setup runs
     * the full lifecycle.
     */
    private void open(Class<? extends PhotoEditorBaseActivity> screen, Intent intent) throws Exception {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("INTENT_FILES", new File[]{input});
        intent.putExtra("INTENT_FILE", output);
        activity = Robolectric.buildActivity(screen, intent).setup().get();
        surface = driveEditor(activity);
        Overlay photo = parts(surface).get(0);
        assertEquals(input.getPath(), photo.getImagePath());
        // Height 40 is the input JPEG's height, so the part holds the image as written.
        assertEquals(40f, photo.getImageHeight(), 0f);
    }

    private void menu(int item) {
        menuRow(activity).getChildAt(item).performClick();
    }
}
