/*
 * Binds XiawuBean lesson entries to a ListView, one title_item row each, showing "第N课:" before the
 * title, the duration followed by a minutes suffix, and a status badge. The list arrives through
 * setmList, rows are recycled through a ViewHolder, and the badge's look comes from getWancheng.
 * Whether the badge appears at all is decided on each bind from the "token" and "Peixun_tuisong"
 * preference strings.
 */
package com.lanriro.clearpro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.bean.PeiXunListInfoNew;
import com.lanriro.clearpro.util.SharepreUtil;

import java.util.ArrayList;
import java.util.List;

public class PeiXunXiaWuAdapter extends BaseAdapter {

    Context mContext;
    List<PeiXunListInfoNew.DatasBean.XiawuBean> mList = new ArrayList<>();
    /**
     * Keeps the given list itself rather than a copy and triggers no redraw; the caller must call
     * notifyDataSetChanged after setting it.
     */
    public void setmList(List<PeiXunListInfoNew.DatasBean.XiawuBean> mList){
        this.mList = mList;
    }
    public PeiXunXiaWuAdapter(Context mContext) {
        this.mContext=mContext;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when no convertView is offered; otherwise the view lookups
        // are skipped by reading the holder stored with setTag.
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.title_item,null);
            viewHolder.tv_peixun_name1=convertView.findViewById(R.id.tv_peixun_name1);
            viewHolder.tv_peixun_time1=convertView.findViewById(R.id.tv_peixun_time1);
            viewHolder.tv_peixun_status1=convertView.findViewById(R.id.tv_peixun_status1);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PeiXunListInfoNew.DatasBean.XiawuBean info = mList.get(position);
        viewHolder.tv_peixun_name1.setText("第"+info.getDijijieke()+"课:"+info.getTitle());
        viewHolder.tv_peixun_time1.setText(info.getShichang()+"分钟");
        // parseInt requires a numeric getWancheng value and throws NumberFormatException on null
        // or other text. A value of 1 clears the text and shows the completion background, while
        // any other number shows "未开始" on white.
        if(Integer.parseInt(info.getWancheng())==1){
            viewHolder.tv_peixun_status1.setText("");
            viewHolder.tv_peixun_status1.setBackgroundResource(R.mipmap.training_complete);
        }else {
            viewHolder.tv_peixun_status1.setText("未开始");
            viewHolder.tv_peixun_status1.setBackgroundResource(R.color.white);
        }
        String token= SharepreUtil.getStringValue(mContext, "token", "");
        String peixun_tuisong=SharepreUtil.getStringValue(mContext, "Peixun_tuisong", "");
        // An empty or absent token hides the badge outright. With a token, only the exact value
        // "0" for Peixun_tuisong hides it, and empty or any other value shows it.
        if (TextUtils.isEmpty(token)){
            viewHolder.tv_peixun_status1.setVisibility(View.GONE);
        }else {
            if(TextUtils.isEmpty(peixun_tuisong)||!peixun_tuisong.equals("0")){
                viewHolder.tv_peixun_status1.setVisibility(View.VISIBLE);
            }else {
                viewHolder.tv_peixun_status1.setVisibility(View.GONE);

            }
        }
        return convertView;
    }
    class ViewHolder{
        TextView tv_peixun_name1;
        TextView tv_peixun_time1;
        TextView tv_peixun_status1;
    }
}
