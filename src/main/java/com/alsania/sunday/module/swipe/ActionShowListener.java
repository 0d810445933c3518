/*
 * Reveals the fragment's action view when the card stack reports that no cards are left.
 */
package com.alsania.sunday.module.swipe;

import android.view.View;

class ActionShowListener implements EmptyListener {
    final SwipeFragment fragment;

    ActionShowListener(SwipeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmpty() {
        fragment.actionView.setVisibility(View.VISIBLE);
    }
}
