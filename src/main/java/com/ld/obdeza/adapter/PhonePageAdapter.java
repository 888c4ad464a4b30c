/*
 * Serves a list of fragments and a parallel list of tab titles to a ViewPager, resuming only the
 * visible fragment.
 */
package com.ld.obdeza.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PhonePageAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public List<String> titles;

    public PhonePageAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }
    /**
     * Appends to both caller-supplied lists, so they must be mutable and stay the same length.
     */
    public void addPage(String title , Fragment fragment){
        fragments.add(fragment);
        titles.add(title);
        notifyDataSetChanged();
    }
    /**
     * An empty list is ignored and the old titles are kept.
     */
    public void setTitles(List<String> titles){
        if (titles.size() > 0){
            this.titles = titles;
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Assumes titles has at least as many entries as fragments.
        return titles.get(position);
    }
}
