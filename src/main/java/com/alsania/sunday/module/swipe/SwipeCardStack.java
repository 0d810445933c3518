/*
 * Owns the card area of the screen: each setCards call clears the container and builds a fresh
 * FlingCardView with a new CardAdapter, wiring a SwipeFlingListener back to this stack. The
 * listener reads the adapter and the empty listener through this object while swipes happen, so
 * both stay reachable through these fields.
 */
package com.alsania.sunday.module.swipe;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.alsania.sunday.module.common.view.fling.FlingCardView;

import java.util.List;

public class SwipeCardStack {

    private Activity activity;
    private RelativeLayout cardLayout;

    private FlingCardView cardView;
    CardAdapter adapter;

    /**
     * Read at event time by SwipeFlingListener, so it may be set before or after setCards; null
     * means no empty notice is sent.
     */
    EmptyListener emptyListener;

    public SwipeCardStack(Activity activity, RelativeLayout cardLayout) {
        this.activity = activity;
        this.cardLayout = cardLayout;
    }

    public void setEmptyListener(EmptyListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    public void setCards(List cards, int type, boolean pian) {
        cardLayout.removeAllViews();
        adapter = new CardAdapter(activity, cards, type, pian);
        cardView = new FlingCardView(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        cardView.setLayoutParams(params);
        cardLayout.addView(cardView);
        cardView.setMinStackInAdapter(3);
        cardView.setMaxVisible(3);
        cardView.setAdapter(adapter);
        cardView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        cardView.setFlingListener(new SwipeFlingListener(this, cards));
    }
}
