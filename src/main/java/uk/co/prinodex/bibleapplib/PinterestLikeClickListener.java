package uk.co.prinodex.bibleapplib;

/**
 * Opens the app's Pinterest page.
 */
final class PinterestLikeClickListener extends LinkPrefClickListener {
	PinterestLikeClickListener(Preferences context) {
		super(context, "https://www.pinterest.com/wiseproverbs");
	}
}
