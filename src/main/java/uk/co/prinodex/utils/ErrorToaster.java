/*
 * Toasts a fixed message plus the exception's details for a long duration, then prints the stack
 * trace.
 */
package uk.co.prinodex.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Class to show (and log) error messages 
 * 
 */
public final class ErrorToaster
{	
	static void showError(Context context, String message, Exception exception)	
	{    
		String intro = "";
		String details;
		// The cause's toString is preferred, e.g. a cause IOException("disk") shows "Cannot open
		// camera." then a blank line then "java.io.IOException: disk"; with no details, no blank
		// line is added.
		final Throwable cause = exception.getCause();
		if (cause != null)
		{
			details = cause.toString();
		}
		else
		{
			details = exception.getMessage();
			if (details == null) details = "";
		}
		if (details.length() > 0)
		{
			intro = "\n\n";
		}
		Toast.makeText(context, message + intro + details, Toast.LENGTH_LONG).show();
		exception.printStackTrace();
	}
}
