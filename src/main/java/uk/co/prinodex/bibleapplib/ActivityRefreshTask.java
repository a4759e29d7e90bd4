/*
 * Runnable that calls refreshView on the given activity whenever a Handler or thread runs it.
 */
package uk.co.prinodex.bibleapplib;

final class ActivityRefreshTask implements Runnable {
	final ExpandedActivity activity;
	
	ActivityRefreshTask(ExpandedActivity parentActivity) {
		activity = parentActivity;
	}
	
	public final void run() {
	    activity.refreshView();
	}    
}
