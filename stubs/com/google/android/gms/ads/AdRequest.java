// Stand-in for Google's mobile ads SDK: an ad request, with its error codes. There is no ad
// server here: answerNoFill tells the view's listener, as set by then, "no fill" later on the
// main thread.
package com.google.android.gms.ads;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

public final class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    final Location location;

    private AdRequest(Location location) {
        this.location = location;
    }

    interface Listened {
        AdListener listener();
    }

    static void answerNoFill(final Listened ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad.listener() != null) {
                    ad.listener().onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static final class Builder {
        private Location location;

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(location);
        }
    }
}
