/*
 * Shows one home-screen news channel as a banner plus a growing list of article rows, first from a
 * cached JSON snapshot and then from network responses. onCreateView sets up the views and
 * listeners and then calls initData. initData reads the cached JSON, keeps the refresh path in
 * next and passes the inner data to takeDatas_re. takeDatas_re draws the banner, keeps the list
 * path in next_chl, clears the list and requests a page of rows. Every response returns through
 * getIOAuthCallBack, where the shared isLoad flag decides whether it is a full channel object to
 * redraw or an array of rows to append through loadDatas.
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
 * Gets its HTTP results through IOAuthCallBack, so every request below first registers this
 * fragment on the shared AsynHttpUtil instance before sending.
 */
public class Jingxin_chanhuiluFragment extends Fragment implements IOAuthCallBack {
    private View view;
    private SwipeRefreshLayout swiperefresh_shou_jx_chl;
    private NestedScrollView ndsv_chanhuilu;
    private LinearLayout ll_21;
    private ShouyeLayoutUtils shouyeLayoutUtils;
    private AsynHttpUtil asynHttpUtil = AsynHttpUtil.getInstance();
    private AsyncLoadingPicture asyncLoadingPicture;

    /**
     * The banner array last passed to ShouyeLayoutUtils.makeCyeleData by takeDatas_re.
     */
    private JSONArray banner;
    private JSONArray type4_chl;
    private String hasmore = "";
    /**
     * Channel path "/a_c1/a_c2" built in initData from the cached snapshot and used only by
     * pull-to-refresh. For example, a_c1 "x" and a_c2 "y" give "/x/y".
     */
    private String next;
    /**
     * List path "/a_c1/a_c2/a_c3" taken from the c_h_l object in takeDatas_re. Both the first list
     * request and each load-more request use it.
     */
    private String next_chl;
    /**
     * Page number sent with every list request. A pull-to-refresh resets it to 1, and each
     * load-more request adds one.
     */
    private int page = 1;//当前页
    private ProgressBar progressBar_shou_jx_chl;
    /**
     * Routes the next response in getIOAuthCallBack. When true, the datas field is read as an
     * array of rows to append. When false, it is read as a full channel object to redraw. Refresh
     * sets it to false and takeDatas_re sets it back to true.
     */
    private boolean isLoad = true;

