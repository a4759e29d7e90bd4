/*
 * Enables the FullScreenAd's close button as soon as an ad finishes loading, then runs the base
 * handler.
 */
package uk.co.prinodex.utils;

import com.google.android.gms.ads.AdListener;

final class AdLoadListener extends AdListener 
{
	final FullScreenAd ad;
	
	AdLoadListener(FullScreenAd ad)
	{
		this.ad = ad;
	}
	
	@Override
	public void onAdLoaded()
	{
		ad.enableCloseButton();
		super.onAdLoaded();
	}
}
