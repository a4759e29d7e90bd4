package uk.co.prinodex.bibleapplib;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class TwitterShareRunnable implements Runnable {
    final ShareOptionClickListener parent;
    final Handler handler;
    /**
     * Milliseconds waited so far, growing by 100 on each poll that finds no URL.
     */
    int attempts;

    TwitterShareRunnable(ShareOptionClickListener sender, Handler hand) {
        parent = sender;
        handler = hand;
        attempts = 0;
    }


    @Override
    public final void run() {
        String tweet = null;
        if (parent.activity.shortUrl != null) {
            // Use URL if available
            if (parent.activity.shortUrl.startsWith("http://")) {
                String greeting = parent.activity.getString(parent.useAlternateWording ? R.string.shareGreetingAlt : R.string.shareGreeting);
                tweet = greeting + " "
                        + parent.activity.getResources().getString(R.string.app_name)
                        + " " + parent.activity.getString(R.string.shareIntro)
                        + "\n\n" + parent.activity.formatReference(parent.v.getReference())
                        + ":\n" + parent.activity.shortUrl;
                // Use a shorter tweet if it is too long for Twitter
                if (tweet.length() > 140) {
                    tweet = greeting + " "
                            + parent.activity.getResources().getString(R.string.app_name) + " "
                            + parent.activity.getString(R.string.shareLinkLabel)
                            + ": " + parent.activity.shortUrl;
                }
            } else { // Otherwise use the verse content
                tweet = parent.v.getStandardHtml() + "\n\n"
                        + parent.activity.getString(R.string.shareSignature);
            }
            // Both wordings are rejected at 140 characters or more; e.g. a 150-character link
            // tweet is sent only if its shorter version is under 140.
            if (tweet == null || tweet.length() >= 140) {
                parent.activity.makeToast(R.string.tweetTooLong, Toast.LENGTH_LONG).show();
            } else {
                String urlString = null;
                try {
                    // URLEncoder form-encodes the text, so spaces become '+' and newlines become
                    // %0A.
                    urlString = String.format("https://twitter.com/intent/tweet?source=webclient&text=%s", URLEncoder.encode(tweet, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (urlString != null) {
                    Intent i = null;
                    try {
                        i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(urlString));
                        ExpandedActivity.shareReturnMessage = R.string.tweetResult;
                        parent.activity.startActivityForResult(i, 7);
                    } catch (Exception err) {
                        ExpandedActivity.shareReturnMessage = 0;
                        parent.activity.makeToast(R.string.twitterUnavailable, Toast.LENGTH_LONG).show();
                    }
                } else {
                    parent.activity.makeToast(R.string.shareFailed, Toast.LENGTH_LONG).show();
                }
            }
        } else {
            attempts += 100;
            // The 51st null check brings attempts to 5100, which is past the limit, so the share
            // gives up after 50 delayed retries, roughly 5 seconds.
            if (attempts > 5000) {
                parent.activity.makeToast(R.string.shareFailed, Toast.LENGTH_LONG).show();
            } else {
                // Re-posting this same instance keeps the attempts count between retries.
                handler.postDelayed(this, 100);
            }
        }
    }

}
