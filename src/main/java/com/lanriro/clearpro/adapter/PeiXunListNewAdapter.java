/*
 * Binds one row per training day. Each row shows a progress bar and a status from the day's
 * completion value, a date header, and up to three nested lists of morning, afternoon and evening
 * lessons, each backed by a child adapter built fresh on every bind. On each bind, setDetailInfos
 * flattens every day's lessons into detailInfos, day by day and morning, afternoon, evening within
 * a day, and the click handlers recompute a clicked lesson's index in that flat list. When a token
 * is stored and the Peixun_tuisong preference is not "0", a lesson opens only if the lesson just
 * before it in that order is marked done; otherwise a dialog built once in the constructor is
 * shown. Opening goes through NewsInfoActivity.start with the lesson id and peiXunId.
 */
package com.lanriro.clearpro.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.bean.PeiXunDetailInfo;
import com.lanriro.clearpro.bean.PeiXunListInfoNew;
import com.lanriro.clearpro.model.listandinfo.NewsInfoActivity;
import com.lanriro.clearpro.util.MyListView;
import com.lanriro.clearpro.util.SharepreUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PeiXunListNewAdapter extends BaseAdapter {
    Dialog mDialog;
    Context mContext ;
    /**
     * The constructor replaces this default with the caller's list reference itself, so later
     * changes the caller makes to that list show up here after notifyDataSetChanged.
     */
    List<PeiXunListInfoNew.DatasBean> mList = new ArrayList<>();
    LayoutInflater mInflater ;
    /**
     * These three fields hold only the child adapters created by the most recent getView call;
     * each row's nested list keeps its own adapter through setAdapter.
     */
    PeiXunShangWuAdapter shangWuAdapter;
    PeiXunXiaWuAdapter xiaWuAdapter;
    PeiXunWanShangAdapter wanShangAdapter;

    /**
     * Passed with every lesson id to NewsInfoActivity.start; stays null unless setPeiXunId is
     * called before a lesson is clicked.
     */
    private String peiXunId = null;
    public void setPeiXunId(String peiXunId){
        this.peiXunId = peiXunId;
    }

    public PeiXunListNewAdapter(Context mContext, List<PeiXunListInfoNew.DatasBean> list){
        this.mContext = mContext;
        this.mList = list;
        mInflater = LayoutInflater.from(mContext);

        // The dialog is built here, once, so dialogShow can show it from any click handler without
        // rebuilding it.
        createDialog();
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
    int ceshi=0;
    /**
     * position is final so the click listeners below can use this day's index to compute a
     * lesson's flat index after getView has returned.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final List<PeiXunListInfoNew.DatasBean.ShangwuBean> shangwuList;
        final List<PeiXunListInfoNew.DatasBean.XiawuBean> xiawunList;
        final List<PeiXunListInfoNew.DatasBean.WanshaBean> wanshaBeans;
        // A fresh row inflates the layout and caches its views in a ViewHolder, while a recycled
        // row reuses the cached holder, so every view state below must be set again on each bind.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.peixun_new_item, null);
            holder = new ViewHolder();

            holder.tv_peixun_data = (TextView) convertView.findViewById(R.id.tv_peixun_data);
            holder.tv_peixun_status = (TextView) convertView.findViewById(R.id.tv_peixun_status);
            holder.pb_yuedu = convertView.findViewById(R.id.pb_yuedu);

            holder.ll_night = convertView.findViewById(R.id.ll_night);
            holder.ll_peixun = convertView.findViewById(R.id.ll_peixun);
            holder.rl_peixun1 = convertView.findViewById(R.id.rl_peixun1);
            holder.rl_peixun2 = convertView.findViewById(R.id.rl_peixun2);
            holder.rl_peixun3 = convertView.findViewById(R.id.rl_peixun3);
            holder.rl_peixun4 = convertView.findViewById(R.id.rl_peixun4);
            holder.rl_peixun5 = convertView.findViewById(R.id.rl_peixun5);
            holder.ll_pm = convertView.findViewById(R.id.ll_pm);
            holder.ll_am = convertView.findViewById(R.id.ll_am);
            holder.shangwuListView = convertView.findViewById(R.id.shangwuList);
            holder.xiawuList = convertView.findViewById(R.id.xiawuList);
            holder.wanshangList = convertView.findViewById(R.id.wanshangList);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // detailInfos is rebuilt on every bind, so it reflects mList as it was at the latest bind.
        setDetailInfos(mList);

        PeiXunListInfoNew.DatasBean bean = mList.get(position);

        shangwuList = bean.getShangwu();
        xiawunList = bean.getXiawu();
        wanshaBeans = bean.getWansha();

        // wanchengdu is a fraction scaled to a whole percent by truncation: "0.456" gives 45.6,
        // then 45. A value of 0 means not started, 1 to 99 shows that percent and the first
        // unfinished lesson, and 100 or more counts as finished. A null or non-numeric value
        // throws here.
        Double yuedu = Double.parseDouble(bean.getWanchengdu());
        int yuedu2 = (int)(yuedu*100);
        if(yuedu2==0){
            holder.pb_yuedu.setProgress(0);
            holder.tv_peixun_status.setText("未开始");
        }else if(yuedu2<100){
            holder.pb_yuedu.setProgress(yuedu2);

            // The morning list is scanned first, then the afternoon and evening lists, and the
            // first unfinished lesson wins. Empty or null sections are skipped.
            boolean found = false;
            for (int i = 0; shangwuList != null && i < shangwuList.size(); i++) {
                if(shangwuList.get(i).getWancheng().equals("0")){
                    holder.tv_peixun_status.setText("上午"+" 第" + shangwuList.get(i).getDijijieke()+"节");
                    found = true;
                    break;
                }
            }
            for (int j = 0; !found && xiawunList != null && j < xiawunList.size(); j++) {
                if(xiawunList.get(j).getWancheng().equals("0")){
                    holder.tv_peixun_status.setText("下午"+" 第" + xiawunList.get(j).getDijijieke()+"节");
                    found = true;
                    break;
                }
            }
            for (int m = 0; !found && wanshaBeans != null && m < wanshaBeans.size(); m++) {
                if(wanshaBeans.get(m).getWancheng().equals("0")){
                    holder.tv_peixun_status.setText("晚上"+" 第" + wanshaBeans.get(m).getDijijieke()+"节");
                    break;
                }
            }
        }else{
            holder.tv_peixun_status.setText("已完成");
            holder.pb_yuedu.setProgress(yuedu2);
        }

        // Each non-empty section writes the date header in turn, so the last non-empty section
        // among morning, afternoon and evening decides the final text; an empty or null section is
        // hidden instead.
        if (shangwuList != null && shangwuList.size() > 0) {
            holder.ll_am.setVisibility(View.VISIBLE);
            String now_date = timet(shangwuList.get(0).getSuoshuriqi());
            // The formatted date follows yyyy年MM月dd日, which is 11 characters; cutting from index 5
            // to the length of a 10-digit raw seconds string leaves MM月dd, and the trailing 日 is
            // added in the header text.
            String format_data = now_date.substring(5, shangwuList.get(0).getSuoshuriqi().length());
            holder.tv_peixun_data.setText("第" + bean.getDijitian() + "天" + "(" + format_data + "日)");
            shangWuAdapter = new PeiXunShangWuAdapter(mContext);
            shangWuAdapter.setmList(shangwuList);
            holder.shangwuListView.setAdapter(shangWuAdapter);
            shangWuAdapter.notifyDataSetChanged();
        }else{
            holder.ll_am.setVisibility(View.GONE);
        }

        if (xiawunList != null && xiawunList.size() > 0) {
            holder.ll_pm.setVisibility(View.VISIBLE);
            String now_date = timet(xiawunList.get(0).getSuoshuriqi());
            String format_data = now_date.substring(5, xiawunList.get(0).getSuoshuriqi().length());
            holder.tv_peixun_data.setText("第" + bean.getDijitian() + "天" + "(" + format_data + "日)");
            xiaWuAdapter = new PeiXunXiaWuAdapter(mContext);
            xiaWuAdapter.setmList(xiawunList);
            holder.xiawuList.setAdapter(xiaWuAdapter);
            xiaWuAdapter.notifyDataSetChanged();
        }else{
            holder.ll_pm.setVisibility(View.GONE);
        }

        if (wanshaBeans != null && wanshaBeans.size() > 0) {
            holder.ll_night.setVisibility(View.VISIBLE);
            String now_date = timet(wanshaBeans.get(0).getSuoshuriqi());
            String format_data = now_date.substring(5, wanshaBeans.get(0).getSuoshuriqi().length());
            holder.tv_peixun_data.setText("第" + bean.getDijitian() + "天" + "(" + format_data + "日)");
            wanShangAdapter = new PeiXunWanShangAdapter(mContext);
            wanShangAdapter.setmList(wanshaBeans);
            holder.wanshangList.setAdapter(wanShangAdapter);
            wanShangAdapter.notifyDataSetChanged();
        }else{
            holder.ll_night.setVisibility(View.GONE);
        }

        // These preferences are read on every bind, so a change of login token or of the
        // Peixun_tuisong flag takes effect the next time rows are bound.
        final String token = SharepreUtil.getStringValue(mContext, "token", "");
        String kaoshi = SharepreUtil.getStringValue(mContext, "kaoshi", "");
        final String Peixun_tuisong = SharepreUtil.getStringValue(mContext, "Peixun_tuisong", "");
        String Already_kaoshi = SharepreUtil.getStringValue(mContext, "Already_kaoshi", "");

        // With no token, or with the flag exactly "0", the row is in open mode: ll_peixun is
        // hidden and the click handlers below open lessons without the order check.
        if(TextUtils.isEmpty(token)||(!TextUtils.isEmpty(Peixun_tuisong)&&Peixun_tuisong.equals("0"))){
            holder.ll_peixun.setVisibility(View.GONE);
        }else{
            holder.ll_peixun.setVisibility(View.VISIBLE);
        }

        holder.shangwuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                // In open mode the clicked morning lesson opens directly from this day's own list.
                if(TextUtils.isEmpty(token)||(!TextUtils.isEmpty(Peixun_tuisong)&&Peixun_tuisong.equals("0"))){
                    startActivityToInfo(shangwuList.get(position2).getId());
                }else{
                    // index of the clicked lesson within detailInfos; a lesson opens only when the previous one is done
                    int number = 0;
                    // Sums the lessons of all earlier days across all three sections, because
                    // detailInfos lists each day's lessons before the next day's; morning lessons
                    // come first within a day, so only position2 is added after this.
                    for(int i=0;i<=position-1;i++){
                        if(mList.get(i).getShangwu()!=null){
                            number+= mList.get(i).getShangwu().size();
                        }
                        if(mList.get(i).getXiawu()!=null){
                            number+=mList.get(i).getXiawu().size();
                        }
                        if(mList.get(i).getWansha()!=null){
                            number+=mList.get(i).getWansha().size();
                        }
                    }

                    number+=position2;
                    Log.i("zjt", "===1111======>"+detailInfos.size()+"    "+position2+"    "+position+"      "+number);
                    // The very first lesson overall has no predecessor and always opens; any other
                    // lesson needs the entry before it in detailInfos to have wancheng equal to
                    // "1".
                    if(number==0){
                        startActivityToInfo(detailInfos.get(number).getId());
                    }else if(detailInfos.get(number-1).getWancheng().equals("1")){
                        startActivityToInfo(detailInfos.get(number).getId());
                    }else{
                        dialogShow();
                    }

                }

            }
        });

        holder.xiawuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                if(TextUtils.isEmpty(token)||(!TextUtils.isEmpty(Peixun_tuisong) && Peixun_tuisong.equals("0"))){
                    startActivityToInfo(xiawunList.get(position2).getId());
                }else{
                    int number = 0;
                    for(int i=0;i<=position-1;i++){
                        if(mList.get(i).getShangwu()!=null){
                            number+= mList.get(i).getShangwu().size();
                        }
                        if(mList.get(i).getXiawu()!=null){
                            number+=mList.get(i).getXiawu().size();
                        }
                        if(mList.get(i).getWansha()!=null){
                            number+=mList.get(i).getWansha().size();
                        }
                    }

                    // Afternoon lessons follow the same day's morning lessons in detailInfos, so
                    // the morning count is added. Example: if day 0 holds 2 morning and 3
                    // afternoon lessons, clicking afternoon item 1 gives 2 + 1 = 3, and it opens
                    // only if entry 2 is done.
                    if(mList.get(position).getShangwu()!=null){
                        number+= mList.get(position).getShangwu().size();
                    }
                    number+=position2;
                    if(number==0){
                        startActivityToInfo(detailInfos.get(number).getId());
                    }else if(detailInfos.get(number-1).getWancheng().equals("1")){
                        startActivityToInfo(detailInfos.get(number).getId());
                    }else{
                        dialogShow();
                    }

                }
            }
        });

        holder.wanshangList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                if(TextUtils.isEmpty(token)||(!TextUtils.isEmpty(Peixun_tuisong) && Peixun_tuisong.equals("0"))){
                    startActivityToInfo(wanshaBeans.get(position2).getId());
                }else{
                    int number = 0;
                    for(int i=0;i<=position-1;i++){
                        if(mList.get(i).getShangwu()!=null){
                            number+= mList.get(i).getShangwu().size();
                        }
                        if(mList.get(i).getXiawu()!=null){
                            number+=mList.get(i).getXiawu().size();
                        }
                        if(mList.get(i).getWansha()!=null){
                            number+=mList.get(i).getWansha().size();
                        }
                    }

                    // Evening lessons come after both the morning and afternoon lessons of this
                    // day, so both counts are added before position2.
                    if(mList.get(position).getShangwu()!=null){
                        number+= mList.get(position).getShangwu().size();
                    }

                    if(mList.get(position).getXiawu()!=null){
                        number+=mList.get(position).getXiawu().size();
                    }

                    number+=position2;
                    if(number==0){
                        startActivityToInfo(detailInfos.get(number).getId());
                    }else if(detailInfos.get(number -1).getWancheng().equals("1")){
                        startActivityToInfo(detailInfos.get(number).getId());
                    }else{
                        dialogShow();
                    }

                    Log.i("zjt", "===1111======>"+number);
                }
            }
        });

        return convertView;
    }

    /**
     * Every path that opens a lesson goes through here, so each lesson screen receives the same
     * peiXunId.
     */
    private void startActivityToInfo(String id) {
        NewsInfoActivity.start(mContext, id, peiXunId);
    }

    private void createDialog() {

        // The dialog's only wired control, zhidaole, dismisses it; the same instance is reused for
        // every blocked click.
        mDialog = new Dialog(mContext, R.style.confirmDialog);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.dialog, null);

        TextView tv1 = (TextView) v.findViewById(R.id.zhidaole);

        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mDialog.setContentView(v);
    }

    /**
     * The null and isShowing checks stop repeated blocked clicks from calling show on a dialog
     * that is already visible.
     */
    private void dialogShow() {
        if(mDialog !=null && ! mDialog.isShowing()){
            mDialog.show();
        }

    }

    /**
     * Holds the row's views, found once at inflation, so rebinding a recycled row skips the
     * findViewById lookups.
     */
    class ViewHolder {
        ProgressBar pb_yuedu;
        TextView tv_peixun_status;
        TextView tv_peixun_data;

        LinearLayout ll_night;
        LinearLayout ll_peixun;
        RelativeLayout rl_peixun1;
        RelativeLayout rl_peixun2;
        RelativeLayout rl_peixun3;
        RelativeLayout rl_peixun4;
        RelativeLayout rl_peixun5;
        LinearLayout ll_pm;
        LinearLayout ll_am;
        MyListView shangwuListView;
        MyListView xiawuList;
        MyListView wanshangList;
    }

    List<PeiXunDetailInfo> detailInfos;
    /**
     * Flattens the lists into detailInfos in day order and, within a day, morning, afternoon, then
     * evening, skipping null sections. The click handlers' index arithmetic depends on this exact
     * order, so the two must change together. Each entry copies the article, lesson number, day,
     * id, title and completion flag.
     */
    private void setDetailInfos(List<PeiXunListInfoNew.DatasBean> lists) {
        detailInfos = new ArrayList<>();
        for(int i=0;i<lists.size();i++){
            List<PeiXunListInfoNew.DatasBean.ShangwuBean> shangwunList = lists.get(i).getShangwu();
            if(shangwunList != null){
                for (PeiXunListInfoNew.DatasBean.ShangwuBean shangwuBean : shangwunList) {
                    PeiXunDetailInfo info = new PeiXunDetailInfo();
                    info.setArticle(shangwuBean.getArticle());
                    info.setDijijieke(shangwuBean.getDijijieke());
                    info.setDijitian(shangwuBean.getDijitian());
                    info.setId(shangwuBean.getId());
                    info.setTitle(shangwuBean.getTitle());
                    info.setWancheng(shangwuBean.getWancheng());
                    detailInfos.add(info);
                }
            }

            List<PeiXunListInfoNew.DatasBean.XiawuBean> xiawuList = lists.get(i).getXiawu();
            if(xiawuList != null){
                for (PeiXunListInfoNew.DatasBean.XiawuBean xiawuBean : xiawuList) {
                    PeiXunDetailInfo info = new PeiXunDetailInfo();
                    info.setArticle(xiawuBean.getArticle());
                    info.setDijijieke(xiawuBean.getDijijieke());
                    info.setDijitian(xiawuBean.getDijitian());
                    info.setId(xiawuBean.getId());
                    info.setTitle(xiawuBean.getTitle());
                    info.setWancheng(xiawuBean.getWancheng());
                    detailInfos.add(info);
                }
            }

            List<PeiXunListInfoNew.DatasBean.WanshaBean> wanshaBeanList = lists.get(i).getWansha();

            if(wanshaBeanList != null){
                for (PeiXunListInfoNew.DatasBean.WanshaBean wanshaBean : wanshaBeanList) {
                    PeiXunDetailInfo info = new PeiXunDetailInfo();
                    info.setArticle(wanshaBean.getArticle());
                    info.setDijijieke(wanshaBean.getDijijieke());
                    info.setDijitian(wanshaBean.getDijitian());
                    info.setId(wanshaBean.getId());
                    info.setTitle(wanshaBean.getTitle());
                    info.setWancheng(wanshaBean.getWancheng());
                    detailInfos.add(info);
                }
            }
        }

        // Logs each flattened title under the zjt tag.
        for (PeiXunDetailInfo detailinfo : detailInfos) {
            Log.i("zjt", "=====>"+detailinfo.getTitle());
        }
    }

    /**
     * Treats time as Unix seconds, multiplies by 1000L to get milliseconds, and formats the date
     * with the yyyy年MM月dd日 pattern in the default time zone and locale. A null or non-numeric
     * string throws NumberFormatException.
     */
    public static String timet(String time){
        SimpleDateFormat format=new SimpleDateFormat("yyyy年MM月dd日");
        Long times=Long.valueOf(time);
        int timet=Integer.parseInt(time);
        String d=format.format(new Date(timet*1000L));
        return d;
    }
}
