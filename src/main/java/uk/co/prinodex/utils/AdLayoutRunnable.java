/*
 * Builds a 300x250 ad view inside the FullScreenAd's ad container and sizes it by orientation. It
 * then starts a load with geolocation targeting and registers the activity as the view's listener.
 */
package uk.co.prinodex.utils;

import android.content.res.Configuration;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.AdTargetingOptions;

/**
 * Runnable to set up the advertising layout
 * 
 */
final class AdLayoutRunnable implements Runnable
{
	final FullScreenAd ad;
	
	AdLayoutRunnable(FullScreenAd ad)
	{
		this.ad = ad;
	}
	
	@Override
	public void run()
	{
		final boolean inLandscape = (ad.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
		final ViewGroup layout = (ViewGroup) ad.findViewById(ResourceIds.adContainer);
	    final AdLayout apsAdView = new AdLayout(ad, AdSize.SIZE_300x250);
	    apsAdView.setId(1);
	    // Landscape fixes the width at 300 density-independent pixels converted to pixels, e.g.
	    // 600 px at density 2.0, which matches the ad's width; portrait lets it fill the
	    // container's width.
	    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
	        inLandscape ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, ad.getResources().getDisplayMetrics()) : LinearLayout.LayoutParams.MATCH_PARENT,
	        	LinearLayout.LayoutParams.WRAP_CONTENT);
	    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
	    layout.addView(apsAdView, layoutParams);
	    apsAdView.loadAd(new AdTargetingOptions().enableGeoLocation(true));
	    apsAdView.setListener(ad);
	}
}
