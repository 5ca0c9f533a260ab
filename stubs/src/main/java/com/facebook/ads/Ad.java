// Stand-in for the ad SDK's Ad type, which can't be had here: it only lets the app's code run.
package com.facebook.ads;

public interface Ad {
}
