/*
 * Hosts the app's three main pages in a ViewPager and switches between them with three tab views.
 * onCreate binds the tabs before it builds the pager, because the show*Tab methods use both. Each
 * show*Tab method disables the tab of the page it selects, enables the other two, jumps to that
 * page and logs an analytics event. On first launch it also posts a one-time guide dialog, gated
 * by a preference flag.
 */
package com.alsania.sunday.module.main;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.wushi.qiyuan.R;
import com.alsania.sunday.module.BaseActivity;
import com.alsania.sunday.module.analytics.Analytics;
import com.alsania.sunday.module.kana.KanaFragment;
import com.alsania.sunday.module.payment.PaymentHelper;
import com.alsania.sunday.module.setting.SettingFragment;
import com.alsania.sunday.module.swipe.SwipeFragment;
import com.alsania.sunday.module.update.UpdateHelper;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener{
    private ViewPager viewPager;

    private View kanaTab;
    private View cardTab;
    private View settingTab;

    private void checkUpdate() {
        UpdateHelper.checkUpdate(this);
    }


    private void bindTabs() {
        kanaTab = findViewById(R.id.main_txt_kana);
        cardTab = findViewById(R.id.main_txt_swipe);
        settingTab = findViewById(R.id.main_txt_more);

        kanaTab.setOnClickListener(this);
        cardTab.setOnClickListener(this);
        settingTab.setOnClickListener(this);

        // The pager starts on page 0, so the kana tab starts disabled to mark it as current, the
        // same state showKanaTab would set.
        kanaTab.setEnabled(false);
    }

    private void setupViewPager() {
        viewPager = findViewById(R.id.kana_main_view_pager);
        // A limit of 2 keeps up to two pages on each side of the current one, so all three pages
        // stay created whichever one is shown.
        viewPager.setOffscreenPageLimit(2);
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), createPages());
        viewPager.setAdapter(adapter);
    }

    /**
     * List order fixes the page indexes that the show*Tab methods pass to setCurrentItem: kana is
     * 0, swipe is 1 and setting is 2.
     */
    private List createPages() {
        List pages = new ArrayList<>();
        KanaFragment kanaFragment = KanaFragment.newInstance();
        SwipeFragment swipeFragment = SwipeFragment.newInstance();
        SettingFragment settingFragment = SettingFragment.newInstance();
        pages.add(kanaFragment);
        pages.add(swipeFragment);
        pages.add(settingFragment);
        return pages;
    }

    private void showKanaTab() {
        kanaTab.setEnabled(false);
        cardTab.setEnabled(true);
        settingTab.setEnabled(true);
        // Passing false jumps straight to the page without the scroll animation.
        viewPager.setCurrentItem(0, false);
        Analytics.onEvent(this, "id_click_main_tab_kana");
    }

    private void showCardTab() {
        kanaTab.setEnabled(true);
        cardTab.setEnabled(false);
        settingTab.setEnabled(true);
        viewPager.setCurrentItem(1, false);
        Analytics.onEvent(this, "id_click_main_tab_card");
    }

    private void showSettingTab() {
        kanaTab.setEnabled(true);
        cardTab.setEnabled(true);
        settingTab.setEnabled(false);
        viewPager.setCurrentItem(2, false);
        Analytics.onEvent(this, "id_click_main_tab_setting");
    }

    private void showGuideOnce() {
        SharedPreferences sharedPreferences = getSharedPreferences("guide", MODE_PRIVATE);
        // The flag defaults to true, so a fresh install shows the guide. It is written false right
        // after posting, before the dialog appears, so the guide is not offered again even if the
        // activity finishes within the 300 ms and GuideRunnable skips it.
        boolean isShowGuide = sharedPreferences.getBoolean("isShowGuide", true);
        if (isShowGuide) {
            new Handler().postDelayed(new GuideRunnable(this), 300);
            sharedPreferences.edit().putBoolean("isShowGuide", false).apply();
        }
    }

    @Override
    public void onClick(View v) {
            switch (v.getId()) {
                case R.id.main_txt_kana:
                    showKanaTab();
                    break;
                case R.id.main_txt_swipe:
                    showCardTab();
                    break;
                case R.id.main_txt_more:
                    showSettingTab();
                    break;
            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clearing the bundle before super.onCreate means no fragment or view state is restored.
        // The pager then always starts on page 0 with the fresh pages from createPages, matching
        // the initial tab state set in bindTabs.
        if(savedInstanceState != null) {
            savedInstanceState.clear();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        checkUpdate();
        bindTabs();
        setupViewPager();
        showGuideOnce();
        PaymentHelper.init(this);
    }
}
