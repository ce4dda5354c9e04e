/*
 * A fragment that shows a three-tab header above a pager holding one page. `initData` applies the
 * skin background and draws the header with index 0 selected. It then sets up the pager with a
 * zoom-out transformer and an adapter holding a single fragment. A click on a title goes to
 * `widgetClick`, which redraws the header for that index and swaps in a new adapter wrapping a
 * freshly created fragment. `ZoomOutPageTransformer` scales and fades pages by their offset from
 * the centre.
 */
package com.lanriro.clearpro.model.shouye.jingxin;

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

public class Shou_jingxinFragment extends BaseFragment {
    @Bind(R.id.rl_w_31)
    RelativeLayout rl_w_31;
    @Bind(R.id.nsvp_jingxin)
    NoScrollViewPager nsvp_jingxin;
    private ShouyeLayoutUtils shouyeLayoutUtils;     //功能按钮布局的工具类
    private ViewpagerFragmentAdapter viewpagerFragmentAdapter;
    /**
     * Starts with the index-0 fragment so that the first page matches the title selected by
     * chooseTitle(0) in initData.
     */
    private List<Fragment> fragmentList=new ArrayList<>(Arrays.asList(new Jingxin_jingshiquFragment()));

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_shou_jingxin;
    }

    @Override
    public void initData() {
        switch (SharepreUtil.getStringValue(getContext(), "skin", "0")) {
            case "0":
                rl_w_31.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                rl_w_31.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                rl_w_31.setBackgroundResource(R.color.night_bg);
                break;
        }
        shouyeLayoutUtils = new ShouyeLayoutUtils(getContext(), this);
        chooseTitle(0);
        nsvp_jingxin.setNoScroll(true);
        nsvp_jingxin.setPageTransformer(true,new ZoomOutPageTransformer());
        // All three callbacks are empty; page changes here happen only through chooseFragment.
        nsvp_jingxin.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        viewpagerFragmentAdapter=new ViewpagerFragmentAdapter(getChildFragmentManager());
        viewpagerFragmentAdapter.setList(fragmentList);
        nsvp_jingxin.setAdapter(viewpagerFragmentAdapter);
        nsvp_jingxin.setCurrentItem(0);
    }

    /**
     * Every click creates a new fragment instance, even for the tab already shown, so that tab's
     * content is rebuilt and its requests start again.
     */
    @OnClick({ R.id.rl_type6_0, R.id.rl_type6_1, R.id.rl_type6_2})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.rl_type6_0:  //点击了 警示区
                chooseTitle(0);
                chooseFragment(new Jingxin_jingshiquFragment());
                break;

            case R.id.rl_type6_1:  //点击了 忏悔录
                chooseTitle(1);
                chooseFragment(new Jingxin_chanhuiluFragment());
                break;

            case R.id.rl_type6_2:  //点击了 影视窗
                chooseTitle(2);
                chooseFragment(new Jingxin_yingshichuangFragment());
                break;
        }
    }

    /**
     * p is the selected index, 0 to 2, and is passed to makeType6 together with the normal and
     * selected icons. Skin "0" uses one icon set with a final argument of 1; skins "1" and "2" use
     * the other set with 0; any other skin draws nothing.
     */
    private void chooseTitle(int p) {
        switch (SharepreUtil.getStringValue(getContext(), "skin", "0")){
            case "0":
                shouyeLayoutUtils.makeType6(getView(), R.mipmap.zgf_jx_jsq_n,R.mipmap.zgf_jx_chl_n,
                        R.mipmap.zgf_jx_ysc_n,"警示区","忏悔录","影视窗",
                        R.mipmap.zgf_jx_jsq_s,R.mipmap.zgf_jx_chl_s,R.mipmap.zgf_jx_ysc_s,p,1);
                break;
            case "1":
                shouyeLayoutUtils.makeType6(getView(), R.mipmap.jingxin_title0_n,R.mipmap.jingxin_title1_n,
                        R.mipmap.jingxin_title2_n,"警示区","忏悔录","影视窗",
                        R.mipmap.jingxin_title0_s,R.mipmap.jingxin_title1_s,R.mipmap.jingxin_title2_s,p,0);
                break;
            case "2":
                shouyeLayoutUtils.makeType6(getView(), R.mipmap.jingxin_title0_n,R.mipmap.jingxin_title1_n,
                        R.mipmap.jingxin_title2_n,"警示区","忏悔录","影视窗",
                        R.mipmap.jingxin_title0_s,R.mipmap.jingxin_title1_s,R.mipmap.jingxin_title2_s,p,0);
                break;
        }

    }

    /**
     * The old pages are removed and a new one-item adapter is created, so setCurrentItem(0) always
     * shows the fragment passed in.
     */
    private void chooseFragment(Fragment fragment) {
        nsvp_jingxin.removeAllViews();
        viewpagerFragmentAdapter=null;
        fragmentList=new ArrayList<>(Arrays.asList(fragment));
        viewpagerFragmentAdapter=new ViewpagerFragmentAdapter(getChildFragmentManager());
        viewpagerFragmentAdapter.setList(fragmentList);
        nsvp_jingxin.setAdapter(viewpagerFragmentAdapter);
        nsvp_jingxin.setCurrentItem(0);
    }
    public class ZoomOutPageTransformer implements  ViewPager.PageTransformer{
        private static final float MIN_SCALE = 0.85f;
        private static final float MIN_ALPHA = 0.5f;
        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();
            // A page more than one width away on either side is fully hidden.
            if (position < -1){
                view.setAlpha(0);
            }else if (position<=1){
                // Scale follows the distance from centre but never drops below 0.85. For example,
                // position 0.1 gives scale 0.9. On a 1000x1600 page that means vertMargin 80 and
                // horzMargin 50, so translationX is -50 + 40 = -10. Alpha is then 0.5 + (0.05 /
                // 0.15) * 0.5, about 0.667.
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                if (position < 0) {
                    view.setTranslationX(horzMargin - vertMargin / 2);
                } else {
                    view.setTranslationX(-horzMargin + vertMargin / 2);
                }
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setAlpha(MIN_ALPHA +
                        (scaleFactor - MIN_SCALE) /
                                (1 - MIN_SCALE) * (1 - MIN_ALPHA));
            }else{
                view.setAlpha(0);
            }

        }
    }

}
