package com.alsania.sunday.module.main;

import android.support.v4.app.aj;
import android.support.v4.app.o;
import android.support.v4.app.y;

import java.util.List;

/**
 * Serves a fixed list of pages. The caller's list is kept as given, so its order is the page
 * order.
 */
public class MainPagerAdapter extends aj {

    private List pages;

    public MainPagerAdapter(y fm, List pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public o a(int position) {
        // position must be within 0..size-1. The list is expected to hold only fragments of the
        // cast type.
        return (o)pages.get(position);
    }

    @Override
    public int b() {
        return pages.size();
    }

}
