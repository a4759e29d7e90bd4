/*
 * Serializable record of one verse: title text, reference, lookup URL and two translation texts,
 * taken from the Chinese or English arguments according to QuoteStore's static locale flags.
 * toHtml turns plain text into HTML, putting each verse number in bold small type on a new line,
 * dropping square-bracketed passages and copying parenthesised ones as they are. A leading marker
 * stops text from being converted twice.
 */
package uk.co.prinodex.bibleapplib;

import java.io.Serializable;

public final class Verse implements Serializable {
	/** Search URL for the reference. */
	private String url;
	
	/** Primary text of the verse. */
	String text;
	/** The reference for the verse with the text. */
	private String reference;

	/** Standard translation. */
	private String standardText;
	/** Modern translation. */
	private String modernText;

	public Verse(final String title, final String reference, final String standardText, final String modernText, final String chineseTitle, final String chineseText) {
		// QuoteStore.initialize must have set these flags before verses are built. The English
		// standard text moves to the modern slot, matching the shift of version names in
		// initialize.
		if (QuoteStore.chineseLocale && QuoteStore.hasCustomVersion) {
			text = chineseTitle;
			this.standardText = chineseText;
			this.modernText = standardText;
			// An empty reference gives an empty URL; otherwise the URI-encoded reference goes into
			// a search query.
			if (reference.length() > 0) {
				url = "http://www.o-bible.com/cgibin/ob.cgi?search=Search&keywords=" + android.net.Uri.encode(reference) + "&method=m&version=hgb&startbook=gen&startchapter=1&endbook=rev&endchapter=22&nverse=10";
			} else {
				url = "";
			}
		} else {
			text = title;
			this.standardText = standardText;
			this.modernText = modernText;
			if (reference.length() > 0) {
				url = "http://mobile.biblegateway.com/passage/?search=" + android.net.Uri.encode(reference) + "&version=ESV";
			} else {
				url = "";
			}
		}

		this.reference = reference;
	}

	private static String toHtml(final String plainText) {
		// Empty text or text that already starts with the marker comes back unchanged, so repeated
		// conversion is harmless.
		if (plainText.length() == 0 || plainText.startsWith("<!-- HTML -->")) {
			return plainText;
		}
		final StringBuilder sb = new StringBuilder("<!-- HTML -->");
		boolean parens = false, verseNum = false, squareBr = false;
		for (int i = 0; i < plainText.length(); i++) {
			final char c = plainText.charAt(i);
			// Everything from '(' through the closing ')' is copied as is, so digits inside
			// parentheses are not marked.
			if (parens == true || c =='(') {
				sb.append(c);
				parens = (c != ')');
			} else if (squareBr == true || c == '[') {
				// Characters from '[' through ']', brackets included, are dropped.
				squareBr = (c != ']');
			} else if (verseNum == false) {
				if (Character.isDigit(c)) {
					// Example: '1 In the beginning 2 And' becomes the marker plus
					// '<b><small>1</small></b> In the beginning <br><b><small>2</small></b> And'.
					// Only the first number gets no line break.
					if (i > 0) {
						sb.append("<br>");
					}
					sb.append("<b><small>");					
					verseNum = true;
					sb.append(c);
				} else {
					sb.append(c);					
				}
			} else if (Character.isSpace(c) || Character.isLetter(c)) {
				sb.append("</small></b>");
				if (!Character.isSpace(c)) {
					sb.append(" ");					
				}
				verseNum = false;
				sb.append(c);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Stores the converted text, so later getter calls find the marker and return it unchanged.
	 */
	public final void formatFields() {
		standardText = toHtml(standardText);
		modernText = toHtml(modernText);
	}

	public final String getText() {
		return text;
	}

	public final String getReference() {
		return reference;
	}
	
	public final String getModernHtml() {
		return toHtml(modernText);
	}
	
	public final String getStandardHtml() {
		// Converts only when a modern text exists; with empty modern text the standard text is
		// returned as stored.
		return modernText.length() == 0 ? standardText : toHtml(standardText);		
	}
	
	public final String getUrl() {
		return url;
	}
}
