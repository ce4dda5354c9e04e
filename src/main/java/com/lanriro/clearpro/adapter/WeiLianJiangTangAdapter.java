/*
 * Shows ArticleItemInfo entries as two-column cards with an image, a title and a media marker, and
 * opens each entry in NewsInfoActivity on tap. addAll replaces the contents and addMore appends a
 * page, and both redraw the whole list through notifyDataSetChanged.
 */
package com.lanriro.clearpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.bean.ArticleItemInfo;
import com.lanriro.clearpro.model.listandinfo.NewsInfoActivity;
import com.lanriro.clearpro.util.AsyncLoadingPicture;
import com.lanriro.clearpro.widgets.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 微联讲堂列表
 */

public class WeiLianJiangTangAdapter extends RecyclerView.Adapter<WeiLianJiangTangAdapter.ViewHolder> {

    private Context context;
    private List<ArticleItemInfo> mList;
    private AsyncLoadingPicture asyncLoadingPicture;

    public WeiLianJiangTangAdapter(Context context) {
        this.context = context;
        mList = new ArrayList<>();
        // The loader from AsyncLoadingPicture.getInstance is fetched once here and used for every
        // card's image in onBindViewHolder.
        asyncLoadingPicture = AsyncLoadingPicture.getInstance(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so RecyclerView attaches the view
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_double_column, parent, false);
        RecyclerView.ViewHolder holder = new WeiLianJiangTangAdapter.ViewHolder(view);
        return (ViewHolder) holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The background and title color are reset on each bind because holders are reused across
        // positions.
        holder.mLlContainer.setBackgroundResource(R.drawable.bg_white_corner2dp);
        holder.mTvTitle.setTextColor(context.getResources().getColor(R.color.textBlack));
        final ArticleItemInfo item = mList.get(position);
        holder.mTvTitle.setText(item.getTitle());
        asyncLoadingPicture.LoadPicture(item.getUrl1(), holder.mIvImage);
        // The marker is hidden only when both audio and video are empty strings. If either is
        // non-empty, the marker shows.
        if (item.getAudio().equals("") && item.getVideo().equals("")) {
            holder.mBtnShiPin.setVisibility(View.GONE);
        } else {
            holder.mBtnShiPin.setVisibility(View.VISIBLE);
        }
        // The listener captures the final item and is replaced on each bind, so it opens the
        // article currently bound to this card, passing an empty third argument.
        holder.mLlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsInfoActivity.start(context, item.getId(), item.getTitle(), "");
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
        public LinearLayout mLlContainer;

        public ViewHolder(View view) {
            super(view);
            mLlContainer = (LinearLayout) view.findViewById(R.id.ll_container);
            mIvImage = (RoundedImageView) view.findViewById(R.id.iv_img);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mBtnShiPin = (ImageView) view.findViewById(R.id.iv_shipin);
        }
    }

    public void addAll(List<ArticleItemInfo> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();

    }

    /**
     * Appends after the existing items without checking for duplicates, so a page loaded twice
     * appears twice.
     */
    public void addMore(List<ArticleItemInfo> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
