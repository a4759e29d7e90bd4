/*
 * Handles the No button of the delete prompt; clicking it does nothing more, and the dialog closes
 * on its own.
 */
package uk.co.prinodex.utils.FilePicker;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final FileChooser chooser;

	CancelDialogListener(FileChooser chooser) {
		this.chooser = chooser;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
	        // just dismiss.
	}
}
