// Stand-in for Google's mobile ads SDK: a banner view, as the layouts name it. It shows nothing;
// each load is answered with "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements AdRequest.Listened {
    private AdListener listener;

    /**
     * Reads no ad attributes, unlike Google's.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public AdListener listener() {
        return listener;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.answerNoFill(this);
    }
}
