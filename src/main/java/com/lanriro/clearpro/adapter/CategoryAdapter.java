/*
 * Shows second-level categories in a RecyclerView, one text row each, with each row's selected
 * state taken from its item. Taps are forwarded to a CateClickListener with the item's title and
 * bound position. The listener must be set before any row is tapped, since the click handler calls
 * it without a null check.
 */
package com.lanriro.clearpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.bean.CateLevel2Item;

import java.util.List;

public class CategoryAdapter extends BaseRecyclerAdapter<CateLevel2Item, CategoryAdapter.ViewHolder> {

    /**
     * A separate field holding the same context the base class also stores.
     */
    private Context context;

    public CategoryAdapter(Context context, List<CateLevel2Item> arrayList) {
        super(context, arrayList);
        this.context = context;
    }

    public interface CateClickListener {
        void onClicked(String title, int position);
    }

    private CateClickListener onClickListener;

    public void setOnClickListener(CateClickListener mOnClickLister) {
        this.onClickListener = mOnClickLister;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Only this adapter's ViewHolder type is bound with data; other holders are left
        // untouched.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).setData(getItem(position), position);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_cate, null);
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseRecyclerAdapter.MyViewHolder {
        @Bind(R.id.tv_category)
        TextView mTvCate;

        public ViewHolder(View itemView) {
            super(itemView);

            // Fills mTvCate through the generated binder, so the field is usable only after this
            // call.
            ButterKnife.bind(this, itemView);
        }

        public void setData(final CateLevel2Item item, final int position) {
            // Selection is read from the item at bind time, so a change to an item's selected flag
            // shows only after a rebind.
            mTvCate.setSelected(item.isSelected());
            mTvCate.setText(item.getTitle());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time, which no longer matches the row if
                    // rows move without a rebind.
                    onClickListener.onClicked(item.getTitle(), position);
                }
            });
        }
    }
}
