/*
 * Background work for the repeating preferences alarm: it holds a partial wake lock so the CPU
 * stays awake while DailyQuoteWidget fetches remote preferences, then releases the lock.
 */
package uk.co.prinodex.bibleapplib;

import android.content.Context;
import android.os.PowerManager;

final class PrefsAlarmThread extends Thread {
	final DailyQuoteWidget.RepeatingPrefsAlarmReceiver receiver;
	final Context context;

	PrefsAlarmThread(DailyQuoteWidget.RepeatingPrefsAlarmReceiver receiver, Context c) {
		this.receiver = receiver;
		context = c;
	}

	@Override
	public final void run() {
		final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		final PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PrefsAlarmWL");
		// Failures to acquire or release the lock are swallowed, so the fetch runs either way.
		try {
			wl.acquire();
		} catch (Exception e) {
		}

		DailyQuoteWidget.fetchRemotePreferences(context);

		try {
			wl.release();
		} catch (Exception e2) {
		}

		// The thread was built without a Runnable target, so super.run() does nothing here.
		super.run();
	}
}
