/*
 * Runs once when the app process starts, passing the app key, secret and channel constants to
 * MyUtils.load; the view classes reuse these same constants.
 */
package com.yy;

import android.app.Application;

import com.yy.utils.MyUtils;

public class MyApp extends Application
{
	/** 渠道ID */
	public static final String channelID = "YOUR_CHANNEL_ID";
	/** APP Key */
	public static final String appKeyID = "YOUR_APP_KEY";
	/**
	 * Passed as the secret to both MyUtils.load and MyUtils.init.
	 */
	public static final String secretID = "YOUR_SECRET";
	/** 积分墙ID */
	public static final String appWallID = "YOUR_APP_WALL_ID";
	//banner
	public static final String bannerID = "YOUR_BANNER_ID";

	@Override
	public void onCreate()
	{
		super.onCreate();

		MyUtils.load(getApplicationContext(), appKeyID, secretID, channelID);// 初始化

	}
}
