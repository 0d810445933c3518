package com.alsania.sunday.module;

import android.support.v4.app.o;

public class BaseFragment extends o {
}
