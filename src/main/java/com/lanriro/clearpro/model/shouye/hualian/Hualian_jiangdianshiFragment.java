/*
 * Renders a home-page tab from a cached JSON block and refreshes it over the network. onCreateView
 * themes the root and a header row by the "skin" preference, wires pull-to-refresh and calls
 * initData, which parses the string stored under "hualian_jds". That block yields a banner, a list
 * of class rows built here one by one, each opening GrzlListActivity when tapped, and one section
 * built by ShouyeLayoutUtils. A pull asks AsynHttpUtil for the path in next, and getIOAuthCallBack
 * redraws the same three parts from the reply's "datas" object, clearing both containers first so
 * content is replaced and not stacked.
 */
package com.lanriro.clearpro.model.shouye.hualian;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.config.AsynHttpUtil;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.model.listandinfo.GrzlListActivity;
import com.lanriro.clearpro.util.AsyncLoadingPicture;
import com.lanriro.clearpro.util.GlobalUtils;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.util.ToastUtil;
import com.lanriro.clearpro.widgets.ShouyeLayoutUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the IOAuthCallBack for its own refresh requests, so replies land in getIOAuthCallBack
 * on this instance.
 */
public class Hualian_jiangdianshiFragment extends Fragment implements IOAuthCallBack {


    /**
     * Root of the inflated layout, passed to makeCyeleData; inside the row loops a local of the
     * same name shadows it.
     */
    private View view;
    private AsynHttpUtil asynHttpUtil = AsynHttpUtil.getInstance();
    /**
     * Loader from getInstance, used to fetch each class row's icon asynchronously.
     */
    private AsyncLoadingPicture asyncLoadingPicture;

