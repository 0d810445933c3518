/*
 * Runs the swipe card screen: it places a SwipeCardStack in the card container, adds a banner ad
 * and a hidden fan-out menu, and rebuilds the stack whenever a menu choice changes the list, the
 * form or the order. Three fields steer each rebuild: mode picks one of three repository lists,
 * isPianMode picks the card form, and shuffled reorders the list. When the stack runs out,
 * ActionShowListener reveals actionView, whose buttons restart, restart shuffled or open
 * PaymentActivity.
 */
package com.alsania.sunday.module.swipe;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wushi.qiyuan.R;
import com.alsania.sunday.module.BaseFragment;
import com.alsania.sunday.module.ad.banner.AdBanner;
import com.alsania.sunday.module.ad.banner.AdBannerView;
import com.alsania.sunday.module.analytics.Analytics;
import com.alsania.sunday.module.common.util.Logger;
import com.alsania.sunday.module.common.util.SoundPlayer;
import com.alsania.sunday.module.data.CardRepository;
import com.alsania.sunday.module.payment.PaymentActivity;

import java.util.Collections;
import java.util.List;

public class SwipeFragment extends BaseFragment implements View.OnClickListener {

    private int mode; // 0 for qing, 1 for zhuo, 2 for ao
    /**
     * Passed to every setCards call; it starts false, matching pingText being selected in
     * bindViews.
     */
    private boolean isPianMode;
    /**
     * When true, getCards shuffles the list it returns; it starts false, matching shunText being
     * selected.
     */
    private boolean shuffled;

    private SwipeCardStack cardStack;

    private TextView tryAgainText, randomText;
    private View qingText, zhuoText, aoText, pingText, pianText, shunText, luanText, menuButton;

    /**
     * Starts false because bindViews makes every label transparent; onMenuClick flips it after
     * choosing which animation to run.
     */
    private boolean menuOpen;

    // ad
    private AdBannerView adBanner;

    /**
     * Package-private so ActionShowListener can show it; each menu choice and each restart hides
     * it again.
     */
    View actionView;

    public static SwipeFragment newInstance() {
        SwipeFragment fragment = new SwipeFragment();
        return fragment;
    }

    /**
     * Each select method follows the same steps: set one piece of state, move the highlight within
     * its group, hide actionView and rebuild the stack from getCards. The other two values are
     * kept, so choosing zhuo while shuffled gives a shuffled zhuo deck.
     */
    private void selectQing() {
        mode = 0;
        qingText.setSelected(true);
        zhuoText.setSelected(false);
        aoText.setSelected(false);
        actionView.setVisibility(View.GONE);
        cardStack.setCards(getCards(), mode, isPianMode);
        Analytics.logEvent(getActivity(), "id_click_card_menu_qing");
    }

    private void selectZhuo() {
        mode = 1;
        qingText.setSelected(false);
        zhuoText.setSelected(true);
        aoText.setSelected(false);
        actionView.setVisibility(View.GONE);
        cardStack.setCards(getCards(), mode, isPianMode);
        Analytics.logEvent(getActivity(), "id_click_card_menu_zhuo");
    }

    private void selectAo() {
        mode = 2;
        qingText.setSelected(false);
        zhuoText.setSelected(false);
        aoText.setSelected(true);
        actionView.setVisibility(View.GONE);
        cardStack.setCards(getCards(), mode, isPianMode);
        Analytics.logEvent(getActivity(), "id_click_card_menu_ao");
    }

    private void selectPing() {
        isPianMode = false;
        pingText.setSelected(true);
        pianText.setSelected(false);
        actionView.setVisibility(View.GONE);
        cardStack.setCards(getCards(), mode, isPianMode);
        Analytics.logEvent(getActivity(), "id_click_card_menu_ping");
    }

    private void selectPian() {
        isPianMode = true;
        pingText.setSelected(false);
        pianText.setSelected(true);
        actionView.setVisibility(View.GONE);
        cardStack.setCards(getCards(), mode, isPianMode);
        Analytics.logEvent(getActivity(), "id_click_card_menu_pian");
    }

