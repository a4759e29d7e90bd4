/*
 * Reverse-geocodes the activity's location on a background thread and, when the first address has
 * country code "cn", posts GeoLocationUiTask to the UI thread.
 */
package uk.co.prinodex.bibleapplib;

import android.location.Address;
import android.location.Geocoder;

import java.util.List;
import java.util.Locale;

final class GeoLocationCheckThread extends Thread {
	final ExpandedActivity activity;
	GeoLocationCheckThread(ExpandedActivity context) {
		super();
		activity = context;
	}

	public final void run() {
		try {
			Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
	
			// Call the synchronous getFromLocation() method by passing in the lat/long values.
			List<Address> addresses = geocoder.getFromLocation(activity.location.getLatitude(), activity.location.getLongitude(), 1);
			// No address counts as failure; an address in another country does nothing.
			if (addresses.size() > 0) {
				Address address = addresses.get(0);
				String cc = address.getCountryCode().toLowerCase(Locale.US);
				if(cc.equals("cn")) {
					activity.runOnUiThread(new GeoLocationUiTask(this));
				}
			} else {
				activity.onGeocodeFailed();
			}
		} catch(Exception ex) {
			activity.onGeocodeFailed();
			ex.printStackTrace();
		}

		super.run();
	}
}
