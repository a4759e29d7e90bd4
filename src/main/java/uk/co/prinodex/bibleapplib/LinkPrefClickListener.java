package uk.co.prinodex.bibleapplib;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/**
 * Opens a fixed web page in a browser when the preference is clicked.
 */
class LinkPrefClickListener implements Preference.OnPreferenceClickListener {
	final Preferences activity;
	final String url;

	LinkPrefClickListener(Preferences context, String targetUrl) {
		activity = context;
		url = targetUrl;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		return true;
	}
}
