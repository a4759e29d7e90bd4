/*
 * Handles the Yes button of the delete prompt: removes the chosen file and, when that succeeds,
 * reloads the chooser's current folder.
 */
package uk.co.prinodex.utils.FilePicker;

import android.content.DialogInterface;

import java.io.File;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final FileChooser chooser; final FileEntry entry;

	DeleteConfirmListener(FileChooser chooser, FileEntry entry) {
		this.chooser = chooser;
		this.entry = entry;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
        	// A failed delete leaves the list as it is.
        	if(new File(entry.getPath()).delete()) {
       			chooser.loadDirectory(chooser.currentDir);
        	}
	}
}
