/*
 * Background thread that polls every half second until the quote store exists and has quotes, then
 * gives the store to the activity and posts a QuoteRefreshTask to the handler. An interrupt ends
 * the wait early, and the store is assigned anyway.
 */
package uk.co.prinodex.bibleapplib;

import android.os.Handler;

final class QuoteWaitThread extends Thread {
    final ExpandedActivity activity;
    final Handler handler;

    QuoteWaitThread(ExpandedActivity a, Handler h) {
        activity = a;
        handler = h;
    }

    @Override
    public final void run() {
        while (QuoteStore.getInstance() == null || !QuoteStore.hasQuotes) {
            try {
                Thread.sleep(500);
            } catch (final Exception e) {
                break;
            }
        }

        activity.quoteStore = QuoteStore.getInstance();
        // The refresh is posted to the handler, whose thread runs the task.
        handler.post(new QuoteRefreshTask(this));
    }
}
