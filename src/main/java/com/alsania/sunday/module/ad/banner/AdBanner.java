/*
 * A FrameLayout banner whose load writes the placement id to the debug log under the tag AdBanner,
 * and whose destroy logs and then drops any child views; CardPageTest reads that log to count the
 * calls.
 */
package com.alsania.sunday.module.ad.banner;

import android.content.Context;

import com.alsania.sunday.module.common.util.Logger;

/**
 * Stand-in for the app's banner: no ad network is had here, so load only records the placement
 * and shows no ad.
 */
public class AdBanner extends AdBannerView {

    public AdBanner(Context context) {
        super(context);
    }

    @Override
    public void load(String placementId) {
        Logger.log("AdBanner", "load " + placementId);
    }

    @Override
    public void destroy() {
        Logger.log("AdBanner", "destroy");
        removeAllViews();
    }
}
