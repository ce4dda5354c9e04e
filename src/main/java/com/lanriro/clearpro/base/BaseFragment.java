package com.lanriro.clearpro.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.lanriro.clearpro.util.GlobalUtils;
import com.lanriro.clearpro.util.ToastUtil;

/**
 * Base of the app's tab and page fragments: inflates getContentViewLayoutID, binds the @Bind
 * views and runs initData once the view exists (getView() is non-null inside initData).
 */
public abstract class BaseFragment extends Fragment {
    /**
     * The host, set when the fragment is attached.
     */
    protected Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewLayoutID(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * Layout resource of the fragment.
     */
    protected abstract int getContentViewLayoutID();

    /**
     * Fragment set-up after the views are bound.
     */
    public abstract void initData();

    /**
     * Target of the @OnClick bindings.
     */
    public abstract void widgetClick(View v);

    /**
     * Null or empty text shows no toast.
     */
    protected void showToast(String msg) {
        if (msg == null || GlobalUtils.isEmpty(msg)) {
            return;
        }
        ToastUtil.showCenter(context, msg);
    }
}
