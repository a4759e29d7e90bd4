package uk.co.prinodex.utils;

/**
 * Ids for drawable resources
 * 
 */
public final class DrawableIds
{
	/**
	 * Fixed resource id values; they must match the ids generated for the drawables they refer to.
	 */
	public static final int iconFirst  = 0x7f020002;
	public static final int iconSecond = 0x7f020003;
	public static final int iconThird  = 0x7f020026;
	public static final int iconFourth = 0x7f020035;
}
