/*
 * Reschedules the daily-quote alarms with the new value, which must be a String, as the second
 * argument and null as the third; returning true lets the preference store it.
 */
package uk.co.prinodex.bibleapplib;

import android.preference.Preference;

final class QuotePrefChangeListener implements Preference.OnPreferenceChangeListener {
	final Preferences activity;
    QuotePrefChangeListener(Preferences context) {
        super();
        activity = context;
    }
    @Override
    public final boolean onPreferenceChange(Preference p, Object o) {
    	DailyQuoteWidget.scheduleAlarms(activity, (String)o, null);
        return true;
    }
}
