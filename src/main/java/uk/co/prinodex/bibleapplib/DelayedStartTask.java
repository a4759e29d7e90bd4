/*
 * Posted by PrefsUpdateTask on its handler to call the activity's loadAds once the remote start
 * delay has passed.
 */
package uk.co.prinodex.bibleapplib;

final class DelayedStartTask implements Runnable {
	final PrefsUpdateTask parentTask;

	DelayedStartTask(PrefsUpdateTask parentTask) {
		super();
		this.parentTask = parentTask;
	}

	@Override
	public final void run() {
		parentTask.thread.activity.loadAds();
	}
}
