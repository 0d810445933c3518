package com.alsania.sunday.module;

import android.app.Activity;
import android.support.v4.app.y;

public class BaseActivity extends Activity {

    /**
     * The manager of this activity's fragments.
     */
    public y f() {
        return new y(getFragmentManager());
    }
}
