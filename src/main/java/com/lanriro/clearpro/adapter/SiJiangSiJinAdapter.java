/*
 * Drives a RecyclerView of article entries that mixes section titles and feed items, choosing the
 * layout per position from each ArticleItemInfo's view type. update replaces the whole list and
 * redraws, onCreateViewHolder builds a TitleViewHolder or FeedViewHolder, and onBindViewHolder
 * hands the item to that holder's onBind. Title rows open NewsListActivity for the section, and
 * feed rows open NewsInfoActivity for the article. Thumbnails go through the AsyncLoadingPicture
 * instance obtained in the constructor.
 */
package com.lanriro.clearpro.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class SiJiangSiJinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set from the parent in onCreateViewHolder rather than in the constructor, so it stays null
     * until the first holder is created.
     */
    Context mContext;
    List<ArticleItemInfo> mList = new ArrayList<>();
    private AsyncLoadingPicture asyncLoadingPicture;

    public SiJiangSiJinAdapter(Context context) {
        asyncLoadingPicture = AsyncLoadingPicture.getInstance(context);
    }

    @Override
    public int getItemViewType(int position) {
        ArticleItemInfo info = mList.get(position);
        return info.getViewType();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        // View type 0 is a section title; every other type is a feed item
        if (viewType != 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_feed, parent, false);
            return new FeedViewHolder(mContext, view);
        }

        view = LayoutInflater.from(mContext).inflate(R.layout.item_title, parent, false);
        return new TitleViewHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArticleItemInfo item = mList.get(position);
        // Dispatches by holder class rather than by view type, so each item is bound only through
        // the holder whose layout has the matching views.
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            viewHolder.onBind(item);
        } else if (holder instanceof FeedViewHolder) {
            FeedViewHolder viewHolder = (FeedViewHolder) holder;
            viewHolder.onBind(item, asyncLoadingPicture);
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        Context mContext;
        TextView mTvTitle;
        RelativeLayout mItemRelativeLayout;

        public TitleViewHolder(Context context, View view) {
            super(view);
            mContext = context;
            mTvTitle = (TextView) view.findViewById(R.id.tv_yaowen_title);
            mItemRelativeLayout = (RelativeLayout) view.findViewById(R.id.rl_02);
        }

        /**
         * Forwards the section's title and getNext value to NewsListActivity; style is sent as an
         * int here.
         */
        public void onBind(ArticleItemInfo info) {
            mTvTitle.setText("");
            mTvTitle.setText(info.getTitle());
            mItemRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, NewsListActivity.class).
                            putExtra("style", 0)
                            .putExtra("title", info.getTitle())
                            .putExtra("next", info.getNext()));
                }
            });
        }
    }

    public class FeedViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvIcon;
        ImageView mIvPlay;
        TextView mTvTitle;
        TextView mTvTime;
        TextView mTvFrom;
        RelativeLayout mItemLayout;
        Context mContext;

        public FeedViewHolder(Context context, View view) {
            super(view);
            mContext = context;
            mIvIcon = (ImageView) view.findViewById(R.id.img_type4_icon);
            mIvPlay = (ImageView) view.findViewById(R.id.img_04);
            mTvTime = (TextView) view.findViewById(R.id.tv_type4_time);
            mTvFrom = (TextView) view.findViewById(R.id.tv_type4_from);
            mTvTitle = (TextView) view.findViewById(R.id.tv_type4_title);
            mItemLayout = (RelativeLayout) view.findViewById(R.id.rl_listitem_type4);
        }

        public void onBind(final ArticleItemInfo info, AsyncLoadingPicture picture) {
            mTvTitle.setText(info.getTitle());
            picture.LoadPicture(info.getUrl2(), mIvIcon);
            // "".equals tolerates null, but a null audio or video counts as non-empty, so the play
            // icon is hidden only when both are exactly the empty string.
            if ("".equals(info.getAudio())
                    && "".equals(info.getVideo())) {
                mIvPlay.setVisibility(View.GONE);
            } else {
                mIvPlay.setVisibility(View.VISIBLE);
            }

            // Both branches set visibility explicitly because holders are recycled. Otherwise a
            // row that showed no source would keep its source view INVISIBLE when rebound to an
            // article that has one.
            if (info.getSource().equals("")) {
                mTvTime.setText(info.getCreated_at());
                mTvFrom.setVisibility(View.INVISIBLE);
            } else {
                mTvTime.setText(info.getCreated_at() + "  |  ");
                mTvFrom.setText(info.getSource());
                mTvFrom.setVisibility(View.VISIBLE);
            }

            mItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsInfoActivity.start(mContext, info.getId());
                }
            });
        }
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not reach the adapter until update is called again.
     */
    public void update(List<ArticleItemInfo> list) {
        this.mList.clear();
        this.mList.addAll(list);
        notifyDataSetChanged();
    }


}
