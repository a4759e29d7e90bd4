/*
 * Touch handler that, on finger down, sets the activity's shared touched label and fires the
 * view's click. Returning false leaves the event unconsumed, so the view's normal touch handling
 * still runs.
 */
package uk.co.prinodex.bibleapplib;

import android.view.MotionEvent;
import android.view.View;

final class PressTouchListener implements View.OnTouchListener {
    final ExpandedActivity activity;

    PressTouchListener(ExpandedActivity a) {
        activity = a;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ExpandedActivity.touchedLabel = StringIds.touchLabel;
            v.performClick();
        }

        return false;
    }
}
