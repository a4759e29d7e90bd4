/*
 * Opens one app's page in whichever store the owning StoreChooser has selected, falling back to a
 * download web page when no store flag is set. The app id passed in is used if given; when it is
 * null, the chooser's own packageName is used. The intent carries FLAG_ACTIVITY_NO_HISTORY and is
 * started through startIntentSafely, which retries with the web page if no activity handles it.
 */
package uk.co.prinodex.utils;

import android.content.Intent;
import android.net.Uri;

final class OpenAppPageTask implements Runnable {
    final StoreChooser owner;
    final String appId;
    OpenAppPageTask(final StoreChooser owner, final String appId) {
        this.owner = owner;
        this.appId = appId;
    }
    
    @Override
    public final void run() {
        Intent action;
        final String packName = appId != null ? appId : owner.packageName;
        if (owner.isGooglePlay)
            action = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packName));
        else if (owner.isAmazon) {
            // With the store app installed, its own URI scheme is used; otherwise the web page
            // under amazonUrl is opened.
            if (owner.hasAmazon)
                action = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + packName));
            else
                action = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.amazonUrl + "/gp/mas/dl/android?p=" + packName));
        } else if (owner.isSamsung)
            action = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/" + packName));
        else if (owner.isMiStore)
            action = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.app.mi.com/?word=" + packName + "#page=search"));
        else
            action = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appstudio.example/download/"));
        action.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        StoreChooser.startIntentSafely(owner.activity, action);
    }
}
