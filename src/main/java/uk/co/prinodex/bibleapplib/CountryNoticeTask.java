/*
 * Runs on the UI thread and tells the activity that the country check matched.
 */
package uk.co.prinodex.bibleapplib;

final class CountryNoticeTask implements Runnable {

    final CountryCheckThread thread;

    CountryNoticeTask(CountryCheckThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        thread.listener.activity.onChinaDetected();
    }
}
