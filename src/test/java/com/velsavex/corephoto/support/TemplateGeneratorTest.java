/*
 * Checks TemplateGenerator's collage layouts. Each curve layout with n parts draws a mask in which
 * part k has alpha k and the border has alpha 0. Every curve or grid layout can also be found
 * again by its part count and index.
 */
package com.velsavex.corephoto.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.operation.collage.ILayout;
import com.velsavex.corephoto.surface.operation.collage.curve.ICurve;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateGeneratorTest {

    @Test
    public void curveMasksGiveEachPartItsOwnAlpha() {
        // Expected curve counts for 1 to 5 parts.
        int[] sizes = {8, 28, 28, 32, 8};
        int w = 120;
        for (int n = 1; n <= 5; n++) {
            List<IOperation> curves = TemplateGenerator.loadCurves(n);
            assertEquals(sizes[n - 1], curves.size());
            for (IOperation op : curves) {
                ICurve curve = (ICurve) op;
                String name = op.getClass().getSimpleName();
                assertEquals(name, n, curve.getPartCount());
                Bitmap bm = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
                curve.initPaths(w, w);
                curve.setBorderWidth(AppConstants.DEFAULT_COLLAGE_BG_BORDER_WIDTH);
                curve.drawPaths(new Canvas(bm));
                int[] pixels = new int[w * w];
                bm.getPixels(pixels, 0, w, 0, 0, w, w);
                int[] counts = new int[256];
                for (int p : pixels) {
                    // The unsigned shift gives alpha 0 to 255 even for pixels with the top bit
                    // set.
                    counts[p >>> 24]++;
                }
                assertTrue(name + " border", counts[0] > 0);
                for (int a = 1; a < 256; a++) {
                    // Alpha a must cover more than 2% of the 120x120 pixels (over 288) exactly
                    // when a is a part number from 1 to n. With n = 2, alphas 1 and 2 pass and 3
                    // fails.
                    assertEquals(name + " part " + a, a <= n, counts[a] > w * w / 50);
                }
            }
        }
    }

    @Test
    public void templateIndexesLeadBackToTheSameLayout() {
        List<IOperation> curves = TemplateGenerator.loadAllCurves(10);
        // 104 is 8 + 28 + 28 + 32 + 8, all curves up to five parts, so asking for ten adds none.
        // Four parts give 96.
        assertEquals(104, curves.size());
        assertEquals(96, TemplateGenerator.loadAllCurves(4).size());
        for (IOperation op : curves) {
            ILayout layout = (ILayout) op;
            // getIndex is the position in loadCurves for that part count, and loadCurves builds
            // new instances on each call.
            IOperation again = TemplateGenerator.loadCurves(layout.getPartCount()).get(layout.getIndex());
            assertSame(op.getClass(), again.getClass());
            assertNotSame(op, again);
        }
        for (int n = 1; n <= 10; n++) {
            assertFalse(TemplateGenerator.loadGrids(n).isEmpty());
        }
        for (IOperation op : TemplateGenerator.loadAllGrids()) {
            ILayout layout = (ILayout) op;
            assertFalse(op instanceof ICurve);
            // Grids hold no curves and are matched by each part's viewport.
            ILayout again = (ILayout) TemplateGenerator.loadGrids(layout.getPartCount()).get(layout.getIndex());
            for (int i = 0; i < layout.getPartCount(); i++) {
                assertEquals(layout.getViewPort(i), again.getViewPort(i));
            }
        }
    }
}
