// Stand-in for Google's mobile ads SDK: a full-screen ad. Each load is answered with "no fill",
// so it is never loaded and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd implements AdRequest.Listened {
    private AdListener listener;
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public AdListener listener() {
        return listener;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Needs no unit ID; Google's throws without one.
     */
    public void loadAd(AdRequest request) {
        AdRequest.answerNoFill(this);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
