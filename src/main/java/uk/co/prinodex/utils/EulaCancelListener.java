/*
 * Finishes the host activity when the EULA dialog is cancelled, such as by the back button, so
 * cancelling has the same effect as declining.
 */
package uk.co.prinodex.utils;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancel listener for eula dialog
 * 
 */
final class EulaCancelListener implements DialogInterface.OnCancelListener
{
	final Activity activity;
	
	EulaCancelListener(Activity activity)
	{
		this.activity = activity;
	}
	
	public void onCancel(DialogInterface dialog)
	{
		activity.finish();
	}
}
