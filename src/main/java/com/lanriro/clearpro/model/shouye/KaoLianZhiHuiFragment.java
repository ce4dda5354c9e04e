/*
 * Shows a pull-to-refresh list that loads one page of articles and offers two test buttons. Once
 * the view exists, onViewCreated builds the adapter with the button callbacks, wires up the
 * refresh layout and the list, then calls onRefresh to load data. onRefresh requests page 1 of
 * path "/34/39", and mIOResponseCallback checks the code and status, builds a row list through
 * addThirdItemToList and hands it to the adapter on the main thread. The second button asks the
 * server about an online test, and mShiTiOnlineCallback picks which screen to open from the reply.
 */
package com.lanriro.clearpro.model.shouye;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.lanriro.clearpro.adapter.KaoLianZhiHuiAdapter;
import com.lanriro.clearpro.bean.ArticleItemInfo;
import com.lanriro.clearpro.bean.BaseItemInfo;
import com.lanriro.clearpro.config.AsynHttpUtil;
import com.lanriro.clearpro.model.shouye.zhizhi.test.JiexiTestActivity;
import com.lanriro.clearpro.model.shouye.zhizhi.test.Test_ShitiActivity;
import com.lanriro.clearpro.model.shouye.zhizhi.test.Test_shuomingActivity;
import com.lanriro.clearpro.util.GlobalUtils;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class KaoLianZhiHuiFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Both views are filled in by ButterKnife.bind in onCreateView and are null before that.
     */
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swiperefresh_shou_cd_ljp)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Created in onViewCreated before onRefresh sends the first request, so the response callback
     * always finds it set.
     */
    private KaoLianZhiHuiAdapter mAdapter;

    private AsynHttpUtil asynHttpUtil = AsynHttpUtil.getInstance();
    /**
     * onRefresh always resets this to 1 and sends it as text, so only the first page is ever
     * requested.
     */
    private int page = 1;
    private String urlPath = "/34/39";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kao_lian_zhi_hui,container,false);
        ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both buttons in the list report through this listener: the first works from locally
        // stored values, the second needs a server round trip first.
        mAdapter = new KaoLianZhiHuiAdapter(getContext(),new KaoLianZhiHuiAdapter.OnItemClickListener() {
            @Override
            public void onBtn1Click() {
                // An empty stored token means the user is not signed in, so the test is refused
                // with a login prompt toast.
                if (SharepreUtil.getStringValue(getContext(),"token","").equals("")){
                    showToast("请先登录");
                    return;
                }
                // A stored flag of "1" goes straight to the question screen; any other value,
                // including the empty default, shows the instructions screen first, and both pass
                // style "0".
                if (SharepreUtil.getStringValue(getContext(),"zhizhi_klz_test","").equals("1")){
                    startActivity(new Intent(getContext(), Test_ShitiActivity.class).putExtra("style", "0"));
                }
                else {
                    startActivity(new Intent(getContext(), Test_shuomingActivity.class).putExtra("style", "0"));
                }
            }

            @Override
            public void onBtn2Click() {
                // The reply is handled by mShiTiOnlineCallback, which decides which screen opens
                // next.
                asynHttpUtil.isShiTi_online(getActivity(), "", mShiTiOnlineCallback);
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.basic_color);
        mRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        // Loads the first page as soon as the list is ready, without waiting for a pull gesture.
        onRefresh();
    }

    JsonHttpResponseHandler mShiTiOnlineCallback = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
            super.onSuccess(statusCode, headers, json);
            // A reply that comes after the user has left the screen is dropped.
            if (!isAdded()) {
                return;
            }

            if (json.optString("code").equals("200")) {
                if (json.optString("status").equals("1")) {
                    JSONObject object = json.optJSONObject("datas");

                    // A missing "datas" object counts as an empty order id, so the question screen
                    // opens with style "1"; an order id such as "57" opens the analysis screen
                    // with the whole datas object passed along as JSON text.
                    String orderId = object == null ? "" : object.optString("order_id");
                    if (orderId.equals("") || orderId.equals("0") || orderId == null) {
                        startActivity(new Intent(getContext(), Test_ShitiActivity.class).putExtra("style", "1"));
                    } else {
                        startActivity(new Intent(getContext(), JiexiTestActivity.class).putExtra("datas", object.toString()));
                    }
                } else {
                    // For any status other than "1" the server's own message is shown, and
                    // showToast skips it when it is empty.
                    showToast(json.optString("msg"));
                }
            } else {
                showToast(getString(R.string.fault));
            }
        }
    };

    /**
     * Null or empty text is dropped, so no blank toast ever appears.
     */
    protected void showToast(String msg) {
        if (msg != null && !GlobalUtils.isEmpty(msg)) {
            ToastUtil.showCenter(getContext(), msg);
        }
    }

    @Override
    public void onRefresh() {
        // Every refresh starts again from the first page.
        page = 1;
        asynHttpUtil.get_SingleMsgofshouye2(getActivity(), urlPath, "" + page, mIOResponseCallback);

        //如果刷新动画一直在转，则执行此方法
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(false);
            }
        }, 4000);
    }

    JsonHttpResponseHandler mIOResponseCallback = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
            super.onSuccess(statusCode, headers, json);
            // A reply that comes after the user has left the screen is dropped.
            if (!isAdded()) {
                return;
            }

            // The spinner stops as soon as any reply arrives, before the checks below, so failed
            // replies also clear it.
            mRefreshLayout.setRefreshing(false);

            if (!json.optString("code").equals("200")) {
                showToast(getString(R.string.fault));
                return;
            }
            // A status other than "1", or a missing datas object, returns without a toast and
            // leaves the current rows unchanged.
            if (!json.optString("status").equals("1")) {
                return;
            }
            JSONObject datas = json.optJSONObject("datas");
            if(datas == null) {
                return;
            }
            // The new list always starts with the test header row, so even when the section below
            // adds nothing the adapter still gets one row.
            final List<ArticleItemInfo> mList = new ArrayList<>();
            mList.add(ArticleItemInfo.obtainTopKaoShi());

            addThirdItemToList(datas, mList, "k_l_z_h");

            // The update is posted to the main looper and replaces the adapter's content with the
            // whole new list.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.update(mList);
                }
            });

        }
    };

    /**
     * Appends one section: a header row built from the parsed object, followed by its entries. The
     * value under key one is read as a JSON string and parsed by fastjson into BaseItemInfo; if
     * the result is null, or its list is null or empty, nothing is added. If obtainList returns
     * three entries, the caller's list grows from one row to five.
     */
    private void addThirdItemToList(JSONObject datas,List<ArticleItemInfo> list,String one) {
        BaseItemInfo one_item = JSON.parseObject(datas.optString(one), BaseItemInfo.class);
        if(one_item == null || one_item.getList() == null || one_item.getList().size()<=0) {
            return;
        }
        list.add(ArticleItemInfo.obtainTop(one_item));
        List<ArticleItemInfo> list1 = ArticleItemInfo.obtainList(one_item.getList());
        if(list1!=null) {
            list.addAll(list1);
        }
    }
}
