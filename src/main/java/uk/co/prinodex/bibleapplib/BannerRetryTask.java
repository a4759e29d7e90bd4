/*
 * Reloads an Amazon banner after a failure unless the listener is stopped, making the layout
 * visible first. It increments the listener's retryCount only when it actually loads, so a try
 * skipped by a stopped listener does not count toward the cap in scheduleRetry.
 */
package uk.co.prinodex.bibleapplib;

import android.util.Log;
import android.view.View;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdTargetingOptions;

final class BannerRetryTask implements Runnable {
	final AmazonBannerListener owner;
	final AdLayout layout;
	final Ad ad;

	BannerRetryTask(AmazonBannerListener amazonBannerListener, AdLayout adLayout, Ad amazonAd) {
		super();
		owner = amazonBannerListener;
		layout = adLayout;
		ad = amazonAd;
	}

	@Override
	public final void run() {
		if(!owner.stopped) {
		    Log.i("PrinoDex", "Retrying Amazon ad " + layout.getId() + " now");
			layout.setVisibility(View.VISIBLE);
		    ad.loadAd(new AdTargetingOptions().enableGeoLocation(true));
    	    ++owner.retryCount;
		}
	}
}
