package com.velsavex.corephoto;

import com.velsavex.corephoto.helper.PhotoShapeBaseHelper;

/**
 * Shape editor: the photo seen through a shape over a colour or pattern background.
 */
public class PhotoShapeBaseActivity extends PhotoEditorBaseActivity {

    @Override
    protected void createHelper() {
        helper = new PhotoShapeBaseHelper(this);
    }
}
