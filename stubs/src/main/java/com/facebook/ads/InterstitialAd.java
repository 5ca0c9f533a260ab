// Stand-in for the ad SDK's full-screen ad, which can't be had here: loading reports itself loaded
// at once, and showing or destroying it does nothing visible.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private AbstractAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Calls back inside loadAd; the ad SDK calls back later, once loaded.
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public void show() {
    }

    public void destroy() {
    }
}
