/*
 * Reschedules the daily-quote alarms with the new value, which must be a String, as the third
 * argument and null as the second; returning true lets the preference store it.
 */
package uk.co.prinodex.bibleapplib;

import android.preference.Preference;

final class QuoteAltPrefChangeListener implements Preference.OnPreferenceChangeListener {
	final Preferences activity;
    QuoteAltPrefChangeListener(Preferences context) {
        super();
        activity = context;
    }
    @Override
    public final boolean onPreferenceChange(Preference p, Object o) {
    	DailyQuoteWidget.scheduleAlarms(activity, null, (String)o);
        return true;
    }
}
