package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * STAND-IN for Play Games (play-services-games is not served). The clients keep what they are
 * sent in the app's private preferences file "play_games", per player:
 * "score/LEADERBOARD/PLAYER" (the best score, the lowest: the game's leaderboards are times),
 * "unlocked/ACHIEVEMENT/PLAYER" and "steps/ACHIEVEMENT/PLAYER". The screens they open are the
 * host's: an intent with the action VIEW_LEADERBOARDS or VIEW_ACHIEVEMENTS.
 */
public final class Games {
    private Games() {
    }

    public static GamesClient getGamesClient(Context context, GoogleSignInAccount account) {
        return new GamesClient(context, account);
    }

    public static LeaderboardsClient getLeaderboardsClient(Context context, GoogleSignInAccount account) {
        return new LeaderboardsClient(context, account);
    }

    public static AchievementsClient getAchievementsClient(Context context, GoogleSignInAccount account) {
        return new AchievementsClient(context, account);
    }
}
