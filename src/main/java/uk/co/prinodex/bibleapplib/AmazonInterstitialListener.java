/*
 * Handles load failures and dismissals of an Amazon interstitial. A failure picks a delay and cap
 * by error code and hands them to scheduleRetry, which posts an InterstitialRetryTask; that task
 * reloads and increments retryCount, so the caps count retries that really loaded. A dismissal
 * schedules the activity's onInterstitialClosed five seconds later.
 */
package uk.co.prinodex.bibleapplib;

import android.os.Handler;
import android.util.Log;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.InterstitialAd;

final class AmazonInterstitialListener implements AdListener {
	final ExpandedActivity activity;
	/**
	 * Counts retries across every error code; nothing in this class resets it, not even a
	 * successful load.
	 */
	int retryCount;
	private Runnable retryTask;
	private final Handler retryHandler;
	
    AmazonInterstitialListener(ExpandedActivity context) {
    	super();
    	activity = context;
		retryCount = 0;
		retryTask = null;
		retryHandler = new Handler();
    }
	
    /**
     * Uses the Handler made on the constructing looper thread; only one retry is pending, since the
     * previous one is cancelled first.
     */
    private void scheduleRetry(Ad ad, int interval, int maxRetries) {
    	final InterstitialAd interstitial = (InterstitialAd)ad;
		if(retryCount < maxRetries) {
			if(retryTask != null) {
				retryHandler.removeCallbacks(retryTask);
			}
    		Log.i("PrinoDex", "Retrying Amazon interstitial ad in " + interval + "ms");
	    	retryTask = new InterstitialRetryTask(this, interstitial, retryHandler);
    	    retryHandler.postDelayed(retryTask, interval);
        }
    }
    
    @Override
    public final void onAdCollapsed(Ad ad) {
    }

	@Override
	public final void onAdDismissed(Ad ad) {
		// A fresh Handler on the calling thread's looper; the task runs 5000 ms after dismissal.
		Handler s = new Handler();
		InterstitialDismissTask t = new InterstitialDismissTask(this);
		s.postDelayed(t, 5000);
	}

	@Override
	public final void onAdExpanded(Ad ad) {
	}

	@Override
	public final void onAdFailedToLoad(Ad ad, AdError status) {
		AdError.ErrorCode code = status.getCode();
		// Network and no-fill retries wait for the delay retryDelayFromMessage gets from the
		// message and 10000; internal errors always wait 4000 ms.
		int interval = ExpandedActivity.retryDelayFromMessage(status.getMessage(), 10000);
		switch(code) {
			case INTERNAL_ERROR:
				Log.i("PrinoDex", "Amazon interstitial ad internal error: " + status.getMessage());
				// Both branches retry after 4000 ms up to three times; only the log line differs.
				if(!status.getMessage().contains("INVALID_APPID")) {
					scheduleRetry(ad, 4000, 3);
			    } else {
			        Log.i("PrinoDex", "No app ID");
			    	scheduleRetry(ad, 4000, 3);
			    }
				break;
			case NETWORK_ERROR:
			case NETWORK_TIMEOUT:
				Log.i("PrinoDex", "No network for Amazon interstitial ad");
				scheduleRetry(ad, interval, 10);
				break;
			case NO_FILL:
				Log.i("PrinoDex", "No fill for Amazon interstitial ad");
    	    	scheduleRetry(ad, interval, 4);
				break;
			// A request error gets no retry.
			case REQUEST_ERROR:
				Log.e("PrinoDex", "Amazon interstitial ad request error: " + status.getMessage());
				break;
			default:
				break;
		}
	}
	
	@Override
	public final void onAdLoaded(Ad ad, AdProperties properties) {
	}
}
