/*
 * Shows every .jpg in the app root folder in a swipeable pager, starting at the INTENT_POSITION
 * passed in, and lets the user delete, share or edit the photo on the current page. Each action
 * first copies that page's file into the file field, which the action methods then read. Editing
 * starts an editor for request 1, passing the same file as both input and output. On success the
 * gallery is flagged to refresh and the adapter reloads each live fragment's image without
 * re-reading the file list.
 */
package com.velsavex.corephoto;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.velsavex.corephoto.support.AppUtils;
import com.velsavex.corephoto.view.AppAlertDialog;
import com.velsavex.corephoto.view.PhotoFragment;

import java.io.File;
import java.util.List;

public class PhotoActivity extends FragmentActivity {
	private PhotoAdapter adapter;
	private ViewPager vPager;
	protected List<File> files;
	protected File file;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		AppUtils.init(this);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		Intent intent = getIntent();
		// Index into files of the photo to show first.
		int pos = intent.getExtras().getInt("INTENT_POSITION");

		// The list is read once here, so the page count stays fixed for the life of the activity.
		files = AppUtils.readFiles(AppUtils.getInstantce().getRootFolder(), ".jpg");

		vPager = (ViewPager) findViewById(R.id.photos_pager);
		adapter = new PhotoAdapter(getSupportFragmentManager());
		vPager.setAdapter(adapter);
		vPager.setCurrentItem(pos);

		initAdv();
	}

	protected void initAdv() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				GalleryActivity.shouldRefresh = true;
				// notifyDataSetChanged makes the pager call getItemPosition for each live
				// fragment, which reloads its image.
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (android.R.id.home == id) {
			finish();
		} else if (id == R.id.instagram_btn) {
			int pos = vPager.getCurrentItem();
			// Guards against a pager index past the end of the list.
			if (pos < files.size()) {
				file = files.get(pos);
				shareToInstagram();
			}
		}
		return true;
	}

	public void onBtnClick(View view) {
		// With no photos there is no current page, so buttons do nothing.
		if (files == null || files.size() == 0)
			return;

		int pos = vPager.getCurrentItem();
		file = files.get(pos);

		if (file == null)
			return;

		int id = view.getId();
		if (id == R.id.btn_delete) {
			deletePhoto();
		} else if (id == R.id.btn_share) {
			sharePhoto();
		} else if (id == R.id.btn_shape_edit) {
			shapeEditPhoto();
		} else if (id == R.id.btn_edit) {
			editPhoto();
		}
	}

	protected void shapeEditPhoto() {
		startEditor(PhotoShapeBaseActivity.class);
	}

	protected void editPhoto() {
		startEditor(PhotoEditorBaseActivity.class);
	}

	private void startEditor(Class<?> editor) {
		Intent intent = new Intent(this, editor);
		intent.putExtra("INTENT_FILE", file);
		intent.putExtra("INTENT_DONE_TO_FINISH", true);
		intent.putExtra("INTENT_FILES", new File[]{file});
		// Request 1 matches the case in onActivityResult that refreshes the pages.
		startActivityForResult(intent, 1);
	}

	private void shareToInstagram() {
		Uri uri = Uri.fromFile(file);
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("image/*");
		i.putExtra(Intent.EXTRA_STREAM, uri);
		i.putExtra(Intent.EXTRA_TEXT, getString(R.string.instagram_tag));
		// Limits the share to that one app; the menu item exists only when it is installed.
		i.setPackage("com.instagram.android");
		startActivity(i);
	}

	private void sharePhoto() {
		Uri imageUri = Uri.fromFile(file);
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("image/jpeg");
		shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.instagram_tag));
		startActivity(Intent.createChooser(shareIntent, "Share Photo"));
	}

	@SuppressLint("HandlerLeak")
	private void deletePhoto() {
		Handler handler = new Handler() {
			public void handleMessage(Message response) {
				// The dialog returns the pressed button in arg1; only the positive button deletes.
				int action = response.arg1;
				switch (action) {
				case Dialog.BUTTON_POSITIVE:
					String filePath = file.getAbsolutePath(); 
					boolean deleted = file.delete();
					// On success the media store is told the file is gone and the screen closes.
					// If the delete fails the screen stays open with no message.
					if (deleted) {
						AppUtils.scanDeleteFile(PhotoActivity.this, filePath);
						finish();
					}
					break;
				}

			}
		};
		Dialog alertDialog = new AppAlertDialog(this, R.string.title_warning,
				R.string.str_message_delete, android.R.string.cancel, android.R.string.ok, Message.obtain(handler));
		alertDialog.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater menuInf = getMenuInflater();
		menuInf.inflate(R.menu.activity_photo, menu);

		// Hides the share item when the app is missing, so the share can't target an absent
		// package.
		if (!AppUtils.getInstantce().isPackageExisted("com.instagram.android")) {
			menu.removeItem(R.id.instagram_btn);
		}

		return true;
	}

	class PhotoAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

		public PhotoAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
		}

		@Override
		public int getItemPosition(Object object) {
			// Each fragment reloads its image; the default result from super keeps the fragment in
			// place instead of recreating it.
			PhotoFragment fragment = (PhotoFragment) object;
			fragment.updateImage();
			return super.getItemPosition(object);
		}

		public Fragment getItem(int position) {
			// One fragment per file, built on demand by position.
			return PhotoFragment.newInstance(files.get(position));
		}

		public int getCount() {
			return files.size();
		}
	}
}
