/*
 * The ids are static final int constants, so the compiler copies each value into its callers;
 * changing one means recompiling every class that uses it.
 */
package uk.co.prinodex.utils;

/**
 * Ids for drawable resources
 * 
 */
public final class DrawableIds
{
	public static final int iconFirst  = 0x7f020002;
	public static final int iconSecond = 0x7f020003;
	public static final int iconThird  = 0x7f020026;
	public static final int iconFourth = 0x7f020035;
	public static final int ratingIcon       = 0x7f020004;
	public static final int defaultStoreIcon = 0x7f020005;
	public static final int amazonIcon       = 0x7f020006;
	public static final int googlePlayIcon   = 0x7f020007;
	public static final int samsungIcon      = 0x7f020008;
}
