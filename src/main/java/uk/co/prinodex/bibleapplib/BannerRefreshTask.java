/*
 * Reloads a loaded Amazon banner when the refresh delay ends, unless the listener was stopped
 * after it was posted, making the layout visible first. Unlike BannerRetryTask it leaves
 * retryCount alone.
 */
package uk.co.prinodex.bibleapplib;

import android.util.Log;
import android.view.View;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdTargetingOptions;

final class BannerRefreshTask implements Runnable {
	final AmazonBannerListener owner;
	final AdLayout layout;
	final Ad ad;

	BannerRefreshTask(AmazonBannerListener amazonBannerListener, AdLayout adLayout, Ad amazonAd) {
		super();
		owner = amazonBannerListener;
		layout = adLayout;
		ad = amazonAd;
	}

	@Override
	public final void run() {
		if(!owner.stopped) {
		    Log.i("PrinoDex", "Refreshing Amazon ad " + layout.getId());
			layout.setVisibility(View.VISIBLE);
		    ad.loadAd(new AdTargetingOptions().enableGeoLocation(true));
		}
	}
}
