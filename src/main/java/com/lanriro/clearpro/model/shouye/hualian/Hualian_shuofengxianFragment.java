/*
 * Runs one home-page category screen: onCreateView applies the skin background, wires
 * pull-to-refresh and bottom-of-scroll listeners, then calls initData, which renders the copy
 * cached under "hualian_sfx" through takeDatas_re. takeDatas_re draws the banner, builds the list
 * path next_sfx, empties ll_08 and requests a page of rows. getIOAuthCallBack is the one entry
 * point for every reply, and loadDatas appends array replies to ll_08 as rows with spacers. The
 * listeners and the callback share page, next, next_sfx and isLoadingMore. Each request first
 * registers this fragment as the callback on the shared AsynHttpUtil instance.
 */
package com.lanriro.clearpro.model.shouye.hualian;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.config.AsynHttpUtil;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.model.listandinfo.NewsInfoActivity;
import com.lanriro.clearpro.util.AsyncLoadingPicture;
import com.lanriro.clearpro.util.DimenUtils;
import com.lanriro.clearpro.util.GlobalUtils;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.util.ToastUtil;
import com.lanriro.clearpro.widgets.ShouyeLayoutUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one home-page category: a banner plus a list fetched page by page. Both refresh and
 * load-more responses arrive in the single callback, and the shape of "datas" decides how they are parsed.
 */
public class Hualian_shuofengxianFragment extends Fragment implements IOAuthCallBack{
    /**
     * Shared instance from getInstance. Each request below re-registers this fragment with
     * setIoAuthCallBack just before calling get_SingleMsgofshouye, so the reply comes back to
     * getIOAuthCallBack.
     */
    private AsynHttpUtil asynHttpUtil = AsynHttpUtil.getInstance();
    /**
     * Kept so takeDatas_re can hand the inflated root to makeCyeleData when the banner is rebuilt.
     */
    private View view;
    private JSONArray banner;
    private SwipeRefreshLayout swiperefresh_shou_hl_sfx;
    private NestedScrollView ndsv_shuofengxian;
    /**
     * next is the two-segment path from the cached data and is used by pull-to-refresh. next_sfx
     * is the three-segment path from "s_f_x" and is used for list pages. Each stays null until its
     * source JSON has been read.
     */
    private String next,next_sfx;
    private JSONArray type4_sfx;

    private String hasmore = "";
    /**
     * One-based page number. Refresh resets it to 1, and each bottom-reached scroll raises it
     * before the request is sent.
     */
    private int page = 1;
    /**
     * Guard that stops the scroll listener from firing a second page request while one is
     * outstanding.
     */
    private boolean isLoadingMore = false;

    /**
     * Container for the list. Each item adds two children: the row and a spacer after it.
     */
    private LinearLayout ll_08;
    private ShouyeLayoutUtils shouyeLayoutUtils;// 首页的一些加载界面和数据的方法工具类
    private AsyncLoadingPicture asyncLoadingPicture;
    /**
     * The shape of "datas" selects how it is read in getIOAuthCallBack. An object is passed
     * to takeDatas_re; an array is appended by loadDatas.
     */
    private boolean isLoad = true;//false刷新，true加载更多

