/*
 * Layout container that, when inflated from XML, initializes MyUtils and then asks it to show the
 * app wall using appWallID.
 */
package com.yy;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.yy.utils.MyUtils;

public class MyFloatView extends LinearLayout
{
	public MyFloatView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		MyUtils.init(context, MyApp.appKeyID, MyApp.secretID);// 初始化，必须调用

		MyUtils.showAppWall(context, MyApp.appWallID);// 显示积分墙

	}
}
