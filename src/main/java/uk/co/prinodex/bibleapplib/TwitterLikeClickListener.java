package uk.co.prinodex.bibleapplib;

/**
 * Opens the app's Twitter page.
 */
final class TwitterLikeClickListener extends LinkPrefClickListener {
	TwitterLikeClickListener(Preferences context) {
		super(context, "https://twitter.com/WiseProverbs");
	}
}
