/*
 * Click listener that finishes the AboutActivity it was built with, whatever view was clicked.
 */
package com.alsania.sunday.module.setting;

import android.view.View;

class AboutBackListener implements View.OnClickListener{

    final AboutActivity activity;

    AboutBackListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
