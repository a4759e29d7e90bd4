/*
 * Stores the first location fix in the activity and stops further updates. It then starts a
 * CountryCheckThread unless the activity has countryCheckDone set.
 */
package uk.co.prinodex.bibleapplib;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

final class LocationUpdateListener implements LocationListener {

    final ExpandedActivity activity;

    final LocationManager locationManager;

    LocationUpdateListener(ExpandedActivity activity,
            LocationManager locationManager) {
        this.activity = activity;
        this.locationManager = locationManager;
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onLocationChanged(Location location) {
        activity.location = location;
        // Unregistering here makes the listener one-shot, so later fixes stop arriving and start
        // no further country checks.
        locationManager.removeUpdates(this);
        if (!activity.countryCheckDone) {
            new CountryCheckThread(this).start();
        }
    }
}