    /**
     * Turns shuffling off, so getCards returns the list without reordering it.
     */
    private void selectShun() {
        shunText.setSelected(true);
        luanText.setSelected(false);
        shuffled = false;
        actionView.setVisibility(View.GONE);
        cardStack.setCards(getCards(), mode, isPianMode);
        Analytics.logEvent(getActivity(), "id_click_card_menu_shun");
    }

    private void selectLuan() {
        shunText.setSelected(false);
        shuffled = true;
        actionView.setVisibility(View.GONE);
        luanText.setSelected(true);
        cardStack.setCards(getCards(), mode, isPianMode);
        Analytics.logEvent(getActivity(), "id_click_card_menu_luan");
    }

    /**
     * Reached from MenuTouchListener; menuOpen is read before it is flipped, so the first press
     * runs showMenu and the second runs hideMenu.
     */
    final void onMenuClick() {
        Analytics.logEvent(getActivity(), "id_click_card_menu");
        Logger.log("SwipeFragment", "onMenuClick");
        if (menuOpen) {
            hideMenu();
        } else {
            showMenu();
        }
        menuOpen = !menuOpen;
    }

    private void hideMenu() {
        Logger.log("SwipeFragment", "dissMissMenu");

        // Offsets come from qingText's current size and position and drive every label, so the
        // same numbers undo what showMenu did as long as the layout has not changed.
        int width = qingText.getWidth();
        int height = qingText.getHeight();
        int left = qingText.getLeft();

        // Each animator runs from the open offset back to zero, the exact reverse of showMenu,
        // over 300 ms.
        ObjectAnimator.ofFloat(menuButton, "rotation", 45, 0).setDuration(300).start();

        ObjectAnimator.ofFloat(qingText, "translationX", -left + width, 0).setDuration(300).start();
        ObjectAnimator.ofFloat(zhuoText, "translationX", -left + width * 2 + width / 2, 0).setDuration(300).start();
        ObjectAnimator.ofFloat(aoText, "translationX", -left + width * 4, 0).setDuration(300).start();

        ObjectAnimator.ofFloat(pingText, "translationX", -left + width * 2, 0).setDuration(300).start();
        ObjectAnimator.ofFloat(pingText, "translationY", -height - height / 3, 0).setDuration(300).start();
        ObjectAnimator.ofFloat(pianText, "translationX", -left + width * 4, 0).setDuration(300).start();
        ObjectAnimator.ofFloat(pianText, "translationY", -height - height / 3, 0).setDuration(300).start();

        ObjectAnimator.ofFloat(shunText, "translationX", -left + width * 2, 0).setDuration(300).start();
        ObjectAnimator.ofFloat(shunText, "translationY", height + height / 3, 0).setDuration(300).start();
        ObjectAnimator.ofFloat(luanText, "translationX", -left + width * 4, 0).setDuration(300).start();
        ObjectAnimator.ofFloat(luanText, "translationY", height + height / 3, 0).setDuration(300).start();

        // Fading to alpha 0 hides the labels again as they slide back to their layout positions.
        ObjectAnimator.ofFloat(qingText, "alpha", 1, 0).setDuration(300).start();
        ObjectAnimator.ofFloat(zhuoText, "alpha", 1, 0).setDuration(300).start();
        ObjectAnimator.ofFloat(aoText, "alpha", 1, 0).setDuration(300).start();
        ObjectAnimator.ofFloat(pingText, "alpha", 1, 0).setDuration(300).start();
        ObjectAnimator.ofFloat(pianText, "alpha", 1, 0).setDuration(300).start();
        ObjectAnimator.ofFloat(shunText, "alpha", 1, 0).setDuration(300).start();
        ObjectAnimator.ofFloat(luanText, "alpha", 1, 0).setDuration(300).start();
    }

