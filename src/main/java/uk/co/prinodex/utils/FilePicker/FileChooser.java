/*
 * Shows a folder as a browsable list activity. loadDirectory turns the folder's contents into
 * FileEntry rows, with sorted folders first, then sorted files that pass the name filter, and a
 * '..' row on top, and hands them to FileListAdapter. A tap on a folder or parent row reloads that
 * folder, and a tap on a file row goes to onFileSelected, which subclasses override. A long press
 * on a file row asks before deleting it. Subclasses set canBrowse and currentDir before calling
 * onCreate, which reads them.
 */
package uk.co.prinodex.utils.FilePicker;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uk.co.prinodex.utils.LayoutIds;

public class FileChooser extends ListActivity implements AdapterView.OnItemLongClickListener {

	// Member variables.
	boolean canBrowse = true;
	private FileListAdapter adapter;
	protected File currentDir = null;
	// used for filtering; empty means no filter.
	private static String namePrefix = "", nameSuffix = "";

	@SuppressWarnings("null")
	protected final void loadDirectory(File directory) {
		// If listFiles returns null, the loop below throws and the catch leaves both lists empty,
		// so at most the '..' row appears.
		File[] files = directory.listFiles();
		
		setTitle("Current Dir: "+directory.getName());

		List<FileEntry> directories = new ArrayList<FileEntry>();
		List<FileEntry> fileNames = new ArrayList<FileEntry>();
		// add the files to the list view.
		try {
			for(File file : files) {
				if(file.isDirectory()) {
					// The click handlers match the 'Folder' and 'Parent Directory' detail text,
					// ignoring case, to tell folders from files.
					directories.add(new FileEntry(file.getName(), "Folder", file.getAbsolutePath()));
				}
				else {
					// only show the appropriate files with those names.
					if((namePrefix.length() == 0 || file.getName().startsWith(namePrefix)) && 
							(nameSuffix.length() == 0 || file.getName().endsWith(nameSuffix))) {
						fileNames.add(new FileEntry(file.getName(), "File Size: " + file.length(), file.getAbsolutePath()));
					}
				}
			}
		}
		catch(Exception ex) {}
		Collections.sort(directories);
		Collections.sort(fileNames);

		// combine dirs and file names.
		directories.addAll(fileNames);

		// add a cd-up option if not root.
		if (!directory.getName().equalsIgnoreCase("sdcard") && directory.getParent() != null) {
			// This row is left out for a folder named sdcard or one with no parent, so browsing
			// upward stops there.
			directories.add(0,new FileEntry("..", "Parent Directory", directory.getParent()));
		}

		adapter = new FileListAdapter(this, LayoutIds.fileListItem, directories);
		this.setListAdapter(adapter);
	}

	protected void onFileSelected(FileEntry selectedFile) {
		// This default action only shows a toast; PicFileChooser and VideoFileChooser replace it.
		Toast.makeText(this, "File Clicked: "+selectedFile.getName(), Toast.LENGTH_SHORT).show();
	}
	
	// Lifecycle methods.
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		// Check if can read.
		if (canBrowse) {
			// default.
			if (currentDir == null) currentDir = new File("/sdcard/");
			loadDirectory(currentDir);
		}
		// cannot browse.
		else {
			finish();
		}
				
		getListView().setOnItemLongClickListener(this);
	}


	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		FileEntry item = adapter.getEntry(position);
		// don't delete folders or the parent entry using the long press.
		if(!(item.getDetail().equalsIgnoreCase("folder") || item.getDetail().equalsIgnoreCase("parent directory"))) {
			AlertDialog.Builder prompt = new AlertDialog.Builder(this);
			prompt.setCancelable(true);
			prompt.setIcon(android.R.drawable.ic_dialog_alert);
			prompt.setTitle("Please confirm");
			prompt.setMessage("Would you like to delete this item?");
			prompt.setInverseBackgroundForced(true);
			prompt.setPositiveButton("Yes", new DeleteConfirmListener(this, item));
			prompt.setNegativeButton("No", new CancelDialogListener(this));
			prompt.create().show();
		}
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}


	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// navigate into folders, hand files to onFileSelected.
		FileEntry item = adapter.getEntry(position);

		if(item.getDetail().equalsIgnoreCase("folder") || item.getDetail().equalsIgnoreCase("parent directory")){
			// currentDir is updated before loading, so a later delete reloads the folder now
			// shown.
			currentDir = new File(item.getPath());
			loadDirectory(currentDir);
		}
		else {
			onFileSelected(item);
		}
	}
	
}
