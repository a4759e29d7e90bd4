/*
 * Reloads the activity's AdMob interstitial, adding its location to the request when one is set,
 * then counts the attempt in the listener's retryCount, which scheduleRetry compares with its cap.
 */
package uk.co.prinodex.bibleapplib;

import android.util.Log;

import com.google.android.gms.ads.AdRequest.Builder;

final class AdMobRetryTask implements Runnable {
	final AdMobInterstitialListener listener;
	AdMobRetryTask(final AdMobInterstitialListener parentListener) {
		listener = parentListener;
	}
	@Override
	public final void run() {
		Log.i("PrinoDex", "Retrying AdMob interstitial ad now");
		listener.activity.adMobInterstitial.loadAd((listener.activity.location != null ? new Builder().setLocation(listener.activity.location).build() : new Builder().build()));
		++listener.retryCount;
	}
}
