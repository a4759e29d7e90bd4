/*
 * An activity that shows an interstitial screen with an optional message, an ad from the Amazon ad
 * library with a Google Mobile Ads banner as fallback, and a close button that starts grey and
 * unclickable until an ad callback enables it. Static fields, reset by configureInterstitial, are
 * read in onCreate. In ad mode it counts app uses in shared preferences and shows the ad only when
 * the count reaches the stored interval. When minUses and maxUses are both -1 it shows only the
 * message. In ad mode, onResume schedules a click on the close button after showDelayMs, and
 * onPause sets paused and cancels the hide and reload tasks that the ad listeners post.
 */
package uk.co.prinodex.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdTargetingOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

@SuppressWarnings("deprecation")
public class FullScreenAd extends Activity implements AdListener, View.OnClickListener {
    /**
     * View id of the Amazon AdLayout; every method that touches that layout looks it up by this
     * id.
     */
    private final int adLayoutId = 1;
    /**
     * Static state shared by every instance; onCreate and onResume read whatever values were set
     * before the activity started.
     */
    private static Intent nextIntent = null;
    private static String message = "";
    private static int showDelayMs = 2000;
    /**
     * -1 for both marks message-only mode. Otherwise the next interval lies between minUses and
     * the larger of minUses and maxUses; with the defaults that is 3 to 6.
     */
    private static int minUses = 3, maxUses = 6;
    private static boolean hasMessage = false;
    private static boolean unlimitedUses = false;
    private Button closeButton;
    /**
     * Kept so that a new post can replace the pending one and onPause can cancel it.
     */
    private Runnable hideBannerTask = null;
    private Runnable reloadTask = null;
    boolean paused = false;
    /**
     * Reset to 0 on each Amazon load and raised by each timed reload, which runs only while it is
     * below 3.
     */
    private int retryCount = 0;

    /**
     * Switches to message-only mode. It clears nextIntent, stores the message (null becomes empty)
     * and sets both use limits to -1, which onCreate reads as unlimited uses. It must run before
     * the activity starts, because onCreate reads these statics.
     */
    public static void configureInterstitial(final String message) {
        FullScreenAd.nextIntent = null;
        FullScreenAd.message = message != null ? message : "";
        FullScreenAd.showDelayMs = 2000;
        FullScreenAd.minUses = -1;
        FullScreenAd.maxUses = -1;
        FullScreenAd.hasMessage = true;
    }

    /**
     * Replaces the Amazon layout with the Google banner and loads it; every listed Amazon failure
     * code calls it. A banner that loads, closes or fails to load enables the close button.
     */
    private void showBannerFallback() {
        this.findViewById(adLayoutId).setVisibility(View.GONE); // Hide the Amazon AdLayout
        final AdView bannerView = (AdView) this.findViewById(ResourceIds.adMobView);
        bannerView.setVisibility(View.VISIBLE); // Show the Google Mobile Ads AdLayout
        final AdRequest request = new AdRequest.Builder().build();
        bannerView.setAdListener(new com.google.android.gms.ads.AdListener() { // Register for ad events
            @Override
            public final void onAdLoaded()
            {
                Log.v("AppStudioUtils", "onAdLoaded");
                enableCloseButton();
                if (hideBannerTask != null)
                    bannerView.removeCallbacks(hideBannerTask);
                // Hides the banner 100 seconds after it loads unless the activity is paused. Any
                // earlier pending hide is removed first, so only one is queued.
                bannerView.postDelayed(hideBannerTask = new Runnable() {
                    @Override
                    public final void run()
                    {
                        if (paused)
                            return;
                        bannerView.setVisibility(View.GONE);
                    }
                }, 100000);
            }

            @Override
            public final void onAdClosed()
            {
                Log.i("AppStudioUtils", "onAdClosed");
                bannerView.setVisibility(View.GONE);
                enableCloseButton();
            }

            @Override
            public final void onAdFailedToLoad(final int errorCode)
            {
                Log.i("AppStudioUtils", "onAdFailedToLoad: " + errorCode);
                // Known error codes are only logged. Any code, known or not, still enables the
                // close button.
                switch (errorCode) {
                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    Log.e("AppStudioUtils", "Invalid ad request");
                    break;
                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                    Log.i("AppStudioUtils", "Ad request network error");
                    break;
                case AdRequest.ERROR_CODE_NO_FILL:
                    Log.i("AppStudioUtils", "Ad request no fill");
                    break;
                }
                enableCloseButton();
            }
        });
        bannerView.loadAd(request);
    }

