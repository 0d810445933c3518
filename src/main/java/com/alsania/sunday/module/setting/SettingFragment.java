/*
 * Settings page of the main pager, where each row's click runs one action and also logs an
 * analytics event. The rows start the payment screen, open the about screen, share a text, start a
 * manual update check, or send the user to an app store to rate the app. Rating first looks for
 * one of four preferred store apps and targets it directly, then falls back to any store, then to
 * a toast. The manual update check changes the update agent's global popup and listener settings,
 * and onDestroy puts them back.
 */
package com.alsania.sunday.module.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.wushi.qiyuan.R;
import com.alsania.sunday.module.BaseFragment;
import com.alsania.sunday.module.analytics.Analytics;
import com.alsania.sunday.module.common.util.Logger;
import com.alsania.sunday.module.common.util.PackageHelper;
import com.alsania.sunday.module.common.util.ShareHelper;
import com.alsania.sunday.module.payment.PaymentActivity;

import java.util.List;

public class SettingFragment extends BaseFragment implements View.OnClickListener{

    private View aboutTab;

    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        return fragment;
    }

    private void openSupport() {
        Analytics.onEvent(getActivity(), "id_click_setting_support");
        PaymentActivity.start(getActivity());
    }

    private void openScore() {
        Analytics.onEvent(getActivity(), "id_click_setting_score");
        // An empty result means no preferred store is installed, so the generic market intent is
        // used instead. If the targeted store cannot take the intent, the caught exception falls
        // back the same way.
        String marketPkg = findMarketPackage();
        if (!TextUtils.isEmpty(marketPkg)) {
            try {
                openMarketApp(marketPkg);
            }catch (Exception e) {
                openMarket();
            }
        }else {
            openMarket();
        }
    }

    private void openMarket() {
        // No package is set, so the system picks any app that handles market URIs. If none is
        // installed, startActivity throws ActivityNotFoundException and a toast is shown.
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse("market://details?id=" + PackageHelper.getPackageInfo(getActivity()).packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try{
            startActivity(intent);
        }catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "暂未安装相关市场应用，不支持评价", Toast.LENGTH_SHORT).show();
        }
    }

    private String findMarketPackage() {
        String result = "";
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        // ACTION_MAIN with CATEGORY_APP_MARKET lists the entry activities of installed store apps.
        intent.addCategory(Intent.CATEGORY_APP_MARKET);
        List<ResolveInfo> resolveInfoList = getActivity().getPackageManager().queryIntentActivities(intent, 0);
        int resolveInfoSize = resolveInfoList.size();
        for (int i = 0; i < resolveInfoSize; i++) {
            ResolveInfo resolveInfo = resolveInfoList.get(i);
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            String packageName = activityInfo.packageName;
            Logger.log("SettingFragment", "packageName : " + packageName);
            // The first app in query order whose package matches one of these four names wins; if
            // none matches, the result stays empty.
            if (packageName.equals("com.baidu.appsearch") || packageName.equals("com.qihoo.appstore") || packageName.equals("com.tencent.android.qqdownloader") || packageName.equals("com.wandoujia.phoenix2")) {
                result = packageName;
                break;
            }
        }
        return result;
    }

    private void openAbout() {
        Analytics.onEvent(getActivity(), "id_click_setting_about");
        Intent intent = new Intent(getActivity(), AboutActivity.class);
        startActivity(intent);
    }

    /**
     * Auto popup is switched off so the listener can report every result, including "no update",
     * through toasts. It stays off until onDestroy() restores it.
     */
    private void checkUpdate() {
        UmengUpdateAgent.setUpdateAutoPopup(false);//禁止自动弹提示框
        UmengUpdateAgent.setUpdateListener(new UpdateResultListener(this));
        UmengUpdateAgent.update(getActivity());
        Analytics.onEvent(getActivity(), "id_click_setting_update");
    }

    private void share() {
        Analytics.onEvent(getActivity(), "id_click_setting_share");
        ShareHelper.share(getActivity(), "分享日语五十音给...", "分享一个超好用的学习日语的应用http://a.app.qq.com/o/simple.jsp?pkgname=com.alsania.sunday");
    }

    private void bindViews(View view) {
        view.findViewById(R.id.about_txt_check_update).setOnClickListener(this);
        view.findViewById(R.id.about_txt_share).setOnClickListener(this);
        view.findViewById(R.id.about_txt_score).setOnClickListener(this);
        view.findViewById(R.id.about_txt_support).setOnClickListener(this);
        aboutTab = view.findViewById(R.id.about_txt_about);
        aboutTab.setOnClickListener(this);
    }

    private void openMarketApp(String pkg) {
        Intent marketIntent = new Intent("android.intent.action.VIEW");
        // The URI names this app's own package, as in openMarket. setPackage limits the intent to
        // the chosen store, so startActivity throws if that store cannot handle it, and openScore
        // catches that.
        marketIntent.setData(Uri.parse("market://details?id=" + PackageHelper.getPackageInfo(getActivity()).packageName));
        marketIntent.setPackage(pkg);
        startActivity(marketIntent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the agent settings changed by checkUpdate. A later UpdateHelper.checkUpdate
        // then runs with auto popup on again, and no result is sent to this fragment after it is
        // destroyed.
        UmengUpdateAgent.setUpdateAutoPopup(true);
        UmengUpdateAgent.setUpdateListener(null);
    }

    @Override
    public void onClick(View v) {
        // Each row id maps to one action; ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.about_txt_check_update:
                checkUpdate();
                break;
            case R.id.about_txt_share:
                share();
                break;
            case R.id.about_txt_score:
                openScore();
                break;
            case R.id.about_txt_support:
                openSupport();
                break;
            case R.id.about_txt_about:
                openAbout();
                break;
        }
    }
}
