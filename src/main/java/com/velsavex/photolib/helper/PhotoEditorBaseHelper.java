package com.velsavex.photolib.helper;

import android.content.Intent;

import com.velsavex.corephoto.helper.holder.EditorBaseActivityHolder;
import com.velsavex.photolib.GalleryActivity;

import java.io.File;

/**
 * The editor helper of the photolib screens: a saved photo opens in this package's gallery.
 */
public class PhotoEditorBaseHelper extends com.velsavex.corephoto.helper.PhotoEditorBaseHelper {

    public PhotoEditorBaseHelper(EditorBaseActivityHolder activity) {
        super(activity);
    }

    @Override
    protected void goGallery(File file) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("INTENT_FILE", file);
        activity.startActivity(intent);
    }
}
