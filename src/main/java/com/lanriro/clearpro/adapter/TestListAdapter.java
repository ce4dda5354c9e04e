/*
 * Binds a JSONArray of test records into list rows. Each row shows an icon chosen by the record's
 * type and the skin, the title, a completion or accuracy line, and the creation time. Rows are
 * recycled through a ViewHolder stored as the view tag. Tapping a row opens JiexiTestActivity with
 * the whole record serialized as the "datas" extra, and addData appends further records to the
 * same array and refreshes the list.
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
import com.lanriro.clearpro.model.shouye.zhizhi.test.JiexiTestActivity;
import com.lanriro.clearpro.util.SharepreUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestListAdapter extends BaseAdapter {
    private Context context;

    private JSONArray list;

    public TestListAdapter(Context context, JSONArray list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.length();
    }

    @Override
    public Object getItem(int i) {
        // Rows are read straight from the JSONArray in getView, so no item object is exposed here.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        View v;
        // Skin colors are applied only when a row is first inflated, so a recycled row keeps the
        // colors set at its creation. A skin other than "0", "1" or "2" leaves the layout
        // defaults.
        if (view == null) {
            v = LayoutInflater.from(context).inflate(R.layout.listitem_test_list, null);
            holder = new ViewHolder();
            holder.rl_test_list_item = (RelativeLayout) v.findViewById(R.id.rl_test_list_item);
            holder.img_test_list_icon = (ImageView) v.findViewById(R.id.img_test_list_icon);
            holder.tv_test_list_tltle = (TextView) v.findViewById(R.id.tv_test_list_tltle);
            holder.tv_test_list_content = (TextView) v.findViewById(R.id.tv_test_list_content);
            holder.tv_test_list_time = (TextView) v.findViewById(R.id.tv_test_list_time);

            switch (SharepreUtil.getStringValue(context,"skin","0")){
                case "0":
                    holder.rl_test_list_item.setBackgroundResource(R.color.white);
                    holder.tv_test_list_tltle.setTextColor(context.getResources().getColor(R.color.textBlack));
                    break;
                case "1":
                    holder.rl_test_list_item.setBackgroundResource(R.color.white);
                    holder.tv_test_list_tltle.setTextColor(context.getResources().getColor(R.color.textBlack));
                    break;
                case "2":
                    holder.rl_test_list_item.setBackgroundResource(R.color.basic_color_night);
                    holder.tv_test_list_tltle.setTextColor(context.getResources().getColor(R.color.Gray));
                    break;
            }
            v.setTag(holder);
        } else {
            v = view;
            holder = (ViewHolder) v.getTag();
        }

        // The fields below are read with optString, which yields "" for an absent key, so a record
        // without a title shows blank text instead of throwing.
        final JSONObject item = list.optJSONObject(i);
        // Types "1" and "2" share one icon and "3" uses another. Skin "0" picks the "_zgf"
        // variants and any other skin the plain ones, while other types leave the icon unchanged.
        if (item.optString("type").equals("1") || item.optString("type").equals("2")) {
            if (SharepreUtil.getStringValue(context,"skin","0").equals("0")){
                holder.img_test_list_icon.setImageResource(R.mipmap.test_list_online_zgf);
            }else {
                holder.img_test_list_icon.setImageResource(R.mipmap.test_list_online);
            }

        } else {
            if (item.optString("type").equals("3")) {
                if (SharepreUtil.getStringValue(context,"skin","0").equals("0")){
                    holder.img_test_list_icon.setImageResource(R.mipmap.test_list_self_zgf);
                }else {
                    holder.img_test_list_icon.setImageResource(R.mipmap.test_list_self);
                }

            }
        }
        holder.tv_test_list_tltle.setText(item.optString("title"));
        // Only the exact string "1" marks a record unfinished. Otherwise correct_rate is appended
        // to the label with a percent sign, e.g. "80" ends in "80%".
        if (item.optString("is_unfinished").equals("1")) {
            holder.tv_test_list_content.setText("未完成");
        } else {
            holder.tv_test_list_content.setText("正确率" + item.optString("correct_rate") + "%");
        }
        holder.tv_test_list_time.setText(item.optString("created_at"));

        // The listener is replaced on every bind and captures the final item, so a recycled row
        // opens the record it currently shows.
        holder.rl_test_list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, JiexiTestActivity.class).putExtra("datas", item.toString()));
            }
        });
        return v;
    }

    class ViewHolder {
        RelativeLayout rl_test_list_item;
        ImageView img_test_list_icon;
        TextView tv_test_list_tltle;
        TextView tv_test_list_content;
        TextView tv_test_list_time;
    }


    /**
     * getJSONObject throws JSONException on an element that is not an object. Objects before it
     * stay appended, and the exception leaves addData before notifyDataSetChanged runs.
     */
    private void addAll(JSONArray jsonArray) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {
            list.put(jsonArray.getJSONObject(i));
        }
    }

    public void addData(JSONArray jsonArray) throws JSONException {
        // Lets addData start from a null array as well as extend an existing one.
        if (list == null) {
            list = new JSONArray();
        }
        addAll(jsonArray);
        notifyDataSetChanged();
    }
}
