/*
 * Runs on the UI thread to report the geocoding thread's country match to the activity.
 */
package uk.co.prinodex.bibleapplib;

final class GeoLocationUiTask implements Runnable {
	final GeoLocationCheckThread thread;

	GeoLocationUiTask(GeoLocationCheckThread parentThread) {
		thread = parentThread;
	}

	@Override
	public final void run() {
		thread.activity.onChinaDetected();
	}
}
