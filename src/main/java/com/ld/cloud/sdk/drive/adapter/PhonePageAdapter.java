/*
 * Adapts two parallel lists, fragments and tab titles, to a ViewPager; the page count comes only
 * from the fragment list, so the two lists must stay index-aligned, and addPage appends to both
 * before notifying.
 */
package com.ld.cloud.sdk.drive.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PhonePageAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public List<String> titles;

    public PhonePageAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // Behavior value 1 is FragmentPagerAdapter's resume-only-current-fragment mode.
        super(fm, 1);
        this.fragments = fragments;
        this.titles = titles;
    }

    public void addPage(String name, Fragment fragment) {
        fragments.add(fragment);
        titles.add(name);
        notifyDataSetChanged();
    }

    public void setTitles(List<String> titles) {
        // An empty list is ignored, keeping the old titles.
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
        return titles.get(position);
    }

}
