/*
 * Watches the AdMob fallback banner that AmazonBannerListener loads after an Amazon no-fill,
 * showing the view when it loads and hiding it when it fails.
 */
package uk.co.prinodex.bibleapplib;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

final class AdMobFallbackListener extends AdListener {
	final AmazonBannerListener owner;
	final AdView adView;

	AdMobFallbackListener(AmazonBannerListener parent, AdView pView) {
		super();
		owner = parent;
		adView = pView;
	}

	@Override
	public final void onAdFailedToLoad(int error) {
		// GONE, not INVISIBLE, so the failed banner gives up its layout space before the
		// activity's showFallbackAd runs.
		adView.setVisibility(View.GONE);
		owner.activity.showFallbackAd();
		super.onAdFailedToLoad(error);
	}

	@Override
	public final void onAdLoaded() {
		adView.setVisibility(View.VISIBLE);
	}
}
