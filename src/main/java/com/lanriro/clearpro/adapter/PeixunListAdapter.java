/*
 * Displays a JSONArray of training records in a ListView, reusing rows through a ViewHolder stored
 * in each view's tag. Each row shows a thumbnail loaded by the shared AsyncLoadingPicture, a media
 * marker, the title followed by the "str" field in parentheses, and the creation time. Tapping a
 * row opens PeixunListActivityNew with the record's id and title. addData appends more records to
 * the same array and triggers a redraw.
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
import com.lanriro.clearpro.model.peixun.PeixunListActivityNew;
import com.lanriro.clearpro.util.AsyncLoadingPicture;
import com.lanriro.clearpro.util.SharepreUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeixunListAdapter extends BaseAdapter{
	
	private Context context;
	private JSONArray list;
	private AsyncLoadingPicture asyncLoadingPicture;
	
	public PeixunListAdapter(Context context, JSONArray list) {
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
		ViewHolder holder = null;
		// Skin colors are applied only here, when a row is first inflated, so recycled rows keep
		// the colors chosen at creation. Skins "0" and "1" give white with black text, "2" the
		// night background with gray, and other values leave the layout's colors.
		if (convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_peixun_list_personal, null);
			holder = new ViewHolder();
			holder.rl_listitem_peixunjilu = (RelativeLayout) convertView.findViewById(R.id.rl_listitem_peixunjilu);
			holder.img_peixunjilu_icon = (ImageView) convertView.findViewById(R.id.img_peixunjilu_icon);
			holder.img_45 = (ImageView) convertView.findViewById(R.id.img_45);
			holder.tv_peixunjilu_title = (TextView) convertView.findViewById(R.id.tv_peixunjilu_title);
			holder.tv_peixunjilu_time = (TextView) convertView.findViewById(R.id.tv_peixunjilu_time);
			holder.tv_peixunjilu_from = (TextView) convertView.findViewById(R.id.tv_peixunjilu_from);
			switch (SharepreUtil.getStringValue(context, "skin", "0")) {
				case "0":
					holder.rl_listitem_peixunjilu.setBackgroundResource(R.color.white);
					holder.tv_peixunjilu_title.setTextColor(context.getResources().getColor(R.color.textBlack));
					break;


				case "1":
					holder.rl_listitem_peixunjilu.setBackgroundResource(R.color.white);
					holder.tv_peixunjilu_title.setTextColor(context.getResources().getColor(R.color.textBlack));
					break;

				case "2":
					holder.rl_listitem_peixunjilu.setBackgroundResource(R.color.basic_color_night);
					holder.tv_peixunjilu_title.setTextColor(context.getResources().getColor(R.color.Gray));

					break;
				default:
					break;
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final JSONObject item = list.optJSONObject(position);
		asyncLoadingPicture.LoadPicture(item.optString("url2"), holder.img_peixunjilu_icon);
		// A missing audio or video key reads as "" through optString, so the marker is hidden when
		// both are absent or empty, and a non-empty value in either shows it.
		if (item.optString("audio").equals("") && item.optString("video").equals("")) {
			holder.img_45.setVisibility(View.GONE);
		} else {
			holder.img_45.setVisibility(View.VISIBLE);
		}
		// For title "A" and str "B" the text is "A(B)"; a missing str gives "A()".
		holder.tv_peixunjilu_title.setText(item.optString("title") + "(" + item.optString("str") + ")");
		holder.tv_peixunjilu_time.setText(item.optString("created_at"));
		holder.tv_peixunjilu_from.setVisibility(View.INVISIBLE);
		// The listener is replaced on every bind, so a recycled row opens the record it currently
		// shows rather than the one it was created for.
		holder.rl_listitem_peixunjilu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, PeixunListActivityNew.class).putExtra("id", item.optString("id")).putExtra("title", item.optString("title")));
			}
		});
		return convertView;
	}
	
	private void addAll(JSONArray data) throws JSONException{
		for (int i = 0 ; i < data.length() ; i++){
			list.put(data.getJSONObject(i)) ;
		}
	}
	
	/**
	 * Accepts a null starting array by creating one; each element of data must be a JSONObject, or
	 * addAll throws JSONException partway through.
	 */
	public void addData(JSONArray data) throws JSONException{
		if(list == null){
			list = new JSONArray();
			
		}
		addAll(data);
		notifyDataSetChanged();
	}
	
	class ViewHolder{
		RelativeLayout rl_listitem_peixunjilu;
		ImageView img_peixunjilu_icon, img_45;
		TextView tv_peixunjilu_title, tv_peixunjilu_time, tv_peixunjilu_from;
	}
}
