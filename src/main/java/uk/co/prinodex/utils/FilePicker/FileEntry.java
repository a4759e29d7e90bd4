package uk.co.prinodex.utils.FilePicker;

/**
 * One row of the file chooser: the file's name, a detail line ("Folder", "Parent Directory" or
 * its size) and its path. Entries sort by name.
 */
public final class FileEntry implements Comparable<FileEntry> {
	private final String name;
	private final String detail;
	private final String path;

	public FileEntry(String name, String detail, String path) {
		this.name = name;
		this.detail = detail;
		this.path = path;
	}

	public final String getName() {
		return name;
	}

	public final String getDetail() {
		return detail;
	}

	public final String getPath() {
		return path;
	}

	@Override
	public final int compareTo(FileEntry other) {
		return name.toLowerCase().compareTo(other.name.toLowerCase());
	}
}
