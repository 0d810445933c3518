/*
 * Covers each entry of the settings tab: the manual update check for every outcome, sharing,
 * rating in a market, and opening the payment and about screens. openSettings starts MainActivity
 * and switches to the settings page. checkUpdate taps the check and waits for the given toast,
 * which lets the outcomes be tried one after another in one test.
 */
package com.alsania.sunday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.alsania.sunday.module.payment.PaymentActivity;
import com.alsania.sunday.module.setting.AboutActivity;
import com.wushi.qiyuan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings tab.
 */
public class SettingsTest extends UserSteps {

    private void openSettings() {
        start();
        tap(find(main, R.id.main_txt_more));
    }

    private void checkUpdate(String toast) throws Exception {
        tap(find(main, R.id.about_txt_check_update));
        // The no-wifi answer comes at once and the others come from a background thread through
        // the main looper, so await polls. It would pass at once if the expected text were already
        // the latest toast, so successive expected toasts must differ.
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void checkUpdateTellsEachResult() throws Exception {
        openSettings();
        checkUpdate("没有wifi连接， 只在wifi下更新");
        wifi();
        // With wifi but no server listening, the connection fails with an IOException, which the
        // check turns into status 3.
        checkUpdate("超时");
        // versionCode 1 is not above the installed version, giving status 1, while the later
        // versionCode 2 must be above it; the test therefore relies on the installed versionCode
        // being 1.
        serve(R.string.update_url, "{\"versionCode\": 1}".getBytes());
        checkUpdate("没有更新");
        // The first server still holds the port, so it is stopped before another binds the same
        // address.
        stopServer();
        serve(R.string.update_url, "{\"versionCode\": 2, \"versionName\": \"2.0\", \"updateLog\": \"新内容\", \"path\": \"http://127.0.0.1/\"}".getBytes());
        tap(find(main, R.id.about_txt_check_update));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("新内容", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void shareOpensAChooserWithTheShareText() {
        openSettings();
        tap(find(main, R.id.about_txt_share));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent in EXTRA_INTENT; the share text is checked only by its
        // start.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("分享一个超好用的学习日语的应用"));
    }

    @Test
    public void scoreOpensAListedMarketElseTellsThereIsNone() {
        openSettings();
        // With checkActivities on, starting an intent that nothing resolves throws instead of
        // being recorded, so this tap checks that the app copes with having no market.
        shadowOf(app).checkActivities(true);
        tap(find(main, R.id.about_txt_score));
        assertEquals("暂未安装相关市场应用，不支持评价", ShadowToast.getTextOfLatestToast());

        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "com.qihoo.appstore";
        market.activityInfo.name = "Market";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MARKET), market);
        shadowOf(app).checkActivities(false);
        tap(find(main, R.id.about_txt_score));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("com.qihoo.appstore", intent.getPackage());
        assertEquals("market://details?id=com.wushi.qiyuan", intent.getDataString());
    }

    @Test
    public void supportAndAboutOpenTheirScreens() {
        openSettings();
        tap(find(main, R.id.about_txt_support));
        assertEquals(PaymentActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(find(main, R.id.about_txt_about));
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        tap(find(screen, R.id.about_txt_back));
        assertTrue(screen.isFinishing());
    }
}
