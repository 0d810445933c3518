package android.support.v4.app;

import android.view.ViewGroup;

/**
 * Stand-in for the support library's FragmentPagerAdapter under the shrunk name the app calls:
 * a(int) is the page, b() the count.
 */
public abstract class aj {

    private final y fm;

    public aj(y fm) {
        this.fm = fm;
    }

    public abstract o a(int position);

    public abstract int b();

    /**
     * Attaches the fragment of the page at position to its container.
     */
    public void a(ViewGroup container, int position) {
        fm.a(container.getId(), a(position));
    }
}
