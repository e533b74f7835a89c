package com.velsavex.photolib.helper.collage;

import com.velsavex.corephoto.CameraBaseActivity;
import com.velsavex.corephoto.PhotoCollageSBaseActivity;
import com.velsavex.corephoto.PhotoEditorBaseActivity;
import com.velsavex.corephoto.helper.holder.EditorBaseActivityHolder;
import com.velsavex.corephoto.helper.part.PartSPhotoHelper;

/**
 * Curve collage helper whose parts take photos with the camera and edit them in the photo editor.
 */
public class PhotoCollageSBaseHelper extends com.velsavex.corephoto.helper.collage.PhotoCollageSBaseHelper {

    public PhotoCollageSBaseHelper(EditorBaseActivityHolder activity) {
        super(activity);
    }

    @Override
    protected void createPartPhotoHelper() {
        partPhotoHelper = new PartSPhotoHelper((PhotoCollageSBaseActivity) activity, surfaceView, CameraBaseActivity.class,
                PhotoEditorBaseActivity.class);
    }
}
