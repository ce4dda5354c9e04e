/*
 * Feeds a ListView with WanshaBean lesson rows: setmList swaps in the list, and getView fills one
 * title_item row per entry with the lesson number and title, its duration in minutes, and a status
 * badge. The badge shows a completion image or a not-started label depending on getWancheng. Its
 * visibility is decided on every bind from the stored "token" and "Peixun_tuisong" preference
 * strings, so changes to those values show once rows are rebound.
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

public class PeiXunWanShangAdapter extends BaseAdapter {

    Context mContext;
    List<PeiXunListInfoNew.DatasBean.WanshaBean> mList = new ArrayList<>();
    /**
     * Stores the caller's list by reference and does not notify, so call notifyDataSetChanged
     * afterwards for the ListView to re-read getCount and rebind its rows.
     */
    public void setmList(List<PeiXunListInfoNew.DatasBean.WanshaBean> mList){
        this.mList = mList;
    }

    public PeiXunWanShangAdapter(Context mContext) {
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
        // Only a fresh row is inflated and its three TextViews looked up; a recycled row gets them
        // back from the ViewHolder kept in its tag.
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
        PeiXunListInfoNew.DatasBean.WanshaBean info = mList.get(position);
        viewHolder.tv_peixun_name1.setText("第"+info.getDijijieke()+"课:"+info.getTitle());
        viewHolder.tv_peixun_time1.setText(info.getShichang()+"分钟");
        // getWancheng must be a numeric string: 1 selects the completion image with no text, and
        // any other number shows the not-started label on white. Null or non-numeric text makes
        // parseInt throw NumberFormatException.
        if(Integer.parseInt(info.getWancheng())==1){
            viewHolder.tv_peixun_status1.setText("");
            viewHolder.tv_peixun_status1.setBackgroundResource(R.mipmap.training_complete);
        }else {
            viewHolder.tv_peixun_status1.setText("未开始");
            viewHolder.tv_peixun_status1.setBackgroundResource(R.color.white);
        }
        String token= SharepreUtil.getStringValue(mContext, "token", "");
        String peixun_tuisong=SharepreUtil.getStringValue(mContext, "Peixun_tuisong", "");
        // Without a token the badge is hidden; with one, it is hidden only when Peixun_tuisong is
        // exactly "0", so an unset value shows it.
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
