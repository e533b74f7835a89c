/*
 * Runs the home screen, where each button either starts a picker or the camera for a result, or
 * opens another screen or outside app directly. Results return through onActivityResult: a camera
 * file or a gallery Uri resolved to a path goes to goEditorActivity, and a multi-pick goes to the
 * collage editor. Which editor a single photo opens depends on curEditorType, so the button
 * handler must set it before goPickPhoto starts. At launch it also opens an image shared from
 * another app, counts launches to reveal the rate button, and calls initAdv as a hook for
 * subclasses.
 */
package com.velsavex.corephoto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.velsavex.corephoto.support.AppUtils;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.support.FileUtils;

import java.io.File;

public class HomeBaseActivity extends Activity {
	protected static final String TAG = "HomeBaseActivity";

	/**
	 * Request codes that tell the results apart in onActivityResult, one per picker or camera
	 * started for a result.
	 */
	protected static final int CAMERA_PIC_REQUEST = 101;
	protected static final int GALLERY_PIC_REQUEST = 102;
	protected static final int GALLERY_PIC_MULTIPLE_REQUEST = 103;

	/**
	 * Chooses which editor goEditorActivity(File) opens. It starts at the default editor, which a
	 * camera photo opens. It is set before a pick starts and kept in the saved bundle, so a result
	 * that arrives after the activity is recreated still opens the same editor.
	 */
	protected int curEditorType = EDITOR_TYPE_DEFUALT;
	protected static final int EDITOR_TYPE_DEFUALT = 101;
	protected static final int EDITOR_TYPE_SHAPE = 102;

	/**
	 * Records whether the free or the grid collage button started the current multi-photo pick.
	 */
	protected boolean isFreeCollage;

	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		Log.d(TAG, "onCreate Starts");
		AppUtils.init(this);

		// Restores the editor choice so that a gallery result arriving after recreation opens the
		// editor picked before the pick.
		if (savedInstanceState != null) {
			curEditorType = savedInstanceState.getInt("curEditorType", EDITOR_TYPE_DEFUALT);
		}
		Log.d(TAG, "\tcur Editor Type:" + curEditorType);

		// check if share image from other app
		Intent intent = getIntent();
		// An image shared from another app opens straight in the default editor, once: not again
		// when the activity is recreated. The Uri is taken from getData first and otherwise from
		// the first ClipData item (API 16+). Any further items are ignored, and a Uri that gives
		// no path opens nothing.
		if (savedInstanceState == null && intent != null && intent.getAction() != null
				&& Intent.ACTION_SEND.equals(intent.getAction())) {
			if (intent.getType() != null && intent.getType().indexOf("image/") != -1) {
				File file = null;
				Uri uri = intent.getData();
				if (uri != null) {
					String filepath = FileUtils.getPath(this, uri);
					file = filepath == null ? null : new File(filepath);
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
						&& intent.getClipData() != null) {
					uri = intent.getClipData().getItemAt(0).getUri();
					String filepath = FileUtils.getPath(this, uri);
					file = filepath == null ? null : new File(filepath);
				}
				if (file != null) {
					curEditorType = EDITOR_TYPE_DEFUALT;
					goEditorActivity(file);
				}
			}
		}

		// check open time for showing rate_btn
		int openTimes = CfManager.getInstantce().getPrefValue("PREF_OPEN_TIMES", 0);
		// The rate button appears from the third launch on: the first launch reads 0 and stores 1,
		// the second reads 1 and stores 2, and the third reads 2 and shows it. After that the
		// counter is no longer written.
		if (openTimes >= 2) {
			findViewById(R.id.btn_rate).setVisibility(View.VISIBLE);
		} else {
			openTimes++;
			CfManager.getInstantce().setPrefValue("PREF_OPEN_TIMES", openTimes);
		}

		// check adv
		initAdv();

