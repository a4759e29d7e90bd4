/*
 * Runs on the UI thread to report the IP lookup's country match to the activity.
 */
package uk.co.prinodex.bibleapplib;

final class IpCountryUiTask implements Runnable {
	final IpCountryCheckThread thread;

	IpCountryUiTask(IpCountryCheckThread parentThread) {
		thread = parentThread;
	}

	@Override
	public final void run() {
		thread.activity.onChinaDetected();
	}
}
