/*
 * Dialog button handler that clears the activity's current dialog and touched label, then replays
 * an action-button click half a second later through DelayedClickRunnable.
 */
package uk.co.prinodex.bibleapplib;

import android.content.DialogInterface;
import android.os.Handler;

final class DelayedClickListener implements DialogInterface.OnClickListener {
    final ExpandedActivity activity;

    DelayedClickListener(ExpandedActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.currentDialog = null;
        ExpandedActivity.touchedLabel = 0;
        final Handler handler = new Handler();
        // The no-argument Handler attaches to the calling thread's looper, so the delayed runnable
        // runs on the thread that handled the dialog click.
        handler.postDelayed(new DelayedClickRunnable(this), 500);
    }
}
