// Stand-in for the Scoreloop SDK: only the members this app calls. The Scoreloop service is not rebuilt.
package com.scoreloop.client.android.ui;

import android.app.Activity;

/** Scoreloop's achievements screen: a plain, empty screen here. */
public class AchievementsScreenActivity extends Activity {
}
