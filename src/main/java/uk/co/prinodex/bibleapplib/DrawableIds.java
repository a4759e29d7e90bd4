package uk.co.prinodex.bibleapplib;

/**
 * Drawable resources for the app icon and the logo of the shared verse picture.
 */
public final class DrawableIds {
	public static final int appIcon = R.drawable.app_icon;
	public static final int shareLogo = R.drawable.share_logo;
}
