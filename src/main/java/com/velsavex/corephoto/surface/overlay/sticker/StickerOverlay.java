package com.velsavex.corephoto.surface.overlay.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.velsavex.corephoto.support.AppUtils;
import com.velsavex.corephoto.surface.overlay.CanvasOverlay;

/**
 * A sticker image from the assets drawn with a Canvas on its background colour into its own
 * texture, shown at its pixel size. A colour change is drawn again at the next draw.
 */
public class StickerOverlay extends CanvasOverlay {

    StickerOverlay(String assetPath, int textureId, int displayWidth, int displayHeight) {
        super(assetPath, displayWidth, displayHeight, textureId);
    }

    @Override
    protected Bitmap drawBitmap() {
        Bitmap sticker = AppUtils.getInstantce().readAssetBitmap(imagePath);
        Bitmap bitmap = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(bgColor);
        canvas.drawBitmap(sticker, 0, 0, null);
        sticker.recycle();
        return bitmap;
    }
}
