/*
 * Gathers drawable resource ids in one class. The twelve board button pictures come first, then
 * the pick, flag and rotate mode images in enabled and disabled pairs, all taken straight from the
 * generated R.drawable ids.
 */
package com.ralvivan.minesweeper3dbase;

/**
 * Drawable resource ids: the board pictures (ScoreLookup.buttonIds, same order) and the game's mode
 * button images.
 */
public final class AppResourceIds {
    public static final int button_box = R.drawable.button_box;
    public static final int button_pyramid = R.drawable.button_pyramid;
    public static final int button_almost2d = R.drawable.button_almost2d;
    public static final int button_room = R.drawable.button_room;
    public static final int button_cross = R.drawable.button_cross;
    public static final int button_peaks = R.drawable.button_peaks;
    public static final int button_drillbox = R.drawable.button_drillbox;
    public static final int button_holes = R.drawable.button_holes;
    public static final int button_stairs = R.drawable.button_stairs;
    public static final int button_diamond = R.drawable.button_diamond;
    public static final int button_pluses = R.drawable.button_pluses;
    public static final int button_honeyhive = R.drawable.button_honeyhive;
    /**
     * Each mode has an enabled and a disabled image, so a mode button shows one of the two ids by
     * state.
     */
    public static final int mode_pick_enabled = R.drawable.mode_pick_enabled;
    public static final int mode_pick_disabled = R.drawable.mode_pick_disabled;
    public static final int mode_flag_enabled = R.drawable.mode_flag_enabled;
    public static final int mode_flag_disabled = R.drawable.mode_flag_disabled;
    public static final int mode_rotate_enabled = R.drawable.mode_rotate_enabled;
    public static final int mode_rotate_disabled = R.drawable.mode_rotate_disabled;
}
