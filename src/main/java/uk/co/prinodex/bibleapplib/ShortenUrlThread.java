/*
 * Background thread that sets the activity's shortUrl from the verse URL, or to an empty string
 * when the URL is empty. TwitterShareRunnable polls that field until it is non-null.
 */
package uk.co.prinodex.bibleapplib;

final class ShortenUrlThread extends Thread {
    final ShareOptionClickListener parent;

    ShortenUrlThread(ShareOptionClickListener sender) {
        super();
        parent = sender;
    }

    @Override
    public final void run() {
        final String longUrl = parent.v.getUrl();
        if (longUrl.length() > 0) {
            parent.activity.shortUrl = parent.activity.shortenUrl(longUrl);
        } else {
            parent.activity.shortUrl = "";
        }
    }
}
