// Stand-in for the ad SDK's banner sizes, which can't be had here: it only lets the app's code run.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    /** The banner's height in dp. */
    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