		Log.d(TAG, "onCreate Ends");
	}

	/**
	 * Empty hook, called last in onCreate, for subclasses to override.
	 */
	protected void initAdv() {
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The key must match the one read back in onCreate.
		outState.putInt("curEditorType", curEditorType);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, so no editor opens.
		if (resultCode == RESULT_OK) {
			File file = null;
			switch (requestCode) {
			case CAMERA_PIC_REQUEST:
				// The camera screen returns the saved photo as a serializable File under
				// INTENT_FILE.
				file = (File) data.getExtras().getSerializable("INTENT_FILE");
				break;
			case GALLERY_PIC_REQUEST:
				Uri selectedImage = data.getData();
				if (selectedImage != null) {
					String filepath = FileUtils.getPath(this, selectedImage);
					// A Uri that resolves to no path leaves file null, so nothing opens and no
					// message is shown.
					if(filepath!=null)
					{
						file = new File(filepath);
					}
				} else {
					AppUtils.showToast(this, "Error: Uri is empty, Please email us to fix it");
				}
				break;
			case GALLERY_PIC_MULTIPLE_REQUEST:
				String[] paths = data.getStringArrayExtra("INTENT_PATHS");
				// Null or empty paths make goCollageEditor return without starting anything.
				goCollageEditor(paths, PhotoCollageBaseActivity.class);
				// Returns here so the single-file editor step below is skipped.
				return;
			}
			if (file != null) {
				goEditorActivity(file);
			}

		}
	}

	/** Called when one of the home screen buttons is clicked */
	public void onBtnClick(final View view) {
		int id = view.getId();

		if (id == R.id.btn_gallery) {
			// curEditorType is set before the pick because the result arrives later and
			// goEditorActivity reads it then.
			curEditorType = EDITOR_TYPE_DEFUALT;
			goPickPhoto();
		} else if (id == R.id.btn_shape_editor) {
			curEditorType = EDITOR_TYPE_SHAPE;
			goPickPhoto();
		} else if (id == R.id.btn_local_gallery) {
			goLocal();
		} else if (id == R.id.btn_camera) {
			goCamera();
		} else if (id == R.id.btn_shape_camera) {
			goShapeCamera();
		} else if (id == R.id.btn_collage_camera) {
			goCollageCamera();
		} else if (id == R.id.btn_grid_collage) {
			isFreeCollage = false;
			pickMultiplePhotos();
		} else if (id == R.id.btn_free_collage) {
			isFreeCollage = true;
			pickMultiplePhotos();
		} else if (id == R.id.btn_template) {
			goTemplates();
		} else if (id == R.id.btn_instagram) {
			goInstagram();
		} else if (id == R.id.btn_twitter) {
			goTwitter();
		} else if (id == R.id.btn_facebook) {
			goFacebook();
		} else if (id == R.id.btn_rate) {
			goRate();
		} else if (id == R.id.btn_contact) {
			showFeedback();
		} else if (id == R.id.btn_share) {
			showShare();
		}
	}

	/**
	 * Empty hook for subclasses; the button does nothing here.
	 */
	protected void goShapeCamera() {
	}

	protected void goCollageCamera() {

	}

	protected void goLocal() {
		Intent intent = new Intent(this, GalleryActivity.class);
		startActivity(intent);
	}

	protected void goEditorActivity(File file) {
		Class<?> destClass = null;
		// Default maps to the plain editor and shape to the shape editor.
		switch (curEditorType) {
		case EDITOR_TYPE_DEFUALT:
			destClass = PhotoEditorBaseActivity.class;
			break;
		case EDITOR_TYPE_SHAPE:
			destClass = PhotoShapeBaseActivity.class;
			break;
		}
		goEditorActivity(file, destClass);
	}

	protected void goEditorActivity(File file, Class<?> destClass) {
		Intent intent = new Intent(this, destClass);
		// The output goes in the app root folder, named with a fresh timestamp plus ".jpg", so
		// each edit writes a new file.
		final File outFile = new File(AppUtils.getInstantce().getRootFolder(),
				AppUtils.getTimeStamp() + ".jpg");

		// The input is sent as a one-element array under the same key the collage path uses for
		// several files, so editors read a file array in both cases.
		intent.putExtra("INTENT_FILES", new File[] { file });
		intent.putExtra("INTENT_FILE", outFile);

		startActivity(intent);
	}

	public void showShare() {
		PackageInfo pInfo = AppUtils.getPackageInfo(this);
		String packageName = pInfo.packageName;
		// The fixed description text is followed directly by the package name, with no separator.
		String desc = "是一款不错的图片处理应用，可以在各个应用市场上下载哦" + packageName;
		String title = AppUtils.getAppName(this);

		String shareBody = title + " " + desc;
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);

		startActivity(Intent.createChooser(sharingIntent, "Share this App"));
	}

	protected void showFeedback() {
		PackageInfo pInfo = AppUtils.getPackageInfo(this);
		String packageName = pInfo.packageName;

		String email = getString(R.string.feedback_email);

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("plain/text");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
		intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + packageName);
		startActivity(Intent.createChooser(intent, "Send Feedback"));
	}

	protected void goRate() {
		PackageInfo pInfo = AppUtils.getPackageInfo(this);
		String appPackageName = pInfo.packageName;

		// Tries the store app scheme first; if no app handles it, ActivityNotFoundException falls
		// back to the store web page.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
					+ appPackageName)));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
					+ appPackageName)));
		}
	}

	protected void goTemplates() {
		Intent i = new Intent(this, TemplateActivity.class);
		startActivity(i);
	}

	protected void pickMultiplePhotos() {
		Intent i = new Intent(this, MultiPhotoPickerActivity.class);
		i.setAction("ACTION_MULTIPLE_PICK");
		startActivityForResult(i, GALLERY_PIC_MULTIPLE_REQUEST);
	}

	protected void goCollageEditor(String[] paths, Class<?> editorClazz) {
		// Null or empty paths start nothing.
		if (paths == null || paths.length <= 0)
			return;

		Intent i = new Intent(this, editorClazz);

		File[] files = new File[paths.length];
		// Each path becomes a File in the same order as the picker returned it.
		for (int j = 0; j < files.length; j++) {
			files[j] = new File(paths[j]);
		}
		i.putExtra("INTENT_FILE", new File(AppUtils.getInstantce().getRootFolder(), AppUtils
				.getTimeStamp()
				+ ".jpg"));
		i.putExtra("INTENT_FILES", files);

		startActivity(i);
	}

	protected void goFacebook() {
		String fbAppId = getString(R.string.fb_app_id);
		String fbPageId = getString(R.string.fb_page_id);

		Intent intent = null;
		try {
			// getPackageInfo throws when the app isn't installed, so the catch opens the web page.
			// The app link uses fb_app_id and the web link uses fb_page_id.
			getPackageManager().getPackageInfo("com.facebook.katana", 0);
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + fbAppId));

		} catch (Exception e) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/"
					+ fbPageId));
		}

		startActivity(intent);
	}

	protected void goInstagram() {
		try {
			// When the app isn't installed getLaunchIntentForPackage returns null, so the next
			// call throws and the catch opens the in_page_id address in a browser.
			Intent intent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
			intent.setComponent(new ComponentName("com.instagram.android",
					"com.instagram.android.activity.UrlHandlerActivity"));
			intent.setData(Uri.parse(getString(R.string.in_app_id)));
			startActivity(intent);
		} catch (Exception e) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(getString(R.string.in_page_id)));
			startActivity(i);
		}
	}

	private void goTwitter() {
		try {
			// Put the user name in the URL.
			Intent intent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("twitter://user?screen_name=" + getString(R.string.tw_app_id)));
			// Throws ActivityNotFoundException when no app handles the twitter scheme, which sends
			// control to the web fallback.
			startActivity(intent);
		} catch (Exception e) {
			// And for website version.
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("https://twitter.com/" + getString(R.string.tw_app_id)));
			startActivity(i);
		}
	}

	protected void goCamera() {
		Intent intent = new Intent(this, CameraBaseActivity.class);
		startActivityForResult(intent, CAMERA_PIC_REQUEST);
	}

	public void goPickPhoto() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(Intent.createChooser(intent, "Select Photo"), GALLERY_PIC_REQUEST);
	}

	/**
	 * True for two seconds after the first back press; a second press in that window leaves the
	 * activity.
	 */
	protected boolean doubleBackToExitPressedOnce;

	@Override
	public void onBackPressed() {
		if (doubleBackToExitPressedOnce) {
			super.onBackPressed();
		} else {
			this.doubleBackToExitPressedOnce = true;
			Toast toast = Toast.makeText(this, R.string.str_twice_to_exit, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			// The delayed reset makes the next press after 2000 ms show the toast again instead of
			// exiting.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					doubleBackToExitPressedOnce = false;
				}
			}, 2000);
		}
	}

}
