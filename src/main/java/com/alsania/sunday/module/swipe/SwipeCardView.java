/*
 * Builds and drives one flash card view: the constructor inflates the layout and hooks its tab
 * switch and its stroke and play texts to this object, bind fills it from a CardData, and clicks
 * then route to sound playback, stroke animation or the two tab handlers. isPian picks which text
 * of the card is shown and which stroke file is used, and isStrokeShown tracks whether the image
 * or the text is visible. Before showing strokes it checks ResourceDownloader and shows a download
 * prompt instead when resources are missing.
 */
package com.alsania.sunday.module.swipe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.wushi.qiyuan.R;
import com.alsania.sunday.module.analytics.Analytics;
import com.alsania.sunday.module.common.download.ResourceDownloader;
import com.alsania.sunday.module.common.util.SoundPlayer;
import com.alsania.sunday.module.common.util.StrokeAnimator;
import com.alsania.sunday.module.common.view.SwipeSwitchView;
import com.alsania.sunday.module.common.view.SwipeTabListener;
import com.alsania.sunday.module.data.CardData;

public class SwipeCardView implements View.OnClickListener, SwipeTabListener {

    Context context;
    private View itemView;
    private TextView romanizationText;
    private TextView kanaText;
    private ImageView kanaImage;

    private TextView bihuaText;
    private TextView playText;
    private SwipeSwitchView swipeSwitch;

    /**
     * True while the stroke image replaces the text; every tab switch clears it.
     */
    private boolean isStrokeShown;
    /**
     * Created lazily on the first stroke display and then reused, with only its file name swapped,
     * for later cards and forms.
     */
    private StrokeAnimator animator;
    private boolean isPian;
    private CardData cardData;

    public SwipeCardView(Context context, ViewGroup parent, int type) {
        this.context = context;
        this.itemView = LayoutInflater.from(context).inflate(R.layout.item_swipe, parent, false);
        this.romanizationText = itemView.findViewById(R.id.item_swipe_txt_luoma);
        this.swipeSwitch = itemView.findViewById(R.id.item_swipe_switch_view);
        this.bihuaText = itemView.findViewById(R.id.item_swipe_txt_bihua);
        this.playText = itemView.findViewById(R.id.item_swipe_txt_play);
        this.kanaText = itemView.findViewById(R.id.item_swipe_txt_kana);
        this.kanaImage = itemView.findViewById(R.id.item_swipe_img_kana);

        swipeSwitch.setOnTabClickListener(this);
        bihuaText.setOnClickListener(this);
        playText.setOnClickListener(this);

        // Type 0 shows the stroke button at text size 150, type 1 hides it at 150, and type 2
        // hides it at 100; any other value keeps the layout's defaults.
        switch (type) {
            case 0:
                bihuaText.setVisibility(View.VISIBLE);
                kanaText.setTextSize(150);
                break;
            case 1:
                bihuaText.setVisibility(View.GONE);
                kanaText.setTextSize(150);
                break;
            case 2:
                bihuaText.setVisibility(View.GONE);
                kanaText.setTextSize(100);
                break;
        }
    }

    private void toggleStroke() {
        // When resources are missing, the prompt replaces the toggle, so isStrokeShown and the
        // visible view stay unchanged.
        boolean needDownload = ResourceDownloader.getInstance().needsDownload();
        if (needDownload) {
            showDownloadPrompt(context);
        } else {
            if (isStrokeShown) {
                if (animator != null) {
                    animator.stop();
                }
                kanaText.setVisibility(View.VISIBLE);
                kanaImage.setVisibility(View.GONE);
                isStrokeShown = false;
            } else {
                isStrokeShown = true;
                kanaText.setVisibility(View.GONE);
                kanaImage.setVisibility(View.VISIBLE);
                // The file name is recomputed on each press, so a tab switch between presses picks
                // the other form's file.
                String name = strokeFileName(cardData, isPian);
                if (animator == null) {
                    animator = new StrokeAnimator(context, name, kanaImage);
                }
                animator.setFileName(name);
                animator.start();
                Analytics.logEvent(context, "id_click_card_card_bishun");
            }
        }
    }

    /**
     * Asks whether to download the stroke resources; the confirm starts the download.
     */
    public static void showDownloadPrompt(Context context) {
        new MaterialDialog.Builder(context).title("温馨提示").content("因为笔顺资源文件较大，为了减少安装包体积" +
                "，所以首次使用或者应用缓存被清理后需要下载笔顺资源...").negativeText("暂不需要")
                .negativeColor(context.getResources().getColor(R.color.text3))
                .onNegative(new DownloadCancelListener(context))
                .positiveText("马上下载").positiveColor(context.getResources().getColor(R.color.primary))
                .onPositive(new DownloadConfirmListener(context)).show();
    }

    /**
     * The stroke file of a card in the given form.
     */
    public static String strokeFileName(CardData card, boolean pian) {
        // For a card whose getLuoma returns "a", pian true gives "p_a.bin" and pian false gives
        // "a.bin".
        if (pian) {
            return "p_" + card.getLuoma() + ".bin";
        } else {
            return card.getLuoma() + ".bin";
        }
    }

    private void playSound() {
        SoundPlayer.getInstance().setSounds(new String[]{cardData.getLuoma()});
        SoundPlayer.getInstance().play();
        Analytics.logEvent(context, "id_click_card_card_play");
    }

    @Override
    public void onLeftTabClick() {
        // Switching tabs stops any stroke animation and brings the text back, so the image never
        // shows the other form's strokes.
        isPian = false;
        kanaText.setText(cardData.getPing());
        if (animator != null) {
            animator.stop();
        }
        isStrokeShown = false;
        kanaText.setVisibility(View.VISIBLE);
        kanaImage.setVisibility(View.GONE);
        Analytics.logEvent(context, "id_click_card_card_ping");
    }

    /**
     * This must run before any click or tab handler, since each of them reads cardData; binding
     * sets the form but leaves the stroke state and the animator as they were.
     */
    public void bind(CardData data, boolean pian) {
        this.isPian = pian;
        this.cardData = data;
        this.romanizationText.setText(cardData.getLuoma());
        if (isPian) {
            kanaText.setText(cardData.getPian());
        } else {
            kanaText.setText(cardData.getPing());
        }
        // The left tab stands for the non-pian form, matching onLeftTabClick, so pian true selects
        // the right tab.
        swipeSwitch.setLeftSelected(!pian);
    }

    @Override
    public void onRightTabClick() {
        isPian = true;
        kanaText.setText(cardData.getPian());
        if (animator != null) {
            animator.stop();
        }
        isStrokeShown = false;
        kanaText.setVisibility(View.VISIBLE);
        kanaImage.setVisibility(View.GONE);
        Analytics.logEvent(context, "id_click_card_card_pian");
    }

    public View getItemView() {
        return itemView;
    }

    @Override
    public void onClick(View v) {
        // Only the play and stroke texts are registered with this listener; any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.item_swipe_txt_play:
                playSound();
                break;
            case R.id.item_swipe_txt_bihua:
                toggleStroke();
                break;
        }
    }
}
