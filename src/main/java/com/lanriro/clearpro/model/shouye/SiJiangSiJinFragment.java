/*
 * Shows one page of sectioned articles in a vertical list with pull-to-refresh. Each refresh,
 * including the one run when the view is created, requests page 1 of a fixed path; the JSON
 * reply's "datas" object is flattened into a header entry plus its items for each of eight named
 * sections and handed to the adapter. A timer hides the refresh spinner after four seconds in case
 * no successful reply clears it.
 */
package com.lanriro.clearpro.model.shouye;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.adapter.SiJiangSiJinAdapter;
import com.lanriro.clearpro.bean.ArticleItemInfo;
import com.lanriro.clearpro.bean.BaseItemInfo;
import com.lanriro.clearpro.config.AsynHttpUtil;
import com.lanriro.clearpro.util.GlobalUtils;
import com.lanriro.clearpro.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SiJiangSiJinFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.swiperefresh_shou_cd_ljp)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private SiJiangSiJinAdapter mAdapter;
    private AsynHttpUtil asynHttpUtil = AsynHttpUtil.getInstance();

    private int page = 1;
    private String urlPath = "/1/87";


    public SiJiangSiJinFragment() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_si_jiang_si_jin, container, false);
        // Binding must happen here, before onViewCreated reads mRefreshLayout and mRecyclerView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new SiJiangSiJinAdapter(getContext());
        mRefreshLayout.setColorSchemeResources(R.color.basic_color);
        mRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        // Triggers the first load; the adapter is already attached, so the reply has a list to
        // fill.
        onRefresh();
    }

    /**
     * Only the JSONObject success callback is overridden, so a failed request leaves the list as
     * it was and relies on the four-second timer to hide the spinner.
     */
    JsonHttpResponseHandler mIOResponseCallback = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            // A reply that comes after the user has left the screen is dropped.
            if (!isAdded()) {
                return;
            }
            mRefreshLayout.setRefreshing(false);
            Log.e("demo_tag", response.toString());
            // optString gives an empty string for a missing key, so a reply with no "code" counts
            // as a fault; a "200" reply whose "status" is not "1" shows nothing and keeps the
            // current list.
            if (!response.optString("code").equals("200")) {
                showToast(getString(R.string.fault));
                return;
            }else if (response.optString("status").equals("1")){
                JSONObject jsonObject = response.optJSONObject("datas");
                if(jsonObject == null){
                    return;
                }
                //一级标题开始
                List<ArticleItemInfo> mList = new ArrayList<>();
                // Call order fixes section order on screen; a section whose list holds three items
                // adds four entries, its header then the three items, and empty sections add none.
                addThirdItemToList(jsonObject,mList,"l_k_j_t");
                addThirdItemToList(jsonObject,mList,"j_f_x_t");
                addThirdItemToList(jsonObject,mList,"f_x_k_t");
                addThirdItemToList(jsonObject,mList,"q_l_t_t");
                addThirdItemToList(jsonObject,mList,"j_b_zi");
                addThirdItemToList(jsonObject,mList,"j_b_s");
                addThirdItemToList(jsonObject,mList,"j_j_t");
                addThirdItemToList(jsonObject,mList,"j_b_zu");
                // Posting to the main looper makes the adapter change run on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.update(mList);
                    }
                });
            }
        }
    };

    protected void showToast(String text) {
        // Null and empty messages are skipped so no blank toast appears.
        if (text == null || GlobalUtils.isEmpty(text)) {
            return;
        }
        ToastUtil.showCenter(getContext(), text);
    }

    @Override
    public void onRefresh() {
        // page is reset to 1 and sent as the string "1"; nothing else in this class changes it.
        page = 1;
        asynHttpUtil.get_SingleMsgofshouye2(getActivity(),urlPath,""+page,mIOResponseCallback);
        // A Handler built without a looper uses the calling thread's, which is the main thread
        // when the refresh gesture or onViewCreated calls this.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(false);
            }
        }, 4 * 1000);
    }

    //增加一级标题的item项
    private void addThirdItemToList(JSONObject jsonObject,List<ArticleItemInfo> list,String third){
        // A section that parses to null or has a null or empty list adds nothing, so no header
        // appears without items.
        BaseItemInfo baseItemInfo = JSON.parseObject(jsonObject.optString(third),BaseItemInfo.class);
        if(baseItemInfo!=null&&baseItemInfo.getList()!=null&&baseItemInfo.getList().size()>0){
            list.add(ArticleItemInfo.obtainTop(baseItemInfo));
            List<ArticleItemInfo> datas = ArticleItemInfo.obtainList(baseItemInfo.getList());
            if(datas != null){
                list.addAll(datas);
            }
        }
    }

}
