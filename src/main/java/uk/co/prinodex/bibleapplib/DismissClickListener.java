/*
 * Dialog button handler whose only effect is clearing the activity's current-dialog reference;
 * unlike the other listeners it leaves the touched label as it is.
 */
package uk.co.prinodex.bibleapplib;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final ExpandedActivity activity;

    DismissClickListener(ExpandedActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.currentDialog = null;
    }
}
