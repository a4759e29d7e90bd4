package uk.co.prinodex.bibleapplib;

import android.content.DialogInterface;

/**
 * Clears the dialog state and shows the verse.
 */
final class ShowVerseListener implements DialogInterface.OnClickListener {
    final ExpandedActivity activity;

    ShowVerseListener(ExpandedActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.currentDialog = null;
        ExpandedActivity.touchedLabel = 0;
        activity.showVerse();
    }
}
