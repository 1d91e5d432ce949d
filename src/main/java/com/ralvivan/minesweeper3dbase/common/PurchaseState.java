/*
 * Static helpers built on AppSettings.isFullVersion and storeType. Since isFullVersion is always
 * false, canPurchase depends only on storeType, and isAdFree is always false.
 */
package com.ralvivan.minesweeper3dbase.common;

/**
 * The purchase check of the older screens. This is the free app: it shows ads and the full game can be
 * bought from a store (storeType), and nothing here makes it full or ad-free.
 */
public final class PurchaseState {
	/** Where the full game is bought: 0 none (nothing to buy from), 1 the app store, 4 PayPal. */
	public static int storeType = 1;

	private PurchaseState() {
	}

	/** The full game can be bought: this is the free version and a store sells it. */
	public static boolean canPurchase() {
		// With storeType 1 this is true. With storeType 0 it is false, even in the free version.
		return !AppSettings.isFullVersion() && storeType != 0;
	}

	public static boolean isAdFree() {
		return AppSettings.isFullVersion();
	}

	/** The update check's preferences prefix, the same for every purchase state of this app. */
	public static String getUpdateId() {
		return AppSettings.getPreferencesName();
	}
}
