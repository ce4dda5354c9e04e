/*
 * Feeds a ListView whose first row is a full-width banner image loaded from the bigimg URL, with
 * news items from a JSONArray in the remaining rows. Each row position above zero maps to array
 * index position - 1, and tapping a news row opens NewsInfoActivity with the item's "id". Every
 * getView call inflates a fresh row rather than reusing convertView. Row colors follow the "skin"
 * preference read at bind time, and addData appends to the same array and triggers a redraw.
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
import com.lanriro.clearpro.util.ScreenUtils;
import com.lanriro.clearpro.util.SharepreUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BigImageListAdapter extends BaseAdapter {
	private Context context;
	private JSONArray list;
	private String bigimg;
	private AsyncLoadingPicture asyncLoadingPicture;
	
	public BigImageListAdapter(Context context, JSONArray list, String bigimg) {
		this.context = context;
		this.list = list;
		this.bigimg = bigimg;
		asyncLoadingPicture = AsyncLoadingPicture.getInstance(context);
	}
	
	@Override
	public int getCount() {
		// One extra row for the banner; a null array still yields one row, so only the banner
		// shows.
		return (list == null ? 0 : list.length()) + 1;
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
		if (position == 0) {
			view = LayoutInflater.from(context).inflate(R.layout.listitem_bigimg, null);
			ImageView img_bigimg_list = (ImageView) view.findViewById(R.id.img_bigimg_list);
	        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img_bigimg_list.getLayoutParams();           
	        params.width = ScreenUtils.getScreenWidth(context);
	        // The banner's aspect is 15:7, so a 1080 px wide screen gives a 504 px high image.
	        params.height = ScreenUtils.getScreenWidth(context) * 7 / 15;
	        img_bigimg_list.setLayoutParams(params);
	        asyncLoadingPicture.LoadPicture(bigimg, img_bigimg_list);
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.listitem_type_4, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.rl_listitem_type4 = (RelativeLayout) view.findViewById(R.id.rl_listitem_type4);
			viewHolder.img_type4_icon = (ImageView) view.findViewById(R.id.img_type4_icon);
			viewHolder.img_04 = (ImageView) view.findViewById(R.id.img_04);
			viewHolder.tv_type4_title = (TextView) view.findViewById(R.id.tv_type4_title);
			viewHolder.tv_type4_time = (TextView) view.findViewById(R.id.tv_type4_time);
			viewHolder.tv_type4_from = (TextView) view.findViewById(R.id.tv_type4_from);
			
			// Skins "0" and "1" look identical (white background, black title), and "2" is the
			// night look; any other value leaves the layout's default colors.
			switch (SharepreUtil.getStringValue(context, "skin", "0")) {
				case "0":
					viewHolder.rl_listitem_type4.setBackgroundResource(R.color.white);
					viewHolder.tv_type4_title.setTextColor(context.getResources().getColor(R.color.textBlack));
					break;
				case "1":
					viewHolder.rl_listitem_type4.setBackgroundResource(R.color.white);
					viewHolder.tv_type4_title.setTextColor(context.getResources().getColor(R.color.textBlack));
					break;
				case "2":
					viewHolder.rl_listitem_type4.setBackgroundResource(R.color.basic_color_night);
					viewHolder.tv_type4_title.setTextColor(context.getResources().getColor(R.color.Gray));
					break;
				default:
					break;
			}
	
			view.setTag(viewHolder);
			// Shifts past the banner, so row 3 reads array index 2.
			final JSONObject item = list.optJSONObject(position - 1);
			
			asyncLoadingPicture.LoadPicture(item.optString("url2"), viewHolder.img_type4_icon);
			// The play badge shows when either "audio" or "video" is non-empty; optString returns
			// "" for absent keys, so a missing key counts as empty.
			if (item.optString("audio").equals("") && item.optString("video").equals("")) {
				viewHolder.img_04.setVisibility(View.GONE);
			} else {
				viewHolder.img_04.setVisibility(View.VISIBLE);
			}
			
			viewHolder.tv_type4_title.setText(item.optString("title"));
			// Without a source the time stands alone and the source view becomes INVISIBLE,
			// keeping its space; with a source the time gets a "  |  " separator after it.
			if (item.optString("source").equals("")) {
				viewHolder.tv_type4_time.setText(item.optString("created_at"));
				viewHolder.tv_type4_from.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.tv_type4_time.setText(item.optString("created_at") + "  |  ");
				viewHolder.tv_type4_from.setText(item.optString("source"));
			}
			
			// item is final, so the listener captures this row's own object.
			viewHolder.rl_listitem_type4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NewsInfoActivity.start(context, item.optString("id"));
				}
			});
		}
		return view;
	}
	
	class ViewHolder {
		RelativeLayout rl_listitem_type4;
		ImageView img_type4_icon, img_04;
		TextView tv_type4_title, tv_type4_time, tv_type4_from;
	}
	
	private void addAll(JSONArray jArray) throws JSONException {
		for (int i = 0; i < jArray.length(); i++) {
			list.put(jArray.getJSONObject(i));
		}
	}

	public void addData(JSONArray jArray) throws JSONException {
		// Creates the array on first use so data can be added to an adapter built with a null
		// list.
		if (list == null) {
			list = new JSONArray();
		}
		addAll(jArray);
		this.notifyDataSetChanged();
	}
	
}
