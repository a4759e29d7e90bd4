package uk.co.prinodex.bibleapplib;

public final class ControlIds {
	/**
	 * Refers to the main screen's action button, which moves to the next verse.
	 */
	public static final int actionButton = R.id.actionButton;
}
