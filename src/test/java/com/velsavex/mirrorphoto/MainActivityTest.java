package com.velsavex.mirrorphoto;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.velsavex.corephoto.R;
import com.velsavex.corephoto.support.CfManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * CfManager keeps the preferences of the first context it is given; each test starts afresh.
     */
    @Before
    public void resetPreferences() throws Exception {
        Field instance = CfManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** H1: the home screen shows its buttons, and the rate button from the third start on. */
    @Test
    public void homeShowsButtonsAndRateFromThirdStart() {
        int[] buttons = { R.id.btn_gallery, R.id.btn_shape_editor, R.id.btn_camera, R.id.btn_grid_collage,
                R.id.btn_free_collage, R.id.btn_template, R.id.btn_local_gallery, R.id.btn_share };
        for (int start = 1; start <= 3; start++) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity activity = controller.get();
            for (int id : buttons) {
                assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
            }
            assertEquals(start >= 3 ? View.VISIBLE : View.GONE, activity.findViewById(R.id.btn_rate).getVisibility());
            controller.pause().stop().destroy();
        }
    }
}
