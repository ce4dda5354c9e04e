/*
 * Builds the home screen: a toolbar with a search icon above a tab strip and a swipeable pager
 * holding six child fragments. initData styles the toolbar from the stored "skin" setting ("0"
 * when unset), loads the title font, hands the child fragments to the adapter and links the tab
 * strip to the pager, then setTheme colors the tabs from the same setting. The search icon opens
 * SearchActivity through widgetClick. Pages and tab titles are matched by index, so the two lists
 * must change together.
 */
package com.lanriro.clearpro.model.shouye;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.adapter.ViewpagerFragmentAdapter;
import com.lanriro.clearpro.base.BaseFragment;
import com.lanriro.clearpro.model.SearchActivity;
import com.lanriro.clearpro.model.shouye.minggui.Shou_mingguiFragment;
import com.lanriro.clearpro.model.shouye.tuijian.Shou_tuijianFragment;
import com.lanriro.clearpro.model.shouye.zhizhi.Shou_zhizhiFragment;
import com.lanriro.clearpro.util.DepthPageTransformer;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.widgets.HackyViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShouyeFragment extends BaseFragment {

    @Bind(R.id.sliding_tab_layout)
    SlidingTabLayout mSlidingTabLayout;
    @Bind(R.id.hvp_shouye)
    HackyViewPager hvp_shouye;
    @Bind(R.id.v_00)
    View v_00;

    @Bind(R.id.rl_w_28)
    RelativeLayout rl_w_28;

    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_title_img)
    ImageView toolbar_title_img;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;



    private DepthPageTransformer depthPageTransformer;
    private ViewpagerFragmentAdapter viewpagerFragmentAdapter;
    /**
     * Created along with the fragment, so each home fragment instance owns its own six child
     * fragments; this order is the pager order and must line up with the tab titles in initData.
     */
    private List<Fragment> fragmentList= new ArrayList<>(Arrays.asList(
            new Shou_tuijianFragment(),
            new Shou_mingguiFragment(),
            new AnLiJingXinFragment(),
            new YiAnCuJiaoFragment(),
            new Shou_JingPinZhanBoFragment(),new Shou_zhizhiFragment()

    ));


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_homethree;
    }


    @Override
    public void initData() {
        depthPageTransformer = new DepthPageTransformer();

        // Only "0", "1" and "2" are handled; any other stored value leaves the layout's own
        // toolbar styling. "0" also hides the title image and keeps the title color, while "1" and
        // "2" set white title text and leave the image as laid out.
        switch (SharepreUtil.getStringValue(getContext(),"skin","0")){
            case "0":
                common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
                toolbar_title.setText(getString(R.string.app_title_name));
                toolbar_title_img.setVisibility(View.GONE);
                toolbar_lift_back.setImageResource(R.mipmap.zgf_search);
                v_00.setBackgroundResource(R.color.gray_0);
                rl_w_28.setBackgroundResource(R.color.white);
                break;
            case "1":
                common_toolbar.setBackgroundResource(R.color.basic_color);
                toolbar_title.setText(getString(R.string.app_title_name));
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.search);
                v_00.setBackgroundResource(R.color.gray_0);
                rl_w_28.setBackgroundResource(R.color.white);

                break;
            case "2":
                common_toolbar.setBackgroundResource(R.color.basic_color_night);
                toolbar_title.setText(getString(R.string.app_title_name));
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.search);
                v_00.setBackgroundResource(R.color.basic_color_night);
                rl_w_28.setBackgroundResource(R.color.night_bg);



                break;
        }

        // The font is read from the app's assets each time initData runs.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "ssqf.ttf");
        toolbar_title.setTypeface(typeface);




        // Passing true reverses drawing order, so earlier pages draw over later ones while the
        // transformer animates a swipe.
        hvp_shouye.setPageTransformer(true,depthPageTransformer);
        hvp_shouye.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        viewpagerFragmentAdapter = new ViewpagerFragmentAdapter(getChildFragmentManager());
        viewpagerFragmentAdapter.setList(fragmentList);
        // A limit equal to the page count, six here, keeps every page created and retained, so
        // swiping never destroys and rebuilds one.
        hvp_shouye.setOffscreenPageLimit(fragmentList.size());
        hvp_shouye.setAdapter(viewpagerFragmentAdapter);
        hvp_shouye.setCurrentItem(0);


        // One title per entry of fragmentList, by position; the Flyco tab strip rejects a title
        // count that differs from the adapter's page count.
        String[] tabs = {
                "推荐",
                "学苑讲堂",
                "案例警心",
                "纪法实务",
                "精品展播",
                "考廉知会"
        };
        mSlidingTabLayout.setViewPager(hvp_shouye,tabs);
        // Reads the skin setting a second time, this time to color the tab strip.
        setTheme();
    }

    @Override
    @OnClick(R.id.toolbar_lift_back)
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_lift_back: {
                startActivity(new Intent(getContext(), SearchActivity.class));
            }
            break;
        }
    }

    /**
     * Uses the same skin values as initData: "0" has its own accent color, "1" and "2" share
     * basic_color for indicator and selected text, and only "2" draws unselected titles white for
     * the night background. Any other value keeps the strip's default colors.
     */
    private void setTheme(){
        switch (SharepreUtil.getStringValue(getContext(),"skin","0")){
            case "0":
                mSlidingTabLayout.setIndicatorColor(context.getResources().getColor(R.color.basic_color_zgf));
                mSlidingTabLayout.setTextSelectColor(context.getResources().getColor(R.color.basic_color_zgf));
                mSlidingTabLayout.setTextUnselectColor(context.getResources().getColor(R.color.textBlack));

                break;
            case "1":
                mSlidingTabLayout.setIndicatorColor(context.getResources().getColor(R.color.basic_color));
                mSlidingTabLayout.setTextSelectColor(context.getResources().getColor(R.color.basic_color));
                mSlidingTabLayout.setTextUnselectColor(context.getResources().getColor(R.color.textBlack));

                break;
            case "2":
                mSlidingTabLayout.setIndicatorColor(context.getResources().getColor(R.color.basic_color));
                mSlidingTabLayout.setTextSelectColor(context.getResources().getColor(R.color.basic_color));
                mSlidingTabLayout.setTextUnselectColor(context.getResources().getColor(R.color.white));

                break;
        }
    }
}
