/*
 * Drives MainActivity through the UserSteps helpers. It checks the first screen and the guide that
 * appears once after a short delay, and it switches tabs. It lets the start-up update check fetch
 * a newer version from a local HTTP server. It also leaves the activity to see the sound player
 * released and the update agent's popup back on. The tests share the helpers' controller, main and
 * player fields, so start() must run before find or tap on main.
 */
package com.alsania.sunday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alsania.sunday.module.main.MainActivity;
import com.umeng.update.UmengUpdateAgent;
import com.wushi.qiyuan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, the tabs, the start-up update check and leaving the pages.
 */
public class MainScreenTest extends UserSteps {

    /**
     * Its versionCode 2 is above the installed version, so the check reports status 0 and the
     * agent, with auto popup on, shows a dialog titled with versionName; path is what that
     * dialog's confirm button opens.
     */
    private static final byte[] NEWER = "{\"versionCode\": 2, \"versionName\": \"2.0\", \"updateLog\": \"新内容\", \"path\": \"http://127.0.0.1/kana.apk\"}".getBytes();

    @Test
    public void firstStartShowsTabsKanaPageAndGuideOnce() {
        start();
        // The tab of the current page is the disabled one, so at start only the kana tab is off
        // while the pager shows page 0.
        assertFalse(find(main, R.id.main_txt_kana).isEnabled());
        assertEquals(0, ((ViewPager) find(main, R.id.kana_main_view_pager)).getCurrentItem());
        assertEquals(46, ((GridView) find(main, R.id.kana_grid)).getCount());
        // start() only runs tasks due now, so the guide, which is posted with a delay, does not
        // exist yet.
        assertNull(ShadowDialog.getLatestDialog());

        // Advancing the fake clock by 300 ms runs the delayed post that shows the guide.
        idleFor(300);
        MaterialDialog guide = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", guide.getTitleView().getText().toString());
        assertEquals(main.getColor(R.color.primary), guide.getActionButton(DialogAction.POSITIVE).getCurrentTextColor());
        assertEquals(View.GONE, guide.getActionButton(DialogAction.NEGATIVE).getVisibility());
        tap(guide.getActionButton(DialogAction.POSITIVE));
        assertFalse(guide.isShowing());

        // On a second launch the latest dialog after 300 ms is still the first guide object, so no
        // new guide was made: it shows only once.
        Robolectric.buildActivity(MainActivity.class).setup();
        idleFor(300);
        assertEquals(guide, ShadowDialog.getLatestDialog());
    }

    @Test
    public void leavingWithinTheGuideDelaySkipsTheGuide() {
        start();
        // Finishing and destroying the activity before the 300 ms pass must drop the delayed
        // guide; otherwise idleFor would run it and a dialog would exist.
        main.finish();
        controller.pause().stop().destroy();
        idleFor(300);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void eachTabShowsItsPageAndDisablesOnlyItself() {
        start();
        int[] tabs = {R.id.main_txt_kana, R.id.main_txt_swipe, R.id.main_txt_more};
        ViewPager pager = (ViewPager) find(main, R.id.kana_main_view_pager);
        // Tapping 2, then 1, then 0 leaves the start page first, so every page, page 0 included,
        // is reached by a tap rather than by the initial state.
        for (int chosen : new int[]{2, 1, 0}) {
            tap(find(main, tabs[chosen]));
            assertEquals(chosen, pager.getCurrentItem());
            for (int i = 0; i < 3; i++) {
                assertEquals(i != chosen, find(main, tabs[i]).isEnabled());
            }
        }
    }

    @Test
    public void startPopsUpTheDialogOfANewerVersion() throws Exception {
        // Wifi and the server are set up before start so that the check the activity makes at
        // start-up reaches the server.
        wifi();
        serve(R.string.update_url, NEWER);
        start();
        // The check runs on its own thread and posts its result to the main looper, so await
        // sleeps and idles until the dialog exists.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 2.0", shadowOf(dialog).getTitle());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The confirm button starts an ACTION_VIEW intent on path, which Robolectric records
        // rather than runs.
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals("http://127.0.0.1/kana.apk", download.getDataString());
    }

    @Test
    public void leavingStopsTheSoundAndGivesTheUpdateAgentItsDefaultsBack() throws Exception {
        start();
        tap(find(main, R.id.main_txt_swipe));
        tap(find(main, R.id.item_swipe_txt_play));
        controller.pause();
        // END is the MediaPlayer state reached only after release(), so pausing the activity must
        // release the player.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());

        tap(find(main, R.id.main_txt_more));
        tap(find(main, R.id.about_txt_check_update));
        // Off wifi the agent delivers status 2 within the call, so this toast appears without
        // waiting.
        assertEquals("没有wifi连接， 只在wifi下更新", ShadowToast.getTextOfLatestToast());
        controller.stop().destroy();
        wifi();
        serve(R.string.update_url, NEWER);
        // Called after the activity is destroyed, a newer version must pop up the dialog, which
        // proves auto popup is on again. The toast count stays at the one earlier toast, so no
        // listener of the app toasted this result.
        UmengUpdateAgent.update(app);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
