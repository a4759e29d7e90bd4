/*
 * Home-screen widget provider for a daily verse, plus the static helpers that drive it.
 * scheduleAlarms sets up to two daily repeating broadcasts to RepeatingAlarmReceiver.
 * applyScheduleAndRefresh moves the shared QuoteStore index forward, or back for the alternate
 * schedule, then redraws both widget sizes through updateAllWidgets and fillRemoteViews. onUpdate
 * hands view work to UpdateWidgetThread, and each nested receiver likewise starts a worker thread
 * instead of working inside onReceive. Other helpers post verse notifications, broadcast the
 * current verse to other apps, detect a separate ad-remover package and copy a remote properties
 * file into default SharedPreferences.
 */
package uk.co.prinodex.bibleapplib;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.Html;
import android.widget.RemoteViews;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

public class DailyQuoteWidget extends AppWidgetProvider {
    static Notification notification = null;
    static boolean alerted = false;

    /**
     * Removes the notification from showNotification, which always posts under the fixed ID 1.
     */
    public static void cancelNotification(Context ctx) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(ctx);

// Cancels the notification that was issued according to its ID.
        notificationManager.cancel(1);
    }

    /**
     * Posts, or replaces because the ID is always 1, a notification whose tap opens class c in a
     * new task. Its "Read aloud" action opens c with type "text/voice" on a cleared task. A
     * non-empty setting raises priority to high and, once "schedule1" exists in preferences, reads
     * sound and vibrate preferences whose keys end with setting. A null or empty setting keeps
     * default priority, no sound and no vibration.
     */
    static void showNotification(Context ctx, int icon, String title, String text, Class c, String setting) {
        if (setting==null) setting="";
        PendingIntent pi =
                PendingIntent.getActivity(ctx, 0, new Intent(ctx, c).
                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), 0);
        // The MIME type makes this intent differ under Intent.filterEquals from the one above, so
        // the two request-code-0 PendingIntents stay distinct instead of resolving to the same
        // one.
        PendingIntent pi2 =
                PendingIntent.getActivity(ctx, 0, new Intent(ctx, c).
                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).setType("text/voice"), 0);
        // Every digit is removed before trimming; e.g. "3 For God 16" becomes "For God".
        String notificationText=text.replaceAll("\\d","");
        notificationText=notificationText.trim();
        int textLen=notificationText.length();
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        // The text is cut to at most 100 characters, and "..." is appended even when nothing was
        // cut; e.g. a 40-character text becomes 43 characters.
        notificationText=notificationText.substring(0, Math.min(100, notificationText.length())) + "...";
        bigStyle.bigText(notificationText);
        bigStyle.setBigContentTitle(title);
        // Create a WearableExtender to add functionality for wearables
        NotificationCompat.WearableExtender wearableExtender =
                new NotificationCompat.WearableExtender();
        String sound="";
        boolean vibrate=false;
        int priority=NotificationCompat.PRIORITY_DEFAULT;
        // Preferences are read only when "schedule1" has been saved; otherwise sound stays empty
        // and vibrate stays false even at high priority.
        if (setting.length()>0) {
            priority=NotificationCompat.PRIORITY_HIGH;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            if (prefs.contains("schedule1")) {
                sound = prefs.getString("notificationSound" + setting, "content://settings/system/notification_sound");
                vibrate=prefs.getBoolean("vibrate" + setting, true);
            }

        }
        if (sound==null) {
            sound="content://settings/system/notification_sound";
        }

        // An empty sound string gives Uri.EMPTY instead of a sound. The vibrate pattern alternates
        // wait and buzz durations in milliseconds, starting with no delay, giving three 200 ms
        // buzzes with 200 ms gaps; {0} gives no vibration.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(ctx)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(notificationText)
                .setContentIntent(pi)
                .setAutoCancel(true)
                .setStyle(bigStyle)
                .addAction(android.R.drawable.ic_media_play, "Read aloud", pi2)
                .setSound(sound.length()>0? Uri.parse(sound): Uri.EMPTY)
                .setVibrate(vibrate? new long[]{0, 200, 200, 200, 200, 200}: new long[]{0})
                .setPriority(priority)
                .extend(wearableExtender);

        NotificationManagerCompat notificationManager =
                NotificationManagerCompat.from(ctx);

