/*
 * Starts the chooser in the picture folder of external storage and opens a chosen file in an image
 * viewer.
 */
package uk.co.prinodex.utils.FilePicker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.widget.Toast;

import java.io.File;

public class PicFileChooser extends FileChooser {


	@Override
	protected final void onFileSelected(FileEntry selectedFile) {
	    // show the image in gallery app.
		Intent intent = new Intent().setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
	    intent.setAction(Intent.ACTION_VIEW);
	    File file = new File(selectedFile.getPath());
	    intent.setDataAndType(Uri.fromFile(file), "image/*");
		startActivity(intent);

	}

	@SuppressLint("SdCardPath")
	@Override
	public void onCreate(Bundle savedInstanceState) {
        File directory;
        currentDir = null;
		// Check it's mounted.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast toast = Toast.makeText(this, "SD Card is not mounted!", Toast.LENGTH_LONG);
			toast.show();
			// With canBrowse false, FileChooser.onCreate finishes the activity instead of listing.
			canBrowse  = false;
		}
		// pick the starting folder.
		else {
			// API 7 and earlier use the storage root; later versions use the public DCIM folder.
			if(android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.ECLAIR_MR1) {
				directory = Environment.getExternalStorageDirectory();
			}
			else {
				directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
			}
			// Creates the folder if it is missing, so there is a folder to list.
			directory.mkdirs();
			currentDir = new File(directory.getPath());
		}
		
		// show a message.
		Toast gtoast = Toast.makeText(this, "NOTE:\n\nIf images appear rotated, change rotation in settings.", Toast.LENGTH_LONG);
		gtoast.setGravity(Gravity.TOP, 0, 20);
		gtoast.show();
		
		// This call comes last because FileChooser.onCreate reads the canBrowse and currentDir
		// values set above.
		super.onCreate(savedInstanceState);
	}

}
