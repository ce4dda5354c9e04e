/*
 * Shows hot search terms in a grid, taking each cell's text straight from the string at that
 * position of the JSONArray and coloring it by the stored "skin" preference.
 */
package com.lanriro.clearpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.util.SharepreUtil;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchHotGridAdapter extends BaseAdapter {

	private Context context;
	private JSONArray list;

	public SearchHotGridAdapter(Context context, JSONArray list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.length();
	}

	/**
	 * When JSONArray.get rejects the index, the stack trace is printed and the position itself is
	 * returned as an Integer instead.
	 */
	@Override
	public Object getItem(int position) {
		try {
			return list.get(position);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every cell is inflated anew, so the skin is read again on each call; skins "0", "1" and
		// "2" each pick a different text color, and other values keep the layout's.
		View view = LayoutInflater.from(context).inflate(R.layout.griditem_search_hot, null);
		TextView tv_searchhot_item = (TextView) view.findViewById(R.id.tv_searchhot_item);
		switch (SharepreUtil.getStringValue(context, "skin", "0")) {
			case "0":
				tv_searchhot_item.setTextColor(context.getResources().getColor(R.color.basic_color_zgf));
				break;


			case "1":
				tv_searchhot_item.setTextColor(context.getResources().getColor(R.color.basic_color));
				break;

			case "2":
				tv_searchhot_item.setTextColor(context.getResources().getColor(R.color.Gray));

				break;
			default:
				break;
		}
		tv_searchhot_item.setText(list.optString(position));
		return view;
	}
}
