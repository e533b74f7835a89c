/*
 * Layout container that, when inflated from XML, initializes MyUtils and then has it place a
 * banner ad inside itself.
 */
package com.yy;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.yy.utils.MyUtils;

public class MyBarView extends LinearLayout
{

	public MyBarView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		MyUtils.init(context, MyApp.appKeyID, MyApp.secretID);// 初始化，必须调用
		// The container passes itself, so the banner ends up as this layout's content.
		MyUtils.showBannerAd(context, MyApp.bannerID, this);// 调用此方法，把广告加入到该容器
	}

}