    //初始化控件
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_jingxin_chanhuilu, container, false);
        RelativeLayout rl_w_41 = (RelativeLayout) view.findViewById(R.id.rl_w_41);
        // Skins "0" and "1" use the same background and "2" uses the night colour. Any other value
        // keeps the layout's own background.
        switch (SharepreUtil.getStringValue(getContext(), "skin", "0")){
            case "0":
                rl_w_41.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                rl_w_41.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                rl_w_41.setBackgroundResource(R.color.night_bg);
                break;
        }
        shouyeLayoutUtils = new ShouyeLayoutUtils(getContext(), this);
        asyncLoadingPicture = AsyncLoadingPicture.getInstance(getContext());
        swiperefresh_shou_jx_chl = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh_shou_jx_chl);
        ndsv_chanhuilu = (NestedScrollView) view.findViewById(R.id.ndsv_chanhuilu);
        ll_21 = (LinearLayout) view.findViewById(R.id.ll_21);
        progressBar_shou_jx_chl = (ProgressBar) view. findViewById(R.id.progressBar_shou_jx_chl);
        swiperefresh_shou_jx_chl.setColorSchemeResources(R.color.basic_color);

        //下拉刷新
        swiperefresh_shou_jx_chl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing isLoad makes the refresh response go to takeDatas_re. Resetting page
                // makes the list request sent from there ask for page 1 again.
                isLoad = false;
                page = 1;
                asynHttpUtil.setIoAuthCallBack(Jingxin_chanhuiluFragment.this);
                asynHttpUtil.get_SingleMsgofshouye(getActivity(), next, "" + page);
                // Fallback that stops the refresh spinner after 4 seconds even when no response
                // comes. A successful response stops it sooner in getIOAuthCallBack.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swiperefresh_shou_jx_chl.setRefreshing(false);
                    }
                }, 4000);
            }
        });
        //滚动监听，底部加载更多
        ndsv_chanhuilu.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Reaching the bottom while no refresh is running puts the fragment back into
                // append mode.
                View contentView = ndsv_chanhuilu.getChildAt(0);
                // The bottom is reached when content height <= scrollY + viewport height. For
                // example, content 2000 px, viewport 800 px and scrollY 1200 gives 2000 <= 2000.
                // A scroll event that meets this test while no load or refresh is running adds to
                // page and sends one more request.
                if (contentView.getMeasuredHeight() <= v.getScrollY() + v.getHeight()
                        && progressBar_shou_jx_chl.getVisibility() != View.VISIBLE
                        && !swiperefresh_shou_jx_chl.isRefreshing()) {
                    // With isLoad true, the response to this request is appended by loadDatas
                    // rather than replacing the list.
                    isLoad = true;
                    // A visible progress bar fails the check above, so further scroll events can't
                    // send a second request. It stays visible until a successful response or the
                    // 4-second fallback below.
                    progressBar_shou_jx_chl.setVisibility(View.VISIBLE);
                    hasmore.equals("0");
                    page++;
                    asynHttpUtil.setIoAuthCallBack(Jingxin_chanhuiluFragment.this);
                    // Needs next_chl, which is set only after takeDatas_re has run on cached or
                    // refreshed data.
                    asynHttpUtil.get_SingleMsgofshouye(getActivity(), next_chl, "" + page);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar_shou_jx_chl.setVisibility(View.GONE);
                        }
                    }, 4000);
                }
            }
        });

        initData();
        return view;
    }


    //初始化数据 info
    private void initData() {
        // An empty result means nothing is cached, so the screen stays empty until a
        // pull-to-refresh succeeds.
        String res = SharepreUtil.getStringValue(getContext(),"jingxin_chl","");
        if (!res.equals("")){
            try {
                JSONObject jingxin = new JSONObject(SharepreUtil.getStringValue(getContext(),"jingxin_chl",""));
                // The inner list object has the same shape as a refresh response's datas and goes
                // through the same takeDatas_re path.
                next = "/" + jingxin.optString("a_c1") + "/" + jingxin.optString("a_c2");
                JSONObject datas = jingxin.optJSONObject("list");
                takeDatas_re(datas);
            } catch (JSONException e) {
                // A malformed snapshot is only logged, which leaves the screen empty and next
                // unset.
                e.printStackTrace();
            }
        }
    }

    /**以下为自定义类需要重写的方法*/
    @Override
    public void getIOAuthCallBack(JSONObject response, String type) throws JSONException {
        // Responses of any other type are ignored.
        if (type.equals("type_shouyesinglemsg")){
            // Code "200" and status "1" together mean success. A different status shows the
            // server's msg, and a different code shows the generic fault string.
            if (response.optString("code").equals("200")){
                if (response.optString("status").equals("1")){
                    // Both indicators are stopped, because the fragment doesn't track whether a
                    // refresh or a load-more made the request.
                    swiperefresh_shou_jx_chl.setRefreshing(false);
                    //上拉加载停止
                    progressBar_shou_jx_chl.setVisibility(View.GONE);
                    if (isLoad) {
                        JSONArray plat = response.optJSONArray("datas");
                        // A failed or non-"200" response keeps page at the value load-more already
                        // raised it to.
                        loadDatas(plat);
                    } else {
                        JSONObject datas = response.optJSONObject("datas");
                        takeDatas_re(datas);
                    }
                }else{
                    showToast(response.optString("msg"));
                }
            }else{
                showToast(getString(R.string.fault));
            }
        }
    }


    /**
     * Shows a centred toast. A null or empty message shows nothing, so a response without msg
     * stays silent.
     */
    protected void showToast(String msg){
        if (msg != null && !GlobalUtils.isEmpty(msg)) {
            ToastUtil.showCenter(getContext(), msg);
        }
    }

    /**以下为自定义的代码*/

    //解析json
    private void takeDatas_re(JSONObject datas){
        // datas needs a banner array and a c_h_l object. It comes either from the cached snapshot
        // or from a refresh response.
        banner = datas.optJSONArray("banner");
        shouyeLayoutUtils.makeCyeleData(banner, view);
        JSONObject chl = datas.optJSONObject("c_h_l");
        // For example, a_c1 "a", a_c2 "b" and a_c3 "c" give "/a/b/c". A missing key yields an
        // empty segment, because optString returns "".
        next_chl = "/" + chl.optString("a_c1") + "/"+ chl.optString("a_c2") + "/" + chl.optString("a_c3");
        type4_chl = chl.optJSONArray("list");
        // Old rows are removed before the list is requested, so the list stays empty until the
        // list response is appended by loadDatas.
        ll_21.removeAllViews();
        asynHttpUtil.setIoAuthCallBack(Jingxin_chanhuiluFragment.this);
        // page is 1 here after a refresh, so the rebuilt list starts from its first page.
        asynHttpUtil.get_SingleMsgofshouye(getActivity(), next_chl, "" + page);
        isLoad = true;
    }

    //加载更多
    private void loadDatas(JSONArray more_list){
        // A null or empty array adds nothing. The progress bar has already been hidden by the
        // callback.
        if (more_list == null || more_list.length() == 0) {
            return;
        }
        for (int i = 0; i < more_list.length(); i++) {
            // Each row is inflated from a fresh layout and added to ll_21, followed by a spacer.
            View view_n_type4 = LayoutInflater.from(getContext()).inflate(R.layout.listitem_type_4,null);
            RelativeLayout rl_listitem_type4 = (RelativeLayout) view_n_type4.findViewById(R.id.rl_listitem_type4);
            ImageView img_item4 = (ImageView) view_n_type4.findViewById(R.id.img_type4_icon);
            ImageView img_item4_2 = (ImageView) view_n_type4.findViewById(R.id.img_04);
            TextView tv_news_type4_title = (TextView) view_n_type4.findViewById(R.id.tv_type4_title);
            TextView tv_news_type4_date = (TextView) view_n_type4.findViewById(R.id.tv_type4_time);
            TextView tv_news_type4_from = (TextView) view_n_type4.findViewById(R.id.tv_type4_from);
            // Row colours follow the same skin setting as the background. Skins "0" and "1" give a
            // white row with black title, and "2" gives the night row with grey title.
            switch (SharepreUtil.getStringValue(getContext(), "skin", "0")) {
                case "0":
                    rl_listitem_type4.setBackgroundResource(R.color.white);
                    tv_news_type4_title.setTextColor(getResources().getColor(R.color.textBlack));
                    break;
                case "1":
                    rl_listitem_type4.setBackgroundResource(R.color.white);
                    tv_news_type4_title.setTextColor(getResources().getColor(R.color.textBlack));
                    break;
                case "2":
                    rl_listitem_type4.setBackgroundResource(R.color.basic_color_night);
                    tv_news_type4_title.setTextColor(getResources().getColor(R.color.Gray));
                    break;
            }

            JSONObject item_type_4 = more_list.optJSONObject(i);
            // The image is loaded from the item's url2 field into the row's icon.
            asyncLoadingPicture.LoadPicture(item_type_4.optString("url2"), img_item4);

            // The media marker is shown when either audio or video is non-empty, and hidden only
            // when both are empty.
            if (item_type_4.optString("audio").equals("") && item_type_4.optString("video").equals("")) {
                img_item4_2.setVisibility(View.GONE);
            } else {
                img_item4_2.setVisibility(View.VISIBLE);
            }
            tv_news_type4_title.setText(item_type_4.optString("title"));
            // Without a source, the date is shown alone and the source view is INVISIBLE, so it
            // still takes up its space. With a source, the date gets a "  |  " separator before
            // the source text.
            if (item_type_4.optString("source").equals("")) {
                tv_news_type4_date.setText(item_type_4.optString("created_at"));
                tv_news_type4_from.setVisibility(View.INVISIBLE);
            } else {
                tv_news_type4_date.setText(item_type_4.optString("created_at") + "  |  ");
                tv_news_type4_from.setText(item_type_4.optString("source"));
            }
            rl_listitem_type4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener captures its own item_type_4, so a tap opens the article id of
                    // that row.
                    NewsInfoActivity.start(getContext(), item_type_4.optString("id"));
                }
            });
            ll_21.addView(view_n_type4);
            // A spacer at least 10 dp wide and 4 dp tall follows every row, including the last
            // one.
            Space space = new Space(getContext());
            space.setMinimumWidth(DimenUtils.dip2px(getContext(), 10));
            space.setMinimumHeight(DimenUtils.dip2px(getContext(), 4));
            ll_21.addView(space);
        }
    }

}
