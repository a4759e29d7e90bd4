/*
 * Dialog button handler bound to one verse position: a click clears the activity's current dialog
 * and asks the activity to go to that position.
 */
package uk.co.prinodex.bibleapplib;

import android.content.DialogInterface;

final class PositionClickListener implements DialogInterface.OnClickListener {
	final ExpandedActivity activity;
	final int position, offset;

	PositionClickListener(final ExpandedActivity a, final int p) {
		activity = a;
		position = p;
		// The constructor fixes the offset at zero, so every click uses offset 0.
		offset = 0;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		activity.currentDialog = null;
		activity.goToPosition(position, offset);
	}
}
