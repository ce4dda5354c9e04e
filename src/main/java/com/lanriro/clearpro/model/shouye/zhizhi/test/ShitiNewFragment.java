/*
 * Shows one quiz question, read from the fragment arguments, in one of two modes: answering it or
 * reviewing it with its explanation. initData parses the option JSON into mDaAnList and builds one
 * ShiTiNewItemView per option in mLlShiTiContainer. In answer mode, taps record the choice in the
 * user_answer flag of each entry ("1" selected, "0" not). The host is told to move on through
 * ShiTiListener.chooseDaAn, after a 400 ms delay for single and true/false questions, or from the
 * confirm button for multiple choice. In review mode, the options are shown without click
 * handling, along with the correct answer and the user's answer. saveDaan writes the current
 * selection to SharepreUtil on every pause.
 */
package com.lanriro.clearpro.model.shouye.zhizhi.test;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanriro.clearpro.R;
import com.lanriro.clearpro.base.BaseFragment;
import com.lanriro.clearpro.bean.DaAnEntity;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.widgets.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

public class ShitiNewFragment extends BaseFragment {


    @Bind(R.id.rl_parent_container)
    RelativeLayout mRlParentContainer;
    @Bind(R.id.tv_shiti_timu)
    TextView mTvShiTiTiMu;
    @Bind(R.id.ll_shiti_container)
    LinearLayout mLlShiTiContainer;
    @Bind(R.id.tv_test_daan)
    TextView mTvTestDaAn;
    @Bind(R.id.btn_shiti_option_confirm)
    Button mBtnShiTiOptionConfirm;
    @Bind(R.id.tv_test_jiexi)
    TextView mTvTestJieXi;
    @Bind(R.id.tv_empty_msg)
    TextView mTvEmptyMsg;

    /**
     * 点击之后多久可再点击 400ms
     */
    boolean mCanClick = true;
    /**
     * 题型
     * 1:单选
     * 2:多选
     * 3:判断
     */
    String mType;
    /**
     * 0:答题
     * 1:解析
     */
    String mTypeAll;

    /**
     * 题目标号
     */
    int mTiBiao;

    /**
     * 题目总数
     */
    int mAllNum;

    /**
     * 题目内容
     */
    String mTiMu;

    /**
     * 答案选项列表
     */
    List<DaAnEntity> mDaAnList = new ArrayList<>();

    /**
     * 答案选项 JSON
     */
    String mDaAn;

    /**
     * 解析
     */
    String mJieXi;

    /**
     * 试题Id
     * 如果type_all为0
     * 需要记录用户选中的答案,在下次打开继续学习时用到
     */
    String mId;

    /**
     * Receives chooseDaAn with this question's number, or -1 when it is the last one (mTiBiao
     * equals mAllNum).
     */
    private ShiTiListener shiTiListener;

    public void setShitiListener(ShiTiListener shitiListener) {
        this.shiTiListener = shitiListener;
    }

    /**
     * The host implements this to move on once a question is answered.
     */
    public interface ShiTiListener {
        void chooseDaAn(int num);
    }

