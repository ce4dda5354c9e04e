package com.lanriro.clearpro.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of BaseRecyclerAdapter.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * For holders built where a context is at hand; the holder itself only needs the row view.
     */
    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
    }
}
