/*
 * Wraps an image as an OpenGL overlay drawn with DRAW_FILL, with translation, rotation and scaling
 * all turned off so the user cannot move it.
 */
package com.velsavex.mirrorphoto.surface.overlay;

import com.velsavex.corephoto.surface.EditorBaseGLSV;
import com.velsavex.corephoto.surface.overlay.OpenGLOverlay;

public class MirrorOverlay extends OpenGLOverlay {
    public MirrorOverlay(String imgPath, int displayWidth, int displayHeight, int textureId) {
        super(imgPath, 0, displayWidth, displayHeight, textureId, EditorBaseGLSV.DRAW_FILL);
        // The three flags are cleared after super() so they replace whatever values the base
        // constructor set.
        enableTranslate = false;
        enableRotate = false;
        enableScale = false;
    }
}
