// Stand-in for the ad SDK's banner, which can't be had here: an empty view of the banner's size that shows no ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private final AdSize adSize;

    /**
     * placementId is ignored here, while the ad SDK's banner uses it to request its ads.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    /** As wide as its parent lets it be, as high as its banner size. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(adSize.height * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
