/*
 * Displays one image file in a zoomable view. newInstance stores the File in the arguments,
 * onCreate reads it back and builds the loader options, and onCreateView inflates the layout and
 * loads the image through updateImage.
 */
package com.velsavex.corephoto.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velsavex.corephoto.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.File;

public class PhotoFragment extends ListFragment {
	
	private File file;
	private ImageViewTouch photoIv;
	private DisplayImageOptions options;
	/**
	 * Keeping the file in the arguments lets the framework restore it when it recreates the
	 * fragment.
	 */
	public static Fragment newInstance(File file){
		PhotoFragment f= new PhotoFragment();
		Bundle b= new Bundle();
		b.putSerializable("INTENT_FILE", file);
		f.setArguments(b);
		return f;
	}
	
	/**
	 * Needs photoIv, so call it only after onCreateView; a null file does nothing.
	 */
	public void updateImage(){
		if (file!=null){
			this.photoIv.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
			ImageLoader.getInstance().displayImage("file://"+file.getAbsolutePath(), photoIv, this.options);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// EXACTLY scaling with ARGB_8888 (4 bytes per pixel) favours quality over memory.
		this.options = new DisplayImageOptions.Builder()
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.ARGB_8888)
		.build();	
		// Fails if the fragment was not built through newInstance, since the arguments would be
		// null.
		this.file= (File) getArguments().getSerializable("INTENT_FILE");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v= inflater.inflate(R.layout.fragment_photo, container, false);
		this.photoIv= (ImageViewTouch)v.findViewById(R.id.photo_iv);
		this.updateImage();
		return v;
	}

}
