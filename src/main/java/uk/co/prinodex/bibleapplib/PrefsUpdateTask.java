/*
 * Runs on the handler's thread after QuoteLoaderThread has set adRemoverInstalled, then stores
 * flags from it, starts ads or hides the ad view, builds the StoreChooser and, on a fresh start,
 * handles the app-rating prompt.
 */
package uk.co.prinodex.bibleapplib;

import android.view.View;

import uk.co.prinodex.utils.AppRatingHelper;
import uk.co.prinodex.utils.StoreChooser;

final class PrefsUpdateTask implements Runnable {
	final QuoteLoaderThread thread;

	PrefsUpdateTask(QuoteLoaderThread parentThread) {
		thread = parentThread;
	}

	@Override
	public final void run() {
        // AppInfoCheck is 1 with the ad remover and 2 without; NotifyDisable mirrors the flag.
        if(thread.activity.adRemoverInstalled == true) {
    		thread.activity.prefs.edit().putInt("AppInfoCheck", 1).commit();
        } else {
          	thread.activity.prefs.edit().putInt("AppInfoCheck", 2).commit();
        }
    	thread.activity.prefs.edit().putBoolean("NotifyDisable", thread.activity.adRemoverInstalled).commit();

        if(thread.activity.adRemoverInstalled == false) {
            // Show the fallback ad first and load the real ads after the remote delay, if configured
        	int hap = Integer.valueOf(thread.activity.prefs.getString("HAPRemotePref", "0"));
	        String aat = thread.activity.prefs.getString("AAT1RemotePref", "");
	        String aal = thread.activity.prefs.getString("AAL1RemotePref", "");
	        if(hap > 0 && hap <= 60000 && aat.length() > 0 && aal.length() > 0) {
			    thread.activity.showFallbackAd();
                thread.handler.postDelayed(new DelayedStartTask(this), hap);
	        } else {
	    	    thread.activity.loadAds();
	        }
        } else {
            View ad = thread.activity.findViewById(R.id.ad);
        	// INVISIBLE keeps the ad's space in the layout.
        	ad.setVisibility(View.INVISIBLE);
        }

        thread.activity.storeChooser = new StoreChooser(thread.activity, thread.activity.chinaMarket);

        // Skipped when a saved-state Bundle was passed in.
        if(thread.bundle == null) {
            AppRatingHelper.recordAppUse(thread.activity);
            AppRatingHelper.showRatingDialog(thread.activity, thread.activity.chinaMarket);
        }
    }
}
