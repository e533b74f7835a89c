/*
 * Hosts a live camera preview on a GL surface view, with zoom, flash, camera-switch and self-timer
 * controls plus shake detection. onCreate calls createHelper and then createSurfaceView, which
 * needs that helper, and places the view under the preview layout. Each onResume opens the camera
 * chosen in CfManager and hands it to the surface view. onPause detaches the camera, releases it
 * and stops the orientation and sensor listeners. Touches, button clicks, back presses and shakes
 * go to the helper, which can read the camera, surface view and zoom bar back through the getters.
 */
package com.velsavex.corephoto;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.velsavex.corephoto.helper.CameraBaseHelper;
import com.velsavex.corephoto.helper.holder.CameraBaseActivityHolder;
import com.velsavex.corephoto.support.AppUtils;
import com.velsavex.corephoto.support.CameraUtils;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.surface.CameraGLSV;

public class CameraBaseActivity extends CameraBaseActivityHolder {
	private static final String TAG = "CameraBaseActivity";
	private SeekBar zoomSb;
	protected Camera mCamera;
	protected CameraGLSV mSurfaceView;
	private boolean isCameraBtnsInit;
	/**
	 * False until onCreate has finished, so the touch listener ignores events that arrive while
	 * the views and helper are still being built.
	 */
	private boolean mCreated;
	protected CameraBaseHelper helper;
	protected boolean doubleBackToExitPressedOnce;
	
