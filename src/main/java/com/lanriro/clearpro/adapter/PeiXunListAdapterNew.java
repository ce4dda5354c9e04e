/*
 * Binds one list row per training day to a fixed layout of five lesson slots: two morning, two
 * afternoon and one evening, plus a day header, a progress bar and a status line. getView takes
 * the day's three lesson lists and fills or hides each slot. It then shows or hides the completion
 * markers according to the saved token and kaoshi preferences. A tap on a slot opens that lesson's
 * detail screen through NewsInfoActivity when the lesson is marked complete; otherwise it shows
 * the one notice dialog built in the constructor. Each bind also rebuilds detailInfos, a flat list
 * of every lesson across all days.
 */
package com.lanriro.clearpro.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.bean.PeiXunDetailInfo;
import com.lanriro.clearpro.bean.PeiXunListInfoNew;
import com.lanriro.clearpro.model.listandinfo.NewsInfoActivity;
import com.lanriro.clearpro.util.SharepreUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PeiXunListAdapterNew extends BaseAdapter {
    Context mContext;
    LayoutInflater mInflater;
    /**
     * Holds the day records the rows are drawn from; getCount, getItem and getView all index into
     * it.
     */
    List<PeiXunListInfoNew.DatasBean> mList = new ArrayList<>();
    /**
     * One dialog, built once by createDialog and shown again for every tap on a lesson that is not
     * yet complete.
     */
    Dialog mDialog;
    /**
     * Flat list of every lesson of every day, replaced with a new list each time setDetailInfos
     * runs; getView reads only its size.
     */
    List<PeiXunDetailInfo> detailInfos;

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes the caller makes
     * to it are what the adapter sees. The dialog is built here, before any row is bound, so a tap
     * can never reach dialogShow before it exists.
     */
    public PeiXunListAdapterNew(Context ctx, List<PeiXunListInfoNew.DatasBean> list) {
        mContext = ctx;
        this.mList = list;
        mInflater = LayoutInflater.from(mContext);
        createDialog();
    }

    @Override
    public int getCount() {
        // One row per day record, so an empty list shows no rows, and a null list passed to the
        // constructor fails here.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, not anything from the record, so ids shift when days are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a freshly inflated row looks its child views up; a recycled row gets them back from
        // the tag set below. Every visibility and text below is therefore set again on each bind,
        // so a recycled row never shows an earlier day's state.
        if (view == null) {
            view = mInflater.inflate(R.layout.peixun_new_item, null);
            holder = new ViewHolder();
            holder.tv_peixun_data = (TextView) view.findViewById(R.id.tv_peixun_data);
            holder.tv_peixun_status = (TextView) view.findViewById(R.id.tv_peixun_status);
            holder.tv_peixun_name1 = (TextView) view.findViewById(R.id.tv_peixun_name1);
            holder.tv_peixun_time1 = (TextView) view.findViewById(R.id.tv_peixun_time1);
            holder.tv_peixun_status1 = (TextView) view.findViewById(R.id.tv_peixun_status1);
            holder.tv_peixun_name2 = (TextView) view.findViewById(R.id.tv_peixun_name2);
            holder.tv_peixun_time2 = (TextView) view.findViewById(R.id.tv_peixun_time2);
            holder.tv_peixun_status2 = (TextView) view.findViewById(R.id.tv_peixun_status2);
            holder.tv_peixun_name3 = (TextView) view.findViewById(R.id.tv_peixun_name3);
            holder.tv_peixun_time3 = (TextView) view.findViewById(R.id.tv_peixun_time3);
            holder.tv_peixun_status3 = (TextView) view.findViewById(R.id.tv_peixun_status3);
            holder.tv_peixun_name4 = (TextView) view.findViewById(R.id.tv_peixun_name4);
            holder.tv_peixun_time4 = (TextView) view.findViewById(R.id.tv_peixun_time4);
            holder.tv_peixun_status4 = (TextView) view.findViewById(R.id.tv_peixun_status4);
            holder.tv_peixun_name5 = (TextView) view.findViewById(R.id.tv_peixun_name5);
            holder.tv_peixun_time5 = (TextView) view.findViewById(R.id.tv_peixun_time5);
            holder.tv_peixun_status5 = (TextView) view.findViewById(R.id.tv_peixun_status5);
            holder.pb_yuedu = (ProgressBar) view.findViewById(R.id.pb_yuedu);
            holder.ll_night = (LinearLayout) view.findViewById(R.id.ll_night);
            holder.ll_peixun = (LinearLayout) view.findViewById(R.id.ll_peixun);
            holder.rl_peixun1 = (RelativeLayout) view.findViewById(R.id.rl_peixun1);
            holder.rl_peixun2 = (RelativeLayout) view.findViewById(R.id.rl_peixun2);
            holder.rl_peixun3 = (RelativeLayout) view.findViewById(R.id.rl_peixun3);
            holder.rl_peixun4 = (RelativeLayout) view.findViewById(R.id.rl_peixun4);
            holder.rl_peixun5 = (RelativeLayout) view.findViewById(R.id.rl_peixun5);
            holder.ll_pm = (LinearLayout) view.findViewById(R.id.ll_pm);
            holder.ll_am = (LinearLayout) view.findViewById(R.id.ll_am);
            holder.shangwuList = (ListView) view.findViewById(R.id.shangwuList);
            // Stores the holder on the row so later binds skip the findViewById calls.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        PeiXunListInfoNew.DatasBean mInfo = mList.get(position);
        // This runs for every row bound. The click handlers below read the lessons of this row's
        // own day.
        setDetailInfos(mList);
        final List<PeiXunListInfoNew.DatasBean.ShangwuBean> shangwu = mInfo.getShangwu();
        final List<PeiXunListInfoNew.DatasBean.XiawuBean> xiawu = mInfo.getXiawu();
        final List<PeiXunListInfoNew.DatasBean.WanshaBean> wansha = mInfo.getWansha();

        // setWanCheng only returns 0 to 5, so exactly one case always runs. Progress equals the
        // case number, and statuses 1 to 4 name the last lesson reached: 1 and 2 are morning, 3
        // and 4 afternoon.
        switch (setWanCheng(mInfo.getWanchengdu())) {
            case 0:
                holder.pb_yuedu.setProgress(0);
                holder.tv_peixun_status.setText("未完成");
                break;
            case 1:
                holder.pb_yuedu.setProgress(1);
                holder.tv_peixun_status.setText("上午 第1课");
                break;
            case 2:
                holder.pb_yuedu.setProgress(2);
                holder.tv_peixun_status.setText("上午 第2课");
                break;
            case 3:
                holder.pb_yuedu.setProgress(3);
                holder.tv_peixun_status.setText("下午 第3课");
                break;
            case 4:
                holder.pb_yuedu.setProgress(4);
                holder.tv_peixun_status.setText("下午 第4课");
                break;
            case 5:
                holder.tv_peixun_status.setText("已完成");
                holder.pb_yuedu.setProgress(5);
                break;
        }
        // Both morning slots and the section are made visible first. The branches below hide
        // whichever slot has no lesson, which undoes any slot a recycled row had hidden.
        if (shangwu != null && shangwu.size() > 0) {
            holder.ll_am.setVisibility(View.VISIBLE);
            holder.rl_peixun1.setVisibility(View.VISIBLE);
            holder.rl_peixun2.setVisibility(View.VISIBLE);
            // The header is written again by the afternoon and evening sections below, so the last
            // non-empty section sets the date shown. For example, a day with morning and evening
            // lessons shows the evening lesson's date.
            holder.tv_peixun_data.setText("第" + mInfo.getDijitian() + "天(" + timet(shangwu.get(0).getSuoshuriqi()) + ")");
            // With a single morning lesson, its dijijieke picks the slot. "1" fills slot 1 and
            // hides slot 2; any other value is taken as lesson 2, fills slot 2 and hides slot 1.
            if (shangwu.size() == 1) {
                if (shangwu.get(0).getDijijieke().equals("1")) {
                    holder.tv_peixun_name1.setText("第1课:" + shangwu.get(0).getTitle());
                    holder.tv_peixun_time1.setText(shangwu.get(0).getShichang() + "分钟");
                    // wancheng is parsed as an int here, so a non-numeric value throws
                    // NumberFormatException during binding. Only 1 shows the complete image; every
                    // other number shows the not-complete text on a white background.
                    if (Integer.parseInt(shangwu.get(0).getWancheng()) == 1) {
                        holder.tv_peixun_status1.setText("");
                        holder.tv_peixun_status1.setBackgroundResource(R.mipmap.training_complete);
                    } else {
                        holder.tv_peixun_status1.setText("未完成");
                        holder.tv_peixun_status1.setBackgroundResource(R.color.white);
                    }
                    holder.rl_peixun2.setVisibility(View.GONE);
                } else {
                    holder.tv_peixun_name2.setText("第2课:" + shangwu.get(0).getTitle());
                    holder.tv_peixun_time2.setText(shangwu.get(0).getShichang() + "分钟");
                    if (Integer.parseInt(shangwu.get(0).getWancheng()) == 1) {
                        holder.tv_peixun_status2.setText("");
                        holder.tv_peixun_status2.setBackgroundResource(R.mipmap.training_complete);
                    } else {
                        holder.tv_peixun_status2.setBackgroundResource(R.color.white);
                        holder.tv_peixun_status2.setText("未完成");
                    }
                    holder.rl_peixun1.setVisibility(View.GONE);
                }
            } else {
                // Two or more morning lessons fill slots 1 and 2 from the first two entries in
                // list order; any further entries are not shown.
                holder.tv_peixun_name1.setText("第1课:" + shangwu.get(0).getTitle());
                holder.tv_peixun_time1.setText(shangwu.get(0).getShichang() + "分钟");
                if (Integer.parseInt(shangwu.get(0).getWancheng()) == 1) {
                    holder.tv_peixun_status1.setText("");
                    holder.tv_peixun_status1.setBackgroundResource(R.mipmap.training_complete);
                } else {
                    holder.tv_peixun_status1.setText("未完成");
                    holder.tv_peixun_status1.setBackgroundResource(R.color.white);
                }
                holder.tv_peixun_name2.setText("第2课:" + shangwu.get(1).getTitle());
                holder.tv_peixun_time2.setText(shangwu.get(1).getShichang() + "分钟");
                if (Integer.parseInt(shangwu.get(1).getWancheng()) == 1) {
                    holder.tv_peixun_status2.setText("");
                    holder.tv_peixun_status2.setBackgroundResource(R.mipmap.training_complete);
                } else {
                    holder.tv_peixun_status2.setBackgroundResource(R.color.white);
                    holder.tv_peixun_status2.setText("未完成");
                }
            }
        } else {
            holder.ll_am.setVisibility(View.GONE);
        }
        // Afternoon mirrors the morning logic. Slots 3 and 4 start visible, and a lone lesson goes
        // to slot 3 only when its dijijieke is "3"; otherwise it goes to slot 4.
        if (xiawu != null && xiawu.size() > 0) {
            holder.ll_pm.setVisibility(View.VISIBLE);
            holder.rl_peixun3.setVisibility(View.VISIBLE);
            holder.rl_peixun4.setVisibility(View.VISIBLE);
            holder.tv_peixun_data.setText("第" + mInfo.getDijitian() + "天(" + timet(xiawu.get(0).getSuoshuriqi()) + ")");
            if (xiawu.size() == 1) {
                if (xiawu.get(0).getDijijieke().equals("3")) {
                    holder.tv_peixun_name3.setText("第3课:" + xiawu.get(0).getTitle());
                    holder.tv_peixun_time3.setText(xiawu.get(0).getShichang() + "分钟");
                    if (Integer.parseInt(xiawu.get(0).getWancheng()) == 1) {
                        holder.tv_peixun_status3.setText("");
                        holder.tv_peixun_status3.setBackgroundResource(R.mipmap.training_complete);
                    } else {
                        holder.tv_peixun_status3.setText("未完成");
                        holder.tv_peixun_status3.setBackgroundResource(R.color.white);
                    }
                    holder.rl_peixun4.setVisibility(View.GONE);
                } else {
                    holder.tv_peixun_name4.setText("第4课:" + xiawu.get(0).getTitle());
                    holder.tv_peixun_time4.setText(xiawu.get(0).getShichang() + "分钟");
                    if (Integer.parseInt(xiawu.get(0).getWancheng()) == 1) {
                        holder.tv_peixun_status4.setText("");
                        holder.tv_peixun_status4.setBackgroundResource(R.mipmap.training_complete);
                    } else {
                        holder.tv_peixun_status4.setBackgroundResource(R.color.white);
                        holder.tv_peixun_status4.setText("未完成");
                    }
                    holder.rl_peixun3.setVisibility(View.GONE);
                }
            } else {
                holder.tv_peixun_name3.setText("第3课:" + xiawu.get(0).getTitle());
                holder.tv_peixun_time3.setText(xiawu.get(0).getShichang() + "分钟");
                if (Integer.parseInt(xiawu.get(0).getWancheng()) == 1) {
                    holder.tv_peixun_status3.setText("");
                    holder.tv_peixun_status3.setBackgroundResource(R.mipmap.training_complete);
                } else {
                    holder.tv_peixun_status3.setText("未完成");
                    holder.tv_peixun_status3.setBackgroundResource(R.color.white);
                }
                holder.tv_peixun_name4.setText("第4课:" + xiawu.get(1).getTitle());
                holder.tv_peixun_time4.setText(xiawu.get(1).getShichang() + "分钟");
                if (Integer.parseInt(xiawu.get(1).getWancheng()) == 1) {
                    holder.tv_peixun_status4.setText("");
                    holder.tv_peixun_status4.setBackgroundResource(R.mipmap.training_complete);
                } else {
                    holder.tv_peixun_status4.setBackgroundResource(R.color.white);
                    holder.tv_peixun_status4.setText("未完成");
                }
            }
        } else {
            holder.ll_pm.setVisibility(View.GONE);
        }
        // The evening section has one slot. Only the first evening entry is shown, and the whole
        // section is hidden when the list is null or empty.
        if (wansha != null && wansha.size() > 0) {
            holder.ll_night.setVisibility(View.VISIBLE);
            holder.tv_peixun_data.setText("第" + mInfo.getDijitian() + "天(" + timet(wansha.get(0).getSuoshuriqi()) + ")");
            holder.tv_peixun_name5.setText("第5课:" + wansha.get(0).getTitle());
            holder.tv_peixun_time5.setText(wansha.get(0).getShichang() + "分钟");
            if (Integer.parseInt(wansha.get(0).getWancheng()) == 1) {
                holder.tv_peixun_status5.setText("");
                holder.tv_peixun_status5.setBackgroundResource(R.mipmap.training_complete);
            } else {
                holder.tv_peixun_status5.setBackgroundResource(R.color.white);
                holder.tv_peixun_status5.setText("未完成");
            }
        } else {
            holder.ll_night.setVisibility(View.GONE);
        }
        // Both preferences default to an empty string, so a missing token counts as empty, and a
        // missing kaoshi is not "0".
        String token = SharepreUtil.getStringValue(mContext, "token", "");
        String kaoshi = SharepreUtil.getStringValue(mContext, "kaoshi", "");
        SharepreUtil.getStringValue(mContext, "Peixun_tuisong", "");
        SharepreUtil.getStringValue(mContext, "Already_kaoshi", "");
        // With no token, or when kaoshi is "0", the block ll_peixun and all five per-lesson status
        // views are hidden. Otherwise all of them are shown. Both branches set every view, so a
        // recycled row never keeps the other state.
        if (TextUtils.isEmpty(token) || kaoshi.equals("0")) {
            holder.ll_peixun.setVisibility(View.GONE);
            holder.tv_peixun_status1.setVisibility(View.GONE);
            holder.tv_peixun_status2.setVisibility(View.GONE);
            holder.tv_peixun_status3.setVisibility(View.GONE);
            holder.tv_peixun_status4.setVisibility(View.GONE);
            holder.tv_peixun_status5.setVisibility(View.GONE);
        } else {
            holder.ll_peixun.setVisibility(View.VISIBLE);
            holder.tv_peixun_status1.setVisibility(View.VISIBLE);
            holder.tv_peixun_status2.setVisibility(View.VISIBLE);
            holder.tv_peixun_status3.setVisibility(View.VISIBLE);
            holder.tv_peixun_status4.setVisibility(View.VISIBLE);
            holder.tv_peixun_status5.setVisibility(View.VISIBLE);
        }
        // Listeners are set on every bind, not only when the view is inflated. Each one captures
        // this call's lessons, and a recycled view must not keep an earlier item's lessons.
        holder.rl_peixun1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first row's first slot opens its lesson without checking completion. In any
                // other row, the first slot opens only a lesson whose wancheng is "1", and shows
                // the dialog otherwise.
                if (position == 0) {
                    startActivityToInfo(shangwu.get(0).getId());
                } else {
                    String wancheng = shangwu.get(0).getWancheng();
                    if (wancheng.equals("1")) {
                        startActivityToInfo(shangwu.get(0).getId());
                    } else {
                        dialogShow();
                    }
                }
            }
        });
        holder.rl_peixun2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot 2 reads the last morning entry. With one lesson that is index 0, the same
                // lesson slot 2 displays when it is visible. With two it is index 1, matching what
                // was drawn. The tap can only fire while the slot is visible, which needs a
                // non-empty list.
                String wancheng = shangwu.get(shangwu.size() - 1).getWancheng();
                if (wancheng.equals("1")) {
                    startActivityToInfo(shangwu.get(shangwu.size() - 1).getId());
                } else {
                    dialogShow();
                }
            }
        });
        holder.rl_peixun3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot 3 always acts on the first afternoon entry. Completion is checked by string
                // equality with "1", not by the int parse used when drawing.
                String wancheng = xiawu.get(0).getWancheng();
                if (wancheng.equals("1")) {
                    startActivityToInfo(xiawu.get(0).getId());
                } else {
                    dialogShow();
                }
            }
        });
        holder.rl_peixun4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like slot 2, slot 4 takes the last afternoon entry. For one lesson that is index
                // 0, and for two it is index 1.
                String wancheng = xiawu.get(xiawu.size() - 1).getWancheng();
                if (wancheng.equals("1")) {
                    startActivityToInfo(xiawu.get(xiawu.size() - 1).getId());
                } else {
                    dialogShow();
                }
            }
        });
        holder.rl_peixun5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The evening slot acts on the first evening entry, the same one drawn in slot 5.
                String wancheng = wansha.get(0).getWancheng();
                if (wancheng.equals("1")) {
                    startActivityToInfo(wansha.get(0).getId());
                } else {
                    dialogShow();
                }
            }
        });
        // setDetailInfos has already run earlier in this call, so detailInfos is never null here;
        // the logged size counts lessons across all days, not just this row.
        Log.i("PeiXunListAdapter", "===1111======>" + detailInfos.size());
        return view;
    }

    /**
     * Every lesson tap goes through here, passing the lesson id to NewsInfoActivity.start with the
     * adapter's context.
     */
    private void startActivityToInfo(String id) {
        NewsInfoActivity.start(mContext, id);
    }

    /**
     * Matches the exact strings "1" through "13" and returns the matching written-out day name.
     * Any other value, such as "14" or " 1", returns null, and a null argument throws
     * NullPointerException.
     */
    private String setCNDatas(String dijitian) {
        if (dijitian.equals("1")) {
            return "第一天";
        } else if (dijitian.equals("2")) {
            return "第二天";
        } else if (dijitian.equals("3")) {
            return "第三天";
        } else if (dijitian.equals("4")) {
            return "第四天";
        } else if (dijitian.equals("5")) {
            return "第五天";
        } else if (dijitian.equals("6")) {
            return "第六天";
        } else if (dijitian.equals("7")) {
            return "第七天";
        } else if (dijitian.equals("8")) {
            return "第八天";
        } else if (dijitian.equals("9")) {
            return "第九天";
        } else if (dijitian.equals("10")) {
            return "第十天";
        } else if (dijitian.equals("11")) {
            return "第十一天";
        } else if (dijitian.equals("12")) {
            return "第十二天";
        } else if (dijitian.equals("13")) {
            return "第十三天";
        } else {
            return null;
        }
    }

    //设置完成度
    private int setWanCheng(String i) {
        // Matches exact two-decimal strings in steps of 0.20 and returns the step count. For
        // example "0.40" gives 2. Anything else, such as "1.00", "0.4" or "0.50", falls through to
        // 5, which shows the row as finished. A null value throws NullPointerException.
        if (i.equals("0.00")) {
            return 0;
        } else if (i.equals("0.20")) {
            return 1;
        } else if (i.equals("0.40")) {
            return 2;
        } else if (i.equals("0.60")) {
            return 3;
        } else if (i.equals("0.80")) {
            return 4;
        } else {
            return 5;
        }

    }

    /**
     * Inflates the dialog layout once and wires its zhidaole button to dismiss the same dialog
     * instance, so the dialog can be shown and dismissed any number of times.
     */
    private void createDialog() {
        mDialog = new Dialog(mContext, R.style.confirmDialog);
        View dialog = LayoutInflater.from(mContext).inflate(R.layout.dialog, null);
        TextView zhidaole = (TextView) dialog.findViewById(R.id.zhidaole);
        zhidaole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setContentView(dialog);

    }

    /**
     * The null check only matters if the constructor's createDialog had failed, since the dialog
     * is otherwise always set before any row is bound.
     */
    private void dialogShow() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    /**
     * Caches the child views of one inflated row so getView can rebind them without looking them
     * up again.
     */
    class ViewHolder {
        LinearLayout ll_pm, ll_am;
        LinearLayout ll_night, ll_peixun;
        ListView shangwuList;
        RelativeLayout rl_peixun1, rl_peixun2, rl_peixun3, rl_peixun4, rl_peixun5;
        ProgressBar pb_yuedu;
        TextView tv_peixun_status, tv_peixun_data, tv_peixun_name1, tv_peixun_time1, tv_peixun_status1, tv_peixun_name2, tv_peixun_time2, tv_peixun_status2, tv_peixun_name3, tv_peixun_time3, tv_peixun_status3, tv_peixun_name4, tv_peixun_time4, tv_peixun_status4, tv_peixun_name5, tv_peixun_time5, tv_peixun_status5;
    }

    /**
     * Starts from a new list on each call, so entries never pile up across binds. It walks the
     * whole day list three times, adding all morning lessons of every day, then all afternoon,
     * then all evening. Days with two morning and one afternoon lesson each therefore give the
     * order d1am, d1am, d2am, d2am, d1pm, d2pm.
     */
    private void setDetailInfos(List<PeiXunListInfoNew.DatasBean> lists) {
        detailInfos = new ArrayList<>();
        for (PeiXunListInfoNew.DatasBean datasBean : lists) {
            List<PeiXunListInfoNew.DatasBean.ShangwuBean> shangwu = datasBean.getShangwu();
            // A null lesson list for a day is skipped, while an empty one adds nothing. Either way
            // the day contributes no morning entries.
            if (shangwu != null) {
                PeiXunDetailInfo peiXunDetailInfo;
                for (PeiXunListInfoNew.DatasBean.ShangwuBean shangwuBean : shangwu) {
                    peiXunDetailInfo = new PeiXunDetailInfo();
                    peiXunDetailInfo.setArticle(shangwuBean.getArticle());
                    peiXunDetailInfo.setDijijieke(shangwuBean.getDijijieke());
                    peiXunDetailInfo.setDijitian(shangwuBean.getDijitian());
                    peiXunDetailInfo.setId(shangwuBean.getId());
                    peiXunDetailInfo.setTitle(shangwuBean.getTitle());
                    peiXunDetailInfo.setWancheng(shangwuBean.getWancheng());
                    detailInfos.add(peiXunDetailInfo);
                }
            }
        }
        // The second pass copies the same six fields from each afternoon lesson, so afternoon
        // entries always follow every morning entry.
        for (PeiXunListInfoNew.DatasBean datasBean : lists) {
            List<PeiXunListInfoNew.DatasBean.XiawuBean> xiawu = datasBean.getXiawu();
            if (xiawu != null) {
                PeiXunDetailInfo peiXunDetailInfo;
                for (PeiXunListInfoNew.DatasBean.XiawuBean xiawuBean : xiawu) {
                    peiXunDetailInfo = new PeiXunDetailInfo();
                    peiXunDetailInfo.setArticle(xiawuBean.getArticle());
                    peiXunDetailInfo.setDijijieke(xiawuBean.getDijijieke());
                    peiXunDetailInfo.setDijitian(xiawuBean.getDijitian());
                    peiXunDetailInfo.setId(xiawuBean.getId());
                    peiXunDetailInfo.setTitle(xiawuBean.getTitle());
                    peiXunDetailInfo.setWancheng(xiawuBean.getWancheng());
                    detailInfos.add(peiXunDetailInfo);
                }
            }
        }
        // The last pass adds evening lessons, so evening entries close the list.
        for (PeiXunListInfoNew.DatasBean datasBean : lists) {
            List<PeiXunListInfoNew.DatasBean.WanshaBean> wansha = datasBean.getWansha();
            if (wansha != null) {
                PeiXunDetailInfo peiXunDetailInfo;
                for (PeiXunListInfoNew.DatasBean.WanshaBean wanshaBean : wansha) {
                    peiXunDetailInfo = new PeiXunDetailInfo();
                    peiXunDetailInfo.setArticle(wanshaBean.getArticle());
                    peiXunDetailInfo.setDijijieke(wanshaBean.getDijijieke());
                    peiXunDetailInfo.setDijitian(wanshaBean.getDijitian());
                    peiXunDetailInfo.setId(wanshaBean.getId());
                    peiXunDetailInfo.setTitle(wanshaBean.getTitle());
                    peiXunDetailInfo.setWancheng(wanshaBean.getWancheng());
                    detailInfos.add(peiXunDetailInfo);
                }
            }
        }
    }

    /**
     * Treats the argument as seconds since the Unix epoch and formats it as a year-month-day
     * string in the device's default time zone. The number is parsed with Integer.parseInt, so it
     * must be a plain decimal that fits in an int. Anything else, including null, throws
     * NumberFormatException.
     */
    public static String timet(String times) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Long l = Long.valueOf(times);
        int i = Integer.parseInt(times);
        l = (long) i;
        // Seconds are widened to long before the multiplication by 1000, so the milliseconds
        // cannot overflow int. For example, "86400" becomes 86400000 ms, one day after the epoch.
        String time = sdf.format(new Date(l * 1000L));//单位秒
        return time;
    }
}
