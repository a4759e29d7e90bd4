/*
 * Decides which app store the app should link to and opens store pages through the task Runnables.
 * detectStore first trusts the package that installed the app, then probes PackageManager for
 * installed store apps. It sets the is* flags for the chosen store and the has* flags for what it
 * found. showOurApps and showFindApp detect the store if none is known yet. They then run their
 * task at once when the picker has a single choice, or show a dialog whose StoreChoiceListener
 * sets the store and runs the task. setStore maps picker labels back to flags by prefix, so labels
 * and prefixes must stay in step.
 */
package uk.co.prinodex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;
import java.util.Locale;
import java.util.Vector;

public final class StoreChooser {

    Activity activity;
    private String storeName = null;
    /**
     * At most one of these is true after detectStore or setStore; the task Runnables pick their
     * URI from them.
     */
    boolean isGooglePlay = false, isAmazon = false, isSamsung = false, isMiStore = false;
    /**
     * Set by setStore for the view-all label; all store flags are then false, so the tasks open
     * the download page.
     */
    private boolean isViewAll = false;
    String packageName = null;
    private boolean hasGooglePlay = false;
    boolean hasAmazon = false;
    private boolean hasSamsung = false;
    private boolean checked = false;
    /**
     * When set, the picker offers only the installer's store, so the task runs without a dialog.
     */
    private boolean isGoogleInstaller = false;
    String selectedStore = "";
    public boolean useChinaSite = false;
    /**
     * Base of the Amazon web links; setChinaSite switches it between the international and China
     * sites.
     */
    String amazonUrl = "";
    
    /**
     * Fixed at construction; detectStore uses it for store names, while showStorePicker checks the
     * locale again on each call.
     */
    private boolean isChinese = false;
    