    /**
     * Runs after the views are bound, because it writes to the title and message views straight
     * away.
     */
    @Override
    public void initData() {

        mTypeAll = getArguments().getString("type_all");
        mAllNum = getArguments().getInt("all_num");
        mTiBiao = getArguments().getInt("tibiao");
        mType = getArguments().getString("type");
        mTiMu = getArguments().getString("timu");
        mDaAn = getArguments().getString("daan");
        // The raw question text is set first because setTitleSpanSkin reads it back from the view
        // to build the final title.
        mTvShiTiTiMu.setText(mTiMu);
        // Without a mode or option JSON there is nothing to parse, so an error message showing
        // both values is displayed and the options are not built.
        if (null == mTypeAll || null == mDaAn) {
            mTvEmptyMsg.setVisibility(View.VISIBLE);
            mTvEmptyMsg.setText("数据异常，type_all=" + mTypeAll + "，list=" + mDaAn);
            return;
        }

        // Each entry is one option, in display order, so its list index is also its option index
        // in ShiTiNewItemView.mAllOption.
        mDaAnList = JSON.parseArray(mDaAn, DaAnEntity.class);

        // The skin is read from preferences, with "0" as the default. The methods below handle
        // "0", "1" and "2".
        final String skinValue = SharepreUtil.getStringValue(getContext(), "skin", "0");
        //设置皮肤
        setPageSkin(skinValue);
        setOptionSkin(skinValue);

        // "0" builds the clickable options and "1" builds the review layout. Any other value shows
        // an error, with the page and button skins already applied.
        switch (mTypeAll) {
            case "0":
                mTvEmptyMsg.setVisibility(View.GONE);
                setAnswerData(skinValue);
                break;
            case "1":
                mTvEmptyMsg.setVisibility(View.GONE);
                setJieXiData(skinValue);
                break;
            default:
                mTvEmptyMsg.setVisibility(View.VISIBLE);
                mTvEmptyMsg.setText("数据异常，type_all=" + mTypeAll);
                break;
        }
    }


