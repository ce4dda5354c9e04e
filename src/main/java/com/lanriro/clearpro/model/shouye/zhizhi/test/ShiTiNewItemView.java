/*
 * A FrameLayout that shows one answer option: a title, an icon and a letter. The constructors
 * inflate the item layout into the view and bind its four children. Callers then use setSkin for
 * the row's look and setData for the content. setData picks the icon from orderId, from whether
 * the DaAnEntity has a user answer, and from the skin string. In mode "3", itemPos indexes
 * two-element icon arrays; otherwise the letter comes from the A–Z table, and the selected and
 * not-selected skin methods choose the icon.
 */
package com.lanriro.clearpro.model.shouye.zhizhi.test;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.bean.DaAnEntity;

/**
 * 说明：题目自定义View，包含一个题目布局和一个选项布局
 */
public class ShiTiNewItemView extends FrameLayout {
    // 选项数组
    public static String[] mAllOption = {"A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
            "X", "Y", "Z"};

    @Bind(R.id.img_shiti)
    ImageView mIconOption;

    @Bind(R.id.tv_daan)
    TextView mTvOptionDaAn;

    @Bind(R.id.tv_shiti)
    TextView mTvShiTiTitle;

    @Bind(R.id.rl_shiti)
    RelativeLayout mRlShiTi;

    /**
     * This holds the context given at construction.
     */
    Context mContext;

    public ShiTiNewItemView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ShiTiNewItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShiTiNewItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }



    /**
     * All three constructors end up here. Passing this as the root attaches the inflated layout as
     * children of the view. ButterKnife.bind must come after the inflate, otherwise the required
     * ids could not be found.
     */
    private void init(Context context) {
        mContext = context;
        LinearLayout.inflate(context, R.layout.fragment_shiti_new_item, this);
        ButterKnife.bind(this);
    }



    /**
     * A null or empty skin returns early and leaves the current look. "0", "1" and any unknown
     * value share the default styling; only "2" switches to Gray text and bg_btn_night3.
     */
    public void setSkin(String skin) {
        if (TextUtils.isEmpty(skin)) {
            return;
        }

        switch (skin) {
            case "0":
            case "1":
            default:
                mTvShiTiTitle.setTextColor(getResources().getColor(R.color.textBlack));
                mRlShiTi.setBackgroundResource(R.drawable.bg_btn_background3);
                break;
            case "2":
                mTvShiTiTitle.setTextColor(getResources().getColor(R.color.Gray));
                mRlShiTi.setBackgroundResource(R.drawable.bg_btn_night3);
                break;
        }
    }


    /**
     * "0" uses daan_n with the basic_color_zgf text colour. "1", "2" and unknown values use
     * daan_n_b with basic_color.
     */
    public void setItemOptionNotSelectedSkin(String skin) {

        if (TextUtils.isEmpty(skin)) {
            return;
        }

        switch (skin) {
            case "0":
                mIconOption.setImageResource(R.mipmap.daan_n);
                mTvOptionDaAn.setTextColor(getResources().getColor(R.color.basic_color_zgf));
                break;
            case "1":
            case "2":
            default:
                mIconOption.setImageResource(R.mipmap.daan_n_b);
                mTvOptionDaAn.setTextColor(getResources().getColor(R.color.basic_color));
                break;


        }
    }

    /**
     * Unlike the two skin methods above, this one has no empty check, so skin must be non-null for
     * the string switch. An empty string falls through to the _b icon.
     */
    public void setItemOptionSelectedSkin(String skin) {

        switch (skin) {
            case "0":
                mIconOption.setImageResource(R.mipmap.daan_s);
                break;
            case "1":
            case "2":
            default:
                mIconOption.setImageResource(R.mipmap.daan_s_b);
                break;
        }

        // The letter turns white for every skin, after the icon has been chosen.
        mTvOptionDaAn.setTextColor(Color.WHITE);
    }


    /**
     * Only the icon changes here; the letter's text colour is left as it was.
     */
    public void setItemOptionRightErrorSkin(String skin) {

        switch (skin) {
            case "0":
                mIconOption.setImageResource(R.mipmap.daan_yes_s);
                break;
            case "1":
            case "2":
            default:
                mIconOption.setImageResource(R.mipmap.daan_yes_s_b);
                break;
        }
    }

    /// 不同类型的背景
    public static int[] mAllOptionErrorRightIcon = {
            R.mipmap.daan_yes_n, R.mipmap.daan_no_n};


    /**
     * itemPos 0 shows daan_yes_n and 1 shows daan_no_n. An index of 2 or more is ignored. Negative
     * indexes are not checked, so itemPos must be at least 0.
     */
    public void setItemOptionRightErrorNormalSkin(int itemPos) {

        if (itemPos >= mAllOptionErrorRightIcon.length) {
            return;
        }
        mIconOption.setImageResource(mAllOptionErrorRightIcon[itemPos]);
    }


    /**
     * In both arrays below, index 0 holds the yes icon and index 1 the no icon, matching
     * mAllOptionErrorRightIcon.
     */
    int[] mAllOptionErrorRightIconBlue = {
            R.mipmap.daan_yes_s_b, R.mipmap.daan_no_s_b};

    int[] mAllOptionErrorRightYellow = {
            R.mipmap.daan_yes_s,
            R.mipmap.daan_no_s};

    /**
     * @param itemPos  当前条目索引
     * @param orderId  为 "3" 时按对错显示图标
     * @param pageData 页面展示的entity
     */
    public void setData(int itemPos, String orderId, DaAnEntity pageData, String skin) {

        // In mode "3", itemPos must be 0 or 1, because all three arrays have two entries. If the
        // entity has a user answer that is not "0", the icon comes from the skin-specific array;
        // otherwise it is the plain icon. This branch never sets the letter text.
        if (orderId.equals("3")) {
            if (!TextUtils.isEmpty(pageData.getUser_answer()) && !pageData.getUser_answer().equals("0")) {

                switch (skin){
                    case "0":
                        mIconOption.setImageResource(mAllOptionErrorRightYellow[itemPos]);
                        break;
                    case "1":
                    case "2":
                    default:
                        mIconOption.setImageResource(mAllOptionErrorRightIconBlue[itemPos]);
                        break;


                }


            } else {
                mIconOption.setImageResource(mAllOptionErrorRightIcon[itemPos]);
            }
        } else {
            // Outside mode "3", an empty user answer or "0" counts as not selected. The letter
            // comes from mAllOption, so itemPos must be between 0 and 25; for example, 2 gives
            // "C".
            if (TextUtils.isEmpty(pageData.getUser_answer()) || pageData.getUser_answer().equals("0")) {
                setItemOptionNotSelectedSkin(skin);
            } else {
                setItemOptionSelectedSkin(skin);
            }
            mTvOptionDaAn.setText(mAllOption[itemPos]);
        }
        // The title is set in both modes, after the icon and letter.
        mTvShiTiTitle.setText(pageData.getTitle());
    }
}
