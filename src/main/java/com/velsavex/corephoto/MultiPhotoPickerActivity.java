/*
 * Lists every image path from the device's media store, newest first, in a grid where each tap
 * toggles a photo in or out of a selection capped at maxNum. The paths and selectedPaths lists are
 * shared by the adapter, which draws each cell with its selected mark, and by the item-click
 * listener, which edits the selection and asks the adapter to redraw. onBtnClick turns the
 * selection into the activity's result and closes the picker.
 */
package com.velsavex.corephoto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks several photos from the device's images, newest first, up to
 * "INTENT_MULTIPLE_PICK_MAX_NUM". OK returns their paths in "INTENT_PATHS"; the free-collage OK,
 * shown only for "ACTION_MULTIPLE_PICK", also sets "INTENT_FOR_FREEE_COLLAGE", and so does any OK
 * when the caller sent that flag.
 */
public class MultiPhotoPickerActivity extends Activity {
    /**
     * Filled once in onCreate, in the query's order, and never changed after that; a grid position
     * is an index into this list.
     */
    private List<String> paths = new ArrayList<>();
    /**
     * Kept in tap order, and its size never goes above maxNum. Entries are matched by string
     * equality in contains and remove.
     */
    private List<String> selectedPaths = new ArrayList<>();
    private int maxNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_photo_picker);
        AppUtils.init(this);
        // When the caller sends no cap, the app-wide default cap is used.
        maxNum = getIntent().getIntExtra("INTENT_MULTIPLE_PICK_MAX_NUM", AppConstants.DEFAULT_MAX_NUM_SELECTED_PHOTOS);

        // Only the DATA column is asked for, so column 0 holds the file path. A null cursor leaves
        // paths empty, and the no-media image is then shown.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        findViewById(R.id.img_no_media).setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);

        // RGB_565 takes 2 bytes per pixel instead of the 4 that ARGB_8888 takes, which keeps a
        // grid full of thumbnails small in memory.
        final DisplayImageOptions options = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();
        final BaseAdapter adapter = new BaseAdapter() {
            @SuppressLint("InflateParams")
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView;
                if (v == null) {
                    v = getLayoutInflater().inflate(R.layout.item_gallery, null);
                }
                String path = paths.get(position);
                ImageLoader.getInstance().displayImage("file://" + path, (ImageView) v.findViewById(R.id.img_queue), options);
                // Set on every bind, because a recycled view may still carry the mark of the path
                // it showed before.
                v.findViewById(R.id.img_queue_multi_selected).setSelected(selectedPaths.contains(path));
                return v;
            }

            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }
        };
        GridView gridView = (GridView) findViewById(R.id.grid_gallery);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                // A selected photo can always be removed. A new one is added only while there is
                // room: with maxNum 3 and three selected, tapping a fourth shows the toast and
                // changes nothing.
                if (selectedPaths.contains(path)) {
                    selectedPaths.remove(path);
                } else if (selectedPaths.size() < maxNum) {
                    selectedPaths.add(path);
                } else {
                    AppUtils.showToast(MultiPhotoPickerActivity.this, getString(R.string.str_exceed_max_selected_photos));
                }
                // Redraws every visible cell so that the selected marks match selectedPaths.
                adapter.notifyDataSetChanged();
            }
        });
        // Only the exact action "ACTION_MULTIPLE_PICK" keeps the free-collage button; the collage
        // editor's "ACTION_MULTIPLE_PICK_WITH_OK_BTN" hides it.
        if (!"ACTION_MULTIPLE_PICK".equals(getIntent().getAction())) {
            findViewById(R.id.btn_free_collage_ok).setVisibility(View.GONE);
        }
    }

    public void onBtnClick(View v) {
        Intent data = new Intent();
        // The paths come in tap order. If nothing is selected, an empty array is returned.
        data.putExtra("INTENT_PATHS", selectedPaths.toArray(new String[selectedPaths.size()]));
        // True when the pressed view is the free-collage button, or when the caller already sent
        // the flag as true.
        data.putExtra("INTENT_FOR_FREEE_COLLAGE", v.getId() == R.id.btn_free_collage_ok
                || getIntent().getBooleanExtra("INTENT_FOR_FREEE_COLLAGE", false));
        setResult(RESULT_OK, data);
        finish();
    }
}
