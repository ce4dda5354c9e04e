/*
 * Backs a ListView of user messages held in a JSONArray. Each row shows an icon and heading chosen
 * by sender type, the time, the content and a delete button. Delete taps and test jumps go to the
 * MsgDeal set through setDelMsgListener, while article and training jumps start activities
 * directly. The "skin" preference sets the row background when a row is inflated and the icon and
 * heading colour on every bind. addData appends more messages to the same array and refreshes the
 * list.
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

public class MsgAdapter extends BaseAdapter {

    private Context context;
    private JSONArray list;
    /**
     * Null until setDelMsgListener is called. It must be set before any delete tap or jump_type
     * "2" tap, since both call it directly.
     */
    private MsgDeal msgDeal;
    private AsyncLoadingPicture asyncLoadingPicture;

    public MsgAdapter(Context context, JSONArray list) {
        this.context = context;
        this.list = list;
        asyncLoadingPicture = AsyncLoadingPicture.getInstance(context);
    }

    @Override
    public int getCount() {
        // A null array counts as empty, so getView is not reached until addData supplies data.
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.listitem_msg, null);
            holder = new ViewHolder();
            holder.rl_msg_list = (RelativeLayout) convertView.findViewById(R.id.rl_msg_list);
            holder.img_msg_icon = (ImageView) convertView.findViewById(R.id.img_msg_icon);
            holder.tv_msg_title = (TextView) convertView.findViewById(R.id.tv_msg_title);
            holder.tv_msg_time = (TextView) convertView.findViewById(R.id.tv_msg_time);
            holder.tv_msg_content = (TextView) convertView.findViewById(R.id.tv_msg_content);
            holder.img_msg_del = (ImageView) convertView.findViewById(R.id.img_msg_del);
            // The background and content colour are set only at inflation. "0" and "1" give white
            // with black text, "2" gives the night background with grey text, and other values
            // leave the layout defaults. Recycled rows therefore keep their original skin.
            switch (SharepreUtil.getStringValue(context, "skin", "0")) {
                case "0":
                    holder.rl_msg_list.setBackgroundResource(R.color.white);
                    holder.tv_msg_content.setTextColor(context.getResources().getColor(R.color.textBlack));
                    break;
                case "1":
                    holder.rl_msg_list.setBackgroundResource(R.color.white);
                    holder.tv_msg_content.setTextColor(context.getResources().getColor(R.color.textBlack));
                    break;
                case "2":
                    holder.rl_msg_list.setBackgroundResource(R.color.basic_color_night);
                    holder.tv_msg_content.setTextColor(context.getResources().getColor(R.color.Gray));
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final JSONObject item = list.optJSONObject(position);

        // Send type "1" marks a system notification (heading 系统通知). Every other value, including a
        // missing field, which optString returns as an empty string, is shown as an administrator
        // message (管理员消息). Icon and heading colour are set on each bind because a recycled row may
        // have shown the other kind. Skin "0" uses the _zgf variants, while "1" and "2" share the
        // plain ones.
        if (item.optString("send_type").equals("1")) {
            switch (SharepreUtil.getStringValue(context, "skin", "0")) {
                case "0":
                    holder.img_msg_icon.setImageResource(R.mipmap.item_msg_s_zgf);
                    holder.tv_msg_title.setTextColor(context.getResources().getColor(R.color.basic_color_zgf));
                    break;
                case "1":
                    holder.img_msg_icon.setImageResource(R.mipmap.item_msg_s);
                    holder.tv_msg_title.setTextColor(context.getResources().getColor(R.color.basic_color));
                    break;
                case "2":
                    holder.img_msg_icon.setImageResource(R.mipmap.item_msg_s);
                    holder.tv_msg_title.setTextColor(context.getResources().getColor(R.color.basic_color));
                    break;
            }
            holder.tv_msg_title.setText("系统通知");
        } else {
            switch (SharepreUtil.getStringValue(context, "skin", "0")) {
                case "0":
                    holder.img_msg_icon.setImageResource(R.mipmap.item_msg_m_zgf);
                    holder.tv_msg_title.setTextColor(context.getResources().getColor(R.color.msg_m_zgf));
                    break;
                case "1":
                    holder.img_msg_icon.setImageResource(R.mipmap.item_msg_m);
                    holder.tv_msg_title.setTextColor(context.getResources().getColor(R.color.green));
                    break;
                case "2":
                    holder.img_msg_icon.setImageResource(R.mipmap.item_msg_m);
                    holder.tv_msg_title.setTextColor(context.getResources().getColor(R.color.green));
                    break;
            }
            holder.tv_msg_title.setText("管理员消息");
        }
        holder.tv_msg_time.setText(item.optString("created_at"));
        holder.tv_msg_content.setText(item.optString("content"));

        holder.img_msg_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hands the message id to the listener; this adapter does not remove the
                // entry from its array itself.
                msgDeal.delMsg(item.optString("id"));
            }
        });

        holder.rl_msg_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // jump_type "0" and any unlisted value ignore the tap. Only "2" goes through the
                // listener; "1" and "3" start activities here using jump_id.
                switch (item.optString("jump_type")) {
                    case "0":
                        break;
                    case "1":
                        NewsInfoActivity.start(context, item.optString("jump_id"));
                        break;
                    case "2":
                        msgDeal.goTest(item.optString("jump_id"));
                        break;
                    case "3":
                        context.startActivity(new Intent(context,
                                PeixunListActivityNew.class).putExtra("id", item.optString("jump_id"))
                                .putExtra("title", item.optString("title")));
                        break;
                }
            }
        });

        return convertView;

    }

    /**
     * Besides delete taps, this listener also receives the goTest calls for jump_type "2".
     */
    public void setDelMsgListener(MsgDeal msgDeal) {
        this.msgDeal = msgDeal;
    }


    class ViewHolder {
        RelativeLayout rl_msg_list;
        ImageView img_msg_icon;
        ImageView img_msg_del;
        TextView
                tv_msg_title, tv_msg_time, tv_msg_content;
    }

    /**
     * Callback for delete taps and test jumps, which this adapter cannot handle by itself.
     */
    public interface MsgDeal {
        public void delMsg(String id);

        public void goTest(String id);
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
