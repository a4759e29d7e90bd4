/*
 * Acts on the choice made in the share menu for one verse. For every option except 1 and 7 it
 * first renders a square PNG card: the logo on a grey-to-white gradient, with the verse title,
 * text, reference and credit lines laid over it. The switch then builds an intent for email, SMS,
 * Facebook, Twitter, Instagram, Pinterest or a generic send, or copies the text instead. Each
 * launch sets ExpandedActivity.shareReturnMessage to the done message beforehand, and each failure
 * resets it to 0.
 */
package uk.co.prinodex.bibleapplib;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import uk.co.prinodex.utils.FullScreenAd;

final class ShareOptionClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects shareIntroAlternate over shareIntro in every intro. It also switches the Facebook
     * text to the form that ends with the reference and the version name.
     */
    final boolean useAlternateWording;

    final ExpandedActivity activity;

    final Verse v;

    /**
     * Ready-made text that is shared as is: by SMS, by email without a picture, by the generic
     * send without a picture, and by the copy option.
     */
    final String more;

    ShareOptionClickListener(ExpandedActivity activity, Verse v,
            String more, boolean useAlternateWording) {
        this.useAlternateWording = useAlternateWording;
        this.activity = activity;
        this.v = v;
        this.more = more;
    }

    @Override
    public final void onClick(DialogInterface dialog, int option) {

        // Declared outside the try so that the finally block can close it.
        FileOutputStream fOut = null;

        Bitmap image = null;

        // Options 1 and 7 send only text, so no picture is made for them.
        if (option == 1 || option == 7) {
            // Leave image null
        } else {
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap logo = BitmapFactory.decodeResource(
                        activity.getResources(), DrawableIds.shareLogo, opts);
                // The card is square, and both sides use the logo width plus 100. For example, a
                // logo 400 px wide gives a card of 500 by 500.
                image = Bitmap
                        .createBitmap(logo.getWidth() + 100, logo
                                .getWidth() + 100, Bitmap.Config.ARGB_8888);

                Canvas resultCanvas = new Canvas(image);
                Paint resultPaint = new Paint();
                // A vertical gradient from light grey at the top to white at the bottom, painted
                // over the whole card.
                LinearGradient shader = new LinearGradient(0, 0, 0, image
                        .getHeight(), Color.rgb(0xEE, 0xEE, 0xEE),
                        Color.WHITE, Shader.TileMode.MIRROR);
                resultPaint.setShader(shader);

                resultCanvas.drawPaint(resultPaint);
                // The logo is drawn 50 px from the left and centred vertically. A logo 300 px tall
                // on a 500 px card starts at y 100.
                resultCanvas.drawBitmap(logo,
                        50,
                        (image.getHeight() - logo.getHeight()) / 2,
                        null);

                // A non-empty reference adds a line with the formatted reference and the
                // getEsvVersion name.
                boolean isEsv = v.getReference().length() > 0;

                // The card text is the title and a colon, then the standard verse with its markup
                // stripped, then the optional reference line, then the credit lines.
                String imageTxt = v.getText()
                        + ":\n\n"
                        + Html.fromHtml(v.getStandardHtml())
                        + (isEsv ? ("\n\n" + activity
                                .formatReference(v.getReference())
                                + " - " + activity.quoteStore
                                .getEsvVersion()) : "")
                        + "\n\nCreated with a Brightleaf Daily Bible App\n(Learn more at Brightleaf.example)\n\n";

                TextPaint textPaint = new TextPaint();
                // Display density converts dp to pixels. For example, it is 2.0 on a 320 dpi
                // screen.
                final float scale = activity.getResources()
                        .getDisplayMetrics().density;

                // The text size is 24 dp in pixels, so at density 2 it is 48.5.
                textPaint.setTextSize((float) (24.0f * scale + 0.5));
                textPaint.setColor(activity.getResources().getColor(
                        ColorIds.shareText));
                // The layout width is the card width minus 40. This matches the translate of 20
                // below, leaving a 20 px margin on each side.
                StaticLayout layout = new StaticLayout(imageTxt, textPaint,
                        resultCanvas.getWidth() - 40,
                        Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
                // Fall back to a smaller font when the text does not fit the picture
                if (layout.getHeight() > resultCanvas.getHeight() - 40) {
                    // There is only one fallback size, 16 dp, which is 32.5 px at density 2. The
                    // layout made with it is drawn without any further height check.
                    textPaint
                            .setTextSize((float) (16.0f * scale + 0.5));
                    layout = new StaticLayout(imageTxt,
                            textPaint,
                            resultCanvas.getWidth() - 40,
                            Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
                }

                // save and restore keep the translate from affecting any later drawing on this
                // canvas.
                resultCanvas.save();
                resultCanvas.translate(20, 20);
                layout.draw(resultCanvas);
                resultCanvas.restore();

                // The PNG is written to a temporary file in the app's external files directory.
                // PNG is lossless, so the quality value of 100 has no effect on it.
                File file = File.createTempFile("Brightleaf", ".png",
                        activity.getExternalFilesDir(null));
                fOut = new FileOutputStream(file);

                image.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();

            } catch (Exception et) {
                // Any failure while decoding, drawing or writing ends here. image is set to null,
                // so every later option falls back to text or reports that no picture exists.
                activity
                        .makeTextToast(
                                "Cannot create picture verse\n\n(Using plain text instead)")
                        .show();
                image = null;
            } finally {
                // Closes the stream again on every path. An IOException from this close is only
                // printed.
                try {
                    if (fOut != null) {
                        fOut.close();
                    }
                } catch (IOException exio) {
                    exio.printStackTrace();
                }
            }

        }

        // Email uses request code 1, SMS uses 2 and every other launch uses 7, so their results
        // can be told apart.
        switch (option) {
            case 0:
                // Used as the body only when no picture was made.
                String verseTxt = more + "\n\n"
                        + activity.getString(StringIds.emailFooter);
                try {
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.putExtra(Intent.EXTRA_SUBJECT, activity
                            .getString(StringIds.emailSubject));
                    // With a picture, the image is inserted into the MediaStore and attached by
                    // its content URI. The body then carries only the intro, app name, link and
                    // footer, because the verse itself is on the picture.
                    if (image != null) {
                        email.putExtra(
                                Intent.EXTRA_STREAM,
                                Uri.parse(MediaStore.Images.Media.insertImage(activity
                                        .getContentResolver(),
                                        image,
                                        "Verse",
                                        activity
                                                .getString(useAlternateWording ? StringIds.shareIntroAlternate : StringIds.shareIntro)
                                                + " \""
                                                + activity.getResources()
                                                        .getString(StringIds.appName)
                                                + "\" "
                                                + activity.getString(StringIds.shareLinkSuffix)
                                                + "\n\nhttp://www.brightleaf.example\n\n")));
                        email.putExtra(
                                Intent.EXTRA_TEXT,
                                activity.getString(useAlternateWording ? StringIds.shareIntroAlternate : StringIds.shareIntro)
                                        + " \""
                                        + activity.getResources().getString(
                                                StringIds.appName)
                                        + "\" "
                                        + activity.getString(StringIds.shareLinkSuffix)
                                        + "\n\nhttp://www.brightleaf.example\n\n"
                                        + activity.getString(StringIds.emailFooter));
                    } else {
                        email.putExtra(Intent.EXTRA_TEXT, verseTxt);
                    }
                    // The message/rfc822 type limits the choice of targets to apps that handle
                    // email.
                    email.setType("message/rfc822");
                    // Set just before the launch. Each catch below resets it to 0, so it stays set
                    // only when a share screen was actually started.
                    ExpandedActivity.shareReturnMessage = StringIds.shareDoneMessage;
                    activity.startActivityForResult(email, 1);

                    // The opening toast is shown in the centre of the screen.
                    Toast toast = activity
                            .makeToast(StringIds.shareOpening, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } catch (Exception ea) {
                    // Any failure here, such as no app to handle the intent, shows the
                    // email-failed toast.
                    ExpandedActivity.shareReturnMessage = 0;
                    Toast.makeText(activity, StringIds.emailFailed,
                            Toast.LENGTH_LONG).show();
                }

                break;
            case 1:
                try {
                    final Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_VIEW);
                    // ACTION_VIEW with the mms-sms type and the sms_body extra opens the messaging
                    // app with the text already filled in.
                    sendIntent.setType("vnd.android-dir/mms-sms");
                    String smsTxt = more
                            + "\n\n" + activity.getString(StringIds.smsFooter);
                    sendIntent.putExtra("sms_body", smsTxt);
                    ExpandedActivity.shareReturnMessage = StringIds.shareDoneMessage;
                    activity.startActivityForResult(sendIntent, 2);

                    Toast toast = activity
                            .makeToast(StringIds.shareOpening, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } catch (Exception eb) {
                    ExpandedActivity.shareReturnMessage = 0;
                    activity.makeToast(StringIds.smsFailed, Toast.LENGTH_LONG).show();
                }
                break;
            case 2:
                String shareText;

                // shareText is the plain-text form of the Facebook post, used whenever the picture
                // or the Facebook app is missing. With alternate wording it ends with the reference
                // and the name of whichever version is in use.
                if (useAlternateWording) {
                    // The alternate form is the intro, the quoted app name, the link suffix and
                    // the quoted title. It then adds either the modern text with the reference and
                    // the getWeVersion name, or the standard text with the reference and the
                    // getEsvVersion name.
                    shareText = activity.getString(StringIds.shareIntroAlternate)
                            + " \"" + activity.getResources().getString(StringIds.appName) + "\" "
                            + activity.getString(StringIds.shareLinkSuffix) + "\n\n\"" + v.getText()
                            + "\":\n\n"
                            + (activity.useModernVersion ? (Html.fromHtml(v.getModernHtml()) + "  (" +
                                    activity.formatReference(v.getReference()) + " - " + activity.quoteStore.getWeVersion() + ")")
                                    : (Html.fromHtml(v.getStandardHtml()) + "  (" + activity.formatReference(v.getReference()) + " - " + activity.quoteStore.getEsvVersion() + ")")
                            );
                } else {
                    String shareVerse = v.getStandardHtml();

                    // The verse follows the modern or standard setting only when hasCustomVersion
                    // and chineseLocale are both set. Otherwise the standard text is used.
                    if (QuoteStore.hasCustomVersion
                            && QuoteStore.chineseLocale) {
                        shareVerse = activity.useModernVersion ? v.getModernHtml()
                                : v.getStandardHtml();
                    }
                    shareText = activity.getString(StringIds.shareIntro) + " \""
                            + activity.getResources().getString(StringIds.appName) + "\" "
                            + activity.getString(StringIds.shareLinkSuffix) + "\n\n" + "\"" + v.getText() + "\":\n\n"
                            + Html.fromHtml(shareVerse);
                }

                try {
                    final Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    // Restricting the intent to the Facebook package makes the launch throw
                    // ActivityNotFoundException when that app is absent. The handlers then share
                    // shareText as plain text.
                    sendIntent.setPackage("com.facebook.katana");

                    // Without a picture this block is skipped, and shareText goes out through the
                    // unrestricted plain-text intent below.
                    if (image != null) {
                        sendIntent.setType("image/png");
                        sendIntent.putExtra(
                                Intent.EXTRA_STREAM,
                                Uri.parse(MediaStore.Images.Media.insertImage(activity
                                        .getContentResolver(),
                                        image,
                                        "Verse",
                                        activity
                                                .getString(useAlternateWording ? StringIds.shareIntroAlternate : StringIds.shareIntro)
                                                + " "
                                                + activity.getResources()
                                                        .getString(StringIds.appName)
                                                + " "
                                                + activity.getString(StringIds.shareTagSuffix)
                                                + "\n\nwww.brightleaf.example\n\n")));
                        // Facebook receives only a hashtag as text. The verse details go to the
                        // clipboard so the user can paste them, as the help dialog explains.
                        sendIntent.putExtra(Intent.EXTRA_TEXT,
                                "#Brightleaf");

                        // Set only on the picture path. The plain-text path below leaves the value
                        // unchanged.
                        ExpandedActivity.shareReturnMessage = StringIds.shareDoneMessage;
                        ClipboardManager clipboard = (ClipboardManager) activity
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        // The clipboard text quotes the title and adds the reference, the
                        // alternate intro and the tag suffix. In the suffix every space followed
                        // by @ becomes a single space, so no @ tag is copied.
                        clipboard
                                .setText("\""
                                        + v.getText()
                                        + "\" - "
                                        + v.getReference()
                                        + "\n\n"
                                        + activity.getString(StringIds.shareIntroAlternate)
                                        + " \""
                                        + activity.getResources().getString(StringIds.appName)
                                        + "\" "
                                        + activity.getString(StringIds.shareTagSuffix).replace(
                                                " @",
                                                " ")
                                        + "\n\nwww.brightleaf.example\n\n"
                                );

                        // The help dialog is shown while ShowFacebookHelp is true, which is also
                        // the default when the key is absent.
                        boolean showTips = activity.prefs.getBoolean(
                                "ShowFacebookHelp", true);
                        if (showTips) {
                            // The dialog is cancelable, so the back button or a touch outside goes
                            // to FacebookHelpCancelListener, which shares in the same way as Ok.
                            AlertDialog.Builder builder = new AlertDialog.Builder(
                                    activity);
                            builder.setCancelable(true);
                            builder.setIcon(DrawableIds.appIcon);
                            builder.setTitle("Adding the comment");
                            TextView tv = new TextView(activity);
                            tv.setText(Html
                                    .fromHtml("To include the verse details in the comment on your post:<br><br><i>On the following share page...</i><br><br><b>Long-click</b> over the comment box<br><br>Press <b>Paste</b>"));
                            tv.setTextSize(16);
                            tv.setPadding(50, 50, 50, 50);
                            builder.setView(tv);
                            // Ok, cancel and Don't show again each receive the same intent and
                            // shareText, so the launch and any fallback happen inside those
                            // listeners.
                            builder.setPositiveButton(
                                "Ok",
                                new FacebookHelpOkListener(this, sendIntent, shareText));
                            builder.setOnCancelListener(new FacebookHelpCancelListener(this, sendIntent, shareText));
                            builder.setNegativeButton("Don't show again",
                                new FacebookShareClickListener(this, sendIntent, shareText));
                            activity.currentDialog = builder.create();
                            activity.currentDialog.show();
                            // The break leaves the launch to the dialog's listeners.
                            break;
                        }
                        // A direct launch without the help dialog, recorded as help not shown.
                        ExpandedActivity.facebookHelpShown = false;

                        activity.startActivityForResult(sendIntent, 7);
                        break;
                    }
                    Intent textIntent = new Intent(Intent.ACTION_SEND);
                    textIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    textIntent.setType("text/plain");
                    activity.startActivityForResult(textIntent, 7);
                } catch (ActivityNotFoundException e) {
                    ExpandedActivity.shareReturnMessage = 0;
                    activity
                            .makeTextToast(
                                    "For best results, update to the latest official Facebook App").show();
                    Intent textIntent = new Intent(Intent.ACTION_SEND);
                    textIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    textIntent.setType("text/plain");
                    activity.startActivityForResult(textIntent, 7);
                } catch (Exception e) {
                    ExpandedActivity.shareReturnMessage = 0;
                    Intent textIntent = new Intent(Intent.ACTION_SEND);
                    textIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    textIntent.setType("text/plain");
                    activity.startActivityForResult(textIntent, 7);
                }

                break;
            case 3:
                final Intent tweetIntent = new Intent(Intent.ACTION_SEND);

                try {
                    // A missing picture is thrown as an exception, so it takes the same fallback
                    // as a missing Twitter app.
                    if (image == null) throw new Exception();
                    tweetIntent.setType("image/png");
                    // The picture is inserted into the MediaStore with the title Verse and no
                    // description, and its content URI becomes the stream.
                    tweetIntent.putExtra(
                            Intent.EXTRA_STREAM,
                            Uri.parse(MediaStore.Images.Media.insertImage(activity
                                    .getContentResolver(),
                                    image,
                                    "Verse", null)));
                    tweetIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            activity
                                    .getString(useAlternateWording ? StringIds.shareIntroAlternate : StringIds.shareIntro)
                                    + " "
                                    + activity.getResources().getString(StringIds.appName)
                                    + " "
                                    + activity.getString(StringIds.shareTagSuffix));
                    // The intent is restricted to the Twitter package, so the launch throws when
                    // that app is not installed.
                    tweetIntent.setPackage("com.twitter.android");
                    ExpandedActivity.shareReturnMessage = StringIds.shareDoneMessage;
                    activity.startActivityForResult(tweetIntent, 7);
                } catch (Exception e1) {
                    ExpandedActivity.shareReturnMessage = 0;
                    activity.makeTextToast("To share as picture, please install the official Twitter App")
                            .show();

                    // In the fallback, shortUrl is cleared and ShortenUrlThread is started.
                    // TwitterShareRunnable is then posted 100 ms later on a new Handler, which the
                    // runnable is also given.
                    activity.shortUrl = null;
                    activity.makeToast(StringIds.preparingLink, Toast.LENGTH_SHORT)
                            .show();

                    new ShortenUrlThread(this).start();

                    final Handler handler = new Handler();
                    handler.postDelayed(new TwitterShareRunnable(this, handler), 100);
                }
                break;
            case 4:
                // Instagram and Pinterest both need the picture, and without one they only show a
                // toast.
                if (image != null) {
                    try {

                        final Intent instagramIntent = new Intent(Intent.ACTION_SEND);
                        // Restricting the intent to the Instagram package makes a missing app
                        // throw, which the catch below answers with an install toast.
                        instagramIntent.setPackage("com.instagram.android");

                        {
                            instagramIntent.setType("image/*");
                            instagramIntent.putExtra(
                                    Intent.EXTRA_STREAM,
                                    Uri.parse(MediaStore.Images.Media.insertImage(activity
                                            .getContentResolver(),
                                            image,
                                            "Verse",
                                            activity
                                                    .getString(useAlternateWording ? StringIds.shareIntroAlternate : StringIds.shareIntro)
                                                    + " "
                                                    + activity
                                                            .getResources()
                                                            .getString(
                                                                    StringIds.appName)
                                                    + " "
                                                    + activity
                                                            .getString(StringIds.shareTagSuffix))));

                            instagramIntent.putExtra(
                                    Intent.EXTRA_TEXT,
                                    activity
                                            .getString(useAlternateWording ? StringIds.shareIntroAlternate : StringIds.shareIntro)
                                            + " "
                                            + activity.getResources()
                                                    .getString(StringIds.appName)
                                            + " "
                                            + activity.getString(StringIds.shareTagSuffix));
                        }
                        ExpandedActivity.shareReturnMessage = StringIds.shareDoneMessage;
                        activity.startActivityForResult(instagramIntent, 7);

                    } catch (Exception ett) {
                        ExpandedActivity.shareReturnMessage = 0;
                        activity
                                .makeTextToast(
                                        "Please install the official Instagram App to use this feature")
                                .show();
                    }
                } else {
                    activity.makeTextToast("No image could be created to send")
                            .show();
                }
                break;
            case 5:
                if (image != null) {
                    try {
                        final Intent pinterestIntent = new Intent(Intent.ACTION_SEND);
                        pinterestIntent.setPackage("com.pinterest");

                        // The description goes in the com.pinterest.EXTRA_DESCRIPTION extra. The
                        // same text is also the MediaStore description of the inserted picture.
                        pinterestIntent.putExtra("com.pinterest.EXTRA_DESCRIPTION",
                                activity.getString(useAlternateWording ? StringIds.shareIntroAlternate : StringIds.shareIntro)
                                        + " "
                                        + "\"" + activity.getResources().getString(StringIds.appName)
                                        + "\" "
                                        + activity
                                                .getString(StringIds.shareLinkSuffix)
                                        + "\nhttp://www.brightleaf.example");

                        pinterestIntent.putExtra(
                                Intent.EXTRA_STREAM,
                                Uri.parse(MediaStore.Images.Media.insertImage(activity
                                        .getContentResolver(),
                                        image,
                                        "Verse",
                                        activity
                                                .getString(useAlternateWording ? StringIds.shareIntroAlternate : StringIds.shareIntro)
                                                + " "
                                                + "\""
                                                + activity.getResources()
                                                        .getString(StringIds.appName)
                                                + "\" "
                                                + activity
                                                        .getString(StringIds.shareLinkSuffix)
                                                + "\nhttp://www.brightleaf.example")));

                        pinterestIntent.setType("image/*");
                        ExpandedActivity.shareReturnMessage = StringIds.shareDoneMessage;
                        activity.startActivityForResult(pinterestIntent, 7);

                    } catch (Exception ett) {
                        ExpandedActivity.shareReturnMessage = 0;
                        activity
                                .makeTextToast(
                                        "Please install the official Pinterest App to use this feature")
                                .show();
                    }
                } else {
                    activity.makeTextToast("No image could be created to send")
                            .show();
                }
                break;
            case 6:
                try {
                    // No package is set, so any app that handles ACTION_SEND can take the intent.
                    // With a picture it sends the PNG and the intro text.
                    final Intent share = new Intent(Intent.ACTION_SEND);
                    if (image != null) {
                        share.setType("image/png");
                        share.putExtra(
                                Intent.EXTRA_STREAM,
                                Uri.parse(MediaStore.Images.Media.insertImage(activity
                                        .getContentResolver(),
                                        image,
                                        "Verse",
                                        activity
                                                .getString(useAlternateWording ? StringIds.shareIntroAlternate : StringIds.shareIntro)
                                                + " "
                                                + "\""
                                                + activity.getResources()
                                                        .getString(StringIds.appName)
                                                + "\" "
                                                + activity
                                                        .getString(StringIds.shareLinkSuffix)
                                                + "\nhttp://www.brightleaf.example")));

                        share.putExtra(
                                Intent.EXTRA_TEXT,
                                activity.getString(useAlternateWording ? StringIds.shareIntroAlternate : StringIds.shareIntro)
                                        + " "
                                        + "\""
                                        + activity.getResources()
                                                .getString(StringIds.appName)
                                        + "\" "
                                        + activity.getString(StringIds.shareLinkSuffix)
                                        + "\nhttp://www.brightleaf.example");
                    } else {
                        // The text-only case sends more as text/plain.
                        share.putExtra(Intent.EXTRA_TEXT, more);
                        share.setType("text/plain");
                    }
                    ExpandedActivity.shareReturnMessage = StringIds.shareDoneMessage;
                    activity.startActivityForResult(share, 7);
                } catch (Exception e) {
                    ExpandedActivity.shareReturnMessage = 0;
                    activity.makeToast(StringIds.shareFailed, Toast.LENGTH_LONG)
                            .show();
                }

                break;
            case 7:
                ClipboardManager clipboard = (ClipboardManager) activity
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // Replaces the clipboard content with more.
                clipboard.setText(more);
                // With ads on, the full-screen ad screen replaces the copied toast. Its text is
                // set through configureInterstitial before the screen starts.
                if (!activity.showAds) {
                    activity
                            .showToast(StringIds.copiedToClipboard);
                } else {
                    FullScreenAd
                            .configureInterstitial(activity
                                    .getString(StringIds.fullScreenAdText));
                    activity.startActivity(new Intent(activity,
                            FullScreenAd.class));
                }
                break;
            default:
                break;
        }
        // Runs after every option, including the Facebook branch that has just stored its help
        // dialog in currentDialog.
        activity.currentDialog = null;
    }
}
