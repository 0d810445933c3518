/*
 * Callback that SwipeFlingListener fires when the card adapter reports zero cards left.
 */
package com.alsania.sunday.module.swipe;

public interface EmptyListener {
    void onEmpty();
}
