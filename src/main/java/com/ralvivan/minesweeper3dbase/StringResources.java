/*
 * Holds integer resource ids for strings, some as literal values and some copied from the
 * generated R.string class.
 */
package com.ralvivan.minesweeper3dbase;

public final class StringResources {
    /**
     * These three ids are fixed literals rather than R.string references.
     */
    public static final int analytics_app = 2131886080;
    public static final int analytics_global = 2131886081;
    public static final int settings = 2131886082;
    public static final int result_success2 = R.string.result_success2;
    public static final int result_failure1 = R.string.result_failure1;
    public static final int password_not_set = R.string.password_not_set;
    public static final int password_already_set = R.string.password_already_set;
}
