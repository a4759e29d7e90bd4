/*
 * Handles the rating dialog's Yes button. It calls StoreChooser.showFindApp, then saves a prompt
 * count of 4. Every threshold in showRatingDialog needs a count below 4, so the prompt never shows
 * again.
 */
package uk.co.prinodex.utils;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class RatingYesListener implements DialogInterface.OnClickListener {
	final StoreChooser storeChooser; final SharedPreferences prefs;

	RatingYesListener(StoreChooser storeChooser, SharedPreferences prefs) {
		this.storeChooser = storeChooser;
		this.prefs = prefs;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
	        storeChooser.showFindApp(null);
	        AppRatingHelper.ratingPromptCount = 4;
	        SharedPreferences.Editor editor = prefs.edit();
	        editor.putInt("shownRatingNag", AppRatingHelper.ratingPromptCount);
	        editor.commit();
	        
	        dialog.dismiss();
	}

}
