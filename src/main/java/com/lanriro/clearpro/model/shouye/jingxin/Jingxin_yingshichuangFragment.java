/*
 * A fragment that builds a scrolling list of news rows from JSON and pages through it over HTTP.
 * On creation it reads a cached JSON string from shared preferences and derives the refresh path
 * `next`. It passes the cached "list" object to `takeDatas_re`, which fills the banner, derives
 * `next_ysc`, clears the rows and requests the first page. `getIOAuthCallBack` receives each
 * response and either appends rows through `loadDatas` or sends an object back through
 * `takeDatas_re`. Pull-to-refresh and reaching the bottom both send requests through the shared
 * `AsynHttpUtil` instance, and they share the `page` counter.
 */
package com.lanriro.clearpro.model.shouye.jingxin;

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
 * Shows the 影视窗 list. The fragment is its own callback for AsynHttpUtil, and the shape of
 * "datas" decides how each response is read.
 */
public class Jingxin_yingshichuangFragment extends Fragment implements  IOAuthCallBack{
    private View view;
    /**
     * Shared instance: each request first calls setIoAuthCallBack with this fragment, so that its
     * response is routed to getIOAuthCallBack here.
     */
    private AsynHttpUtil asynHttpUtil=AsynHttpUtil.getInstance();
    private AsyncLoadingPicture asyncLoadingPicture;
    private SwipeRefreshLayout swiperefresh_shou_jx_jsq;
    private NestedScrollView ndsv_yingshichuang;
    private LinearLayout ll_22;
    private ProgressBar progressBar_shou_jx_ysc;
    private JSONArray banner;
    private ShouyeLayoutUtils shouyeLayoutUtils;     //功能按钮布局的工具类
    private String hasmore="";
    /**
     * next is "/a_c1/a_c2" from the cached preference object and is used by pull-to-refresh.
     * next_ysc is "/a_c1/a_c2/a_c3" from the y_s_c object and is used by load-more and by
     * takeDatas_re.
     */
    private String next, next_ysc;
    /**
     * Page number sent with every request. Refresh resets it to 1, load-more increments it before
     * sending, and takeDatas_re sends whatever value it currently holds.
     */
    private int page=1;
    /**
     * False while a pull-to-refresh is being sent, true otherwise. Each type_shouyesinglemsg
     * response is read by the shape of "datas": an array is appended as rows, and an object
     * rebuilds the banner and the list section.
     */
    private boolean isLoad =true;
    /**
     * Guards the bottom-of-scroll trigger so that only one load-more is in flight at a time. It is
     * cleared either by a matching response or by the 4000 ms timer, whichever comes first.
     */
    private boolean isLoadingMore =false;
    private JSONArray type4_ysc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_jingxin_yingchuang, container, false);
        RelativeLayout rl_w_42 = (RelativeLayout) view.findViewById(R.id.rl_w_42);
        // Skins "0" and "1" share a background and "2" uses the night colour; any other value
        // leaves the layout's own background.
        switch (SharepreUtil.getStringValue(getContext(), "skin", "0")) {
            case "0":
                rl_w_42.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                rl_w_42.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                rl_w_42.setBackgroundResource(R.color.night_bg);
                break;
        }
        shouyeLayoutUtils = new ShouyeLayoutUtils(getContext(), this);
        asyncLoadingPicture= AsyncLoadingPicture.getInstance(getContext());
        swiperefresh_shou_jx_jsq=view.findViewById(R.id.swiperefresh_shou_jx_jsq);
        ndsv_yingshichuang=view.findViewById(R.id.ndsv_yingshichuang);
        ll_22=view.findViewById(R.id.ll_22);
        progressBar_shou_jx_ysc=view.findViewById(R.id.progressBar_shou_jx_ysc);
        swiperefresh_shou_jx_jsq.setColorSchemeResources(R.color.basic_color);
        swiperefresh_shou_jx_jsq.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh requests page 1 of the `next` path. The spinner is stopped by a
                // successful response, or after 4 s if none arrives.
                isLoad =false;
                page=1;
                asynHttpUtil.setIoAuthCallBack(Jingxin_yingshichuangFragment.this);
                asynHttpUtil.get_SingleMsgofshouye(getActivity(),next,page+"");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swiperefresh_shou_jx_jsq.setRefreshing(false);
                    }
                }, 4000);
            }
        });
        ndsv_yingshichuang.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any scroll sets isLoad back to true; responses are still read by the shape of datas.
                isLoad =true;
                // Bottom test: content height <= scrollY + viewport height. For example, a 2000 px
                // child, an 800 px viewport and scrollY 1200 give 2000 <= 2000, which triggers a
                // load.
                if(!isLoadingMore && ndsv_yingshichuang.getChildAt(0).getMeasuredHeight() <= v.getScrollY() + v.getHeight()){
                    isLoadingMore =true;
                    progressBar_shou_jx_ysc.setVisibility(View.VISIBLE);
                    if(hasmore.equals("0")){

                    }
                    // Incremented before sending, so after the initial page 1 the first load-more
                    // asks for page 2.
                    page+=1;
                    asynHttpUtil.setIoAuthCallBack(Jingxin_yingshichuangFragment.this);
                    asynHttpUtil.get_SingleMsgofshouye(getActivity(),next_ysc,page+"");
                    // This timer re-enables load-more and hides the progress bar even if no
                    // response came back.
                    new Handler().postDelayed(new Runnable(){
                        public void run() {
                            isLoadingMore =false;
                            progressBar_shou_jx_ysc.setVisibility(View.GONE);
                        }
                    }, 4000);
                }
            }
        });
        initData();
        return view;
    }

    private void initData() {
        // With no cached value nothing is drawn or requested until the user pulls to refresh.
        if(!SharepreUtil.getStringValue(getContext(),"jingxin_bgt","").equals("")) {
            try {
                JSONObject jingxin_bgt_obj = new JSONObject(SharepreUtil.getStringValue(getContext(), "jingxin_bgt", ""));
                // optString gives "" for absent keys, so missing a_c1 and a_c2 produce "//".
                next = "/" + jingxin_bgt_obj.optString("a_c1") + "/" + jingxin_bgt_obj.optString("a_c2");
                JSONObject list = jingxin_bgt_obj.optJSONObject("list");
                takeDatas_re(list);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getIOAuthCallBack(JSONObject jsonObject, String CODEType) throws JSONException {
        // Responses with any other CODEType are ignored.
        if (CODEType.equals("type_shouyesinglemsg")) {
            // Clearing the flag here lets the next page be requested before the 4 s timer fires.
            isLoadingMore =false;
            // Rows are handled only when code is "200" and status is "1". Another status shows the
            // server's msg, and another code shows the generic fault string.
            if (jsonObject.optString("code").equals("200")) {
                if (jsonObject.optString("status").equals("1")) {
                    swiperefresh_shou_jx_jsq.setRefreshing(false);
                    progressBar_shou_jx_ysc.setVisibility(View.GONE);
                    // Anything that is not a JSONObject goes to the array path. optJSONArray
                    // returns null when "datas" is absent or not an array, and loadDatas then adds
                    // nothing.
                    if(!(jsonObject.opt("datas") instanceof JSONObject)) {
                        JSONArray datas_jingxin_ysc = jsonObject.optJSONArray("datas");
                        loadDatas(datas_jingxin_ysc);
                    }else {
                        JSONObject datas_jingxin_ysc = jsonObject.optJSONObject("datas");
                        takeDatas_re(datas_jingxin_ysc);
                    }
                } else {
                    showToast(jsonObject.optString("msg"));
                }
            } else
                showToast(getString(R.string.fault));
        }
    }

    protected void showToast(String message){
        // Null messages, and messages that GlobalUtils.isEmpty rejects, show no toast.
        if(message != null && !GlobalUtils.isEmpty(message)){
            ToastUtil.showCenter(getContext(),message);
        }
    }

    private void takeDatas_re(JSONObject datas) {
        // The banner array is kept in a field and handed to ShouyeLayoutUtils together with the
        // root view to build the banner.
        banner=datas.optJSONArray("banner");
        shouyeLayoutUtils.makeCyeleData(banner,view);
        JSONObject y_s_c = datas.optJSONObject("y_s_c");
        // For example, a_c1 "x", a_c2 "y" and a_c3 "z" give "/x/y/z".
        next_ysc="/"+y_s_c.optString("a_c1")+"/"+y_s_c.optString("a_c2")+"/"+y_s_c.optString("a_c3");
        type4_ysc=y_s_c.optJSONArray("list");
        // Rows are cleared before the request below, so its array response starts a fresh list
        // instead of appending to old rows.
        ll_22.removeAllViews();
        asynHttpUtil.setIoAuthCallBack(Jingxin_yingshichuangFragment.this);
        asynHttpUtil.get_SingleMsgofshouye(getActivity(),next_ysc,page+"");
        // The follow-up response comes back as a row array and is read by its shape.
        isLoad =true;
    }

    private void loadDatas(JSONArray jingxin_list_type4){
        // A null or empty array adds nothing and keeps the rows already shown.
        if(jingxin_list_type4==null ||jingxin_list_type4.length()==0
                ){
            return;
        }
        for (int i=0; i<jingxin_list_type4.length(); i++){
            // Each item adds a row followed by a spacer, so the children of ll_22 alternate
            // between row and Space.
            View inflate_layout = View.inflate(getContext(), R.layout.listitem_type_4, null);
            RelativeLayout rl_listitem_type4=inflate_layout.findViewById(R.id.rl_listitem_type4);
            ImageView img_type4_icon=inflate_layout.findViewById(R.id.img_type4_icon);
            ImageView img_04=inflate_layout.findViewById(R.id.img_04);
            TextView tv_type4_title=inflate_layout.findViewById(R.id.tv_type4_title);
            TextView tv_type4_time=inflate_layout.findViewById(R.id.tv_type4_time);
            TextView tv_type4_from=inflate_layout.findViewById(R.id.tv_type4_from);
            // The skin is read again for every row: "2" gives a night background and grey title,
            // "0" and "1" give white with black text.
            switch (SharepreUtil.getStringValue(getContext(), "skin", "0")) {
                case "0":
                    rl_listitem_type4.setBackgroundResource(R.color.white);
                    tv_type4_title.setTextColor(getResources().getColor(R.color.textBlack));
                    break;
                case "1":
                    rl_listitem_type4.setBackgroundResource(R.color.white);
                    tv_type4_title.setTextColor(getResources().getColor(R.color.textBlack));
                    break;
                case "2":
                    rl_listitem_type4.setBackgroundResource(R.color.basic_color_night);
                    tv_type4_title.setTextColor(getResources().getColor(R.color.Gray));
                    break;
            }
            JSONObject item_type_4=jingxin_list_type4.optJSONObject(i);
            asyncLoadingPicture.LoadPicture(item_type_4.optString("url2"),img_type4_icon);
            // The media marker is shown when either "audio" or "video" is non-empty.
            if (item_type_4.optString("audio").equals("") && item_type_4.optString("video").equals("")) {
                img_04.setVisibility(View.GONE);
            } else {
                img_04.setVisibility(View.VISIBLE);
            }
            tv_type4_title.setText(item_type_4.optString("title"));
            // Without a source, the time stands alone and the source view is INVISIBLE, which
            // keeps its space. With a source, the row reads "created_at  |  source".
            if(item_type_4.optString("source").equals("")) {
                tv_type4_time.setText(item_type_4.optString("created_at"));
                tv_type4_from.setVisibility(View.INVISIBLE);
            }else{
                tv_type4_time.setText(item_type_4.optString("created_at")+"  |  ");
                tv_type4_from.setText(item_type_4.optString("source"));
            }
            //点击事件
            rl_listitem_type4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click opens the detail screen using this item's "id".
                    NewsInfoActivity.start(getContext(),item_type_4.optString("id"));
                }
            });
            ll_22.addView(inflate_layout);
            Space space=new Space(getContext());
            // Spacer of at least 10 dp by 4 dp, converted to pixels by DimenUtils.
            space.setMinimumWidth(DimenUtils.dip2px(getContext(),10));
            space.setMinimumHeight(DimenUtils.dip2px(getContext(),4));
            ll_22.addView(space);
        }
    }
}
