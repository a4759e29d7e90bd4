package uk.co.prinodex.utils;

/**
 * Ids for views
 * 
 */
public final class ResourceIds
{
	/**
	 * Fixed resource id values; they must match the ids generated for the views they refer to.
	 */
	public static final int adContainer    = 0x7f080001;
	public static final int adMobView      = 0x7f080002;
	public static final int adRoot         = 0x7f080003;
	public static final int closeButton    = 0x7f080004;
	public static final int messageText    = 0x7f080005;
	public static final int fileNameText   = 0x7f080006;
	public static final int fileDetailText = 0x7f080007;
}
