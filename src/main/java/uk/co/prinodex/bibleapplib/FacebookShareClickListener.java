package uk.co.prinodex.bibleapplib;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Share-dialog button that clears the pending dialog, turns off the Facebook help prompt and
 * launches the share intent.
 */
final class FacebookShareClickListener implements DialogInterface.OnClickListener {
    final ShareHandler parent;
    final Intent intent;
    final String shareText;
    FacebookShareClickListener(ShareHandler sender, Intent thing, String msg) {
        parent=sender;
        intent=thing;
        shareText=msg;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        parent.activity.currentDialog = null;
        ExpandedActivity.facebookShareStarted = true;
        parent.activity.prefs.edit().putBoolean("ShowFacebookHelp", false).commit();
        try {
            parent.activity.startActivityForResult(intent, 7);
        } catch (ActivityNotFoundException err) {
            ExpandedActivity.resultMessageId = 0;
            parent.activity.toastText("For best results, update to the latest official Facebook App").show();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            intent.setType("text/plain");
            parent.activity.startActivityForResult(intent, 7);
        }

    }
}
