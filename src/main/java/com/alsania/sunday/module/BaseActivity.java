/*
 * Shared base for the app's activities; adds nothing to the support FragmentActivity.
 */
package com.alsania.sunday.module;

import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}
