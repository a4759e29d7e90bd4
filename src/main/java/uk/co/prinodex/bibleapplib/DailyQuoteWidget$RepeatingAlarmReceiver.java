package uk.co.prinodex.bibleapplib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the daily schedule alarms; the intent type tells the main alarm ("1") from the alt
 * alarm ("2").
 */
public class DailyQuoteWidget$RepeatingAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent alarmIntent) {
        // Prevent ANR by doing everything on a separate thread
        new RepeatingAlarmThread(this, context, alarmIntent).start();
    }

}
