package com.velsavex.corephoto.surface;

import android.content.Context;

import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.surface.listener.GLSVListener;
import com.velsavex.corephoto.surface.overlay.Overlay;

import java.io.File;

/**
 * Base of the grid and curve collages: a fixed number of parts, one a cell, which a template may
 * leave empty and the photos fill in later; one part at a time is selected.
 */
public abstract class CollagePartsBaseGLSV extends EditorBaseGLSV {
    /** the selected part, -1 for none */
    protected int curIndex = -1;
    /** fraction of the surface width, 0..0.1 */
    protected float borderWidth;

    public CollagePartsBaseGLSV(Context context, GLSVListener listener) {
        super(context, listener);
        borderWidth = CfManager.getInstantce().getPrefValue(AppConstants.PREF_COLLAGE_BG_BORDER_WIDTH, AppConstants.DEFAULT_COLLAGE_BG_BORDER_WIDTH);
        // Unit 0 holds the background pattern, so the parts take units 1, 2, ...
        startTextureId = 1;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    /**
     * Part number index, showing the photo at imagePath, or empty for a null path.
     */
    protected abstract Overlay createPart(String imagePath, int index);

    /**
     * What a part needs on the GL thread once its new photo is loaded, before the next frame.
     */
    protected void onPartReloaded(Overlay part) {
    }

    /**
     * A template sends null files: those parts start empty.
     */
    @Override
    public void addOverlays(final File... overlayFiles) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (overlayFiles != null) {
                    for (File overlayFile : overlayFiles) {
                        overlays.add(createPart(overlayFile == null ? null : overlayFile.getAbsolutePath(), overlays.size()));
                    }
                }
            }
        });
    }

    /**
     * The paths go to the empty parts in index order; extra paths are dropped.
     */
    public void fillImageForEmptyOverlays(String[] paths) {
        int k = 0;
        for (Overlay overlay : overlays) {
            if (k < paths.length && overlay.getImagePath() == null) {
                overlay.setImagePath(paths[k++]);
                reload(overlay);
            }
        }
    }

    /**
     * Replaces the photo of the selected part.
     */
    public void updateCurrentOverlay(File file) {
        if (curIndex >= 0 && curIndex < overlays.size()) {
            Overlay overlay = overlays.get(curIndex);
            overlay.setImagePath(file.getAbsolutePath());
            reload(overlay);
        }
    }

    private void reload(final Overlay overlay) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                overlay.load();
                onPartReloaded(overlay);
                requestRender();
            }
        });
    }

    public int getNumOfEmptyOverlays() {
        int count = 0;
        for (Overlay overlay : overlays) {
            if (overlay.getImagePath() == null) {
                count++;
            }
        }
        return count;
    }

    public boolean isScreenEmpty() {
        return getNumOfEmptyOverlays() == overlays.size();
    }
}
