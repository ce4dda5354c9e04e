package com.lanriro.clearpro.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a given list of fragments. State based, so a new adapter over new fragments
 * on the same FragmentManager and pager shows the new fragments (the tab pages swap their single
 * page that way) instead of re-attaching the old ones.
 */
public class ViewpagerFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> list = new ArrayList<>();

    public ViewpagerFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The list is kept by reference; the pages follow it after the next data change.
     */
    public void setList(List<Fragment> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
}
