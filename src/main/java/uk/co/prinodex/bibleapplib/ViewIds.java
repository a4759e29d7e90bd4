/*
 * Exposes the verse text view id from the generated R class.
 */
package uk.co.prinodex.bibleapplib;

public final class ViewIds {
	public static final int verseText = R.id.verse_text;
}
