/*
 * Worker started by DailyQuoteWidget.onUpdate that holds a partial wake lock while it waits for
 * QuoteStore to finish loading. It then re-schedules the daily alarms when the preferences allow
 * it. Finally it posts one WidgetUpdateTask per widget ID through the Handler, so the views are
 * applied on the Handler's thread.
 */
package uk.co.prinodex.bibleapplib;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

final class UpdateWidgetThread extends Thread {
    final DailyQuoteWidget widget;
    final Context context;
    final int[] appWidgetIds;
    final Handler handler;
    final RemoteViews views;
    final AppWidgetManager manager;

    UpdateWidgetThread(DailyQuoteWidget widg, Context cont, int[] ids, Handler hand, RemoteViews vws, AppWidgetManager man) {
        super();
        widget = widg;
        context = cont;
        appWidgetIds = ids;
        handler = hand;
        views = vws;
        manager = man;
    }

    @Override
    public final void run() {
        final int N = appWidgetIds.length;
        PowerManager pm=(PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock lock=pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WidgetWL");
        try {
            // A failed acquire is ignored and the thread runs on without the lock; the release
            // below is guarded the same way.
            lock.acquire();
        } catch (Exception err) {
        }

        // Wait until quotes have loaded
        while (QuoteStore.getInstance()==null || !QuoteStore.hasQuotes) {
            // The loop polls every 100 ms with no time limit. An interrupt breaks out early, so
            // the later steps can then run before quotes exist.
            try { Thread.sleep(100); } catch (Exception e) { break; }
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Schedule the alarms unless notifications are disabled
        if (!prefs.getBoolean("NotifyDisable", false) && prefs.getInt("AppInfoCheck",0)!=1) {
        DailyQuoteWidget.scheduleAlarms(context, null, null);
        }
        // Perform this loop procedure for each App Widget that belongs to this provider
        for (int i = 0; i < N; i++) {
            final int appWidgetId = appWidgetIds[i];

            handler.post(new WidgetUpdateTask(this, appWidgetId));
        }

        try { lock.release(); } catch (Exception err) { }

        super.run();
    }
}
