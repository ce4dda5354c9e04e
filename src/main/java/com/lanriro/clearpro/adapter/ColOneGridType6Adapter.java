/*
 * Fills a grid with a single wide image cell built from the first object of a JSONArray. The cell
 * loads the object's "img" URL asynchronously and opens TouPiaoDetailActivity with that object's
 * "id" on tap. getCount is fixed at one, so later elements of the array, including ones appended
 * through addData, are never drawn. Row views are reused through convertView, with their child
 * views cached in a ViewHolder tag.
 */
package com.lanriro.clearpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.model.listandinfo.TouPiaoDetailActivity;
import com.lanriro.clearpro.util.AsyncLoadingPicture;
import com.lanriro.clearpro.util.DimenUtils;
import com.lanriro.clearpro.util.ScreenUtils;
import com.lanriro.clearpro.widgets.FixedRatioLayout;
import com.lanriro.clearpro.widgets.RoundedImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColOneGridType6Adapter extends BaseAdapter {
	private Context context;
	private JSONArray list;
	private AsyncLoadingPicture asyncLoadingPicture;
	
	public ColOneGridType6Adapter(Context context, JSONArray list) {
		this.context = context;
		this.list = list;
		asyncLoadingPicture = AsyncLoadingPicture.getInstance(context);
	}
	

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		final ViewHolder viewHolder;
		// A view is inflated and its children looked up only when there is no recycled view;
		// otherwise the holder stored in the tag is reused.
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.griditem_col6, null);
			viewHolder = new ViewHolder();

			viewHolder.mLLContainer = (LinearLayout) view.findViewById(R.id.ll_container);
			viewHolder.mFixedRatioLayout = (FixedRatioLayout) view.findViewById(R.id.img_layout);
			viewHolder.mIvImage = (RoundedImageView) view.findViewById(R.id.iv_img);
			viewHolder.mTvTitle = (TextView) view.findViewById(R.id.tv_title);
			viewHolder.mIvShiPin = (ImageView) view.findViewById(R.id.iv_shipin);

			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}
		// Position is always 0 here, so this reads the array's first object.
		final JSONObject item = list.optJSONObject(position);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.mFixedRatioLayout.getLayoutParams();
		// Width is the screen width minus 20 dp, and height is a third of that. If 20 dp converts
		// to 60 px on a 1080 px screen, the cell is 1020 by 340 px.
		params.width = (ScreenUtils.getScreenWidth(context) - DimenUtils.dip2px(context, 20));
		params.height = params.width * 1 / 3;
		viewHolder.mFixedRatioLayout.setLayoutParams(params);
		asyncLoadingPicture.LoadPicture(item.optString("img"), viewHolder.mIvImage);
		// The title view is hidden on every bind, so the cell shows the image alone.
		viewHolder.mTvTitle.setVisibility(View.GONE);

		viewHolder.mLLContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TouPiaoDetailActivity.start(context, item.optString("id"));
			}
		});
		
		return view;
	}

	class ViewHolder {
		LinearLayout mLLContainer;
		FixedRatioLayout mFixedRatioLayout;
		RoundedImageView mIvImage;
		TextView mTvTitle;
		ImageView mIvShiPin;
	}
	
	private void addAll(JSONArray jArray) throws JSONException {
		for (int i = 0; i < jArray.length(); i++) {
			list.put(jArray.getJSONObject(i));
		}
	}

	public void addData(JSONArray jArray) throws JSONException {
		// Creates the array on first use so data can be appended to an adapter built with a null
		// list.
		if (list == null) {
			list = new JSONArray();
		}
		addAll(jArray);
		this.notifyDataSetChanged();
	}
}
