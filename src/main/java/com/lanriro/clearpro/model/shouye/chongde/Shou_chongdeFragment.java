/*
 * Home tab that hosts a NoScrollViewPager which always holds exactly one child fragment. initData
 * styles the background by skin, marks title 0 and attaches an adapter over the starting list.
 * Each click on one of the three title views goes through widgetClick. It redraws the titles with
 * that position through chooseTitle, then replaces the pager content with a new fragment instance
 * through chooseFragment. Fields marked @Bind and the @OnClick method are wired by
 * Shou_chongdeFragment$$ViewBinder.
 */
package com.lanriro.clearpro.model.shouye.chongde;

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

public class Shou_chongdeFragment extends BaseFragment{

    @Bind(R.id.rl_w_33)
    RelativeLayout rl_w_33;
    @Bind(R.id.nsvp_chongde)
    NoScrollViewPager nsvp_chongde;
    private ShouyeLayoutUtils shouyeLayoutUtils;
    /**
     * Starting page, so the pager has content before any title is clicked; chooseFragment replaces
     * this whole list instead of adding to it.
     */
    private List<Fragment> fragmentList = new ArrayList<>(Arrays.asList(new Chongde_liangjingpinFragment ()));//现在就加载一个底下页

    private ViewpagerFragmentAdapter viewpagerFragmentAdapter;
    @Override
    public void initData() {
        // Skins "0" and "1" share BackColor, and "2" uses night_bg; any other value keeps the
        // layout's background.
        switch (SharepreUtil.getStringValue(getContext(), "skin","0")){
            case "0":
                rl_w_33.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                rl_w_33.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                rl_w_33.setBackgroundResource(R.color.night_bg);
                break;
        }

        // Has to exist before chooseTitle(0) on the next line, which draws the titles through it.
        shouyeLayoutUtils=new ShouyeLayoutUtils(getContext(),this);
        chooseTitle(0);
        nsvp_chongde.setNoScroll(true);
        // Passing true makes the pager draw its pages in reverse order while
        // ZoomOutPageTransformer scales and fades them.
        nsvp_chongde.setPageTransformer(true, new ZoomOutPageTransformer());
        // All three callbacks are empty, so page changes trigger nothing here.
        nsvp_chongde.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

       viewpagerFragmentAdapter=new ViewpagerFragmentAdapter(getChildFragmentManager());
        viewpagerFragmentAdapter.setList(fragmentList);
        nsvp_chongde.setAdapter(viewpagerFragmentAdapter);
        nsvp_chongde.setCurrentItem(0);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_shou_chongde;
    }

    /**
     * Each branch marks the clicked title, then swaps in a fresh instance, so clicking the current
     * title again still rebuilds its page from a new fragment.
     */
    @Override
    @OnClick({R.id.rl_type6_0, R.id.rl_type6_1,R.id.rl_type6_2})
    public void widgetClick(View view){
        switch (view.getId()){
            case R.id.rl_type6_0:
                    chooseTitle(0);
                    chooseFragment(new Chongde_liangjingpinFragment());
                break;
            case R.id.rl_type6_1:
                chooseTitle(1);
                chooseFragment(new Chongde_jiansijinFragment());
                break;
            case R.id.rl_type6_2:
                chooseTitle(2);
                chooseFragment(new Chongde_shubiaoganFragment());
                break;
        }
    }

    /**
     * At position 0.1 the scale is 0.9 and the alpha is 0.5 + (0.05 / 0.15) * 0.5 ≈ 0.67. From
     * |position| 0.15 up to 1, both stay at 0.85 and 0.5, and pages beyond ±1 are fully
     * transparent.
     */
    public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MIN_ALPHA = 0.5f;

        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();

            if (position < -1) {
                view.setAlpha(0);

            } else if (position <= 1) {
                // Shrinks linearly as the page leaves center but never below MIN_SCALE, which is
                // reached once |position| is 0.15.
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                // The sign flips with the side so that both neighbours are shifted back toward the
                // center by the margin lost to scaling.
                if (position < 0) {
                    view.setTranslationX(horzMargin - vertMargin / 2);
                } else {
                    view.setTranslationX(-horzMargin + vertMargin / 2);
                }

                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                // Maps the scale range 0.85 to 1 onto the alpha range 0.5 to 1, so a centered page
                // is opaque.
                view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));

            } else {
                view.setAlpha(0);

            }
        }
    }

    /**
     * 重置类的图标
     */
    private void chooseTitle(int pos){
        // One call draws all three titles with their normal and selected icons and marks pos as
        // selected. The last argument is 1 for skin "0" and 0 for skins "1" and "2"; any other
        // skin draws nothing. It uses getView(), so it only works once the view exists.
        switch (SharepreUtil.getStringValue(getContext(), "skin","0")){
            case "0":
                shouyeLayoutUtils.makeType6(getView(), R.mipmap.zgf_cd_ljp_n,R.mipmap.zgf_cd_jsj_n,R.mipmap.zgf_cd_sbg_n,"亮精品","践四进","树标杆",R.mipmap.zgf_cd_ljp_s,R.mipmap.zgf_cd_jsj_s,R.mipmap.zgf_cd_sbg_s,pos,1);
                break;
            case "1":
                shouyeLayoutUtils.makeType6(getView(), R.mipmap.chongde_title0_n,R.mipmap.chongde_title1_n,R.mipmap.chongde_title2_n,"亮精品","践四进","树标杆",R.mipmap.chongde_title0_s,R.mipmap.chongde_title1_s,R.mipmap.chongde_title2_s,pos,0);
                break;
            case "2":
                shouyeLayoutUtils.makeType6(getView(), R.mipmap.chongde_title0_n,R.mipmap.chongde_title1_n,R.mipmap.chongde_title2_n,"亮精品","践四进","树标杆",R.mipmap.chongde_title0_s,R.mipmap.chongde_title1_s,R.mipmap.chongde_title2_s,pos,0);
                break;
        }
    }

    /**
     * 切换类
     */
    private void chooseFragment(Fragment fragment){
        // Builds a new single-item list and a new adapter on the child fragment manager, then
        // shows page 0, so only the given fragment is ever in the pager.
        nsvp_chongde.removeAllViews();
        viewpagerFragmentAdapter = null;
        fragmentList = new ArrayList<>(Arrays.asList(fragment));
        viewpagerFragmentAdapter=new ViewpagerFragmentAdapter(getChildFragmentManager());
        viewpagerFragmentAdapter.setList(fragmentList);
        nsvp_chongde.setAdapter(viewpagerFragmentAdapter);
        nsvp_chongde.setCurrentItem(0);
    }
}
