/*
 * Opens the stored URL in whatever app handles a view intent.
 */
package uk.co.prinodex.bibleapplib;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class UrlClickListener implements View.OnClickListener {
	final String url;
	final ExpandedActivity activity;
	
    UrlClickListener(ExpandedActivity context, String targetUrl) {
    	activity = context;
		url = targetUrl;
	}
    
	@Override
	public final void onClick(View view) {
		Uri u = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, u);
		// Set before leaving so that resumeAds, which needs a value of at most 0, keeps ads
		// paused; app resource ids are positive.
		ExpandedActivity.adPauseReason = R.string.Visit;
		activity.startActivity(intent);
	}
}
