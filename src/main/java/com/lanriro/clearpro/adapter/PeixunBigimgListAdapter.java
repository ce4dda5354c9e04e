/*
 * Fills a ListView from a JSONArray of training entries: position 0 is drawn as a full-width
 * banner image and every later position as a thumbnail row with title, date and source. Each call
 * inflates a new row instead of reusing convertView, and images are handed to the shared
 * AsyncLoadingPicture instance. Tapping the banner opens NewsInfoActivity with the entry's "h5"
 * URL, and tapping a row opens PeixunListActivityNew with its id and title. addData appends
 * further entries to the same array and refreshes the list.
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
import com.lanriro.clearpro.model.listandinfo.NewsInfoActivity;
import com.lanriro.clearpro.model.peixun.PeixunListActivityNew;
import com.lanriro.clearpro.util.AsyncLoadingPicture;
import com.lanriro.clearpro.util.ScreenUtils;
import com.lanriro.clearpro.util.SharepreUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeixunBigimgListAdapter extends BaseAdapter{
	
	private Context context;
	private JSONArray list;
	private AsyncLoadingPicture asyncLoadingPicture;

	public PeixunBigimgListAdapter(Context context, JSONArray list) {
		this.context = context;
		this.list = list;
		asyncLoadingPicture = AsyncLoadingPicture.getInstance(context);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.length();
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
		// The first entry gets the banner layout and the rest the thumbnail layout; since
		// convertView is never reused, both branches inflate on every call.
		if (position == 0){
			view = LayoutInflater.from(context).inflate(R.layout.listitem_bigimg, null);

			ImageView img = (ImageView) view.findViewById(R.id.img_bigimg_list);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img
					.getLayoutParams();
			params.width = ScreenUtils.getScreenWidth(context);
			// The banner keeps a 15:7 ratio to screen width; for example, a 1080-pixel-wide screen
			// gives 1080 * 7 / 15 = 504 pixels, and integer division drops any remainder.
			params.height = ScreenUtils.getScreenWidth(context) * 7 / 15;

			img.setLayoutParams(params);

			// Declared final so the click listener can read the entry's title and "h5" fields when
			// the banner is tapped.
			final JSONObject item = list.optJSONObject(position);

			asyncLoadingPicture.LoadPicture(item.optString("url2"), img);
			
			img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context, NewsInfoActivity.class).
							putExtra("style", "4").
							putExtra("title", item.optString("title")).
							putExtra("url", item.optString("h5")));
				}
			});
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.listitem_type_4, null);
			final RelativeLayout rl_listitem_type4 = (RelativeLayout) view.findViewById(R.id.rl_listitem_type4);
			final ImageView img_type4_icon = (ImageView) view.findViewById(R.id.img_type4_icon);
			ImageView img_04 = (ImageView) view.findViewById(R.id.img_04);
			final TextView tv_type4_title = (TextView) view.findViewById(R.id.tv_type4_title);
			final TextView tv_type4_time = (TextView) view.findViewById(R.id.tv_type4_time);
			final TextView tv_type4_from = (TextView) view.findViewById(R.id.tv_type4_from);


			// Skins "0" and "1" both use a white background with black title text, "2" uses the
			// night background with gray text, and any other value keeps the layout's own colors.
			switch (SharepreUtil.getStringValue(context, "skin", "0")) {
				case "0":
					rl_listitem_type4.setBackgroundResource(R.color.white);
					tv_type4_title.setTextColor(context.getResources().getColor(R.color.textBlack));
					break;


				case "1":
					rl_listitem_type4.setBackgroundResource(R.color.white);
					tv_type4_title.setTextColor(context.getResources().getColor(R.color.textBlack));
					break;

				case "2":
					rl_listitem_type4.setBackgroundResource(R.color.basic_color_night);
					tv_type4_title.setTextColor(context.getResources().getColor(R.color.Gray));

					break;
				default:
					break;
			}

			final JSONObject item = list.optJSONObject(position);

			asyncLoadingPicture.LoadPicture(item.optString("url2"), img_type4_icon);
			// The play marker shows when either audio or video is non-empty; optString yields ""
			// for a missing key, so absent fields count as empty.
			if (item.optString("audio").equals("") && item.optString("video").equals("")) {
				img_04.setVisibility(View.GONE);
			} else {
				img_04.setVisibility(View.VISIBLE);
			}
			tv_type4_title.setText(item.optString("title"));

			// Without a source, the time stands alone and the source view becomes INVISIBLE,
			// keeping its space. Otherwise a separator joins the time and the source.
			if (item.optString("source").equals("")) {
				tv_type4_time.setText(item.optString("created_at"));
				tv_type4_from.setVisibility(View.INVISIBLE);
			}else {
				tv_type4_time.setText(item.optString("created_at") + "  |  ");
				tv_type4_from.setText(item.optString("source"));
			}

			rl_listitem_type4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context, PeixunListActivityNew.class).putExtra("id", item.optString("id")).putExtra("title", item.optString("title")));
				}
			});
		}
		return view;
	}
	
	/**
	 * Copies the elements in order; getJSONObject throws JSONException on a non-object element,
	 * leaving the earlier elements already appended.
	 */
	private void addAll(JSONArray data) throws JSONException{
		for (int i = 0 ; i < data.length() ; i++){
			list.put(data.getJSONObject(i)) ;
		}
	}
	
	public void addData(JSONArray data) throws JSONException{
		// Creates the backing array if none was given, so the first entries can also arrive
		// through addData, then redraws via notifyDataSetChanged.
		if(list == null){
			list = new JSONArray();
			
		}
		addAll(data);
		notifyDataSetChanged();
	}
}
