/*
 * Decides whether the EULA must be shown by reading a boolean from private shared preferences, and
 * if it is unset builds an alert dialog from the bundled EULA asset. Accept saves the flag through
 * storeEulaAccepted, while decline or cancel finish the activity, so a false return means the user
 * has not answered yet. When the locale country is not US, the title and message gain a privacy
 * section. markEulaAccepted sets the same flag without showing a dialog.
 */
package uk.co.prinodex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

public final class EulaDialog
{
	/**
	 * Closes a stream and ignores any IOException; it accepts null, so callers can pass a reader
	 * that was never opened.
	 */
	private static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// Ignore.
			}
		}
	}

	/**
	 * Displays the EULA if necessary.
	 * 
	 * @param activity The Activity to finish if the user declines the EULA.
	 * @return Whether the user has agreed already.
	 */
	public static boolean showEulaIfNeeded(final Activity activity)
	{
		// The file name and key must match those in markEulaAccepted and storeEulaAccepted, or
		// acceptance would not be found on the next call.
		final SharedPreferences preferences = activity.getSharedPreferences("dashboardassist_eula", Activity.MODE_PRIVATE);
		boolean result;
		// A missing key defaults to false, so a fresh install shows the dialog.
		if (preferences.getBoolean("eula.accepted", false))
		{
			result = true;
		}
		else
		{
			final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			// Outside the US the title also mentions privacy. This check lowercases using the
			// default locale, but the check below uses Locale.US.
			if (!activity.getResources().getConfiguration().locale.getCountry()
					.toLowerCase().contentEquals("us"))
			{
				builder.setTitle(activity.getString(StringResources.appName) + " and Privacy");
			}
			else builder.setTitle(StringResources.appName);
			builder.setCancelable(true);
			builder.setPositiveButton(StringResources.acceptButton, new EulaAcceptListener(preferences, activity));
			builder.setNegativeButton(StringResources.declineButton, new EulaDeclineListener(activity));
			builder.setOnCancelListener(new EulaCancelListener(activity));
			SpannableString eula = new SpannableString(readEulaText(activity));
			// Non-US devices get the EULA text followed by the privacy notice as the message; US
			// devices get the EULA text alone.
			if (!activity.getResources().getConfiguration().locale.getCountry().toLowerCase(Locale.US).contentEquals("us"))
			{				
				String fullMessage = readEulaText(activity) + "\n\n" +
						"Additional Privacy information:\n\n" +
						"Some basic information is used by the app to ensure that we give you the best experience possible.\n\n" +
						"We use a device identifier (which is like a unique number for your device) and location to personalise content and ads in the app. We also share such identifiers with our advertising partners, Google and Amazon.\n\n" +
						"Our website and other third-party websites linked from the app may also use cookies to personalise content and ads, to provide social media features and to analyse traffic. If you wish to turn off cookies, you can learn more here:\n\n" +
						"http://www.brightlane.example/support/cookies";
				eula = new SpannableString(fullMessage);
			}
			builder.setMessage(eula);
			AlertDialog alert = builder.create();
			alert.show();
	    	Display display = activity.getWindowManager().getDefaultDisplay();
	    	WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
	    	lp.copyFrom(alert.getWindow().getAttributes());
	    	// Caps the dialog at two thirds of the display height, e.g. a height of 1920 px gives
	    	// (int) 1267.2 = 1267 px; this runs after show(), so the copied attributes come from
	    	// the shown window.
	    	lp.height = (int) (display.getHeight() * 0.66);
	    	alert.getWindow().setAttributes(lp);
			result = false;
		}
		return result;
	}

	/**
	 * Marks the EULA as having been accepted, so that future calls to 
	 * showEulaIfNeeded() will return true and not show the dialog. 
	 */
	public static void markEulaAccepted(final Activity activity)
	{
		storeEulaAccepted(activity.getSharedPreferences("dashboardassist_eula", Activity.MODE_PRIVATE));
	}

	static void storeEulaAccepted(SharedPreferences preferences)
	{
		// commit writes synchronously on the calling thread, and its boolean result is ignored.
		preferences.edit().putBoolean("eula.accepted", true).commit();
	}

	private static CharSequence readEulaText(final Activity activity)
	{
		BufferedReader in = null;
		// Starts empty, so a missing or unreadable asset gives an empty message rather than an
		// exception.
		CharSequence result = "";
		try
		{
			in = new BufferedReader(new InputStreamReader(activity.getAssets().open("EULA")));
			String line;
			StringBuilder buffer = new StringBuilder();
			while ((line = in.readLine()) != null) buffer.append(line).append('\n');
			result = buffer;
		} 
		catch (IOException e)
		{
			// Ignore.
		}
		finally
		{
			closeQuietly(in);
		}
		return result;
	}
}
