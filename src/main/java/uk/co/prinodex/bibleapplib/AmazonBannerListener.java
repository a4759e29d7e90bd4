package uk.co.prinodex.bibleapplib;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.AdTargetingOptions;
import com.google.android.gms.ads.AdRequest.Builder;
import com.google.android.gms.ads.AdView;

/**
 * Drives the Amazon banner: retries, a one-time switch to a 320x50 banner with an AdMob fallback,
 * and periodic refresh after each load; stopped halts all pending tasks.
 */
final class AmazonBannerListener implements AdListener {
    final ExpandedActivity activity;
    int retryCount;
    private Runnable retryTask;
    /**
     * Holds the pending retry or switch task; retryTask holds the refresh task.
     */
    private Runnable switchTask;
    private int refreshDelayMs;
    boolean stopped;
    private boolean smallBannerActive;
    
    AmazonBannerListener(final ExpandedActivity context) {
    	super();
	    activity = context;
		retryCount = 0;
		retryTask = null;
		switchTask = null;
    	refreshDelayMs = 60000;
		stopped = false;
	    smallBannerActive = false;
        // Overrides the 60000 above, so refreshes run every 30000 ms.
        refreshDelayMs = 30000;
    }

    private void scheduleRetry(Ad ad, int interval, int maxRetries) {
    	final AdLayout aad = (AdLayout)ad;
		// Only one retry is pending, and retryCount counts only runs that were not stopped.
		if(retryCount < maxRetries) {
			if(switchTask != null) {
        		aad.removeCallbacks(switchTask);
        	}
	        Log.i("PrinoDex", "Retrying Amazon ad " + aad.getId() + " in " + interval + "ms");
	    	switchTask = new BannerRetryTask(this, aad, ad);
			aad.postDelayed(switchTask, interval);
        }
    }

	/**
	 * Returns true only the first time since the last resume; exceptions return false so the
	 * caller falls back to a plain retry.
	 */
	private boolean switchToSmallBanner(final AdLayout aad) {
		try {
			if(!smallBannerActive) {
		        Log.i("PrinoDex", "Switching Amazon ad " + aad.getId() + " to small banner in " + 2000 + "ms");
				// The small banner reuses the old view's ID so findViewById and the logs still
				// find it.
				int previousId = aad.getId();
				ViewGroup owner = (ViewGroup)aad.getParent();
				owner.removeView((View)aad);
				AdLayout smallAd = new AdLayout(activity, AdSize.SIZE_320x50);
				smallAd.setId(previousId);
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.CENTER_HORIZONTAL;
				owner.addView((View)smallAd, params);
				// Pending tasks on the old layout are cancelled so they cannot reload the removed
				// view.
				if(retryTask != null) {
					aad.removeCallbacks(retryTask);
					retryTask = null;
				}
				if(switchTask != null) {
	        		aad.removeCallbacks(switchTask);
	        		switchTask = null;
	        	}
				retryCount = 0;
				stopped = false;
				smallAd.setListener(this);
		    	switchTask = new SmallBannerRetryTask(this, aad, smallAd);
				// Posted on the new layout: the old one is detached and would never run it.
				smallAd.postDelayed(switchTask, 2000);
				smallBannerActive = true;
				return true;
			}
		} catch(Exception ex) {
		}
		return false;
	}

	/**
	 * Pending tasks are cancelled, and stopped also makes any task that still runs do nothing.
	 */
	public final void stopAds(final View ad) {
        Log.i("PrinoDex", "Stopping ad");
		stopped = true;
		if(retryTask != null) {
    		ad.removeCallbacks(retryTask);
    	}
		if(switchTask != null) {
    		ad.removeCallbacks(switchTask);
    	}
	}

	public final void resumeAds(AdLayout aad) {
        Log.i("PrinoDex", "Resuming ad");
		// Resumes only when no pause reason is set and the ads were stopped, and allows the small
		// banner switch again.
		if(ExpandedActivity.adPauseReason <= 0 && stopped == true) {
			stopped = false;
			retryCount = 0;
			retryTask = null;
			switchTask = null;
			smallBannerActive = false;
			if(!aad.isLoading()) {
				aad.setVisibility(View.VISIBLE);
				aad.loadAd(new AdTargetingOptions().enableGeoLocation(true));
				aad.setListener(this);
			}
		}
	}

	@Override
	public final void onAdCollapsed(Ad ad) {
	}

	@Override
	public final void onAdDismissed(Ad ad) {
	}

	@Override
	public final void onAdExpanded(Ad ad) {
	}

	@Override
	public final void onAdFailedToLoad(Ad ad, AdError status) {
		final AdLayout aad = (AdLayout)ad;
		// Uses a delay taken from the error message, with 4000 ms as the default.
		int interval = ExpandedActivity.retryDelayFromMessage(status.getMessage(), 4000);
		switch(status.getCode()) {
			case INTERNAL_ERROR:
				Log.i("PrinoDex", "Amazon ad " + aad.getId() + " internal error: " + status.getMessage());
				if(!status.getMessage().contains("INVALID_APPID")) {
					scheduleRetry(ad, 4000, 3);
			    } else {
			        Log.i("PrinoDex", "No app ID");
			    	scheduleRetry(ad, 4000, 3);
			    }
				break;
			case NETWORK_ERROR:
			case NETWORK_TIMEOUT:
				Log.i("PrinoDex", "No network for Amazon ad " + ((AdLayout)ad).getId());
				scheduleRetry(ad, interval, 10);
				break;
			case NO_FILL:
				Log.i("PrinoDex", "No fill for Amazon ad " + aad.getId());
				// With the small banner already in use, no fill gets a single retry instead.
				if(!switchToSmallBanner(aad)) {
	    	    	scheduleRetry(ad, interval, 1);
	    	    	break;
				}
				// After switching, an AdMob banner also loads into the fallback view if the layout
				// has one.
				AdView adView = (AdView)activity.findViewById(R.id.ad_fallback);
				if(adView != null) {
					adView.loadAd((activity.location != null ? new Builder().setLocation(activity.location).build() : new Builder().build()));
					adView.setAdListener(new AdMobFallbackListener(this, adView));
				}
				break;
			case REQUEST_ERROR:
				Log.e("PrinoDex", "Amazon ad " + aad.getId() + " request error: " + status.getMessage());
				// Request errors are not retried; they only try the small banner.
				switchToSmallBanner(aad);
				break;
			default:
				break;
		}
	}

	@Override
	public final void onAdLoaded(Ad ad, AdProperties properties) {
		AdLayout aad = (AdLayout)ad;
    	// Throws if the layout has no ad_progress_bar.
    	activity.findViewById(R.id.ad_progress_bar).setVisibility(View.GONE);
    	AdView fallbackView = (AdView)activity.findViewById(R.id.ad_fallback);
		if(fallbackView != null) {
			fallbackView.setVisibility(View.GONE);
		}
		retryCount = 0;
		if(retryTask != null) {
			aad.removeCallbacks(retryTask);
		}
		// Schedules a refresh every refreshDelayMs while not stopped; a failure goes back to
		// onAdFailedToLoad.
		retryTask = new BannerRefreshTask(this, aad, ad);
		aad.postDelayed(retryTask, refreshDelayMs);
	}
}
