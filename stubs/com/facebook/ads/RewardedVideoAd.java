/* Stand-in for the Facebook Audience Network SDK (com.facebook.ads): no ad ever fills. */
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends NoFillAd<RewardedVideoAdListener> {
    public RewardedVideoAd(Context context, String placementId) {
    }

    public boolean show() {
        return false;
    }
}
