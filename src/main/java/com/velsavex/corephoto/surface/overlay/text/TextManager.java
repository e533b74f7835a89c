package com.velsavex.corephoto.surface.overlay.text;

import android.content.Context;

import com.velsavex.corephoto.controller.MultiTouchController.PointInfo;
import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.surface.overlay.OpenGLOverlay;
import com.velsavex.corephoto.surface.overlay.Overlay;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the text overlays of a surface, all on one texture unit, in draw order. The GL calls run
 * on the GL thread; removing may come from another thread.
 */
public class TextManager {
    protected final Context context;
    protected final int textureId;
    protected final List<OpenGLOverlay> overlays = new CopyOnWriteArrayList<>();
    protected int surWidth, surHeight, maxTextureSize;

    public TextManager(int textureId, Context context) {
        this.textureId = textureId;
        this.context = context;
    }

    /**
     * Sets the surface size for the next reload; maxTextureSize bounds new textures (0: no limit).
     */
    public void initText(int surWidth, int surHeight, int maxTextureSize) {
        this.surWidth = surWidth;
        this.surHeight = surHeight;
        this.maxTextureSize = maxTextureSize;
    }

    public void reload() {
        for (OpenGLOverlay overlay : overlays) {
            overlay.updateWH(surWidth, surHeight);
            overlay.load();
        }
    }

    public void reload(TextOverlay overlay) {
        overlay.load();
    }

    /**
     * The new text sits at the centre in the saved colours and font.
     */
    public void addTextOverlay(String text) {
        TextOverlay overlay = new TextOverlay(context.getAssets(), text, textureId, surWidth, surHeight, maxTextureSize);
        CfManager cf = CfManager.getInstantce();
        overlay.setTextColor(cf.getPrefValue(AppConstants.PREF_TEXT_COLOR, AppConstants.DEFAULT_TEXT_COLOR));
        overlay.setBgColor(cf.getPrefValue(AppConstants.PREF_TEXT_BG_COLOR, AppConstants.DEFAULT_TEXT_BG_COLOR));
        try {
            String[] fonts = context.getAssets().list(AppConstants.FOLDER_FONT);
            int index = cf.getPrefValue(AppConstants.PREF_DEFAULT_FONT_INDEX, AppConstants.DEFAULT_FONT_INDEX);
            if (index < fonts.length) {
                overlay.setFontName(fonts[index]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        overlay.load();
        overlays.add(overlay);
    }

    public void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    public void initOpenGL() {
        for (OpenGLOverlay overlay : overlays) {
            overlay.initOpenGL();
        }
    }

    public void draw() {
        for (OpenGLOverlay overlay : overlays) {
            overlay.draw();
        }
    }

    /**
     * @return the topmost overlay under the touch, or null
     */
    public Overlay getDraggableObjectAtPoint(PointInfo touchPoint) {
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (overlay.containsPoint(touchPoint.getX() - surWidth / 2f, touchPoint.getY() - surHeight / 2f)) {
                return overlay;
            }
        }
        return null;
    }
}
