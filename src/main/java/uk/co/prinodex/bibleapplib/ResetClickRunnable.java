package uk.co.prinodex.bibleapplib;

/**
 * Clicks the activity's action button. The button must exist in the current layout.
 */
final class ResetClickRunnable implements Runnable {
    final ResetClickListener parent;

    ResetClickRunnable(ResetClickListener p) {
        parent = p;
    }

    @Override
    public final void run() {
        parent.activity.onClick(parent.activity.findViewById(ControlIds.actionButton));
    }
}
