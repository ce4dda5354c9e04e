/*
 * Shows news entries from a JSONArray as large-picture rows with a title, creation time, optional
 * source, view count and a media marker. Each tap always opens the news detail for that entry's
 * id. getView builds the row and its ViewHolder only when no recycled view is offered, and sizes
 * the picture to the screen and applies the stored skin at that point. It then fills every field
 * from the JSON object at the position on each call. addData appends objects to the same array and
 * triggers a redraw.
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

public class NewsListBigAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so the caller's array and this adapter see the same appended entries.
     */
    private JSONArray list;
    private AsyncLoadingPicture asyncLoadingPicture;

    public NewsListBigAdapter(Context context, JSONArray list) {
        this.context = context;
        this.list = list;
        asyncLoadingPicture = AsyncLoadingPicture.getInstance(context);
    }

    @Override
    public int getCount() {
        // A null array counts as empty until addData creates one.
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
        ViewHolder holder;
        if(convertView==null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_type_4_big, null);
            holder = new ViewHolder();
            holder.rl_newslistitem_big=(RelativeLayout) convertView.findViewById(R.id.rl_newslistitem_big);
            holder.img_list_icon_big=(ImageView)convertView.findViewById(R.id.img_list_icon_big);
            // The picture spans the full screen width with height at 7/15 of it. Multiplying
            // before dividing keeps integer precision: width 1080 gives 7560 / 15 = 504 pixels.
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) holder.img_list_icon_big.getLayoutParams();
            layoutParams.width= ScreenUtils.getScreenWidth(context);
            layoutParams.height=ScreenUtils.getScreenWidth(context)*7/15;
            holder.img_list_icon_big.setLayoutParams(layoutParams);
            holder.img_05=(ImageView)convertView.findViewById(R.id.img_05);
            holder.tv_list_title_big=(TextView)convertView.findViewById(R.id.tv_list_title_big);
            holder.tv_list_time_big=(TextView)convertView.findViewById(R.id.tv_list_time_big);
            holder.tv_list_from_big=(TextView)convertView.findViewById(R.id.tv_list_from_big);
            holder.tv_list_scannum_big=(TextView)convertView.findViewById(R.id.tv_list_scannum_big);

            // 获取存储的皮肤信息
            String skin = SharepreUtil.getStringValue(context, "skin", "0");
            // 判断皮肤
            switch (skin) {
                // "0" and "1" both give the light look and "2" gives the night look; other values
                // leave the layout's colours. This runs only at inflation, so a skin change
                // reaches only newly built rows.
                case "0":
                    holder.rl_newslistitem_big.setBackgroundResource(R.color.white);
                    holder.tv_list_title_big.setTextColor(context.getResources().getColor(R.color.textBlack));
                    break;
                case "1":
                    holder.rl_newslistitem_big.setBackgroundResource(R.color.white);
                    holder.tv_list_title_big.setTextColor(context.getResources().getColor(R.color.textBlack));
                    break;
                case "2":
                    holder.rl_newslistitem_big.setBackgroundResource(R.color.basic_color_night);
                    holder.tv_list_title_big.setTextColor(context.getResources().getColor(R.color.Gray));
                    break;
            }

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final JSONObject item=list.optJSONObject(position);
        // Unlike the small-row adapter, this row loads the "url" field, not "url2".
        asyncLoadingPicture.LoadPicture(item.optString("url"),holder.img_list_icon_big);
        // A missing key reads as "" through optString, so the marker appears only when audio or
        // video has content.
        if(item.optString("audio").equals("")&&item.optString("video").equals("")){
            holder.img_05.setVisibility(View.GONE);
        }else{
            holder.img_05.setVisibility(View.VISIBLE);
        }
        holder.tv_list_title_big.setText(item.optString("title"));
        // Every field is written in both branches so a recycled row shows nothing left over from
        // its previous entry. A source adds a "  |  " separator after the time, and without one
        // the source view turns INVISIBLE but keeps its space.
        if (item.optString("source").equals("")){
            holder.tv_list_time_big.setText(item.optString("created_at"));
            holder.tv_list_from_big.setVisibility(View.INVISIBLE);
        }else{
            holder.tv_list_time_big.setText(item.optString("created_at") + "  |  ");
            holder.tv_list_from_big.setText(item.optString("source"));
            holder.tv_list_from_big.setVisibility(View.VISIBLE);
        }
        // A missing look_num leaves the count text empty rather than failing.
        holder.tv_list_scannum_big.setText(item.optString("look_num"));
        // Re-set on every bind so that the captured item matches the row's current position.
        holder.rl_newslistitem_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsInfoActivity.start(context,item.optString("id"));
            }
        });
        return convertView;
    }

    class ViewHolder{
        RelativeLayout rl_newslistitem_big;
        ImageView img_list_icon_big;
        ImageView img_05;
        TextView tv_list_title_big,tv_list_time_big,tv_list_from_big,tv_list_scannum_big;
    }

    private void addAll(JSONArray array) throws JSONException {
        for (int i = 0; i <array.length() ; i++) {
            list.put(array.getJSONObject(i));
        }
    }
    /**
     * Appends in order, then refreshes. If an element is not a JSON object, getJSONObject throws
     * partway, leaving the earlier elements added and the refresh not run.
     */
    public void addData(JSONArray array) throws JSONException{
        if(list==null){
            list = new JSONArray();
        }
        addAll(array);
        notifyDataSetChanged();
    }
}
