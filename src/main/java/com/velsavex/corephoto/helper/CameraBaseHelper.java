/*
 * Drives the camera screen. Button ids from the activity go through onBtnClick, which switches the
 * camera, captures, or opens the flash, resolution, self-timer, effect and frame lists inherited
 * from CameraUIHelper; selections in those lists come back through onConfigClick and
 * onOperationClick. The chosen effect and frame live in curEffect and curFrame, are saved as list
 * positions in preferences, and reach the GL surface through updateOperations. Taps become a focus
 * area in checkCameraFocus and manualFocus. A capture runs startTakePicture, an optional countdown
 * in runAtFixedRate, then capturePicture; the surface answers through onImageReady, which saves
 * the rotated bitmap and either returns it to a collage caller or opens the gallery.
 */
package com.velsavex.corephoto.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.Area;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.Parameters;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velsavex.corephoto.CameraBaseActivity;
import com.velsavex.corephoto.CameraSettingsActivity;
import com.velsavex.corephoto.GalleryActivity;
import com.velsavex.corephoto.R;
import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.AppUtils;
import com.velsavex.corephoto.support.CameraUtils;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.support.HelperUtils;
import com.velsavex.corephoto.surface.listener.GLSVListener;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.overlay.Overlay;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraBaseHelper extends CameraUIHelper implements GLSVListener {
	protected static final String TAG = "CameraBaseHelper";
	/**
	 * Message id the handler uses to hide the focus indicator.
	 */
	private static final int HANDLE_HIDE_RECORD_FOCUS = 1;
	protected CameraBaseActivity activity;
	private ImageView mFocusImage;

	/**
	 * Screen width and indicator size in pixels (64 dp), used to keep the indicator on screen.
	 */
	private int mWindowWidth;
	private int mFocusWidth;

	/**
	 * Effects and frames are the lists offered by the operation menus; curEffect and curFrame are
	 * the selected items.
	 */
	protected List<IOperation> effects, frames;
	protected IOperation curEffect, curFrame;
	/**
	 * Set from INTENT_CAMERA_FOR_COLLAGE; then the captured file is returned to the caller instead
	 * of opening the gallery.
	 */
	protected boolean cameraForCollage;

	protected ViewGroup headerLl;

	public CameraBaseHelper(CameraBaseActivity a) {
		super(a);
		activity = a;
		headerLl = (ViewGroup) a.findViewById(R.id.header_ll);
		menusLl = (ViewGroup) a.findViewById(R.id.bottom_ll);
		centerRl = (ViewGroup) a.findViewById(R.id.center_rl);
		operationsLl = (ViewGroup) a.findViewById(R.id.operations_ll);
		viewStack = new ArrayList<>();

		mFocusImage = (ImageView) a.findViewById(R.id.camera_focus);
		try {
			mFocusImage.setImageResource(R.drawable.video_focus);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		mWindowWidth = CameraUtils.getScreenWidth(a);
		mFocusWidth = AppUtils.dipToPX(a, 64);

		effects = HelperUtils.loadEffects();
		frames = HelperUtils.loadFrames(AppConstants.DEFAULT_FRAME_COUNT);

		// The saved positions index the freshly loaded lists, so they must stay below each list's
		// size or get throws.
		curEffect = effects.get(CfManager.getInstantce().getPrefValue("PREF_EFFECT_ID", 0));
		curFrame = frames.get(CfManager.getInstantce().getPrefValue("PREF_FRAME_ID", 0));

		if (a.getIntent() != null && a.getIntent().getExtras() != null) {
			cameraForCollage = a.getIntent().getExtras().getBoolean("INTENT_CAMERA_FOR_COLLAGE");
			if (cameraForCollage) {
				a.findViewById(R.id.camera_r1_btn).setVisibility(View.INVISIBLE);
			}
		}
		menusLl.setBackgroundColor(a.getResources().getColor(getMenuBgColor()));
		headerLl.setBackgroundColor(a.getResources().getColor(getMenuBgColor()));
	}

	@Override
	protected int getMenuBgColor() {
		return R.color.default_camera_preview_actionbar;
	}

	/**
	 * Effect and frame share one list view; curOps and curOpIndex tell it which list to show and
	 * which item to mark.
	 */
	public void onBtnClick(int viewId) {
		if (viewId == R.id.camera_switch_btn) {
			CameraUtils.switchCamera(activity);
			activity.updateCameraBtns();
		} else if (viewId == R.id.camera_capture_ib) {
			startTakePicture();
		} else if (viewId == R.id.flash_mode_btn) {
			showFlashModes();
		} else if (viewId == R.id.camera_resolution_btn) {
			showResolutions();
		} else if (viewId == R.id.self_timer_btn) {
			showSelfTimer();
		} else if (viewId == R.id.camera_random_btn) {
			randomOperations();
		} else if (viewId == R.id.camera_effect_btn) {
			curOps = effects;
			curOpIndex = effects.indexOf(curEffect);
			// These types must match the cases in onOperationClick. indexOf gives -1 if the
			// current operation is not in the list.
			showOperationList(OP_TYPE_EFFECT);
		} else if (viewId == R.id.camera_frame_btn) {
			curOps = frames;
			curOpIndex = frames.indexOf(curFrame);
			showOperationList(OP_TYPE_FRAME);
		} else if (viewId == R.id.camera_settings_btn) {
			goCameraSettings();
		}
	}

	protected void goCameraSettings() {
		goSettings();
	};

	protected void goGallery(File imgFile) {
		Intent intent = new Intent(activity, GalleryActivity.class);
		intent.putExtra("INTENT_FILE", imgFile);
		activity.startActivity(intent);
	}

	protected void goSettings() {
		Intent intent = new Intent(activity, CameraSettingsActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * Closes any open list first, then applies a random effect and a random frame together.
	 */
	public void randomOperations() {
		dismissViewModal();
		curEffect = getRandomOperation(effects);
		curFrame = getRandomOperation(frames);
		updateOperations();

	}

	public void updateOperations() {
		activity.getSurfaceView().setOperation(curEffect, curFrame);
	}

	public boolean checkCameraFocus(MotionEvent event) {
		mFocusImage.setVisibility(View.GONE);

		float x = event.getX();
		float y = event.getY();
		float touchMajor = event.getTouchMajor();
		float touchMinor = event.getTouchMinor();
		// Used both to map the touch into camera coordinates and to place the indicator.
		View view = activity.getSurfaceView();

		// A rectangle centered on the touch, touchMajor wide and touchMinor tall on the view, in
		// Camera.Area coordinates (-1000..1000 over the sensor). The screen is portrait and the
		// sensor landscape, turned by 90° and mirrored for the front camera (as the camera
		// shaders draw it), so the view's y runs along the sensor's x and its x against the
		// sensor's y: the view's top-left corner is (-1000,1000) on the back camera.
		float ax = y * 2000 / view.getHeight() - 1000, ay = 1000 - x * 2000 / view.getWidth();
		if (CfManager.getInstantce().getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			ax = -ax;
		}
		// Example on the back camera with a 1080×1920 view: a touch at (540, 480) gives ax =
		// 480·2000/1920 − 1000 = −500 and ay = 1000 − 540·2000/1080 = 0. With touchMinor 96 and
		// touchMajor 108, aw = 50 and ah = 100, giving the rectangle (−550, −100, −450, 100).
		float aw = touchMinor * 1000 / view.getHeight(), ah = touchMajor * 1000 / view.getWidth();
		Rect touchRect = new Rect((int) (ax - aw), (int) (ay - ah), (int) (ax + aw), (int) (ay + ah));
		// Keeps the rectangle within -1000..1000, the bounds of Camera.Area coordinates.
		if (touchRect.right > 1000) {
			touchRect.right = 1000;
		}
		if (touchRect.bottom > 1000) {
			touchRect.bottom = 1000;
		}
		if (touchRect.left < -1000) {
			touchRect.left = -1000;
		}
		if (touchRect.top < -1000) {
			touchRect.top = -1000;
		}
		boolean result = false;
		// The rectangle is empty when the touch reports no size. Then nothing is focused and false
		// is returned.
		if (touchRect.left < touchRect.right && touchRect.top < touchRect.bottom) {
			ArrayList<Area> focusArea = new ArrayList<Area>();
			// A single area at weight 1000, the highest Camera.Area weight.
			focusArea.add(new Area(touchRect, 1000));
			AutoFocusCallback callback = new AutoFocusCallback() {
				@Override
				public void onAutoFocus(boolean success, Camera camera) {
					mFocusImage.setVisibility(View.GONE);
				}
			};
			result = manualFocus(callback, focusArea);
			if (!result) {
				mFocusImage.setVisibility(View.GONE);
			}

			// update the focus image
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFocusImage.getLayoutParams();
			// Centres the indicator (mFocusWidth wide) on the touch in the view's parent, which
			// holds the focus mark, and keeps it within the window horizontally and the parent
			// vertically. For example, focus 128, window 720, touch at 700 gives 636, which is
			// capped to 592.
			int leftMargin = view.getLeft() + (int) x - mFocusWidth / 2;
			int topMargin = view.getTop() + (int) y - mFocusWidth / 2;
			int maxHeight = ((View) view.getParent()).getHeight();
			if (leftMargin < 0) {
				leftMargin = 0;
			} else if (leftMargin + mFocusWidth > mWindowWidth) {
				leftMargin = mWindowWidth - mFocusWidth;
			}
			if (topMargin + mFocusWidth > maxHeight) {
				topMargin = maxHeight - mFocusWidth;
			}
			layoutParams.leftMargin = leftMargin;
			layoutParams.topMargin = topMargin;
			mFocusImage.setLayoutParams(layoutParams);

			mFocusImage.setVisibility(View.VISIBLE);
			if (mFocusAnimation == null)
				mFocusAnimation = AnimationUtils.loadAnimation(activity, R.anim.record_focus);
			mFocusImage.startAnimation(mFocusAnimation);
			// Hides the indicator 3.5 s after the latest tap even if the focus callback never fires.
			mHandler.removeMessages(HANDLE_HIDE_RECORD_FOCUS);
			mHandler.sendEmptyMessageDelayed(HANDLE_HIDE_RECORD_FOCUS, 3500);
			// Once the rectangle is non-empty, true is returned and the indicator is shown,
			// whatever manualFocus reported.
			result = true;
		}

		return result;

	}

	/**
	 * Handles only the hide message; any other message is ignored.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case HANDLE_HIDE_RECORD_FOCUS:
				mFocusImage.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Loaded on the first tap and reused for later ones.
	 */
	private Animation mFocusAnimation;

	/**
	 * Sets the given areas as focus and metering areas on the camera and starts
	 * an auto-focus that reports to the passed {@link AutoFocusCallback}.
	 * Returns true if the auto-focus was started.
	 */
	public boolean manualFocus(final AutoFocusCallback cb, List<Area> focusArea) {
		boolean result = false;
		Camera mCamera = activity.getCamera();
		if (mCamera != null) {
			Parameters param = mCamera.getParameters();
			if (focusArea != null && param != null) {

				// When CameraUtils.hasICS() is false, the camera is left unchanged and false is
				// returned.
				if (CameraUtils.hasICS()) {
					try {
						// Stops any running focus before the areas and mode change.
						mCamera.cancelAutoFocus();

						// Areas are set only when the device reports at least one supported area
						// of that kind.
						if (param.getMaxNumFocusAreas() > 0) {
							param.setFocusAreas(focusArea);
						}

						if (param.getMaxNumMeteringAreas() > 0) {
							param.setMeteringAreas(focusArea);
						}

						// Auto focus on the tapped area, where the device offers it.
						if (param.getSupportedFocusModes().contains(Parameters.FOCUS_MODE_AUTO)) {
							param.setFocusMode(Parameters.FOCUS_MODE_AUTO);
						}
						// The parameters are applied before autoFocus so that the new areas and
						// mode take effect.
						mCamera.setParameters(param);

						mCamera.autoFocus(cb);
						result = true;
					} catch (Exception e) {
						if (e != null)
							Log.e(TAG, "autoFocus", e);
					}
				}
			}
		}
		return result;
	}

	public void startTakePicture() {
		dismissViewModal();
		// A positive timer value starts the countdown through showTimer; zero or less captures at
		// once.
		countDown = CfManager.getInstantce().getCameraSelfTimer();
		if (countDown > 0) {
			showTimer();
		} else {
			takePicture();
		}
	}

	protected void takePicture() {
		capturePicture();
	}

	@Override
	protected void runAtFixedRate() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (countDown > 0) {
					timerTv.setText(countDown + "");
					countDown--;
				} else {
					countDownTimer.cancel();
					timerTv.setVisibility(View.INVISIBLE);
					takePicture();
				}
			}
		});
	}

	/**
	 * The busy layer stays up until processImageReady hides it after the surface delivers the
	 * image.
	 */
	protected void capturePicture() {
		showBusyLayer();
		activity.getSurfaceView().requestToCapture();
	}

	@Override
	public void onImageReady(Bitmap bitmap) {
		processImageReady(bitmap);
	}

	/**
	 * Any failure, such as no open camera, is printed, and no list is shown.
	 */
	private void showFlashModes() {
		try {
			Camera camera = activity.getCamera();
			Camera.Parameters camParams = camera.getParameters();
			List<String> flashModes = camParams.getSupportedFlashModes();
			String selName = CfManager.getInstantce().getCameraFlashMode();
			// TYPE_FLASH_MODE marks the flash list; onConfigClick branches on the four list types.
			curOpType = TYPE_FLASH_MODE;
			showConfigList(flashModes, selName, activity.getString(R.string.title_flash_mode));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onOperationClick(int position) {
		// Position indexes the list onBtnClick put in curOps. It is stored as a preference, so the
		// constructor restores the same choice next time.
		IOperation op = curOps.get(position);
		switch (curOpType) {
		case OP_TYPE_EFFECT:
			curEffect = op;
			CfManager.getInstantce().setPrefValue("PREF_EFFECT_ID", position);
			break;
		case OP_TYPE_FRAME:
			curFrame = op;
			CfManager.getInstantce().setPrefValue("PREF_FRAME_ID", position);
			break;
		}
		curOpIndex = position;
		updateSelectedOp(false);
		updateOperations();
	}

	@Override
	protected void onConfigClick(int position) {
		// The selected text is a flash mode name, a timer value or a resolution label, depending
		// on curOpType.
		String selName = cfgArrayAdapter.getItem(position);
		Camera camera = activity.getCamera();
		Camera.Parameters camParams = camera.getParameters();

		Log.d(TAG, "type:" + curOpType + " effect:" + selName);
		// Only flash changes camParams. Timer and resolution still write the unchanged parameters
		// below, while TYPE_MENUS returns before that.
		if (curOpType == TYPE_FLASH_MODE) {
			CfManager.getInstantce().setCameraFlashMode(selName);
			camParams.setFlashMode(selName);
			activity.updateCameraBtns();
			dismissViewModal();
		} else if (curOpType == TYPE_SELFT_TIMER) {
			// timerValues and resoValues run parallel to the shown list, so position picks the
			// matching value.
			CfManager.getInstantce().setCameraSelfTimer(Integer.parseInt(timerValues[position]));
			activity.updateCameraBtns();
			dismissViewModal();
		} else if (curOpType == TYPE_RESOLUTIONS) {
			float ratio = Float.parseFloat(resoValues[position]);
			// The saved index is what onViewReady reads to restore the ratio.
			CfManager.getInstantce().setPrefValue("PREF_RESOLUTION_INDEX", position);
			HelperUtils.adjustResolution(activity, activity.getSurfaceView(), ratio);
		} else if (curOpType == TYPE_MENUS) {
			onMenuClick(position);
			return;
		}
		try {
			camera.setParameters(camParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * With one list, an item is picked uniformly. With several, a list is picked first and then an
	 * item from it. For example, Math.random() 0.75 over 8 items gives index 6. An empty list
	 * makes get throw.
	 */
	public IOperation getRandomOperation(List<IOperation>... opsList) {
		IOperation result = null;
		if (opsList != null) {
			if (opsList.length == 1) {
				result = opsList[0].get((int) (Math.random() * opsList[0].size()));
			} else {
				List<IOperation> selectedOps = opsList[(int) (Math.random() * opsList.length)];
				result = selectedOps.get((int) (Math.random() * selectedOps.size()));
			}
		}
		return result;
	}

	/**
	 * Rotates the bitmap to the activity orientation and saves it as a timestamped jpg in the root
	 * folder. In collage mode, the file goes back as the RESULT_OK extra INTENT_FILE. Otherwise,
	 * if PREF_SHOW_AFTER_CAPTURE is true (the default), this screen finishes and the gallery opens
	 * on the file; when it is false, the camera stays open. A null bitmap only hides the busy
	 * layer.
	 */
	protected void processImageReady(Bitmap bitmap) {
		if (bitmap != null) {
			File imgFile = new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg");
			// try to rotate the picture
			try {
				bitmap = AppUtils.rotateImageIfRequired(bitmap, activity.getOrientation());
				AppUtils.getInstantce().copyImageToFile(bitmap, imgFile);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideBusyLayer();
					}
				});
				if (cameraForCollage) {
					Intent returnIntent = new Intent();
					returnIntent.putExtra("INTENT_FILE", imgFile);
					activity.setResult(Activity.RESULT_OK, returnIntent);
					activity.finish();
				} else {
					if (CfManager.getInstantce().getPrefValue("PREF_SHOW_AFTER_CAPTURE", true)) {
						activity.finish();
						goGallery(imgFile);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
				hideBusyLayer();
			}
		} else {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideBusyLayer();
				}
			});
		}

	}

	@Override
	public void onSurfaceCreated() {
		// A new surface receives the current effect and frame.
		updateOperations();
	}

	/**
	 * Size changes, image loading and overlay events are not handled in camera mode.
	 */
	@Override
	public void onSurfaceChanged(int width, int height) {
	}

	@Override
	public void onImagesLoaded() {
	}

	@Override
	public void onViewReady() {
		// Reapplies the saved resolution ratio, or the default index; the index must be within
		// resoValues.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				int index = CfManager.getInstantce().getPrefValue("PREF_RESOLUTION_INDEX", AppConstants.DEFAULT_RESOLUTION_INDEX);
				HelperUtils.adjustResolution(activity, activity.getSurfaceView(), Float.parseFloat(resoValues[index]));
			}
		});
	}

	@Override
	public void onOverlaySelect(Overlay overlay) {
	}

	@Override
	public void onOverlayRemoved(Overlay overlay) {
	}

	@Override
	public void onOverlayMove(Overlay overlay) {
	}

}
