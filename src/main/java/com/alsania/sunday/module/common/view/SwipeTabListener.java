/*
 * Callback that SwipeSwitchView calls after it has already updated which tab is selected.
 */
package com.alsania.sunday.module.common.view;

/**
 * Told which tab of a SwipeSwitchView was tapped.
 */
public interface SwipeTabListener {
    void onLeftTabClick();

    void onRightTabClick();
}
