/*
 * Declares an empty final class with no fields or methods.
 */
package uk.co.prinodex.bibleapplib;

public final class Defaults {
}
