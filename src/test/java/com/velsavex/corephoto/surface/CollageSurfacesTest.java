/*
 * Tests the collage surfaces with queueEvent running each task at once. CollageEditorGLSV fills
 * empty grid parts in order and swaps parts. CollageEditorSGLSV selects a curve part through its
 * alpha mask and marks the border. Border preferences are applied to new surfaces, and
 * CollageCameraGLSV captures one shot per part. grid creates the surface, sets the layout, adds
 * the overlays and only then sizes it to 300x300.
 */
package com.velsavex.corephoto.surface;

import static com.velsavex.ScreenTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.support.TemplateGenerator;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.operation.OriginalOperation;
import com.velsavex.corephoto.surface.operation.collage.ILayout;
import com.velsavex.corephoto.surface.operation.collage.curve.ICurve;
import com.velsavex.corephoto.surface.overlay.Overlay;
import com.velsavex.corephoto.surface.overlay.collage.PartOverlay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageSurfacesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Records every listener call with its argument, and each test instance gets a new recorder.
     */
    private final ListenerRecorder rec = new ListenerRecorder();

    @Before
    public void setUp() {
        CfManager.init(context);
    }

    /** A 300x300 grid surface whose GL events run at once. */
    private CollageEditorGLSV grid(IOperation layout, File... files) {
        CollageEditorGLSV surface = new CollageEditorGLSV(context, rec.listener) {
            @Override
            public void queueEvent(Runnable r) {
                r.run();
            }
        };
        surface.onSurfaceCreated(null, null);
        surface.setLayout(layout);
        surface.addOverlays(files);
        surface.onSurfaceChanged(null, 300, 300);
        return surface;
    }

    @Test
    public void templateNullFilesGiveEmptyPartsThatFillInOrder() {
        // Three null files give three empty parts.
        CollageEditorGLSV surface = grid(TemplateGenerator.loadGrids(3).get(0), new File[3]);
        assertTrue(surface.isScreenEmpty());

        // Photos that cannot be read leave their parts blank.
        String dir = context.getCacheDir() + "/";
        // Unreadable paths still fill parts. One path takes the first empty part; then three paths
        // meet two empty parts, and d is dropped.
        surface.fillImageForEmptyOverlays(new String[]{dir + "a"});
        assertFalse(surface.isScreenEmpty());
        surface.fillImageForEmptyOverlays(new String[]{dir + "b", dir + "c", dir + "d"});

        assertEquals(0, surface.getNumOfEmptyOverlays());
        List<String> paths = new ArrayList<>();
        for (Overlay overlay : surface.overlays) {
            paths.add(overlay.getImagePath());
        }
        // Parts keep the order they were filled in: a, b, c.
        assertEquals(Arrays.asList(dir + "a", dir + "b", dir + "c"), paths);
    }

    @Test
    public void swapKeepsEachPartsIndexAndCellSize() throws IOException {
        File photo = new File(context.getCacheDir(), "square.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // r12: one wide cell over two square ones.
        CollageEditorGLSV surface = grid(TemplateGenerator.loadGrids(3).get(2), photo, null, photo);
        // The middle part has a null file, and only parts 0 and 2 are compared.
        PartOverlay wide = (PartOverlay) surface.overlays.get(0), small = (PartOverlay) surface.overlays.get(2);
        // (100, 0) lies in the top wide cell, not in the small cell at index 2.
        assertTrue(wide.containsPoint(100, 0));
        assertFalse(small.containsPoint(100, 0));

        // Swapping moves the overlay objects and gives each the index of its new slot, so the cell
        // area follows the slot: small now covers (100, 0).
        surface.swapOverlays(0, 2);

        assertSame(small, surface.overlays.get(0));
        assertEquals(0, small.getCurIndex());
        assertEquals(2, wide.getCurIndex());
        assertTrue(small.containsPoint(100, 0));
        assertFalse(wide.containsPoint(100, 0));
    }

    @Test
    public void tapOnCurvePartSelectsItAndMarksItsBorder() {
        CollageEditorSGLSV surface = new CollageEditorSGLSV(context, rec.listener) {
            @Override
            public void queueEvent(Runnable r) {
                r.run();
            }
        };
        surface.onSurfaceCreated(null, null);
        surface.addOverlays(new File[2]);
        surface.onSurfaceChanged(null, 200, 200);
        // C211: part 1 above a curve, part 2 below it.
        ICurve curve = (ICurve) TemplateGenerator.loadCurves(2).get(0);
        // The curve is set after sizing to 200x200, with two empty parts added.
        surface.setCollage(curve);
        // The layout list draws its thumbnail with the same object.
        curve.getThumb();

        // (100, 170) lies below the curve, in part 2, which is the overlay at index 1.
        tap(surface, 100, 170);

        assertSame(surface.overlays.get(1), rec.lastArg("onOverlaySelect"));
        // A selected part's border is marked in the mask at BORDER_MASK_VALUE, seen at (2, 150).
        // clearBorderMark resets it to 0, while the part pixel keeps alpha 2, its part number.
        assertEquals(ICurve.BORDER_MASK_VALUE, Color.alpha(surface.mask.getPixel(2, 150)));
        surface.clearBorderMark();
        assertEquals(0, Color.alpha(surface.mask.getPixel(2, 150)));
        assertEquals(2, Color.alpha(surface.mask.getPixel(100, 170)));
    }

    @Test
    public void borderPrefsComeBackOnANewSurface() {
        CfManager cf = CfManager.getInstantce();
        // Editor and camera border preferences are set to different values so each surface can be
        // seen reading its own pair.
        cf.setPrefValue(AppConstants.PREF_COLLAGE_BG_BORDER_WIDTH, 0.05f);
        cf.setPrefValue(AppConstants.PREF_COLLAGE_BG_BORDER_RADIUS, 0.1f);
        cf.setPrefValue(AppConstants.PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH, 0.08f);
        cf.setPrefValue(AppConstants.PREF_COLLAGE_CAMERA_BG_BORDER_RADIUS, 0.15f);
        ILayout layout = (ILayout) TemplateGenerator.loadGrids(1).get(0);

        CollageEditorGLSV grid = grid(layout, new File[1]);
        // A one-cell grid's left viewport edge equals the border width, 0.05.
        assertEquals(0.05f, layout.getViewPort(0).left, 1e-6f);
        assertEquals(0.1f, grid.getBorderRadius(), 0);
        // A new curve surface picks up the same width without a layout or size.
        assertEquals(0.05f, new CollageEditorSGLSV(context, rec.listener).getBorderWidth(), 0);

        CollageCameraGLSV camera = camera();
        camera.setOperation(layout);
        // The camera applies its own width, 0.08, to the same layout object, overwriting 0.05.
        assertEquals(0.08f, layout.getViewPort(0).left, 1e-6f);
        assertEquals(0.15f, camera.getBorderRadius(), 0);
    }

    @Test
    public void collageCameraReportsNullUntilItsLastPartThenOneBitmap() {
        CollageCameraGLSV camera = camera();
        camera.onSurfaceCreated(null, null);
        // Three parts on a 90x160 surface, with the label read before each capture.
        camera.setOperation(new OriginalOperation(""), TemplateGenerator.loadGrids(3).get(0));
        camera.onSurfaceChanged(null, 90, 160);

        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            labels.add(camera.getCurIndexLabel());
            camera.requestToCapture();
            camera.onDrawFrame(null);
        }
        // An extra frame after the last capture gives no fourth callback.
        camera.onDrawFrame(null);

        assertEquals(Arrays.asList(" 1/3", " 2/3", " 3/3"), labels);
        List<Object> images = new ArrayList<>();
        for (int i = 0; i < rec.calls.size(); i++) {
            if (rec.calls.get(i).equals("onImageReady")) {
                images.add(rec.args.get(i));
            }
        }
        assertEquals(3, images.size());
        // Parts 1 and 2 report null, and only the last part delivers the bitmap, at the surface
        // height 160.
        assertNull(images.get(0));
        assertNull(images.get(1));
        assertEquals(160, ((Bitmap) images.get(2)).getHeight());
    }

    /**
     * The surface is not created or sized here; callers do that.
     */
    private CollageCameraGLSV camera() {
        return new CollageCameraGLSV(context, rec.listener) {
            @Override
            public void queueEvent(Runnable r) {
                r.run();
            }
        };
    }
}
