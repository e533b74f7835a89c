/*
 * Tests the photo viewer's delete, share and edit actions. Before each test two empty JPEGs are
 * written to the root folder, the newer one with the later modification time, and a gallery is
 * built over them. openViewer taps a grid position, takes the started intent and builds the viewer
 * from it, so position 0 is the newer photo and 1 the older. The edit test shows that the static
 * GalleryActivity.shouldRefresh is set by an accepted edit result and cleared by the gallery's
 * resume.
 */
package com.velsavex.photolib;

import static com.velsavex.ScreenTestSupport.insertImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Menu;
import android.widget.GridView;

import com.velsavex.ScreenTestSupport.MediaStoreRows;
import com.velsavex.corephoto.PhotoEditorBaseActivity;
import com.velsavex.corephoto.PhotoShapeBaseActivity;
import com.velsavex.corephoto.support.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {
    private File older;
    private File newer;
    /**
     * Reassigned to the core gallery in the edit test; openViewer always taps in whichever gallery
     * is stored here.
     */
    private ActivityController<? extends com.velsavex.corephoto.GalleryActivity> gallery;

    /** Two saved photos in the root folder and the gallery listing them, newest first. */
    @Before
    public void saveTwoPhotos() throws IOException {
        AppUtils.init(RuntimeEnvironment.getApplication());
        File root = AppUtils.getInstantce().getRootFolder();
        older = new File(root, "20240101_120000_000.jpg");
        newer = new File(root, "20240102_120000_000.jpg");
        new FileOutputStream(older).close();
        new FileOutputStream(newer).close();
        // Times of 1000000 and 2000000 ms order the two files, so the newer sorts first at grid
        // position 0.
        older.setLastModified(1000000L);
        newer.setLastModified(2000000L);
        gallery = Robolectric.buildActivity(GalleryActivity.class).setup();
        // The flag is static, so it is cleared here so that each test starts from false whatever
        // an earlier test left.
        GalleryActivity.shouldRefresh = false;
    }

    /** The viewer as the gallery opens it at a tapped position. */
    private <T extends com.velsavex.corephoto.PhotoActivity> T openViewer(Class<T> viewer, int position) {
        GridView grid = (GridView) gallery.get().findViewById(R.id.photo_gv);
        // Tapping item n must start the given viewer class; the viewer is built from that exact
        // intent.
        grid.performItemClick(grid.getChildAt(position), position, position);
        Intent open = shadowOf(gallery.get()).getNextStartedActivity();
        assertEquals(viewer.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(viewer, open).setup().get();
    }

    /**
     * Delete asks first; cancel keeps the photo, OK deletes it and its media store row and closes the
     * viewer; the gallery lists one fewer.
     */
    @Test
    public void deleteAfterConfirmation() {
        // Registers MediaStoreRows under the "media" authority and inserts a row for each photo,
        // so the test can check that deletion removes the row.
        Robolectric.buildContentProvider(MediaStoreRows.class).create("media");
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        for (File photo : new File[] { older, newer }) {
            insertImage(RuntimeEnvironment.getApplication(), photo.getAbsolutePath());
        }
        PhotoActivity viewer = openViewer(PhotoActivity.class, 1);
        // Negative runs first, so the same viewer is still open for the positive try. Cancel must
        // keep the older file and leave the viewer running; OK must delete it and finish.
        int[] buttons = { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE };
        for (int button : buttons) {
            viewer.findViewById(R.id.btn_delete).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(viewer.getString(R.string.str_message_delete), shadowOf(dialog).getMessage());
            dialog.getButton(button).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(button == DialogInterface.BUTTON_NEGATIVE, older.exists());
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, viewer.isFinishing());
        }
        assertTrue(newer.exists());
        // Only the newer photo's row may remain: one row, holding its path.
        try (Cursor rows = media.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media.DATA }, null, null, null)) {
            assertTrue(rows.moveToFirst());
            assertEquals(newer.getAbsolutePath(), rows.getString(0));
            assertEquals(1, rows.getCount());
        }
        // Resuming the gallery lists the root folder again, now with one photo.
        gallery.pause().resume();
        assertEquals(1, ((GridView) gallery.get().findViewById(R.id.photo_gv)).getAdapter().getCount());
    }

    /** Share sends the photo to a chooser; the Instagram item shows only with Instagram installed, and sends to it. */
    @Test
    public void shareAndShareToInstagram() {
        PhotoActivity viewer = openViewer(PhotoActivity.class, 0);
        viewer.findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT; that intent carries the
        // JPEG type, the file URI and the tag text.
        share = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertEquals(Uri.fromFile(newer), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(viewer.getString(R.string.instagram_tag), share.getStringExtra(Intent.EXTRA_TEXT));
        Menu menu = new RoboMenu(viewer);
        viewer.onCreateOptionsMenu(menu);
        // With no com.instagram.android package installed, the menu has no instagram_btn.
        assertNull(menu.findItem(R.id.instagram_btn));

        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        // After the package is installed, a new menu shows the item, and selecting it sends
        // straight to that package.
        shadowOf(viewer.getPackageManager()).installPackage(instagram);
        menu = new RoboMenu(viewer);
        viewer.onCreateOptionsMenu(menu);
        viewer.onOptionsItemSelected(menu.findItem(R.id.instagram_btn));
        share = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.instagram.android", share.getPackage());
        assertEquals(Uri.fromFile(newer), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * Edit and shape edit open their editors on the photo itself; a saved edit refreshes the viewer and gallery.
     * The core gallery, where the shape and collage screens land after a save, has the core editor behind edit.
     */
    @Test
    public void editOpensEditorsAndResultRefreshes() {
        checkEditors(PhotoActivity.class, "com.velsavex.mirrorphoto.MirrorEditorActivity");
        // Repeats the checks from the core gallery, whose viewer must open the core editor for
        // edit.
        gallery = Robolectric.buildActivity(com.velsavex.corephoto.GalleryActivity.class).setup();
        checkEditors(com.velsavex.corephoto.PhotoActivity.class, PhotoEditorBaseActivity.class.getName());
    }

    private void checkEditors(Class<? extends com.velsavex.corephoto.PhotoActivity> viewerClass, String editor) {
        // Position 1 is the older photo, which both editors must receive.
        com.velsavex.corephoto.PhotoActivity viewer = openViewer(viewerClass, 1);
        viewer.findViewById(R.id.btn_edit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(viewer).getNextStartedActivityForResult();
        assertEquals(editor, edit.intent.getComponent().getClassName());
        viewer.findViewById(R.id.btn_shape_edit).performClick();
        ShadowActivity.IntentForResult shape = shadowOf(viewer).getNextStartedActivityForResult();
        assertEquals(PhotoShapeBaseActivity.class.getName(), shape.intent.getComponent().getClassName());
        for (ShadowActivity.IntentForResult started : new ShadowActivity.IntentForResult[] { edit, shape }) {
            // Both launches use request code 1 and pass the file both as INTENT_FILE and as
            // INTENT_FILES[0], with INTENT_DONE_TO_FINISH true.
            assertEquals(1, started.requestCode);
            assertEquals(older, started.intent.getSerializableExtra("INTENT_FILE"));
            assertTrue(started.intent.getBooleanExtra("INTENT_DONE_TO_FINISH", false));
            assertEquals(older, ((File[]) started.intent.getSerializableExtra("INTENT_FILES"))[0]);
        }

        // A cancelled result must leave shouldRefresh false and an OK result must set it; the
        // gallery's resume clears it again, so the second call also starts from false.
        shadowOf(viewer).receiveResult(edit.intent, Activity.RESULT_CANCELED, null);
        assertFalse(GalleryActivity.shouldRefresh);
        shadowOf(viewer).receiveResult(edit.intent, Activity.RESULT_OK, new Intent());
        assertTrue(GalleryActivity.shouldRefresh);
        gallery.pause().resume();
        assertFalse(GalleryActivity.shouldRefresh);
    }
}
