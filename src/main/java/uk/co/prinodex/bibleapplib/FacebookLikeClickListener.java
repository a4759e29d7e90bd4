package uk.co.prinodex.bibleapplib;

/**
 * Opens the app's Facebook page.
 */
final class FacebookLikeClickListener extends LinkPrefClickListener {
	FacebookLikeClickListener(Preferences context) {
		super(context, "https://www.facebook.com/WiseProverbs");
	}
}
