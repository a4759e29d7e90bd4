package uk.co.prinodex.bibleapplib;

/**
 * Fetches the widget's remote preferences off the UI thread.
 */
final class DailyQuoteUpdateThread extends Thread {
	final ExpandedActivity activity;

	DailyQuoteUpdateThread(ExpandedActivity parentThread) {
		super();
		activity = parentThread;
	}

	@Override
	public final void run() {
		DailyQuoteWidget.fetchRemotePreferences(activity);
		super.run();
	}
}
