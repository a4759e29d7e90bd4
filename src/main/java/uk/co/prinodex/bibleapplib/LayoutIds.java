/*
 * Holds one layout resource id as a fixed integer constant.
 */
package uk.co.prinodex.bibleapplib;

public final class LayoutIds {
	public static final int layoutId = 2130968577;
}
