/*
 * Static, process-wide settings. initialize records whether Play Games is on, and apply copies
 * that flag into onlineScoresEnabled. Every string getter returns the same fixed prefix, and the
 * version flags are constants. Call initialize before apply; until both have run, online scores
 * stay off.
 */
package com.ralvivan.minesweeper3dbase.common;

/**
 * The app's settings. This is the free version: isFullVersion() is false, and nothing changes it.
 */
public final class AppSettings {
    /** The preferences prefix: the package name, so the file is the default preferences SettingsSelect writes. */
    private static final String PREFERENCES = "com.ralvivan.minesweeper3d";

    private static boolean playGamesEnabled = false;

    /** Online best times come from the leaderboards when Play Games is on. */
    public static boolean onlineScoresEnabled = false;

    private AppSettings() {
    }

    /**
     * This only stores the flag. onlineScoresEnabled keeps its old value until apply runs.
     */
    public static void initialize(boolean playGames) {
        playGamesEnabled = playGames;
    }

    /** Runs before the activity exists, so it needs no Context; this version's settings are fixed. */
    public static void load() {
    }

    /**
     * The flag is copied, not linked, so a later initialize needs another apply before it has any
     * effect.
     */
    public static void apply() {
        onlineScoresEnabled = playGamesEnabled;
    }

    public static String getPreferencesName() {
        return PREFERENCES;
    }

    public static String getPrefsName() {
        return PREFERENCES;
    }

    public static String getGameKey() {
        return PREFERENCES;
    }

    public static String getPlayerId() {
        return PREFERENCES;
    }

    /**
     * This is a constant, so premium boards are never hidden.
     */
    public static boolean hidePremiumBoards() {
        return false;
    }

    public static boolean isFullVersion() {
        return false;
    }

    public static boolean isPlayGamesEnabled() {
        return playGamesEnabled;
    }
}
