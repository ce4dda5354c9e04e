/*
 * Hosts the three hualian tabs. A NoScrollViewPager shows one child fragment at a time, and each
 * tab click restyles the tab strip through ShouyeLayoutUtils.makeType6 and installs a new adapter
 * holding a fresh fragment for that tab. initData applies the skin background, marks tab 0, sets
 * the zoom-out page transformer and shows the first tab's fragment. ZoomOutPageTransformer scales
 * and fades pages by their offset from the centre.
 */
package com.lanriro.clearpro.model.shouye.hualian;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.adapter.ViewpagerFragmentAdapter;
import com.lanriro.clearpro.base.BaseFragment;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.widgets.NoScrollViewPager;
import com.lanriro.clearpro.widgets.ShouyeLayoutUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Shou_hualianFragment extends BaseFragment {

    @Bind(R.id.rl_w_30)
    RelativeLayout rl_w_30;

    @Bind(R.id.nsvp_hualian)
    NoScrollViewPager nsvp_hualian;

    private ViewpagerFragmentAdapter viewpagerFragmentAdapter;
    private ShouyeLayoutUtils shouyeLayoutUtils;
    /**
     * Holds only the first tab's fragment at start. chooseFragment replaces the whole list with a
     * one-element list for the chosen tab.
     */
    private List<Fragment> fragmentList = new ArrayList<>(Arrays.asList(
            new Hualian_jiangdianshiFragment())
    );

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_shou_hualian;
    }

    @Override
    public void initData() {
        switch (SharepreUtil.getStringValue(getContext(), "skin", "0")) {
            case "0":
                rl_w_30.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                rl_w_30.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                rl_w_30.setBackgroundResource(R.color.night_bg);
                break;

        }

        shouyeLayoutUtils = new ShouyeLayoutUtils(getContext(),this);
        // Marks tab 0 to match the single fragment installed below. It uses shouyeLayoutUtils, so
        // it must follow the line above.
        chooseTitle(0);

        nsvp_hualian.setNoScroll(true);
        nsvp_hualian.setPageTransformer(true,new ZoomOutPageTransformer());
        nsvp_hualian.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewpagerFragmentAdapter = new ViewpagerFragmentAdapter(getChildFragmentManager());
        viewpagerFragmentAdapter.setList(fragmentList);
        nsvp_hualian.setAdapter(viewpagerFragmentAdapter);
        nsvp_hualian.setCurrentItem(0);

    }

    /**
     * Every click builds a new fragment instance, even when the tab that is already showing is
     * clicked again.
     */
    @OnClick({R.id.rl_type6_0,R.id.rl_type6_1,R.id.rl_type6_2})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.rl_type6_0:
                chooseTitle(0);
                chooseFragment(new Hualian_jiangdianshiFragment());
                break;
            case R.id.rl_type6_1:
                chooseTitle(1);
                chooseFragment(new Hualian_hualianfengFragment());
                break;
            case R.id.rl_type6_2:
                chooseTitle(2);
                chooseFragment(new Hualian_shuofengxianFragment());
                break;
        }
    }

    private void chooseTitle(int position) {
        switch (SharepreUtil.getStringValue(getContext(), "skin", "0")) {
            case "0":
                // Skin "0" uses the zgf icon set with a last argument of 1, while "1" and "2"
                // share the hualian icons with 0. Any other skin value leaves the tab strip
                // unchanged.
                shouyeLayoutUtils.makeType6(getView(), R.mipmap.zgf_hl_jds_n, R.mipmap.zgf_hl_hlf_n, R.mipmap.zgf_hl_sfx_n, "讲典史", "话廉风", "说风险",R.mipmap.zgf_hl_jds_s, R.mipmap.zgf_hl_hlf_s, R.mipmap.zgf_hl_sfx_s,position,1);
                break;
            case "1":
                shouyeLayoutUtils.makeType6(getView(), R.mipmap.hualian_title0_n, R.mipmap.hualian_title1_n, R.mipmap.hualian_title2_n, "讲典史", "话廉风", "说风险",R.mipmap.hualian_title0_s, R.mipmap.hualian_title1_s, R.mipmap.hualian_title2_s,position,0);
                break;
            case "2":
                shouyeLayoutUtils.makeType6(getView(), R.mipmap.hualian_title0_n, R.mipmap.hualian_title1_n, R.mipmap.hualian_title2_n, "讲典史", "话廉风", "说风险",R.mipmap.hualian_title0_s, R.mipmap.hualian_title1_s, R.mipmap.hualian_title2_s,position,0);
                break;

        }


    }

    private void chooseFragment(Fragment fragment){
        // Clears the pager's views and gives it a new adapter over a one-element list, so the
        // chosen fragment is always page 0.
        nsvp_hualian.removeAllViews();
        viewpagerFragmentAdapter = null;
        fragmentList = new ArrayList<>(Arrays.asList(
                fragment )
        );
        viewpagerFragmentAdapter = new ViewpagerFragmentAdapter(getChildFragmentManager());
        viewpagerFragmentAdapter.setList(fragmentList);
        nsvp_hualian.setAdapter(viewpagerFragmentAdapter);
        nsvp_hualian.setCurrentItem(0);

    }

    public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        /**
         * Pages never shrink below 85 % or fade below half opacity.
         */
        private static final float MIN_SCALE = 0.85f;
        private static final float MIN_ALPHA = 0.5f;

        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();

            // position is the page's offset from centre: 0 is centred, -1 is one page to the left
            // and 1 one page to the right.
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 1) { // [-1,1]
                // Modify the default slide transition to shrink the page as well
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                // With position 0.1, scaleFactor is max(0.85, 0.9) = 0.9. For a 1000×2000 page
                // that gives vertMargin 100 and horzMargin 50.
                float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                // Continuing the example at position 0.1, translationX is -50 + 100/2 = 0. Pages
                // on the left side get the mirrored shift.
                if (position < 0) {
                    view.setTranslationX(horzMargin - vertMargin / 2);
                } else {
                    view.setTranslationX(-horzMargin + vertMargin / 2);
                }

                // Scale the page down (between MIN_SCALE and 1)
                view.setScaleX(scaleFactor);
                // Alpha rises linearly from 0.5 at scaleFactor 0.85 to 1 at scaleFactor 1. At
                // scaleFactor 0.9 it is 0.5 + 0.05/0.15 × 0.5 ≈ 0.67.
                view.setScaleY(scaleFactor);

                // Fade the page relative to its size.
                view.setAlpha(MIN_ALPHA +
                        (scaleFactor - MIN_SCALE) /
                                (1 - MIN_SCALE) * (1 - MIN_ALPHA));

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }
}
