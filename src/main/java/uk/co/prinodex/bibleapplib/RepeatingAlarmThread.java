/*
 * Work for a repeating alarm broadcast, run under a partial wake lock. It waits for the quote
 * store to load, then advances to the next new verse, optionally posts a notification for it and
 * refreshes all widgets. When NotifyDisable is set or AppInfoCheck equals 1, an installed
 * ad-remover package makes the thread return without advancing. If that package is missing,
 * AppInfoCheck becomes 2 and NotifyDisable is cleared, so later runs skip the check.
 */
package uk.co.prinodex.bibleapplib;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;

final class RepeatingAlarmThread extends Thread {
	final DailyQuoteWidget.RepeatingAlarmReceiver receiver;
	final Context context;
	final Intent intent;

	RepeatingAlarmThread(DailyQuoteWidget.RepeatingAlarmReceiver receiver, Context c, Intent i) {
		this.receiver = receiver;
		context = c;
		intent = i;
	}

	@Override
	public final void run() {
		final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		final PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AlarmWL");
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

		final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		boolean notifyDisable = settings.getBoolean("NotifyDisable", false);
		if (notifyDisable || settings.getInt("AppInfoCheck", 0) == 1) {
			boolean adRemoverFound = false;
			// Check whether the ad remover is installed:
			try {
				// getApplicationInfo throws NameNotFoundException when the package is absent, so
				// reaching the next line means it is installed.
				context.getPackageManager().getApplicationInfo("uk.co.prinodex.dailybibleadremover", 0);
				adRemoverFound = true;
			} catch (final PackageManager.NameNotFoundException e) {
				adRemoverFound = false;
			}

			if (adRemoverFound) {
				try {
					// The lock must be released on this early return too, or the CPU would stay
					// held awake.
					wl.release();
				} catch (Exception e3) {
				}
				return;
			} else {
				SharedPreferences.Editor edit = settings.edit();
				edit.putInt("AppInfoCheck", 2);
				edit.commit();
				edit = settings.edit();
				edit.putBoolean("NotifyDisable", false);
				edit.commit();
			}
		}


		// Advance first, then read the index back, so the verse shown is the one just reached;
		// currentIdx now points at it too.
		QuoteStore.advanceNewIndex(context);// Save next
		final Verse v = QuoteStore.getInstance().verses[QuoteStore.getNextNewIndex(context)];

		final boolean useModernVersion = settings.getBoolean("ModernVersion", false);

		// ModernVersion picks which translation's HTML feeds the notification; toString below
		// strips the markup to plain text.
		final Spanned verseText = useModernVersion ? Html.fromHtml(v.getModernHtml()) : Html.fromHtml(v.getStandardHtml());



		// Show a notification with the selected quote:
		final boolean notify = settings.getBoolean("Notify", true);
		if (notify) {
			// The title is the verse's primary text and the body the plain translation; the alarm
			// intent's type is passed along.
			DailyQuoteWidget.showNotification(context, IconIds.notificationIcon, v.getText(),
					verseText.toString(), ExpandedActivity.class,
					intent.getType());
		}

		// Widgets are refreshed whether or not a notification was posted.
		DailyQuoteWidget.updateAllWidgets(context);

		try {
			wl.release();
		} catch (Exception e2) {
		}

		// The thread has no Runnable target, so super.run() does nothing.
		super.run();

	}
}
