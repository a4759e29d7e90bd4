/*
 * Handles the favourites dialog. Item 0 saves the current verse index into slot favouriteIndex,
 * and items from 2 upward load a stored index. Every other case counts as a cancel.
 */
package uk.co.prinodex.bibleapplib;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class FavouriteDialogClickListener implements DialogInterface.OnClickListener {

    final ExpandedActivity activity;

    final String[] options;

    final int favouriteIndex;

    final int[] optionValues;

    FavouriteDialogClickListener(ExpandedActivity activity,
            String[] options, int save, int[] optionValues) {
        this.activity = activity;
        this.options = options;
        this.favouriteIndex = save;
        this.optionValues = optionValues;
    }

    @Override
    public final void onClick(DialogInterface dialog, int option) {
        // If the label of item 0 is empty, the click falls through to the cancel branch.
        if (option == 0 && options[0].length() > 0) {
            activity.showToast(StringIds.favouriteSaved);
            SharedPreferences.Editor edit = activity.prefs.edit();
            // The key is Fave plus the slot number, so favouriteIndex 2 writes Fave2. commit
            // writes synchronously before the next line runs.
            edit.putInt("Fave" + favouriteIndex,
                    QuoteStore.getCurrentIndex(activity));
            edit.commit();
        } else if (option > 1) {
            activity.showToast(StringIds.favouriteLoaded);
            // List items are offset by two, so option 3 loads optionValues[1].
            QuoteStore.setCurrentIndex(activity,
                    optionValues[option - 2]);
            activity.refreshView();
        } else {
            activity.showToast(StringIds.cancelled);
        }
    }
}
