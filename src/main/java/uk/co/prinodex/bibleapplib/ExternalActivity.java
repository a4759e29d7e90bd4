/*
 * Adds nothing to ExpandedActivity and behaves identically under another class name.
 */
package uk.co.prinodex.bibleapplib;

public class ExternalActivity extends ExpandedActivity {
}
