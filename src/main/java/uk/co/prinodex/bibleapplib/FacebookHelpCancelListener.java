/*
 * Treats cancelling the Facebook help dialog like confirming it. The help counts as shown, and the
 * prepared Facebook intent is launched with request code 7. If the Facebook app is missing, the
 * user gets the update toast and the same text goes out through a plain-text send intent instead.
 */
package uk.co.prinodex.bibleapplib;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

final class FacebookHelpCancelListener implements DialogInterface.OnCancelListener {

    final ShareOptionClickListener outer;

    final Intent sendIntent;

    final String shareText;

    FacebookHelpCancelListener(ShareOptionClickListener outer,
            Intent sendIntent, String shareText) {
        this.outer = outer;
        this.sendIntent = sendIntent;
        this.shareText = shareText;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        outer.activity.currentDialog = null;
        ExpandedActivity.facebookHelpShown = true;
        try {
            outer.activity.startActivityForResult(sendIntent, 7);
        } catch (ActivityNotFoundException e) {
            // Reset to 0 so that no done message stays set for the plain-text fallback.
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
