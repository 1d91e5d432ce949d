package com.google.android.gms.games;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.OnLeaderboardMetadataLoadedListener;

/** STAND-IN for Play Games (see Games): it shows no popups, and it answers the older leaderboard call. */
public class GamesClient {
    private final Context context;
    private final GoogleSignInAccount account;

    /** No popups show, so where they would show is not kept. */
    public void setViewForPopups(View view) {
    }

    public void setGravityForPopups(int gravity) {
    }

    GamesClient(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = account;
    }

    /**
     * The older call: one leaderboard whose one variant holds the player's all-time score (-1 and
     * no rank when none), read from LeaderboardsClient's store and answered later on the main thread.
     */
    public void loadLeaderboardMetadata(final OnLeaderboardMetadataLoadedListener listener, String leaderboardId) {
        // getResult works at once because LeaderboardsClient here returns a finished task; a real
        // Play Games task may still be pending, and getResult then throws.
        final LeaderboardScore score = Games.getLeaderboardsClient(context, account).loadCurrentPlayerLeaderboardScore(
                leaderboardId, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC).getResult().get();
        final LeaderboardBuffer buffer = new LeaderboardBuffer(new Leaderboard(leaderboardId, new LeaderboardVariant() {
            public long getRawPlayerScore() {
                return score == null ? -1 : score.getRawScore();
            }

            public String getDisplayPlayerRank() {
                return score == null ? null : score.getDisplayRank();
            }
        }));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onLeaderboardMetadataLoaded(CommonStatusCodes.SUCCESS, buffer);
            }
        });
    }
}
