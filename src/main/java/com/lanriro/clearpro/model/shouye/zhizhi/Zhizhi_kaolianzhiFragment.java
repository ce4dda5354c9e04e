/*
 * Shows one home-page section: two exam entry tiles, a titled list of items loaded from the
 * server, a "more" tile and pull-to-refresh. onCreateView binds the views, colors them from the
 * stored "skin" preference, sets the click handlers and calls initData, which runs onRefresh at
 * once. onRefresh sends a request through AsynHttpUtil and the shared handler receives the reply.
 * On a good reply, the handler passes the "k_l_z_h" object to takeDatas, which rebuilds the rows
 * and stores the title and the next path that the "more" tile sends on. title and next_mcjs stay
 * null until the first good reply.
 */
package com.lanriro.clearpro.model.shouye.zhizhi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.config.AsynHttpUtil;
import com.lanriro.clearpro.model.listandinfo.NewsInfoActivity;
import com.lanriro.clearpro.model.listandinfo.NewsListActivity;
import com.lanriro.clearpro.model.shouye.zhizhi.test.Test_ShitiActivity;
import com.lanriro.clearpro.model.shouye.zhizhi.test.Test_shuomingActivity;
import com.lanriro.clearpro.util.DimenUtils;
import com.lanriro.clearpro.util.GlobalUtils;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

