/*
 * Exercises the app's broadcast receivers, widget providers, alarm scheduling, notifications and
 * Preferences screen under Robolectric, using the default preferences and the loaded 100 proverbs.
 * Each test sends a broadcast or calls a DailyQuoteWidget method, then waits with Host.await for
 * the work done on the app's threads. It then checks widget views, the verse alarms, notifications
 * and the broadcasts sent. The ProviderUpdates shadow applies to the whole class, so updates
 * addressed to a provider reach each of its widgets.
 */
package uk.co.prinodex.bibleapplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.PowerManager;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

/** Widgets, alarms, boot, update requests, notifications and the settings screen (J8-J13). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetsTest.ProviderUpdates.class)
public class WidgetsTest {
    /** Robolectric leaves out the update of all a provider's widgets, which Android does. */
    @Implements(AppWidgetManager.class)
    public static class ProviderUpdates extends ShadowAppWidgetManager {
        /**
         * Turns a provider-wide update into an update of every widget id of that provider, so
         * getViewFor shows the new views.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private Application app;
    private SharedPreferences prefs;
    private ShadowNotificationManager notifications;
    private ShadowAppWidgetManager widgets;

    @Before
    public void loaded() throws Exception {
        // Clears served pages, so a remote-preferences fetch fails at once; the prefs alarm test
        // counts on that failure.
        FakeWeb.reset();
        app = RuntimeEnvironment.getApplication();
        prefs = Host.prefs();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        Host.awaitProverbs();
    }

    private static String title(int index) {
        // Title of the proverb at an index of the loaded store, for comparison with widget and
        // notification text.
        return QuoteStore.getInstance().verses[index].getText();
    }

    private String widgetText(int id, int view) {
        // getViewFor gives the view inflated from the widget's latest RemoteViews.
        return ((TextView) widgets.getViewFor(id).findViewById(view)).getText().toString();
    }

    private List<ScheduledAlarm> verseAlarms() {
        List<ScheduledAlarm> alarms = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // The suffix leaves out RepeatingPrefsAlarmReceiver, so only verse alarms are counted.
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().endsWith("RepeatingAlarmReceiver")) {
                alarms.add(alarm);
            }
        }
        return alarms;
    }

    @Test
    public void widgetShowsTheProverbAndOpensTheMainScreen() throws Exception {
        int id = widgets.createWidget(DailyQuoteWidget.class, R.layout.widget_large);
        // The widget is drawn from the app's thread, so the test waits until it shows index 0.
        Host.await(() -> widgetText(id, R.id.quoteText).equals(title(0)));
        // The verse is cut to fit the widget and ends with an ellipsis.
        assertEquals("18 Pride goes before destruction, and a haughty spirit bef...", widgetText(id, R.id.quoteRef));
        widgets.getViewFor(id).findViewById(R.id.quoteRef).performClick();
        assertEquals(ExpandedActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dailyAlarmNotifiesTheNextProverbAndRedrawsBothWidgets() throws Exception {
        int large = widgets.createWidget(DailyQuoteWidget.class, R.layout.widget_large);
        int small = widgets.createWidget(DailyQuoteWidgetSmall.class, R.layout.widget_small);
        // Type 1 is the type the first scheduled alarm carries. The receiver advances to index 1,
        // redraws both widget sizes and posts one notification.
        app.sendBroadcast(new Intent(app, DailyQuoteWidget.RepeatingAlarmReceiver.class).setType("1"));
        Host.await(() -> notifications.size() == 1 && widgetText(small, R.id.quoteText).equals(title(1)));
        assertEquals(title(1), widgetText(large, R.id.quoteText));
        Notification n = notifications.getAllNotifications().get(0);
        assertEquals(title(1), n.extras.getString(Notification.EXTRA_TITLE));
        // The notification's first action opens the main screen with type text/voice, which reads
        // the proverb aloud.
        assertEquals("Read aloud", n.actions[0].title.toString());
        assertEquals("text/voice", shadowOf(n.actions[0].actionIntent).getSavedIntent().getType());

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // With Notify off, the alarm still advances to index 2 and redraws, but it posts nothing.
        prefs.edit().putBoolean("Notify", false).commit();
        app.sendBroadcast(new Intent(app, DailyQuoteWidget.RepeatingAlarmReceiver.class).setType("1"));
        Host.await(() -> widgetText(large, R.id.quoteText).equals(title(2)));
        assertEquals(0, notifications.size());
    }

    @Test
    public void bootSchedulesTheAlarmsAndNotifiesUnlessNotifyIsOffOrTheAdRemoverDisablesThem() throws Exception {
        // A boot schedules one verse alarm and posts one notification.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Host.await(() -> notifications.size() == 1);
        assertEquals(1, verseAlarms().size());

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(verseAlarms().get(0).operation);
        prefs.edit().putBoolean("Notify", false).commit();
        // With notifications off there is nothing visible to wait for. So the test waits for a new
        // wake lock that has been released, which shows that the boot work ended.
        PowerManager.WakeLock before = ShadowPowerManager.getLatestWakeLock();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Host.await(() -> ShadowPowerManager.getLatestWakeLock() != before && !ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(0, notifications.size());
        // Each boot advances one proverb, so two boots from index 0 leave index 2.
        assertEquals(2, QuoteStore.getCurrentIndex(app));
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(verseAlarms().get(0).operation);
        PackageInfo remover = new PackageInfo();
        remover.packageName = "uk.co.prinodex.dailybibleadremover";
        shadowOf(app.getPackageManager()).installPackage(remover);
        // With the package of that name installed and NotifyDisable set, a boot neither notifies
        // nor schedules. Since nothing changes to wait on, a fixed second passes instead.
        prefs.edit().putBoolean("NotifyDisable", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Thread.sleep(1000);
        assertEquals(0, notifications.size());
        assertEquals(0, verseAlarms().size());
    }

    @Test
    public void updateRequestBroadcastsTheNextProverbAndCanStopTheAlarms() throws Exception {
        // Two times give two verse alarms.
        DailyQuoteWidget.scheduleAlarms(app, "0700", "2100");
        assertEquals(2, verseAlarms().size());
        // incrementVerse moves to index 1, and notifyDisable stores NotifyDisable and cancels the
        // verse alarms.
        app.sendBroadcast(new Intent("uk.co.prinodex.bibleapplib.BIBLE_VERSE_UPDATE_REQUEST")
                .putExtra("incrementVerse", true).putExtra("notifyDisable", true).putExtra("hideAdverts", true));
        // The request itself is the first recorded broadcast, and the reply is the second.
        Host.await(() -> shadowOf(app).getBroadcastIntents().size() == 2);
        Intent sent = shadowOf(app).getBroadcastIntents().get(1);
        assertEquals("uk.co.prinodex.bibleapplib.BIBLE_VERSE_UPDATE", sent.getAction());
        assertEquals(1, sent.getIntExtra("verseIndex", -1));
        assertEquals(title(1), sent.getStringExtra("summary"));
        assertEquals("Proverbs 16 : 24", sent.getStringExtra("verse"));
        assertEquals("uk.co.prinodex.wiseproverbs", sent.getStringExtra("app"));
        assertTrue(prefs.getBoolean("NotifyDisable", false));
        assertEquals(0, verseAlarms().size());
    }

    @Test
    public void prefsAlarmFetchesTheRemotePreferences() throws Exception {
        app.sendBroadcast(new Intent(app, DailyQuoteWidget.RepeatingPrefsAlarmReceiver.class));
        Host.await(() -> prefs.getInt("PrefsFailCount", 0) == 1);
    }

    @Test
    public void settingsRescheduleTheAlarmAndOpenTheSocialPages() {
        Preferences p = Robolectric.buildActivity(Preferences.class).setup().get();
        ListPreference first = (ListPreference) p.findPreference("schedule1");
        // Choosing 0700 reschedules the first alarm for 07:00. The listener returns true, so the
        // list keeps the new value.
        assertTrue(first.getOnPreferenceChangeListener().onPreferenceChange(first, "0700"));
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(verseAlarms().get(0).triggerAtTime);
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        ListPreference second = (ListPreference) p.findPreference("schedule2");
        assertTrue(second.getOnPreferenceChangeListener().onPreferenceChange(second, "0600"));
        assertEquals(2, verseAlarms().size());
        // -100 turns the second alarm off, leaving only the first one, of type 1.
        assertTrue(second.getOnPreferenceChangeListener().onPreferenceChange(second, "-100"));
        assertEquals(1, verseAlarms().size());
        assertEquals("1", shadowOf(verseAlarms().get(0).operation).getSavedIntent().getType());

        // Each pair is a preference key and a part its view intent's URL must contain.
        String[][] links = {{"FacebookLike", "facebook.com"}, {"TwitterLike", "twitter.com"},
                {"InstagramLike", "instagram.com"}, {"PinterestLike", "pinterest.com"}};
        for (String[] link : links) {
            Preference pref = p.findPreference(link[0]);
            pref.getOnPreferenceClickListener().onPreferenceClick(pref);
            Intent page = shadowOf(p).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertTrue(page.getDataString().contains(link[1]));
        }
    }

    @Test
    public void alarmsAreTodayOrTomorrowAndTheSecondCanBeOff() {
        Calendar now = Calendar.getInstance();
        Calendar later = Calendar.getInstance();
        later.add(Calendar.HOUR_OF_DAY, 2);
        // A time equal to the current minute has already passed, so the alarm is set for tomorrow,
        // 23 to 24 hours away. A time two hours ahead falls today, 1 to 2 hours away, because the
        // seconds are dropped.
        DailyQuoteWidget.scheduleAlarms(app, String.format("%02d%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)), "-100");
        List<ScheduledAlarm> alarms = verseAlarms();
        assertEquals(1, alarms.size());
        long wait = alarms.get(0).triggerAtTime - System.currentTimeMillis();
        assertTrue(wait > 23 * 3600000L && wait <= 24 * 3600000L);
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.get(0).interval);

        DailyQuoteWidget.scheduleAlarms(app, String.format("%02d%02d", later.get(Calendar.HOUR_OF_DAY), later.get(Calendar.MINUTE)), "-100");
        wait = verseAlarms().get(0).triggerAtTime - System.currentTimeMillis();
        assertTrue(wait > 3600000L && wait <= 2 * 3600000L);
    }

    @Test
    public void notificationTextLosesDigitsAndIsCut() {
        // Leading verse numbers and digits are removed, leaving A and 150 b. The text is then cut
        // to 100 characters, and '...' is added.
        String text = "1 A" + "b".repeat(150) + " 23";
        DailyQuoteWidget.showNotification(app, IconIds.notificationIcon, "Title", text, ExpandedActivity.class, "");
        assertEquals("A" + "b".repeat(99) + "...", notifications.getNotification(1).extras.getString(Notification.EXTRA_TEXT));
        // Both calls use notification id 1, so the second one replaces the first. The trailing
        // space is trimmed, and '...' is added even to short text.
        DailyQuoteWidget.showNotification(app, IconIds.notificationIcon, "Title", "4 Short ", ExpandedActivity.class, "");
        assertEquals("Short...", notifications.getNotification(1).extras.getString(Notification.EXTRA_TEXT));
    }
}
