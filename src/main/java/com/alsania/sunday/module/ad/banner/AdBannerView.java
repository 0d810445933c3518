/*
 * Abstract FrameLayout base whose subclasses, such as AdBanner, decide what load and destroy do
 * for a placement id.
 */
package com.alsania.sunday.module.ad.banner;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner ad's view: load shows the ad of a placement, destroy clears it.
 */
public abstract class AdBannerView extends FrameLayout {

    public AdBannerView(Context context) {
        super(context);
    }

    public abstract void load(String placementId);

    public abstract void destroy();
}
