/*
 * Hosts a photo-editing canvas on a GLSurfaceView. Image overlays sit in an ordered list drawn
 * over a background overlay, while text and sticker managers draw their own items, with a border
 * around a selected text or sticker. Touches go to a MultiTouchController, which calls back
 * getDraggableObjectAtPoint to pick and select an overlay, getPositionAndScale to read its state
 * and setPositionAndScale to move it. Changes to GL objects are posted with queueEvent to the GL
 * thread and followed by requestRender, since the view redraws only when asked. onSurfaceCreated
 * builds the background and border overlays, and onSurfaceChanged then creates and loads the
 * managers and overlays at the surface size.
 */
package com.velsavex.corephoto.surface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.MotionEvent;

import com.velsavex.corephoto.controller.MultiTouchController;
import com.velsavex.corephoto.controller.MultiTouchController.MultiTouchObjectCanvas;
import com.velsavex.corephoto.controller.MultiTouchController.PointInfo;
import com.velsavex.corephoto.controller.MultiTouchController.PositionAndScale;
import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.HelperUtils;
import com.velsavex.corephoto.surface.listener.GLSVListener;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.overlay.OpenGLOverlay;
import com.velsavex.corephoto.surface.overlay.Overlay;
import com.velsavex.corephoto.surface.overlay.collage.BackgroundOverlay;
import com.velsavex.corephoto.surface.overlay.collage.BorderOverlay;
import com.velsavex.corephoto.surface.overlay.sticker.StickerManager;
import com.velsavex.corephoto.surface.overlay.sticker.StickerOverlay;
import com.velsavex.corephoto.surface.overlay.text.TextManager;
import com.velsavex.corephoto.surface.overlay.text.TextOverlay;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class EditorBaseGLSV extends CmGLSV implements MultiTouchObjectCanvas<Overlay> {
    /**
     * Draw modes passed to each OpenGLOverlay; addOverlays always uses DRAW_FILL.
     */
    public static final int DRAW_FIT = 0;
    public static final int DRAW_FILL = 1;
    /**
     * Bit flags tested with & in getPositionAndScale: mode 1 allows rotation with uniform scale,
     * mode 2 allows separate x and y scale without rotation, and mode 0 allows uniform scale only.
     */
    public static final int UI_MODE_ROTATE = 1;
    public static final int UI_MODE_ANISOTROPIC_SCALE = 2;
    private static final String TAG = "EditorBaseGLSV";
    // multitouch
    private MultiTouchController<Overlay> multiTouchController = new MultiTouchController<Overlay>(this);
    /**
     * Reused by every setPositionAndScale call instead of allocating a new point per move.
     */
    private PointInfo currTouchPoint = new PointInfo();
    /**
     * Set by the hit test and cleared by removeOverlay or clearSelectedOverlay; a TextOverlay or
     * StickerOverlay here gets a border drawn around it.
     */
    protected Overlay selectedOverlay;
    protected Overlay borderOverlay;
    protected BackgroundOverlay surfaceBgOverlay;
    private int mUIMode = UI_MODE_ROTATE;
    protected TextManager textManager;
    protected StickerManager stickerManager;
    /**
     * List order is draw order, so the last entry is drawn on top and is hit-tested first. Being
     * copy-on-write, the list can be changed from the UI thread while the GL thread iterates it
     * without a ConcurrentModificationException.
     */
    protected List<Overlay> overlays = new CopyOnWriteArrayList<>();

    /**
     * Texture unit numbers handed to the managers when they are first created; changing them later
     * affects only managers not yet built.
     */
    protected int textTextureId = AppConstants.DEFAULT_FONT_TEXTURE_ID;
    protected int stickerTextureId = AppConstants.DEFAULT_STICKER_TEXTURE_ID;
    protected int startTextureId = 0;
    /**
     * Background patterns indexed by the low 24 bits of the value given to updateBackground.
     */
    protected List<IOperation> patterns;

    public EditorBaseGLSV(Context context, GLSVListener listener) {
        super(context, listener);

        patterns = HelperUtils.loadPatterns(0);

        // OpenGL ES 2.0 with 8-bit RGBA, a 16-bit depth buffer and an 8-bit stencil buffer.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 8);
        setRenderer(this);
        // Frames are drawn only on requestRender, so every visible change below must ask for a
        // render.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event goes to the controller, which reports whether it consumed it.
        return multiTouchController.onTouchEvent(event);
    }

    public void setOperation(final IOperation... ops) {
        Log.d(TAG, " setOperation: ");
        queueEvent(new Runnable() {
            @Override
            public void run() {
                // Operations apply to the inherited curOverlay, which addOverlays sets to the
                // first overlay; the call does nothing if no overlay exists yet or ops is null.
                if (curOverlay != null && ops != null) {
                    curOverlay.setOperations(ops);
                    requestRender();
                }
            }
        });
    }

    public void addTextOverlay(final String text) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (text != null) {
                    // Runs on the GL thread and relies on textManager having been created by
                    // loadTextOverlays.
                    textManager.addTextOverlay(text);
                    requestRender();
                }
            }
        });
    }

    public void removeTextOverlay(Overlay textOverlay) {
        // Runs on the calling thread and asks for no redraw.
        textManager.removeOverlay(textOverlay);
    }

    public void changeTextFont(final TextOverlay textOverlay, final String fontName) {
        // The font name changes at once; the rebuild from it runs later on the GL thread, and no
        // render is requested here.
        textOverlay.setFontName(fontName);
        queueEvent(new Runnable() {
            @Override
            public void run() {
                textManager.reload(textOverlay);
            }
        });
    }

    protected void loadTextOverlays() {
        // The manager is created once and kept; later calls, one per surface size change, only
        // re-initialise it at the current surface size and maximum texture size and reload its
        // items.
        if (textManager == null) {
            textManager = new TextManager(textTextureId, getContext());
        }
        textManager.initText((int) surWidth, (int) surHeight, maxTextureSize);
        textManager.reload();
    }

    protected void loadStickerOverlays() {
        if (stickerManager == null) {
            stickerManager = new StickerManager(stickerTextureId, getContext());
        }
        stickerManager.initText((int) surWidth, (int) surHeight, maxTextureSize);
        stickerManager.reload();
    }

    public void addStickerOverlay(final String path) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                // stickerManager exists only after loadStickerOverlays, which onSurfaceChanged
                // calls only when more than eight textures are available.
                stickerManager.addOverlay(path);
                requestRender();
            }
        });
    }

    public void removeStickerOverlay(Overlay stickerOverlay) {
        stickerManager.removeOverlay(stickerOverlay);
    }

    public void clearOverlays() {
        // Leaves curOverlay and selectedOverlay as they are and requests no redraw.
        overlays.clear();
    }

    public void addOverlays(final File... overlayFiles) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (overlayFiles != null) {
                    for (File overlayFile : overlayFiles) {
                        // Each overlay gets the current surface size and its list position at
                        // creation, so three files added to an empty list get 0, 1 and 2. Nothing
                        // is loaded here; loadOverlays or reloadOverlays does that.
                        OpenGLOverlay overlay = new OpenGLOverlay(overlayFile.getAbsolutePath(), 0, (int) surWidth, (int) surHeight, overlays.size(), DRAW_FILL);
                        overlays.add(overlay);
                    }
                    if (!overlays.isEmpty()) {
                        // The bottom overlay becomes curOverlay, the target of setOperation.
                        curOverlay = overlays.get(0);
                    }
                }
            }
        });
    }

    public void swapOverlays(int fIndex, int dIndex) {
        // Changes only draw and hit-test order; indices outside the list make Collections.swap
        // throw IndexOutOfBoundsException, and no redraw is requested.
        Collections.swap(overlays, fIndex, dIndex);
    }

    public void removeOverlay(Overlay overlay) {
        if (overlays != null && overlays.size() > 0) {
            // The listener hears of the removal whether or not the overlay was in the list, and
            // the selection is then always cleared and reported as null.
            overlays.remove(overlay);
            listener.onOverlayRemoved(overlay);

            selectedOverlay = null;
            listener.onOverlaySelect(selectedOverlay);
        }
        requestRender();
    }

    public void liftUpOverlay(Overlay overlay) {
        if (overlays.remove(overlay)) {
            // Adding at index size appends, so the overlay moves to the end and is drawn last, on
            // top; an overlay not in the list is left out.
            overlays.add(overlays.size(), overlay);
        }
        requestRender();
    }

    public void putDownOverlay(Overlay overlay) {
        if (overlays.remove(overlay)) {
            // Index 0 is drawn first, under every other overlay but still over the background.
            overlays.add(0, overlay);
        }
        requestRender();
    }

    protected void loadOverlays() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                for (Overlay overlay : overlays) {
                    // Each overlay is resized to the current surface before it loads;
                    // onImagesLoaded fires once after the whole list, and this method itself
                    // requests no render.
                    overlay.updateWH((int) surWidth, (int) surHeight);
                    overlay.load();
                }
                listener.onImagesLoaded();
            }
        });
    }

    /**
     * Loads overlays added after the surface was sized, such as a changed photo, and redraws.
     */
    public void reloadOverlays() {
        loadOverlays();
        requestRender();
    }

    protected void initOpenGLContext() {
        // Each entry is cast to OpenGLOverlay, so the list may hold only OpenGLOverlay instances
        // or subclasses such as FBOOverlay.
        for (Overlay overlay : overlays) {
            ((OpenGLOverlay) overlay).initOpenGL();
        }
        if (textManager != null) {
            textManager.initOpenGL();
        }
        if (stickerManager != null) {
            stickerManager.initOpenGL();
        }
    }

    public void updateBackground(int bgColor) {
        // The top byte selects the kind of background and is masked to 0..255 to undo sign
        // extension. Type 0 passes the whole value as a colour, type 1 takes the low 24 bits as a
        // pattern index (0x01000003 gives pattern 3), and any other type is ignored.
        int type = (bgColor >> 24) & 255;
        if (type == 0) {
            surfaceBgOverlay.setColor(bgColor);
            requestRender();
        } else if (type == 1) {
            final int patternPos = bgColor & 0xFFFFFF;
            // The pattern operation is set on the GL thread, and patternPos must be a valid index
            // into patterns.
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    surfaceBgOverlay.setOperations(patterns.get(patternPos));
                    requestRender();
                }
            });
        }
    }

    @Override
    protected void drawFrame() {
        // The background is drawn first and the overlays after it in list order, so later overlays
        // cover earlier ones.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
        surfaceBgOverlay.draw();
        for (Overlay overlay : overlays) {
            overlay.draw();
        }
    }

    @Override
    protected void drawTexts() {
        if (textManager != null) {
            GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
            textManager.draw();
            // The border is left out while a capture is requested, so saved images carry no
            // selection frame; the cast relies on onSurfaceCreated having built a BorderOverlay.
            if (!requestToCapture && selectedOverlay != null && selectedOverlay instanceof TextOverlay) {
                placeOverSelection(borderOverlay);
                ((BorderOverlay) borderOverlay).setBorderThickness(AppConstants.DEFAULT_BORDER_THICKNESS);
                borderOverlay.draw();
            }
        }
    }

    /** Gives a border overlay the surface size and the selected overlay's place, scale and angle. */
    protected void placeOverSelection(Overlay border) {
        // Copies the surface size and the selection's centre, scale, angle, ratios and image size,
        // so the border is laid out exactly as the selected item; selectedOverlay must be
        // non-null.
        border.setDisplayHeight(surHeight);
        border.setDisplayWidth(surWidth);
        border.setCenterX(selectedOverlay.getCenterX());
        border.setCenterY(selectedOverlay.getCenterY());
        border.setScaleX(selectedOverlay.getScaleX());
        border.setScaleY(selectedOverlay.getScaleY());
        border.setAngle(selectedOverlay.getAngle());
        border.setWidthRatio(selectedOverlay.getWidthRatio());
        border.setHeightRatio(selectedOverlay.getHeightRatio());
        border.setImageWidth(selectedOverlay.getImageWidth());
        border.setImageHeight(selectedOverlay.getImageHeight());
    }

    @Override
    protected void drawStickers() {
        if (stickerManager != null) {
            GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
            stickerManager.draw();
            // Same border rule as for texts, applied when the selection is a sticker.
            if (!requestToCapture && selectedOverlay != null && selectedOverlay instanceof StickerOverlay) {
                placeOverSelection(borderOverlay);
                ((BorderOverlay) borderOverlay).setBorderThickness(AppConstants.DEFAULT_BORDER_THICKNESS);
                borderOverlay.draw();
            }
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        // OpenGL ES values
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // Rebuilt on each surface creation, since a new GL context holds none of the old GL
        // objects; initOpenGLContext then rebuilds GL state for overlays and managers that already
        // exist.
        surfaceBgOverlay = new BackgroundOverlay();
        borderOverlay = new BorderOverlay();

        initOpenGLContext();
        listener.onSurfaceCreated();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        super.onSurfaceChanged(gl, width, height);
        listener.onSurfaceChanged(width, height);
        // Texts load before image overlays. Stickers load only when maxNumOfTexture is above 8.
        loadTextOverlays();
        // Overlay loading is queued rather than run here, so it runs on the GL thread after this
        // callback returns.
        loadOverlays();
        if (maxNumOfTexture > AppConstants.TOTAL_TEXTURE_8) {
            loadStickerOverlays();
        }
        requestRender();
    }

    public void clearSelectedOverlay() {
        selectedOverlay = null;
    }

    /**
     * Cycles through the UI modes (rotate, anisotropic scale).
     */
    public void trackballClicked() {
        // Repeated calls go 1, 2, 0, 1; mode 3, with both bits set, is never reached this way.
        mUIMode = (mUIMode + 1) % 3;
        requestRender();
    }

    /**
     * This is called when the user begins a touch operation.
     * <p>
     * Hit-tests text overlays, then stickers, then image overlays (topmost first)
     * and updates the current selection.
     *
     * @return the object that is hit, or null if no object is hit
     */
    @Override
    public Overlay getDraggableObjectAtPoint(PointInfo touchPoint) {
        // textManager is created in loadTextOverlays from onSurfaceChanged; a touch may come first.
        Overlay touchedOverlay = textManager == null ? null : textManager.getDraggableObjectAtPoint(touchPoint);
        // Text overlays win over stickers, and stickers over image overlays, when several lie
        // under the touch.
        if (touchedOverlay == null && stickerManager != null) {
            touchedOverlay = stickerManager.getDraggableObjectAtPoint(touchPoint);
        }
        if (touchedOverlay == null) {
            for (int i = overlays.size() - 1; i >= 0; i--) {
                Overlay overlay = overlays.get(i);
                // Overlays take coordinates centred on the surface: on a 1080 by 1920 surface a
                // touch at (540, 960) is tested as (0, 0). The loop runs from the end so the
                // topmost overlay is found first.
                if (overlay.containsPoint(touchPoint.getX() - surWidth / 2.0f, touchPoint.getY() - surHeight / 2.0f)) {
                    touchedOverlay = overlay;
                    break;
                }
            }
        }

        // A miss gives null, which clears the selection; the listener and a redraw are triggered
        // only when the selection actually changes.
        if (touchedOverlay != selectedOverlay) {
            selectedOverlay = touchedOverlay;
            listener.onOverlaySelect(selectedOverlay);
            requestRender();
        }
        return touchedOverlay;
    }

    /*
     * Select an object. This call is made through the {@link
     * MultiTouchController.MultiTouchObjectCanvas} interface. Selection is handled in
     * getDraggableObjectAtPoint, so nothing is done here.
     */
    @Override
    public void selectObject(Overlay obj, PointInfo touchPoint) {
    }

    /**
     * Get the current position and scale of the selected image. Called whenever a drag starts or is reset.
     * Fills objPosAndScaleOut with the overlay's position, scale and angle.
     */
    @Override
    public void getPositionAndScale(Overlay overlay, PositionAndScale objPosAndScaleOut) {
        // With the anisotropic bit clear the controller scales uniformly from the mean of the two
        // scales, so 1.0 and 3.0 give 2.0; rotation is offered only while the rotate bit is set.
        objPosAndScaleOut.set(
                overlay.getCenterX(),
                overlay.getCenterY(),
                (mUIMode & UI_MODE_ANISOTROPIC_SCALE) == 0,
                (overlay.getScaleX() + overlay.getScaleY()) / 2.0f,
                (mUIMode & UI_MODE_ANISOTROPIC_SCALE) != 0,
                overlay.getScaleX(),
                overlay.getScaleY(),
                (mUIMode & UI_MODE_ROTATE) != 0,
                overlay.getAngle()

        );
    }

    /*
     * Set the position and scale of the dragged/stretched image. This is called by {@link
     * MultiTouchController} in response to an image drag or resize.
     *
     * @param newObjPosAndScale the PositionAndScale object that describes the new position and scale.
     */
    @Override
    public boolean setPositionAndScale(Overlay overlay, PositionAndScale newObjPosAndScale,
                                       PointInfo touchPoint) {
        currTouchPoint.set(touchPoint);
        // The overlay applies the new state in light of the UI mode and finger count and reports
        // whether anything changed.
        boolean diff = overlay.setPos(newObjPosAndScale, mUIMode, currTouchPoint.getNumTouchPoints());
        // The listener is told of every move, even one that changed nothing.
        listener.onOverlayMove(overlay);

        if (diff) {
            requestRender();
        }
        // Only a real change triggers a redraw, and the same flag goes back to the controller.
        return diff;
    }

}