public class Zhizhi_kaolianzhiFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private View view;
    private RelativeLayout rl_kaoshi_self, rl_kaoshi_online, rl_mingcijieshi_more, rl_09;
    private LinearLayout ll_mingcejieshi;//名次解释
    private TextView tv_mingcijieshi_title;
    private SwipeRefreshLayout swiperefresh_shou_zz_klz;

    /**
     * Fixed path that onRefresh sends with every request for this section.
     */
    private String mUrlPath = "/34/39";

    /**
     * Path for the list screen, built by takeDatas; the "more" tile passes whatever value it holds
     * when tapped.
     */
    private String next_mcjs;
    private String title;

    /**
     * Items from the latest reply; takeDatas replaces it on every good reply.
     */
    private JSONArray mingcijieshi_list;

    //请求网络
    private AsynHttpUtil asynHttpUtil = AsynHttpUtil.getInstance();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_zhizhi_kaolianzhi, container, false);

        RelativeLayout rl_w_45 = (RelativeLayout) view.findViewById(R.id.rl_w_45);

        swiperefresh_shou_zz_klz = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh_shou_zz_klz);
        rl_kaoshi_self = (RelativeLayout) view.findViewById(R.id.rl_kaoshi_self);
        rl_kaoshi_online = (RelativeLayout) view.findViewById(R.id.rl_kaoshi_online);
        tv_mingcijieshi_title = (TextView) view.findViewById(R.id.tv_mingcijieshi_title);

        rl_09 = (RelativeLayout) view.findViewById(R.id.rl_09);
        rl_mingcijieshi_more = (RelativeLayout) view.findViewById(R.id.rl_mingcijieshi_more);
        ll_mingcejieshi = (LinearLayout) view.findViewById(R.id.ll_mingcejieshi);

        // Only the page background and list container depend on this: "0" and "1" both give
        // BackColor, "2" gives night_bg, and any other value keeps the layout's own colors.
        String skin_night = SharepreUtil.getStringValue(getContext(), "skin", "0");
        switch (skin_night) {
            case "0":
                rl_w_45.setBackgroundResource(R.color.BackColor);
                ll_mingcejieshi.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                rl_w_45.setBackgroundResource(R.color.BackColor);
                ll_mingcejieshi.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                rl_w_45.setBackgroundResource(R.color.night_bg);
                ll_mingcejieshi.setBackgroundResource(R.color.night_bg);
                break;
        }


        ImageView img_24 = (ImageView) view.findViewById(R.id.img_24);
        TextView tv_07 = (TextView) view.findViewById(R.id.tv_07);
        ImageView img_go_kaolianzhi = (ImageView) view.findViewById(R.id.img_go_kaolianzhi);


        // Reads the same preference again to style the tiles, header and arrow; "0" uses the zgf
        // colors and images, "1" white, "2" night.
        String skin = SharepreUtil.getStringValue(getContext(), "skin", "0");
        switch (skin) {
            case "0":
                rl_kaoshi_self.setBackgroundResource(R.color.test_self_zgf);
                rl_kaoshi_online.setBackgroundResource(R.color.new_);
                rl_09.setBackgroundResource(R.mipmap.zgf_title3);
                img_24.setImageResource(R.mipmap.item_zgf_b);
                tv_mingcijieshi_title.setTextColor(getResources().getColor(R.color.basic_color_zgf));
                tv_07.setTextColor(getResources().getColor(R.color.basic_color_zgf));
                img_go_kaolianzhi.setImageResource(R.mipmap.zgf_item_go);
                break;


            case "1"://白
                rl_kaoshi_self.setBackgroundResource(R.color.test_self);
                rl_kaoshi_online.setBackgroundResource(R.color.test_online);
                rl_09.setBackgroundResource(R.color.white);
                img_24.setImageResource(R.mipmap.item_icon);
                tv_mingcijieshi_title.setTextColor(getResources().getColor(R.color.textBlack));
                tv_07.setTextColor(getResources().getColor(R.color.Gray));
                img_go_kaolianzhi.setImageResource(R.mipmap.item_go);
                break;
            case "2"://夜
                rl_kaoshi_self.setBackgroundResource(R.color.test_self);
                rl_kaoshi_online.setBackgroundResource(R.color.test_online);
                rl_09.setBackgroundResource(R.color.basic_color_night);
                img_24.setImageResource(R.mipmap.item_icon);
                tv_mingcijieshi_title.setTextColor(getResources().getColor(R.color.Gray));
                tv_07.setTextColor(getResources().getColor(R.color.Gray));
                img_go_kaolianzhi.setImageResource(R.mipmap.item_go);
                break;

        }

        // initData triggers the first load straight away, so the list fills without the user
        // having to swipe.
        swiperefresh_shou_zz_klz.setColorSchemeResources(R.color.basic_color);
        swiperefresh_shou_zz_klz.setOnRefreshListener(this);
        initData();

        rl_kaoshi_self.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty stored token is treated as logged out: a toast is shown and no screen
                // opens.
                if (SharepreUtil.getStringValue(getContext(), "token", "").equals("")) {
                    showToast("请先登录");
                    return;
                }

                // A stored "1" opens the question screen directly; any other value, including the
                // empty default, opens the instructions screen first; both get style "0".
                String test = SharepreUtil.getStringValue(getContext(), "zhizhi_klz_test", "");

                if (test.equals("1"))
                    startActivity(new Intent(getContext(), Test_ShitiActivity.class)
                            .putExtra("style", "0"));
                else startActivity(new Intent(getContext(), Test_shuomingActivity.class)
                        .putExtra("style", "0"));
            }
        });
        rl_kaoshi_online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The online exam check and any navigation happen inside AsynHttpUtil; this tile
                // only passes the activity and an empty string.
                asynHttpUtil.isShiTi_online(getActivity(), "");
            }
        });


        rl_mingcijieshi_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // style is sent as an int here; title and next come from the last takeDatas call.
                getContext().startActivity(new Intent(getContext(), NewsListActivity.class)
                        .putExtra("style", 2)
                        .putExtra("title", title)
                        .putExtra("next", next_mcjs));
            }
        });

        return view;
    }

    private void initData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The reply goes to the shared handler field, not to a callback made here.
        asynHttpUtil.get_SingleMsgofshouye2(getActivity(), mUrlPath, "1", handler);
        // The spinner is cleared 4000 ms later whether or not a reply came, so a failed or
        // unanswered request does not leave it spinning; a good reply clears it sooner in the
        // handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swiperefresh_shou_zz_klz.setRefreshing(false);
            }
        }, 4000);
    }

    /**
     * Rebuilds the list from one reply. Example: a_c1 "34", a_c2 "39", a_c3 "2" give next_mcjs
     * "/34/39/2"; missing keys become empty strings, giving "///".
     */
    private void takeDatas(JSONObject jsonObject) {

        //        下次数据
        next_mcjs = "/" + jsonObject.optString("a_c1") + "/" + jsonObject.optString("a_c2") + "/" + jsonObject.optString("a_c3");

//        数据
        mingcijieshi_list = jsonObject.optJSONArray("list");

        // Old rows are removed first, so each refresh replaces the list instead of adding to it.
        ll_mingcejieshi.removeAllViews();

        // An empty list hides the header block and returns before the title is set, so title keeps
        // its earlier value.
        if (mingcijieshi_list.length() == 0) {
            rl_09.setVisibility(View.GONE);
            return;
        }


        title = jsonObject.optString("name");
        tv_mingcijieshi_title.setText(title);

        // For each item, a row is inflated, colored by skin, filled, given a click handler and
        // added after a spacer.
        for (int i = 0; i < mingcijieshi_list.length(); i++) {

            final JSONObject item = mingcijieshi_list.optJSONObject(i);


            View view_item = LayoutInflater.from(getContext()).inflate(R.layout.listitem_mcjs, null);

            RelativeLayout rl_item_mcjs = (RelativeLayout) view_item.findViewById(R.id.rl_item_mcjs);

            TextView tv_mcjs_from = (TextView) view_item.findViewById(R.id.tv_mcjs_from);
            TextView tv_mcjs_time = (TextView) view_item.findViewById(R.id.tv_mcjs_time);
            TextView tv_mcjs_title = (TextView) view_item.findViewById(R.id.tv_mcjs_title);
            TextView tv_mcjs_content = (TextView) view_item.findViewById(R.id.tv_mcjs_content);

            // Read once per row; "0" and "1" give the same white row, "2" the night row.
            String skin = SharepreUtil.getStringValue(getContext(), "skin", "0");

            switch (skin) {
                case "0":
                    rl_item_mcjs.setBackgroundResource(R.color.white);
                    tv_mcjs_title.setTextColor(getResources().getColor(R.color.textBlack));
                    break;
                case "1":
                    rl_item_mcjs.setBackgroundResource(R.color.white);
                    tv_mcjs_title.setTextColor(getResources().getColor(R.color.textBlack));
                    break;
                case "2":
                    rl_item_mcjs.setBackgroundResource(R.color.basic_color_night);
                    tv_mcjs_title.setTextColor(getResources().getColor(R.color.Gray));
                    break;
            }


            tv_mcjs_from.setText(item.optString("source"));
            tv_mcjs_time.setText(item.optString("created_at"));

            tv_mcjs_title.setText(item.optString("title"));
            tv_mcjs_content.setText(item.optString("abstract"));

            rl_item_mcjs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // item is captured as final, so each row opens the detail screen for its own
                    // id.
                    NewsInfoActivity.start(getContext(), item.optString("id"));
                }
            });


            // A 10dp by 1dp spacer goes before every row, including the first; three items give
            // six children.
            Space space = new Space(getContext());
            space.setMinimumWidth(DimenUtils.dip2px(getContext(), 10));
            space.setMinimumHeight(DimenUtils.dip2px(getContext(), 1));
            ll_mingcejieshi.addView(space);
            ll_mingcejieshi.addView(view_item);


        }


    }

    /**
     * Shared by every refresh, so replies from overlapping requests all go through this one
     * object.
     */
    JsonHttpResponseHandler handler = new JsonHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            // A reply that comes after the user has left the screen is dropped.
            if (!isAdded()) {
                return;
            }

            // Both code "200" and status "1" are required; a different status shows the server's
            // msg, and any other code shows the generic fault string.
            if (response.optString("code").equals("200")) {
                if (response.optString("status").equals("1")) {
                    // Stops the spinner right away instead of waiting for the 4000 ms timer.
                    swiperefresh_shou_zz_klz.setRefreshing(false);

                    // The section data sits two levels down, at datas.k_l_z_h.
                    JSONObject jsonObject = response.optJSONObject("datas").optJSONObject("k_l_z_h");

                    takeDatas(jsonObject);

                } else {
                    showToast(response.optString("msg"));
                }
            } else {
                showToast(getString(R.string.fault));
            }

        }
    };


    /**
     * Null or empty text is skipped, so a reply without msg shows no toast.
     */
    protected void showToast(String text) {
        if (text != null&&!GlobalUtils.isEmpty(text)) {
            ToastUtil.showCenter(getContext(), text);
        }
    }

}
