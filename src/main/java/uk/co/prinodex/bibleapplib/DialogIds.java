/*
 * Holds one dialog layout id as a fixed integer constant.
 */
package uk.co.prinodex.bibleapplib;

public final class DialogIds {
    public static final int dialogLayoutId;

    static {
        dialogLayoutId = 2131558400;
    }
}
