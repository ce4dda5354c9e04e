/*
 * Shows a horizontal category bar loaded from the server and puts a child fragment for the chosen
 * category into fl_content_view. initData applies the skin background, wires the bar's adapter and
 * click listener, and then requests the category list. The reply fills mCateList and mFragments in
 * the same order, so a bar position is also an index into mFragments. A click marks that category
 * as selected, swaps the shown child through changeMainTab and scrolls the bar in chooseFragment.
 * index holds the requested position and currentTabIndex the one shown.
 */
package com.lanriro.clearpro.model.shouye;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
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
import com.lanriro.clearpro.util.SharepreUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Shou_JingPinZhanBoFragment extends BaseFragment {
    @Bind(R.id.rl_w_29)
    RelativeLayout rl_w_29;

    /**
     * Each of these is set when the reply holds its alias; CommonFragment children get their list
     * path through the "api_path" argument.
     */
    private CommonFragment mJiaFengJiaShuFragment;
    private ShouShanShiPinFragment mShouShanShiPinFragment;
    private CommonFragment mShiCiJingJuFragment;
    private CommonFragment mShuHuaYingYiFragment;

    /**
     * 分类视图
     */
    @Bind(R.id.cate_recycler_view)
    RecyclerView mCateRecyclerView;
    private CategoryAdapter mCateAdapter;
    private List<CateLevel2Item> mCateList;
    private LinearLayoutManager mCateLayoutManager;

    /**
     * One slot per category. A slot whose alias matches none of the four known ones stays null,
     * and picking that category shows no child.
     */
    Fragment[] mFragments;
    int currentTabIndex;// 当前Fragment index
    public int index;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_jing_pin_zhan_bo;
    }

    @Override
    public void initData() {
        // The skin mapping matches the list screen: "0" or "1" gives BackColor, "2" gives
        // night_bg.
        String sking = SharepreUtil.getStringValue(getContext(), "skin", "0");
        switch (sking) {
            case "0":
                rl_w_29.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                rl_w_29.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                rl_w_29.setBackgroundResource(R.color.night_bg);
                break;
        }
        mCateList = new ArrayList<>();
        mCateAdapter = new CategoryAdapter(getContext(), mCateList);
        // Only the clicked item stays selected. The child is switched before the bar redraws and
        // scrolls.
        mCateAdapter.setOnClickListener(new CategoryAdapter.CateClickListener() {
            @Override
            public void onClicked(String key, int position) {
                for (int i = 0; i < mCateList.size(); i++) {
                    mCateList.get(i).setSelected(i == position);
                }
                changeMainTab(position);
                mCateAdapter.notifyDataSetChanged();
                chooseFragment(position);
            }
        });
        // changeMainTab and chooseFragment both rely on this horizontal layout manager.
        mCateLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mCateRecyclerView.setLayoutManager(mCateLayoutManager);
        mCateRecyclerView.setAdapter(mCateAdapter);

        //获取全部分类
        getCategoryList();
    }

    JsonHttpResponseHandler mIOResponseCallback = new JsonHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            // A reply that comes after the user has left the screen is dropped.
            if (!isAdded()) {
                return;
            }
            // Only a non-200 code shows a toast. A status other than "1", empty datas or an
            // unparsable list ends the reply without any change.
            if (response.optString("code").equals("200")) {
                if (!response.optString("status").equals("1")) {
                    return;
                }
                String datas = response.optString("datas");
                if (TextUtils.isEmpty(datas)) {
                    return;
                }
                List<CategoryInfo> model1 = JSON.parseArray(datas, CategoryInfo.class);
                if (model1 == null) {
                    return;
                }
                // The first category is both selected in the bar and shown as the child.
                index = 0;
                int size = model1.size();
                mFragments = new Fragment[size];
                for (int i = 0; i < size; i++) {
                    CategoryInfo cate1 = model1.get(i);
                    mCateList.add(new CateLevel2Item(cate1.getName(), i == 0));
                    // Aliases are compared without case.
                    if ("j_f_j_s".equalsIgnoreCase(cate1.getAlias())) {
                        mJiaFengJiaShuFragment = new CommonFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("api_path", "/46/47/78");
                        mJiaFengJiaShuFragment.setArguments(bundle);
                        mFragments[i] = mJiaFengJiaShuFragment;
                    }
                    if ("s_s_s_p".equalsIgnoreCase(cate1.getAlias())) {
                        // This child needs no argument because it uses its own fixed path.
                        mShouShanShiPinFragment = new ShouShanShiPinFragment();
                        mFragments[i] = mShouShanShiPinFragment;
                    }
                    if ("s_c_j_J".equalsIgnoreCase(cate1.getAlias())) {
                        mShiCiJingJuFragment = new CommonFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("api_path", "/46/100/102");
                        mShiCiJingJuFragment.setArguments(bundle);
                        mFragments[i] = mShiCiJingJuFragment;
                    }
                    if ("s_h_y_y".equalsIgnoreCase(cate1.getAlias())) {
                        mShuHuaYingYiFragment = new CommonFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("api_path", "/46/101/103");
                        mShuHuaYingYiFragment.setArguments(bundle);
                        mFragments[i] = mShuHuaYingYiFragment;
                    }
                }
                //更新界面
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        initFragment();
                        mCateAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                showToast(getString(R.string.fault));
            }

        }
    };

    /**
     * Shows the child at index; with no categories or an empty slot, it only records index as
     * current.
     */
    private void initFragment() {
        if (mFragments.length == 0 || mFragments[index] == null) {
            currentTabIndex = index;
            return;
        }
        FragmentTransaction trx = requireActivity().getSupportFragmentManager().beginTransaction();
        // A child not yet in the fragment manager is added and shown, and one already added is
        // only shown. commitAllowingStateLoss lets a late reply commit after state is saved, at
        // the cost of that change being lost on restore.
        if (!(mFragments[index].isAdded())) {
            if (mFragments[index] != null && mFragments[index].isAdded()) {
                trx.replace(R.id.fl_content_view, mFragments[index]);
            } else {
                trx.add(R.id.fl_content_view, mFragments[index]);
                trx.show(mFragments[index]);
            }
            trx.commitAllowingStateLoss();
        } else {
            trx.show(mFragments[index]).commitAllowingStateLoss();
        }
        currentTabIndex = index;
    }


    private void getCategoryList() {
        AsynHttpUtil asynHttpUtil = AsynHttpUtil.getInstance();
        asynHttpUtil.get_SingleMsgofshouye2(getActivity(), "/category?category_id=46", "", mIOResponseCallback);
    }

    /**
     * Example: the child at 0 is shown and 2 is clicked, so [0] is hidden, [2] is added on first
     * use and then shown. Clicking the shown position commits nothing. Null slots are skipped on
     * both sides.
     */
    private void changeMainTab(int cur) {
        index = cur;
        if (currentTabIndex != index) {
            FragmentTransaction trx = requireActivity().getSupportFragmentManager().beginTransaction();
            if (currentTabIndex >= 0 && mFragments[currentTabIndex] != null) {
                trx.hide(mFragments[currentTabIndex]);
            }
            if (mFragments[index] != null) {
                if (!mFragments[index].isAdded()) {
                    trx.add(R.id.fl_content_view, mFragments[index]);
                }
                trx.show(mFragments[index]);
            }
            trx.commitAllowingStateLoss();
        }
        currentTabIndex = index;
    }

    @Override
    @OnClick({})
    public void widgetClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * 选择Fragment的时候，判断是否需要滚动Cate栏
     */
    private void chooseFragment(int index) {
        // For the first two positions, any fling is stopped before scrolling back.
        switch (index) {
            case 0:
            case 1:
                mCateRecyclerView.smoothScrollBy(0, 0);//马上消除惯性
                break;
            default:
                break;
        }

        int firstItemPosition = mCateLayoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = mCateLayoutManager.findLastVisibleItemPosition();
        // Positions 0 and 1 scroll the bar to its start, and a position past the last visible item
        // scrolls into view. Otherwise the item's left edge moves to the bar's start: with first
        // visible 1 and index 3, child 2 is read, and a left of 240 px scrolls by 240.
        if (index < 2) {
            mCateRecyclerView.smoothScrollToPosition(0);
        } else if (index > lastItemPosition) {
            mCateRecyclerView.smoothScrollToPosition(index);
        } else {
            //滚动到选中 item 的 left 位置
            int left = mCateRecyclerView.getChildAt(index - firstItemPosition).getLeft();
            mCateRecyclerView.smoothScrollBy(left, 0);
        }

    }
}
