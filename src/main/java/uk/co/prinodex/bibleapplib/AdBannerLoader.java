/*
 * Adds an ad banner to the activity's ad container when run. It creates an AdLayout of the given
 * size and appends it across the container's full width. It then starts loading with geolocation
 * targeting enabled, and stores a new banner listener on the activity's adListener field as well
 * as on the view. If the container view is absent, nothing is built. On portrait devices whose
 * manufacturer string is "Amazon", the main layout also gets 25 pixels of bottom padding.
 */
package uk.co.prinodex.bibleapplib;

import android.content.res.Configuration;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.AdTargetingOptions;

final class AdBannerLoader implements Runnable {
    final ExpandedActivity activity;
    final AdSize size;

    AdBannerLoader(ExpandedActivity act, AdSize adSize) {
        super();
        activity=act;
        size=adSize;
    }

    @Override
    public final void run() {
        // findViewById returns null when the current layout has no adContainer, and in that case
        // no banner, listener or padding change is made.
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(R.id.adContainer);
        if (viewGroup != null) {
            // Create the ad.
            AdLayout adView = new AdLayout(activity, size);
            adView.setId(2);
            viewGroup.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // Begin loading the ad.
            AdTargetingOptions opts = new AdTargetingOptions();
            opts.enableGeoLocation(true);
            adView.loadAd(opts);
            // Set the listener.
            activity.adListener = new AmazonBannerListener(activity);
            adView.setListener(activity.adListener);

            // Extra bottom padding on Amazon devices in portrait
            if (Build.MANUFACTURER.equals("Amazon")) {
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // The cast requires mainLayout to be a RelativeLayout; any other view type
                    // throws ClassCastException.
                    RelativeLayout rl = (RelativeLayout) activity.findViewById(R.id.mainLayout);
                    rl.setPadding(0, 0, 0, 25);
                }
            }
        }
    }
}
