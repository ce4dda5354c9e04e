/*
 * Shows one slide of an image carousel in one of two styles and opens another screen when tapped.
 * A static factory packs either an ADInfo (style 0) or a JSONObject (style 1) into the argument
 * bundle and sets up a shared picture loader. initData later reads the bundle back, sizes and
 * loads the picture, shows a play icon when the item has audio or video, and attaches the click
 * handler. initData depends on the arguments the factories set, so a factory must create the
 * fragment.
 */
package com.lanriro.clearpro.model.shouye.tuijian;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.base.BaseFragment;
import com.lanriro.clearpro.model.listandinfo.GrzlListActivity;
import com.lanriro.clearpro.model.listandinfo.NewsInfoActivity;
import com.lanriro.clearpro.util.AsyncLoadingPicture;
import com.lanriro.clearpro.util.DimenUtils;
import com.lanriro.clearpro.util.ScreenUtils;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.widgets.cycleview.bean.ADInfo;

import org.json.JSONObject;

public class GrZlandCycleFragment extends BaseFragment {
    @Bind(R.id.rl_grzl_cycle)
    RelativeLayout rl_grzl_cycle;
    @Bind(R.id.img_grzl_cycle_pic)
    ImageView img_grzl_cycle_pic;
    @Bind(R.id.img_grzl_cycle_shipin)
    ImageView img_grzl_cycle_shipin;
    private int style;//style为0时，首页的轮播图样式，为1时个人专栏轮播图样式
    /**
     * Static, so every instance shares one loader. Each factory call sets it, and initData sets it
     * again if it is still null, for instance when the fragment was created without going through
     * a factory.
     */
    private static AsyncLoadingPicture asyncLoadingPicture;
    /**
     * Filled from the arguments in initData; next, title and bigimg are read only for style 1.
     */
    private String id, audio, video, res_url, next, title, bigimg;
    /**
     * Style 0 stores only the id, the media fields and the picture url, so next, title and bigimg
     * stay null for these slides.
     */
    public static GrZlandCycleFragment newInstance(Context context, ADInfo info) {
        GrZlandCycleFragment grZlandCycleFragment = new GrZlandCycleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("style", 0);
        bundle.putString("id", info.getId());
        bundle.putString("audio", info.getAudio());
        bundle.putString("video", info.getVideo());
        bundle.putString("res_url", info.getUrl());
        grZlandCycleFragment.setArguments(bundle);
        asyncLoadingPicture = AsyncLoadingPicture.getInstance(context);
        return grZlandCycleFragment;
    }

    public static GrZlandCycleFragment newInstance(Context context, JSONObject jsonObject) {
        GrZlandCycleFragment grZlandCycleFragment = new GrZlandCycleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("style", 1);
        bundle.putString("id", jsonObject.optString("id"));
        bundle.putString("audio", jsonObject.optString("audio"));
        bundle.putString("video", jsonObject.optString("video"));
        // The slide's picture comes from "url1", while "url" is kept as bigimg and passed on to
        // the list screen.
        bundle.putString("res_url", jsonObject.optString("url1"));
        bundle.putString("bigimg", jsonObject.optString("url"));
        String a_c1 = jsonObject.optString("a_c1");
        String a_c2 = jsonObject.optString("a_c2");
        String a_c3 = jsonObject.optString("a_c3");
        // optString gives "" for a missing key, so absent parts leave empty segments; for example,
        // a_c1 "x" with the other two missing gives "/x//".
        bundle.putString("next", "/" + a_c1 + "/" + a_c2 + "/" + a_c3);
        bundle.putString("title", jsonObject.optString("title"));
        grZlandCycleFragment.setArguments(bundle);
        asyncLoadingPicture = AsyncLoadingPicture.getInstance(context);
        return grZlandCycleFragment;
    }

    @Override
    public void initData() {
        style = getArguments().getInt("style");
        id = getArguments().getString("id");
        audio = getArguments().getString("audio");
        video = getArguments().getString("video");
        res_url = getArguments().getString("res_url");
        if (asyncLoadingPicture == null) {
            asyncLoadingPicture = AsyncLoadingPicture.getInstance(context);
        }
        // Every page with a url writes the same key, so it holds the url of whichever such page last ran initData.
        if (res_url != null) {
            SharepreUtil.putStringValue(context, "huancun", res_url);
        }
        // The play icon shows when either field is non-empty; when both are "" it is removed from
        // the layout.
        if (audio.equals("") && video.equals("")) {
            img_grzl_cycle_shipin.setVisibility(View.GONE);
        } else {
            img_grzl_cycle_shipin.setVisibility(View.VISIBLE);
        }
        if (style == 0) {
            RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) img_grzl_cycle_pic.getLayoutParams();
            layoutparams.width = ScreenUtils.getScreenWidth(getActivity());
            // Keeps a 15:7 aspect ratio; on a screen 1080 px wide the picture is 1080 by 504 px.
            layoutparams.height = ScreenUtils.getScreenWidth(getActivity()) * 7 / 15;
            img_grzl_cycle_pic.setLayoutParams(layoutparams);
            // When no url was passed, this loads the url most recently stored by any slide.
            asyncLoadingPicture.LoadPicture(res_url == null ? SharepreUtil.getStringValue(context, "huancun", "") : res_url, img_grzl_cycle_pic);
            rl_grzl_cycle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen using only the item id.
                    NewsInfoActivity.start(context, id);
                }
            });
        } else {
            RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) img_grzl_cycle_pic.getLayoutParams();
            layoutparams.width = DimenUtils.dip2px(getContext(), 140);
            // Fixed 3:2 thumbnail; if dip2px turns 140 into 420 px, the height is 280 px.
            layoutparams.height = DimenUtils.dip2px(getContext(), 140) * 2 / 3;
            img_grzl_cycle_pic.setLayoutParams(layoutparams);
            asyncLoadingPicture.LoadPicture(res_url == null ? SharepreUtil.getStringValue(context, "huancun", "") : res_url, img_grzl_cycle_pic);
            // These three fields are set only in the style 1 branch, and the listener below reads
            // them when the tap happens.
            next = getArguments().getString("next");
            title = getArguments().getString("title");
            bigimg = getArguments().getString("bigimg");
            rl_grzl_cycle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext()
                            , GrzlListActivity.class).putExtra("title", title).putExtra("next", next).putExtra("bigimg", bigimg)
                    );
                }
            });
        }

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_grzl_cycle;
    }

    /**
     * No clicks are routed here; both click listeners are attached in initData.
     */
    @Override
    public void widgetClick(View v) {

    }
}
