package com.velsavex.corephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.AppUtils;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.surface.CmGLSV;
import com.velsavex.corephoto.surface.CollageEditorFGLSV;
import com.velsavex.corephoto.surface.EditorBaseGLSV;
import com.velsavex.corephoto.surface.overlay.OpenGLOverlay;
import com.velsavex.corephoto.surface.overlay.Overlay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The free collage (L4) and the collage editor base screen (L5), started with photos as the home sends them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEditorScreensTest {

    @Before
    public void freshPreferences() throws Exception {
        Field instance = CfManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppUtils.init(RuntimeEnvironment.getApplication());
    }

    /** L4 */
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
        tap(surface, 150 + top.getCenterX(), 200 + top.getCenterY());
        assertEquals(Arrays.asList("删除", "Up", "Down", "Left", "Right", "大小"), menu(activity));
        float angle = top.getAngle();
        choose(activity, "Right");
        assertEquals(angle + 0.08f, top.getAngle(), 1e-6f);
        choose(activity, "Left");
        assertEquals(angle, top.getAngle(), 1e-6f);
        choose(activity, "Down");
        assertSame(top, parts.get(0));
        choose(activity, "Up");
        assertSame(top, parts.get(2));
        choose(activity, "大小");
        seek(activity, 50);
        assertEquals(2f, top.getScaleX(), 1e-6f);
        assertEquals(2f, top.getScaleY(), 1e-6f);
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
        assertEquals(0x0000ff, cf.getPrefValue(AppConstants.PREF_FREE_COLLAGE_BG_COLOR, 0));
        activity.onBackPressed();
        choose(activity, "边框");
        pick(activity, 4);
        assertEquals(4, cf.getPrefValue(AppConstants.PREF_FREE_COLLAGE_FG_FRAME, 0));

        activity.findViewById(R.id.action_add).performClick();
        IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1002, chooser.requestCode);
        reply(activity, chooser, new Intent().setData(Uri.fromFile(d)), surface);
        assertEquals(paths(a, b, d), paths(surface));
        assertSaved(activity, surface);
    }

    /** L5 */
    @Test
    public void collageEditorBaseOpensWithPartsRandomAndSave() throws Exception {
        File a = photo("a"), b = photo("b");
        CollageEditorBaseActivity activity = start(CollageEditorBaseActivity.class, new File[]{a, b}, null);
        assertEquals(View.GONE, activity.findViewById(R.id.action_change).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.action_random).getVisibility());
        EditorBaseGLSV surface = open(activity, 300, 400);
        assertEquals(paths(a, b), paths(surface));

        activity.findViewById(R.id.action_random).performClick();
        sync(surface);
        // The random effect and frame are on the overlay that draws the framebuffer to the screen.
        Field screen = CmGLSV.class.getDeclaredField("curOverlay");
        Field operations = OpenGLOverlay.class.getDeclaredField("operations");
        screen.setAccessible(true);
        operations.setAccessible(true);
        assertEquals(2, ((Object[]) operations.get(screen.get(surface))).length);
        assertSaved(activity, surface);
    }

    /** Done captures the next frame into INTENT_FILE and opens the gallery at it. */
    private static void assertSaved(Activity activity, EditorBaseGLSV surface) throws Exception {
        activity.findViewById(R.id.action_done).performClick();
        gl(surface, () -> surface.onDrawFrame(null));
        File output = (File) activity.getIntent().getSerializableExtra("INTENT_FILE");
        assertNotNull(BitmapFactory.decodeFile(output.getPath()));
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(output, gallery.getSerializableExtra("INTENT_FILE"));
        assertTrue(activity.isFinishing());
    }

    private static File photo(String name) throws IOException {
        File file = new File(AppUtils.getInstantce().getRootFolder(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The extras the home (no template) or the template screen sends. */
    private static <T extends Activity> T start(Class<T> screen, File[] files, Integer template) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("INTENT_FILES", files)
                .putExtra("INTENT_FILE", new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg"));
        if (template != null) {
            intent.putExtra("INTENT_TEMPLATE_INDEX", template);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen's surface after its renderer callbacks ran on its GL thread, as on a device. */
    @SuppressWarnings("unchecked")
    private static <S extends EditorBaseGLSV> S open(Activity activity, int w, int h) throws Exception {
        S surface = (S) ((ViewGroup) activity.findViewById(R.id.preview_rl)).getChildAt(0);
        gl(surface, () -> {
            surface.onSurfaceCreated(null, null);
            surface.onSurfaceChanged(null, w, h);
        });
        sync(surface);
        return surface;
    }

    private static void reply(Activity activity, IntentForResult request, Intent data, GLSurfaceView surface) throws Exception {
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        sync(surface);
    }

    /** Runs r on the GL thread after the events queued so far, then runs the main looper. */
    private static void gl(GLSurfaceView surface, Runnable r) throws Exception {
        Throwable[] error = new Throwable[1];
        CountDownLatch done = new CountDownLatch(1);
        surface.queueEvent(() -> {
            try {
                r.run();
            } catch (Throwable t) {
                error[0] = t;
            } finally {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        if (error[0] != null) {
            throw new AssertionError(error[0]);
        }
        idle();
    }

    private static void sync(GLSurfaceView surface) throws Exception {
        gl(surface, () -> { });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(EditorBaseGLSV surface, float x, float y) {
        long now = SystemClock.uptimeMillis();
        surface.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        surface.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The item row of the menu bar or of the open option list. */
    private static ViewGroup row(Activity activity, int id) {
        return (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(id)).getChildAt(0)).getChildAt(0);
    }

    private static ViewGroup options(Activity activity) {
        return row(activity, R.id.operations_ll);
    }

    private static List<String> menu(Activity activity) {
        List<String> labels = new ArrayList<>();
        ViewGroup row = row(activity, R.id.menus_ll);
        for (int i = 0; i < row.getChildCount(); i++) {
            labels.add(((TextView) row.getChildAt(i).findViewById(R.id.operation_tv)).getText().toString());
        }
        return labels;
    }

    private static void choose(Activity activity, String label) {
        row(activity, R.id.menus_ll).getChildAt(menu(activity).indexOf(label)).performClick();
        idle();
    }

    private static void pick(Activity activity, int position) {
        options(activity).getChildAt(position).performClick();
        idle();
    }

    private static void seek(Activity activity, int progress) {
        ((SeekBar) activity.findViewById(R.id.operation_sb)).setProgress(progress);
    }

    /** Full saturation and value at the dialog's hue, then OK. */
    private static void pickBrightestColour() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View square = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        long now = SystemClock.uptimeMillis();
        square.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, square.getWidth(), 0, 0));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    private static List<Overlay> parts(EditorBaseGLSV surface) throws Exception {
        Field overlays = EditorBaseGLSV.class.getDeclaredField("overlays");
        overlays.setAccessible(true);
        return (List<Overlay>) overlays.get(surface);
    }

    private static List<String> paths(EditorBaseGLSV surface) throws Exception {
        List<String> paths = new ArrayList<>();
        for (Overlay part : parts(surface)) {
            paths.add(part.getImagePath());
        }
        return paths;
    }

    private static List<String> paths(File... files) {
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        return paths;
    }
}
