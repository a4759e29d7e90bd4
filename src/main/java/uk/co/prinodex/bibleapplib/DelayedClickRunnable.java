/*
 * Delayed step of DelayedClickListener: looks up the activity's action button and passes that view
 * to the activity's own onClick.
 */
package uk.co.prinodex.bibleapplib;

final class DelayedClickRunnable implements Runnable {
    final DelayedClickListener parent;

    DelayedClickRunnable(DelayedClickListener p) {
        parent = p;
    }

    @Override
    public final void run() {
        parent.activity.onClick(parent.activity.findViewById(ControlIds.actionButton));
    }
}
