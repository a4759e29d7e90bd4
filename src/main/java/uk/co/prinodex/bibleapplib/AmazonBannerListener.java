/*
 * Drives an Amazon banner's load cycle: a successful load schedules a BannerRefreshTask, and
 * failures schedule a BannerRetryTask or swap the banner for a 320x50 one. Every task is posted on
 * an ad layout, so stopAds must be given that same view to cancel them, and each task checks the
 * stopped flag before loading. retryCount is bumped by BannerRetryTask and reset on a load, a swap
 * or a resume. After a no-fill swap the activity's AdMob fallback view is loaded as well.
 */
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

final class AmazonBannerListener implements AdListener {
    final ExpandedActivity activity;
    /**
     * Shared by all error codes: the no-fill cap of 1 is already met after any one retry, while
     * network errors allow ten.
     */
    int retryCount;
    private Runnable refreshTask;
    /**
     * Holds the pending retry or switch task.
     */
    private Runnable retryTask;
    private int refreshDelayMs;
    boolean stopped;
    /**
     * Set once the swap has happened, so a later no-fill or request error does not swap again
     * until resumeAds clears it.
     */
    private boolean smallBannerActive;
    
    AmazonBannerListener(final ExpandedActivity context) {
    	super();
	    activity = context;
		retryCount = 0;
		refreshTask = null;
		retryTask = null;
    	refreshDelayMs = 60000;
		stopped = false;
	    smallBannerActive = false;
        // This later assignment is the one that holds, so refreshes come 30000 ms after each load.
        refreshDelayMs = 30000;
    }

    private void scheduleRetry(Ad ad, int interval, int maxRetries) {
    	final AdLayout adLayout = (AdLayout)ad;
		// Example: with retryCount 2 and cap 3 a retry is posted; once it runs the count is 3 and
		// further failures post nothing.
		if(retryCount < maxRetries) {
			if(retryTask != null) {
        		adLayout.removeCallbacks(retryTask);
        	}
	        Log.i("PrinoDex", "Retrying Amazon ad " + adLayout.getId() + " in " + interval + "ms");
	    	retryTask = new BannerRetryTask(this, adLayout, ad);
			adLayout.postDelayed(retryTask, interval);
        }
    }

	private boolean switchToSmallBanner(final AdLayout adLayout) {
		try {
			if(!smallBannerActive) {
		        Log.i("PrinoDex", "Switching Amazon ad " + adLayout.getId() + " to small banner in " + 2000 + "ms");
				// The new layout takes over the old id, so lookups and log lines by id still find
				// the banner.
				int previousId = adLayout.getId();
				ViewGroup owner = (ViewGroup)adLayout.getParent();
				owner.removeView(adLayout);
				AdLayout smallAd = new AdLayout(activity, AdSize.SIZE_320x50);
				smallAd.setId(previousId);
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.CENTER_HORIZONTAL;
				owner.addView(smallAd, params);
				// Pending tasks were posted on the old layout, so they are removed from it before
				// the new layout starts with a fresh count.
				if(refreshTask != null) {
					adLayout.removeCallbacks(refreshTask);
					refreshTask = null;
				}
				if(retryTask != null) {
	        		adLayout.removeCallbacks(retryTask);
	        		retryTask = null;
	        	}
				retryCount = 0;
				stopped = false;
				// Attached so the small banner's results come back to this listener and its
				// counters.
				smallAd.setListener(this);
		    	retryTask = new SmallBannerRetryTask(this, adLayout, smallAd);
				// Posted on the new layout: the old one is detached and would never run it.
				smallAd.postDelayed(retryTask, 2000);
				smallBannerActive = true;
				return true;
			}
		} catch(Exception ex) {
		}
		return false;
	}

	/**
	 * Cancels only tasks posted on the given view; pass the layout they were posted on, which
	 * after a swap is the small banner.
	 */
	public final void stopAds(final View ad) {
        Log.i("PrinoDex", "Stopping ad");
		stopped = true;
		if(refreshTask != null) {
    		ad.removeCallbacks(refreshTask);
    	}
		if(retryTask != null) {
    		ad.removeCallbacks(retryTask);
    	}
	}

	public final void resumeAds(AdLayout adLayout) {
        Log.i("PrinoDex", "Resuming ad");
		// Resumes only after stopAds has run and while no pause reason is set, so a positive
		// adPauseReason keeps ads stopped.
		if(ExpandedActivity.adPauseReason <= 0 && stopped == true) {
			stopped = false;
			retryCount = 0;
			refreshTask = null;
			retryTask = null;
			smallBannerActive = false;
			// Skipped while a load is already running, leaving that load's callbacks to drive the
			// cycle.
			if(!adLayout.isLoading()) {
				adLayout.setVisibility(View.VISIBLE);
				adLayout.loadAd(new AdTargetingOptions().enableGeoLocation(true));
				adLayout.setListener(this);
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
		final AdLayout adLayout = (AdLayout)ad;
		// Used by network and no-fill retries; internal errors always wait 4000 ms and request
		// errors never retry.
		int interval = ExpandedActivity.retryDelayFromMessage(status.getMessage(), 4000);
		switch(status.getCode()) {
			case INTERNAL_ERROR:
				Log.i("PrinoDex", "Amazon ad " + adLayout.getId() + " internal error: " + status.getMessage());
				// Both branches retry after 4000 ms up to three times; only the log line differs.
				if(!status.getMessage().contains("INVALID_APPID")) {
					scheduleRetry(ad, 4000, 3);
			    } else {
			        Log.i("PrinoDex", "No app ID");
			    	scheduleRetry(ad, 4000, 3);
			    }
				break;
			case NETWORK_ERROR:
			case NETWORK_TIMEOUT:
				Log.i("PrinoDex", "No network for Amazon ad " + adLayout.getId());
				scheduleRetry(ad, interval, 10);
				break;
			case NO_FILL:
				Log.i("PrinoDex", "No fill for Amazon ad " + adLayout.getId());
				// Swap failed or already done: at most one retry, and only if no retry has run
				// since the last reset.
				if(!switchToSmallBanner(adLayout)) {
	    	    	scheduleRetry(ad, interval, 1);
	    	    	break;
				}
				// After a successful swap the AdMob fallback view is loaded too, with the
				// activity's location if set; its listener then shows or hides it.
				AdView adView = (AdView)activity.findViewById(R.id.ad_fallback);
				if(adView != null) {
					adView.loadAd((activity.location != null ? new Builder().setLocation(activity.location).build() : new Builder().build()));
					adView.setAdListener(new AdMobFallbackListener(this, adView));
				}
				break;
			case REQUEST_ERROR:
				Log.e("PrinoDex", "Amazon ad " + adLayout.getId() + " request error: " + status.getMessage());
				// The result is ignored: a request error never schedules a retry.
				switchToSmallBanner(adLayout);
				break;
			default:
				break;
		}
	}

	@Override
	public final void onAdLoaded(Ad ad, AdProperties properties) {
		AdLayout adLayout = (AdLayout)ad;
    	activity.findViewById(R.id.ad_progress_bar).setVisibility(View.GONE);
    	AdView fallbackView = (AdView)activity.findViewById(R.id.ad_fallback);
		if(fallbackView != null) {
			fallbackView.setVisibility(View.GONE);
		}
		// A successful load clears the failure count and replaces any pending refresh, so only one
		// refresh is queued.
		retryCount = 0;
		if(refreshTask != null) {
			adLayout.removeCallbacks(refreshTask);
		}
		refreshTask = new BannerRefreshTask(this, adLayout, ad);
		adLayout.postDelayed(refreshTask, refreshDelayMs);
	}
}
