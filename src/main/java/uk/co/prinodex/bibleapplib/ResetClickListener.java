package uk.co.prinodex.bibleapplib;

import android.content.DialogInterface;
import android.os.Handler;

/**
 * Clears the dialog state and then, after 500 ms, simulates a press of the action button.
 */
final class ResetClickListener implements DialogInterface.OnClickListener {
    final ExpandedActivity activity;

    ResetClickListener(ExpandedActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        activity.currentDialog = null;
        ExpandedActivity.touchedLabel = 0;
        final Handler handler = new Handler();
        // The delay lets the dialog close before the click runs.
        handler.postDelayed(new ResetClickRunnable(this), 500);
    }
}
