package com.velsavex.mirrorphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.LinearLayout;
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
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorEditorActivityTest {
    private File input;
    private MirrorEditorActivity activity;
    private GLSurfaceView surface;

    @Before
    public void setUp() throws Exception {
        Field instance = CfManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppUtils.init(RuntimeEnvironment.getApplication());
        input = jpeg("in.jpg", 60, 40);
    }

    /** E1: the mirror editor opened as the home screen opens it. */
    @Test
    public void mirrorEditorEditsChangesAndSavesThePhoto() throws Exception {
        File output = new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg");
        Object helper = open(output);
        assertEquals(View.VISIBLE, activity.getActionBarView().findViewById(R.id.action_random).getVisibility());
        assertEquals(View.VISIBLE, activity.getActionBarView().findViewById(R.id.action_change).getVisibility());
        ViewGroup menus = row((ViewGroup) activity.findViewById(R.id.menus_ll));
        assertEquals(5, menus.getChildCount());
        Overlay photo = (Overlay) field(surface, "curOverlay");
        assertEquals(input.getAbsolutePath(), photo.getImagePath());
        assertEquals(40f, photo.getImageHeight(), 0f);

        menus.getChildAt(0).performClick();
        assertEquals(18, list().getChildCount());
        list().getChildAt(3).performClick();
        drainGl();
        assertEquals(3, CfManager.getInstantce().getPrefValue("PREF_MIRROR_ID", 0));
        Object mirror = field(surface, "mirror");
        assertSame(mirror, ((Object[]) field(photo, "operations"))[0]);

        menus.getChildAt(1).performClick();
        assertEquals(8, list().getChildCount());
        ImageButton half = (ImageButton) ((ViewGroup) activity.findViewById(R.id.operations_ll)).getChildAt(0);
        Bitmap fullIcon = ((BitmapDrawable) half.getDrawable()).getBitmap();
        half.performClick();
        drainGl();
        assertTrue(CfManager.getInstantce().getPrefValue("PREF_EFFECT_HALF", false));
        assertFalse(fullIcon.sameAs(((BitmapDrawable) half.getDrawable()).getBitmap()));
        assertSame(mirror, ((Object[]) field(photo, "operations"))[1]);

        menus.getChildAt(2).performClick();
        assertEquals(62, list().getChildCount());
        list().getChildAt(5).performClick();
        assertEquals(5, CfManager.getInstantce().getPrefValue("PREF_MIRROR_FRAME_ID", 0));

        menus.getChildAt(4).performClick();
        list().getChildAt(0).performClick();
        ViewGroup.LayoutParams lp = surface.getLayoutParams();
        assertTrue(lp.width > 0 && lp.width == lp.height);

        Object[] before = (Object[]) field(photo, "operations");
        activity.getActionBarView().findViewById(R.id.action_random).performClick();
        drainGl();
        Object[] after = (Object[]) field(photo, "operations");
        assertTrue(after != before && after[1] == field(helper, "curMirror") && after[0] == field(helper, "curEffect"));

        menus.getChildAt(2).performClick();
        activity.onBackPressed();
        assertEquals(0, ((List<?>) field(helper, "viewStack")).size());
        activity.getActionBarView().findViewById(R.id.action_cancel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.getActionBarView().findViewById(R.id.action_change).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1002, pick.requestCode);
        File second = jpeg("second.jpg", 30, 50);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(second)));
        drainGl();
        photo = (Overlay) field(surface, "curOverlay");
        assertEquals(second.getAbsolutePath(), photo.getImagePath());
        assertEquals(1, ((List<?>) field(surface, "overlays")).size());
        assertEquals(50f, photo.getImageHeight(), 0f);
        assertSame(mirror, ((Object[]) field(photo, "operations"))[1]);

        activity.getActionBarView().findViewById(R.id.action_done).performClick();
        ((GLSurfaceView.Renderer) surface).onDrawFrame(null);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap saved = BitmapFactory.decodeFile(output.getPath());
        assertEquals(300, saved.getWidth());
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(output, gallery.getSerializableExtra("INTENT_FILE"));
        assertTrue(activity.isFinishing());
    }

    /** E2: a text is added, selected, pinched, coloured, re-fonted, resized and removed. */
    @Test
    public void textIsAddedEditedAndRemoved() throws Exception {
        CfManager.getInstantce().setPrefValue(AppConstants.PREF_DEFAULT_FONT_INDEX, 1);
        open(new File(input.getParentFile(), "out.jpg"));
        row((ViewGroup) activity.findViewById(R.id.menus_ll)).getChildAt(3).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Hi");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        drainGl();
        List<?> texts = (List<?>) field(field(surface, "textManager"), "overlays");
        TextOverlay text = (TextOverlay) texts.get(0);
        assertEquals("DejaVuSansMono.ttf", field(text, "fontName"));

        touch(MotionEvent.ACTION_DOWN, 150, 100, 150, 100);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 100, 190, 100);
        touch(MotionEvent.ACTION_MOVE, 150, 100, 150, 180);
        touch(MotionEvent.ACTION_UP, 150, 100, 150, 180);
        assertEquals(2f, text.getScaleX(), 1e-4f);
        assertEquals((float) Math.PI / 2, text.getAngle(), 1e-4f);
        assertEquals(-20f, text.getCenterX(), 1e-3f);
        ViewGroup menus = row((ViewGroup) activity.findViewById(R.id.menus_ll));
        assertEquals("删除", ((TextView) menus.getChildAt(0).findViewById(R.id.operation_tv)).getText().toString());

        CfManager.getInstantce().setPrefValue(AppConstants.PREF_TEXT_BG_COLOR, 0x800000FF);
        CfManager.getInstantce().setPrefValue(AppConstants.PREF_TEXT_COLOR, 0xFFFF0000);
        for (int item = 1; item <= 2; item++) {
            menus.getChildAt(item).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0x800000FF, field(text, "bgColor"));
        assertEquals(0xFFFF0000, field(text, "textColor"));

        menus.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list().getChildCount());
        assertTrue(((ColorDrawable) list().getChildAt(1).getBackground()).getColor() != 0);
        list().getChildAt(2).performClick();
        drainGl();
        assertEquals(2, CfManager.getInstantce().getPrefValue(AppConstants.PREF_DEFAULT_FONT_INDEX, 0));
        assertEquals("DejaVuSerif.ttf", field(text, "fontName"));

        menus.getChildAt(4).performClick();
        ViewGroup ops = (ViewGroup) activity.findViewById(R.id.operations_ll);
        ((SeekBar) ops.findViewById(R.id.operation_sb)).setProgress(100);
        assertEquals(3.5f, text.getScaleY(), 1e-4f);

        menus.getChildAt(0).performClick();
        assertTrue(texts.isEmpty());
        assertEquals("双面", ((TextView) row((ViewGroup) activity.findViewById(R.id.menus_ll)).getChildAt(0)
                .findViewById(R.id.operation_tv)).getText().toString());
    }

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
        surface.onTouchEvent(MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Opens the editor as the home screen does, then sizes its surface by hand. */
    private Object open(File output) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MirrorEditorActivity.class);
        intent.putExtra("INTENT_FILES", new File[]{input});
        intent.putExtra("INTENT_FILE", output);
        activity = Robolectric.buildActivity(MirrorEditorActivity.class, intent).setup().get();
        Object helper = field(activity, "helper");
        surface = (GLSurfaceView) field(helper, "surfaceView");
        // A tap before the surface is sized finds nothing to move.
        touch(MotionEvent.ACTION_DOWN, 10, 10, 0, 0);
        ((GLSurfaceView.Renderer) surface).onSurfaceCreated(null, null);
        ((GLSurfaceView.Renderer) surface).onSurfaceChanged(null, 300, 200);
        drainGl();
        return helper;
    }

    private File jpeg(String name, int w, int h) throws Exception {
        File f = new File(AppUtils.getInstantce().getRootFolder(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    private ViewGroup list() {
        ViewGroup ops = (ViewGroup) activity.findViewById(R.id.operations_ll);
        return row((ViewGroup) ops.getChildAt(ops.getChildCount() - 1));
    }

    private static ViewGroup row(ViewGroup holder) {
        View v = holder;
        while (!(v instanceof LinearLayout) || v == holder) {
            v = ((ViewGroup) v).getChildAt(0);
        }
        return (ViewGroup) v;
    }

    private void drainGl() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            surface.queueEvent(done::countDown);
            assertTrue(done.await(10, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
