/*
 * Retries failed AdMob interstitial loads, with a delay and cap chosen by error code, and reports
 * closes to the activity. Each failure asks scheduleRetry for a new AdMobRetryTask, which reloads
 * the ad and then bumps retryCount, so the cap counts retries that actually ran.
 */
package uk.co.prinodex.bibleapplib;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class AdMobInterstitialListener extends AdListener {
	/**
	 * Shared by all error codes and not reset in this class: after three runs a no-fill stops
	 * retrying, while network errors allow ten.
	 */
	int retryCount;
	final ExpandedActivity activity;
	private Runnable retryTask;
	private final Handler retryHandler;
	
	AdMobInterstitialListener(ExpandedActivity context) {
		super();
		retryCount = 0;
		activity = context;
		retryTask = null;
		retryHandler = new Handler();
	}

    /**
     * One Handler, made on the constructing looper thread, posts every retry, so it can cancel the
     * previous one.
     */
    private void scheduleRetry(int interval, int maxRetries) {
    	if(retryCount < maxRetries) {
    		if(retryTask != null) {
        		retryHandler.removeCallbacks(retryTask);
        	}
	    	Log.i("PrinoDex", "Retrying AdMob interstitial ad in " + interval + "ms");
	    	retryTask = new AdMobRetryTask(this);
			retryHandler.postDelayed(retryTask, interval);
	    }
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
    	// A new Handler on the calling thread's looper; onInterstitialClosed runs 2000 ms after
    	// the close.
    	Handler s = new Handler();
    	AdMobCloseTask t = new AdMobCloseTask(this);
        s.postDelayed(t, 2000);
    }

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		// Example: a no-fill with retryCount 2 posts one more try in 10000 ms; with retryCount 3
		// nothing is posted. Codes not listed get no retry.
		switch(errorCode) {
			case AdRequest.ERROR_CODE_INTERNAL_ERROR:
				scheduleRetry(4000, 3);
				break;
			case AdRequest.ERROR_CODE_INVALID_REQUEST:
				scheduleRetry(4000, 3);
				break;
			case AdRequest.ERROR_CODE_NETWORK_ERROR:
				scheduleRetry(4000, 10);
				break;
			case AdRequest.ERROR_CODE_NO_FILL:
				scheduleRetry(10000, 3);
				break;
		}
	}
}
