/*
 * Shows a pull-to-refresh, scroll-to-load list of training entries. initData picks toolbar colors
 * and icons from the saved "skin" value, then either shows the JSON array cached under the
 * "peixun" preference or requests page 1. Pulling down requests page 1 again, and scrolling the
 * last row into view while idle requests page + 1; each request first registers this fragment as
 * the AsynHttpUtil callback. getIOAuthCallBack reads the page field when a response arrives to
 * decide whether to replace the adapter or append to it, and steps page back on failure so the
 * same page is asked for next time.
 */
package com.lanriro.clearpro.model.peixun;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.adapter.PeixunBigimgListAdapter;
import com.lanriro.clearpro.base.BaseFragment;
import com.lanriro.clearpro.config.AsynHttpUtil;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.model.SearchActivity;
import com.lanriro.clearpro.util.SharepreUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeixunFragment extends BaseFragment implements IOAuthCallBack{
    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;
    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.rl_w_04)
    RelativeLayout rl_w_04;
    @Bind(R.id.swipeRefreshLayout_peixun)
    SwipeRefreshLayout swipeRefreshLayout_peixun;
    @Bind(R.id.lv_peixun)
    ListView lv_peixun;
    @Bind(R.id.progressBar_peixun)
    ProgressBar progressBar_peixun;
    /**
     * Compared against "0" on each bottom-of-list scroll; that value stops paging and shows the
     * no-more toast instead of sending a request.
     */
    private String hasmore = "";
    private PeixunBigimgListAdapter adapter;
    /**
     * Page number of the latest request, starting at 1: refresh sets it to 1, paging adds 1 before
     * asking, and any failed response takes 1 off unless it is already 1.
     */
    private int page = 1;
    private AsynHttpUtil asynHttpUtil = AsynHttpUtil.getInstance();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_peixun;
    }

    @Override
    public void initData() {
        // Skin "0" uses the title image with dark text and the zgf search icon, "1" a colored bar
        // with white text, and "2" the night colors; any other stored value leaves the layout's
        // own styling.
        switch (SharepreUtil.getStringValue(getContext() ,"skin","0")){
            case "0":common_toolbar.setBackgroundResource(R.mipmap.zgf_title);toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));toolbar_lift_back.setImageResource(R.mipmap.zgf_search);rl_w_04.setBackgroundResource(R.color.BackColor);break;
            case "1":common_toolbar.setBackgroundResource(R.color.basic_color);toolbar_title.setTextColor(getResources().getColor(R.color.white));toolbar_lift_back.setImageResource(R.mipmap.search);rl_w_04.setBackgroundResource(R.color.BackColor);break;
            case "2":common_toolbar.setBackgroundResource(R.color.basic_color_night);toolbar_title.setTextColor(getResources().getColor(R.color.white));toolbar_lift_back.setImageResource(R.mipmap.search);rl_w_04.setBackgroundResource(R.color.night_bg);break;
        }
        toolbar_title.setText("培训");
        toolbar_lift_back.setVisibility(View.VISIBLE);
        swipeRefreshLayout_peixun.setColorSchemeResources(R.color.basic_color);
        swipeRefreshLayout_peixun.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset first so the response for page 1 builds a new adapter instead of appending
                // to the old list.
                page = 1;
                asynHttpUtil.setIoAuthCallBack(PeixunFragment.this);
                asynHttpUtil.get_PeixunMsg(getActivity(),"1");
                // Stops the spinner after 4.5 s whatever happens; a successful response stops it
                // sooner, and a failed one does not.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout_peixun.setRefreshing(false);
                    }
                }, 4500);
            }
        });
        lv_peixun.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Fires only when scrolling stops, the list is non-empty and its last row is
                // visible; for example, with 20 rows a last visible position of 19 triggers the
                // next page.
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && absListView.getCount() > 0 && absListView.getLastVisiblePosition() == (absListView.getCount()-1)) {
                    if(hasmore.equals("0")){
                        showToast(getString(R.string.nomore));
                    }else {
                        // Incremented before the request, so from page 2 this asks for "3"; if
                        // that fails, the callback drops page back to 2.
                        page = page + 1;
                        asynHttpUtil.setIoAuthCallBack(PeixunFragment.this);
                        asynHttpUtil.get_PeixunMsg(getActivity(),page+"");
                        progressBar_peixun.setVisibility(View.VISIBLE);
                        // Hides the footer progress bar after 4.5 s even when no response arrives;
                        // a success hides it after 400 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressBar_peixun.setVisibility(View.GONE);
                            }
                        }, 4500);

                    }
                }
            }
            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }


        });
        // A non-empty cached array is shown without any network request; if it fails to parse, the
        // stack trace is printed and the list stays empty until the user pulls to refresh.
        if(!SharepreUtil.getStringValue(getContext() ,"peixun","").equals("")){
            try {
                JSONArray array = new JSONArray(SharepreUtil.getStringValue(getContext(), "peixun", ""));
                adapter = new PeixunBigimgListAdapter(getContext(), array);
                lv_peixun.setAdapter(adapter);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }else {
            asynHttpUtil.setIoAuthCallBack(this);
            asynHttpUtil.get_PeixunMsg(getActivity(), "1");
        }
    }
    @OnClick({R.id.toolbar_lift_back})
    public void widgetClick(View v){
        switch (v.getId()){
            case R.id.toolbar_lift_back:
                startActivity(new Intent(getContext(), SearchActivity.class));break;
        }
    }
    /**
     * The tag is ignored, so every response is treated as a page of this list. Success needs both
     * code "200" and status "1".
     */
    @Override
    public void getIOAuthCallBack(JSONObject jsonObject, String tag) throws JSONException {
        if (jsonObject.optString("code").equals("200")) {
            if (jsonObject.optString("status").equals("1")) {
                swipeRefreshLayout_peixun.setRefreshing(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBar_peixun.setVisibility(View.GONE);
                    }
                }, 400);
                JSONArray jsonArray = jsonObject.optJSONArray("datas");
                // Page 1 replaces the whole adapter with the new array; later pages append to the
                // existing adapter, and a missing "datas" array adds nothing.
                if (page == 1) {
                    adapter = new PeixunBigimgListAdapter(getContext(), jsonArray);
                    lv_peixun.setAdapter(adapter);
                } else {
                    if (jsonArray != null) {
                        adapter.addData(jsonArray);
                    }
                }
            } else {
                // Undoes the increment so the next bottom scroll asks for the same page again; for
                // example, a failed page 3 leaves page at 2. The server's msg is shown as the
                // toast.
                if (page > 1) page--;
                showToast(jsonObject.optString("msg"));
            }
        } else {
            // Non-200 codes get the same rollback but a generic failure message.
            if (page > 1) page--;
            showToast(getString(R.string.fault));
        }

    }
}