    private void showMenu() {
        Logger.log("SwipeFragment", "showMenu");

        // Example with width 100, height 60 and left 300: on x, qing moves by -300 + 100 = -200,
        // zhuo by -300 + 200 + 50 = -50 and ao by -300 + 400 = 100.
        int width = qingText.getWidth();
        int height = qingText.getHeight();
        int left = qingText.getLeft();

        ObjectAnimator.ofFloat(menuButton, "rotation", 0, 45).setDuration(300).start();

        ObjectAnimator.ofFloat(qingText, "translationX", 0, -left + width).setDuration(300).start();
        ObjectAnimator.ofFloat(zhuoText, "translationX", 0, -left + width * 2 + width / 2).setDuration(300).start();
        ObjectAnimator.ofFloat(aoText, "translationX", 0, -left + width * 4).setDuration(300).start();

        // Ping and pian go up by height + height / 3 (60 + 20 = 80 for height 60), and shun and
        // luan go down by the same amount; ping and shun share the x offset of width * 2, and pian
        // and luan share that of width * 4.
        ObjectAnimator.ofFloat(pingText, "translationX", 0, -left + width * 2).setDuration(300).start();
        ObjectAnimator.ofFloat(pingText, "translationY", 0, -height - height / 3).setDuration(300).start();
        ObjectAnimator.ofFloat(pianText, "translationX", 0, -left + width * 4).setDuration(300).start();
        ObjectAnimator.ofFloat(pianText, "translationY", 0, -height - height / 3).setDuration(300).start();

        ObjectAnimator.ofFloat(shunText, "translationX", 0, -left + width * 2).setDuration(300).start();
        ObjectAnimator.ofFloat(shunText, "translationY", 0, height + height / 3).setDuration(300).start();
        ObjectAnimator.ofFloat(luanText, "translationX", 0, -left + width * 4).setDuration(300).start();
        ObjectAnimator.ofFloat(luanText, "translationY", 0, height + height / 3).setDuration(300).start();

        // The labels start fully transparent from bindViews, so fading to 1 is what makes them
        // visible.
        ObjectAnimator.ofFloat(qingText, "alpha", 0, 1).setDuration(300).start();
        ObjectAnimator.ofFloat(zhuoText, "alpha", 0, 1).setDuration(300).start();
        ObjectAnimator.ofFloat(aoText, "alpha", 0, 1).setDuration(300).start();
        ObjectAnimator.ofFloat(pingText, "alpha", 0, 1).setDuration(300).start();
        ObjectAnimator.ofFloat(pianText, "alpha", 0, 1).setDuration(300).start();
        ObjectAnimator.ofFloat(shunText, "alpha", 0, 1).setDuration(300).start();
        ObjectAnimator.ofFloat(luanText, "alpha", 0, 1).setDuration(300).start();

    }

    /**
     * Rebuilds the deck with the current mode, form and order; with shuffled on, getCards shuffles
     * again, so the retry gets a new order.
     */
    private void onTryAgain() {
        Analytics.logEvent(getActivity(), "id_click_card_try_again");
        cardStack.setCards(getCards(), mode, isPianMode);
        actionView.setVisibility(View.GONE);
    }

    /**
     * Opens PaymentActivity; the card stack and actionView are left as they are.
     */
    private void onRecommend() {
        Analytics.logEvent(getActivity(), "id_click_card_close_ad");
        PaymentActivity.start(getActivity());
    }

    /**
     * Makes the same state change as selectLuan but logs its own event name, and it hides
     * actionView after the rebuild rather than before.
     */
    private void onRandom() {
        Analytics.logEvent(getActivity(), "id_click_card_try_luan");
        shunText.setSelected(false);
        luanText.setSelected(true);
        shuffled = true;
        cardStack.setCards(getCards(), mode, isPianMode);
        actionView.setVisibility(View.GONE);
    }

    /**
     * Runs after initCardStack in onCreateView; it highlights qing, ping and shun to match mode 0,
     * isPianMode false and shuffled false.
     */
    private void bindViews(View view) {
        menuButton = view.findViewById(R.id.swipe_btn_menu);
        qingText = view.findViewById(R.id.swipe_txt_qing);
        zhuoText = view.findViewById(R.id.swipe_txt_zhuo);
        aoText = view.findViewById(R.id.swipe_txt_ao);
        pingText = view.findViewById(R.id.swipe_txt_ping);
        pianText = view.findViewById(R.id.swipe_txt_pian);
        shunText = view.findViewById(R.id.swipe_txt_shun);
        luanText = view.findViewById(R.id.swipe_txt_luan);

        // The labels begin invisible, so the menu starts closed, in agreement with menuOpen being
        // false.
        qingText.setAlpha(0);
        zhuoText.setAlpha(0);
        aoText.setAlpha(0);
        pingText.setAlpha(0);
        pianText.setAlpha(0);
        shunText.setAlpha(0);
        luanText.setAlpha(0);

        qingText.setSelected(true);
        pingText.setSelected(true);
        shunText.setSelected(true);

        qingText.setOnClickListener(this);
        zhuoText.setOnClickListener(this);
        aoText.setOnClickListener(this);
        pingText.setOnClickListener(this);
        pianText.setOnClickListener(this);
        shunText.setOnClickListener(this);
        luanText.setOnClickListener(this);

        menuButton.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A touch listener is used instead of a click listener, so the menu toggles on touch-down
        // as handled in MenuTouchListener.
        menuButton.setOnTouchListener(new MenuTouchListener(this));
    }

