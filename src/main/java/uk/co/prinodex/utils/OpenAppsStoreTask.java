/*
 * Opens the publisher's list of apps in the store the owning StoreChooser has selected, with a
 * store-specific URI for each flag. When no flag is set, including after the view-all choice, it
 * opens a download web page instead. Like OpenAppPageTask, it sets FLAG_ACTIVITY_NO_HISTORY and
 * starts the intent through startIntentSafely.
 */
package uk.co.prinodex.utils;

import android.content.Intent;
import android.net.Uri;

final class OpenAppsStoreTask implements Runnable
{
    final StoreChooser owner;
    OpenAppsStoreTask(final StoreChooser owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        Intent action;
        if (owner.isGooglePlay)
            action = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:App Studio"));
        else if (owner.isAmazon) {
            // With the store app installed, its own URI scheme is used; otherwise the web page
            // under amazonUrl is opened.
            if (owner.hasAmazon)
                action = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=com.appstudio.wordsofjesus&showAll=1"));
            else
                action = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.amazonUrl + "/gp/mas/dl/android?p=com.appstudio.wordsofjesus&showAll=1"));
        } else if (owner.isSamsung)
            action = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://SellerDetail/YOUR_SELLER_ID"));
        else if (owner.isMiStore)
            action = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.app.mi.com/?word=com.appstudio#page=search"));
        else
            action = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appstudio.example/download/"));
        action.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        StoreChooser.startIntentSafely(owner.activity, action);
    }
}
