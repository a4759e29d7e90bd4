/*
 * Handles a verse-update broadcast under a partial wake lock. After the quote store has loaded, it
 * reads three boolean extras and cancels both repeating alarms when notifications are disabled. It
 * then saves the advert and notification flags and picks either the next new verse or the current
 * one. Finally it broadcasts that verse with the current index and refreshes all widgets.
 */
package uk.co.prinodex.bibleapplib;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;

final class VerseUpdateThread extends Thread {
	final DailyQuoteWidget.VerseUpdateReceiver receiver;
	final Context context;
	final Intent intent;

	VerseUpdateThread(DailyQuoteWidget.VerseUpdateReceiver receiver, Context c, Intent i) {
		this.receiver = receiver;
		context = c;
		intent = i;
	}

	@Override
	public final void run() {
		final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		final PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "verseupdateWL");
		try {
			wl.acquire();
		} catch (Exception e) {
		}

		// Wait until the quotes are loaded:
		try {

			// Polls every 100 ms with no timeout; an interrupt leaves the loop early.
			while (QuoteStore.getInstance() == null || !QuoteStore.hasQuotes) {
				Thread.sleep(100);

			}
		} catch (Exception ex) {
		}

		final Bundle data = intent.getExtras();
		// Keys missing from the bundle read as false.
		final boolean hideAdverts = data.getBoolean("hideAdverts");
		final boolean notifyDisable = data.getBoolean("notifyDisable");
		final boolean cycleVerse = data.getBoolean("incrementVerse");

		if (notifyDisable) {
			final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// Request code 1, flags 0 and the types "1" and "2" match the ones scheduleAlarms
			// registers the two alarms with.
			final Intent alarmIntent = new Intent(context, DailyQuoteWidget.RepeatingAlarmReceiver.class).setType("1"); 
			final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, alarmIntent, 0);
			am.cancel(pendingIntent);
			// setType changes the same intent object, so this second cancel targets the alarm
			// registered with type "2".
			am.cancel(PendingIntent.getBroadcast(context, 1, alarmIntent.setType("2"), 0));
		}

		final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		final SharedPreferences.Editor editor = settings.edit();
		// Save the advert and notification settings:
		editor.putBoolean("hideAdverts", hideAdverts);
		// NotifyDisable here drives the suppression checks in the alarm and startup threads.
		editor.putBoolean("NotifyDisable", notifyDisable);
		editor.commit();
		// Load the currently selected verse:
		final QuoteStore store = QuoteStore.getInstance();
		Verse verse;
		if (cycleVerse) {
			// With cycling, advanceNewIndex sets both indices. Example: nextNew 4 of 10 verses
			// makes verse 5 both new and current.
			QuoteStore.advanceNewIndex(context);// Save next
			verse = store.verses[QuoteStore.getNextNewIndex(context)];

		} else {
			verse = store.verses[QuoteStore.getCurrentIndex(context)];
		}
		// The index read here matches the verse chosen in either branch: after cycling, current
		// equals the new index.
		DailyQuoteWidget.sendVerseBroadcast(context, verse, QuoteStore.getCurrentIndex(context));
		DailyQuoteWidget.updateAllWidgets(context);

		try {
			wl.release();
		} catch (Exception e2) {
		}

		// The thread has no Runnable target, so super.run() does nothing.
		super.run();
	}
}
