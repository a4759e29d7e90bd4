package uk.co.prinodex.bibleapplib;

public final class ColorIds {
	/**
	 * Refers to the text colour of the shared verse picture.
	 */
	public static final int shareText = R.color.shareText;
}
