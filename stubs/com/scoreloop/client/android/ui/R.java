// Stand-in for the Scoreloop SDK: only the members this app calls. The Scoreloop service is not rebuilt.
package com.scoreloop.client.android.ui;

/** The SDK's resources that its screens read, defined in the app's own resources (values/legacy.xml). */
public final class R {
	public static final class array {
		public static final int sl_modes = com.ralvivan.minesweeper3dbase.R.array.sl_modes;
	}

	public static final class drawable {
		public static final int sl_header_icon_leaderboards = com.ralvivan.minesweeper3dbase.R.drawable.sl_header_icon_leaderboards;
		public static final int sl_icon_leaderboards = com.ralvivan.minesweeper3dbase.R.drawable.sl_icon_leaderboards;
	}

	public static final class id {
		public static final int sl_header_caption = com.ralvivan.minesweeper3dbase.R.id.sl_header_caption;
		public static final int sl_header_image = com.ralvivan.minesweeper3dbase.R.id.sl_header_image;
		public static final int sl_header_title = com.ralvivan.minesweeper3dbase.R.id.sl_header_title;
		public static final int sl_list_item_icon = com.ralvivan.minesweeper3dbase.R.id.sl_list_item_icon;
		public static final int sl_list_item_score_result = com.ralvivan.minesweeper3dbase.R.id.sl_list_item_score_result;
		public static final int sl_list_item_score_title = com.ralvivan.minesweeper3dbase.R.id.sl_list_item_score_title;
	}

	public static final class layout {
		public static final int sl_header_default = com.ralvivan.minesweeper3dbase.R.layout.sl_header_default;
		public static final int sl_list_item_score = com.ralvivan.minesweeper3dbase.R.layout.sl_list_item_score;
	}

	public static final class string {
		public static final int sl_leaderboards = com.ralvivan.minesweeper3dbase.R.string.sl_leaderboards;
		public static final int sl_local_leaderboard = com.ralvivan.minesweeper3dbase.R.string.sl_local_leaderboard;
	}
}
