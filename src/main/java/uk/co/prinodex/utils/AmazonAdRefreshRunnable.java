/*
 * When run, reloads an existing ad with geolocation targeting, but only while its owning
 * FullScreenAd is not paused.
 */
package uk.co.prinodex.utils;

import android.util.Log;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdTargetingOptions;

/**
 * Runnable to manage the reloading of an Amazon ad
 * 
 */
final class AmazonAdRefreshRunnable implements Runnable
{
	final FullScreenAd owner;
	final Ad amazonAd;
	
	AmazonAdRefreshRunnable(FullScreenAd owner, Ad amazonAd)
	{
		this.owner = owner;
		this.amazonAd = amazonAd;
	}
	
	@Override
	public void run()
	{
		// A paused owner makes the run do nothing, and nothing here schedules a retry.
		if (!owner.paused)
		{
			Log.i("BrightlaneUtils","Refreshing inter Amazon ad");
			amazonAd.loadAd(new AdTargetingOptions().enableGeoLocation(true));
		}
	}
}
