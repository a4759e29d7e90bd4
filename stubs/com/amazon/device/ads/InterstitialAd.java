// Stand-in for Amazon's mobile ads SDK: a full-screen ad. Each load is answered with "no fill"
// (see NoFillRequest), so it is never ready and showing it shows nothing.
package com.amazon.device.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final NoFillRequest request = new NoFillRequest();

    public InterstitialAd(Context context) {
    }

    public void setListener(AdListener listener) {
        request.listener = listener;
    }

    @Override
    public boolean loadAd(AdTargetingOptions options) {
        return request.load(this);
    }

    public boolean isLoading() {
        return request.loading;
    }

    public boolean isShowing() {
        return false;
    }

    public boolean showAd() {
        return false;
    }
}
