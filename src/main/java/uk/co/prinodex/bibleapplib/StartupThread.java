/*
 * Work for the startup broadcast, run under a partial wake lock. It waits for the quote store to
 * load, applies the same ad-remover suppression check as the repeating alarm, schedules the
 * repeating alarms, advances to the next new verse and optionally notifies with it. Unlike the
 * alarm thread, it always sends type "1" and does not refresh widgets.
 */
package uk.co.prinodex.bibleapplib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;

final class StartupThread extends Thread {
	final DailyQuoteWidget.StartupIntentReceiver receiver;
	final Context context;

	StartupThread(DailyQuoteWidget.StartupIntentReceiver receiver, Context c) {
		this.receiver = receiver;
		context = c;
	}

	@Override
	public final void run() {
		final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		final PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "StartupWL");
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
				// A missing package throws NameNotFoundException, so reaching the next line means
				// it is installed.
				context.getPackageManager().getApplicationInfo("uk.co.prinodex.dailybibleadremover", 0);
				adRemoverFound = true;
			} catch (final PackageManager.NameNotFoundException e) {
				adRemoverFound = false;
			}

			if (adRemoverFound) {
				try {
					// The lock must be released on this early return too.
					wl.release();
				} catch (Exception e3) {
				}
				return;
			} else {
				// Missing package: AppInfoCheck becomes 2 and NotifyDisable is cleared, so later
				// runs skip this check.
				SharedPreferences.Editor edit = settings.edit();
				edit.putInt("AppInfoCheck", 2);
				edit.commit();
				edit = settings.edit();
				edit.putBoolean("NotifyDisable", false);
				edit.commit();
			}
		}

		// Alarms are scheduled only after the suppression check, so an early return leaves them
		// unscheduled.
		DailyQuoteWidget.scheduleAlarms(context, null, null);

		// Advance, then read back, so the notified verse is the new high-water verse, which is
		// also current.
		QuoteStore.advanceNewIndex(context);// Save next
		final Verse v = QuoteStore.getInstance().verses[QuoteStore.getNextNewIndex(context)];

		final boolean useModernVersion = settings.getBoolean("ModernVersion", false);
		// ModernVersion picks which translation's HTML becomes the plain-text notification body.
		final Spanned verseText = useModernVersion ? Html.fromHtml(v.getModernHtml()) : Html.fromHtml(v.getStandardHtml());

		// Show a notification with the selected quote:
		// Like the alarm thread, this notifies only while the Notify preference is on.
		if (settings.getBoolean("Notify", true)) {
			DailyQuoteWidget.showNotification(context, IconIds.notificationIcon, v.getText(),
					verseText.toString(), ExpandedActivity.class,
					"1");
		}

		try {
			wl.release();
		} catch (Exception e2) {
		}

		// No Runnable target was given, so super.run() does nothing.
		super.run();
	}
}
