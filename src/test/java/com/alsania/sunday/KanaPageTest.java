/*
 * Checks the kana grid end to end: its 46 entries, the clip played on a click, the download prompt
 * on a first long press, and the stroke overlay in both forms once strokes are served.
 */
package com.alsania.sunday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alsania.sunday.module.common.download.ResourceDownloader;
import com.wushi.qiyuan.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The kana chart.
 */
public class KanaPageTest extends UserSteps {

    private void longPress(GridView grid, int position) {
        // Calls the grid's long-click listener directly, passing a null view, which KanaFragment's
        // handler never reads.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, position);
        idle();
    }

    @Test
    public void chartPlaysKanaAndShowsTheirStrokes() throws Exception {
        start();
        GridView grid = (GridView) find(main, R.id.kana_grid);
        assertEquals("あ", grid.getItemAtPosition(0));
        // Positions 0 and 45 are the first and last of the 46 basic kana.
        assertEquals("ん", grid.getItemAtPosition(45));
        grid.performItemClick(null, 5, 5);
        assertPlays("ka");

        longPress(grid, 5);
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        // While strokes are missing, the long press opens the download prompt instead.
        assertEquals("暂不需要", prompt.getActionButton(DialogAction.NEGATIVE).getText().toString());
        serveStrokes();
        tap(prompt.getActionButton(DialogAction.POSITIVE));
        await(() -> !ResourceDownloader.getInstance().needsDownload());

        longPress(grid, 5);
        ImageView stroke = (ImageView) find(main, R.id.kana_img_stroke);
        assertTrue(stroke.isShown());
        assertEquals(4, ((AnimationDrawable) stroke.getDrawable()).getNumberOfFrames());
        tap(stroke);
        assertFalse(stroke.isShown());
        assertFalse(((AnimationDrawable) stroke.getDrawable()).isRunning());

        tap(((ViewGroup) find(main, R.id.kana_switch_view)).getChildAt(1));
        assertEquals("カ", grid.getItemAtPosition(5));
        assertEquals("ン", grid.getItemAtPosition(45));
        longPress(grid, 5);
        // The same position in katakana form loads the katakana stroke file: three frames against
        // four.
        assertEquals(3, ((AnimationDrawable) stroke.getDrawable()).getNumberOfFrames());
        // The overlay opens again after being closed.
        assertEquals(View.VISIBLE, stroke.getVisibility());
    }
}
