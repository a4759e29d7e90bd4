/*
 * Closes the rating dialog without saving anything, so later use thresholds can show it again.
 */
package uk.co.prinodex.utils;

import android.content.DialogInterface;

final class RatingNoListener implements DialogInterface.OnClickListener {

	RatingNoListener() {}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
	        dialog.dismiss();
	}

}
