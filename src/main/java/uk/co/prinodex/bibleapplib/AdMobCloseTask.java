/*
 * Delayed task, posted by AdMobInterstitialListener.onAdClosed, that tells the activity its
 * interstitial has closed.
 */
package uk.co.prinodex.bibleapplib;

final class AdMobCloseTask implements Runnable {
	final AdMobInterstitialListener listener;
	AdMobCloseTask(AdMobInterstitialListener parentListener) {
		listener = parentListener;
	}
	@Override
	public final void run() {
		listener.activity.onInterstitialClosed();
	}
}
