/*
 * Shows one list block in ll_24. It is built first from JSON cached in SharedPreferences under
 * "chongde_sbg", then rebuilt from the network on each pull-to-refresh. onCreateView binds and
 * styles the views by the "skin" value, hides ll_35 without a token, and calls initData. initData
 * parses the cache and stores the request path in next. A refresh registers this fragment as the
 * callback of the shared AsynHttpUtil and requests that path. The reply arrives in
 * getIOAuthCallBack, and onDestroyView drops the registration only if this fragment still holds
 * it.
 */
package com.lanriro.clearpro.model.shouye.chongde;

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

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.config.AsynHttpUtil;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.model.listandinfo.Web_s_Activity;
import com.lanriro.clearpro.util.GlobalUtils;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.util.ToastUtil;
import com.lanriro.clearpro.widgets.ShouyeLayoutUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Chongde_shubiaoganFragment extends Fragment implements IOAuthCallBack {

    private SwipeRefreshLayout swiperefresh_shou_cd_sbg;
    private LinearLayout ll_24;
    private View view;
    /**
     * The singleton holds one callback at a time and other screens share it, which is why each
     * refresh registers this fragment again before it sends a request.
     */
    private AsynHttpUtil asynHttpUtil=AsynHttpUtil.getInstance();
    private ShouyeLayoutUtils shouyeLayoutUtils;
    /**
     * Request path "/a_c1/a_c2" taken from the cached JSON; it stays null when nothing is cached,
     * and refresh sends whatever it holds.
     */
    private String next;
    /**
     * Latest "list" array shown in ll_24; both the cached load and each successful refresh
     * overwrite it.
     */
    private JSONArray type5_yyq;
    private NestedScrollView nestedScrollView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_chongde_shubinggan, container, false);
        nestedScrollView=view.findViewById(R.id.item_00);
        RelativeLayout rl_w_48=view.findViewById(R.id.rl_w_48);
        RelativeLayout rl_sbg_pk=view.findViewById(R.id.rl_sbg_pk);
        ImageView img_46=view.findViewById(R.id.img_46);
        TextView tv_sbg_pk=view.findViewById(R.id.tv_sbg_pk);
        TextView tv_19=view.findViewById(R.id.tv_19);
        ImageView img_go_pk=view.findViewById(R.id.img_go_pk);
        LinearLayout ll_36=view.findViewById(R.id.ll_36);
        RelativeLayout rl_hasmore_pk=view.findViewById(R.id.rl_hasmore_pk);
        LinearLayout ll_35=view.findViewById(R.id.ll_35);
        // An absent token reads as the default "", so ll_35 is hidden when no token is stored and
        // shown otherwise.
        if(SharepreUtil.getStringValue(getContext(),"token","").equals("")){
            ll_35.setVisibility(View.GONE);
        }else{
            ll_35.setVisibility(View.VISIBLE);
        }

        // Only skins "0", "1" and "2" are styled; any other stored value keeps the layout's own
        // colors and images.
        switch (SharepreUtil.getStringValue(getContext(),"skin","0")){
            case "0":
                rl_w_48.setBackgroundResource(R.color.BackColor);
                rl_sbg_pk.setBackgroundResource(R.mipmap.zgf_title3);
                img_46.setImageResource(R.mipmap.item_zgf_b);
                tv_sbg_pk.setTextColor(getResources().getColor(R.color.basic_color_zgf));
                tv_19.setTextColor(getResources().getColor(R.color.basic_color_zgf));
                img_go_pk.setImageResource(R.mipmap.zgf_item_go);
                ll_36.setBackgroundResource(R.color.white);
                break;
            case "1":
                rl_w_48.setBackgroundResource(R.color.BackColor);
                rl_sbg_pk.setBackgroundResource(R.color.white);
                img_46.setImageResource(R.mipmap.item_icon);
                tv_sbg_pk.setTextColor(getResources().getColor(R.color.textBlack));
                ll_36.setBackgroundResource(R.color.white);
                tv_19.setTextColor(getResources().getColor(R.color.Gray));
                img_go_pk.setImageResource(R.mipmap.item_go);
                break;
            case "2":
                rl_w_48.setBackgroundResource(R.color.night_bg);
                rl_sbg_pk.setBackgroundResource(R.color.basic_color_night);
                img_46.setImageResource(R.mipmap.item_icon);
                tv_sbg_pk.setTextColor(getResources().getColor(R.color.Gray));
                ll_36.setBackgroundResource(R.color.basic_color_night);
                tv_19.setTextColor(getResources().getColor(R.color.Gray));
                img_go_pk.setImageResource(R.mipmap.item_go);
                break;
        }

        // ll_36 and rl_hasmore_pk share this one listener, so both open Web_s_Activity with style
        // "0".
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), Web_s_Activity.class).putExtra("style","0"));
            }
        };

        ll_36.setOnClickListener(onClickListener);
        rl_hasmore_pk.setOnClickListener(onClickListener);

        // Must exist before initData runs below, because initData builds the list view through it.
        shouyeLayoutUtils=new ShouyeLayoutUtils(getContext(),this);
        swiperefresh_shou_cd_sbg=view.findViewById(R.id.swiperefresh_shou_cd_sbg);
        ll_24=view.findViewById(R.id.ll_24);

        swiperefresh_shou_cd_sbg.setColorSchemeResources(R.color.basic_color);
        swiperefresh_shou_cd_sbg.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Registering on every pull keeps the reply routed here even if another screen
                // took the shared callback after the last request.
                asynHttpUtil.setIoAuthCallBack(Chongde_shubiaoganFragment.this);
                asynHttpUtil.get_SingleMsgofshouye(getActivity(),next);
                // Stops the spinner after 4 seconds whether or not a reply arrived; a successful
                // reply stops it sooner.
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        swiperefresh_shou_cd_sbg.setRefreshing(false);
                    }
                }, 4000);
            }
        });

        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Only this fragment's own registration is cleared; a screen registered since keeps its replies.
        if (asynHttpUtil.getIoAuthCallBack() == this) {
            asynHttpUtil.setIoAuthCallBack(null);
        }
        super.onDestroyView();
    }

    private void initData() {
        // With nothing cached under "chongde_sbg", the list stays empty until a refresh succeeds.
        if(!SharepreUtil.getStringValue(getContext(),"chongde_sbg","").equals("")){
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(SharepreUtil.getStringValue(getContext(),"chongde_sbg",""));
                 // For a_c1 "x" and a_c2 "y" this gives "/x/y"; optString turns a missing key into
                 // an empty segment, so a missing a_c2 gives "/x/".
                 next ="/" + jsonObject.optString("a_c1")
                        + "/" + jsonObject.optString("a_c2");
                JSONObject type5 = jsonObject.optJSONObject("list");
                JSONObject r_y_q = type5.optJSONObject("r_y_q");
                type5_yyq =r_y_q.getJSONArray("list");

                // Clearing first keeps a single block in ll_24 when the list is rebuilt.
                ll_24.removeAllViews();
                // Three-segment path passed to makeJingpinData; with a_c1 "x", a_c2 "y" and a_c3
                // "z" it reads "/x/y/z".
                String s_0_a_c3 = "/" + r_y_q.optString("a_c1")
                        + "/" + r_y_q.optString("a_c2")
                        + "/" +r_y_q.optString("a_c3");

                // Skin "0" passes 1 as the fifth argument, and skins "1" and "2" pass 0; any other
                // skin adds nothing after the clear above, which leaves ll_24 empty.
                switch (SharepreUtil.getStringValue(getContext(),"skin","0")){
                    case "0":
                        ll_24.addView(shouyeLayoutUtils.makeJingpinData(r_y_q.optString("name"),type5_yyq,true,s_0_a_c3,1,0));
                        break;
                    case "1":
                        ll_24.addView(shouyeLayoutUtils.makeJingpinData(r_y_q.optString("name"),type5_yyq,true, s_0_a_c3,0,0));
                        break;
                    case "2":
                        ll_24.addView(shouyeLayoutUtils.makeJingpinData(r_y_q.optString("name"),type5_yyq,true, s_0_a_c3,0,0));
                        break;
                }

                // Runs after 700 ms and jumps to the top only when the scroll position is not 0;
                // refresh replies do not reset the scroll.
                nestedScrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(nestedScrollView.getScrollY()!=0){
                            nestedScrollView.fullScroll(View.FOCUS_UP);// 滚动到顶部
                        }
                    }
                }, 700);
            } catch (JSONException e) {
                // A parse error is only printed, and ll_24 keeps whatever it held when parsing
                // stopped.
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows nothing for null or for text that GlobalUtils.isEmpty rejects, so a reply without
     * "msg" raises no toast.
     */
    protected void showToast(String msg) {
        if(msg!=null&&!GlobalUtils.isEmpty(msg)){
            ToastUtil.showCenter(getContext(),msg);
        }
    }
    /**
     * Acts only on replies tagged "type_shouyesinglemsg". Success needs code "200" and status "1".
     * Any other status shows the server's "msg", and any other code shows the fault string; both
     * leave the spinner to the 4-second timer.
     */
    @Override
    public void getIOAuthCallBack(JSONObject jsonObject, String type) throws JSONException {
        if (type.equals("type_shouyesinglemsg")) {
            if (jsonObject.optString("code").equals("200")) {
                if (jsonObject.optString("status").equals("1")) {
                    swiperefresh_shou_cd_sbg.setRefreshing(false);
                    JSONObject data = jsonObject.optJSONObject("datas");
                    JSONObject r_y_q = data.optJSONObject("r_y_q");
                    type5_yyq =r_y_q.getJSONArray("list");
                    // Same rebuild as initData, but it reads "datas" from the live reply instead
                    // of the cached "list".
                    ll_24.removeAllViews();
                    String s_0_a_c3 = "/" + r_y_q.optString("a_c1")
                            + "/" + r_y_q.optString("a_c2")
                            + "/" +r_y_q.optString("a_c3");

                    switch (SharepreUtil.getStringValue(getContext(),"skin","0")){
                        case "0":
                            ll_24.addView(shouyeLayoutUtils.makeJingpinData(r_y_q.optString("name"),type5_yyq,true, s_0_a_c3,1,0));
                            break;
                        case "1":
                            ll_24.addView(shouyeLayoutUtils.makeJingpinData(r_y_q.optString("name"),type5_yyq,true, s_0_a_c3,0,0));
                            break;
                        case "2":
                            ll_24.addView(shouyeLayoutUtils.makeJingpinData(r_y_q.optString("name"),type5_yyq,true, s_0_a_c3,0,0));
                            break;
                    }

                } else {
                    showToast(jsonObject.optString("msg"));
                }
            } else {
                showToast(getString(R.string.fault));
            }
        }
    }
}
