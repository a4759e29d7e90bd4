package uk.co.prinodex.bibleapplib;

import android.content.DialogInterface;

/**
 * Clears the dialog state and skips to another verse.
 */
final class SkipClickListener implements DialogInterface.OnClickListener {
    final ExpandedActivity activity;

    SkipClickListener(ExpandedActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.currentDialog = null;
        ExpandedActivity.touchedLabel = 0;
        activity.skipVerse();
    }
}
