/*
 * Dialog button handler that turns the entered text into a web search and opens it for a result
 * with request code 6. A simplified-Chinese default locale or the activity's useChineseSearch flag
 * selects the Chinese Bible search. Otherwise a Bible Gateway quick search runs with the
 * quoteStore's modern or standard version code.
 */
package uk.co.prinodex.bibleapplib;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import java.util.Locale;

final class SearchClickListener implements DialogInterface.OnClickListener {
    final ExpandedActivity activity;
    final EditText searchField;
    SearchClickListener(ExpandedActivity act, EditText field) {
        activity = act;
        searchField=field;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // An empty entry still launches the search, with an empty keyword parameter.
        String search=searchField.getText().toString();
        String searchUrl = null;
        if (Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE) || activity.useChineseSearch) {
            // Uri.encode percent-escapes the query, so spaces and characters such as '&' cannot
            // split the query string.
            searchUrl = "http://www.o-bible.com/cgibin/ob.cgi?search=Search&keywords="
                    + Uri.encode(search)
                    + "&method=m&version=hgb&startbook=gen&startchapter=1&endbook=rev&endchapter=22&nverse=10";
        } else {
            searchUrl = "http://mobile.biblegateway.com/quicksearch/?quicksearch="
                    + Uri.encode(search)
                    + "&qs_version=" + (activity.useModernVersion ? activity.quoteStore.getWeVersion() : activity.quoteStore.getEsvVersion());
        }

        Uri uriUrl = Uri.parse(searchUrl);
        ExpandedActivity.shareReturnMessage = R.string.searchResult;
        Intent i = new Intent(Intent.ACTION_VIEW, uriUrl);
        // The no-history flag keeps the browser page out of the back stack; a new task would return
        // the awaited result at once, cancelled.
        i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        activity.startActivityForResult(i, 6);
        activity.currentDialog = null;
    }
}
