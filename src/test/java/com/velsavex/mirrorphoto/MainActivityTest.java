/*
 * Drives the home screen MainActivity under Robolectric and checks where each button leads. Clicks
 * start intents that are read back from the shadow activity. Results are fed in with
 * receiveResult, and editorInputs checks the editor intent that follows, including its output
 * file. Preferences are reset before each test, so counts and flags saved by one test don't reach
 * the next.
 */
package com.velsavex.mirrorphoto;

import static com.velsavex.ScreenTestSupport.resetPreferences;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.velsavex.corephoto.PhotoCollageFBaseActivity;
import com.velsavex.corephoto.PhotoShapeBaseActivity;
import com.velsavex.corephoto.R;
import com.velsavex.corephoto.support.AppUtils;
import com.velsavex.photolib.PhotoCollageBaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void freshPreferences() throws Exception {
        // The rate-button check counts starts from one, which needs cleared preferences.
        resetPreferences();
    }

    /** The home screen shows its buttons, and the rate button from the third start on. */
    @Test
    public void homeShowsButtonsAndRateFromThirdStart() {
        int[] buttons = { R.id.btn_gallery, R.id.btn_shape_editor, R.id.btn_camera, R.id.btn_grid_collage,
                R.id.btn_free_collage, R.id.btn_template, R.id.btn_local_gallery, R.id.btn_share };
        // Each pass builds a new activity, so the passes are starts 1, 2 and 3.
        for (int start = 1; start <= 3; start++) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity activity = controller.get();
            for (int id : buttons) {
                assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
            }
            // Only the third start shows the rate button; the first two keep it GONE.
            assertEquals(start >= 3 ? View.VISIBLE : View.GONE, activity.findViewById(R.id.btn_rate).getVisibility());
            // The activity is torn down before the next pass builds another one.
            controller.pause().stop().destroy();
        }
    }

    /** Clicks a home button and returns the intent it started for a result, after checking its code. */
    private static Intent clickForResult(Activity home, int buttonId, int requestCode) {
        home.findViewById(buttonId).performClick();
        // This reads the for-result record only; tests later read the plain record with
        // getNextStartedActivity.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }

    /** The started editor's input files, after checking its new output file in the root folder. */
    private static Object[] editorInputs(Intent editor, Class<?> editorClass) {
        assertEquals(editorClass.getName(), editor.getComponent().getClassName());
        File out = (File) editor.getSerializableExtra("INTENT_FILE");
        // The output file must sit directly in the root folder.
        assertEquals(AppUtils.getInstantce().getRootFolder(), out.getParentFile());
        // The name must be eight digits, an underscore, six digits, an underscore, three digits,
        // then .jpg.
        assertTrue(out.getName().matches("\\d{8}_\\d{6}_\\d{3}\\.jpg"));
        // The inputs come back as an Object array, compared with assertArrayEquals by the callers.
        return (Object[]) editor.getSerializableExtra("INTENT_FILES");
    }

    /** A photo picked through the chooser opens the mirror editor, or the shape editor. */
    @Test
    public void pickedPhotoOpensMirrorOrShapeEditor() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        File photo = new File("/sdcard/DCIM/a.jpg");
        // A photo that the camera hands back before any pick opens the mirror editor.
        Intent camera = clickForResult(home, R.id.btn_camera, 101);
        // The camera result carries the photo as a File extra, whereas the chooser results below
        // carry it as a file Uri in the data.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("INTENT_FILE", photo));
        assertArrayEquals(new Object[] { photo }, editorInputs(shadowOf(home).getNextStartedActivity(), MirrorEditorActivity.class));
        // The gallery button leads to the mirror editor and the shape button to the shape editor,
        // index for index.
        int[] buttons = { R.id.btn_gallery, R.id.btn_shape_editor };
        Class<?>[] editors = { MirrorEditorActivity.class, PhotoShapeBaseActivity.class };
        for (int i = 0; i < buttons.length; i++) {
            // Both buttons use request code 102 and wrap a GET_CONTENT image pick in a chooser.
            Intent chooser = clickForResult(home, buttons[i], 102);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            assertEquals("image/*", pick.getType());

            // A file Uri comes back as the same File, which becomes the editor's only input.
            shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            assertArrayEquals(new Object[] { photo }, editorInputs(shadowOf(home).getNextStartedActivity(), editors[i]));
        }
    }

    /** An image shared from another app opens in the mirror editor, once; an unknown Uri opens nothing. */
    @Test
    public void sharedImageOpensMirrorEditorOnce() {
        File photo = new File("/sdcard/DCIM/shared.jpg");
        Intent send = new Intent(Intent.ACTION_SEND).setDataAndType(Uri.fromFile(photo), "image/jpeg");
        // The SEND intent is the launch intent, so setup alone must start the editor.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, send).setup();
        Intent editor = shadowOf(controller.get()).getNextStartedActivity();
        assertArrayEquals(new Object[] { photo }, editorInputs(editor, MirrorEditorActivity.class));

        // recreate rebuilds the activity with the same intent, and no second editor start may
        // follow.
        controller.recreate();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // The same intent object is reused with a content Uri that has no file behind it, and a
        // fresh activity then starts nothing.
        send.setDataAndType(Uri.parse("content://nowhere/images/1"), "image/jpeg");
        assertNull(shadowOf(Robolectric.buildActivity(MainActivity.class, send).setup().get()).getNextStartedActivity());
    }

    /** Picked photos open the grid collage editor, or with the free-collage flag the free one. */
    @Test
    public void pickedPhotosOpenGridOrFreeCollage() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] paths = { "/sdcard/1.jpg", "/sdcard/2.jpg", "/sdcard/3.jpg" };
        int[] buttons = { R.id.btn_grid_collage, R.id.btn_free_collage };
        Class<?>[] editors = { PhotoCollageBaseActivity.class, PhotoCollageFBaseActivity.class };
        for (int i = 0; i < buttons.length; i++) {
            // Both collage buttons use request code 103 and the ACTION_MULTIPLE_PICK action.
            Intent pick = clickForResult(home, buttons[i], 103);
            assertEquals("ACTION_MULTIPLE_PICK", pick.getAction());
            // The INTENT_FOR_FREEE_COLLAGE extra is true only for the free button, where i is 1.
            assertEquals(i == 1, pick.getBooleanExtra("INTENT_FOR_FREEE_COLLAGE", false));

            // The result echoes the flag, and the three paths must arrive as three Files in order,
            // checked through the last one.
            shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("INTENT_PATHS", paths)
                    .putExtra("INTENT_FOR_FREEE_COLLAGE", i == 1));
            Object[] files = editorInputs(shadowOf(home).getNextStartedActivity(), editors[i]);
            assertEquals(3, files.length);
            assertEquals(new File(paths[2]), files[2]);
        }
        Intent pick = clickForResult(home, R.id.btn_grid_collage, 103);
        // An empty path array is the edge case where no editor may start.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("INTENT_PATHS", new String[0]));
        // clickForResult consumed only the for-result record, so the plain record still holds the
        // picker, and nothing was started after it.
        assertSame(pick, shadowOf(home).getNextStartedActivity()); // the picker is still the last one started
    }

    /** Share, feedback, rate and the social links start their intents; without the apps, the web pages. */
    @Test
    public void shareFeedbackRateAndSocialLinks() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_share).performClick();
        // Share and contact go through a chooser whose EXTRA_INTENT holds the real intent.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());

        home.findViewById(R.id.btn_contact).performClick();
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] { home.getString(R.string.feedback_email) },
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // Expected data strings, in button order: rate uses a market link for the app's package,
        // and instagram is the bare page id string with no prefix.
        String[] expected = { "market://details?id=com.velsavex.mirrorphoto",
                "https://www.facebook.com/pages/" + home.getString(R.string.fb_page_id),
                home.getString(R.string.in_page_id),
                "https://twitter.com/" + home.getString(R.string.tw_app_id) };
        int[] buttons = { R.id.btn_rate, R.id.btn_facebook, R.id.btn_instagram, R.id.btn_twitter };
        // A browser, but no app for twitter: links, as on a device without the app.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // The browser entry is registered only for the twitter web link.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(expected[3])), browser);
        for (int i = 0; i < buttons.length; i++) {
            // With checkActivities on, a started intent must resolve to some activity; it is on
            // only for twitter, where the registered browser resolves the web link, so that page
            // is what opens.
            shadowOf(home.getApplication()).checkActivities(i == 3);
            home.findViewById(buttons[i]).performClick();
            Intent view = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(expected[i], view.getDataString());
        }
    }

    /** Back once warns and stays, back again within two seconds exits; later the count restarts. */
    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        assertEquals(home.getString(R.string.str_twice_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // Advancing the main looper two seconds lets the first press expire, so the next press
        // warns again instead of exiting.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        home.onBackPressed();
        assertFalse(home.isFinishing());
        // This press comes with no clock advance, so it falls inside the window and finishes the
        // activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