    /**
     * Turns the inert button from onCreate into a working close button. Does nothing until
     * onCreate has found the button.
     */
    final void enableCloseButton() {
        if (closeButton != null) {
            closeButton.setTextColor(Color.BLACK);
            closeButton.setClickable(true);
            closeButton.setOnClickListener(this);
        }
    }
    
    @Override
    public void onAdCollapsed(final Ad ad) {
        
    }

    @Override
    public void onAdDismissed(final Ad ad) {
        
    }

    @Override
    public void onAdExpanded(final Ad ad) {
        
    }

    @Override
    public void onAdFailedToLoad(final Ad ad, final AdError error) {
        // Each listed code falls back to the banner; the cases differ only in what they log.
        switch(error.getCode()) {
        case INTERNAL_ERROR:
            Log.i("AppStudioUtils", "Amazon internal error for inter ad: " + error.getMessage());
            showBannerFallback();
            break;
        case NETWORK_ERROR:
        case NETWORK_TIMEOUT:
            Log.i("AppStudioUtils", "No network for inter Amazon ad");
            showBannerFallback();
            break;
        case NO_FILL:
            Log.i("AppStudioUtils", "No fill for inter Auto Amazon ad");
            showBannerFallback();
            break;
        case REQUEST_ERROR:
            Log.e("AppStudioUtils", "Amazon request error for inter ad: " + error.getMessage());
            showBannerFallback();
            break;
        }
    }

    @Override
    public void onAdLoaded(final Ad ad, final AdProperties properties) {
        Log.i("AppStudioUtils", "Inter Amazon ad loaded");
        enableCloseButton();
        // A successful load resets the retry counter and schedules one reload 30 seconds later,
        // replacing any reload still pending.
        retryCount = 0;
        if (reloadTask != null)
            ((AdLayout)ad).removeCallbacks(reloadTask);
        ((AdLayout)ad).postDelayed(reloadTask = new Runnable() {
            @Override
            public final void run()
            {
                if (paused)
                    return;
                // Reloads with geolocation targeting, but not while paused or once the counter has
                // reached 3.
                if (retryCount < 3) {
                    ++retryCount;
                    final AdTargetingOptions adTargetingOptions = new AdTargetingOptions();
                    adTargetingOptions.enableGeoLocation(true);
                    ((AdLayout)ad).loadAd(adTargetingOptions);
                }
            }
        }, 30000);
    }
    
    @Override
    public void onBackPressed() {
        // Back is ignored until the close button has been enabled, so the screen cannot be
        // dismissed early that way.
        if (closeButton.isClickable())
            super.onBackPressed();
    }
        
