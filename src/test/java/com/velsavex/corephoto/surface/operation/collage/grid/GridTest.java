/*
 * Checks collage grid layouts built by TemplateGenerator, drawn with Robolectric's native
 * graphics. It covers a border inset on the two-cell grid, then checks that every grid of 1 to 10
 * parts tiles the unit canvas without overlap, then checks the thumbnail's pixel colours.
 */
package com.velsavex.corephoto.surface.operation.collage.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;

import com.velsavex.corephoto.support.TemplateGenerator;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.operation.collage.ILayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridTest {

    /** The first two-part grid: two cells side by side. */
    private ILayout sideBySide() {
        return (ILayout) TemplateGenerator.loadGrids(2).get(0);
    }

    @Test
    public void bordersInsetThePartsAndHitTestsSkipThem() {
        ILayout grid = sideBySide();
        grid.setBorderWidth(0.1f);
        grid.updateParts();
        // With width 0.1 the outer edges move in by 0.1, and the shared edge at 0.5 splits into
        // 0.45 and 0.55, leaving a 0.1 gap between the cells.
        assertEquals(new RectF(0.1f, 0.1f, 0.45f, 0.9f), grid.getViewPort(0));
        assertEquals(new RectF(0.55f, 0.1f, 0.9f, 0.9f), grid.getViewPort(1));
        assertEquals(0, grid.getIndex(0.3f, 0.5f));
        assertEquals(1, grid.getIndex(0.7f, 0.5f));
        // x = 0.5 lies in the gap between the cells and x = 0.05 in the outer border, so neither
        // hits a part.
        assertEquals(-1, grid.getIndex(0.5f, 0.5f));
        assertEquals(-1, grid.getIndex(0.05f, 0.5f));
    }

    @Test
    public void everyGridTilesTheCanvas() {
        for (int n = 1; n <= 10; n++) {
            for (IOperation op : TemplateGenerator.loadGrids(n)) {
                ILayout grid = (ILayout) op;
                assertEquals(n, grid.getPartCount());
                float area = 0;
                for (int i = 0; i < n; i++) {
                    RectF r = grid.getViewPort(i);
                    area += r.width() * r.height();
                    // Each view port's centre must map back to its own index.
                    assertEquals(i, grid.getIndex(r.centerX(), r.centerY()));
                    for (int j = 0; j < i; j++) {
                        assertFalse(RectF.intersects(r, grid.getViewPort(j)));
                    }
                }
                // Parts that don't overlap and whose areas sum to 1 cover the whole unit canvas;
                // the 1e-4 tolerance absorbs float rounding.
                assertEquals(1f, area, 1e-4f);
            }
        }
    }

    @Test
    public void thumbDrawsTheBorderAroundDarkParts() {
        Bitmap thumb = sideBySide().getThumb();
        int border = thumb.getPixel(0, 0);
        assertNotEquals(Color.BLACK, border);
        // Pixel (60, 60) lies between the two cells and matches the corner's border colour, while
        // (30, 60) and (90, 60) lie inside the left and right cells.
        assertEquals(border, thumb.getPixel(60, 60));
        assertEquals(Color.BLACK, thumb.getPixel(30, 60));
        assertEquals(Color.BLACK, thumb.getPixel(90, 60));
    }
}