    private ShouyeLayoutUtils shouyeLayoutUtils;
    private JSONArray banner;
    private JSONArray type4_bgtj;
    /**
     * "/a_c1/a_c2" from the cached block; it stays null until initData finds a cache, and replies
     * leave it untouched.
     */
    private String next;
    private SwipeRefreshLayout swiperefresh_shou_hl_jds;
    private LinearLayout ll_23;
    private LinearLayout ll_12;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_hualian_jiangdianshi,container,false);
        RelativeLayout rl_w_37 = (RelativeLayout) view.findViewById(R.id.rl_w_37);
        // Created with this fragment as callback and reused by initData and getIOAuthCallBack for
        // the banner and section.
        shouyeLayoutUtils = new ShouyeLayoutUtils(getContext(),this);
        asyncLoadingPicture = AsyncLoadingPicture.getInstance(getContext());

        swiperefresh_shou_hl_jds = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh_shou_hl_jds);
        ll_23 = (LinearLayout) view.findViewById(R.id.ll_23);
        ll_12 = (LinearLayout) view.findViewById(R.id.ll_12);

        RelativeLayout rl_hualian_geren = (RelativeLayout) view.findViewById(R.id.rl_hualian_geren);
        ImageView img_25 = (ImageView) view.findViewById(R.id.img_25);
        TextView tv_hualian_geren = (TextView) view.findViewById(R.id.tv_hualian_geren);

        // Themes the root background, header background, header icon and header text colour
        // together. Skin "0" uses the zgf resources, "1" a white header with black text, and "2"
        // the night colours. Any other value leaves all four as inflated.
        switch (SharepreUtil.getStringValue(getContext(),"skin","0")){
            case "0":
                rl_w_37.setBackgroundResource(R.color.BackColor);
                rl_hualian_geren.setBackgroundResource(R.mipmap.zgf_title3);
                img_25.setImageResource(R.mipmap.item_zgf_b);
                tv_hualian_geren.setTextColor(getResources().getColor(R.color.basic_color_zgf));
                break;
            case "1":
                rl_w_37.setBackgroundResource(R.color.BackColor);
                rl_hualian_geren.setBackgroundResource(R.color.white);
                img_25.setImageResource(R.mipmap.item_icon);
                tv_hualian_geren.setTextColor(getResources().getColor(R.color.textBlack));
                break;
            case "2":
                rl_w_37.setBackgroundResource(R.color.night_bg);
                rl_hualian_geren.setBackgroundResource(R.color.basic_color_night);
                img_25.setImageResource(R.mipmap.item_icon);
                tv_hualian_geren.setTextColor(getResources().getColor(R.color.Gray));
                break;
        }
        swiperefresh_shou_hl_jds.setColorSchemeResources(R.color.basic_color);
        swiperefresh_shou_hl_jds.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The callback is set on the instance from getInstance before each request, so the
                // reply is routed to this fragment.
                asynHttpUtil.setIoAuthCallBack(Hualian_jiangdianshiFragment.this);
                asynHttpUtil.get_SingleMsgofshouye(getActivity(),next);
                // Stops the spinner after 4000 ms whatever happens; only a good reply stops it
                // earlier.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swiperefresh_shou_hl_jds.setRefreshing(false);
                    }
                },4000);
            }
        });

        initData();
        return view;
    }

    private void initData() {

        // Nothing is drawn unless a non-empty string is cached under "hualian_jds".
        if(!SharepreUtil.getStringValue(getContext(),"hualian_jds","").equals("")){
            try {
                JSONObject object = new JSONObject(SharepreUtil.getStringValue(getContext(),"hualian_jds",""));
                next = "/"+object.optString("a_c1")+"/"+object.optString("a_c2");

                JSONObject list_data = object.optJSONObject("list");

                //banner
                banner = list_data.optJSONArray("banner");
                //添加轮播图
                shouyeLayoutUtils.makeCyeleData(banner, view);

                JSONObject b_g_t_j = list_data.optJSONObject("b_g_t_j");
                // getJSONArray throws JSONException if "list" is absent or not an array; the catch
                // then skips the rows and the section, leaving ll_23 and ll_12 as they were.
                type4_bgtj = b_g_t_j.getJSONArray("list");

                ll_23.removeAllViews();
                // Rows come from g_r_z_l.list_class; an empty array adds no rows, leaving ll_23
                // empty after the clear.
                JSONArray g_r_z_l = list_data.optJSONObject("g_r_z_l").optJSONArray("list_class");
                for (int j = 0; j < g_r_z_l.length(); j++){
                    // This local view shadows the root-view field, so inside the loop view means
                    // the row. Inflating with a null parent ignores the row root's layout_
                    // attributes, and addView below gives the row ll_23's default parameters.
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.listitem_type_4_grzl, null);
                    RelativeLayout rl_listitem_type4g = (RelativeLayout) view.findViewById(R.id.rl_listitem_type4g);
                    ImageView img_type4g_icon = (ImageView) view.findViewById(R.id.img_type4g_icon);
                    ImageView img_26 = (ImageView) view.findViewById(R.id.img_26);
                    TextView tv_type4g_name = (TextView) view.findViewById(R.id.tv_type4g_name);
                    TextView tv_type4g_jianjie = (TextView) view.findViewById(R.id.tv_type4g_jianjie);
                    TextView tv_type4g_from = (TextView) view.findViewById(R.id.tv_type4g_from);

                    // The skin check runs again for each row; "0" and "1" look the same, "2" uses
                    // the night background and a grey name, and other values keep the inflated
                    // colours.
                    switch (SharepreUtil.getStringValue(getContext(),"skin","0")){
                        case "0":
                            rl_listitem_type4g.setBackgroundResource(R.color.white);
                            tv_type4g_name.setTextColor(getResources().getColor(R.color.textBlack));
                            break;
                        case "1":
                            rl_listitem_type4g.setBackgroundResource(R.color.white);
                            tv_type4g_name.setTextColor(getResources().getColor(R.color.textBlack));
                            break;
                        case "2":
                            rl_listitem_type4g.setBackgroundResource(R.color.basic_color_night);
                            tv_type4g_name.setTextColor(getResources().getColor(R.color.Gray));
                            break;
                    }

                    // Declared final so the click listener below captures this row's own item for
                    // the rest of its life.
                    final JSONObject item_type_4g = g_r_z_l.optJSONObject(j);
                    // url2 feeds the small icon, while url is what the row passes on as "bigimg"
                    // when tapped.
                    asyncLoadingPicture.LoadPicture(item_type_4g.optString("url2"),img_type4g_icon);
                    // optString returns "" for a missing key, so the marker is hidden only when
                    // the item has neither an audio nor a video value; either one being non-empty
                    // shows it.
                    if (item_type_4g.optString("audio").equals("") && item_type_4g.optString("video").equals("")){
                        img_26.setVisibility(View.GONE);
                    }else {
                        img_26.setVisibility(View.VISIBLE);
                    }
                    tv_type4g_name.setText(item_type_4g.optString("name"));
                    tv_type4g_jianjie.setText(item_type_4g.optString("abstract"));
                    tv_type4g_from.setText(item_type_4g.optString("source"));

                    // Per-row path, e.g. a_c1 "p", a_c2 "q", a_c3 "3" gives "/p/q/3"; a missing
                    // a_c2 gives "/p//3".
                    final String next_grzl_item = "/"+item_type_4g.optString("a_c1")+"/"+item_type_4g.optString("a_c2")+"/"+item_type_4g.optString("a_c3");
                    rl_listitem_type4g.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens GrzlListActivity with the row's name as "title", its path as
                            // "next" and its url as "bigimg".
                            startActivity(new Intent(getContext(), GrzlListActivity.class)
                                    .putExtra("title",item_type_4g.optString("name"))
                                    .putExtra("next",next_grzl_item)
                                    .putExtra("bigimg",item_type_4g.optString("url")));
                        }
                    });

                    // Rows are appended in list_class order, so the on-screen order matches the
                    // array.
                    ll_23.addView(view);
                }

                ll_12.removeAllViews();
                // Section path built the same way as row paths, from b_g_t_j's own a_c1 to a_c3.
                String b_g_t_j_next= "/" + b_g_t_j.optString("a_c1") + "/" + b_g_t_j.optString("a_c2") + "/"
                        + b_g_t_j.optString("a_c3");

                // Skin "0" passes 1 as the builder's last argument, skins "1" and "2" pass 0, and
                // any other skin adds nothing, leaving ll_12 empty after the clear.
                switch (SharepreUtil.getStringValue(getContext(),"skin","0")){
                    case "0":
                        ll_12.addView(shouyeLayoutUtils.makeYaowenData(b_g_t_j.optString("name"),type4_bgtj,true,
                            b_g_t_j_next,1));
                        break;
                    case "1":
                        ll_12.addView(shouyeLayoutUtils.makeYaowenData(b_g_t_j.optString("name"),type4_bgtj,true,
                            b_g_t_j_next,0));
                        break;
                    case "2":
                        ll_12.addView(shouyeLayoutUtils.makeYaowenData(b_g_t_j.optString("name"),type4_bgtj,true,
                            b_g_t_j_next,0));
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles only "type_shouyesinglemsg"; success requires code "200" and status "1" and reads
     * "datas" with the same shape as the cached "list" object. The body repeats initData step for
     * step, so the two must stay in step for cached and refreshed content to look alike. Another
     * status toasts msg, another code toasts the fault string, and neither stops the spinner; next
     * and the cache stay unchanged.
     */
    @Override
    public void getIOAuthCallBack(JSONObject jsonObject, String type) throws JSONException {

        if (type.equals("type_shouyesinglemsg")){
            if (jsonObject.optString("code").equals("200")){
                if (jsonObject.optString("status").equals("1")){
                    // Stops the spinner as soon as a good reply arrives, ahead of the 4000 ms
                    // timer.
                    swiperefresh_shou_hl_jds.setRefreshing(false);
                    JSONObject object = jsonObject.optJSONObject("datas");
                    banner = object.optJSONArray("banner");

                    //添加轮播图
                    shouyeLayoutUtils.makeCyeleData(banner, view);

                    JSONObject b_g_t_j = object.optJSONObject("b_g_t_j");
                    type4_bgtj = b_g_t_j.getJSONArray("list");

                    // Cleared before the loop so a refresh replaces the old rows; when list_class
                    // is empty the container stays empty.
                    ll_23.removeAllViews();
                    JSONArray g_r_z_l = object.optJSONObject("g_r_z_l").optJSONArray("list_class");
                    for (int j = 0; j < g_r_z_l.length(); j++){
                        // As in initData, the local view here is the new row, not the fragment
                        // root.
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.listitem_type_4_grzl, null);
                        RelativeLayout rl_listitem_type4g = (RelativeLayout) view.findViewById(R.id.rl_listitem_type4g);
                        ImageView img_type4g_icon = (ImageView) view.findViewById(R.id.img_type4g_icon);
                        ImageView img_26 = (ImageView) view.findViewById(R.id.img_26);
                        TextView tv_type4g_name = (TextView) view.findViewById(R.id.tv_type4g_name);
                        TextView tv_type4g_jianjie = (TextView) view.findViewById(R.id.tv_type4g_jianjie);
                        TextView tv_type4g_from = (TextView) view.findViewById(R.id.tv_type4g_from);

                        switch (SharepreUtil.getStringValue(getContext(),"skin","0")){
                            case "0":
                                rl_listitem_type4g.setBackgroundResource(R.color.white);
                                tv_type4g_name.setTextColor(getResources().getColor(R.color.textBlack));
                                break;
                            case "1":
                                rl_listitem_type4g.setBackgroundResource(R.color.white);
                                tv_type4g_name.setTextColor(getResources().getColor(R.color.textBlack));
                                break;
                            case "2":
                                rl_listitem_type4g.setBackgroundResource(R.color.basic_color_night);
                                tv_type4g_name.setTextColor(getResources().getColor(R.color.Gray));
                                break;
                        }

                        final JSONObject item_type_4g = g_r_z_l.optJSONObject(j);
                        asyncLoadingPicture.LoadPicture(item_type_4g.optString("url2"),img_type4g_icon);
                        if (item_type_4g.optString("audio").equals("") && item_type_4g.optString("video").equals("")){
                            img_26.setVisibility(View.GONE);
                        }else {
                            img_26.setVisibility(View.VISIBLE);
                        }
                        tv_type4g_name.setText(item_type_4g.optString("name"));
                        tv_type4g_jianjie.setText(item_type_4g.optString("abstract"));
                        tv_type4g_from.setText(item_type_4g.optString("source"));

                        // Each row keeps its own final path, so taps on different rows open
                        // different lists.
                        final String next_grzl_item = "/"+item_type_4g.optString("a_c1")+"/"+item_type_4g.optString("a_c2")+"/"+item_type_4g.optString("a_c3");
                        rl_listitem_type4g.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getContext(), GrzlListActivity.class)
                                        .putExtra("title",item_type_4g.optString("name"))
                                        .putExtra("next",next_grzl_item)
                                        .putExtra("bigimg",item_type_4g.optString("url")));
                            }
                        });

                        ll_23.addView(view);
                    }

                    ll_12.removeAllViews();
                    String b_g_t_j_next= "/" + b_g_t_j.optString("a_c1") + "/" + b_g_t_j.optString("a_c2") + "/"
                            + b_g_t_j.optString("a_c3");
                    switch (SharepreUtil.getStringValue(getContext(),"skin","0")){
                        case "0":
                            ll_12.addView(shouyeLayoutUtils.makeYaowenData(b_g_t_j.optString("name"),type4_bgtj,true,
                                    b_g_t_j_next,1));
                            break;
                        case "1":
                            ll_12.addView(shouyeLayoutUtils.makeYaowenData(b_g_t_j.optString("name"),type4_bgtj,true,
                                    b_g_t_j_next,0));
                            break;
                        case "2":
                            ll_12.addView(shouyeLayoutUtils.makeYaowenData(b_g_t_j.optString("name"),type4_bgtj,true,
                                    b_g_t_j_next,0));
                            break;
                    }
                }else {
                    showToast(jsonObject.optString("msg"));
                }
            }else {
                showToast(getString(R.string.fault));
            }
        }
    }

    /**
     * Shows msg centred only when it is non-null and GlobalUtils.isEmpty reports it non-empty, so
     * blank server messages give no toast.
     */
    protected void showToast(String msg) {
        if (msg != null && !GlobalUtils.isEmpty(msg)) {
            ToastUtil.showCenter(getContext(), msg);
        }
    }
}
