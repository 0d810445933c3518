package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.aj;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's ViewPager: every page of the adapter is attached in a
 * container of its own, and only the current page shows. Pages change through a(int, boolean).
 */
public class ViewPager extends FrameLayout {

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every page stays attached here, whatever the limit.
     */
    public void setOffscreenPageLimit(int limit) {
    }

    public void setAdapter(aj adapter) {
        for (int i = 0; i < adapter.b(); i++) {
            FrameLayout page = new FrameLayout(getContext());
            page.setId(View.generateViewId());
            addView(page);
            adapter.a(page, i);
        }
        a(0, false);
    }

    /**
     * Shows the page at item.
     */
    public void a(int item, boolean smoothScroll) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == item ? VISIBLE : GONE);
        }
    }
}
