package com.velsavex.corephoto.support;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.operation.OriginalOperation;
import com.velsavex.corephoto.surface.operation.effect.Effect;
import com.velsavex.corephoto.surface.operation.frame.Frame;
import com.velsavex.corephoto.surface.operation.pattern.Pattern;
import com.velsavex.corephoto.surface.operation.shape.Shape;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the operation lists the cameras and editors offer, and sizes a surface to a ratio.
 */
public class HelperUtils {

    private static final String[] EFFECT_NAMES = {
            "Original", "Gray", "Sepia", "Invert", "Warm", "Cool", "Contrast", "Fade"
    };

    /**
     * Bodies of vec3 effect(vec3 c); the first passes the colour through.
     */
    private static final String[] EFFECT_BODIES = {
            "return c;",
            "return vec3(dot(c, vec3(0.299, 0.587, 0.114)));",
            "return clamp(vec3(dot(c, vec3(0.393, 0.769, 0.189)), dot(c, vec3(0.349, 0.686, 0.168)),"
                    + " dot(c, vec3(0.272, 0.534, 0.131))), 0.0, 1.0);",
            "return 1.0 - c;",
            "return clamp(c * vec3(1.15, 1.0, 0.85), 0.0, 1.0);",
            "return clamp(c * vec3(0.85, 1.0, 1.15), 0.0, 1.0);",
            "return clamp((c - 0.5) * 1.4 + 0.5, 0.0, 1.0);",
            "return c * 0.75 + 0.15;"
    };

    public static List<IOperation> loadEffects() {
        List<IOperation> effects = new ArrayList<IOperation>();
        for (int i = 0; i < EFFECT_BODIES.length; i++) {
            effects.add(new Effect(i, EFFECT_NAMES[i], EFFECT_BODIES[i]));
        }
        return effects;
    }

    /**
     * Entry 0 is no frame.
     */
    public static List<IOperation> loadFrames(int count) {
        List<IOperation> frames = new ArrayList<IOperation>();
        frames.add(new OriginalOperation(IOperation.THUMB_PATH + "frames/0.jpg"));
        for (int i = 1; i < count; i++) {
            frames.add(new Frame(i));
        }
        return frames;
    }

    /**
     * textureUnit is the unit each pattern's texture is bound to.
     */
    public static List<IOperation> loadPatterns(int textureUnit) {
        List<IOperation> patterns = new ArrayList<IOperation>();
        for (int i = 0; i < AppConstants.DEFAULT_PATTERN_COUNT; i++) {
            patterns.add(new Pattern(i, textureUnit));
        }
        return patterns;
    }

    /**
     * Ids run from 1 to count.
     */
    public static List<IOperation> loadShapes(String folder, int count) {
        List<IOperation> shapes = new ArrayList<IOperation>();
        for (int i = 1; i <= count; i++) {
            shapes.add(new Shape(folder, i));
        }
        return shapes;
    }

    /**
     * Sizes view to the largest width/height = whRatio that fits the space its parent gives (the
     * screen before the parent is laid out), centred in a RelativeLayout. It does not depend on
     * the view's own size, so repeating it changes nothing.
     */
    public static void adjustResolution(Activity activity, View view, float whRatio) {
        View parent = (View) view.getParent();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int maxW = dm.widthPixels, maxH = dm.heightPixels;
        if (parent != null && parent.getWidth() > 0 && parent.getHeight() > 0) {
            maxW = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            maxH = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
        }
        int w = maxW, h = Math.round(maxW / whRatio);
        if (h > maxH) {
            h = maxH;
            w = Math.round(maxH * whRatio);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = w;
        params.height = h;
        if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        view.setLayoutParams(params);
    }
}
