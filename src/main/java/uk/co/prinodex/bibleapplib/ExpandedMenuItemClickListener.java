/*
 * Routes popup menu clicks to the activity's onOptionsItemSelected. It always returns false and
 * ignores that method's own result.
 */
package uk.co.prinodex.bibleapplib;

import android.view.MenuItem;
import android.widget.PopupMenu;

final class ExpandedMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final ExpandedActivity activity;
    ExpandedMenuItemClickListener(ExpandedActivity act) {
        activity=act;
    }
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        activity.onOptionsItemSelected(item);
        return false;
    }
}
