/*
 * Chooses how the activity navigates from three string preferences, stopping at the first attempt
 * that reports success.
 */
package uk.co.prinodex.bibleapplib;

final class RemoteNavigationRunnable implements Runnable {
	final ExpandedActivity activity;
	final int startIndex;
	final int endIndex;

	RemoteNavigationRunnable(final ExpandedActivity a, final int s, final int e) {
		activity = a;
		startIndex = s;
		endIndex = e;
	}

	@Override
	public final void run() {
		boolean handled = false;
		// When the AMD preference equals the default string resource, both AMP attempts are
		// skipped.
		final boolean amdDefault = activity.prefs.getString("AMDRemotePref", "").contentEquals(activity.getString(StringIds.remoteDefault));
		final boolean ampEnabled = activity.prefs.getString("AMPRemotePref", "0").contentEquals("1");
		final boolean alEnabled = activity.prefs.getString("ALRemotePref", "1").contentEquals("1");
		
		// Try each navigation in the order the remote preferences ask for:
		if (!amdDefault && ampEnabled) {
			// With AMP enabled it is tried before the activity's own navigation.
			handled = activity.tryAmpNavigation();
		}
		
		if (!handled) {
			handled = activity.tryOwnNavigation();
		}
		
		// With AMP not enabled, it is still tried, but only after own navigation fails.
		if (!handled && !amdDefault && !ampEnabled) {
			handled = activity.tryAmpNavigation();
		}
		
		// AL runs last and its outcome is not checked; it is on by default.
		if (!handled && alEnabled) {
			activity.runAlNavigation();
		}
	}
}
