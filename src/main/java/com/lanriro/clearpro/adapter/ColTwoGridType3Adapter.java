/*
 * Fills a two-column grid with news items from a JSONArray, leaving out element 0: adapter
 * position p reads array index p + 1 for items, ids and views. Each cell shows the item's "url1"
 * image, its title, and a play badge when the item has audio or video. A tap opens
 * NewsInfoActivity with the item's "id". Views are recycled through convertView with a GridHolder
 * tag.
 */
package com.lanriro.clearpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.model.listandinfo.NewsInfoActivity;
import com.lanriro.clearpro.util.AsyncLoadingPicture;
import com.lanriro.clearpro.util.DimenUtils;
import com.lanriro.clearpro.util.ScreenUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColTwoGridType3Adapter extends BaseAdapter {

	private Context context;
	private JSONArray list;
	private AsyncLoadingPicture asyncLoadingPicture;
	
	public ColTwoGridType3Adapter(Context context, JSONArray list) {
		this.context = context;
		this.list = list;
		asyncLoadingPicture = AsyncLoadingPicture.getInstance(context);
	}
	
	@Override
	public int getCount() {
		// Drops element 0 from the count, so the array must be non-null with at least one element;
		// a single-element array gives an empty grid.
		return list.length() - 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the shifted JSON object; if the lookup fails, the stack trace is printed and the
		// position is returned as an Integer instead.
		try {
			return list.getJSONObject(position + 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Matches the shifted index, so ids are array indices, not adapter positions.
		return position + 1;
	}

	@Override
	public View getView(int position2, View convertView, ViewGroup parent) {
		// the first item is shown elsewhere, so the grid starts at index 1
		final int position = position2 + 1;
		View view;
		final GridHolder gridHolder;
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.griditem_col2, null);
			gridHolder = new GridHolder();
			gridHolder.rl_item_type_three = (RelativeLayout) view.findViewById(R.id.rl_item_type_three);
			gridHolder.img_griditem_col2 = (ImageView) view.findViewById(R.id.img_griditem_col2);
			gridHolder.img_griditem_shipin = (ImageView) view.findViewById(R.id.img_griditem_shipin);
			gridHolder.tv_griditem_col2 = (TextView) view.findViewById(R.id.tv_griditem_col2);

			view.setTag(gridHolder);
		} else {
			view = convertView;
			gridHolder = (GridHolder) view.getTag();
		}
		final JSONObject item = list.optJSONObject(position);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gridHolder.img_griditem_col2.getLayoutParams();           
		// Two cells share the screen width minus 30 dp at a 3:2 ratio. If 30 dp is 90 px on a 1080
		// px screen, each image is 495 by 330 px.
		params.width = (ScreenUtils.getScreenWidth(context) - DimenUtils.dip2px(context, 30)) / 2;
		params.height = params.width * 2 / 3;
		gridHolder.img_griditem_col2.setLayoutParams(params);
		asyncLoadingPicture.LoadPicture(item.optString("url1"), gridHolder.img_griditem_col2);
		// Visibility is set in both branches so a recycled cell never keeps the previous item's
		// badge state.
		if (item.optString("audio").equals("") && item.optString("video").equals("")) {
			gridHolder.img_griditem_shipin.setVisibility(View.GONE);
		} else {
			gridHolder.img_griditem_shipin.setVisibility(View.VISIBLE);
		}
		gridHolder.tv_griditem_col2.setText(item.optString("title"));
		
		// A new listener is set on each bind so a recycled cell opens the item it now shows.
		gridHolder.rl_item_type_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NewsInfoActivity.start(context, item.optString("id"));
			}
		});

		return view;
	}

	private class GridHolder {
		RelativeLayout rl_item_type_three;
		ImageView img_griditem_col2,img_griditem_shipin;
		TextView tv_griditem_col2;
	}
}
