/*
 * Loads the 320x50 banner that replaced the original after a no-fill or request error, unless the
 * listener is stopped. It logs the old layout's id, which the new one copied, and does not touch
 * retryCount.
 */
package uk.co.prinodex.bibleapplib;

import android.util.Log;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdTargetingOptions;

final class SmallBannerRetryTask implements Runnable {
	final AmazonBannerListener owner;
	final AdLayout layout;
	final AdLayout smallLayout;

	SmallBannerRetryTask(AmazonBannerListener amazonBannerListener, AdLayout adLayout, AdLayout smallAd) {
		super();
		owner = amazonBannerListener;
		layout = adLayout;
		smallLayout = smallAd;
	}

	@Override
	public final void run() {
		if(!owner.stopped) {
		    Log.i("PrinoDex", "Trying small Amazon ad " + layout.getId() + " now");
			smallLayout.loadAd(new AdTargetingOptions().enableGeoLocation(true));
		}
	}
}
