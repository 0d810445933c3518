/*
 * Adapts a caller-owned list of CardData to card views, keeping each view's SwipeCardView in its
 * tag so recycled views can be reused. The list is not copied, so getCount reads its current size,
 * and removals by the owner show up once the adapter is notified. type and pian stay fixed for the
 * adapter's life.
 */
package com.alsania.sunday.module.swipe;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alsania.sunday.module.data.CardData;

import java.util.List;

/**
 * Shows each card of the list as a SwipeCardView of the given type, in the ping or pian form.
 */
public class CardAdapter extends BaseAdapter {

    private Activity activity;
    private List cards;
    private int type;
    private boolean pian;

    public CardAdapter(Activity activity, List cards, int type, boolean pian) {
        this.activity = activity;
        this.cards = cards;
        this.type = type;
        this.pian = pian;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a card's id changes when cards before it are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeCardView holder;
        if (convertView == null) {
            holder = new SwipeCardView(activity, parent, type);
            convertView = holder.getItemView();
            // The tag lets a recycled view be rebound below instead of built again.
            convertView.setTag(holder);
        } else {
            holder = (SwipeCardView) convertView.getTag();
        }
        holder.bind((CardData) cards.get(position), pian);
        return convertView;
    }
}
