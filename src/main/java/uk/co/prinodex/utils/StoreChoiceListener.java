/*
 * Handles clicks in the store picker dialog. It maps the clicked position back to its label in
 * choices, applies that label to the owner through setStore, then runs the callback task that
 * opens the chosen store.
 */
package uk.co.prinodex.utils;

import android.content.DialogInterface;

import java.util.Vector;

final class StoreChoiceListener implements DialogInterface.OnClickListener {
    final StoreChooser owner;
    final Vector<CharSequence> choices;
    final Runnable callback;
    StoreChoiceListener(final StoreChooser owner, final Vector<CharSequence> choices, final Runnable callback) {
        this.owner = owner;
        this.choices = choices;
        this.callback = callback;
    }

    public final void onClick(final DialogInterface dialog, final int which)
    {
        final CharSequence c = choices.get(which);
        owner.selectedStore = c.toString();
        owner.setStore(owner.selectedStore);
        callback.run();
    }
}
