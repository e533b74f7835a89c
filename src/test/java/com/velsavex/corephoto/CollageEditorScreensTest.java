/*
 * Starts the free collage and the collage editor base screen with photo files as the home sends
 * them, sizes each surface on its GL thread, and checks its parts, menus and saved preferences.
 * The free collage test taps the top part and uses the menu bar to rotate, reorder, resize and
 * delete it, sets a frame, pattern and colour on the background and a foreground frame, adds a
 * photo through the chooser result and saves. An empty start must still take an added photo. The
 * base editor shows the random action instead of change, and random adds operations to the screen
 * overlay.
 */
package com.velsavex.corephoto;

import static com.velsavex.ScreenTestSupport.assertSaved;
import static com.velsavex.ScreenTestSupport.choose;
import static com.velsavex.ScreenTestSupport.menu;
import static com.velsavex.ScreenTestSupport.open;
import static com.velsavex.ScreenTestSupport.ops;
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
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.AppUtils;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.surface.CollageEditorFGLSV;
import com.velsavex.corephoto.surface.EditorBaseGLSV;
import com.velsavex.corephoto.surface.overlay.Overlay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** The free collage and the collage editor base screen, started with photos as the home sends them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEditorScreensTest {

    @Before
    public void freshPreferences() throws Exception {
        resetPreferences();
        // AppUtils is set up again on the new application, since photo writes into its root folder
        // before any screen starts.
        AppUtils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void freeCollagePlaceSelectEditBackgroundFramesAddAndSave() throws Exception {
        File a = photo("a"), b = photo("b"), c = photo("c"), d = photo("d");
        PhotoCollageFBaseActivity activity = start(PhotoCollageFBaseActivity.class, new File[]{a, b, c}, null);
        CollageEditorFGLSV surface = open(activity, 300, 400);
        List<Overlay> parts = parts(surface);
        assertEquals(paths(a, b, c), paths(surface));
        for (Overlay part : parts) {
            // Placed a third of the surface wide, inside it.
            assertEquals(100, part.getScaleX() * part.getWidthRatio() * 300, 0.5f);
            assertTrue(Math.abs(part.getCenterX()) < 150 && Math.abs(part.getCenterY()) < 200);
        }

        Overlay top = parts.get(2);
        // Part centres are measured from the middle of the 300x400 surface, so 150 and 200 are
        // added to reach view coordinates; the third part is drawn last and is the top one.
        tap(surface, 150 + top.getCenterX(), 200 + top.getCenterY());
        assertEquals(Arrays.asList("删除", "Up", "Down", "Left", "Right", "大小"), menu(activity));
        float angle = top.getAngle();
        // Each Right or Left step turns the part by 0.08, so Right then Left brings the angle
        // back.
        choose(activity, "Right");
        assertEquals(angle + 0.08f, top.getAngle(), 1e-6f);
        choose(activity, "Left");
        assertEquals(angle, top.getAngle(), 1e-6f);
        choose(activity, "Down");
        // Down moves the part from the top to index 0 of the drawing order, and Up returns it to
        // index 2.
        assertSame(top, parts.get(0));
        choose(activity, "Up");
        assertSame(top, parts.get(2));
        choose(activity, "大小");
        // Progress 50 on the size slider gives a scale of 2 on both axes.
        seek(activity, 50);
        assertEquals(2f, top.getScaleX(), 1e-6f);
        assertEquals(2f, top.getScaleY(), 1e-6f);
        // The first menu item removes the selected part, c, leaving a and b in order.
        choose(activity, "删除");
        assertEquals(paths(a, b), paths(surface));

        CfManager cf = CfManager.getInstantce();
        choose(activity, "边/背景");
        choose(activity, "边框");
        pick(activity, 3);
        assertEquals(3, cf.getPrefValue(AppConstants.PREF_FREE_COLLAGE_BG_FRAME, 0));
        choose(activity, "图案");
        pick(activity, 5);
        assertEquals(0x1000005, cf.getPrefValue(AppConstants.PREF_FREE_COLLAGE_BG_COLOR, 0));
        choose(activity, "颜色");
        pickBrightestColour();
        // The brightest colour at the dialog's hue is saved as 0x0000ff, replacing the pattern
        // value under the same key.
        assertEquals(0x0000ff, cf.getPrefValue(AppConstants.PREF_FREE_COLLAGE_BG_COLOR, 0));
        // Back leaves the background menu, so the next frame choice is saved as the foreground
        // frame.
        activity.onBackPressed();
        choose(activity, "边框");
        pick(activity, 4);
        assertEquals(4, cf.getPrefValue(AppConstants.PREF_FREE_COLLAGE_FG_FRAME, 0));

        activity.findViewById(R.id.action_add).performClick();
        IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The add action opens its chooser with request code 1002; the reply's Uri is the file
        // that is appended after the existing parts.
        assertEquals(1002, chooser.requestCode);
        reply(activity, chooser, new Intent().setData(Uri.fromFile(d)), surface);
        assertEquals(paths(a, b, d), paths(surface));
        assertSaved(activity, surface);
    }

    /** With no photos yet: the free collage opens empty and takes an added photo. */
    @Test
    public void freeCollageOpensEmptyAndTakesAnAddedPhoto() throws Exception {
        File a = photo("a");
        PhotoCollageFBaseActivity activity = start(PhotoCollageFBaseActivity.class, new File[0], null);
        CollageEditorFGLSV surface = open(activity, 300, 400);
        activity.findViewById(R.id.action_add).performClick();
        reply(activity, shadowOf(activity).getNextStartedActivityForResult(), new Intent().setData(Uri.fromFile(a)), surface);
        assertEquals(paths(a), paths(surface));
    }

    @Test
    public void collageEditorBaseOpensWithPartsRandomAndSave() throws Exception {
        File a = photo("a"), b = photo("b");
        CollageEditorBaseActivity activity = start(CollageEditorBaseActivity.class, new File[]{a, b}, null);
        // Started with no template, this screen hides the change action and shows the random one.
        assertEquals(View.GONE, activity.findViewById(R.id.action_change).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.action_random).getVisibility());
        EditorBaseGLSV surface = open(activity, 300, 400);
        assertEquals(paths(a, b), paths(surface));

        activity.findViewById(R.id.action_random).performClick();
        sync(surface);
        // The random effect and frame are on the overlay that draws the framebuffer to the screen.
        assertEquals(2, ops(surface).length);
        assertSaved(activity, surface);
    }
}
