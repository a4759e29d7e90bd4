/*
 * Does the activity's quote setup in one pass. It starts the TTS data check when speech is on but
 * TTS is not ready, then updates the quote and deals with the EULA and the verse notification.
 * Last, it labels the version and refreshes the view.
 */
package uk.co.prinodex.bibleapplib;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.Spanned;
import android.widget.Toast;

import uk.co.prinodex.utils.EulaDialog;

final class QuoteRefreshTask implements Runnable {
    final QuoteWaitThread host;

    QuoteRefreshTask(QuoteWaitThread host) {
        this.host = host;
    }

    @Override
    public final void run() {
        if (host.activity.speechEnabled && !host.activity.ttsReady) {
            host.activity.prepareTts();
            // ACTION_CHECK_TTS_DATA asks the speech engine whether voice data is installed, and
            // the answer comes back with request code 3. If no activity handles the check, the
            // launch throws and a long toast is shown instead.
            Intent ic = new Intent();
            ic.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            try {
                host.activity
                        .startActivityForResult(ic, 3);
            } catch (ActivityNotFoundException ane) {
                host.activity.makeToast(StringIds.ttsNotAvailable, Toast.LENGTH_LONG).show();
            }
        }

        host.activity.updateQuote();

        // When chineseLocale is set, the EULA is marked accepted without a dialog and no verse
        // notification is posted.
        if (QuoteStore.chineseLocale) {
            EulaDialog.markEulaAccepted(host.activity);
        } else {
            // The verse notification is only posted once the EULA has been accepted.
            if (EulaDialog.showEulaIfNeeded(host.activity)) {
                Verse v = host.activity.quoteStore.verses[QuoteStore
                        .getCurrentIndex(host.activity)];
                String verseText = host.activity.useModernVersion ? v.getModernHtml() : v
                        .getStandardHtml();
                // Html.fromHtml followed by toString strips the markup, so the notification shows
                // plain verse text.
                Spanned spannedHtml = Html.fromHtml(verseText);
                DailyQuoteWidget.showNotification(host.activity,
                        DrawableIds.appIcon,
                        v.getText(), spannedHtml.toString(),
                        ExpandedActivity.class,
                        "");
            }

        }

        // The label names the version that is not in use. For example, it shows the standard
        // version's name while the modern text is displayed.
        if (host.activity.useModernVersion) {
            host.activity.versionLabel
                    .setText(host.activity.quoteStore.getStandardVersion());
        } else {
            host.activity.versionLabel
                    .setText(host.activity.quoteStore.getModernVersion());
        }
        // Called last so that the view reflects the quote updated above.
        host.activity.refreshView();
    }
}
