/*
 * Holds the shared list and lookup helpers for RecyclerView adapters whose rows come from a
 * List<T>. Subclasses supply the view holders and the binding. The mutation methods change the
 * list in place and ask the view to redraw every row.
 */
package com.lanriro.clearpro.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends BaseViewHolder>  extends RecyclerView.Adapter<VH> {

    public static String TAG = "BaseRecyclerAdapter";
    protected Context context;
    protected List<T> arrayList = new ArrayList<T>();

    public BaseRecyclerAdapter(Context context, List<T> arrayList) {
        // TAG is static, so each construction overwrites it for all adapters with the latest
        // subclass's simple name.
        TAG = this.getClass().getSimpleName();
        this.context = context;
        // The caller's list is kept by reference, not copied, so the add and remove methods also
        // change the caller's list.
        this.arrayList = arrayList;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final T bean = getItem(position);
    }

    @Override
    public int getItemCount() {
        return null != arrayList ? arrayList.size() : 0;
    }

    public T getItem(int postion) {
        // A missing list or an out-of-range position returns null instead of throwing, so binders
        // must handle a null item.
        if (arrayList != null && postion >= 0 && postion < arrayList.size()) {
            return arrayList.get(postion);
        }
        return null;
    }

    public void removeItem(T item) {
        if (item != null && arrayList != null) {
            arrayList.remove(item);
            notifyDataSetChanged();
        }
    }

    public void addAll(List<T> list) {
        // Clears, then appends, replacing the whole content; both the field and the argument must
        // be non-null here.
        arrayList.clear();
        arrayList.addAll(list);
        notifyDataSetChanged();
    }

    public void addMore(List<T> list) {
        arrayList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Non-static inner class, so each holder is tied to an adapter instance; setData does nothing
     * unless overridden.
     */
    public class MyViewHolder extends BaseViewHolder {
        public MyViewHolder(View itemView) {super(itemView);}

        public MyViewHolder(Context mContext, View itemView) {
            super(mContext, itemView);
        }

        public void setData(T bean) {}
    }
}
