/*
 * Callbacks a listener receives for surface creation and size changes, a finished Bitmap, loaded
 * images, view readiness, and overlay move, removal and selection.
 */
package com.velsavex.corephoto.surface.listener;

import android.graphics.Bitmap;

import com.velsavex.corephoto.surface.overlay.Overlay;

public interface GLSVListener {

    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onImageReady(Bitmap bitmap);

	void onImagesLoaded();

    void onViewReady();

    void onOverlayMove(Overlay overlay);

	void onOverlayRemoved(Overlay overlay);

    void onOverlaySelect(Overlay overlay);

}
