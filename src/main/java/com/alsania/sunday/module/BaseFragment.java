/*
 * Shared base for fragments such as KanaFragment; adds nothing to the support Fragment.
 */
package com.alsania.sunday.module;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
