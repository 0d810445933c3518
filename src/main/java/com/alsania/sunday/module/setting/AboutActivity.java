/*
 * Shows the static about layout; its back view finishes the activity through AboutBackListener.
 */
package com.alsania.sunday.module.setting;

import android.os.Bundle;

import com.wushi.qiyuan.R;
import com.alsania.sunday.module.BaseActivity;

public class AboutActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.about_txt_back).setOnClickListener(new AboutBackListener(this));
    }
}
