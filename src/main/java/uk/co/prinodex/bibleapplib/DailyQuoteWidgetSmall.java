/*
 * Small-layout provider; DailyQuoteWidget.onUpdate picks its layout by class name.
 */
package uk.co.prinodex.bibleapplib;

public class DailyQuoteWidgetSmall extends DailyQuoteWidget {
}
