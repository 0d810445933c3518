package android.support.v4.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment under the shrunk name the app calls, handing on to
 * the platform's android.app.Fragment.
 */
public class o extends Fragment {

    /**
     * Creates the fragment's view.
     */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * The activity the fragment is attached to.
     */
    public final Activity c() {
        return getActivity();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    /**
     * Resume.
     */
    public void j() {
    }

    /**
     * Pause.
     */
    public void k() {
    }

    /**
     * Destroy.
     */
    public void n() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        j();
    }

    @Override
    public void onPause() {
        super.onPause();
        k();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        n();
    }
}