    /**
     * 0:练习答案
     *
     * @param skinValue
     */
    private void setAnswerData(final String skinValue) {

        // The question id is read only in answer mode, because only saveDaan uses it, as part of
        // its preference key.
        mId = getArguments().getString("id");

        setTitleSpanSkin(skinValue);
        // Only multiple choice needs an explicit confirm, since the other types advance on their
        // own after a tap.
        mBtnShiTiOptionConfirm.setVisibility(mType.equals("2") ? View.VISIBLE : View.GONE);
        for (int i = 0; i < mDaAnList.size(); i++) {
            final DaAnEntity daanEntity = mDaAnList.get(i);
            // The index is copied into a final local so the click listener can find the matching
            // entry in mDaAnList.
            final int curPosition = i;
            final ShiTiNewItemView itemView = new ShiTiNewItemView(getContext());
            itemView.setSkin(skinValue);
            itemView.setItemOptionNotSelectedSkin(skinValue);
            itemView.setData(i, mType, daanEntity, skinValue);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mCanClick is false during the 400 ms before advancing, which stops a second
                    // tap from changing the answer or queuing a second chooseDaAn.
                    if (!mCanClick)
                        return;

                    //1.单选
                    if (mType.equals("1")) {
                        //刷新其他view
                        setOptionSkin(skinValue);
                        // Every option is reset to the unselected look before the tapped one is
                        // highlighted. Then clearUserAnswer and the assignment below leave exactly
                        // one entry flagged "1".
                        for (int j = 0; j < mLlShiTiContainer.getChildCount(); j++) {
                            if (mLlShiTiContainer.getChildAt(j) != null && mLlShiTiContainer.getChildAt(j) instanceof ShiTiNewItemView) {
                                ((ShiTiNewItemView) mLlShiTiContainer.getChildAt(j)).setItemOptionNotSelectedSkin(skinValue);
                            }
                        }
                        itemView.setItemOptionSelectedSkin(skinValue);
                        //更新集合中数据
                        clearUserAnswer();
                        mDaAnList.get(curPosition).setUser_answer("1");
                    }
                    //2.多选
                    else if (mType.equals("2")) {
                        // A null or "0" flag counts as unselected, so each tap toggles the flag.
                        // The return skips the delayed advance, and onConfirmClick handles
                        // advancing instead.
                        if (mDaAnList.get(curPosition).getUser_answer() != null && mDaAnList.get(curPosition).getUser_answer().equals("1")) {
                            itemView.setItemOptionNotSelectedSkin(skinValue);
                            //更新集合中数据
                            mDaAnList.get(curPosition).setUser_answer("0");
                        } else {
                            itemView.setItemOptionSelectedSkin(skinValue);
                            //更新集合中数据
                            mDaAnList.get(curPosition).setUser_answer("1");
                        }
                        return;
                    }
                    //3.判断
                    else if (mType.equals("3")) {
                        clearUserAnswer();
                        // This passes the child index, not the skin value. Children are added in
                        // list order, so child j is option j.
                        for (int j = 0; j < mLlShiTiContainer.getChildCount(); j++) {
                            if (mLlShiTiContainer.getChildAt(j) != null && mLlShiTiContainer.getChildAt(j) instanceof ShiTiNewItemView) {
                                ((ShiTiNewItemView) mLlShiTiContainer.getChildAt(j)).setItemOptionRightErrorNormalSkin(j);
                            }
                        }
                        //更新集合中数据
                        mDaAnList.get(curPosition).setUser_answer("1");
                        itemView.setItemOptionRightErrorSkin(skinValue);
                    }

                    // Any type other than "2" reaches this point, including a type that matches
                    // none of the branches above, which still advances.
                    mCanClick = false;

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            mCanClick = true;
                            // Example: with 10 questions, question 10 sends -1 and question 3
                            // sends 3.
                            if (mTiBiao == mAllNum) {
                                shiTiListener.chooseDaAn(-1);
                            } else {
                                shiTiListener.chooseDaAn(mTiBiao);
                            }
                        }
                    }, 400);
                }
            });
            // Adding the views in list order keeps each child index equal to its index in
            // mDaAnList, which the loops above depend on.
            mLlShiTiContainer.addView(itemView);
        }
    }

    /**
     * 1:解析答案
     *
     * @param skinValue
     */
    private void setJieXiData(String skinValue) {
        // The explanation comes from the arguments only in review mode.
        mJieXi = getArguments().getString("jiexi");
        mTvTestJieXi.setText("【解析】" + mJieXi);
        // The answer line below comes from the parsed list: the answer flags give the correct
        // option and the user_answer flags give the user's choice.
        setTitleSpanSkin(skinValue);
        //正确答案；我的答案
        mTvTestDaAn.setText("【正确答案】" + getRightAnswer() +
                "；您的答案" + getMyAnswer());
        // No click listeners are added here, so the options are display only in review mode.
        for (int i = 0; i < mDaAnList.size(); i++) {
            DaAnEntity daanEntity = mDaAnList.get(i);
            ShiTiNewItemView itemView = new ShiTiNewItemView(getContext());
            itemView.setSkin(skinValue);
            itemView.setItemOptionNotSelectedSkin(skinValue);
            itemView.setData(i, mType, daanEntity, skinValue);
            mLlShiTiContainer.addView(itemView);
        }
    }

    /**
     * 删除答案
     */
    private void clearUserAnswer() {
        // Flags are set to "0" rather than removed, so each entry keeps an explicit unselected
        // value.
        for (int i = 0; i < mDaAnList.size(); i++) {
            mDaAnList.get(i).setUser_answer("0");
        }
    }

    /**
     * Rebuilds the title as the coloured "number/total" followed by the question text, with a type
     * icon at the end.
     */
    private void setTitleSpanSkin(String skinValue) {
        if (TextUtils.isEmpty(skinValue)) {
            return;
        }
        // The icon is chosen by question type and skin. The bounds give it a fixed 90 by 45 pixel
        // box, starting 10 pixels from the left.
        Drawable drawable = getResources().getDrawable(getTiMuTitleRightIcon(mType, skinValue));
        drawable.setBounds(10, 0, 100, 45);
        //VerticalImageSpan是自定义的类   用来解决单图片下移的方法
        VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
        // Two spaces are appended after trimming, and the span replaces the last one with the
        // icon. Example: "Q?" becomes "Q?  " (length 4), with the span covering 3 to 4.
        SpannableString spannable = new SpannableString(mTvShiTiTiMu.getText().toString().trim() + "  ");
        spannable.setSpan(imageSpan, spannable.length() - 1, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        switch (skinValue) {
            case "0":
                // Example: question 3 of 10 shows a larger "3/10" in this colour before the
                // question text.
                mTvShiTiTiMu.setText(Html.fromHtml("<font color='#D1A757'><big>" + mTiBiao + "/" + mAllNum + "</big></font>    "));
                break;
            case "1":
            case "2":
                mTvShiTiTiMu.setText(Html.fromHtml("<font color='#1196DB'><big>" + mTiBiao + "/" + mAllNum + "</big></font>    "));
                break;
            default:
                break;
        }
        mTvShiTiTiMu.append(spannable);
    }

    /**
     * Any type other than "2" or "3", including single choice "1", gets the single choice icon.
     */
    private int getTiMuTitleRightIcon(String type, String skinValue) {
        switch (type) {
            case "2":
                return "0".equals(skinValue) ? R.mipmap.shiti_duo : R.mipmap.shiti_duo_b;
            case "3":
                return "0".equals(skinValue) ? R.mipmap.shiti_pan : R.mipmap.shiti_pan_b;
            default:
                return "0".equals(skinValue) ? R.mipmap.shiti_dan : R.mipmap.shiti_dan_b;
        }
    }

    /**
     * 设置页面皮肤
     * 日间模式（白天），夜间模式（黑夜）
     */
    private void setPageSkin(String skin) {
        // An empty skin leaves the colours from the layout unchanged.
        if (TextUtils.isEmpty(skin)) {
            return;
        }
        // Only "2" uses the night colours. "0", "1" and any other value get the day colours.
        switch (skin) {
            case "2":
                mTvShiTiTiMu.setTextColor(getResources().getColor(R.color.Gray));
                mRlParentContainer.setBackgroundResource(R.color.night_bg);
                mTvTestDaAn.setTextColor(getResources().getColor(R.color.Gray));
                mTvTestJieXi.setTextColor(getResources().getColor(R.color.Gray));
                break;
            default:
                mTvShiTiTiMu.setTextColor(getResources().getColor(R.color.textBlack));
                mRlParentContainer.setBackgroundResource(R.color.BackColor);
                mTvTestDaAn.setTextColor(getResources().getColor(R.color.textBlack));
                mTvTestJieXi.setTextColor(getResources().getColor(R.color.textBlack));
                break;
        }
    }

    /**
     * 设置多选确认按钮皮肤
     * 日间模式（白天），夜间模式（黑夜）
     */
    private void setOptionSkin(String skin) {
        if (TextUtils.isEmpty(skin)) {
            return;
        }
        // There is no default branch, so other skin values keep the button's existing background.
        switch (skin) {
            case "0":
                mBtnShiTiOptionConfirm.setBackgroundResource(R.drawable.bg_btn_base_zgf);
                break;
            case "1":
            case "2":
                mBtnShiTiOptionConfirm.setBackgroundResource(R.drawable.bg_btn_base);
                break;
        }
    }

    /**
     * 获取正确答案
     *
     * @return
     */
    private String getRightAnswer() {
        // For true/false, option 0 means "对" and any later option means "错", and a later match
        // overwrites an earlier one. Other types join mAllOption labels by index: answers at 0 and
        // 2 give mAllOption[0] + "," + mAllOption[2].
        String daan = "";
        if (mType.equals("3")) {
            for (int i = 0; i < mDaAnList.size(); i++) {
                DaAnEntity daanEntity = mDaAnList.get(i);
                if (i == 0) {
                    if (daanEntity.getAnswer().equals("1")) {
                        daan = "对";
                    }
                } else {
                    if (daanEntity.getAnswer().equals("1")) {
                        daan = "错";
                    }
                }
            }
        } else {
            for (int i = 0; i < mDaAnList.size(); i++) {
                if (mDaAnList.get(i).getAnswer().equals("1")) {
                    if (TextUtils.isEmpty(daan)) {
                        daan = ShiTiNewItemView.mAllOption[i];
                    } else {
                        daan = daan + "," + ShiTiNewItemView.mAllOption[i];
                    }
                }
            }
        }
        return daan;
    }


    /**
     * 获取我的答案
     *
     * @return
     */
    private String getMyAnswer() {
        // Built the same way as getRightAnswer, but from user_answer. A null flag counts as not
        // chosen, and the result is empty when nothing is chosen.
        String myAnswer = "";
        if (mType.equals("3")) {
            for (int i = 0; i < mDaAnList.size(); i++) {
                DaAnEntity daanEntity = mDaAnList.get(i);
                if (i == 0) {
                    if (daanEntity.getUser_answer() != null && daanEntity.getUser_answer().equals("1")) {
                        myAnswer = "对";
                    }
                } else {
                    if (daanEntity.getUser_answer() != null && daanEntity.getUser_answer().equals("1")) {
                        myAnswer = "错";
                    }
                }
            }
        } else {
            for (int i = 0; i < mDaAnList.size(); i++) {
                DaAnEntity daanEntity = mDaAnList.get(i);
                if (daanEntity.getUser_answer() != null && daanEntity.getUser_answer().equals("1")) {
                    if (TextUtils.isEmpty(myAnswer)) {
                        myAnswer = ShiTiNewItemView.mAllOption[i];
                    } else {
                        myAnswer = myAnswer + "," + ShiTiNewItemView.mAllOption[i];
                    }
                }
            }
        }

        return myAnswer;
    }

    /**
     * 用户选中答案的ids ：id1,id2,id3,id4
     *
     * @return
     */
    private String getMyAnswerIds() {
        // Joins the ids of the selected options in list order with commas, without a trailing
        // comma. The result is empty when nothing is selected.
        String ids = "";
        for (int i = 0; i < mDaAnList.size(); i++) {
            DaAnEntity daanEntity = mDaAnList.get(i);
            if (daanEntity.getUser_answer() != null && daanEntity.getUser_answer().equals("1")) {
                if (TextUtils.isEmpty(ids)) {
                    ids = daanEntity.getId();
                } else {
                    ids = ids + "," + daanEntity.getId();
                }
            }
        }
        return ids;
    }

    /**
     * 多选题，点击确认
     */
    @OnClick(R.id.btn_shiti_option_confirm)
    public void onConfirmClick() {
        // Only multiple choice acts here. Single and true/false questions advance from the option
        // click handler.
        if (mType.equals("2")) {
            if (CheckHasSelectOne()) {
                if (mTiBiao == mAllNum) {
                    shiTiListener.chooseDaAn(-1);
                } else {
                    shiTiListener.chooseDaAn(mTiBiao);
                }
            } else {
                showToast("请选择答案");
            }
        }
    }

    /**
     * 检查有没有选择一个
     *
     * @return
     */
    private boolean CheckHasSelectOne() {
        // A null list counts as no selection.
        if (mDaAnList == null) {
            return false;
        }

        // Returns at the first entry flagged "1". A null or "0" flag counts as unselected.
        for (int i = 0; i < mDaAnList.size(); i++) {
            DaAnEntity daanEntity = mDaAnList.get(i);
            if (daanEntity.getUser_answer() != null && daanEntity.getUser_answer().equals("1")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPause() {

        // The answer is saved before the superclass pause runs, so leaving or swiping away from a
        // question keeps its current selection.
        saveDaan();
        super.onPause();
    }

    /**
     * 保存所选答案：每次暂停时，以及考试时间到交卷前
     */
    public void saveDaan() {
        // This runs only in answer mode, so it overwrites earlier values. The
        // has_daan key uses mTiBiao - 1, so question 1 writes "has_daan0". When nothing is
        // selected, the ids are stored as "".
        if ("0".equals(mTypeAll)) {
            // Records whether anything is selected, under a key built from the zero-based question
            // index.
            SharepreUtil.putBooleanValue(getContext(), "has_daan" + (mTiBiao - 1), CheckHasSelectOne());
            // Keyed by question id, so reopening the same question can find the saved selection.
            SharepreUtil.putStringValue(getContext(), "id_test_daan" + mId, getMyAnswerIds());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void widgetClick(View v) {
    }

    @Override
    protected int getContentViewLayoutID() {
        // This layout must contain every id that the view binder looks up.
        return R.layout.fragment_shiti_new;
    }

}