// Builds the notification and issues it.
        notificationManager.notify(1, notification.build());
    }

    /**
     * Fills either widget layout with the verse at QuoteStore's current index. The plain text goes
     * into quoteText and a shortened HTML body into quoteRef. QuoteStore.getInstance() must
     * already be non-null and loaded; UpdateWidgetThread waits for this before posting its
     * per-widget tasks.
     */
    public static void fillRemoteViews(Context context, RemoteViews views) {
        // Handlers for auto start of activities once views are clicked on
        PendingIntent pi = PendingIntent.getActivity(context, 0, new Intent(context, ExpandedActivity.class), 0);

        // The same PendingIntent opens ExpandedActivity from whichever of the three views is
        // tapped.
        views.setOnClickPendingIntent(R.id.dailyQuote, pi);
        views.setOnClickPendingIntent(R.id.quoteText, pi);
        views.setOnClickPendingIntent(R.id.quoteRef, pi);

        Verse verse = QuoteStore.getInstance().verses[QuoteStore.getCurrentIndex(context)];

        // Display verse text or quote
        views.setTextViewText(R.id.quoteText, verse.getText());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The ModernVersion preference chooses which HTML rendering is shown, with line breaks
        // flattened to spaces.
        String quoteRef = prefs.getBoolean("ModernVersion", false) ? verse.getModernHtml() : verse.getStandardHtml();
        quoteRef = quoteRef.replace("<br>", " ");
        // Keeps the first 90% of characters, tags included, truncated toward zero, then appends a
        // bold ellipsis; e.g. 57 characters keep 51. An empty string becomes just the ellipsis.
        quoteRef = (quoteRef.substring(0, (int) (quoteRef.length() * 0.9)) + "<b><big>...</big></b>");
        views.setTextViewText(R.id.quoteRef, Html.fromHtml(quoteRef));
    }

    /**
     * Times are "HHMM" strings. Null arguments fall back to the stored schedule1, default "0000",
     * and schedule2, default "-100". That default parses to hour -1 and minute 0, which disables
     * the second alarm. A value shorter than four characters, or one that is not numeric, throws.
     * Alarms use RTC, so they fire on wall-clock time without waking the device.
     */
    static void scheduleAlarms(Context context, String time1, String time2) {
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Both alarm PendingIntents use request code 1 and differ only in MIME type "1" or "2",
        // which keeps them separately cancellable and lets the receiver tell them apart.
        PendingIntent pi = PendingIntent.getBroadcast(context, 1,
                new Intent(context, RepeatingAlarmReceiver.class).setType("1"),
                0);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (time1 == null) time1 = prefs.getString("schedule1", "0000");
        if (time2 == null) time2 = prefs.getString("schedule2", "-100");
        int hr1 = Integer.valueOf(time1.substring(0, 2));
        int min1 = Integer.valueOf(time1.substring(2, 4));
        int hr2 = Integer.valueOf(time2.substring(0, 2));
        int min2 = Integer.valueOf(time2.substring(2, 4));

        // Schedule main alarm
        mgr.cancel(pi);
        // target carries today's date with the chosen hour and minute and the current seconds, and
        // it is compared with now.
        Date then = new Date();
        Date target = new Date();
        target.setHours(hr1);
        target.setMinutes(min1);
        // If the target is at most one minute ahead or already past, the first trigger moves to
        // tomorrow; e.g. at 09:30, a 09:00 target first fires the next day, while 09:45 fires
        // today.
        if (target.getTime() - then.getTime() <= (60000)) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(then);
            cal.add(Calendar.DATE, 1);
            // Calendar.add handles month and year roll-over when moving to the next day.
            then = cal.getTime();
        }
        then.setHours(hr1);
        then.setMinutes(min1);
        // Seconds are zeroed; milliseconds keep whatever value the current time had.
        then.setSeconds(0);
        mgr.setRepeating(AlarmManager.RTC, then.getTime(),
                AlarmManager.INTERVAL_DAY, pi);
        PendingIntent pi2 = PendingIntent.getBroadcast(context, 1,
                new Intent(context, RepeatingAlarmReceiver.class).setType("2"),
                0);
        // The alternate alarm is cancelled even when it is disabled, so clearing schedule2 removes
        // an alarm that was set earlier.
        mgr.cancel(pi2);
        // A negative hour, as from the "-100" default, means no alternate alarm.
        if (hr2 >= 0) {
            // Schedule alt alarm
            then = new Date();
            target = new Date();
            target.setHours(hr2);
            target.setMinutes(min2);
            if (target.getTime() - then.getTime() <= (60000)) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(then);
                cal.add(Calendar.DATE, 1);
                then = cal.getTime();
            }
            then.setHours(hr2);
            then.setMinutes(min2);
            then.setSeconds(0);
            mgr.setRepeating(AlarmManager.RTC, then.getTime(),
                    AlarmManager.INTERVAL_DAY, pi2);
        }
    }

    /**
     * The index must change before updateAllWidgets runs, because fillRemoteViews reads the
     * current index from QuoteStore.
     */
    static void applyScheduleAndRefresh(Context context, boolean isAltSchedule) {
        // Need to choose the next or previous verse depending on which schedule
        // was triggered
        if (isAltSchedule) {
            QuoteStore.retreatIndex(context);
        } else {
            QuoteStore.advanceIndex(context);
        }
        updateAllWidgets(context);
    }

    /**
     * Reads the server's Last-Modified header and stores it as prefsLastModified before deciding,
     * so the next call compares against it. The method returns true when either value is 0,
     * meaning unknown or never stored, and on any exception. Otherwise it returns true only if the
     * server time is newer; e.g. stored 1000 and server 2000 gives true, while server 1000 gives
     * false.
     */
    private static boolean isRemotePrefsModified(URL remotePrefs, Context context) {
        boolean remoteHasChanged = true;
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            long lastLoaded = prefs.getLong("prefsLastModified", 0);
            HttpURLConnection urlConnection = (HttpURLConnection) remotePrefs.openConnection();
            long lastModified = urlConnection.getLastModified();
            urlConnection.disconnect();
            prefs.edit().putLong("prefsLastModified", lastModified).commit();
            remoteHasChanged = ((lastModified != 0) && (lastLoaded != 0)) ? (lastModified > lastLoaded) : true;
        } catch (Exception err) {
        }
        return remoteHasChanged;
    }

    /**
     * Each layout gets fresh RemoteViews, which are pushed to every instance of its provider class
     * by ComponentName rather than by widget ID.
     */
    static void updateAllWidgets(Context context) {
        // Update both sizes (need to ensure we update each one because some launchers may keep
        // multiple widget instances)
        AppWidgetManager man = AppWidgetManager.getInstance(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_large);
        fillRemoteViews(context, views);
        ComponentName widget = new ComponentName(context, DailyQuoteWidget.class);
        man.updateAppWidget(widget, views);
        RemoteViews views2 = new RemoteViews(context.getPackageName(), R.layout.widget_small);
        fillRemoteViews(context, views2);
        widget = new ComponentName(context, DailyQuoteWidgetSmall.class);
        man.updateAppWidget(widget, views2);
    }

    /**
     * Downloads a properties file named after the package and stores each key with a "RemotePref"
     * suffix. Returns false only on an IOException, which also increments PrefsFailCount and clears
     * the stored Last-Modified time.
     */
    static boolean fetchRemotePreferences(Context context) {
        boolean success = true;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        Properties prop = new Properties();
        try {
            // The package name's dots become hyphens, followed by "-preferences"; e.g. "a.b.c"
            // becomes "a-b-c-preferences".
            String remoteFileName = context.getPackageName().replace('.', '-') + "-preferences";
            URL remotePrefs = new URL("https://www.prefs-host.example/" + remoteFileName);
            // When the server copy is unchanged, nothing is written and the method returns true.
            if (isRemotePrefsModified(remotePrefs, context)) {
                InputStream in = remotePrefs.openStream();
                try {
                    prop.load(in);
                } finally {
                    in.close();
                }
                // The defaults are put first, so a listed key that is missing from the file is
                // reset. File keys put later into the same editor override the defaults, and keys
                // outside the list are stored too.
                Enumeration e = prop.keys();

                // Defaults
                edit.putString("ALRemotePref", "1");
                edit.putString("AMDRemotePref", "");
                edit.putString("HAPRemotePref", "0");
                edit.putString("AMPRemotePref", "0");
                edit.putString("AAT1RemotePref", "");
                edit.putString("AAL1RemotePref", "");
                edit.putString("AAT2RemotePref", "");
                edit.putString("AAL2RemotePref", "");
                edit.putString("AAT3RemotePref", "");
                edit.putString("AAL3RemotePref", "");
                edit.putString("AAT4RemotePref", "");
                edit.putString("AAL4RemotePref", "");
                edit.putString("AAT5RemotePref", "");
                edit.putString("AAL5RemotePref", "");
                edit.putString("AALT1RemotePref", "");
                edit.putString("AALL1RemotePref", "");
                edit.putString("AALT2RemotePref", "");
                edit.putString("AALL2RemotePref", "");
                edit.putString("AALT3RemotePref", "");
                edit.putString("AALL3RemotePref", "");
                edit.putString("AALT4RemotePref", "");
                edit.putString("AALL4RemotePref", "");
                edit.putString("AALT5RemotePref", "");
                edit.putString("AALL5RemotePref", "");

                while (e.hasMoreElements()) {
                    String key = (String) e.nextElement();
                    String value = prop.getProperty(key);
                    edit.putString(key + "RemotePref", value);
                }
                // A successful fetch resets the consecutive failure count to 0.
                edit.putInt("PrefsFailCount", 0);
                edit.commit();
            }
        } catch (IOException err) {
            // Count consecutive failed fetches, and forget the stored time so the next check fetches
            edit.putLong("prefsLastModified", 0);
            // The count comes from committed preferences, not the pending editor, so it is the
            // stored value plus one.
            int fails = prefs.getInt("PrefsFailCount", 0) + 1;
            edit.putInt("PrefsFailCount", fails);
            edit.commit();
            success = false;
        }
        return success;
    }

    /**
     * Returns true only when the package manager resolves at least one activity for the fixed
     * ad-remover package and class names; an empty match list gives false.
     */
    public static boolean hasAdRemover(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        Intent intent = new Intent();
        intent.setClassName("uk.co.prinodex.dailybibleadremover", "uk.co.prinodex.dailybibleadremover.DailyBibleAdRemoverActivity");
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        return list.size() > 0;
    }

    /**
     * Sends the verse to any receiver of the BIBLE_VERSE_UPDATE action.
     * FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach apps that are in the stopped state.
     * The extras carry the sender package and app name, a fixed contentVer value, the index, the
     * plain text, the reference and both HTML renderings.
     */
    public static void sendVerseBroadcast(Context context, Verse verse, int index) {
        Intent intent = new Intent();
        intent.setAction("uk.co.prinodex.bibleapplib.BIBLE_VERSE_UPDATE");
        intent.putExtra("app", context.getPackageName());
        intent.putExtra("appName", context.getString(R.string.app_name));
        intent.putExtra("contentVer", 5);
        intent.putExtra("verseIndex", index);
        intent.putExtra("summary", verse.getText());
        intent.putExtra("verse", verse.getReference());
        intent.putExtra("content", verse.getStandardHtml());
        intent.putExtra("altContent", verse.getModernHtml());
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        context.sendBroadcast(intent);
    }

    /**
     * The base class and DailyQuoteWidgetSmall share this method, so the layout is chosen by
     * whether the runtime class name contains "DailyQuoteWidgetSmall". The Handler binds to the
     * calling thread's looper, so tasks that UpdateWidgetThread posts run back on that thread.
     */
    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        RemoteViews initialViews = null;
        if (this.getClass().getName().contains("DailyQuoteWidgetSmall")) {
            initialViews = new RemoteViews(context.getPackageName(), R.layout.widget_small);
        } else {
            initialViews = new RemoteViews(context.getPackageName(), R.layout.widget_large);
        }

        // Prevent ANR by initially preparing views in thread
        Handler handler = new Handler();
        UpdateWidgetThread updater = new UpdateWidgetThread(this, context, appWidgetIds, handler, initialViews, appWidgetManager);
        updater.start();

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Receives the broadcasts set by scheduleAlarms and passes the intent, whose MIME type "1" or
     * "2" tells the two alarms apart, to RepeatingAlarmThread.
     */
    public static class RepeatingAlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent alarmIntent) {
            // Prevent ANR by doing everything on a separate thread
            new RepeatingAlarmThread(this, context, alarmIntent).start();
        }

    }

    /**
     * Each broadcast starts a new PrefsAlarmThread; onReceive does no other work.
     */
    public static class RepeatingPrefsAlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent alarmIntent) {
            new PrefsAlarmThread(this, context).start();
        }

    }

    /**
     * Each broadcast starts a new StartupThread; onReceive does no other work.
     */
    public static class StartupIntentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            new StartupThread(this, context).start();
        }

    }

    /**
     * The received intent is handed unchanged to a new VerseUpdateThread.
     */
    public static class VerseUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            new VerseUpdateThread(this, context, intent).start();
        }

    }

}
