/*
 * Shows a banner carousel as a Fragment: a wrap-content ViewPager of caller-supplied page
 * Fragments, with a row of dots over its bottom edge. setData copies the pages and their data and
 * binds them at once if the view exists, or later in onCreateView. In cycle mode, realItem and
 * infoIndex map pager positions to real pages and data indices. A main-thread Handler drives
 * auto-play, and the inner CyclePager pauses it on touch and turns taps into listener callbacks.
 */
package com.lanriro.clearpro.widgets.cycleview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.lanriro.clearpro.model.shouye.tuijian.GrZlandCycleFragment;
import com.lanriro.clearpro.util.DimenUtils;
import com.lanriro.clearpro.widgets.cycleview.bean.ADInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图（Fragment，布局在代码中创建）：ViewPager 显示页面 Fragment，底部为圆点指示器。
 * <p>
 * 循环模式下 views 比 infos 多两页（最后一项, 各项..., 第一项），滑到首尾的副本页后无动画跳回对应的真实页；
 * 自动轮播时每隔 time 毫秒翻到下一页；点击当前页回调 ImageCycleViewListener。
 */
public class CycleViewPager extends Fragment {

    /** ViewPager 的 id：页面 Fragment 按此 id 放入容器，只在本 Fragment 的视图内查找 */
    private static final int PAGER_ID = 0x0C1C0001;
    /** 默认轮播间隔（毫秒） */
    private static final int DEFAULT_TIME = 5000;

    /**
     * View fields are set only between onCreateView and onDestroyView; setData, removeAllviews and
     * the auto-play code check them before use.
     */
    private FrameLayout rootView;
    private CyclePager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * One dot per entry in infos, in the same order; setIndicator highlights the one at the data
     * index.
     */
    private final List<ImageView> indicators = new ArrayList<>();

    /**
     * Owned copies of the caller's lists, kept so the same pages can be bound again when the view
     * is recreated.
     */
    private final List<GrZlandCycleFragment> views = new ArrayList<>();
    private final List<ADInfo> infos = new ArrayList<>();
    private ImageCycleViewListener mImageCycleViewListener;

    private boolean isCycle = false;
    /**
     * isWheel only enables auto-play; startWheel also requires a view and more than one page.
     */
    private boolean isWheel = false;
    /** 手指按在轮播图上 */
    private boolean isTouching = false;
    /**
     * Milliseconds between auto-play steps, and also the wait before the first step after each
     * restart.
     */
    private int time = DEFAULT_TIME;

    /**
     * Bound to the main looper, so wheelRunnable runs on the UI thread, where the ViewPager may be
     * touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable wheelRunnable = new Runnable() {
        @Override
        public void run() {
            // Ends the loop without re-posting when the view is gone, auto-play is off or there is
            // nothing to flip to.
            if (viewPager == null || !isWheel || views.size() <= 1) {
                return;
            }
            // No page changes while a finger is down, but the runnable still re-posts itself, so
            // auto-play carries on after release.
            if (!isTouching) {
                int current = viewPager.getCurrentItem();
                if (isCycle) {
                    // 停在首尾副本页时先跳回真实页，再翻到下一页
                    int real = realItem(current);
                    if (real != current) {
                        viewPager.setCurrentItem(real, false);
                    }
                    // With infos A, B, C the pages are C', A, B, C, A' (positions 0 to 4); from
                    // position 3 it animates to 4, and the idle listener then jumps back to 1.
                    viewPager.setCurrentItem(real + 1, true);
                } else {
                    // Without cycling it wraps with a modulo, so from the last of 3 pages
                    // (position 2) it animates back to 0.
                    viewPager.setCurrentItem((current + 1) % views.size(), true);
                }
            }
            handler.postDelayed(this, time);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        rootView = new FrameLayout(context);

        viewPager = new CyclePager(context);
        viewPager.setId(PAGER_ID);
        // 页面每次都由 setData 重新装载，不保存 ViewPager 的状态（其中引用的页面 Fragment 已被移除）
        viewPager.setSaveEnabled(false);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // A WRAP_CONTENT height relies on CyclePager.onMeasure, which sizes the pager to its
        // tallest page.
        rootView.addView(viewPager, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        // The dots are drawn over the pager, 10dp above its bottom edge, because both are children
        // of one FrameLayout.
        indicatorParams.bottomMargin = DimenUtils.dip2px(context, 10);
        rootView.addView(indicatorLayout, indicatorParams);

        // 视图重建时（已有数据）重新装载页面
        if (!views.isEmpty()) {
            bindPages();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Stops auto-play and drops the view references; the data lists are kept so onCreateView
        // can bind the same pages again.
        handler.removeCallbacks(wheelRunnable);
        isTouching = false;
        rootView = null;
        viewPager = null;
        indicatorLayout = null;
        // The dot views belonged to the destroyed layout; bindPages creates new ones.
        indicators.clear();
        super.onDestroyView();
    }

    /**
     * 清空所有页面和指示器
     */
    public void removeAllviews() {
        handler.removeCallbacks(wheelRunnable);
        // Page Fragments leave the child FragmentManager before the lists are cleared, and the
        // cleared data means a later view shows nothing until setData is called.
        removePages();
        views.clear();
        infos.clear();
        indicators.clear();
        if (indicatorLayout != null) {
            indicatorLayout.removeAllViews();
        }
    }

