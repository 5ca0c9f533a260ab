// Stand-in for the ad SDK's listener base class, which can't be had here: it only lets the app's code run.
package com.facebook.ads;

public abstract class AbstractAdListener {

    public void onAdLoaded(Ad ad) {
    }
}
