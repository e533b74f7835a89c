/*
 * Drives the multi-photo picker under Robolectric. openPicker starts it the way a home-screen
 * collage button does, or with an explicit OK-only intent capped at two photos. pick taps grid
 * cells, presses an OK button and returns the result intent. The single test first opens a picker
 * before any image rows exist, then registers MediaStoreRows under the "media" authority and
 * inserts three images, so only pickers opened after that see them. The grid lists the last
 * inserted image first: position 0 is 3.jpg and position 2 is 1.jpg.
 */
package com.velsavex.corephoto;

import static com.velsavex.ScreenTestSupport.idle;
import static com.velsavex.ScreenTestSupport.insertImage;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.velsavex.ScreenTestSupport.MediaStoreRows;
import com.velsavex.mirrorphoto.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MultiPhotoPickerActivityTest {

    /** A picker as started by a home collage button, or with the collage editor's OK-only action and maximum. */
    private static MultiPhotoPickerActivity openPicker(int homeButton) {
        Intent start;
        // Zero selects the explicit intent. Any other id is clicked on a fully set-up home screen,
        // and the intent that click started is reused, so the test keeps whatever action and
        // extras the home screen sets.
        if (homeButton != 0) {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            home.findViewById(homeButton).performClick();
            start = shadowOf(home).getNextStartedActivity();
        } else {
            start = new Intent(Robolectric.setupActivity(Activity.class), MultiPhotoPickerActivity.class)
                    .setAction("ACTION_MULTIPLE_PICK_WITH_OK_BTN").putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 2);
        }
        return Robolectric.buildActivity(MultiPhotoPickerActivity.class, start).setup().get();
    }

    /** Taps the grid items in order, presses an OK button and returns the result. */
    private static Intent pick(MultiPhotoPickerActivity picker, int okButton, int... positions) {
        GridView grid = (GridView) picker.findViewById(R.id.grid_gallery);
        for (int position : positions) {
            // Each position is passed as both position and id, and it must already be a laid-out
            // child of the grid.
            grid.performItemClick(grid.getChildAt(position), position, position);
        }
        picker.findViewById(okButton).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent();
    }

    /**
     * The picker lists the device's images, returns the picked paths in picking order, refuses more than
     * the maximum, and flags the free collage for its own OK or when the free-collage button started it.
     */
    @Test
    public void pickerReturnsPickedPathsUpToTheMaximum() {
        MultiPhotoPickerActivity empty = openPicker(R.id.btn_grid_collage);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.img_no_media).getVisibility());

        Robolectric.buildContentProvider(MediaStoreRows.class).create("media");
        for (String name : new String[] { "1.jpg", "2.jpg", "3.jpg" }) {
            insertImage(empty, "/sdcard/DCIM/" + name);
        }
        MultiPhotoPickerActivity picker = openPicker(R.id.btn_grid_collage);
        assertEquals(3, ((GridView) picker.findViewById(R.id.grid_gallery)).getAdapter().getCount());
        assertEquals(View.GONE, picker.findViewById(R.id.img_no_media).getVisibility());
        // Tapping position 2 then 0 yields 1.jpg then 3.jpg, so the paths follow picking order,
        // not grid order.
        Intent result = pick(picker, R.id.btn_galley_ok, 2, 0);
        assertArrayEquals(new String[] { "/sdcard/DCIM/1.jpg", "/sdcard/DCIM/3.jpg" },
                result.getStringArrayExtra("INTENT_PATHS"));
        // With a default of true, this passes only if the extra is present and false.
        assertFalse(result.getBooleanExtra("INTENT_FOR_FREEE_COLLAGE", true));
        assertTrue(pick(openPicker(R.id.btn_grid_collage), R.id.btn_free_collage_ok, 1)
                .getBooleanExtra("INTENT_FOR_FREEE_COLLAGE", false));
        assertTrue(pick(openPicker(R.id.btn_free_collage), R.id.btn_galley_ok, 1)
                .getBooleanExtra("INTENT_FOR_FREEE_COLLAGE", false));

        picker = openPicker(0);
        assertEquals(View.GONE, picker.findViewById(R.id.btn_free_collage_ok).getVisibility());
        GridView grid = (GridView) picker.findViewById(R.id.grid_gallery);
        for (int position : new int[] { 0, 1, 2 }) {
            grid.performItemClick(grid.getChildAt(position), position, position);
        }
        // With a maximum of two, the third tap is refused and raises this toast.
        assertEquals(picker.getString(R.string.str_exceed_max_selected_photos), ShadowToast.getTextOfLatestToast());
        idle();
        assertTrue(grid.getChildAt(1).findViewById(R.id.img_queue_multi_selected).isSelected());
        assertFalse(grid.getChildAt(2).findViewById(R.id.img_queue_multi_selected).isSelected());
        // Tapping 0 again clears it and tapping 2 adds it, leaving position 1 (2.jpg) then
        // position 2 (1.jpg) in picking order.
        result = pick(picker, R.id.btn_galley_ok, 0, 2);
        assertArrayEquals(new String[] { "/sdcard/DCIM/2.jpg", "/sdcard/DCIM/1.jpg" },
                result.getStringArrayExtra("INTENT_PATHS"));
    }
}
