/* Stand-in for the Facebook Audience Network SDK (com.facebook.ads): no ad ever fills. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Shared by the ad kinds: loadAd reports "no fill" to the listener on the main thread. */
abstract class NoFillAd<L extends AdListener> implements Ad {
    L listener;

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, new AdError("No fill"));
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
