/*
 * Dialog cancel handler that shows the dialogCancelled toast; unlike the click listeners, it
 * leaves currentDialog unchanged.
 */
package uk.co.prinodex.bibleapplib;

import android.content.DialogInterface;

final class ExpandedCancelListener implements DialogInterface.OnCancelListener {
    final ExpandedActivity activity;
    ExpandedCancelListener(ExpandedActivity act) {
        activity=act;
    }
    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.showToast(R.string.dialogCancelled);
    }
}
