/*
 * Background thread that runs DailyQuoteWidget.fetchRemotePreferences for the activity, away from
 * the UI thread.
 */
package uk.co.prinodex.bibleapplib;

final class DailyQuoteUpdateThread extends Thread {
	final ExpandedActivity activity;

	DailyQuoteUpdateThread(ExpandedActivity parentActivity) {
		super();
		activity = parentActivity;
	}

	@Override
	public final void run() {
		DailyQuoteWidget.fetchRemotePreferences(activity);
		// No Runnable target was given, so Thread.run does nothing here.
		super.run();
	}
}
