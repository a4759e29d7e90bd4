package uk.co.prinodex.bibleapplib;

public final class IconIds {
	/**
	 * Refers to the small icon of the verse notification.
	 */
	public static final int notificationIcon = R.drawable.notification_icon;
}
