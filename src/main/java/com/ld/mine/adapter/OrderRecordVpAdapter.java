/*
 * Supplies a ViewPager2 with pages from a list of fragments passed in by the caller. Any position
 * past the end of the list gets a new EmptyFragment, and a null list counts as zero pages.
 */
package com.ld.mine.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ld.common.ui.fragment.EmptyFragment;

import java.util.List;

public class OrderRecordVpAdapter extends FragmentStateAdapter {

    public List<Fragment> fragments;
    public OrderRecordVpAdapter(@NonNull FragmentActivity fragmentActivity,List<Fragment> list) {
        super(fragmentActivity);
        this.fragments = list;
    }

    //创建fragment
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Reads fragments.size() with no null check; a null list is only safe because getItemCount
        // reports zero pages for it.
        if (position<fragments.size()){
            return fragments.get(position);
        }else {
            return new EmptyFragment();
        }
    }
    //获取Item数量
    @Override
    public int getItemCount() {
        return fragments==null?0:fragments.size();
    }
}
