// Stand-in for Amazon's mobile ads SDK: the request state of one ad. There is no ad server here,
// so each load is answered later on the main thread with "no fill", to the listener set by then.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFillRequest {
    AdListener listener;
    boolean loading;

    boolean load(final Ad ad) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (listener != null) {
                    listener.onAdFailedToLoad(ad, new AdError(AdError.ErrorCode.NO_FILL, "No ad server: no fill"));
                }
            }
        });
        return true;
    }
}
