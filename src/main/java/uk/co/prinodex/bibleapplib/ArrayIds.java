package uk.co.prinodex.bibleapplib;

/**
 * Array resources used for the list, checkbox and time options.
 */
public final class ArrayIds {
	
	public static final int firstLayoutId;
	  public static final int secondLayoutId;
	  public static final int thirdLayoutId;
	  
	  static {
		  firstLayoutId = R.array.widgets_list;
		  secondLayoutId = R.array.checkbox_list;
		  thirdLayoutId = R.array.times_list;
	  }
	

}
