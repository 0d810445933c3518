/*
 * Fills a GridView whose positions match the card list one to one, so a click position indexes the
 * CardData directly. A tab switch flips isPian and refills the adapter. A click plays the card's
 * romaji clip. A long press either opens the download prompt or runs the stroke animation in an
 * overlay ImageView, and a tap on that overlay stops and hides it.
 */
package com.alsania.sunday.module.kana;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.alsania.sunday.module.BaseFragment;
import com.alsania.sunday.module.common.download.ResourceDownloader;
import com.alsania.sunday.module.common.util.SoundPlayer;
import com.alsania.sunday.module.common.util.StrokeAnimator;
import com.alsania.sunday.module.common.view.SwipeSwitchView;
import com.alsania.sunday.module.common.view.SwipeTabListener;
import com.alsania.sunday.module.data.CardData;
import com.alsania.sunday.module.data.CardRepository;
import com.alsania.sunday.module.swipe.SwipeCardView;
import com.wushi.qiyuan.R;

import java.util.List;

/**
 * The chart of the 46 basic kana in the chosen form: a tap plays a kana, a long press shows its
 * stroke animation, and a tap on the animation hides it.
 */
public class KanaFragment extends BaseFragment implements SwipeTabListener, View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * A private list of 46 cards, which this fragment never modifies.
     */
    private List cards = CardRepository.getInstance().getQingList();
    /**
     * False selects hiragana; the flag picks both the grid's text and the stroke file loaded on a
     * long press.
     */
    private boolean isPian;
    private ArrayAdapter adapter;
    private ImageView strokeImage;
    private StrokeAnimator animator;

    public static KanaFragment newInstance() {
        return new KanaFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kana, container, false);
        ((SwipeSwitchView) view.findViewById(R.id.kana_switch_view)).setOnTabClickListener(this);
        GridView grid = view.findViewById(R.id.kana_grid);
        // The adapter must exist before showKana fills it, and it is filled before the grid is
        // attached.
        adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1);
        showKana();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        grid.setOnItemLongClickListener(this);
        strokeImage = view.findViewById(R.id.kana_img_stroke);
        strokeImage.setOnClickListener(this);
        // The empty file name is never read, because onItemLongClick sets the real one before
        // every start.
        animator = new StrokeAnimator(getActivity(), "", strokeImage);
        return view;
    }

    private void showKana() {
        adapter.clear();
        for (Object card : cards) {
            // Refills in card order, so position 5 shows か or カ and still maps to the card ka.
            adapter.add(isPian ? ((CardData) card).getPian() : ((CardData) card).getPing());
        }
    }

    @Override
    public void onLeftTabClick() {
        isPian = false;
        showKana();
    }

    @Override
    public void onRightTabClick() {
        isPian = true;
        showKana();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clip is named by romaji, so both forms play the same sound.
        SoundPlayer.getInstance().setSounds(new String[]{((CardData) cards.get(position)).getLuoma()});
        SoundPlayer.getInstance().play();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Checked on every long press, so a finished download takes effect without reopening the
        // page.
        if (ResourceDownloader.getInstance().needsDownload()) {
            SwipeCardView.showDownloadPrompt(getActivity());
        } else {
            strokeImage.setVisibility(View.VISIBLE);
            animator.setFileName(SwipeCardView.strokeFileName((CardData) cards.get(position), isPian));
            animator.start();
        }
        // Returning true consumes the long press, so no item click or sound follows it.
        return true;
    }

    @Override
    public void onClick(View v) {
        // Stopping first keeps the hidden animation from running on.
        animator.stop();
        strokeImage.setVisibility(View.GONE);
    }
}
