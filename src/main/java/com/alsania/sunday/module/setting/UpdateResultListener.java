/*
 * Turns the update agent's result into UI for SettingFragment's manual check. Status 0 shows the
 * agent's update dialog with the returned info, statuses 1 to 3 each show a toast, and any other
 * status is ignored.
 */
package com.alsania.sunday.module.setting;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateResultListener implements UmengUpdateListener {

    final SettingFragment fragment;

    UpdateResultListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            case 0: // has update
                // Auto popup is off during a manual check, so the dialog must be shown here
                // explicitly or nothing would appear.
                UmengUpdateAgent.showUpdateDialog(fragment.getActivity(), updateInfo);
                break;
            case 1: // has no update
                Toast.makeText(fragment.getActivity(), "没有更新", Toast.LENGTH_SHORT).show();
                break;
            case 2: // none wifi
                Toast.makeText(fragment.getActivity(), "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
                break;
            case 3: // time out
                Toast.makeText(fragment.getActivity(), "超时", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
