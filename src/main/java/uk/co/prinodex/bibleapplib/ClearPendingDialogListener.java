/*
 * Dialog button handler that only sets the activity's currentDialog to null, whatever button was
 * pressed.
 */
package uk.co.prinodex.bibleapplib;

import android.content.DialogInterface;

final class ClearPendingDialogListener implements android.content.DialogInterface.OnClickListener {
    final ExpandedActivity activity;
    ClearPendingDialogListener(ExpandedActivity Act) {
        super();
        activity = Act;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.currentDialog=null;
    }
}
