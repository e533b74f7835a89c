/*
 * Shows saved photos of one file type from the app's root folder as a grid of thumbnails and opens
 * the photo viewer at the tapped position. The list is read in onCreate and read again in each
 * onResume. The adapter reads the shared files field, so the grid changes by replacing that field
 * and calling notifyDataSetChanged. An INTENT_FILE extra opens the viewer at that file straight
 * away. Subclasses change the file type through getFileType and add setup through initAdv.
 */
package com.velsavex.corephoto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.velsavex.corephoto.support.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.List;

/*
 * 相册页面
 */
public class GalleryActivity extends Activity{
	
	/**
	 * Public static flag that, when set, makes the next onResume redraw the grid once even if the
	 * file count is unchanged; onResume clears it.
	 */
	public static boolean shouldRefresh;
	
	protected BaseAdapter gridAdapter;
	protected GridView photoGv;
	protected List<File> files;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		AppUtils.init(this);
		if(getActionBar()!=null){
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		files = AppUtils.readFiles(AppUtils.getInstantce().getRootFolder(), getFileType());
		// RGB_565 stores two bytes per pixel instead of four, halving thumbnail memory at the cost
		// of alpha and some colour depth.
		DisplayImageOptions options = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();
		
		photoGv = (GridView) findViewById(R.id.photo_gv);
		gridAdapter = new BaseAdapter() {

			@SuppressLint("InflateParams")
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Rows are recycled: a passed-in view is reused and only rebound to the file at
				// this position.
				View v = convertView;
				if (v == null) {
					LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					v = vi.inflate(R.layout.item_photo, null);
				}
				File file = files.get(position);
				ImageView iv = (ImageView) v.findViewById(R.id.photo_iv);
				ImageLoader.getInstance().displayImage("file://" + file.getAbsolutePath(), iv, options);

				return v;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public int getCount() {
				// A null list gives an empty grid.
				return files == null ? 0 : files.size();
			}
		};
		photoGv.setAdapter(gridAdapter);

		photoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				goPhotoActivity(position);

			}
		});
		
		// Opened at a file, the viewer shows it once: not again when the activity is recreated.
		if (savedInstanceState == null && getIntent().getExtras() != null) {
			File file = (File) getIntent().getExtras().getSerializable("INTENT_FILE");
			if (file != null) {
				// indexOf matches by File.equals, which compares paths; a file not in the list
				// gives -1, and that value is passed on as is.
				int position = files.indexOf(file);
				goPhotoActivity(position);
			}
		}
		
		initAdv();
    }
	
	protected void initAdv(){}
	
	/** The camera button of activity_gallery opens the shape camera and closes the gallery. */
	public void onBtnClick(View view) {
		if (view.getId() == R.id.btn_gallery_camera) {
			startActivity(new Intent(this, CameraShapeActivity.class));
			finish();
		}
	}
	
	/**
	 * Only the position is sent to the viewer, not the file itself.
	 */
	protected void goPhotoActivity(int position){
		Intent intent = new Intent(this, PhotoActivity.class);
		intent.putExtra("INTENT_POSITION", position);
		startActivity(intent);
	}
		
	@Override
	public void onResume() {
		super.onResume();

		List<File> newFiles = AppUtils.readFiles(AppUtils.getInstantce().getRootFolder(), getFileType());
		// Only a change in the count replaces the list; a folder with the same number of files
		// keeps the old list and is redrawn only when shouldRefresh is set.
		if (newFiles != null && newFiles.size() != files.size()) {
			files = newFiles;
			gridAdapter.notifyDataSetChanged();
		} else if(shouldRefresh) {
			shouldRefresh = false;
			gridAdapter.notifyDataSetChanged();
		}

	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
		int itemId = menuItem.getItemId();
		if (itemId == android.R.id.home) {
			finish();
		} else if (itemId == R.id.instagram_btn) {
			goInstagram();
		}
		// Every item is reported as handled; home closes the gallery.
		return true;
	}
	
	private void goInstagram(){
		
	}
	
	/**
	 * Suffix passed to AppUtils.readFiles; subclasses override it to list other files.
	 */
	protected String getFileType(){
		return ".jpg";
	}

}
