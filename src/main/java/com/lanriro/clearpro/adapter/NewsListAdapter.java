/*
 * Binds a JSONArray of news entries to a ListView, one row per JSON object, with a thumbnail,
 * title, creation time, optional source and a media marker. getView inflates the row only when no
 * recycled view is offered, caches its children in a ViewHolder kept as the view's tag, and
 * applies the stored skin once at that point. Each call then refills the row from the object at
 * its position. addData appends more objects to the same array and redraws the list.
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
import com.lanriro.clearpro.util.SharepreUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListAdapter extends BaseAdapter {
    private Context context;
    private JSONArray list;
    private AsyncLoadingPicture asyncLoadingPicture;
    /**
     * Picks the tap target: only "1" opens the training list screen, while null or any other value
     * opens the news detail.
     */
    private String style;

    /**
     * Leaves style null, so every tap opens the news detail. The array is kept by reference, so
     * addData also grows the caller's array.
     */
    public NewsListAdapter(Context context, JSONArray list) {
        this.context = context;
        this.list = list;
        asyncLoadingPicture = AsyncLoadingPicture.getInstance(context);
    }

    public NewsListAdapter(Context context, JSONArray list,String style) {
        this.context = context;
        this.list = list;
        this.style = style;
        asyncLoadingPicture = AsyncLoadingPicture.getInstance(context);
    }

    @Override
    public int getCount() {
        // A null array gives an empty list rather than a failure; addData creates the array later.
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
            // Runs only when there is no view to recycle, so the lookups and skin below happen
            // once per row view, not once per bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_type_4, null);
            holder = new ViewHolder();
            holder.rl_listitem_type4 = (RelativeLayout) convertView.findViewById(R.id.rl_listitem_type4);
            holder.img_type4_icon=(ImageView)convertView.findViewById(R.id.img_type4_icon);
            holder.img_04=(ImageView)convertView.findViewById(R.id.img_04);
            holder.tv_type4_title=(TextView)convertView.findViewById(R.id.tv_type4_title);
            holder.tv_type4_time=(TextView)convertView.findViewById(R.id.tv_type4_time);
            holder.tv_type4_from=(TextView)convertView.findViewById(R.id.tv_type4_from);

            // 获取存储的皮肤信息
            String skin = SharepreUtil.getStringValue(context, "skin", "0");
            // 判断皮肤
            switch (skin) {
                // Skins "0" and "1" share the light look and "2" is the night look; any other
                // value keeps the layout's own colours. A recycled row keeps the skin it was
                // inflated with.
                case "0":
                    holder.rl_listitem_type4.setBackgroundResource(R.color.white);
                    holder.tv_type4_title.setTextColor(context.getResources().getColor(R.color.textBlack));
                    break;
                case "1":
                    holder.rl_listitem_type4.setBackgroundResource(R.color.white);
                    holder.tv_type4_title.setTextColor(context.getResources().getColor(R.color.textBlack));
                    break;
                case "2":
                    holder.rl_listitem_type4.setBackgroundResource(R.color.basic_color_night);
                    holder.tv_type4_title.setTextColor(context.getResources().getColor(R.color.Gray));
                    break;
            }

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final JSONObject item=list.optJSONObject(position);

        asyncLoadingPicture.LoadPicture(item.optString("url2"),holder.img_type4_icon);
        // optString gives "" for a missing key, so the marker shows only when audio or video holds
        // a non-empty value.
        if(item.optString("audio").equals("")&&item.optString("video").equals("")){
            holder.img_04.setVisibility(View.GONE);
        }else{
            holder.img_04.setVisibility(View.VISIBLE);
        }
        holder.tv_type4_title.setText(item.optString("title"));
        // Both branches set the time and source views, so a recycled row never keeps the previous
        // entry's text. INVISIBLE still keeps the source's space in the layout.
        if (item.optString("source").equals("")){
            holder.tv_type4_time.setText(item.optString("created_at"));
            holder.tv_type4_from.setVisibility(View.INVISIBLE);
        }else{
            holder.tv_type4_time.setText(item.optString("created_at")+"  |  ");
            holder.tv_type4_from.setText(item.optString("source"));
            holder.tv_type4_from.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on each bind and captures this position's item, so a recycled
        // row opens its current entry.
        holder.rl_listitem_type4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(style!=null&&style.equals("1")){
                    context.startActivity(new Intent(context,PeixunListActivityNew.class).putExtra("id",item.optString("id")).putExtra("title",item.optString("title")));
                }else {
                    NewsInfoActivity.start(context, item.optString("id"));
                }
            }
        });
        return convertView;
    }

    class ViewHolder{
        RelativeLayout rl_listitem_type4;
        ImageView img_type4_icon;
        ImageView img_04;
        TextView tv_type4_title,tv_type4_time,tv_type4_from;
    }

    private void addAll(JSONArray array) throws JSONException {
        for (int i = 0; i <array.length() ; i++) {
            list.put(array.getJSONObject(i));
        }
    }
    /**
     * If an element is not a JSON object, getJSONObject throws; the elements before it stay
     * appended and the refresh is skipped.
     */
    public void addData(JSONArray array) throws JSONException{
        if(list==null){
            list = new JSONArray();
        }
        addAll(array);
        notifyDataSetChanged();
    }
}
