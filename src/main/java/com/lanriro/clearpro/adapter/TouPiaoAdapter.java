/*
 * Binds TouPiaoInfo items into two-column cards whose behavior depends on the click type fixed at
 * construction. In CLICK_TO_VOTE_ACTIVITY_LIST mode, each card shows the activity image and an
 * enter/ended button, and both the card and the button open TouPiaoDetailActivity for the item id.
 * In CLICK_TO_VOTE_DETAIL mode, the button reflects the item's vote status and hands vote and
 * cancel taps, with the item id and position, to OnVoteBtnClickListener; updateItem then writes a
 * new status back and rebinds that card. With any other click type neither branch runs, so no
 * image is loaded and taps do nothing.
 */
package com.lanriro.clearpro.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.bean.TouPiaoInfo;
import com.lanriro.clearpro.model.listandinfo.NewsInfoActivity;
import com.lanriro.clearpro.model.listandinfo.TouPiaoDetailActivity;
import com.lanriro.clearpro.model.personal.LoginappActivity;
import com.lanriro.clearpro.util.AsyncLoadingPicture;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.util.ToastUtil;
import com.lanriro.clearpro.widgets.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票列表
 */

public class TouPiaoAdapter extends RecyclerView.Adapter<TouPiaoAdapter.ViewHolder> {

    /**
     * 点击进入微联科展详情
     */
    public final static int CLICK_TO_WEILIAN_KEZHAN_DETAIL = 1;
    /**
     * 点击查看投票活动列表
     */
    public final static int CLICK_TO_VOTE_ACTIVITY_LIST = 2;
    /**
     * 点击进入投票详情
     */
    public final static int CLICK_TO_VOTE_DETAIL = 3;

    private Context context;
    private List<TouPiaoInfo> mList;
    private AsyncLoadingPicture asyncLoadingPicture;
    /**
     * Read on every bind and every click, and compared against the CLICK_TO_* constants.
     */
    private int mClickToType;

    /**
     * May be null; the button's click handler checks for null before each call.
     */
    private OnVoteBtnClickListener mVoteBtnClickListener;

