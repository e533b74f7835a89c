/*
 * Builds the home, gallery, photo viewer and template screens. It checks that each ad container
 * holds exactly one child of the expected view class. The gallery is paused and resumed once
 * before its check, so a resume must not add a second view to adv_ll or adv2_ll. It then checks
 * that the ZzestActivity content holds MyView, MyBarView and MyFloatView in that order.
 */
package com.velsavex.photolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.mopub.mobileads.MoPubView;
import com.velsavex.mirrorphoto.MainActivity;
import com.yy.MyBarView;
import com.yy.MyFloatView;
import com.yy.MyView;
import com.yy.ZzestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Fails if the container is empty or holds more than one child, or if the child is not of
     * viewClass.
     */
    private static void assertHolds(Activity screen, int containerId, Class<?> viewClass) {
        ViewGroup container = (ViewGroup) screen.findViewById(containerId);
        assertEquals(1, container.getChildCount());
        assertTrue(viewClass.isInstance(container.getChildAt(0)));
    }

    /**
     * Home, gallery, viewer and templates carry a banner; the empty gallery one rectangle, however often
     * it resumes; the com.yy test screen shows its three views. (The exit interstitial: MainActivityTest.)
     */
    @Test
    public void screensCarryTheAdStandIns() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        assertHolds(home.get(), R.id.adv_ll, MoPubView.class);
        ActivityController<GalleryActivity> gallery = Robolectric.buildActivity(GalleryActivity.class).setup();
        gallery.pause().resume();
        assertHolds(gallery.get(), R.id.adv_ll, MoPubView.class);
        assertHolds(gallery.get(), R.id.adv2_ll, MoPubView.class);
        // The viewer is started with position 0, as the gallery would pass it.
        Intent viewer = new Intent().putExtra("INTENT_POSITION", 0);
        assertHolds(Robolectric.buildActivity(PhotoActivity.class, viewer).setup().get(), R.id.adv_ll, MoPubView.class);
        assertHolds(Robolectric.buildActivity(TemplateActivity.class).setup().get(), R.id.adv_ll, MoPubView.class);
        home.pause().stop().destroy();
        gallery.pause().stop().destroy();

        // The first child of android.R.id.content is the activity's root layout, whose three
        // children are checked.
        ViewGroup zzest = (ViewGroup) ((ViewGroup) Robolectric.setupActivity(ZzestActivity.class)
                .findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, zzest.getChildCount());
        assertTrue(zzest.getChildAt(0) instanceof MyView);
        assertTrue(zzest.getChildAt(1) instanceof MyBarView);
        assertTrue(zzest.getChildAt(2) instanceof MyFloatView);
    }
}
