/*
 * Shows a mixed RecyclerView list of ArticleItemInfo rows and picks one of three holders per row
 * from the item's view type: 0 gives a section title, 2 a pair of exam buttons, and any other
 * value a news feed entry. update replaces the whole list and refreshes it. onCreateViewHolder
 * records the parent's context, which the holders then use to start activities. Title rows open
 * NewsListActivity, feed rows open NewsInfoActivity with the article id, and exam button taps go
 * to the OnItemClickListener given at construction.
 */
package com.lanriro.clearpro.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.bean.ArticleItemInfo;
import com.lanriro.clearpro.model.listandinfo.NewsInfoActivity;
import com.lanriro.clearpro.model.listandinfo.NewsListActivity;
import com.lanriro.clearpro.util.AsyncLoadingPicture;

import java.util.ArrayList;
import java.util.List;

/**
 * 考联有信息的adapter
 */
public class KaoLianZhiHuiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Filled only through update, which copies the caller's elements into this list instead of
     * keeping the caller's list.
     */
    List<ArticleItemInfo> mList = new ArrayList<>();
    /**
     * Stays null when the one-argument constructor is used. A list holding type-2 rows therefore
     * needs the two-argument constructor, because exam button taps call this listener without a
     * null check.
     */
    OnItemClickListener mItemListener;
    private AsyncLoadingPicture asyncLoadingPicture;
    Context mContext;

    /**
     * The context here is used only to obtain the picture loader; the context for inflating views
     * and starting activities comes from the parent view in onCreateViewHolder.
     */
    public KaoLianZhiHuiAdapter(Context context) {
        asyncLoadingPicture = AsyncLoadingPicture.getInstance(context);
    }

    public KaoLianZhiHuiAdapter(Context context, OnItemClickListener listener) {
        asyncLoadingPicture = AsyncLoadingPicture.getInstance(context);
        mItemListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here is what onCreateViewHolder receives as viewType, so the item
        // types and the switch cases must agree.
        return mList.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Type 1 and any unlisted type fall through to the feed layout.
        switch (viewType) {
            case 0:
                View titleView = LayoutInflater.from(mContext).inflate(R.layout.item_title, parent, false);
                RecyclerView.ViewHolder titleViewHolder = new TitleViewHolder(mContext, titleView);
                return titleViewHolder;
            case 2:
                View kaoShiView = LayoutInflater.from(mContext).inflate(R.layout.item_kaoshi, parent, false);
                RecyclerView.ViewHolder kaoShiHolder = new KaoShiViewHolder(mContext, kaoShiView, mItemListener);
                return kaoShiHolder;
            default:
                View feedView = LayoutInflater.from(mContext).inflate(R.layout.listitem_mcjs, parent, false);
                RecyclerView.ViewHolder feedViewHolder = new FeedViewHolder(mContext, feedView);
                return feedViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArticleItemInfo item = mList.get(position);
        // Rows are bound by holder class rather than by view type, so each row is bound by
        // whichever holder its type produced.
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).onBind(item);
        } else if (holder instanceof KaoShiViewHolder) {
            ((KaoShiViewHolder) holder).onBind(item);
        } else if (holder instanceof FeedViewHolder) {
            ((FeedViewHolder) holder).onBind(item, asyncLoadingPicture);
        }
    }

    /***
     * 下方feed流布局的holder
     */
    public class FeedViewHolder extends RecyclerView.ViewHolder {
        Context mContext;
        TextView mTvFrom;
        TextView mTvTime;
        TextView mTvTitle;
        TextView mTvContent;
        RelativeLayout mRlContainer;

        public FeedViewHolder(Context context, View itemView) {
            super(itemView);
            mContext = context;
            mTvFrom = (TextView) itemView.findViewById(R.id.tv_mcjs_from);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_mcjs_time);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_mcjs_title);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_mcjs_content);

            mRlContainer = (RelativeLayout) itemView.findViewById(R.id.rl_item_mcjs);
        }

        public void onBind(final ArticleItemInfo info, AsyncLoadingPicture asyncLoadingPicture) {
            mTvTitle.setText(info.getTitle());
            mTvTime.setText(info.getCreated_at());
            mTvFrom.setText(info.getSource());

            // Reset on every bind, so a recycled row shows the source line even if it was hidden
            // before.
            mTvFrom.setVisibility(View.VISIBLE);

            mTvContent.setText(info.getAbstractName());

            mRlContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsInfoActivity.start(mContext, info.getId());
                }
            });
        }
    }

    /***
     * title标题
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        Context mContext;
        TextView mTvTitle;
        RelativeLayout mItemRelativeLayout;

        public TitleViewHolder(Context context, View itemView) {
            super(itemView);
            mContext = context;
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_yaowen_title);
            mItemRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_02);
        }

        public void onBind(final ArticleItemInfo info) {
            mTvTitle.setText("");
            mTvTitle.setText(info.getTitle());
            mItemRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the article list in style 2, passing the section title and the item's
                    // next value as extras.
                    mContext.startActivity(new Intent(mContext,
                            NewsListActivity.class).putExtra("style", 2).putExtra(
                            "title", info.getTitle()).putExtra("next", info.getNext()));
                }
            });
        }

    }

    /**
     * 考试的holder
     */
    public class KaoShiViewHolder extends RecyclerView.ViewHolder {
        /**
         * The left area maps to onBtn1Click and the right area to onBtn2Click; the row's
         * ArticleItemInfo is not read.
         */
        RelativeLayout mRlKaoShiLeft;
        RelativeLayout mRlKaoShiRight;

        OnItemClickListener mClickListener;
        Context mContext;

        public KaoShiViewHolder(Context context, View itemView, OnItemClickListener clickListener) {
            super(itemView);
            mClickListener = clickListener;
            mContext = context;
            mRlKaoShiLeft = (RelativeLayout) itemView.findViewById(R.id.rl_kaoshi_self);
            mRlKaoShiRight = (RelativeLayout) itemView.findViewById(R.id.rl_kaoshi_online);
        }

        public void onBind(final ArticleItemInfo info) {

            mRlKaoShiLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener.onBtn1Click();
                }
            });
            mRlKaoShiRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener.onBtn2Click();
                }
            });
        }
    }


    /**
     * Receives taps from the two exam areas; the adapter does no navigation of its own for these
     * rows.
     */
    public interface OnItemClickListener {
        void onBtn1Click();
        void onBtn2Click();
    }

    /**
     * The list is cleared before adding, so passing an empty list empties the adapter.
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void update(List<ArticleItemInfo> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