    private ProgressBar progressBar_shou_hl_sfx;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_hualian_shuofengxian, container, false);

        RelativeLayout rl_w_39 = (RelativeLayout) view.findViewById(R.id.rl_w_39);
        // Skins "0" and "1" both use BackColor and "2" uses the night colour. Any other stored
        // value leaves the layout's own background.
        switch (SharepreUtil.getStringValue(getContext(), "skin", "0")) {
            case "0":
                rl_w_39.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                rl_w_39.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                rl_w_39.setBackgroundResource(R.color.night_bg);
                break;

        }
        // Both helpers must exist before initData runs: takeDatas_re uses shouyeLayoutUtils for
        // the banner, and loadDatas uses asyncLoadingPicture for the row icons.
        shouyeLayoutUtils = new ShouyeLayoutUtils(getContext(),this);
        asyncLoadingPicture = AsyncLoadingPicture.getInstance(getContext());
        //上拉下拉刷新控件
        swiperefresh_shou_hl_sfx = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh_shou_hl_sfx);
        ndsv_shuofengxian = (NestedScrollView) view.findViewById(R.id.ndsv_shuofengxian);

        ll_08 = (LinearLayout) view.findViewById(R.id.ll_08);

        progressBar_shou_hl_sfx = (ProgressBar) view.findViewById(R.id.progressBar_shou_hl_sfx);

        //刷新控件
        swiperefresh_shou_hl_sfx.setColorSchemeResources(R.color.basic_color);
        swiperefresh_shou_hl_sfx.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The object reply goes through takeDatas_re, which rebuilds the list
                // from page 1. next is the path built in initData from the cached data.
                isLoad = false;
                page = 1;
                asynHttpUtil.setIoAuthCallBack(Hualian_shuofengxianFragment.this);
                asynHttpUtil.get_SingleMsgofshouye(getActivity(),next,""+page);
                // Hides the spinner after 4 s even if no reply arrives. A successful reply hides
                // it sooner in getIOAuthCallBack.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swiperefresh_shou_hl_sfx.setRefreshing(false);
                    }
                }, 4000);
            }
        });

        ndsv_shuofengxian.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Any scroll sets isLoad back to true.
                isLoad = true;
                // The bottom is reached when content height <= scroll offset + viewport height,
                // e.g. 2000 <= 1200 + 800. A scroll event that lands there bumps page and
                // sends another request unless one is still pending.
                if (!isLoadingMore && ndsv_shuofengxian.getChildAt(0).getMeasuredHeight() <= v.getScrollY() + v.getHeight()) {
                    //进行上拉加载......
                    progressBar_shou_hl_sfx.setVisibility(View.VISIBLE);
                    hasmore.equals("0");
                        isLoadingMore = true;
                        // Raised before the request, so going from page 1 sends "2" as the page
                        // argument.
                        page++;
                        asynHttpUtil.setIoAuthCallBack(Hualian_shuofengxianFragment.this);
                        asynHttpUtil.get_SingleMsgofshouye(getActivity(), next_sfx, "" + page);
                        // isLoadingMore is cleared either by a successful array reply or by this 4
                        // s timer, whichever comes first, which then lets the next bottom scroll
                        // send another request.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressBar_shou_hl_sfx.setVisibility(View.GONE);
                                isLoadingMore = false;
                            }
                        }, 4000);

                }
            }
        });

        // Runs last because rendering cached data needs the views and helpers assigned above.
        initData();

        return view;
    }

    private void initData(){
        //判断之前是否存储了首页数据
        if (!SharepreUtil.getStringValue(getContext(), "hualian_sfx", "").equals("")){
            JSONObject body = null;
            try {
                //得到首页数据，并把加载内容放入界面
                body = new JSONObject(SharepreUtil.getStringValue(getContext(), "hualian_sfx", ""));
                // For a_c1 "a" and a_c2 "b" the refresh path becomes "/a/b".
                next = "/" + body.optString("a_c1") + "/" + body.optString("a_c2");
                takeDatas_re(body.optJSONObject("list"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getIOAuthCallBack(JSONObject body, String type) throws JSONException {

        if (type.equals("type_shouyesinglemsg")){
            if (body.optString("code").equals("200")){
                if (body.optString("status").equals("1")){
                    // Both indicators are cleared whichever kind of reply arrived.
                    swiperefresh_shou_hl_sfx.setRefreshing(false);
                    progressBar_shou_hl_sfx.setVisibility(View.GONE);
                    if (body.opt("datas") instanceof JSONArray){//加载更多
                        // Frees the guard right away so the next bottom scroll can ask for the
                        // following page.
                        isLoadingMore = false;
                        loadDatas(body.optJSONArray("datas"));
                    }else {//刷新
                        takeDatas_re(body.optJSONObject("datas"));
                    }
                }else {
                    showToast(body.optString("msg"));
                }
            }else {
                showToast(getString(R.string.fault));
            }
        }

    }

    /**
     * Skips null messages and ones GlobalUtils.isEmpty rejects, so a reply without "msg" shows no
     * toast.
     */
    protected void showToast(String msg) {
        if (msg == null || GlobalUtils.isEmpty(msg))
            return;
        ToastUtil.showCenter(getContext(), msg);
    }

    /**
     * Takes a "datas" object holding "banner" and "s_f_x". It redraws the banner, and the list
     * rows come from the follow-up request sent here rather than from this object.
     */
    private void takeDatas_re(JSONObject body){
        //轮播图
        banner = body.optJSONArray("banner");
        shouyeLayoutUtils.makeCyeleData(banner,view);

        JSONObject type_sfx = body.optJSONObject("s_f_x");
        // For s_f_x values "a", "b" and "c" the list path becomes "/a/b/c".
        next_sfx = "/" + type_sfx.optString("a_c1") + "/" + type_sfx.optString("a_c2") + "/" + type_sfx.optString("a_c3");
        type4_sfx = type_sfx.optJSONArray("list");
        // Emptied before the request so the rows from the reply's array start a fresh list instead
        // of following the old one.
        ll_08.removeAllViews();

        asynHttpUtil.setIoAuthCallBack(this);
        // Uses the current page: 1 after a refresh, and the field's initial 1 when rendering
        // cached data.
        asynHttpUtil.get_SingleMsgofshouye(getActivity(),next_sfx,""+page);

        // That list reply carries "datas" as an array, so it is read as an array
        // and appended.
        isLoad = true;//加载更多
    }

    private void loadDatas(JSONArray lists){

        // A null or empty array adds nothing and leaves the existing rows in place.
        if (lists == null || lists.length() == 0){
            return;
        }

        for (int i = 0; i < lists.length(); i++) {
            // Inflated with no parent. The row is attached by addView further down.
            View item_type_4 = LayoutInflater.from(getContext()).inflate(R.layout.listitem_type_4,null);
            RelativeLayout rl_type4_item = (RelativeLayout) item_type_4.findViewById(R.id.rl_listitem_type4);
            ImageView img_type4_icon = (ImageView) item_type_4.findViewById(R.id.img_type4_icon);
            ImageView img_04 = (ImageView) item_type_4.findViewById(R.id.img_04);
            TextView tv_type4_title = (TextView) item_type_4.findViewById(R.id.tv_type4_title);
            TextView tv_type4_time = (TextView) item_type_4.findViewById(R.id.tv_type4_time);
            TextView tv_type4_from = (TextView) item_type_4.findViewById(R.id.tv_type4_from);
            // Same skin switch as the screen background. Skin "2" gives dark rows with gray
            // titles, and unknown values keep the layout defaults.
            switch (SharepreUtil.getStringValue(getContext(), "skin", "0")) {
                case "0":
                    rl_type4_item.setBackgroundResource(R.color.white);
                    tv_type4_title.setTextColor(getResources().getColor(R.color.textBlack));
                    break;
                case "1":
                    rl_type4_item.setBackgroundResource(R.color.white);
                    tv_type4_title.setTextColor(getResources().getColor(R.color.textBlack));
                    break;
                case "2":
                    rl_type4_item.setBackgroundResource(R.color.basic_color_night);
                    tv_type4_title.setTextColor(getResources().getColor(R.color.Gray));
                    break;

            }
            // Final so the click listener below can read this item's "id" later.
            final JSONObject item_type_4_item = lists.optJSONObject(i);
            asyncLoadingPicture.LoadPicture(item_type_4_item.optString("url2"),img_type4_icon);
            // The media marker shows when either "audio" or "video" is non-empty.
            if (item_type_4_item.optString("audio").equals("") && item_type_4_item.optString("video").equals("")){
                img_04.setVisibility(View.GONE);
            }else {
                img_04.setVisibility(View.VISIBLE);
            }
            tv_type4_title.setText(item_type_4_item.optString("title"));
            // Without a source only the time is shown, and the source view becomes INVISIBLE so it
            // still keeps its space. With a source the time gets a "  |  " separator.
            if (item_type_4_item.optString("source").equals("")){
                tv_type4_time.setText(item_type_4_item.optString("created_at"));
                tv_type4_from.setVisibility(View.INVISIBLE);
            }else {
                tv_type4_time.setText(item_type_4_item.optString("created_at")+"  |  ");
                tv_type4_from.setText(item_type_4_item.optString("source"));
            }
            rl_type4_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen for this item's "id".
                    NewsInfoActivity.start(getContext(),item_type_4_item.optString("id"));
                }
            });
            ll_08.addView(item_type_4);

            //间隔空间
            Space space = new Space(getContext());
            // A 10 dp by 4 dp spacer follows every row, so n items add 2n children to ll_08.
            space.setMinimumWidth(DimenUtils.dip2px(getContext(), 10));
            space.setMinimumHeight(DimenUtils.dip2px(getContext(), 4));
            ll_08.addView(space);
        }

    }
}
