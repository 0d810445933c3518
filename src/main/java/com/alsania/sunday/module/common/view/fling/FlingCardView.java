/*
 * Adds only a context constructor to the fling library's adapter view; the tests find it as the
 * card container's first child.
 */
package com.alsania.sunday.module.common.view.fling;

import android.content.Context;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;

/**
 * The swipe card stack of the card library.
 */
public class FlingCardView extends SwipeFlingAdapterView {

    public FlingCardView(Context context) {
        super(context);
    }
}
