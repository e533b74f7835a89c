/*
 * Checks that dragging on MirrorGLSV keeps the image's crop window inside 0..1. A Probe overlay
 * records the sX/sY it is drawn with. An anonymous surface subclass installs the probe as
 * curOverlay and runs queued events inline. This lets the test call the surface callbacks, touch
 * events and onDrawFrame in order on its own thread.
 */
package com.velsavex.mirrorphoto.surface;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.surface.ListenerRecorder;
import com.velsavex.corephoto.surface.overlay.OpenGLOverlay;
import com.velsavex.mirrorphoto.surface.operation.mirror.LRMirror;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MirrorGLSVTest {
    /** A 2:1 image that records the crop window it is drawn with. */
    static class Probe extends OpenGLOverlay {
        float drawnSX, drawnSY;

        Probe() {
            super("", 200, 100, 0);
            imageWidth = 200;
            imageHeight = 100;
        }

        @Override
        public void draw() {
            // Overrides draw to record the crop origin instead of rendering.
            drawnSX = sX;
            drawnSY = sY;
        }
    }

    private final Probe image = new Probe();
    private MirrorGLSV surface;

    @Test
    public void dragKeepsTheCropInsideTheImage() {
        CfManager.init(RuntimeEnvironment.getApplication());
        // The instance initialiser sets curOverlay at construction; queueEvent runs each Runnable
        // at once, so state is final when each call returns.
        surface = new MirrorGLSV(RuntimeEnvironment.getApplication(), new ListenerRecorder().listener) {
            {
                curOverlay = image;
            }

            @Override
            public void queueEvent(Runnable r) {
                r.run();
            }
        };
        surface.onSurfaceCreated(null, null);
        surface.onSurfaceChanged(null, 200, 100);
        // Each of the two cells is 100x100, so it shows half the width of the image: sX in 0..0.5.
        surface.setOperation(new LRMirror());
        surface.onDrawFrame(null);
        // Half the width is visible, so sX ranges over 0..0.5; the first frame is centred at 0.25.
        assertEquals(0.25f, image.drawnSX, 1e-4f);

        // A large drag right and up pins sX at its upper bound 0.5. sY stays 0 because the full
        // height is shown, leaving no room to move vertically.
        drag(1000, -300);
        assertEquals(0.5f, image.drawnSX, 1e-4f);
        assertEquals(0f, image.drawnSY, 1e-4f);
        drag(-1000, 300);
        assertEquals(0f, image.drawnSX, 1e-4f);
        assertEquals(0f, image.drawnSY, 1e-4f);
    }

    /**
     * Presses at the surface centre (100,50), moves and lifts at the offset, then draws a frame so
     * the probe records the clamped window.
     */
    private void drag(float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        surface.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 50, 0));
        surface.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100 + dx, 50 + dy, 0));
        surface.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100 + dx, 50 + dy, 0));
        surface.onDrawFrame(null);
    }
}
