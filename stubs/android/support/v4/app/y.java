package android.support.v4.app;

import android.app.FragmentManager;

/**
 * Stand-in for the support library's FragmentManager under the shrunk name the app calls, handing
 * on to the platform's.
 */
public class y {

    private final FragmentManager manager;

    public y(FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * Adds fragment to the view with the id containerId, at once.
     */
    void a(int containerId, o fragment) {
        manager.beginTransaction().add(containerId, fragment).commitNow();
    }
}
