/*
 * Handles the Ok button of the Facebook help dialog with the same steps as cancelling it. It
 * clears currentDialog, records the help as shown and launches the Facebook share intent with
 * request code 7.
 */
package uk.co.prinodex.bibleapplib;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

final class FacebookHelpOkListener implements DialogInterface.OnClickListener {

    final ShareOptionClickListener outer;

    final Intent shareIntent;

    final String shareText;

    FacebookHelpOkListener(ShareOptionClickListener outer,
            Intent shareIntent, String shareText) {
        this.outer = outer;
        this.shareIntent = shareIntent;
        this.shareText = shareText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        outer.activity.currentDialog = null;
        ExpandedActivity.facebookHelpShown = true;
        // The intent is restricted to the Facebook package. A missing app therefore throws
        // ActivityNotFoundException, and the catch resends shareText as plain text after the
        // update toast.
        try {
            outer.activity.startActivityForResult(shareIntent, 7);
        } catch (ActivityNotFoundException e) {
            ExpandedActivity.shareReturnMessage = 0;
            outer.activity
                    .makeTextToast(
                            "For best results, update to the latest official Facebook App")
                    .show();
            Intent textIntent = new Intent(Intent.ACTION_SEND);
            textIntent.putExtra(Intent.EXTRA_TEXT,
                    shareText);
            textIntent.setType("text/plain");
            outer.activity.startActivityForResult(textIntent, 7);
        }
    }
}
