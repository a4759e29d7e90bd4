package uk.co.prinodex.bibleapplib;

/**
 * Opens the app's Instagram page.
 */
final class InstagramLikeClickListener extends LinkPrefClickListener {
	InstagramLikeClickListener(Preferences context) {
		super(context, "https://www.instagram.com/wiseproverbs");
	}
}
