/*
 * Tests EditorBaseGLSV with queueEvent running each task at once, and with the surface created and
 * sized to 400x300 in setUp. Surface creation records the number of texture units, and a capture
 * request yields one bitmap of the surface size. A text overlay is picked by a touch on it and
 * moved by a drag.
 */
package com.velsavex.corephoto.surface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.surface.overlay.Overlay;
import com.velsavex.corephoto.surface.overlay.text.TextOverlay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CmGLSVTest {
    private final ListenerRecorder rec = new ListenerRecorder();
    private EditorBaseGLSV surface;

    @Before
    public void setUp() {
        // Resetting the count to 0 shows that the 8 read later is written by surface creation.
        CfManager.init(RuntimeEnvironment.getApplication()).setPrefValue(AppConstants.PREF_MAX_NUM_OF_TEXTURE, 0);
        surface = new EditorBaseGLSV(RuntimeEnvironment.getApplication(), rec.listener) {
            // Runs GL tasks on the test thread, in order, without a GL thread.
            @Override
            public void queueEvent(Runnable r) {
                r.run();
            }
        };
        surface.onSurfaceCreated(null, null);
        surface.onSurfaceChanged(null, 400, 300);
    }

    @Test
    public void surfaceCreationStoresTheTextureUnits() {
        assertEquals(8, CfManager.getInstantce().getPrefValue(AppConstants.PREF_MAX_NUM_OF_TEXTURE, 0));
    }

    @Test
    public void captureHandsOneBitmapOfTheSurfaceSize() {
        surface.requestToCapture();
        surface.onDrawFrame(null);
        // The second frame delivers no further image, so one request gives one callback.
        surface.onDrawFrame(null);

        assertEquals(1, Collections.frequency(rec.calls, "onImageReady"));
        Bitmap bitmap = (Bitmap) rec.lastArg("onImageReady");
        assertEquals(400, bitmap.getWidth());
        assertEquals(300, bitmap.getHeight());
    }

    @Test
    public void textIsPickedByATapOnItAndMovedByADrag() {
        surface.addTextOverlay("Hi");
        touch(MotionEvent.ACTION_DOWN, 5, 5);
        // A tap at (5, 5) misses the text and selects nothing.
        touch(MotionEvent.ACTION_UP, 5, 5);
        assertFalse(rec.calls.contains("onOverlaySelect"));

        touch(MotionEvent.ACTION_DOWN, 200, 150);
        touch(MotionEvent.ACTION_MOVE, 250, 190);
        Overlay text = (Overlay) rec.lastArg("onOverlaySelect");
        assertTrue(text instanceof TextOverlay);
        // The text starts at centre (0, 0), which sits under the surface middle (200, 150). The
        // drag of (50, 40) moves its centre to (50, 40).
        assertEquals(50f, text.getCenterX(), 0.01f);
        assertEquals(40f, text.getCenterY(), 0.01f);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        surface.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
