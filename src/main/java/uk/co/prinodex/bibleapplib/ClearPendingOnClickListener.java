/*
 * Dialog click handler with the same behaviour as ClearPendingDialogListener: any button sets
 * currentDialog to null and nothing more.
 */
package uk.co.prinodex.bibleapplib;

import android.content.DialogInterface;

final class ClearPendingOnClickListener implements android.content.DialogInterface.OnClickListener {
    final ExpandedActivity activity;
    ClearPendingOnClickListener(ExpandedActivity Act) {
        super();
        activity = Act;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.currentDialog=null;
    }

}
