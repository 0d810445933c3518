package com.alsania.sunday.module.common.view.fling;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;

/**
 * Told of each swipe on a FlingCardView.
 */
public interface FlingListener extends SwipeFlingAdapterView.onFlingListener {
}
