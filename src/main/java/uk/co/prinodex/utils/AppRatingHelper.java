package uk.co.prinodex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/*
This class is used to show a message at several stages of usage.
It starts by presenting the message box when the number of uses is greater or equal than 8.
It will subsequently show the message to suggest the user to rate the application when these thresholds are reached of app uses: 15, 40, 100.
*/
	public final class AppRatingHelper {

	    private static int appUseCount = 0;
	    static int ratingPromptCount = 0;
	    
	    /**
	     * Each call checks the stored use count against the thresholds 8, 15, 40 and 100 and shows
	     * at most one prompt. For example, with 45 uses and a stored prompt count of 2, the third
	     * condition holds, so the prompt is shown and the count becomes 3.
	     */
	    public static void showRatingDialog(Activity activity, boolean isChina) {
			final StoreChooser storeChooser = new StoreChooser(activity, isChina);

	    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
	    	
	    	// Retrieve value from the SharedPreferences:
	    	ratingPromptCount = prefs.getInt("shownRatingNag", 0);
	    	appUseCount = prefs.getInt("numberOfAppUses", 0);

	    	// Number of times the application has been used:
	    	// shows rating prompt at uses: 8, 15, 40, 100.
        	if ((appUseCount >= 8 && ratingPromptCount <= 0) || (appUseCount >= 15 && ratingPromptCount < 2) || (appUseCount >= 40 && ratingPromptCount < 3) || (appUseCount >= 100 && ratingPromptCount < 4)) {

        		// Bumping and committing the counter before the dialog is built means the prompt
        		// counts as shown even if the user dismisses it some other way.
        		ratingPromptCount++;
	            SharedPreferences.Editor editor = prefs.edit();
	            editor.putInt("shownRatingNag", ratingPromptCount);
	            editor.commit();

	            
				AlertDialog.Builder prompt = new AlertDialog.Builder(activity);
				prompt.setCancelable(true);
				prompt.setIcon(DrawableIds.ratingIcon);
				prompt.setTitle("Thank you!");
				prompt.setMessage(StringResources.ratingMessage);
				prompt.setInverseBackgroundForced(true);
				prompt.setPositiveButton(StringResources.ratingYesLabel, 
						new RatingYesListener(storeChooser, prefs));
				prompt.setNegativeButton(StringResources.ratingNoLabel, 
						new RatingNoListener());
				prompt.setNeutralButton(StringResources.ratingLaterLabel, 
						new RatingLaterListener(prefs));
				// The dialog is cancelable, so backing out still leaves the incremented prompt
				// count in place.
				prompt.create().show();
	    	}
	    }

		/**
		 * Adds one to the persisted use count. A fresh install starts from 0, so the first call
		 * stores 1.
		 */
		public static void recordAppUse(Context context) {
		    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			appUseCount = prefs.getInt("numberOfAppUses", 0);
			
			appUseCount++;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("numberOfAppUses", appUseCount);
            editor.commit();
		}
	    
	}
