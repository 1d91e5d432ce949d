/*
 * Names the layout resource ids the screens inflate, in one place.
 */
package com.ralvivan.minesweeper3dbase;

/**
 * The layouts of the main version, aliasing the generated R.
 */
public final class LayoutIds {
    public static final int activity = R.layout.activity;
    public static final int signin = R.layout.signin;
    public static final int game = R.layout.game;
    /**
     * Unlike the others, the help dialog layout comes from app.resources2.Layouts, not from this
     * package's R.
     */
    public static final int dialog_help = app.resources2.Layouts.dialog_help;
    public static final int board = R.layout.board;
    public static final int difficulty = R.layout.difficulty;
    public static final int main = R.layout.main;
    public static final int profile = R.layout.profile;
    public static final int spinner = R.layout.spinner;
}
