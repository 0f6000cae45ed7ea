/* Stand-in for the Facebook Audience Network SDK (com.facebook.ads): no ad ever fills. */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
