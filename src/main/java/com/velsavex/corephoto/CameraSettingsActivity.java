package com.velsavex.corephoto;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Camera settings. The check boxes write the default preferences under the keys the cameras read.
 */
public class CameraSettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_settings);
        addPreferencesFromResource(R.xml.preferences);
    }
}
