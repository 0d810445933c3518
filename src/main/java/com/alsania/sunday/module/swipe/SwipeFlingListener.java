/*
 * Reacts to swipe events from a FlingCardView. Each card leaving the stack drops the head of the
 * shared list and refreshes the owner's adapter, and a zero count is passed on as an empty notice.
 * Exit and scroll events are only logged.
 */
package com.alsania.sunday.module.swipe;

import com.alsania.sunday.module.common.util.Logger;
import com.alsania.sunday.module.common.view.fling.FlingListener;

import java.util.List;

class SwipeFlingListener implements FlingListener {

    final SwipeCardStack owner;
    final List cards;

    SwipeFlingListener(SwipeCardStack owner, List cards) {
        this.owner = owner;
        this.cards = cards;
    }

    @Override
    public void removeFirstObjectInAdapter() {
        // The head of the list is taken as the card that just left; notifyDataSetChanged then lets
        // the view redraw from the shortened list.
        cards.remove(0);
        owner.adapter.notifyDataSetChanged();
        Logger.log("SwipeContainer", "removeFirstObjectInAdapter");
    }

    @Override
    public void onLeftCardExit(Object o) {
        Logger.log("SwipeContainer", "onLeftCardExit");
    }

    @Override
    public void onRightCardExit(Object o) {
        Logger.log("SwipeContainer", "onRightCardExit");
    }

    @Override
    public void onAdapterAboutToEmpty(int i) {
        Logger.log("SwipeContainer", "onAdapterAboutToEmpty = " + i);
        // Only a count of zero fires onEmpty; for example, i = 2 is just logged.
        if (i == 0) {
            Logger.log("SwipeContainer", "onAdapterAboutToEmptykkk = " + i);
            if (owner.emptyListener != null) {
                owner.emptyListener.onEmpty();
            }
        }
    }

    @Override
    public void onScroll(float v) {
        Logger.log("SwipeContainer", "onScroll = " + v);
    }
}
