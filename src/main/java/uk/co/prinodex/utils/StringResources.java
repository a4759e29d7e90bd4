package uk.co.prinodex.utils;

/**
 * Ids for string resources
 * 
 */
public final class StringResources
{
	/**
	 * Fixed resource id values; they must match the ids generated for the strings they refer to.
	 */
	public static final int appName          = 0x7f050000;
	public static final int acceptButton     = 0x7f050001;
	public static final int declineButton    = 0x7f050002;
	public static final int ratingMessage    = 0x7f050003;
	public static final int ratingYesLabel   = 0x7f050004;
	public static final int ratingNoLabel    = 0x7f050005;
	public static final int ratingLaterLabel = 0x7f050006;
}