    /**
     * 隐藏轮播图（没有数据时）
     */
    public void setCannotBeSee() {
        if (rootView != null) {
            // Only hides the view; the data and any pending auto-play step are left as they are,
            // and setData shows it again.
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * 是否循环，需在 setData 之前调用
     */
    public void setCycle(boolean cycle) {
        this.isCycle = cycle;
    }

    public boolean isCycle() {
        return isCycle;
    }

    /**
     * 是否自动轮播
     */
    public void setWheel(boolean wheel) {
        this.isWheel = wheel;
        // Turning auto-play on restarts the timer from now; turning it off cancels any pending
        // step.
        if (wheel) {
            startWheel();
        } else {
            handler.removeCallbacks(wheelRunnable);
        }
    }

    /**
     * 轮播间隔（毫秒）
     */
    public void setTime(int time) {
        this.time = time;
        // A running auto-play is restarted so the new interval applies to the next step.
        if (isWheel) {
            startWheel();
        }
    }

    /**
     * 设置数据
     *
     * @param views    页面；循环时为 infos.size() + 2 页（最后一项, 各项..., 第一项）
     * @param infos    每一项的数据
     * @param listener 点击回调
     */
    public void setData(List<GrZlandCycleFragment> views, List<ADInfo> infos, ImageCycleViewListener listener) {
        // 复制一份：调用方会在下次刷新时清空并重用自己的列表
        this.views.clear();
        this.views.addAll(views);
        this.infos.clear();
        this.infos.addAll(infos);
        this.mImageCycleViewListener = listener;
        // Shows the root again in case setCannotBeSee hid it.
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
        bindPages();
    }

    private void bindPages() {
        if (viewPager == null) {
            // 视图尚未创建，onCreateView 中再装载
            return;
        }
        // The old adapter and page Fragments are cleared first, so the new adapter starts with an
        // empty child FragmentManager.
        removePages();

        indicatorLayout.removeAllViews();
        indicators.clear();
        int size = DimenUtils.dip2px(getContext(), 6);
        int margin = DimenUtils.dip2px(getContext(), 3);
        // Dots are made per data item, not per page, so the two cycle copies get no dot of their
        // own.
        for (int i = 0; i < infos.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            indicatorLayout.addView(dot, params);
            indicators.add(dot);
        }

        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return views.get(position);
            }

            @Override
            public int getCount() {
                return views.size();
            }
        });
        // When cycling with more than one page it starts at position 1, the first real page;
        // otherwise at 0. For A, B, C with copies, that is page A with data index 0.
        int first = isCycle && views.size() > 1 ? 1 : 0;
        viewPager.setCurrentItem(first, false);
        setIndicator(infoIndex(first));
        startWheel();
    }

    /**
     * 移除 ViewPager 中的页面 Fragment（包括视图重建前留下的）
     */
    private void removePages() {
        if (viewPager != null) {
            // The adapter is detached before the pages it shows are removed.
            viewPager.setAdapter(null);
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        // Every child Fragment is removed, including any left over from a previous view.
        List<Fragment> left = fragmentManager.getFragments();
        if (!left.isEmpty()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : left) {
                transaction.remove(fragment);
            }
            // commitNow finishes the removal before a new adapter adds pages, and
            // AllowingStateLoss lets it run even after state has been saved.
            transaction.commitNowAllowingStateLoss();
        }
    }

    private void startWheel() {
        // Any pending step is cancelled first, so repeated calls never leave two loops posted.
        handler.removeCallbacks(wheelRunnable);
        if (isWheel && viewPager != null && views.size() > 1) {
            handler.postDelayed(wheelRunnable, time);
        }
    }

    /**
     * 循环时首尾副本页对应的真实页位置
     */
    private int realItem(int item) {
        if (!isCycle) {
            return item;
        }
        // With 5 pages (positions 0 to 4), position 0, the copy of the last item, maps to 3;
        // position 4, the copy of the first, maps to 1; positions 1 to 3 map to themselves.
        int max = views.size() - 1;
        if (item == 0) {
            return max - 1;
        } else if (item == max) {
            return 1;
        }
        return item;
    }

    /**
     * 页面位置对应的数据下标
     */
    private int infoIndex(int item) {
        if (!isCycle || views.size() <= 1) {
            return item;
        }
        // Subtracting the leading copy: positions 0 to 4 for A, B, C give indices 2, 0, 1, 2, 0.
        return realItem(item) - 1;
    }

    private void setIndicator(int index) {
        for (int i = 0; i < indicators.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white and the others are half-transparent white; an index
            // matching no dot leaves all of them dimmed.
            dot.setColor(i == index ? 0xFFFFFFFF : 0x80FFFFFF);
            indicators.get(i).setImageDrawable(dot);
        }
    }

    /**
     * 点击当前页
     */
    private void onPageClick() {
        int item = viewPager.getCurrentItem();
        int index = infoIndex(item);
        // Expects a listener and non-empty infos, which dispatchTouchEvent checks before calling
        // here.
        mImageCycleViewListener.onImageClick(infos.get(index), index, views.get(item).getView());
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Dots follow the data index, so a copy page highlights the same dot as its real page.
            setIndicator(infoIndex(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The jump away from a copy waits until scrolling has settled, so the swipe into the
            // copy finishes before the jump without animation.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                int current = viewPager.getCurrentItem();
                int real = realItem(current);
                if (real != current) {
                    // 停在首尾副本页：无动画跳到对应的真实页
                    viewPager.setCurrentItem(real, false);
                }
            }
        }
    };

    /**
     * 轮播图的 ViewPager：高度为页面的高度（wrap_content）；按住时暂停自动轮播；轻点时回调点击，不再交给页面处理
     */
    private class CyclePager extends ViewPager {
        /**
         * How far, in pixels, a finger may move before the touch counts as a swipe rather than a
         * tap.
         */
        private final int touchSlop;
        private float downX, downY;
        private boolean moved;

        CyclePager(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // An exact height from the parent is used as given; otherwise the pager takes the
            // height of its tallest page.
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            // 页面在 super.onMeasure 中才加入，加入后按页面高度再测量一次
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(pageHeight(widthMeasureSpec), MeasureSpec.EXACTLY));
            // The height is taken again after the first pass, which may have added pages;
            // super.onMeasure runs a second time only if it changed.
            int height = pageHeight(widthMeasureSpec);
            if (height != getMeasuredHeight()) {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }

        private int pageHeight(int widthMeasureSpec) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Each page is measured with the pager's width spec and an UNSPECIFIED height, so
                // it reports its natural height.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            return height;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Hooking dispatch instead of onTouchEvent sees every event, even those a page
            // consumes.
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    moved = false;
                    // Pauses auto-play, because the runnable skips its step while this is set.
                    isTouching = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Once either axis moves past the slop, the gesture stops counting as a tap
                    // until the next ACTION_DOWN.
                    if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                        moved = true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture ends the pause as a release does, but never counts as a
                    // tap.
                    isTouching = false;
                    startWheel();
                    break;
                case MotionEvent.ACTION_UP:
                    // 松手后重新计时
                    isTouching = false;
                    // The restart puts the next automatic step a full interval after release.
                    startWheel();
                    if (!moved && mImageCycleViewListener != null && !infos.isEmpty()) {
                        // 轻点：取消页面上的这次触摸，改为回调轮播图的点击
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        onPageClick();
                        return true;
                    }
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * 轮播图点击回调
     */
    public interface ImageCycleViewListener {
        /**
         * info is the data item, postion is its index in infos, and imageView is the current page
         * Fragment's root view.
         */
        void onImageClick(ADInfo info, int postion, View imageView);
    }
}
