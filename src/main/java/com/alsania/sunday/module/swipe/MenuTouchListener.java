/*
 * Toggles the fragment's menu on touch-down only; down is consumed, so one press toggles once,
 * while every other action returns false and is not handled here.
 */
package com.alsania.sunday.module.swipe;

import android.view.MotionEvent;
import android.view.View;

class MenuTouchListener implements View.OnTouchListener {
    final SwipeFragment fragment;

    MenuTouchListener(SwipeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.onMenuClick();
            return true;
        } else {
            return false;
        }
    }
}
