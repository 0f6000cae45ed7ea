/* Stand-in for the Facebook Audience Network SDK (com.facebook.ads): no ad ever fills. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NoFillAd<NativeAdListener> {
    public NativeBannerAd(Context context, String placementId) {
    }

    public void unregisterView() {
    }

    /**
     * Does nothing here; the SDK registers these views for click and impression tracking.
     */
    public void registerViewForInteraction(View adView, AdIconView iconView, List<View> clickableViews) {
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }
}
