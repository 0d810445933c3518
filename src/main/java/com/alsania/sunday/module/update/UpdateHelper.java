package com.alsania.sunday.module.update;

import android.content.Context;

import com.umeng.update.UmengUpdateAgent;

public class UpdateHelper {

    /**
     * Uses whatever popup and listener settings the update agent currently holds. SettingFragment
     * turns auto popup off for its manual check, and its onDestroy() turns it back on.
     */
    public static void checkUpdate(Context context) {
        UmengUpdateAgent.update(context);
    }

}
