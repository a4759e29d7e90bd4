/*
 * Checks for the ad remover away from the UI thread, stores the result on the activity, and only
 * then posts PrefsUpdateTask, which reads it, to the given handler.
 */
package uk.co.prinodex.bibleapplib;

import android.os.Bundle;
import android.os.Handler;

final class QuoteLoaderThread extends Thread {
	final ExpandedActivity activity;
	final Handler handler;
    final Bundle bundle;

	QuoteLoaderThread(ExpandedActivity context, Handler syncHandler, Bundle inState) {
		super();
		activity = context;
		handler = syncHandler;
        bundle = inState;
	}

	@Override
	public final void run() {
        activity.adRemoverInstalled = DailyQuoteWidget.hasAdRemover(activity);
    	handler.post(new PrefsUpdateTask(this));
		super.run();
	}
}
