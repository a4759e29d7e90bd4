/*
 * Posted five seconds after an Amazon interstitial is dismissed, to call the activity's
 * onInterstitialClosed.
 */
package uk.co.prinodex.bibleapplib;

final class InterstitialDismissTask implements Runnable {
	final AmazonInterstitialListener listener;
	
	InterstitialDismissTask(AmazonInterstitialListener parentListener) {
		listener = parentListener;
	}

	@Override
	public final void run() {
		listener.activity.onInterstitialClosed();
	}
}
