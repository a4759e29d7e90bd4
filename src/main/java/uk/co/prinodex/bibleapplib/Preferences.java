/*
 * Settings screen inflated from R.xml.preferences, with listeners attached by key. The two
 * schedule keys get change listeners, one for the main schedule and one for the alternate. Four
 * social "Like" keys get click listeners that hold this activity.
 */
package uk.co.prinodex.bibleapplib;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class Preferences extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
		// Handle quote schedule changes
		Preference pref = findPreference("schedule1");
		// findPreference returns null for a key missing from the XML, so each key used here must
		// exist or the listener call throws NullPointerException.
		pref.setOnPreferenceChangeListener(new QuotePrefChangeListener(this));
		pref = findPreference("schedule2");
		pref.setOnPreferenceChangeListener(new QuoteAltPrefChangeListener(this));

		// Handle facebook.like preference link
		pref=findPreference("FacebookLike");
        pref.setOnPreferenceClickListener(new FacebookLikeClickListener(this));

        pref=findPreference("TwitterLike");
        pref.setOnPreferenceClickListener(new TwitterLikeClickListener(this));

        pref=findPreference("InstagramLike");
        pref.setOnPreferenceClickListener(new InstagramLikeClickListener(this));

        pref=findPreference("PinterestLike");
        pref.setOnPreferenceClickListener(new PinterestLikeClickListener(this));

	}

}
