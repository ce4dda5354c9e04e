/*
 * Shows a banner and a paged list of news items, starting from a JSON snapshot cached under the
 * "minggui_zhx" preference. initData passes that snapshot to takeDatas_re, which draws the banner,
 * derives the list path next_zhx, clears the list and requests its first page. Replies reach
 * getIOAuthCallBack, where isLoad decides whether the reply is a list page for loadDatas to append
 * or a whole section for takeDatas_re to rebuild from. Pull-to-refresh sets isLoad false and
 * requests the section path next, so its reply restarts that chain. Scrolling to the bottom sets
 * isLoad true and requests the next page of next_zhx.
 */
package com.lanriro.clearpro.model.shouye.minggui;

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

public class Minggui_zhihongxianFragment extends Fragment implements IOAuthCallBack {
    private View view;
    private AsynHttpUtil asynHttpUtil=AsynHttpUtil.getInstance();
    private ShouyeLayoutUtils shouyeLayoutUtils;
    private AsyncLoadingPicture asyncLoadingPicture;
    /**
     * Section path "/a_c1/a_c2" built from the cached snapshot and requested on pull-to-refresh.
     */
    private String next;
    /**
     * List path "/a_c1/a_c2/a_c3" taken from the "z_h_x" object; every page request goes to this
     * path.
     */
    private String next_zhx;
    private JSONArray banner;
    private JSONArray type4_zhx;

    private SwipeRefreshLayout swiperefresh_shou_mg_zhx;
    private NestedScrollView ndsv_zhihongxian;
    private LinearLayout ll_07;
    private ProgressBar progressBar_shou_mg_zhx;
    private String hasmore="";
    /**
     * Page number sent with each request; a refresh resets it to 1 and each bottom-of-scroll
     * request increments it first.
     */
    private int page=1;
    /**
     * Tells getIOAuthCallBack how to read the next reply: true means a list page array for
     * loadDatas, false means a whole section object for takeDatas_re.
     */
    private boolean isLoad=true;
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view=inflater.inflate(R.layout.fragment_minggui_zhihongxian,container,false);
    RelativeLayout rl_w_36=(RelativeLayout)view.findViewById(R.id.rl_w_36);

    // Skins "0" and "1" share the day background and "2" uses the night one; any other value
    // leaves the layout's own background.
    switch (SharepreUtil.getStringValue(getContext(),"skin","0")){
        case "0":
            rl_w_36.setBackgroundResource(R.color.BackColor);
            break;
        case "1":
            rl_w_36.setBackgroundResource(R.color.BackColor);
            break;
        case "2":
            rl_w_36.setBackgroundResource(R.color.night_bg);
            break;
    }