    public TouPiaoAdapter(Context context, int ClickToType, OnVoteBtnClickListener btnClickListener) {
        this.context = context;
        mList = new ArrayList<>();
        mClickToType = ClickToType;
        asyncLoadingPicture = AsyncLoadingPicture.getInstance(context);
        mVoteBtnClickListener = btnClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the parent supplies the layout
        // params and RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_double_column, parent, false);
        RecyclerView.ViewHolder holder = new TouPiaoAdapter.ViewHolder(view);
        return (ViewHolder) holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int itemPosition) {
        // The button visibility, card background and title color are reset on each bind because
        // holders are reused across positions.
        holder.mBtnTouPiao.setVisibility(View.VISIBLE);
        holder.mLlContainer.setBackgroundResource(R.drawable.bg_white_corner2dp);
        holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.textBlack));
        final TouPiaoInfo item = mList.get(itemPosition);
        holder.mTvTitle.setText(item.getTitle());
        if (mClickToType == CLICK_TO_VOTE_ACTIVITY_LIST) {
            // Only status 1 counts as open and gets the selected state. Every other status shows
            // the ended text, unselected.
            holder.mBtnTouPiao.setText(item.getStatus() == 1 ? "进入活动" : "活动结束");
            holder.mBtnTouPiao.setSelected(item.getStatus() == 1);
            asyncLoadingPicture.LoadPicture(item.getImg(), holder.mIvImage);
        } else if (mClickToType == CLICK_TO_VOTE_DETAIL) {
            asyncLoadingPicture.LoadPicture(item.getUrl1(), holder.mIvImage);
            //投票状态：0-没有投票，1-取消投票，2-可以投票，3-没有投票权限，4-活动结束
            switch (item.getVote_status()) {
                case 1:
                    holder.mBtnTouPiao.setText("取消投票");
                    holder.mBtnTouPiao.setSelected(false);
                    holder.mBtnTouPiao.setEnabled(true);
                    break;
                case 2:
                case 0:
                case 3:
                    holder.mBtnTouPiao.setText("投票");
                    holder.mBtnTouPiao.setSelected(true);
                    holder.mBtnTouPiao.setEnabled(true);
                    break;
                case 4:
                    holder.mBtnTouPiao.setText("活动结束");
                    holder.mBtnTouPiao.setSelected(false);
                    holder.mBtnTouPiao.setEnabled(false);
                    break;
            }
        }
        holder.mLlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickToType == CLICK_TO_VOTE_ACTIVITY_LIST) {
                    TouPiaoDetailActivity.start(context, item.getId());
                } else if (mClickToType == CLICK_TO_VOTE_DETAIL) {
                    // Detail mode opens the item as an article in NewsInfoActivity with an empty
                    // third argument, the same call WeiLianJiangTangAdapter makes.
                    NewsInfoActivity.start(context, item.getId(), item.getTitle(), "");
                }
            }
        });
        holder.mBtnTouPiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickToType == CLICK_TO_VOTE_ACTIVITY_LIST) {
                    TouPiaoDetailActivity.start(context, item.getId());
                } else if (mClickToType == CLICK_TO_VOTE_DETAIL) {
                    // The status is read from the item object at click time, so a status changed
                    // by updateItem governs the next tap.
                    switch (item.getVote_status()) {
                        case 0:
                            // Status 0 opens the login screen with style "1" only when the stored
                            // token is empty; with a token, the tap does nothing.
                            if (SharepreUtil.getStringValue(context, "token", "").equals("")) {
                                context.startActivity(new Intent(context, LoginappActivity.class).putExtra("style", "1"));
                            }
                            break;
                        case 1:
                            if (mVoteBtnClickListener != null) {
                                // itemPosition is the position captured at bind time. updateItem
                                // can use it for the same card only while the list has not been
                                // replaced or reordered since.
                                mVoteBtnClickListener.onVoteCancelClick(item.getId(), itemPosition);
                            }
                            break;
                        case 2:
                            if (mVoteBtnClickListener != null) {
                                mVoteBtnClickListener.onVoteClick(item.getId(), itemPosition);
                            }
                            break;
                        case 3:
                            // Status 3 shows a centered toast instead of calling the listener.
                            ToastUtil.showCenter(context, "没有权限");
                            break;
                        case 4:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView mIvImage;
        public ImageView mBtnShiPin;
        public TextView mTvTitle;
        public TextView mBtnTouPiao;
        public LinearLayout mLlContainer;

        public ViewHolder(View view) {
            super(view);
            mLlContainer = (LinearLayout) view.findViewById(R.id.ll_container);
            mIvImage = (RoundedImageView) view.findViewById(R.id.iv_img);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mBtnTouPiao = (TextView) view.findViewById(R.id.btn_toupiao);
            mBtnShiPin = (ImageView) view.findViewById(R.id.iv_shipin);
        }
    }

    public void addAll(List<TouPiaoInfo> list) {
        // Replaces the whole contents, e.g. on a refresh, while addMore appends a page after the
        // current items.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();

    }

    public void addMore(List<TouPiaoInfo> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void updateItem(int itemPosition, int voteStatus) {
        // A position at or beyond the current size is ignored, e.g. a position kept from before
        // addAll loaded a shorter list.
        if (mList.size() > itemPosition) {
            TouPiaoInfo touPiaoInfo = mList.get(itemPosition);
            touPiaoInfo.setVote_status(voteStatus);
            // Rebinds only this card, which reruns the vote_status switch in onBindViewHolder.
            notifyItemChanged(itemPosition);
        }
    }

    public interface OnVoteBtnClickListener {
        /**
         * 投票点击回调
         *
         * @param id           id
         * @param itemPosition itemPosition
         */
        void onVoteClick(String id, int itemPosition);

        /**
         * 取消投票点击回调
         *
         * @param id           id
         * @param itemPosition itemPosition
         */
        void onVoteCancelClick(String id, int itemPosition);
    }
}