    /**
     * The banner fills the width of its container and wraps its height; it is loaded in onResume
     * and destroyed in onDestroy.
     */
    private void initAdBanner(View contentView) {
        RelativeLayout bannerLayout = contentView.findViewById(R.id.swipe_layout_layout_banner_ad);
        adBanner = new AdBanner(getActivity());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerLayout.addView(adBanner, lp);
    }

    private void initCardStack(View view) {
        RelativeLayout cardLayout = view.findViewById(R.id.swipe_layout_card_container);
        cardStack = new SwipeCardStack(getActivity(), cardLayout);
        // Starts with the qing list, which is what getCards returns while mode is 0 and shuffled
        // is false, the field defaults.
        cardStack.setCards(CardRepository.getInstance().getQingList(), mode, isPianMode);

        actionView = view.findViewById(R.id.swipe_layout_action);
        tryAgainText = view.findViewById(R.id.swipe_txt_try_again);
        randomText = view.findViewById(R.id.swipe_txt_random);

        // The recommend text is not kept in a field; onClick tells its clicks apart by id.
        view.findViewById(R.id.swipe_txt_recommend).setOnClickListener(this);
        tryAgainText.setOnClickListener(this);
        randomText.setOnClickListener(this);

        // Set after setCards, which works because SwipeFlingListener reads the owner's field at
        // event time.
        cardStack.setEmptyListener(new ActionShowListener(this));
    }

    /**
     * Any mode outside 0 to 2 falls back to the qing list. Collections.shuffle reorders the list
     * it is given in place, and that same list is handed to the stack, whose fling listener
     * removes swiped cards from it.
     */
    public List getCards() {
        List data;
        switch (mode) {
            case 0:
                data = CardRepository.getInstance().getQingList();
                break;
            case 1:
                data = CardRepository.getInstance().getZhuoList();
                break;
            case 2:
                data = CardRepository.getInstance().getAoList();
                break;
            default:
                data = CardRepository.getInstance().getQingList();
                break;
        }
        if (shuffled) {
            Collections.shuffle(data);
        }
        return data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_swipe, container, false);
        // All three steps must finish before any click, since the handlers use cardStack,
        // actionView and the label fields.
        initCardStack(contentView);
        initAdBanner(contentView);
        bindViews(contentView);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null until initAdBanner has run; once set, the banner loads again on every resume.
        if (adBanner != null) {
            Logger.log("SwipeFragment", "swipe fragment on resume");
            adBanner.load("YOUR_AD_PLACEMENT_ID");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log("SwipeFragment", "swipe fragment on pause");
        // Stops the shared SoundPlayer so a card's sound does not keep playing while the fragment
        // is paused.
        SoundPlayer.getInstance().stop();
    }

    @Override
    public void onDestroy() {
        if (adBanner != null) {
            adBanner.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to the handlers above; ids not listed do nothing.
        switch (v.getId()) {
            case R.id.swipe_txt_try_again:
                onTryAgain();
                break;
            case R.id.swipe_txt_recommend:
                onRecommend();
                break;
            case R.id.swipe_txt_random:
                onRandom();
                break;
            case R.id.swipe_txt_qing:
                selectQing();
                break;
            case R.id.swipe_txt_zhuo:
                selectZhuo();
                break;
            case R.id.swipe_txt_ao:
                selectAo();
                break;
            case R.id.swipe_txt_ping:
                selectPing();
                break;
            case R.id.swipe_txt_pian:
                selectPian();
                break;
            case R.id.swipe_txt_shun:
                selectShun();
                break;
            case R.id.swipe_txt_luan:
                selectLuan();
                break;
        }
    }
}
