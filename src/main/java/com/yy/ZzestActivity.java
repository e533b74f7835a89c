/*
 * Activity that shows the zzest layout and, after the superclass teardown in onDestroy, calls
 * MyUtils.load with MyApp's credentials.
 */
package com.yy;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.yy.utils.MyUtils;

public class ZzestActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zzest);
	}
	
	@Override

	protected void onDestroy()

	{

		super.onDestroy();

		MyUtils.load(this, MyApp.appKeyID, MyApp.secretID, MyApp.channelID);

	}
	/**
	 * Passes every key to the default Activity handling unchanged.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}
}
