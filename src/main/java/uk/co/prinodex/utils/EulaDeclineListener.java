package uk.co.prinodex.utils;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Click listener for decline button on eula dialog
 * 
 */
final class EulaDeclineListener implements DialogInterface.OnClickListener
{
	/**
	 * Declining finishes the activity.
	 */
	final Activity activity;
			
	EulaDeclineListener(Activity activity)
	{
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}
}
