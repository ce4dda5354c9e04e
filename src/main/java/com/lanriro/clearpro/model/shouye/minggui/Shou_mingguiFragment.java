/*
 * Shows a horizontal strip of categories fetched from the server and, below it, one child fragment
 * per category inside R.id.ll_content. initData themes the header, wires the adapter and requests
 * the list. mIOResponseCallback turns each category into a strip item and, by its alias, into a
 * child fragment in mFragments, then shows slot 0 on the main thread. A tab click marks exactly
 * that item selected, swaps the visible child through changeMainTab and scrolls the strip in
 * chooseFragment. Child fragments are added once and afterwards only hidden and shown.
 */
package com.lanriro.clearpro.model.shouye.minggui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.adapter.CategoryAdapter;
import com.lanriro.clearpro.base.BaseFragment;
import com.lanriro.clearpro.bean.CateLevel2Item;
import com.lanriro.clearpro.bean.CategoryInfo;
import com.lanriro.clearpro.config.AsynHttpUtil;
import com.lanriro.clearpro.model.shouye.CommonFragment;
import com.lanriro.clearpro.model.shouye.ShenXueXiWuFragment;
import com.lanriro.clearpro.model.shouye.SiJiangSiJinFragment;
import com.lanriro.clearpro.model.shouye.WeiLianKeZhanFragment;
import com.lanriro.clearpro.util.SharepreUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Shou_mingguiFragment extends BaseFragment{
    @Bind(R.id.rl_w_29)
    RelativeLayout rl_w_29;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_xue_yuan_jiang_tang;
    }

    /**
     * Slot currently shown in ll_content, or -1 when the chosen slot had no fragment;
     * changeMainTab compares against it to ignore clicks on the current tab.
     */
    int currentTabIndex;
    /**
     * Requested slot, reset to 0 when categories load and set by changeMainTab.
     */
    public int index;
    /**
     * One slot per category in server order; a slot stays null when its alias matches none of the
     * known ones.
     */
    Fragment[] mFragments;

    private List<CateLevel2Item> mCateList;
    private CategoryAdapter mCateAdapter;
    private LinearLayoutManager mCateLayoutManager;

    @Bind(R.id.cate_recycler_view)
    RecyclerView mCateRecyclerView;

    private CommonFragment mXueFaShouJiFragment;
    private ShenXueXiWuFragment mShenXueXiWuFragment;
    private WeiLianKeZhanFragment mWeiLianKeZhanFragment;
    private CommonFragment mXianJinDianXingFragment;
    private CommonFragment mJingDianSongDuFragment;
    private SiJiangSiJinFragment mSiJiangSiJinFragment;

    @Override
    public void initData() {
        final String skin = SharepreUtil.getStringValue(getContext(), "skin", "0");
        switch (skin) {
            case "0":
            case "1":
                rl_w_29.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                rl_w_29.setBackgroundResource(R.color.night_bg);
                break;
        }

        mCateList = new ArrayList<>();
        mCateAdapter = new CategoryAdapter(getContext(), mCateList);
        // A click marks only that position selected, switches the visible child and then scrolls
        // the strip.
        mCateAdapter.setOnClickListener(new CategoryAdapter.CateClickListener() {
            @Override
            public void onClicked(String cate, int position) {
                for (int i = 0; i < mCateList.size(); i++) {
                    if (i == position) {
                        mCateList.get(i).setSelected(true);
                    } else {
                        mCateList.get(i).setSelected(false);
                    }
                }
                changeMainTab(position);
                mCateAdapter.notifyDataSetChanged();
                chooseFragment(position);
            }
        });

        mCateLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mCateRecyclerView.setLayoutManager(mCateLayoutManager);
        mCateRecyclerView.setAdapter(mCateAdapter);

        // Requested last so the adapter and layout manager exist when the reply fills them.
        getCategoryList();
    }

    /**
     * Shows the slot chosen by index after categories load. A null slot sets currentTabIndex to
     * -1, so the next changeMainTab hides nothing. Otherwise the fragment is added to the
     * activity's fragment manager if needed and then shown.
     */
    private void initFragment() {
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (mFragments[index] == null) {
            currentTabIndex = -1;
            return;
        }
        if (!mFragments[index].isAdded()) {
            transaction.add(R.id.ll_content, mFragments[index]);
            transaction.show(mFragments[index]);
            transaction.commitAllowingStateLoss();
        } else {
            transaction.show(mFragments[index]).commitAllowingStateLoss();
        }
        currentTabIndex = index;

    }

    JsonHttpResponseHandler mIOResponseCallback = new JsonHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            // A reply that comes after the user has left the screen is dropped.
            if (!isAdded()) {
                return;
            }
            Log.e("appdebug", response.toString());
            // Tabs are built only when the code is "200", the status is "1" and "datas" is a
            // non-empty, parseable array. Other statuses and empty data return silently, while a
            // non-"200" code shows the fault string.
            if(response.optString("code").equals("200")){
                String status = response.optString("status");
                if (!status.equals("1"))return;
                String datas = response.optString("datas");

                Log.e("appdebug", datas);
                if (TextUtils.isEmpty(datas)) return;
                // fastjson maps each array entry onto CategoryInfo, whose name labels the tab and
                // whose alias picks the fragment.
                List<CategoryInfo> infoList = JSON.parseArray(datas, CategoryInfo.class);
                if (infoList == null || infoList.isEmpty()) return;
                // The first category starts out selected and shown.
                index = 0;
                int size = infoList.size();
                mFragments = new Fragment[size];
                for (int i = 0; i < size; i++) {
                    CategoryInfo info = infoList.get(i);
                    mCateList.add(new CateLevel2Item(info.getName(), i == 0));
                    // Aliases compare case-insensitively. For a duplicate alias each slot gets its
                    // own fragment, but the named field keeps only the last one.
                    if ("x_f_s_j".equalsIgnoreCase(info.getAlias())) {
                        mXueFaShouJiFragment = new CommonFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("api_path", "/1/5/6");
                        mXueFaShouJiFragment.setArguments(bundle);
                        mFragments[i] = mXueFaShouJiFragment;
                    }
                    if ("s_x_x_w".equalsIgnoreCase(info.getAlias())) {
                        mShenXueXiWuFragment = new ShenXueXiWuFragment();
                        mFragments[i] = mShenXueXiWuFragment;
                    }
                    if ("w_l_k_z".equalsIgnoreCase(info.getAlias())) {
                        mWeiLianKeZhanFragment = new WeiLianKeZhanFragment();
                        mFragments[i] = mWeiLianKeZhanFragment;
                    }
                    if ("j_d_s_d".equalsIgnoreCase(info.getAlias())) {
                        mJingDianSongDuFragment = new CommonFragment();
                        Bundle bundle = new Bundle();
                        // The list tabs use CommonFragment and differ only by their "api_path"
                        // argument.
                        bundle.putString("api_path", "/1/8/9");
                        mJingDianSongDuFragment.setArguments(bundle);
                        mFragments[i] = mJingDianSongDuFragment;
                    }
                    if ("s_j_s_j".equalsIgnoreCase(info.getAlias())) {
                        mSiJiangSiJinFragment = new SiJiangSiJinFragment();
                        mFragments[i] = mSiJiangSiJinFragment;
                    }
                    if ("x_j_d_x".equalsIgnoreCase(info.getAlias())) {
                        mXianJinDianXingFragment = new CommonFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("api_path", "/1/104/105");
                        mXianJinDianXingFragment.setArguments(bundle);
                        mFragments[i] = mXianJinDianXingFragment;
                    }
                }

                // Posted to the main looper so the fragment transaction and the adapter refresh
                // run on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        initFragment();
                        mCateAdapter.notifyDataSetChanged();
                    }
                });
            }else{
                showToast(getString(R.string.fault));
            }
        }
    };

    /**
     * Fetches categories for category_id=1; mIOResponseCallback handles the reply.
     */
    private void getCategoryList() {
        AsynHttpUtil.getInstance().get_SingleMsgofshouye2(getActivity(),
                "/category?category_id=1", "", mIOResponseCallback);
    }

    /**
     * Hides the current child and shows the one at index, adding it on first use; clicking the
     * current tab does nothing. For example, going from tab 0 to tab 2 hides slot 0, adds and
     * shows slot 2 and sets currentTabIndex to 2. If slot 2 is null, slot 0 is still hidden.
     */
    private void changeMainTab(int index) {
        this.index = index;
        if (currentTabIndex != this.index) {//若不是当前tab
            FragmentManager fm = requireActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            if (currentTabIndex >= 0 && mFragments[currentTabIndex] != null) {
                transaction.hide(mFragments[currentTabIndex]);
            }
            if (mFragments[this.index] != null) {
                if (!mFragments[this.index].isAdded()) {
                    transaction.add(R.id.ll_content, mFragments[this.index]);
                }
                transaction.show(mFragments[this.index]);
            }
            transaction.commitAllowingStateLoss();

            currentTabIndex = this.index;
        }
    }

    @Override
    @OnClick({

    })
    public void widgetClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Scrolls the strip so the chosen tab is in view. The first two tabs bring the strip back to
     * its start, a tab beyond the last visible one is scrolled to, and a visible one is moved to
     * the left edge.
     */
    private void chooseFragment(int index) {
        switch (index) {
            case 0:
            case 1:
                mCateRecyclerView.smoothScrollBy(0, 0);
                break;
            default:
                break;
        }
        //将选中项滚动到左侧
        int firstItemPosition = mCateLayoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = mCateLayoutManager.findLastVisibleItemPosition();
        if (index < 2) {
            mCateRecyclerView.smoothScrollToPosition(0);
        } else if (index > lastItemPosition) {//如果是最后的没显示到，则向右滚动
            mCateRecyclerView.smoothScrollToPosition(index);
        } else {
            // The child index is relative to the first visible item. With items 3 to 6 visible and
            // index 5, child 2 is used and the strip scrolls right by its left offset (for example
            // 240px), so item 5 lands at the left edge.
            View scrollView = mCateRecyclerView.getChildAt(index - firstItemPosition);
            int l = scrollView.getLeft();
            mCateRecyclerView.smoothScrollBy(l, 0);
        }
    }
}
