/*
 * Binds one morning lesson per row of a nested list, showing the lesson number and title, its
 * length in minutes, and a completion marker. The list is supplied through setmList after
 * construction. The marker is hidden under the same open-mode rule the parent day list uses: no
 * stored token, or the Peixun_tuisong flag equal to "0".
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

public class PeiXunShangWuAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 until setmList runs; setmList stores the caller's list
     * itself, and the caller must then call notifyDataSetChanged.
     */
    List<PeiXunListInfoNew.DatasBean.ShangwuBean> mList = new ArrayList<>();
    Context mContext;
    public void setmList(List<PeiXunListInfoNew.DatasBean.ShangwuBean> list){
        this.mList = list;
    }
    public PeiXunShangWuAdapter(Context context){
        this.mContext = context;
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from( mContext ).inflate(R.layout.title_item, null);

            holder.tv_peixun_name1 = (TextView)convertView.findViewById(R.id.tv_peixun_name1);
            holder.tv_peixun_time1 = (TextView)convertView.findViewById(R.id.tv_peixun_time1);
            holder.tv_peixun_status1 = (TextView)convertView.findViewById(R.id.tv_peixun_status1);

            convertView.setTag( holder );
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PeiXunListInfoNew.DatasBean.ShangwuBean bean = mList.get(position);

        holder.tv_peixun_name1.setText("第"+bean.getDijijieke()+"课:"+bean.getTitle());
        holder.tv_peixun_time1.setText(bean.getShichang()+"分钟");
        // wancheng must be a numeric string. A value of 1 shows the completion image with no text,
        // and any other number shows 未开始 on a white background. Both branches set text and
        // background, so a recycled row never keeps the previous lesson's state.
        if(Integer.parseInt(bean.getWancheng()) == 1){
            holder.tv_peixun_status1.setText("");
            holder.tv_peixun_status1.setBackgroundResource(R.mipmap.training_complete);
        }else{
            holder.tv_peixun_status1.setText("未开始");
            holder.tv_peixun_status1.setBackgroundResource(R.color.white);
        }

        // These preferences are read on every bind, so the marker follows the current login state
        // and push flag.
        String token = SharepreUtil.getStringValue(mContext, "token", "");
        String Peixun_tuisong = SharepreUtil.getStringValue(mContext, "Peixun_tuisong", "");
        if(TextUtils.isEmpty(token)||(!TextUtils.isEmpty(Peixun_tuisong)&&Peixun_tuisong.equals("0"))){
            holder.tv_peixun_status1.setVisibility(View.GONE);
        }else{
            holder.tv_peixun_status1.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv_peixun_name1, tv_peixun_time1, tv_peixun_status1;
    }
}
