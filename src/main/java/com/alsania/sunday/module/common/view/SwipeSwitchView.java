/*
 * A pair of text tabs that keeps exactly one tab selected and forwards taps to a SwipeTabListener.
 * The constructor fixes the order, so child 0 is the hiragana tab and child 1 the katakana tab,
 * which the tests rely on. setLeftSelected only marks a tab, while a tap both marks it and
 * notifies the listener.
 */
package com.alsania.sunday.module.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wushi.qiyuan.R;

/**
 * Two tabs, hiragana on the left and katakana on the right, one of them selected.
 */
public class SwipeSwitchView extends LinearLayout implements View.OnClickListener {

    private final TextView leftTab;
    private final TextView rightTab;
    private SwipeTabListener listener;

    public SwipeSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftTab = addTab("平假名");
        rightTab = addTab("片假名");
        setLeftSelected(true);
    }

    private TextView addTab(String text) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setPadding(16, 8, 16, 8);
        // A color state list, so each tab's text color can follow its selected state.
        tab.setTextColor(getResources().getColorStateList(R.color.tab));
        tab.setOnClickListener(this);
        addView(tab);
        return tab;
    }

    public void setOnTabClickListener(SwipeTabListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the chosen tab without telling the listener.
     */
    public void setLeftSelected(boolean left) {
        leftTab.setSelected(left);
        rightTab.setSelected(!left);
    }

    @Override
    public void onClick(View v) {
        // Only the two tabs register this listener, so any view that is not leftTab is taken as
        // the katakana tab. The selection is updated before the listener runs.
        boolean left = v == leftTab;
        setLeftSelected(left);
        if (listener != null) {
            if (left) {
                listener.onLeftTabClick();
            } else {
                listener.onRightTabClick();
            }
        }
    }
}