    public StoreChooser(final Activity activity) {
        this.activity = activity;
        this.useChinaSite = false;
        // Only the exact simplified-Chinese locale counts; other Chinese locales get English
        // labels.
        isChinese = Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE);
        amazonUrl = "http://www.amazon.com";
    }

    public StoreChooser(final Activity activity, final boolean setToChina) {
        this.activity = activity;
        isChinese = Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE);
        this.setChinaSite(setToChina);
    }
    
    /**
     * Returns the package of the activity that would handle a VIEW of the URL by default, or an
     * empty string when nothing resolves, so callers test length() > 0.
     */
    private static String getPackageOfActivity(final Context context, final String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        final ResolveInfo ri = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return ri == null ? "" : ri.activityInfo == null || ri.activityInfo.packageName == null ? "" : ri.activityInfo.packageName;
    }
    
    /**
     * Only a missing handler is caught. A failure of the fallback start itself reaches the caller.
     */
    public static void startIntentSafely(final Context context, final Intent intent) {
        try {
            context.startActivity(intent);
        } catch (final ActivityNotFoundException anfe) {
            Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appstudio.example/download"));
            context.startActivity(fallbackIntent);
        }
    }
    
    /**
     * With one choice the task runs at once; with more, a list dialog is shown. The list is never
     * empty, because either the installer's store or the view-all item is always added.
     */
    private void showStorePicker(final Runnable onClick, final String title) {
        if (storeName == null)
            detectStore();
        final boolean chineseNow = Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE);
        selectedStore = "";
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(chineseNow ? "首选商店" : title);
        int icon = DrawableIds.defaultStoreIcon;
        if (isAmazon)
            icon = DrawableIds.amazonIcon;
        else if (this.isGooglePlay)
            icon = DrawableIds.googlePlayIcon;
        else if (isSamsung)
            icon = DrawableIds.samsungIcon;
        builder.setIcon(icon);
        final Vector<CharSequence> choices = new Vector<CharSequence>();
        if (isGoogleInstaller)
            choices.add(storeName);
        else {
            // Amazon is offered when its app is found or when Google Play is missing, so a device
            // with neither still gets a store besides view all.
            if (hasAmazon || !hasGooglePlay) // If one of these is true, always show this option
                choices.add(chineseNow ? "Amazon Appstore (亚马逊)" : "Amazon Appstore");
            if (hasSamsung)
                choices.add(chineseNow ? "Samsung Apps (三星)" : "Samsung Apps");
            if (hasGooglePlay)
                choices.add(chineseNow ? "Google Play (谷歌)" : "Google Play");
            choices.add(chineseNow ? "查看更多应用程序商店" : "View all stores");
        }
        // With the Google installer, the single entry is the store name, which setStore maps back
        // to isGooglePlay.
        if (choices.size() == 1) { // Default selection is automatically the first item in the list
            selectedStore = choices.get(0).toString();
            setStore(selectedStore);
            onClick.run();
        } else if (choices.size() > 0) {
            builder.setItems(choices.toArray(new CharSequence[choices.size()]), new StoreChoiceListener(this, choices, onClick));
            builder.show();
        }
    }
    
    // True if an activity of the given package can view the URL
    private static boolean hasActivityForPackage(final Context context, final String url, final String packageName) {
        boolean result = false;
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        List<ResolveInfo> ris = context.getPackageManager().queryIntentActivities(intent, 0);
        // Matches by package rather than by default resolution, so the store app is found even
        // when a browser is the default handler for the link.
        for (int i = 0; i < ris.size(); ++i) {
            ResolveInfo ri = ris.get(i);
            if (ri.activityInfo != null && ri.activityInfo.packageName.equals(packageName)) {
                result = true;
                break;
            }
        }
        return result;
    }
    
    private boolean detectStore() {
        // Every flag is cleared first, so a repeat detection starts from nothing.
        checked = false;
        hasSamsung = false;
        hasAmazon = false;
        hasGooglePlay = false;
        isViewAll = false;
        isMiStore = false;
        isSamsung = false;
        isAmazon = false;
        isGooglePlay = false;
        boolean result = false;
        
        final PackageManager pm = activity.getPackageManager();
        packageName = activity.getApplication().getPackageName();
        final String installer = pm.getInstallerPackageName(packageName);
        // Installers under the Google or platform package prefixes count as Google Play; this is
        // the only path that sets isGoogleInstaller.
        if (installer != null && ((installer.startsWith("com.google.android.")) || installer.startsWith("com.android."))) {
            storeName = isChinese ? "Google Play (谷歌)" : "Google Play";
            isGooglePlay = true;
            hasGooglePlay = true;
            isGoogleInstaller = true;
            result = true;
        } else if (installer != null && installer.startsWith("com.amazon.")) {
            storeName = isChinese ? "Amazon Appstore (亚马逊)" : "Amazon Appstore";
            isAmazon = true;
            hasAmazon = true;
        } else {
            // With no known installer, the code probes which store apps handle sample links.
            // Amazon (or the China site setting) comes first, then the store behind hasSamsung,
            // then Google Play, and Amazon again when nothing is found.
            hasGooglePlay = getPackageOfActivity(activity, "market://search?q=app studio").length() > 0;
            hasAmazon = hasActivityForPackage(activity, "http://www.amazon.com/gp/mas/dl/android?p=" + packageName + "&showAll=1", "com.amazon.venezia");
            hasSamsung = getPackageOfActivity(activity, "samsungapps://ProductDetail/com.appstudio.prayersandblessings").length() > 0;
            if (hasAmazon || useChinaSite) {
                storeName = isChinese ? "Amazon Appstore (亚马逊)" : "Amazon Appstore";
                isAmazon = true;
            } else if (hasSamsung) {
                storeName = isChinese ? "Samsung Apps (三星)" : "Samsung Apps";
                isSamsung = true;
            } else
                if (hasGooglePlay) {
                    storeName = isChinese ? "Google Play (谷歌)" : "Google Play";
                    isGooglePlay = true;
                    result = true;
                } else {
                    // If we can't find any stores installed, assume Amazon
                    storeName = isChinese ? "Amazon Appstore (亚马逊)" : "Amazon Appstore";
                    isAmazon = true;
                }
        }
        // True only when Google Play was chosen.
        return result;
    }
    
    public final void showOurApps() {
        if (storeName == null)
            detectStore();
        Runnable runnable = new OpenAppsStoreTask(this);
        showStorePicker(runnable, "Find our Apps");
    }

    /**
     * Labels are matched by prefix, so a label with a localized suffix still sets its flag. An
     * unknown label clears every flag, which sends the tasks to the download page.
     */
    final void setStore(final String store) {
        storeName = store;
        isViewAll = isMiStore = isSamsung = isAmazon = isGooglePlay = false;
        if (store.startsWith("APP.MI.COM"))
            isMiStore = true;
        else
        if (store.startsWith("Google Play"))
            isGooglePlay = true;
        else if (store.startsWith("Amazon Appstore"))
            isAmazon = true;
        else if (store.startsWith("Samsung Apps"))
            isSamsung = true;
        else if (store.equals("查看更多应用程序商店") || store.equals("View all stores"))
            isViewAll = true;
    }
    
    /**
     * Changes only the base URL and the setting that a later detectStore reads; flags already
     * detected are left unchanged.
     */
    public final void setChinaSite(final boolean setToChina) {
        useChinaSite = setToChina;
        if (useChinaSite)
            amazonUrl = "http://www.amazon.cn";
        else
            amazonUrl = "http://www.amazon.com";
    }
    public final void showFindApp(final String packageName) {
        if (storeName == null)
            detectStore();
        final Runnable runnable = new OpenAppPageTask(this, packageName);
        showStorePicker(runnable, "Find App...");
    }

    /**
     * Indicates whether the Amazon Appstore was detected/chosen
     * @return True for an Amazon-installed app. False otherwise
     */
    public final boolean isAmazonStore() {
        // Detects the store on the first call. Later calls return the detected store, or the one
        // last picked in the dialog.
        if (storeName == null)
            detectStore();
        return isAmazon;
    }

    /**
     * Indicates whether the Samsung Apps was detected/chosen
     * @return True for a Samsung-installed app. False otherwise
     */
    public final boolean isSamsungStore() {
        if (storeName == null)
            detectStore();
        return isSamsung;
    }
}
