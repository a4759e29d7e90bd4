/*
 * Reloads an Amazon interstitial for AmazonInterstitialListener, or waits while the ad is busy.
 */
package uk.co.prinodex.bibleapplib;

import android.os.Handler;
import android.util.Log;

import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.InterstitialAd;

final class InterstitialRetryTask implements Runnable {
	final AmazonInterstitialListener listener;
	final InterstitialAd ad;
	final Handler handler;
	
	InterstitialRetryTask(AmazonInterstitialListener parentListener, InterstitialAd ad, Handler handler) {
		listener = parentListener;
		this.ad = ad;
		this.handler = handler;
	}

	@Override
    public final void run() {
	    Log.i("PrinoDex", "Retrying Amazon interstitial ad now");
    	// Only a real load counts toward the retry cap.
    	if(!ad.isShowing() && !ad.isLoading()){
    		ad.loadAd(new AdTargetingOptions().enableGeoLocation(true));
    		++listener.retryCount;
    	} else {
	    	Log.i("PrinoDex", "Already showing or loading Amazon interstitial.  Not retrying yet");
			// Reposts itself every 10000 ms without counting; the listener's retryTask still
			// points here, so its next scheduleRetry can cancel it.
			handler.postDelayed(this, 10000);
    	}
    }
}
