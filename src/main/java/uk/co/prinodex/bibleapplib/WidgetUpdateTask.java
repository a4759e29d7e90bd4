/*
 * Fills the parent thread's views from DailyQuoteWidget, then pushes them to one widget id;
 * filling must come first or stale views are sent.
 */
package uk.co.prinodex.bibleapplib;

final class WidgetUpdateTask implements Runnable {
    final UpdateWidgetThread state;
    final int widgetId;

    WidgetUpdateTask(UpdateWidgetThread parent, int widget) {
		state = parent;
		widgetId = widget;
	}

    @Override
    public final void run() {
        DailyQuoteWidget.fillRemoteViews(state.context, state.views);
        state.manager.updateAppWidget(widgetId, state.views);
    }
}
