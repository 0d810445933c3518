/*
 * Serves a fixed, caller-built list of fragments to a ViewPager, one page per list entry in list
 * order.
 */
package com.alsania.sunday.module.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private List pages;

    public MainPagerAdapter(FragmentManager fm, List pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        // The raw list is cast item by item, so any entry that is not a Fragment fails here with a
        // ClassCastException.
        return (Fragment)pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

}
