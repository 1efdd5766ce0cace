/*
 * Pager adapter over two parallel lists, one fragment and one title per page, both passed in by
 * the caller and changed in place. The page count follows the fragment list, so the title list
 * needs at least as many entries.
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
        // With this behaviour only the visible page reaches RESUMED, and off-screen pages stop at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * 添加一个页面
     *
     * @param title    标题
     * @param fragment 页面
     */
    public void addFragment(String title, Fragment fragment) {
        // This appends to the caller's own lists, so they must be mutable. Adding to both keeps
        // each title at its fragment's index.
        fragments.add(fragment);
        titles.add(title);
        notifyDataSetChanged();
    }

    /**
     * 设置标题
     * @param titles 标题列表，为空时不做修改
     */
    public void setTitles(List<String> titles) {
        // An empty list is ignored; a non-empty one replaces the reference rather than copying its
        // contents.
        if (titles.size() > 0) {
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
        // This throws IndexOutOfBoundsException when titles is shorter than fragments.
        return titles.get(position);
    }
}
