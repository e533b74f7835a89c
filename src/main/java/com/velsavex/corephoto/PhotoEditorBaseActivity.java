/*
 * Builds the editor screen around a custom action-bar view, then creates the helper through the
 * overridable createHelper and hands it nearly all the work. Action-bar clicks, resume and pause,
 * back presses and photo-pick results are all passed to that helper. Back first lets the helper
 * close its own lists and parts; only after that does a confirmation dialog decide whether the
 * activity finishes. Subclasses add or replace handling through createHelper, initAdv, onClick and
 * onActivityResult.
 */
package com.velsavex.corephoto;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.velsavex.corephoto.helper.PhotoEditorBaseHelper;
import com.velsavex.corephoto.helper.holder.EditorBaseActivityHolder;
import com.velsavex.corephoto.support.AppUtils;
import com.velsavex.corephoto.support.FileUtils;
import com.velsavex.corephoto.view.AppAlertDialog;

import java.io.File;

/**
 * Single-photo editor. The photos come in "INTENT_FILES" and the result is written to
 * "INTENT_FILE". Subclasses swap in their own helper by overriding createHelper.
 */
public class PhotoEditorBaseActivity extends EditorBaseActivityHolder implements View.OnClickListener {
    /**
     * The curve collage subclass uses 2001 and 2002, so its request codes do not overlap these.
     */
    protected static final int CAMERA_PIC_REQUEST = 1001;
    protected static final int GALLERY_PIC_REQUEST = 1002;

    /**
     * Kept so that subclasses can show extra buttons, such as action_add, and exposed through
     * getActionBarView.
     */
    protected View actionBarView;
    protected PhotoEditorBaseHelper helper;

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        // Must run before createHelper, because the helpers read the preferences.
        AppUtils.init(this);

        // Inflated without a parent, which is why the InflateParams lint warning is suppressed.
        actionBarView = getLayoutInflater().inflate(R.layout.editor_action_bar, null);
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(actionBarView);
        // All five buttons share this activity as their listener. action_add has no branch in
        // onClick here, so it does something only when a subclass handles it.
        int[] actionIds = {R.id.action_cancel, R.id.action_done, R.id.action_change, R.id.action_random, R.id.action_add};
        for (int id : actionIds) {
            actionBarView.findViewById(id).setOnClickListener(this);
        }

        // Runs after setContentView, because the base helper's constructor looks up the preview
        // layout in this activity's views and adds its surface there.
        createHelper();
        // An empty hook that runs last, once the helper exists.
        initAdv();
    }

    protected void createHelper() {
        helper = new PhotoEditorBaseHelper(this);
    }

    protected void initAdv() {
    }

    @Override
    public View getActionBarView() {
        return actionBarView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The helper passes resume and pause on to its GL surface view. That surface is resumed
        // after the activity and paused before it.
        helper.onResume();
    }

    @Override
    protected void onPause() {
        helper.onPause();
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.action_done) {
            // Passing true means the captured image is written out and the editor then finishes.
            helper.saveEdit(true);
        } else if (id == R.id.action_random) {
            helper.randomOperations();
        } else if (id == R.id.action_change) {
            pickPhoto();
        } else if (id == R.id.action_cancel) {
            onBackPressed();
        }
    }

    /**
     * The helper may consume back first; otherwise the user must confirm before leaving without
     * saving.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void onBackPressed() {
        // False means the helper closed a list or left a part, and that press goes no further.
        if (!helper.onBackPressed()) {
            return;
        }
        // Only a reply whose arg1 equals BUTTON_POSITIVE finishes the activity; any other reply
        // leaves the editor open.
        Handler handler = new Handler() {
            public void handleMessage(Message response) {
                if (response.arg1 == Dialog.BUTTON_POSITIVE) {
                    finish();
                }
            }
        };
        Dialog alertDialog = new AppAlertDialog(this, R.string.title_warning, R.string.str_quit_without_saving,
                android.R.string.cancel, android.R.string.ok, Message.obtain(handler));
        alertDialog.show();
    }

    protected void pickPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chosen photo comes back as a content Uri, not as a File.
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), GALLERY_PIC_REQUEST);
    }

    /**
     * A photo from the camera (a File under "INTENT_FILE") or from the picker (a Uri) replaces or
     * adds the current image.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, and any request code other than these two, are ignored here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_PIC_REQUEST:
                    helper.changeOrAddImage((File) data.getExtras().getSerializable("INTENT_FILE"));
                    break;
                case GALLERY_PIC_REQUEST:
                    // If the Uri cannot be turned into a file path, the current image stays as it
                    // is.
                    String path = FileUtils.getPath(this, data.getData());
                    if (path != null) {
                        helper.changeOrAddImage(new File(path));
                    }
                    break;
            }
        }
    }
}
