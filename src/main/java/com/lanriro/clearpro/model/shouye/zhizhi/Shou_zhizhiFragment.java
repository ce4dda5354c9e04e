/*
 * Hosts a single-page NoScrollViewPager inside a layout whose background follows the stored "skin"
 * preference. initData colours the background and registers this fragment as MainActivity's
 * ChooseShouYe listener when it is hosted there. It then fills the pager from fragmentList through
 * a ViewpagerFragmentAdapter on the child fragment manager. chooseFragment repeats that last step
 * with a new one-item list, and the ZoomOutPageTransformer shrinks and fades pages as they slide.
 */
package com.lanriro.clearpro.model.shouye.zhizhi;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.adapter.ViewpagerFragmentAdapter;
import com.lanriro.clearpro.base.BaseFragment;
import com.lanriro.clearpro.model.MainActivity;
import com.lanriro.clearpro.model.shouye.KaoLianZhiHuiFragment;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.widgets.NoScrollViewPager;
import com.lanriro.clearpro.widgets.ShouyeLayoutUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Shou_zhizhiFragment extends BaseFragment implements MainActivity.ChooseShouYe {

    //皮肤
    @Bind(R.id.rl_w_32)
    RelativeLayout rl_w_32;
    //选项卡
    @Bind(R.id.nsvp_zhizhi)
    NoScrollViewPager nsvp_zhizhi;

    private ViewpagerFragmentAdapter viewpagerFragmentAdapter;
    /**
     * Starts with one KaoLianZhiHuiFragment, so the pager shows exactly one page at index 0 until
     * chooseFragment replaces the list.
     */
    private List<Fragment> fragmentList = new ArrayList<>(Arrays.asList(
            new KaoLianZhiHuiFragment()));

    private ShouyeLayoutUtils shouyeLayoutUtils;

    /**
     * position is a page's offset from the centre in page widths: 0 is centred, and -1 or 1 is one
     * full page to the left or right.
     */
    public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MIN_ALPHA = 0.5f;

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 1) { // [-1,1]
                //修改的属性包括alpha,scaleXY
                // Modify the default slide transition to shrink the page as well
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                // Example with a 1000x2000 page at position 0.1: scaleFactor is max(0.85, 0.9) =
                // 0.9, vertMargin is 100 and horzMargin is 50, so translationX is -50 + 50 = 0 and
                // alpha is 0.5 + (0.05 / 0.15) * 0.5 ≈ 0.67; from |position| 0.15 outward the
                // scale stays at 0.85 and the alpha at 0.5.
                float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                // Pages left of centre move right and pages right of centre move left, by the
                // horizontal margin less half the vertical one.
                if (position < 0) {
                    view.setTranslationX(horzMargin - vertMargin / 2);
                } else {
                    view.setTranslationX(-horzMargin + vertMargin / 2);
                }

                // Scale the page down (between MIN_SCALE and 1)
                view.setScaleX(scaleFactor);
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

    @Override
    public void initData() {
        // A missing preference reads as "0"; "0" and "1" both give BackColor, "2" gives night_bg,
        // and any other value keeps the layout's own background.
        switch (SharepreUtil.getStringValue(getContext(), "skin", "0")) {
            case "0":
                rl_w_32.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                rl_w_32.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                rl_w_32.setBackgroundResource(R.color.night_bg);
                break;
        }

        // Only when the context is MainActivity does this fragment register; elsewhere no
        // ChooseShouYe callbacks reach it.
        if (getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).setChooseShouYeListener(this);
        }

        shouyeLayoutUtils = new ShouyeLayoutUtils(getContext(), this);

        nsvp_zhizhi.setNoScroll(true);
        // Passing true makes the pager draw its pages from last to first while the transformer
        // scales them.
        nsvp_zhizhi.setPageTransformer(true, new ZoomOutPageTransformer());
        nsvp_zhizhi.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        viewpagerFragmentAdapter = new ViewpagerFragmentAdapter(getChildFragmentManager());
        viewpagerFragmentAdapter.setList(fragmentList);
        nsvp_zhizhi.setAdapter(viewpagerFragmentAdapter);
        nsvp_zhizhi.setCurrentItem(0);
    }

    @OnClick({})
    @Override
    public void widgetClick(View v) {

    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_shou_zhizhi;
    }

    @Override
    public void reLoadAll() {

    }

    private void chooseFragment(Fragment fragment) {
        // Clears the pager's current page views before a fresh adapter with a one-item list is
        // attached, then returns to page 0.
        nsvp_zhizhi.removeAllViews();
        if (viewpagerFragmentAdapter != null) {
            viewpagerFragmentAdapter = null;
        }
        fragmentList = new ArrayList<>(Arrays.asList(
                fragment));
        viewpagerFragmentAdapter = new ViewpagerFragmentAdapter(getChildFragmentManager());
        viewpagerFragmentAdapter.setList(fragmentList);
        nsvp_zhizhi.setAdapter(viewpagerFragmentAdapter);
        nsvp_zhizhi.setCurrentItem(0);
    }

}
