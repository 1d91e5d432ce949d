package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

/** STAND-IN for Play Games (see Games): leaderboards keep each player's best (lowest) score. */
public class LeaderboardsClient {
    public static final String ACTION_VIEW = "com.google.android.gms.games.VIEW_LEADERBOARDS";

    private final SharedPreferences store;
    private final String player;

    LeaderboardsClient(Context context, GoogleSignInAccount account) {
        store = context.getSharedPreferences("play_games", Context.MODE_PRIVATE);
        player = account == null ? "" : account.getId();
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return Tasks.forResult(new Intent(ACTION_VIEW));
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forResult(new Intent(ACTION_VIEW).putExtra("leaderboard_id", leaderboardId));
    }

    public void submitScore(String leaderboardId, long score) {
        String key = "score/" + leaderboardId + "/" + player;
        // Lower always wins here; Play Games follows each leaderboard's configured order, which
        // may favor higher scores.
        if (!store.contains(key) || score < store.getLong(key, 0))
            store.edit().putLong(key, score).commit();
    }

    /** The player's best score and its rank among the players this device has seen; null data when none. */
    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId,
            int timeSpan, int collection) {
        // timeSpan and collection are ignored here, so every span gives the all-time best; Play
        // Games keeps daily, weekly and all-time scores apart.
        String prefix = "score/" + leaderboardId + "/";
        if (!store.contains(prefix + player))
            return Tasks.forResult(new AnnotatedData<LeaderboardScore>(null));
        long best = store.getLong(prefix + player, 0);
        int rank = 1;
        for (Map.Entry<String, ?> e : store.getAll().entrySet())
            if (e.getKey().startsWith(prefix) && (Long) e.getValue() < best)
                rank++;
        return Tasks.forResult(new AnnotatedData<>(new LeaderboardScore(best, ordinal(rank))));
    }

    /** The rank as the host shows it: 1st, 2nd, 3rd, 4th, 11th, 12th, 13th, 21st ... */
    private static String ordinal(int rank) {
        int tens = rank % 100 / 10, ones = rank % 10;
        return rank + (tens == 1 || ones > 3 || ones == 0 ? "th" : ones == 1 ? "st" : ones == 2 ? "nd" : "rd");
    }
}
