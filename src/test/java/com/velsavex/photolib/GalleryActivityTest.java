package com.velsavex.photolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.velsavex.corephoto.CameraShapeActivity;
import com.velsavex.corephoto.support.AppUtils;
import com.velsavex.mirrorphoto.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /** Saved photos in the root folder, photos[0] the oldest; plus a .png that the gallery leaves out. */
    private static File[] savePhotos(int count) throws IOException {
        AppUtils.init(RuntimeEnvironment.getApplication());
        File root = AppUtils.getInstantce().getRootFolder();
        File[] photos = new File[count];
        for (int i = 0; i < count; i++) {
            photos[i] = new File(root, "2024010" + i + "_120000_000.jpg");
            new FileOutputStream(photos[i]).close();
            photos[i].setLastModified(1000000L * (i + 1));
        }
        new FileOutputStream(new File(root, "other.png")).close();
        return photos;
    }

    private static GalleryActivity openFromHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_local_gallery).performClick();
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildActivity(GalleryActivity.class, start).setup().get();
    }

    /** The file of the viewer page on show, after checking that the page has its view. */
    private static File shownFile(ViewPager pager) {
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager.getAdapter();
        Fragment page = (Fragment) adapter.instantiateItem(pager, pager.getCurrentItem());
        assertTrue(page.getView().isShown());
        return (File) page.getArguments().getSerializable("INTENT_FILE");
    }

    /** The gallery lists the root folder's .jpg files; the rectangle container shows only while there are none. */
    @Test
    public void galleryListsSavedPhotosElseShowsRectangle() throws IOException {
        GalleryActivity empty = openFromHome();
        assertEquals(0, ((GridView) empty.findViewById(R.id.photo_gv)).getAdapter().getCount());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.adv2_ll).getVisibility());

        savePhotos(3);
        GalleryActivity gallery = openFromHome();
        assertEquals(3, ((GridView) gallery.findViewById(R.id.photo_gv)).getAdapter().getCount());
        assertEquals(View.GONE, gallery.findViewById(R.id.adv2_ll).getVisibility());
    }

    /** A tap opens the viewer at that photo, newest first, and a swipe shows the next; so does a start at a file. */
    @Test
    public void tapOpensViewerAtThePhotoAndSwipes() throws IOException {
        File[] photos = savePhotos(3);
        GalleryActivity gallery = openFromHome();
        GridView grid = (GridView) gallery.findViewById(R.id.photo_gv);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), open.getComponent().getClassName());

        ViewPager pager = (ViewPager) Robolectric.buildActivity(PhotoActivity.class, open).setup().get()
                .findViewById(R.id.photos_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(photos[1], shownFile(pager));
        pager.setCurrentItem(2, false);
        assertEquals(photos[0], shownFile(pager));

        // The camera opens the gallery at its new photo: the viewer opens there, and not again on recreation.
        ActivityController<GalleryActivity> atFile = Robolectric.buildActivity(GalleryActivity.class,
                new Intent().putExtra("INTENT_FILE", photos[2])).setup();
        assertEquals(0, shadowOf(atFile.get()).getNextStartedActivity().getIntExtra("INTENT_POSITION", -1));
        atFile.recreate();
        assertNull(shadowOf(atFile.get()).getNextStartedActivity());
    }

    /** The camera button opens the shape camera and closes the gallery; in the core gallery too. */
    @Test
    public void cameraButtonOpensShapeCamera() {
        Class<?>[] galleries = { GalleryActivity.class, com.velsavex.corephoto.GalleryActivity.class };
        for (Class<?> galleryClass : galleries) {
            Activity gallery = Robolectric.buildActivity(galleryClass.asSubclass(Activity.class)).setup().get();
            gallery.findViewById(R.id.btn_gallery_camera).performClick();
            assertEquals(CameraShapeActivity.class.getName(),
                    shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
            assertTrue(gallery.isFinishing());
        }
    }
}
