/*
 * Drives the card page through simulated taps, swipes and lifecycle calls under Robolectric, then
 * checks what is visible. The helpers find the FlingCardView stack in its container, read the top
 * card's views and the romaji order through the stack's adapter, and scan posted notifications.
 * The inherited steps supply start, tap, find, idleFor, await and the other shared actions.
 */
package com.alsania.sunday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alsania.sunday.module.common.download.ResourceDownloader;
import com.alsania.sunday.module.common.view.fling.FlingCardView;
import com.alsania.sunday.module.data.CardData;
import com.alsania.sunday.module.payment.PaymentActivity;
import com.wushi.qiyuan.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The card tab.
 */
public class CardPageTest extends UserSteps {

    /**
     * The romaji of getZhuoList in table order, joined with single spaces the way order() builds
     * them, so equality means an unshuffled 25-card stack.
     */
    private static final String ZHUO = "ga gi gu ge go za ji zu ze zo da ji zu de do ba bi bu be bo pa pi pu pe po";

    private void openCards() {
        start();
        tap(find(main, R.id.main_txt_swipe));
    }

    private FlingCardView stack() {
        return (FlingCardView) ((ViewGroup) find(main, R.id.swipe_layout_card_container)).getChildAt(0);
    }

    private View topCard(int id) {
        // The stack's selected view is the top card, the one a swipe removes.
        return stack().getSelectedView().findViewById(id);
    }

    private String topKana() {
        return ((TextView) topCard(R.id.item_swipe_txt_kana)).getText().toString();
    }

