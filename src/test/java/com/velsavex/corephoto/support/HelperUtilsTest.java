/*
 * Checks the effect, frame, pattern and shape lists that HelperUtils builds, by their shader text,
 * textures, texture units and thumbnail paths. It also checks that adjustResolution sizes a view
 * to a width-to-height ratio inside a 1000x1600 parent.
 */
package com.velsavex.corephoto.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velsavex.corephoto.surface.operation.IOperation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelperUtilsTest {

    @Test
    public void effectsDeclareEffectAndTheFirstPassesThrough() {
        List<IOperation> effects = HelperUtils.loadEffects();
        assertEquals(8, effects.size());
        // The first effect returns its input colour unchanged.
        assertTrue(effects.get(0).getShaderHeader().contains("{return c;}"));
        for (int i = 0; i < effects.size(); i++) {
            IOperation effect = effects.get(i);
            // Every effect defines effect(vec3) in its header, applies it to texel and nothing
            // more, and uses no textures.
            assertTrue(effect.getShaderHeader().startsWith("vec3 effect(vec3 c){"));
            assertEquals("texel = effect(texel);\n", effect.getShaderContent());
            assertEquals("thumbs/effects/" + i + ".jpg", effect.getThumbPath());
            assertNull(effect.getTexturePaths());
        }
    }

    @Test
    public void framesAfterTheEmptyOneBlendATextureOnUnitOne() {
        List<IOperation> frames = HelperUtils.loadFrames(AppConstants.DEFAULT_FRAME_COUNT);
        assertEquals(62, frames.size());
        // Frame 0 has no shader and no texture, only a thumbnail. Frames 1 to 61 each blend
        // textures/frames/i.png sampled through unit 1.
        assertNull(frames.get(0).getShaderContent());
        assertNull(frames.get(0).getTexturePaths());
        assertEquals("thumbs/frames/0.jpg", frames.get(0).getThumbPath());
        for (int i = 1; i < frames.size(); i++) {
            IOperation frame = frames.get(i);
            assertArrayEquals(new String[]{"textures/frames/" + i + ".png"}, frame.getTexturePaths());
            assertEquals(1, frame.getStartTextureId());
            assertTrue(frame.getShaderContent().contains("texture2D(inputImageTexture1,"));
            assertEquals("thumbs/frames/" + i + ".jpg", frame.getThumbPath());
        }
    }

    @Test
    public void patternsTakeTheUnitAndShapesCountFromOne() {
        // The argument is the texture unit, checked on pattern 96, so the pattern count must
        // exceed 96.
        List<IOperation> patterns = HelperUtils.loadPatterns(1);
        assertEquals(AppConstants.DEFAULT_PATTERN_COUNT, patterns.size());
        assertEquals(1, patterns.get(96).getStartTextureId());
        assertEquals("thumbs/patterns/96.jpg", patterns.get(96).getThumbPath());
        List<IOperation> shapes = HelperUtils.loadShapes("hearts/", 24);
        assertEquals(24, shapes.size());
        // Shape thumbnails count from 1: index 0 is 1.jpg and index 23 is 24.jpg.
        assertEquals("thumbs/shapes/hearts/1.jpg", shapes.get(0).getThumbPath());
        assertEquals("thumbs/shapes/hearts/24.jpg", shapes.get(23).getThumbPath());
    }

    @Test
    public void adjustResolutionFitsTheRatioInTheParentAndRepeats() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RelativeLayout parent = new RelativeLayout(activity);
        View view = new View(activity);
        parent.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout(parent);

        // Calling twice with 0.75 gives the same result as calling once. The width is 1000 and the
        // height is 1000 / 0.75 = 1333.3, kept as 1333, which fits in 1600.
        HelperUtils.adjustResolution(activity, view, 0.75f);
        HelperUtils.adjustResolution(activity, view, 0.75f);
        layout(parent);
        assertEquals(1000, view.getWidth());
        assertEquals(1333, view.getHeight());

        // At 0.5 a full width would need a height of 2000. So the height is held at 1600, the
        // width becomes 800, and the view is centred at left (1000 - 800) / 2 = 100.
        HelperUtils.adjustResolution(activity, view, 0.5f);
        layout(parent);
        assertEquals(800, view.getWidth());
        assertEquals(1600, view.getHeight());
        assertEquals(100, view.getLeft());
    }

    /**
     * Measures and lays out the parent at exactly 1000x1600 so changed layout params take effect.
     */
    private static void layout(View parent) {
        parent.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1600, MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1000, 1600);
    }
}
