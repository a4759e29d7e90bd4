/*
 * Starts the chooser in the app's own movies folder on external storage and opens a chosen file in
 * a video player.
 */
package uk.co.prinodex.utils.FilePicker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

public class VideoFileChooser extends FileChooser {

	@Override
	protected final void onFileSelected(FileEntry selectedFile) {
	    // start the Vid app.
		Intent intent = new Intent().setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
	    intent.setAction(Intent.ACTION_VIEW);
	    File file = new File(selectedFile.getPath());
	    intent.setDataAndType(Uri.fromFile(file), "video/*");
		startActivity(intent);
	}

	@SuppressLint("SdCardPath")
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
        File directory;
        currentDir = null;
		// Check it's mounted.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast toast = Toast.makeText(this, "SD Card is not mounted!", Toast.LENGTH_LONG);
			toast.show();
			canBrowse  = false;
		}
		// pick the starting folder.
		else {
			// On API 7 and earlier, the storage root is used instead.
			if(android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.ECLAIR_MR1) {
				directory = Environment.getExternalStorageDirectory();
			}
			else {
				directory = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
			}
			currentDir = new File(directory.getPath());
		}
		
		// This must run after currentDir and canBrowse are set, because FileChooser.onCreate reads
		// them; an unmounted card leaves canBrowse false, so the activity finishes.
		super.onCreate(savedInstanceState);
	}
	
}
