/*
 * Saves the bitmap produced by the alignment surface to outputFile. When a finish has been
 * requested, it then hands the file on. The goingToFinish and doneToFinish flags from the base
 * helper decide where it goes: unless doneToFinish is set, the file is forwarded to the
 * destination activity named in the launching intent; otherwise RESULT_OK is set. The constructor
 * reads those intent extras once, and onImageReady acts on them each time the surface delivers an
 * image.
 */
package com.velsavex.corephoto.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.velsavex.corephoto.PhotoAlignmentBaseActivity;
import com.velsavex.corephoto.PhotoEditorBaseActivity;
import com.velsavex.corephoto.R;
import com.velsavex.corephoto.support.AppUtils;
import com.velsavex.corephoto.surface.AlignmentBaseGLSV;
import com.velsavex.corephoto.surface.EditorBaseGLSV;
import com.velsavex.corephoto.surface.operation.IOperation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AlignmentBaseHelper extends PhotoEditorBaseHelper {

	private Class<?> destActivityClass;
	private boolean finishItself;

	public AlignmentBaseHelper(PhotoEditorBaseActivity a) {
		super(a);
		// The launching intent must carry extras. INTENT_DEST_ACTIVITY is the class opened by
		// gotoActivity, and INTENT_FINISH_ITSELF defaults to true.
		destActivityClass = (Class<?>) a.getIntent().getExtras().getSerializable("INTENT_DEST_ACTIVITY");
		finishItself = a.getIntent().getExtras().getBoolean("INTENT_FINISH_ITSELF", true);
		super.showText(a.getString(R.string.alignment_bottom_text));
	}

	@Override
	public void onImageReady(Bitmap bitmap) {
		try {
			if (bitmap != null) {
				// The image is written before any navigation, so the next activity can read
				// outputFile.
				AppUtils.getInstantce().copyImageToFile(bitmap, outputFile);
				if (goingToFinish) {
					// either open the destination activity or return RESULT_OK
					if (!doneToFinish) {
						gotoActivity(destActivityClass);
					} else {
						activity.setResult(Activity.RESULT_OK);
					}
					// Clearing the flag makes later images only save and reset.
					goingToFinish = false;
					if (finishItself) {
						activity.finish();
					}
					resetToHome();
				} else {
					resetToHome();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	protected void gotoActivity(Class<?> cls) {
		Intent intent = new Intent(activity, cls);
		// Sends the saved image as a one-element INTENT_FILES array and a fresh timestamped jpg
		// path as INTENT_FILE; the reply comes back under REQUEST_FURTURE_PROCESS.
		intent.putExtra("INTENT_FILES", new File[] { outputFile });
		File file = new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg");
		intent.putExtra("INTENT_FILE", file);
		activity.startActivityForResult(intent, PhotoAlignmentBaseActivity.REQUEST_FURTURE_PROCESS);
	}

	@Override
	protected void createSurfaceView(EditorBaseGLSV surfaceView) {
		this.surfaceView = new AlignmentBaseGLSV(activity, this);
	}

	@Override
	protected List<IOperation> loadMenus() {
		// Alignment offers no menu operations.
		return new ArrayList<IOperation>();
	}

}
