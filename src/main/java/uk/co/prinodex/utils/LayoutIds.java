/*
 * The ids are compile-time int constants, so their values are copied into each class that reads
 * them.
 */
package uk.co.prinodex.utils;

/**
 * Ids for layout resources
 * 
 */
public final class LayoutIds
{
	public static final int layoutFirst  = 0x7f030002;
	public static final int layoutSecond = 0x7f030003;
	public static final int fullScreenAd = 0x7f030004;
	public static final int fileListItem = 0x7f030005;
}
