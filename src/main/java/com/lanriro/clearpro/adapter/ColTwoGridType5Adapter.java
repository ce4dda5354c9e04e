/*
 * Fills a two-column grid of image cells from a JSONArray in one of two modes chosen by the from
 * field. With from 0 (the two-argument constructor), each cell has a gradient overlay, the item's
 * title and a 3:2 image, and a tap opens NewsInfoActivity with the item's "id". With any other
 * value the overlay is transparent, no title is set, the image is flatter, and a tap opens
 * GyydListActivity with the item's "title" and "id" as extras. Adapter positions map directly to
 * array indices, and views are recycled through a GridHolder tag.
 */
package com.lanriro.clearpro.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.model.listandinfo.GyydListActivity;
import com.lanriro.clearpro.model.listandinfo.NewsInfoActivity;
import com.lanriro.clearpro.util.AsyncLoadingPicture;
import com.lanriro.clearpro.util.DimenUtils;
import com.lanriro.clearpro.util.ScreenUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColTwoGridType5Adapter extends BaseAdapter {

	private Context context;
	private JSONArray list;
	private AsyncLoadingPicture asyncLoadingPicture;
	/**
	 * Mode switch that stays 0 unless the three-argument constructor sets it; nothing changes it
	 * afterwards.
	 */
	private int from = 0;
	
	public ColTwoGridType5Adapter(Context context, JSONArray list) {
		this.context = context;
		this.list = list;
		asyncLoadingPicture = AsyncLoadingPicture.getInstance(context);
	}
	
	public ColTwoGridType5Adapter(Context context, JSONArray list, int from) {
		this.context = context;
		this.list = list;
		this.from = from;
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
		// On a failed lookup the stack trace is printed and the position is returned as an
		// Integer.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		final GridHolder gridHolder;
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.griditem_col2, null);
			gridHolder = new GridHolder();
			gridHolder.rl_item_type_three = (RelativeLayout) view.findViewById(R.id.rl_item_type_three);
			gridHolder.img_griditem_col2 = (ImageView) view.findViewById(R.id.img_griditem_col2);
			gridHolder.img_griditem_shipin = (ImageView) view.findViewById(R.id.img_griditem_shipin);
			gridHolder.rl_16 = (RelativeLayout) view.findViewById(R.id.rl_16);
			gridHolder.tv_griditem_col2 = (TextView) view.findViewById(R.id.tv_griditem_col2);

			view.setTag(gridHolder);
		} else {
			view = convertView;
			gridHolder = (GridHolder) view.getTag();
		}
		final JSONObject item = list.optJSONObject(position);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gridHolder.img_griditem_col2.getLayoutParams();           
		// Each cell gets half the screen width after 30 dp of margins. If that leaves 495 px, mode
		// 0 gives 495*2/3 = 330 px high and the other mode gives 495*10/23 = 215 px after integer
		// division.
		params.width = (ScreenUtils.getScreenWidth(context) - DimenUtils.dip2px(context, 30)) / 2;
		if (from == 0) {
			params.height = params.width * 2 / 3;
		} else {
			params.height = params.width * 10 / 23;
		}
		gridHolder.img_griditem_col2.setLayoutParams(params);
		asyncLoadingPicture.LoadPicture(item.optString("url1"), gridHolder.img_griditem_col2);
		// Badge visibility is set in both branches so recycled cells never keep a stale state.
		if (item.optString("audio").equals("") && item.optString("video").equals("")) {
			gridHolder.img_griditem_shipin.setVisibility(View.GONE);
		} else {
			gridHolder.img_griditem_shipin.setVisibility(View.VISIBLE);
		}
		// Mode 0 draws the gradient and sets the title; the other mode leaves the title view's
		// text untouched.
		if (from == 0) {
			gridHolder.rl_16.setBackgroundResource(R.drawable.change_t2b);
			gridHolder.tv_griditem_col2.setText(item.optString("title"));
		} else {
			gridHolder.rl_16.setBackgroundResource(R.color.transparent);
		}
		
		gridHolder.rl_item_type_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// from is read at tap time, but since it never changes after construction, the
				// target always matches the mode used to draw the cell.
				if (from == 0) {
					NewsInfoActivity.start(context, item.optString("id"));
				} else {
					getItemId(position);
					context.startActivity(new Intent(context, GyydListActivity.class).putExtra("title", item.optString("title")).putExtra("id", item.optString("id")));
				}
			}
		});

		return view;
	}

	private class GridHolder {
		RelativeLayout rl_item_type_three, rl_16;
		ImageView img_griditem_col2,img_griditem_shipin;
		TextView tv_griditem_col2;
	}
}
