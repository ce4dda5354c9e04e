/*
 * Binds a JSON array of vote entries to a two-column grid. getView inflates griditem_col6 once per
 * recycled cell and caches its child views in a GridHolder tag. It then sizes the image box, loads
 * the picture from "img", shows "title", and makes a tap on the cell open TouPiaoDetailActivity
 * with the entry's "id". The array is kept by reference, so changes to it appear only after the
 * owner calls notifyDataSetChanged.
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

/**
 * 两列网格型,竖屏3:2
 * 投票列表
 */
public class ColTwoGridType6Adapter extends BaseAdapter {


	private Context context;
	/**
	 * Each element is expected to be a JSON object carrying img, title and id; getView reads them
	 * with optString.
	 */
	private JSONArray list;
	private AsyncLoadingPicture asyncLoadingPicture;


	public ColTwoGridType6Adapter(Context context, JSONArray list) {
		this.context = context;
		this.list = list;
		asyncLoadingPicture = AsyncLoadingPicture.getInstance(context);
	}


	@Override
	public int getCount() {
		return list.length();
	}

	@Override
	public Object getItem(int position) {
		try {
			return list.getJSONObject(position);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// getJSONObject throws when the index is out of range or the entry is not an object, and
		// the caller then receives the boxed position instead of an item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridHolder holder = null;
		// A null convertView means there is no cell to recycle. Otherwise the holder stored with
		// setTag is reused and the findViewById lookups are skipped.
		if (convertView == null) {
			convertView = LayoutInflater.from(context)
                    .inflate(R.layout.griditem_col6, null);
			holder = new GridHolder();
			holder.mLLContainer = (LinearLayout) convertView.findViewById(R.id.ll_container);
			holder.mFixedRatioLayout = (FixedRatioLayout) convertView.findViewById(R.id.img_layout);
			holder.mIvImage = (RoundedImageView) convertView.findViewById(R.id.iv_img);
			holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			holder.mIvShiPin = (ImageView) convertView.findViewById(R.id.iv_shipin);
			convertView.setTag(holder);
		} else {
			holder = (GridHolder) convertView.getTag();
		}

		final JSONObject item = list.optJSONObject(position);

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mFixedRatioLayout.getLayoutParams();
		// Two columns share the screen width minus 30dp of spacing. For example, on a 1080px
		// screen where 30dp comes to 90px, the width is (1080 - 90) / 2 = 495px and the height is
		// 495 * 2 / 3 = 330px. Integer division drops any remainder.
		layoutParams.width = (ScreenUtils.getScreenWidth(context)
				- DimenUtils.dip2px(context, 30)) / 2;
		layoutParams.height = layoutParams.width * 2 / 3;
		holder.mFixedRatioLayout.setLayoutParams(layoutParams);

		asyncLoadingPicture.LoadPicture(item.optString("img"), holder.mIvImage);

		holder.mTvTitle.setText(item.optString("title"));

		// The listener is set again on every bind so the click captures this position's item, not
		// the one the recycled cell last showed.
		holder.mLLContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TouPiaoDetailActivity.start(context, item.optString("id"));
			}
		});

		return convertView;

	}


	/**
	 * Caches the cell's child views so a recycled cell skips the lookups.
	 */
	private class GridHolder {
		LinearLayout mLLContainer;
		FixedRatioLayout mFixedRatioLayout;
		RoundedImageView mIvImage;
		TextView mTvTitle;
		ImageView mIvShiPin;
	}
}
