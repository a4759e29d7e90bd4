/*
 * Click handler for the Facebook share help dialog. It clears the pending dialog, then records
 * that the help was seen in both a static flag and the ShowFacebookHelp preference. It then starts
 * the prepared share intent with request code 7. If no activity can handle that intent,
 * shareReturnMessage is reset to 0 and a toast recommends the official app. A plain-text
 * ACTION_SEND carrying the same text is then started instead.
 */
package uk.co.prinodex.bibleapplib;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

final class FacebookShareClickListener implements DialogInterface.OnClickListener {
    final ShareOptionClickListener parent;
    final Intent intent;
    final String shareText;
    FacebookShareClickListener(ShareOptionClickListener sender, Intent sendIntent, String msg) {
        parent=sender;
        intent=sendIntent;
        shareText=msg;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        parent.activity.currentDialog = null;
        ExpandedActivity.facebookHelpShown = true;
        parent.activity.prefs.edit().putBoolean("ShowFacebookHelp", false).commit();
        try {
            parent.activity.startActivityForResult(intent, 7);
        } catch (ActivityNotFoundException err) {
            ExpandedActivity.shareReturnMessage = 0;
            parent.activity.makeTextToast("For best results, update to the latest official Facebook App").show();
            Intent textIntent = new Intent(Intent.ACTION_SEND);
            textIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            textIntent.setType("text/plain");
            parent.activity.startActivityForResult(textIntent, 7);
        }

    }
}
