/*
 * Wraps the default SharedPreferences in a process-wide singleton. init must run once with a
 * Context before getInstantce is used, since until then getInstantce returns null. Every setter
 * writes through one shared editor and commits at once. The typed getPrefValue overloads are
 * chosen by the type of the default passed in. Camera id, flash mode and self-timer have their own
 * fixed keys.
 */
package com.velsavex.corephoto.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.preference.PreferenceManager;

public class CfManager {
	private static CfManager instance;
	private Context ctx;
	private SharedPreferences sharedPref;
	private SharedPreferences.Editor editor;
	private static final String PREF_CAMERA_ID = "PREF_CAMERA_ID";
	private static final String PREF_CAMERA_FLASH_MODE = "PREF_CAMERA_FOCUS_MODE";
	private static final String PREF_CAMERA_SELF_TIMER = "PREF_CAMERA_SELF_TIMER";

	/**
	 * Double-checked creation: only the first call's context is kept, and later calls return the
	 * existing instance unchanged.
	 */
	public static CfManager init(Context context) {
		if (instance == null) {
			synchronized (CfManager.class) {
				if (instance == null) {
					instance = new CfManager(context);
				}
			}
		}
		return instance;
	}

	public static CfManager getInstantce() {
		return instance;
	}

	private CfManager(Context ctx) {
		this.ctx = ctx;
		this.sharedPref = PreferenceManager.getDefaultSharedPreferences(this.ctx);
		// One editor is created and reused for every write; each setter calls commit, which writes
		// synchronously before returning.
		this.editor = sharedPref.edit();
	}

	public int getCameraId() {
		// Defaults to the back-facing camera when no id has been saved.
		return sharedPref.getInt(PREF_CAMERA_ID, Camera.CameraInfo.CAMERA_FACING_BACK);
	}

	public void setCameraId(int cameraId) {
		this.editor.putInt(PREF_CAMERA_ID, cameraId);
		this.editor.commit();
	}

	/**
	 * The flash mode is kept under the "PREF_CAMERA_FOCUS_MODE" key. Changing that key loses the
	 * saved mode.
	 */
	public void setCameraFlashMode(String flashMode) {
		this.editor.putString(PREF_CAMERA_FLASH_MODE, flashMode);
		this.editor.commit();
	}

	public String getCameraFlashMode() {
		// Returns null when no flash mode has been saved.
		return sharedPref.getString(PREF_CAMERA_FLASH_MODE, null);
	}

	public void setCameraSelfTimer(int selfTimer) {
		this.editor.putInt(PREF_CAMERA_SELF_TIMER, selfTimer);
		this.editor.commit();
	}

	public int getCameraSelfTimer() {
		// A self-timer of 0 is returned when none has been saved.
		return sharedPref.getInt(PREF_CAMERA_SELF_TIMER, 0);
	}

	/**
	 * The overload is chosen by the default's static type, so an int literal reads an int.
	 * SharedPreferences throws ClassCastException if the key was stored as another type.
	 */
	public int getPrefValue(String prefKey, int defVal) {
		return sharedPref.getInt(prefKey, defVal);
	}

	public void setPrefValue(String prefKey, int prefVal) {
		this.editor.putInt(prefKey, prefVal);
		this.editor.commit();
	}
	/**
	 * A long default selects this overload, so callers must pass for example 0L, not 0, to read a
	 * long.
	 */
	public long getPrefValue(String prefKey, long defVal) {
		return sharedPref.getLong(prefKey, defVal);
	}

	public void setPrefValue(String prefKey, long prefVal) {
		this.editor.putLong(prefKey, prefVal);
		this.editor.commit();
	}

	public float getPrefValue(String prefKey, float defVal) {
		return sharedPref.getFloat(prefKey, defVal);
	}

	public void setPrefValue(String prefKey, float prefVal) {
		this.editor.putFloat(prefKey, prefVal);
		this.editor.commit();
	}

	
	/**
	 * Read the boolean settings through this overload; for example DEFAULT_CAPTURE_N in
	 * AppConstants is a boolean default.
	 */
	public boolean getPrefValue(String prefKey, boolean defVal) {
		return sharedPref.getBoolean(prefKey, defVal);
	}

	public void setPrefValue(String prefKey, boolean prefVal) {
		this.editor.putBoolean(prefKey, prefVal);
		this.editor.commit();
	}


}
