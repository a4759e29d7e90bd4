package uk.co.prinodex.bibleapplib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Handles verse-update broadcasts on a worker thread so the receiver returns promptly.
 */
public class DailyQuoteWidget$VerseUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        new VerseUpdateThread(this, context, intent).start();
    }

}
