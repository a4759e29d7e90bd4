/*
 * Holds one dimension resource id as a fixed integer constant.
 */
package uk.co.prinodex.bibleapplib;

public final class DimenIds {
	public static final int dimenId = 2131034114;
}
