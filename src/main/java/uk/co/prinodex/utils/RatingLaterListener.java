/*
 * Handles the rating dialog's Later button by storing a prompt count of 4 under shownRatingNag.
 * Every threshold in showRatingDialog needs a count below 4, so the prompt never returns.
 */
package uk.co.prinodex.utils;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class RatingLaterListener implements DialogInterface.OnClickListener {
	final SharedPreferences prefs;

	RatingLaterListener(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// make sure the prompt isn't shown again.
        AppRatingHelper.ratingPromptCount = 4;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("shownRatingNag", AppRatingHelper.ratingPromptCount);
        editor.commit();
        
        dialog.dismiss();
	}

}
