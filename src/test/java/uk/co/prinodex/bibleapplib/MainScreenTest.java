/*
 * Starts the English main screen before each test and drives it through views, menu items and the
 * latest alert dialog. Each test then checks shown texts, stored preferences and the intents
 * started for a result. The helpers idle the main looper after each click, so dialog callbacks and
 * posted work have run before the asserts. The tests cover switching translation, moving between
 * proverbs, the eight share options, search, favourites, and reading aloud when the screen is
 * started with the text/voice type.
 */
package uk.co.prinodex.bibleapplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.prinodex.bibleapplib.Host.menu;
import static uk.co.prinodex.bibleapplib.Host.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import uk.co.prinodex.utils.FullScreenAd;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Title of proverb index 0, the one shown on a fresh start; several tests compare against it.
     */
    private static final String PRIDE = "'Pride comes before a fall!'";
    private ExpandedActivity a;

    @Before
    public void start() throws Exception {
        // Must come before the start, so that nothing the screen fetches while starting reaches
        // the network.
        FakeWeb.reset();
        a = Host.startMainScreen();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void press(int button) {
        // Acts on whichever dialog was shown last, so the caller must have just opened the dialog
        // it means.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    private void touchTitle() {
        // A single ACTION_DOWN at the origin is enough for the title's touch handling to open its
        // dialog.
        a.findViewById(R.id.quoteTitle).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle();
    }

    private String title() {
        return text(a, R.id.quoteTitle);
    }

    private ShadowActivity.IntentForResult nextStarted() {
        // Takes the intent off Robolectric's queue, so each call returns the next one, or null
        // when nothing more was started.
        return shadowOf(a).getNextStartedActivityForResult();
    }

    @Test
    public void showsTheProverbAndSwitchesTranslation() {
        assertEquals(PRIDE, title());
        assertEquals("18 Pride goes before destruction, and a haughty spirit before a fall.", text(a, R.id.verse_text));
        assertEquals("Proverbs 16:18 - ESV", text(a, R.id.quoteReference));
        assertEquals("King James Version", a.versionLabel.getText().toString());

        // Clicking the label swaps the verse to the other translation, and the label then names
        // the translation not shown. The choice is saved as ModernVersion true.
        a.versionLabel.performClick();
        assertEquals("18 Pride goeth before destruction, and an haughty spirit before a fall.", text(a, R.id.verse_text));
        assertEquals("Proverbs 16:18 - KJV", text(a, R.id.quoteReference));
        assertEquals("English Standard Version", a.versionLabel.getText().toString());
        assertTrue(a.prefs.getBoolean("ModernVersion", false));
    }

    @Test
    public void movesBetweenProverbs() {
        // The action button moves from index 0 to index 1.
        a.findViewById(ControlIds.actionButton).performClick();
        assertEquals("Kind words, even in adversity", title());

        touchTitle();
        assertEquals(a.getString(StringIds.touchLabel), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        press(DialogInterface.BUTTON_NEUTRAL); // Skip: the next unseen proverb
        // Skip lands on index 2, the newest unseen one, because only indexes 0 and 1 have been
        // seen.
        assertEquals(2, QuoteStore.getCurrentIndex(a));
        String third = title();

        touchTitle();
        press(DialogInterface.BUTTON_POSITIVE); // Show
        assertEquals(third, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        press(DialogInterface.BUTTON_POSITIVE); // Next, half a second later
        // Next acts after a delay, so the looper clock is moved 600 ms on before index 3 is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(3, QuoteStore.getCurrentIndex(a));

        // Going back to index 1 keeps the newest at 3, so the newest button of the Go to dialog
        // returns to 3.
        a.goToPosition(1, 0);
        menu(a, 4); // Go to: newest
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(3, QuoteStore.getCurrentIndex(a));
        menu(a, 4); // Go to: first
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(PRIDE, title());
        // Choosing an entry closes the dialog and clears the activity's reference to it.
        assertNull(a.currentDialog);
    }

    /**
     * Opens the share menu (item 1) and picks an option by position. It returns null when the
     * option started nothing for a result, for example when it shows a dialog first.
     */
    private Intent share(int option) {
        menu(a, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        idle();
        ShadowActivity.IntentForResult started = nextStarted();
        return started == null ? null : started.intent;
    }

    @Test
    public void sharesEightWays() throws Exception {
        // Registers the media authority, so the image-based share options can store a picture.
        MediaProvider.register();
        // Title, verse and reference joined by blank lines. The text-message option adds a
        // signature line and the copy option does not.
        String more = PRIDE + "\n\n18 Pride goes before destruction, and a haughty spirit before a fall.\n\nProverbs 16:18 - ESV";

        Intent email = share(0);
        assertEquals("message/rfc822", email.getType());
        assertNotNull(email.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(a.getString(StringIds.shareOpening), ShadowToast.getTextOfLatestToast());

        Intent sms = share(1);
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals(more + "\n\nSent from Wise Proverbs", sms.getStringExtra("sms_body"));

        // Option 2 shows a help dialog first. Its positive button starts the app and leaves the
        // quoted title and reference on the clipboard.
        assertNull(share(2)); // Facebook: the help dialog first
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("com.facebook.katana", nextStarted().intent.getPackage());
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getText().toString().startsWith("\"" + PRIDE + "\" - Proverbs 16 : 18"));

        assertEquals("com.twitter.android", share(3).getPackage());
        assertEquals("com.instagram.android", share(4).getPackage());
        assertTrue(share(5).getStringExtra("com.pinterest.EXTRA_DESCRIPTION").contains("Wise Proverbs"));
        Intent any = share(6);
        assertEquals("image/png", any.getType());
        assertNull(any.getPackage());

        // Option 7 copies the full text to the clipboard and then starts the full-screen ad
        // activity.
        menu(a, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(7);
        assertEquals(more, clipboard.getText().toString());
        assertEquals(FullScreenAd.class.getName(), nextStarted().intent.getComponent().getClassName());

        // Without the Twitter app the tweet goes through the web with a short link.
        FakeWeb.pages.put("http://tinyurl.com/api-create.php", "http://sh.rt/p1\n");
        // With checkActivities on, a start fails when no installed activity handles the intent.
        // Option 3 without its app therefore takes the web path, and the https viewer lets the
        // browser intent resolve.
        shadowOf(a.getApplication()).checkActivities(true);
        Host.installViewer("browser", "https");
        // Nothing is started at once, because the short link is fetched first; the test waits for
        // the later start.
        assertNull(share(3));
        Host.await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        String tweet = nextStarted().intent.getDataString();
        assertTrue(tweet, tweet.startsWith("https://twitter.com/intent/tweet?source=webclient&text=Today%27s+proverb+from+Wise+Proverbs"));
        // The short link from the served page ends the URL-encoded text, with its trailing newline
        // gone.
        assertTrue(tweet, tweet.endsWith("Proverbs+16%3A18%3A%0Ahttp%3A%2F%2Fsh.rt%2Fp1"));
    }

    @Test
    public void searchesTheBibleSite() {
        menu(a, 3);
        // The search dialog's view is the EditText that holds the query.
        EditText field = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        field.setText("pride fall");
        press(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult search = nextStarted();
        // Request code 6 routes the returned result to the search handling.
        assertEquals(6, search.requestCode);
        assertEquals("http://mobile.biblegateway.com/quicksearch/?quicksearch=pride%20fall&qs_version=ESV", search.intent.getDataString());

        // On return the result message shows once.
        shadowOf(a).receiveResult(search.intent, Activity.RESULT_OK, null);
        // A RESULT_OK return shows the search-result toast and resets shareReturnMessage to 0, so
        // the toast is not shown again.
        assertEquals(a.getString(R.string.searchResult), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ExpandedActivity.shareReturnMessage);

        // After the translation switch, an empty query searches with version KJV instead of ESV.
        a.versionLabel.performClick();
        menu(a, 3);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("http://mobile.biblegateway.com/quicksearch/?quicksearch=&qs_version=KJV", nextStarted().intent.getDataString());
    }

    @Test
    public void savesAndLoadsFavourites() {
        menu(a, 2);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Item 0 saves the current proverb, index 0, into the first favourite slot, Fave0.
        assertEquals(0, a.prefs.getInt("Fave0", -1));
        assertEquals(a.getString(StringIds.favouriteSaved), ShadowToast.getTextOfLatestToast());

        a.findViewById(ControlIds.actionButton).performClick();
        menu(a, 2);
        ShadowAlertDialog favourites = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Once the screen has moved to index 1, the saved proverb appears at list position 2, and
        // clicking it brings the screen back to index 0's title.
        assertEquals(PRIDE, favourites.getItems()[2].toString());
        favourites.clickOnItem(2);
        assertEquals(PRIDE, title());
    }

    @Test
    public void readsTheProverbAloudFromTheNotification() throws Exception {
        ExpandedActivity voice = Host.startMainScreen(new Intent().setType("text/voice"));
        // The text/voice type starts a speech-data check for a result with request code 3 and
        // creates a TextToSpeech.
        ShadowActivity.IntentForResult check = shadowOf(voice).getNextStartedActivityForResult();
        assertEquals(3, check.requestCode);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The init listener is called by hand with SUCCESS. The activity then marks speech ready
        // and speaks the title and the verse.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(voice.ttsReady);
        assertEquals(PRIDE + ".\n18 Pride goes before destruction, and a haughty spirit before a fall.", shadowOf(tts).getLastSpokenText().trim());

        // A failed speech-data check installs the data.
        shadowOf(voice).receiveResult(check.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null);
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(voice).getNextStartedActivity().getAction());
    }
}