	/**
	 * Decaying sum of changes in acceleration magnitude; a value above 5 counts as a shake.
	 */
	private float mAccel;
	private float mAccelCurrent;
	private float mAccelLast;
	private SensorManager mSensorManager;
	/**
	 * Last angle from the orientation listener, in degrees, or
	 * OrientationEventListener.ORIENTATION_UNKNOWN when the device lies flat; it is updated only
	 * while the listener is enabled, between onResume and onPause.
	 */
	private int orientation;
	private OrientationEventListener orientationEventListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mCreated = false;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera_preview);
		AppUtils.init(this);
		// The helper has to exist before createSurfaceView, since the surface view takes it both
		// as constructor argument and as listener.
		createHelper();
		createSurfaceView();
		mSurfaceView.setOnTouchListener(mOnSurfaveViewTouchListener);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout centerRl = (RelativeLayout) findViewById(R.id.preview_rl);
		// Index 0 puts the preview behind the other children of preview_rl, so the controls drawn
		// there stay on top.
		centerRl.addView(mSurfaceView, 0, layoutParams);

		orientationEventListener = new OrientationEventListener(this) {
			@Override
			public void onOrientationChanged(int orientation) {
				CameraBaseActivity.this.orientation = orientation;
			}
		};
		
		// for shake
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);

		// Current and last magnitudes start at standard gravity, so the first reading from a phone
		// at rest gives a delta near zero.
		mAccel = 0.00f;
		mAccelCurrent = SensorManager.GRAVITY_EARTH;
		mAccelLast = SensorManager.GRAVITY_EARTH;
		findViewById(R.id.camera_settings_btn).setVisibility(View.VISIBLE);
		
		initAdv();
		
		mCreated = true;
		
	}
	
	/**
	 * Hook run at the end of onCreate for subclasses; empty here.
	 */
	protected void initAdv(){}
	
	/**
	 * Subclasses override this together with createSurfaceView to pair a specific helper with a
	 * matching surface view.
	 */
	protected void createHelper(){
		helper = new CameraBaseHelper(this);
	}
	
	protected void createSurfaceView(){
		mSurfaceView = new CameraGLSV(this,helper);
		mSurfaceView.setSurfaceViewListener(helper);
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d(TAG, "onResume Start");
		
		// The camera is opened on every resume and released on every pause, so it is held only
		// while the activity is in the foreground.
		mCamera = CameraUtils.getCameraInstance(CfManager.getInstantce().getCameraId());
		if (mCamera == null) {
			finish();
		}
		// Setup runs on each resume until one resume has an open camera; after that this call is
		// skipped.
		if (!isCameraBtnsInit) {
			initCameraBtns();
		}

		mSurfaceView.setCamera(mCamera);
		mSurfaceView.onResume();

		orientationEventListener.enable();
		
		// for shake
		mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);

		Log.d(TAG, "onResume End");
	}

	@Override
	public void onPause() {
		Log.d(TAG, "onPause Start");
		
		orientationEventListener.disable();
		
		// for shake
		mSensorManager.unregisterListener(mSensorListener);

		// The surface view drops its reference before the camera is released, so it is never left
		// holding a released camera.
		mSurfaceView.setCamera(null);
		if (mCamera != null) {
			CameraUtils.releaseCamera(mCamera);
			mCamera = null;
		}
		mSurfaceView.onPause();
		super.onPause();
		Log.d(TAG, "onPause End");
	}
	
	@Override
	public void onBackPressed() {
		// Back goes to the helper first; the activity handles it as usual only when
		// dismissViewModal returns false.
		if(!helper.dismissViewModal()){
			super.onBackPressed();
		}
	}
	
	public void onBtnClick(View v){
		helper.onBtnClick(v.getId());
	}
	
	private View.OnTouchListener mOnSurfaveViewTouchListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// A touch is reported unhandled when setup is not done or when dismissViewModal
			// returns true, so a tap that closes a modal never reaches checkCameraFocus.
			if (helper == null
					|| !mCreated
					|| helper.dismissViewModal()
					)
				return false;
			// Only ACTION_DOWN is passed to checkCameraFocus; other actions, and a down that it
			// declines, are still consumed so the rest of the gesture keeps arriving here.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (helper.checkCameraFocus(event))
					return true;
				break;

			default:
				break;
			}
			return true;
		}
	};
	
	private void initCameraBtns() {
		if (mCamera != null) {

			zoomSb = (SeekBar) findViewById(R.id.camera_zoom_vsb);
			zoomSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					if (mCamera != null) {
						try {
							Camera.Parameters params = mCamera.getParameters();
							params.setZoom(progress);
							mCamera.setParameters(params);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});

			Camera.Parameters params = mCamera.getParameters();
			if (params.getSupportedFlashModes() == null) {
				findViewById(R.id.flash_mode_btn).setVisibility(View.GONE);
			}
			if (Camera.getNumberOfCameras() < 2) {
				findViewById(R.id.camera_switch_btn).setVisibility(View.GONE);
			}
			
			zoomSb.setMax(params.getMaxZoom());

			isCameraBtnsInit = true;
		}
		// Runs even without a camera, so the flash and timer icons still reflect the saved
		// settings.
		updateCameraBtns();
	}
	
	public void updateCameraBtns(){
		if (mCamera != null) {
			Camera.Parameters params = mCamera.getParameters();
			if (params.getSupportedFlashModes() == null) {
				findViewById(R.id.flash_mode_btn).setVisibility(View.GONE);
			}else{
				findViewById(R.id.flash_mode_btn).setVisibility(View.VISIBLE);
			}
		}
		// The icon follows the flash mode saved in CfManager; null shows the off icon, and a mode
		// not listed leaves the icon unchanged.
		ImageButton flashIb =(ImageButton) findViewById(R.id.flash_mode_btn);
		String flashMode = CfManager.getInstantce().getCameraFlashMode();
		if(flashMode ==null){
			flashIb.setImageResource(R.drawable.btn_flash_off);
		}else if(flashMode.equals(Camera.Parameters.FLASH_MODE_AUTO)){
			flashIb.setImageResource(R.drawable.btn_flash_auto);
		}else if(flashMode.equals(Camera.Parameters.FLASH_MODE_OFF)){
			flashIb.setImageResource(R.drawable.btn_flash_off);
		}else if(flashMode.equals(Camera.Parameters.FLASH_MODE_ON)){
			flashIb.setImageResource(R.drawable.btn_flash_on);
		}else if(flashMode.equals(Camera.Parameters.FLASH_MODE_TORCH)){
			flashIb.setImageResource(R.drawable.btn_flash_torch);
		}
		
		ImageButton timerIb = (ImageButton) findViewById(R.id.self_timer_btn);
		int timer = CfManager.getInstantce().getCameraSelfTimer();
		// Any positive delay counts as on.
		if(timer>0){
			timerIb.setImageResource(R.drawable.btn_timer_on);
		}else{
			timerIb.setImageResource(R.drawable.btn_timer_off);
		}
	}
	
	@Override
	public Camera getCamera() {
		return mCamera;
	}

	@Override
	public void setCamera(Camera camera) {
		mCamera = camera;
	}

	@Override
	public CameraGLSV getSurfaceView() {
		return mSurfaceView;
	}

	@Override
	public SeekBar getZoomSb() {
		return zoomSb;
	}

	public int getOrientation() {
		return orientation;
	}
	
	// shake
	private final SensorEventListener mSensorListener = new SensorEventListener() {

		public void onSensorChanged(SensorEvent se) {
			
			// Shake handling stays on unless the PREF_SHAKE_RANDOM preference is set to false.
			if(CfManager.getInstantce().getPrefValue("PREF_SHAKE_RANDOM", true)){
				float x = se.values[0];
				float y = se.values[1];
				float z = se.values[2];
				mAccelLast = mAccelCurrent;
				mAccelCurrent = (float) Math.sqrt(x * x + y * y + z * z);
				float delta = mAccelCurrent - mAccelLast;
				// Each reading adds the change in magnitude to 90% of the previous sum, so steady
				// readings fade the sum toward zero. Example: at rest the magnitude stays near
				// 9.81 and the sum near 0; a jolt to 16 gives a delta of 6.19, the sum becomes
				// 6.19, and since that is over 5 randomOperations runs. Every further reading
				// while the sum stays above 5 runs it again.
				mAccel = mAccel * 0.9f + delta;
				if (mAccel > 5) {
					helper.randomOperations();
				}
			}
			
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};
}
