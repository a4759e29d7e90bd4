package uk.co.prinodex.bibleapplib;

/**
 * String resources used by the share, favourite, search, notification and dialog code.
 */
public final class StringIds {
	public static final int appName = R.string.app_name;
	public static final int cancelled = R.string.dialogCancelled;
	public static final int copiedToClipboard = R.string.copiedToClipboard;
	public static final int emailFailed = R.string.emailFailed;
	public static final int emailFooter = R.string.emailFooter;
	public static final int emailSubject = R.string.emailSubject;
	public static final int favouriteLoaded = R.string.favouriteLoaded;
	public static final int favouriteSaved = R.string.favouriteSaved;
	public static final int fullScreenAdText = R.string.fullScreenAdText;
	public static final int preparingLink = R.string.preparingLink;
	public static final int remoteDefault = R.string.remoteDefault;
	public static final int shareDoneMessage = R.string.shareDoneMessage;
	public static final int shareFailed = R.string.shareFailed;
	public static final int shareIntro = R.string.shareIntro;
	public static final int shareIntroAlternate = R.string.shareIntroAlternate;
	public static final int shareLinkSuffix = R.string.shareLinkSuffix;
	public static final int shareOpening = R.string.shareOpening;
	public static final int shareTagSuffix = R.string.shareTagSuffix;
	public static final int smsFailed = R.string.smsFailed;
	public static final int smsFooter = R.string.smsFooter;
	public static final int touchLabel = R.string.touchLabel;
	public static final int ttsNotAvailable = R.string.ttsNotAvailable;
}
