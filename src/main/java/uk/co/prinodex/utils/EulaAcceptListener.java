/*
 * Handles the accept button by saving the accepted flag through EulaDialog.storeEulaAccepted into
 * the preferences it was built with, so later showEulaIfNeeded calls skip the dialog.
 */
package uk.co.prinodex.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Click listener for accept button on eula dialog
 * 
 */
final class EulaAcceptListener implements DialogInterface.OnClickListener
{
	final SharedPreferences preferences;
	final Activity activity;
	
	EulaAcceptListener(SharedPreferences preferences, Activity activity)
	{
		this.preferences = preferences;
		this.activity = activity;
	}
		
	public void onClick(DialogInterface dialog, int which)
	{
		EulaDialog.storeEulaAccepted(preferences);
	}
}
