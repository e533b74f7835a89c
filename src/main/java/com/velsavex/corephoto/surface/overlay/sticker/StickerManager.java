package com.velsavex.corephoto.surface.overlay.sticker;

import android.content.Context;

import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.surface.overlay.text.TextManager;

/**
 * Keeps the sticker overlays of a surface, as TextManager does for texts.
 */
public class StickerManager extends TextManager {

    public StickerManager(int textureId, Context context) {
        super(textureId, context);
    }

    /**
     * The new sticker sits at the centre on the saved background colour.
     */
    public void addOverlay(String assetPath) {
        StickerOverlay overlay = new StickerOverlay(assetPath, textureId, surWidth, surHeight);
        overlay.setBgColor(CfManager.getInstantce().getPrefValue(AppConstants.PREF_STICKER_BG_COLOR, AppConstants.DEFAULT_STICKER_BG_COLOR));
        overlay.load();
        overlays.add(overlay);
    }
}
