/*
 * Backs a ListView of news entries stored in a JSONArray. Each row shows the source, creation
 * time, title and abstract, and a tap opens NewsInfoActivity with the entry's id. Row colours
 * follow the "skin" preference read when a row is first inflated. addData appends further pages to
 * the same array and refreshes the list, creating the array if the adapter was built with null.
 */
package com.lanriro.clearpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.model.listandinfo.NewsInfoActivity;
import com.lanriro.clearpro.util.SharepreUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class McjsListAdapter extends BaseAdapter {

    private Context context;
    private JSONArray list;

    public McjsListAdapter(Context context, JSONArray list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null array counts as empty, so getView is not reached until addData supplies data.
        return list == null ? 0 : list.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; entries are read only from the array held here.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.listitem_mcjs, null);
            holder = new ViewHolder();
            holder.rl_item_mcjs = (RelativeLayout) convertView.findViewById(R.id.rl_item_mcjs);
            holder.tv_mcjs_from = (TextView) convertView.findViewById(R.id.tv_mcjs_from);
            holder.tv_mcjs_time = (TextView) convertView.findViewById(R.id.tv_mcjs_time);
            holder.tv_mcjs_title = (TextView) convertView.findViewById(R.id.tv_mcjs_title);
            holder.tv_mcjs_content = (TextView) convertView.findViewById(R.id.tv_mcjs_content);
            // The skin is applied only when a row is inflated. "0" and "1" give a white background
            // with a black title, "2" gives the night background with a grey title, and any other
            // value keeps the layout's colours. Recycled rows keep the colours they were created
            // with, so a skin change shows only on newly inflated rows.
            switch (SharepreUtil.getStringValue(context, "skin", "0")) {
                case "0":
                    holder.rl_item_mcjs.setBackgroundResource(R.color.white);
                    holder.tv_mcjs_title.setTextColor(context.getResources().getColor(R.color.textBlack));
                    break;
                case "1":
                    holder.rl_item_mcjs.setBackgroundResource(R.color.white);
                    holder.tv_mcjs_title.setTextColor(context.getResources().getColor(R.color.textBlack));
                    break;
                case "2":
                    holder.rl_item_mcjs.setBackgroundResource(R.color.basic_color_night);
                    holder.tv_mcjs_title.setTextColor(context.getResources().getColor(R.color.Gray));
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final JSONObject item = list.optJSONObject(position);
        holder.tv_mcjs_from.setText(item.optString("source"));
        holder.tv_mcjs_time.setText(item.optString("created_at"));
        holder.tv_mcjs_title.setText(item.optString("title"));
        holder.tv_mcjs_content.setText(item.optString("abstract"));

        // Reassigned on each bind so the tap uses the entry now shown, not the one the recycled
        // row held before.
        holder.rl_item_mcjs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsInfoActivity.start(context, item.optString("id"));
            }
        });

        return convertView;

    }

    class ViewHolder {
        RelativeLayout rl_item_mcjs;
        TextView
                tv_mcjs_from, tv_mcjs_time, tv_mcjs_title, tv_mcjs_content;
    }

    /**
     * Each element must be a JSON object. If one is not, getJSONObject throws, the elements before
     * it stay appended and no refresh happens.
     */
    private void addAll(JSONArray array) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            this.list.put(array.getJSONObject(i));
        }
    }

    public void addData(JSONArray array) throws JSONException {
        // Covers the case where the constructor got null, so the first page can be appended here.
        if (list == null) {
            list = new JSONArray();
        }
        this.addAll(array);
        notifyDataSetChanged();
    }


}
