package com.velsavex.photolib.helper.collage;

import com.velsavex.corephoto.CameraBaseActivity;
import com.velsavex.corephoto.PhotoCollageBaseActivity;
import com.velsavex.corephoto.PhotoEditorBaseActivity;
import com.velsavex.corephoto.helper.holder.EditorBaseActivityHolder;
import com.velsavex.corephoto.helper.part.PartPhotoHelper;

/**
 * Grid collage helper whose parts take photos with the camera and edit them in the photo editor.
 */
public class PhotoCollageBaseHelper extends com.velsavex.corephoto.helper.collage.PhotoCollageBaseHelper {

    public PhotoCollageBaseHelper(EditorBaseActivityHolder activity) {
        super(activity);
    }

    @Override
    protected void createPartPhotoHelper() {
        partPhotoHelper = new PartPhotoHelper((PhotoCollageBaseActivity) activity, surfaceView, CameraBaseActivity.class,
                PhotoEditorBaseActivity.class);
    }
}
