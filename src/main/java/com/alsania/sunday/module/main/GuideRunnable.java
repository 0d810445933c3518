package com.alsania.sunday.module.main;

import com.afollestad.materialdialogs.MaterialDialog;
import com.wushi.qiyuan.R;

/**
 * Posted with a 300 ms delay by MainActivity.showGuideOnce. It keeps a reference to the activity
 * until it runs, and shows no dialog if the activity is finishing by then.
 */
class GuideRunnable implements Runnable {

    final MainActivity activity;

    GuideRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        new MaterialDialog.Builder(activity)
                .title("温馨提示")
                .content("长按假名可以显示笔顺动画，每个平片假名都有对应的笔顺动画，可以拿起笔来跟着练习一下，可以记得更快更牢固哦~")
                .positiveText("好的，我知道了")
                .positiveColor(activity.getResources().getColor(R.color.primary))
                .show();
    }
}
