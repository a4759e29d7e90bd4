// Stand-in for Amazon's mobile ads SDK: a banner view. It shows nothing; each load is answered
// with "no fill" (see NoFillRequest).
package com.amazon.device.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdLayout extends FrameLayout implements Ad {
    private final NoFillRequest request = new NoFillRequest();
    final AdSize size;

    public AdLayout(Context context, AdSize size) {
        super(context);
        this.size = size;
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

    public void destroy() {
        request.listener = null;
    }
}
