/*
 * Publishes three string-array resource ids as static constants, copied from the generated R class
 * when the class loads.
 */
package uk.co.prinodex.bibleapplib;

public final class ArrayIds {
	
	public static final int widgetsList;
	  public static final int checkboxList;
	  public static final int timesList;
	  
	  static {
		  widgetsList = R.array.widgets_list;
		  checkboxList = R.array.checkbox_list;
		  timesList = R.array.times_list;
	  }
	

}
