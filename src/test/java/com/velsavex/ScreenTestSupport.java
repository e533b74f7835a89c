package com.velsavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velsavex.corephoto.GalleryActivity;
import com.velsavex.corephoto.PhotoEditorBaseActivity;
import com.velsavex.corephoto.R;
import com.velsavex.corephoto.support.AppUtils;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.surface.CameraGLSV;
import com.velsavex.corephoto.surface.EditorBaseGLSV;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.overlay.Overlay;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** What the screen tests share: preferences, photos, the GL thread, the menus and lists, and a fake media store. */
public class ScreenTestSupport {

    /** CfManager keeps the preferences of the first context it is given; each test starts afresh. */
    public static void resetPreferences() throws Exception {
        Field instance = CfManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A w x h JPEG of that name in the root folder. */
    public static File jpeg(String name, int w, int h) throws IOException {
        File file = new File(AppUtils.getInstantce().getRootFolder(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** A 60x60 photo, name.jpg in the root folder. */
    public static File photo(String name) throws IOException {
        return jpeg(name + ".jpg", 60, 60);
    }

    /** A field of o, declared in its class or a superclass. */
    public static Object field(Object o, String name) throws Exception {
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

    /** The surface's photos, in order. */
    @SuppressWarnings("unchecked")
    public static List<Overlay> parts(GLSurfaceView surface) throws Exception {
        return (List<Overlay>) field(surface, "overlays");
    }

    /** The operations of the overlay the surface draws to the screen, once the GL thread has run what is queued. */
    public static IOperation[] ops(GLSurfaceView surface) throws Exception {
        awaitGl(surface);
        return (IOperation[]) field(field(surface, "curOverlay"), "operations");
    }

    public static List<String> paths(EditorBaseGLSV surface) throws Exception {
        List<String> paths = new ArrayList<>();
        for (Overlay part : parts(surface)) {
            paths.add(part.getImagePath());
        }
        return paths;
    }

    public static List<String> paths(File... files) {
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        return paths;
    }

    /** Waits until the GL thread has run every event queued on it so far. */
    public static void awaitGl(GLSurfaceView surface) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        surface.queueEvent(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    /** Runs r on the GL thread after the events queued so far, then runs the main looper. */
    public static void gl(GLSurfaceView surface, Runnable r) throws Exception {
        Throwable[] error = new Throwable[1];
        surface.queueEvent(() -> {
            try {
                r.run();
            } catch (Throwable t) {
                error[0] = t;
            }
        });
        awaitGl(surface);
        if (error[0] != null) {
            throw new AssertionError(error[0]);
        }
        idle();
    }

    /** Waits until the GL thread has run what is queued, then runs the main looper. */
    public static void sync(GLSurfaceView surface) throws InterruptedException {
        awaitGl(surface);
        idle();
    }

    /** Waits until the GL thread has run what is queued, and what that queues in turn. */
    public static void drainGl(GLSurfaceView surface) throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            sync(surface);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the GL thread does when a camera's surface comes up. */
    public static void drive(CameraGLSV surface) throws Exception {
        surface.onSurfaceCreated(null, null);
        awaitGl(surface);
        surface.onSurfaceChanged(null, 480, 640);
        awaitGl(surface);
        idle();
    }

    /** An editor's surface, after a tap while it is unsized, which finds nothing, and after it is sized to 300x200. */
    public static GLSurfaceView driveEditor(Activity editor) throws Exception {
        GLSurfaceView surface = (GLSurfaceView) field(field(editor, "helper"), "surfaceView");
        surface.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ((GLSurfaceView.Renderer) surface).onSurfaceCreated(null, null);
        ((GLSurfaceView.Renderer) surface).onSurfaceChanged(null, 300, 200);
        drainGl(surface);
        return surface;
    }

    /** A collage screen with the extras the home (no template) or the template screen sends. */
    public static <T extends Activity> T start(Class<T> screen, File[] files, Integer template) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("INTENT_FILES", files)
                .putExtra("INTENT_FILE", new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg"));
        if (template != null) {
            intent.putExtra("INTENT_TEMPLATE_INDEX", template);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen's surface after its renderer callbacks ran on its GL thread, as on a device. */
    @SuppressWarnings("unchecked")
    public static <S extends EditorBaseGLSV> S open(Activity activity, int w, int h) throws Exception {
        S surface = (S) ((ViewGroup) activity.findViewById(R.id.preview_rl)).getChildAt(0);
        gl(surface, () -> {
            surface.onSurfaceCreated(null, null);
            surface.onSurfaceChanged(null, w, h);
        });
        sync(surface);
        return surface;
    }

    public static void reply(Activity activity, IntentForResult request, Intent data, GLSurfaceView surface) throws Exception {
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        sync(surface);
    }

    /** A collage's Done: it captures the next frame into INTENT_FILE and opens the gallery at it. */
    public static void assertSaved(Activity activity, EditorBaseGLSV surface) throws Exception {
        activity.findViewById(R.id.action_done).performClick();
        gl(surface, () -> surface.onDrawFrame(null));
        File output = (File) activity.getIntent().getSerializableExtra("INTENT_FILE");
        assertNotNull(BitmapFactory.decodeFile(output.getPath()));
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(output, gallery.getSerializableExtra("INTENT_FILE"));
        assertTrue(activity.isFinishing());
    }

    /** An editor's Done: the next frame is captured, written to the output file, and the screen closes. */
    public static void assertEditorSaved(PhotoEditorBaseActivity editor, GLSurfaceView surface, File output) {
        editor.getActionBarView().findViewById(R.id.action_done).performClick();
        ((GLSurfaceView.Renderer) surface).onDrawFrame(null);
        idle();
        assertEquals(300, BitmapFactory.decodeFile(output.getPath()).getWidth());
        assertTrue(editor.isFinishing());
    }

    /** The capture is the root folder's one JPEG, and the camera closed and opened that gallery at it. */
    public static Intent assertGalleryOpenedAtOnlyFile(Activity camera, Class<? extends Activity> galleryClass) {
        File[] saved = AppUtils.getInstantce().getRootFolder().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertTrue(camera.isFinishing());
        Intent gallery = shadowOf(camera).getNextStartedActivity();
        assertEquals(galleryClass.getName(), gallery.getComponent().getClassName());
        assertEquals(saved[0], gallery.getSerializableExtra("INTENT_FILE"));
        return gallery;
    }

    /** The texts the view shows from now on, in order. */
    public static List<String> shownTexts(TextView view) {
        List<String> shown = new ArrayList<>();
        view.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        return shown;
    }

    public static void tap(EditorBaseGLSV surface, float x, float y) {
        long now = SystemClock.uptimeMillis();
        surface.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        surface.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The row of items inside a menu or list: the first LinearLayout below the holder. */
    private static ViewGroup row(ViewGroup holder) {
        View v = holder;
        while (!(v instanceof LinearLayout) || v == holder) {
            v = ((ViewGroup) v).getChildAt(0);
        }
        return (ViewGroup) v;
    }

    /** The item row of the menu bar. */
    public static ViewGroup menuRow(Activity activity) {
        return row((ViewGroup) activity.findViewById(R.id.menus_ll));
    }

    /** The item row of the option list on show, the last one opened. */
    public static ViewGroup optionRow(Activity activity) {
        ViewGroup ops = (ViewGroup) activity.findViewById(R.id.operations_ll);
        return row((ViewGroup) ops.getChildAt(ops.getChildCount() - 1));
    }

    /** The labels of the menu bar's items. */
    public static List<String> menu(Activity activity) {
        List<String> labels = new ArrayList<>();
        ViewGroup row = menuRow(activity);
        for (int i = 0; i < row.getChildCount(); i++) {
            labels.add(((TextView) row.getChildAt(i).findViewById(R.id.operation_tv)).getText().toString());
        }
        return labels;
    }

    public static void choose(Activity activity, String label) {
        menuRow(activity).getChildAt(menu(activity).indexOf(label)).performClick();
        idle();
    }

    public static void pick(Activity activity, int position) {
        optionRow(activity).getChildAt(position).performClick();
        idle();
    }

    public static void seek(Activity activity, int progress) {
        ((SeekBar) activity.findViewById(R.id.operation_sb)).setProgress(progress);
    }

    /** Full saturation and value at the dialog's hue, then OK. */
    public static void pickBrightestColour() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View square = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        long now = SystemClock.uptimeMillis();
        square.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, square.getWidth(), 0, 0));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Adds an image with this _data path to the media store. */
    public static void insertImage(Context context, String path) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, path);
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    /**
     * The device's media store for images: rows inserted through the content resolver get the ids 1, 2, ...;
     * a Uri that ends in an id lists that row, any other Uri all rows, newest first; rows are deleted by their
     * _data path.
     */
    public static class MediaStoreRows extends ContentProvider {
        private final List<String> paths = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String id = uri.getLastPathSegment();
            for (int i = paths.size() - 1; i >= 0; i--) {
                if (!id.matches("\\d+") || id.equals(String.valueOf(i + 1))) {
                    cursor.addRow(new Object[] { paths.get(i) });
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            return Uri.withAppendedPath(uri, String.valueOf(paths.size()));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return paths.remove(args[0]) ? 1 : 0;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
