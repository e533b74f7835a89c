/*
 * Lists collage templates as a grid of thumbnails, grids or curves depending on the tab type in
 * its arguments. A click opens the collage activity for that template, passing a timestamped
 * output file, the template index and one empty file slot per part.
 */
package com.velsavex.corephoto.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.velsavex.corephoto.R;
import com.velsavex.corephoto.TemplateActivity;
import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.AppUtils;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.support.TemplateGenerator;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.operation.collage.ILayout;

import java.io.File;
import java.util.List;

public class TemplateFragment extends Fragment implements
		AdapterView.OnItemClickListener {

	private int curType;
	private List<IOperation> ops;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frag_template, container, false);
		// A missing preference reads as 0.
		int maxNumOfTexture = CfManager.getInstantce().getPrefValue(
				"PREF_MAX_NUM_OF_TEXTURE", 0);

		int maxPartCount = 10; 

		// A low texture limit offers curves of up to 4 parts instead of 10. Grids ignore maxPartCount.
		if (maxNumOfTexture <= AppConstants.TOTAL_TEXTURE_8) { 
			maxPartCount = 4;
		}

		// A type that is neither grid nor curve leaves ops null, and the adapter then reports zero
		// items.
		this.curType = getArguments().getInt("INTENT_TEMPLATE_TYPE");
		
		if (curType == AppConstants.TAB_GRID) {
			this.ops = TemplateGenerator.loadAllGrids();
		} else if (curType == AppConstants.TAB_CURVE) {
			this.ops = TemplateGenerator.loadAllCurves(maxPartCount);
		}
		
		GridView opsGv = (GridView) v.findViewById(R.id.ops_gv);
		BaseAdapter gridAdapter = new BaseAdapter() {

			@Override
			public Object getItem(int position) {
				// Items are read straight from ops, so this is never needed.
				return null;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@SuppressLint("InflateParams")
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = convertView;
				// Reuses a recycled cell when one is given; otherwise it inflates without a
				// parent, which the lint suppression covers.
				if (v == null) {
					LayoutInflater vi = (LayoutInflater) getActivity()
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					v = vi.inflate(R.layout.part_operation, null);
				}
				IOperation op = ops.get(position);
				ImageView iv = (ImageView) v.findViewById(R.id.operation_iv);
				iv.setImageBitmap(op.getThumb());
				return v;
			}

			@Override
			public int getCount() {
				return ops == null ? 0 : ops.size();
			}
		};

		opsGv.setAdapter(gridAdapter);
		opsGv.setOnItemClickListener(this);
		return v;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Assumes every loaded operation is an ILayout; anything else throws ClassCastException.
		ILayout curCollage = (ILayout) this.ops.get(position);
		Intent intent = new Intent(getActivity(),
				((TemplateActivity) getActivity()).getCollageActivity(curCollage));
		// Named by timestamp, for example <timestamp>.jpg in the app's root folder.
		File outputFile = new File(AppUtils.getInstantce().getRootFolder(),
				AppUtils.getTimeStamp() + ".jpg");
		intent.putExtra("INTENT_FILE", outputFile);
		intent.putExtra("INTENT_TEMPLATE_INDEX", curCollage.getIndex());
		// All slots start null, one per part: a 3-part layout gives [null, null, null].
		File[] files = new File[curCollage.getPartCount()];
		intent.putExtra("INTENT_FILES", files);
		startActivity(intent);
	}
}
