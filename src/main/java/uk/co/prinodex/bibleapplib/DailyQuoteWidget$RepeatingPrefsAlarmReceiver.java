package uk.co.prinodex.bibleapplib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the repeating alarm that refreshes remote preferences, off the main thread.
 */
public class DailyQuoteWidget$RepeatingPrefsAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent alarmIntent) {
        new PrefsAlarmThread(this, context).start();
    }

}
