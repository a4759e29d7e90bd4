package uk.co.prinodex.bibleapplib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Runs startup work on a worker thread so the receiver returns promptly.
 */
public class DailyQuoteWidget$StartupIntentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        new StartupThread(this, context).start();
    }

}
