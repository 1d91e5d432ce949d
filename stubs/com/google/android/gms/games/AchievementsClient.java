package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** STAND-IN for Play Games (see Games): achievements keep their unlocks and steps per player. */
public class AchievementsClient {
    public static final String ACTION_VIEW = "com.google.android.gms.games.VIEW_ACHIEVEMENTS";

    private final SharedPreferences store;
    private final String player;

    AchievementsClient(Context context, GoogleSignInAccount account) {
        store = context.getSharedPreferences("play_games", Context.MODE_PRIVATE);
        player = account == null ? "" : account.getId();
    }

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent(ACTION_VIEW));
    }

    public void unlock(String id) {
        store.edit().putBoolean("unlocked/" + id + "/" + player, true).commit();
    }

    public void increment(String id, int numSteps) {
        String key = "steps/" + id + "/" + player;
        // Steps here grow without limit and never unlock; Play Games caps them at the total and
        // unlocks the achievement then.
        store.edit().putInt(key, store.getInt(key, 0) + numSteps).commit();
    }
}
