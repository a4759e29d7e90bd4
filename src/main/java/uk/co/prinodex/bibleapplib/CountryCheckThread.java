/*
 * Looks up the activity's stored location off the UI thread and, when the first address found has
 * country code cn, posts a CountryNoticeTask to the UI thread.
 */
package uk.co.prinodex.bibleapplib;

import android.location.Address;
import android.location.Geocoder;

import java.util.List;
import java.util.Locale;

final class CountryCheckThread extends Thread {

    final LocationUpdateListener listener;

    CountryCheckThread(LocationUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Any exception here is swallowed and only means no notice is shown. Examples are an
        // IOException from the geocoder or a null country code.
        try {
            Geocoder gcd = new Geocoder(listener.activity,
                    Locale.getDefault());
            // Asks for at most one address. The lookup can block, so it runs on this thread rather
            // than the UI thread.
            List<Address> addresses = gcd.getFromLocation(
                    listener.activity.location.getLatitude(),
                    listener.activity.location.getLongitude(), 1);
            if (addresses.size() > 0) {
                Address ad = addresses.get(0);
                if (ad.getCountryCode().toLowerCase(Locale.US)
                        .equals("cn")) {
                    listener.activity.runOnUiThread(new CountryNoticeTask(this));
                }
            }
        } catch (Exception exa) {
        }
        super.run();
    }
}
