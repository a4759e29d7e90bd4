/*
 * Handles the cancelling of a dialog by showing the activity's cancelled toast and changes nothing
 * else.
 */
package uk.co.prinodex.bibleapplib;

import android.content.DialogInterface;

final class ExpandedDialogCancelListener implements DialogInterface.OnCancelListener {

    final ExpandedActivity activity;

    ExpandedDialogCancelListener(ExpandedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.showToast(StringIds.cancelled);
    }
}