    private String order() {
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < stack().getAdapter().getCount(); i++) {
            order.append(i == 0 ? "" : " ").append(((CardData) stack().getAdapter().getItem(i)).getLuoma());
        }
        return order.toString();
    }

    private void swipe(float distance) {
        View card = stack().getSelectedView();
        float x = card.getWidth() / 2f;
        float y = card.getHeight() / 2f;
        // Sends down, move and up events at the card's centre, shifted sideways by distance; a
        // negative distance throws the card left.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + distance, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + distance, y, 0));
        // Lets the fling animation and the card's removal finish before the stack is read again.
        idleFor(1000);
    }

    private void swipeAll() {
        while (stack().getAdapter().getCount() > 0) {
            assertEquals(View.GONE, find(main, R.id.swipe_layout_action).getVisibility());
            // Alternates sides by count parity: with 25 cards left it throws right, with 24 it
            // throws left, so both directions are exercised until the stack is empty.
            swipe(stack().getAdapter().getCount() % 2 == 0 ? -400 : 400);
        }
        assertEquals(View.VISIBLE, find(main, R.id.swipe_layout_action).getVisibility());
    }

    private void pressMenu() {
        // Only ACTION_DOWN is sent, so the menu button must react to the press alone; the 300 ms
        // idle covers its animation.
        find(main, R.id.swipe_btn_menu).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idleFor(300);
    }

    @Test
    public void swipingTakesTheTopCardAwayUntilTheActionsShow() {
        openCards();
        assertEquals("あ", topKana());
        assertEquals("a", ((TextView) topCard(R.id.item_swipe_txt_luoma)).getText().toString());
        // Both directions remove the top card: あ, then い, then う.
        swipe(-400);
        assertEquals("い", topKana());
        swipe(400);
        assertEquals("う", topKana());
        swipeAll();
    }

    @Test
    public void menuOpensClosesAndRebuildsTheStack() {
        openCards();
        pressMenu();
        // An alpha of 1 on the shuffle item shows that the menu is open; the final pressMenu
        // brings it back to 0.
        assertEquals(1f, find(main, R.id.swipe_txt_luan).getAlpha(), 0);
        tap(find(main, R.id.swipe_txt_zhuo));
        assertEquals("が", topKana());
        assertFalse(find(main, R.id.swipe_txt_qing).isSelected());
        tap(find(main, R.id.swipe_txt_ao));
        assertEquals("きゃ", topKana());
        assertEquals(View.GONE, topCard(R.id.item_swipe_txt_bihua).getVisibility());
        tap(find(main, R.id.swipe_txt_pian));
        assertEquals("キャ", topKana());
        tap(find(main, R.id.swipe_txt_zhuo));
        assertEquals("ガ", topKana());
        tap(find(main, R.id.swipe_txt_luan));
        // A shuffle is told apart from table order by comparing the joined romaji.
        assertNotEquals(ZHUO, order());
        tap(find(main, R.id.swipe_txt_shun));
        assertEquals(ZHUO, order());
        pressMenu();
        assertEquals(0f, find(main, R.id.swipe_txt_luan).getAlpha(), 0);
    }

    @Test
    public void emptyStackOffersTryAgainRandomAndRecommend() {
        openCards();
        tap(find(main, R.id.swipe_txt_zhuo));
        swipeAll();
        tap(find(main, R.id.swipe_txt_try_again));
        assertEquals(ZHUO, order());
        swipeAll();
        tap(find(main, R.id.swipe_txt_random));
        assertTrue(find(main, R.id.swipe_txt_luan).isSelected());
        assertEquals(25, stack().getAdapter().getCount());
        assertNotEquals(ZHUO, order());
        swipeAll();
        tap(find(main, R.id.swipe_txt_recommend));
        assertEquals(PaymentActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playPlaysTheCardsClip() throws Exception {
        openCards();
        tap(find(main, R.id.swipe_txt_ao));
        tap(topCard(R.id.item_swipe_txt_play));
        assertPlays("kya");
    }

    @Test
    public void cardTabsSwitchBetweenKatakanaAndHiragana() {
        openCards();
        ViewGroup tabs = (ViewGroup) topCard(R.id.item_swipe_switch_view);
        tap(tabs.getChildAt(1));
        assertEquals("ア", topKana());
        assertTrue(tabs.getChildAt(1).isSelected());
        tap(tabs.getChildAt(0));
        assertEquals("あ", topKana());
    }

    private MaterialDialog tapStroke() {
        tap(topCard(R.id.item_swipe_txt_bihua));
        // Returns the latest dialog even when the tap opened none. After the download it therefore
        // returns the earlier prompt, which the test compares against to show that no new prompt
        // appeared.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private boolean notified(String text) {
        for (Notification notification : shadowOf((NotificationManager) app.getSystemService(
                Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // Matches the content text that ResourceDownloader sets on its notification.
            if (text.equals(notification.extras.getString(Notification.EXTRA_TEXT))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void strokePromptDownloadsThenTheAnimationToggles() throws Exception {
        openCards();
        MaterialDialog prompt = tapStroke();
        assertEquals(app.getColor(R.color.text3), prompt.getActionButton(DialogAction.NEGATIVE).getCurrentTextColor());
        tap(prompt.getActionButton(DialogAction.NEGATIVE));
        // The dismiss button closes the prompt while strokes are still missing, so the next tap
        // prompts again.
        assertFalse(prompt.isShowing());
        prompt = tapStroke();
        assertTrue(prompt.isShowing());

        // Called before the download button so the download succeeds;
        // failedDownloadNotifiesAndPromptsAgain skips this call and gets the failure text.
        serveStrokes();
        tap(prompt.getActionButton(DialogAction.POSITIVE));
        assertEquals("正在后台下载，下载完成后将会以通知栏形式通知你,请稍等~", ShadowToast.getTextOfLatestToast());
        // needsDownload turns false at the rename, before the notification is posted, so the two
        // conditions are awaited separately.
        await(() -> !ResourceDownloader.getInstance().needsDownload());
        await(() -> notified("笔顺资源下载完成，可以查看笔顺动画了~"));

        // Getting the same dialog back means tapping the stroke button no longer prompts.
        assertEquals(prompt, tapStroke());
        ImageView image = (ImageView) topCard(R.id.item_swipe_img_kana);
        assertTrue(image.isShown() && image.getWidth() > 0);
        // The hiragana stroke file for あ holds four frames and the katakana one three, so the file
        // loaded depends on the chosen form.
        assertEquals(4, ((AnimationDrawable) image.getDrawable()).getNumberOfFrames());
        assertTrue(((AnimationDrawable) image.getDrawable()).isRunning());
        tapStroke();
        // A second tap hides the animation and shows the kana text again.
        assertFalse(image.isShown());
        assertTrue(topCard(R.id.item_swipe_txt_kana).isShown());

        tap(((ViewGroup) topCard(R.id.item_swipe_switch_view)).getChildAt(1));
        tapStroke();
        assertEquals(3, ((AnimationDrawable) image.getDrawable()).getNumberOfFrames());
    }

    @Test
    public void failedDownloadNotifiesAndPromptsAgain() throws Exception {
        openCards();
        tap(tapStroke().getActionButton(DialogAction.POSITIVE));
        await(() -> notified("笔顺资源下载失败，请稍后重试~"));
        // A failed download never reaches the rename, so the strokes are still missing.
        assertTrue(ResourceDownloader.getInstance().needsDownload());
        MaterialDialog prompt = tapStroke();
        assertTrue(prompt.isShowing());
        assertEquals("马上下载", prompt.getActionButton(DialogAction.POSITIVE).getText().toString());
    }

    @Test
    public void bannerLoadsOnEachResumeAndIsDestroyedWithThePage() {
        openCards();
        // One pause and resume adds a second load, and tearing the activity down destroys the
        // banner once.
        controller.pause().resume();
        controller.pause().stop().destroy();
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdBanner")) {
            log.append(item.msg).append(';');
        }
        // Logger writes through Log.d, so ShadowLog captures each banner call under the AdBanner
        // tag.
        assertEquals("load YOUR_AD_PLACEMENT_ID;load YOUR_AD_PLACEMENT_ID;destroy;", log.toString());
    }
}