    @Override
    public void onClick(final View v) {
        // Opens the follow-up activity, if one was configured, before finishing this one.
        if (v.getId() == ResourceIds.closeButton) {
            if (nextIntent != null)
                startActivity(nextIntent);
            finish();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recomputed on each create from the statics; the use check below may still set it to true
        // when the ad is skipped but a message exists.
        unlimitedUses = (minUses == -1 && maxUses == -1);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN); 
        // Small screens in landscape are forced to portrait.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && (this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        final LayoutInflater inflater = getLayoutInflater();
        final LinearLayout contents = (LinearLayout)inflater.inflate(LayoutIds.fullScreenAd, (ViewGroup)findViewById(ResourceIds.adRoot));
        
        final WindowManager.LayoutParams wmlp = this.getWindow().getAttributes();
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Message-only mode uses a window sized to its content; ad mode fills the screen height.
        wmlp.height = unlimitedUses ? WindowManager.LayoutParams.WRAP_CONTENT : WindowManager.LayoutParams.MATCH_PARENT;
        this.setContentView(contents, wmlp);
        
        if (!unlimitedUses) {
            // Candidate interval for the next cycle. With minUses 3 and maxUses 6, a random value
            // of 0.4 gives ceil(2.4) = 3 and max(3, 3) = 3, while 0.9 gives 6.
            final int newFreq = Math.max(minUses, (int)Math.ceil(Math.random()*maxUses));
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // The stored interval wins, and the candidate is the default on first run. nUses
            // counts uses since the last ad.
            int adFreq = prefs.getInt("adFreq", newFreq);
            int nUses = prefs.getInt("nUses", 0);
            ++nUses;
            final SharedPreferences.Editor editor = prefs.edit();
            // Not due yet: with adFreq 4, uses 1 to 3 skip the ad. If a message was configured the
            // screen switches to message-only display; otherwise it finishes.
            if (nUses < adFreq) {
                if (hasMessage)
                    unlimitedUses = true;
                else {
                    finish();
                }
            } else {
                // Due: a new interval is stored and the counter restarts at 0, so the next ad
                // shows after adFreq more uses.
                adFreq = newFreq;
                editor.putInt("adFreq", adFreq);
                nUses = 0;
            }
            editor.putInt("nUses", nUses);
            // commit writes synchronously, so the count is saved even when the activity finishes
            // at once.
            editor.commit();

        }
        ((TextView)findViewById(ResourceIds.messageText)).setText(message);
        findViewById(ResourceIds.adMobView).setVisibility(View.GONE);
        closeButton = (Button)findViewById(ResourceIds.closeButton);
        closeButton.setText("X");
        closeButton.setTextColor(Color.LTGRAY);
        // Stays unclickable, with no listener, until enableCloseButton runs.
        closeButton.setClickable(false);
        // In ad mode only, AdLayoutRunnable is posted to run after onCreate returns.
        if (!unlimitedUses)
            new Handler().post(new AdLayoutRunnable(this));
    }

    @Override
    protected void onDestroy() {
        // Errors from destroying the Amazon layout are ignored, since the activity is being torn
        // down.
        final View adView = findViewById(adLayoutId);
        if (adView != null)
            try {
                if (adView instanceof AdLayout)
                    ((AdLayout)adView).destroy();
            } catch(final Exception ex) {
            }
        super.onDestroy();
    }
  
    @Override
    protected void onPause() {
        final View adView = findViewById(adLayoutId);
        // Any hide or reload task that still runs checks this flag and returns; onResume uses it
        // to decide on a reload.
        paused = true;
        if (reloadTask != null)
            adView.removeCallbacks(reloadTask);
        if (hideBannerTask != null)
            adView.removeCallbacks(hideBannerTask);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        closeButton = (Button)findViewById(ResourceIds.closeButton);
        final AdLayout amazonAdView = (AdLayout)this.findViewById(adLayoutId);
        final Handler timerHandler = new Handler();
        if (!unlimitedUses) {
            // The Amazon ad is reloaded only after a pause, with the banner hidden again; on the
            // first show nothing is loaded here.
            if (paused) {
                paused = false;
                if (amazonAdView != null) {
                    amazonAdView.setVisibility(View.VISIBLE);
                    if (this.findViewById(ResourceIds.adMobView) != null)
                        this.findViewById(ResourceIds.adMobView).setVisibility(View.GONE);
                    try {
                        final AdTargetingOptions adTargetingOptions = new AdTargetingOptions();
                        adTargetingOptions.enableGeoLocation(true);
                        amazonAdView.loadAd(adTargetingOptions);
                        amazonAdView.setListener(this);
                    } catch(final Exception ex) {
                    }
                }
            }
            // After showDelayMs the close button is clicked in code. performClick reaches onClick
            // only once enableCloseButton has set the listener, so the screen closes by itself
            // only if an ad callback enabled the button by then.
            timerHandler.postDelayed(new Runnable() {
                @Override
                public final void run()
                {
                    try {
                        closeButton.performClick();
                    } catch(Exception ex) {
                        
                    }
                }
            }, showDelayMs);
        } else { // Unlimited uses. This is just for the message
            // Message-only mode hides the ad layout and allows closing at once.
            if (amazonAdView != null)
                amazonAdView.setVisibility(View.GONE);
            enableCloseButton();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