    shouyeLayoutUtils=new ShouyeLayoutUtils(getContext(),this);
    asyncLoadingPicture=AsyncLoadingPicture.getInstance(getContext());
        swiperefresh_shou_mg_zhx=(SwipeRefreshLayout)view.findViewById(R.id.swiperefresh_shou_mg_zhx);
        ndsv_zhihongxian=(NestedScrollView)view.findViewById(R.id.ndsv_zhihongxian);
        ll_07=(LinearLayout)view.findViewById(R.id.ll_07);
        progressBar_shou_mg_zhx=(ProgressBar)view.findViewById(R.id.progressBar_shou_mg_zhx);
        swiperefresh_shou_mg_zhx.setColorSchemeResources(R.color.basic_color);
        swiperefresh_shou_mg_zhx.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With isLoad false the reply is parsed as a full section, so the list is rebuilt
                // rather than appended to.
                isLoad=false;
                page=1;
                asynHttpUtil.setIoAuthCallBack(Minggui_zhihongxianFragment.this);
                asynHttpUtil.get_SingleMsgofshouye(getActivity(), next, page + "");
                // The spinner is stopped after 4 seconds even if no reply comes; a reply with
                // status "1" stops it earlier.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swiperefresh_shou_mg_zhx.setRefreshing(false);
                    }
                },4*1000);

            }
        });


    ndsv_zhihongxian.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView scrollView, int i, int i1, int i2, int i3) {
            // The bottom is reached when content height <= scrollY + viewport height. For example,
            // content 2000, viewport 800 and scrollY 1200 give 2000 <= 2000. A scroll event at
            // the bottom increments page and sends another request unless one is still showing
            // its progress bar.
            if (progressBar_shou_mg_zhx.getVisibility()!=View.VISIBLE && ndsv_zhihongxian.getChildAt(0).getMeasuredHeight()<=scrollView.getScrollY()+scrollView.getHeight()){
                // Set only when a page request is sent from here.
                isLoad=true;
                // The visible progress bar guards against duplicate requests: it stays visible
                // until a status "1" reply or the 4 second timer hides it.
                progressBar_shou_mg_zhx.setVisibility(View.VISIBLE);
                hasmore.equals("0");
                // page advances before the reply arrives, so a value of 1 becomes 2 and this
                // request asks for page 2 of next_zhx.
                page++;
                asynHttpUtil.setIoAuthCallBack(Minggui_zhihongxianFragment.this);
                asynHttpUtil.get_SingleMsgofshouye(getActivity(), next_zhx, page + "");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBar_shou_mg_zhx.setVisibility(View.GONE);
                    }
                },4*1000);
            }
        }
    });

    initData();

        return view;
    }

    /**
     * Builds the first screen only from cached JSON. With nothing cached, no view is filled and no
     * request is sent; a parse error is printed and the screen stays empty.
     */
    private void initData() {
    String minggui_zhx=SharepreUtil.getStringValue(getContext(), "minggui_zhx","");
    if (!minggui_zhx.equals("")){
        try {
            JSONObject jsonObject=new JSONObject(SharepreUtil.getStringValue(getContext(),"minggui_zhx",""));
            // For a_c1 "1" and a_c2 "5" this gives "/1/5".
            next="/"+jsonObject.optString("a_c1")+"/"+jsonObject.optString("a_c2");
            JSONObject typeData=jsonObject.optJSONObject("list");
            takeDatas_re(typeData);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    }

    /**
     * 显示信息提示
     *
     * @param msg
     */
    protected void showToast(String msg) {
        // Null messages and any message GlobalUtils.isEmpty rejects produce no toast.
        if (msg != null && !GlobalUtils.isEmpty(msg)) {
            ToastUtil.showCenter(getContext(), msg);
        }
    }

    @Override
    public void getIOAuthCallBack(JSONObject result, String type) throws JSONException {
        if(type.equals("type_shouyesinglemsg")){
            String code = result.optString("code");
            if (code.equals("200")) {
                String status = result.optString("status");
                if (status.equals("1")) {
                    swiperefresh_shou_mg_zhx.setRefreshing(false);
                    progressBar_shou_mg_zhx.setVisibility(View.GONE);
                    if (isLoad)
                        loadDatas(result.optJSONArray("datas"));
                    else
                       takeDatas_re(result.optJSONObject("datas"));
                }else
                    showToast(result.optString("msg"));
            } else {
                showToast(getString(R.string.fault));
            }
        }
    }

    /**
     * Expects a section object holding "banner" and a "z_h_x" object; optJSONObject gives null
     * when "z_h_x" is absent, and the following line reads that object directly. Sends the first
     * list page request itself, so a refresh becomes two requests in sequence.
     */
    private void takeDatas_re(JSONObject jsonObject) {
        banner = jsonObject.optJSONArray("banner");
        shouyeLayoutUtils.makeCyeleData(banner,view);
        JSONObject z_h_x=jsonObject.optJSONObject("z_h_x");
        next_zhx="/"+z_h_x.optString("a_c1")+"/"+z_h_x.optString("a_c2")+"/"+z_h_x.optString("a_c3");
        type4_zhx = z_h_x.optJSONArray("list");
        // Old items are removed here so that the page which follows replaces the list instead of
        // extending it.
        ll_07.removeAllViews();
        asynHttpUtil.setIoAuthCallBack(Minggui_zhihongxianFragment.this);
        // page is 1 both on the first load and after a refresh, so this asks for the first page.
        asynHttpUtil.get_SingleMsgofshouye(getActivity(), next_zhx, page + "");
        // Marks the reply to the request just sent as a list page for loadDatas.
        isLoad=true;
    }

    /**
     * Appends one row per entry in datas to ll_07, each followed by a spacer. Rows are never
     * removed here, so successive pages accumulate; null or empty input adds nothing.
     */
    private void loadDatas(JSONArray datas) {
    if (datas==null || datas.length()==0)return;
        for (int i=0;i<datas.length();i++){
            View view_item_type_4= LayoutInflater.from(getContext()).inflate(R.layout.listitem_type_4, null);
            RelativeLayout typerl=(RelativeLayout)view_item_type_4.findViewById(R.id.rl_listitem_type4);
            ImageView img_type4_icon=(ImageView)view_item_type_4.findViewById(R.id.img_type4_icon);
            ImageView img_04=(ImageView)view_item_type_4.findViewById(R.id.img_04);
            TextView tv_type4_title=(TextView)view_item_type_4.findViewById(R.id.tv_type4_title);
            TextView tv_type4_time=(TextView)view_item_type_4.findViewById(R.id.tv_type4_time);
            TextView tv_type4_from=(TextView)view_item_type_4.findViewById(R.id.tv_type4_from);
            // Row background and title colour follow the same skin values as the page background.
            switch (SharepreUtil.getStringValue(getContext(), "skin","0")) {
                case "0":
                    typerl.setBackgroundResource(R.color.white);
                    tv_type4_title.setTextColor(getResources().getColor(R.color.textBlack));
                    break;
                case "1":
                    typerl.setBackgroundResource(R.color.white);
                    tv_type4_title.setTextColor(getResources().getColor(R.color.textBlack));
                    break;
                case "2":
                    typerl.setBackgroundResource(R.color.basic_color_night);
                    tv_type4_title.setTextColor(getResources().getColor(R.color.Gray));
                    break;

            }
            JSONObject item_type_4=datas.optJSONObject(i);

            asyncLoadingPicture.LoadPicture(item_type_4.optString("url2"), img_type4_icon);

            // The media icon img_04 is shown when either "audio" or "video" is non-empty.
            if (item_type_4.optString("audio").equals("") && item_type_4.optString("video").equals("")){
                img_04.setVisibility(View.GONE);
            }else{
                img_04.setVisibility(View.VISIBLE);
            }
            tv_type4_title.setText(item_type_4.optString("title"));
            // Without a source, the time stands alone and the source view is INVISIBLE, keeping
            // its space. With a source, the time gets a "  |  " separator and the source text
            // follows it.
            if (item_type_4.optString("source").equals("")){
                tv_type4_time.setText(item_type_4.optString("created_at"));
                tv_type4_from.setVisibility(View.INVISIBLE);
            }else {
                tv_type4_time.setText(item_type_4.optString("created_at") + "  |  ");
                tv_type4_from.setText(item_type_4.optString("source"));
            }

            typerl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // item_type_4 is captured per iteration, so each row opens the news item by
                    // its own "id".
                    NewsInfoActivity.start(getContext(),item_type_4.optString("id"));
                }
            });

            ll_07.addView(view_item_type_4);
            // A Space of 10dp by 4dp separates consecutive rows.
            Space space=new Space(getContext());
            space.setMinimumWidth(DimenUtils.dip2px(getContext(),10));
            space.setMinimumHeight(DimenUtils.dip2px(getContext(),4));
            ll_07.addView(space);
        }
    }
}
