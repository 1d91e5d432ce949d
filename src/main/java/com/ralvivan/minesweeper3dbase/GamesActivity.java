/*
 * Connects the activity to Google Play Games sign-in and forwards achievement and leaderboard
 * calls to the Games clients. Sign-in can end in three ways: the cached account from
 * checkLastSignedInAccount on each resume, a silent sign-in, or the interactive flow whose result
 * comes back in onActivityResult. Every path ends in onSignedIn or onSignInFailed. onSignedIn
 * refreshes the SignInFragment, rebuilds the static ScoreLookup cache from preferences, and
 * replays stored local records to the Games services on a background task. The signedInAccount
 * field is the shared state, and isConnected gates every Games call on it.
 */
package com.ralvivan.minesweeper3dbase;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.misc.MiscUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preferences.PreferencesManager;
import android.view.Gravity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import com.ralvivan.minesweeper3dbase.board.ScoreLookup;
import com.ralvivan.minesweeper3dbase.common.AppSettings;
import com.ralvivan.minesweeper3dbase.common.BaseActivity;
import com.ralvivan.minesweeper3dbase.common.GameServices;
import com.ralvivan.minesweeper3dbase.records.RecordManager;

public class GamesActivity extends BaseActivity implements GameServices.GamesConnection {

    /**
     * Request codes tell results apart in onActivityResult. Only RC_SIGN_IN is handled there; the
     * other two just label the Games UI screens that are launched.
     */
    private static final int RC_SIGN_IN = 10000;
    private static final int RC_ACHIEVEMENT_UI = 10001;
    private static final int RC_LEADERBOARD_UI = 10002;

    /**
     * Account used by every Games client below. Null means not signed in. It is set by the three
     * sign-in paths and cleared when a sign-out completes.
     */
    private GoogleSignInAccount signedInAccount = null;

    /**
     * Shows the interactive account picker. The outcome is delivered to onActivityResult under
     * RC_SIGN_IN, not returned here.
     */
    private void startSignIn() {
        GoogleSignInClient signInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(
                        GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());

        Intent intent = signInClient.getSignInIntent();
        startActivityForResult(intent, RC_SIGN_IN);

    }

    /**
     * Reuses the last account only if it already holds the default games scopes. Otherwise it
     * tries a silent sign-in, whose failure goes to onSignInFailed without showing any UI.
     */
    private void checkLastSignedInAccount(){
        GoogleSignInOptions signInOption = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build();
        GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(this);
        boolean isSignedIn = GoogleSignIn.hasPermissions(lastSignedInAccount, signInOption.getScopeArray());

        if(isSignedIn){
            this.signedInAccount = lastSignedInAccount;
            onSignedIn();
        }else{
            GoogleSignInClient signInClient = GoogleSignIn.getClient(this,
                    signInOption);

            // Passing the activity binds the listener to its lifecycle, so the callback is dropped
            // if the activity stops first.
            signInClient.silentSignIn().addOnCompleteListener(
                    this,
                    new OnCompleteListener<GoogleSignInAccount>(){
                        public void onComplete(Task<GoogleSignInAccount> task)
                        {
                            if(task.isSuccessful()){
                                GamesActivity.this.signedInAccount = task.getResult();
                                onSignedIn();
                            }else{
                                onSignInFailed();
                            }
                        }
                    } );

        }

    }

    private void signOut() {
        GoogleSignInOptions signInOptions = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;

        GoogleSignInClient signInClient =
                GoogleSignIn.getClient(this, signInOptions);


        // onComplete runs on success and on failure alike, so the field is cleared either way, but
        // only once the task finishes. Until then isConnected can still return true.
        signInClient.signOut().addOnCompleteListener(this,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        signedInAccount = null;
                    }
                });

    }

    @Override
    public void showLeaderboards() {
        // Each Games UI method does nothing when not connected; it never prompts for sign-in.
        if(isConnected()) {
            Games.getLeaderboardsClient(this, signedInAccount)
                    .getAllLeaderboardsIntent()
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            startActivityForResult(intent, RC_LEADERBOARD_UI);
                        }
                    });
        }
    }

    @Override
    public void signOutFromMenu() {
        signOut();
    }

    @Override
    public void showAchievements() {
        if(isConnected()) {
            Games.getAchievementsClient(this, signedInAccount)
                    .getAchievementsIntent()
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            startActivityForResult(intent, RC_ACHIEVEMENT_UI);
                        }
                    });
        }
    }

    /**
     * Check if credentials successfully received from the last login
     * attempt.
     */
    @Override
    public boolean isConnected() {
        // A non-null account alone is not enough; it must also pass hasPermissions.
        return (signedInAccount != null && GoogleSignIn.hasPermissions(signedInAccount));
    }

    /**
     * Updates the sign-in screen only when the current fragment is a SignInFragment. It also
     * empties the best-time cache so times from an earlier session are not shown.
     */
    public void onSignInFailed(){
        Fragment frag = getSupportFragmentManager().findFragmentById(ResourceIds.fragment);
        if(frag instanceof SignInFragment && frag != null) {
            ((SignInFragment) frag).showSignedOut();
        }

        ScoreLookup.lastTimestamp = 0;
        ScoreLookup.bestTimes.clear();
    }

    @SuppressLint("StaticFieldLeak")
    public void onSignedIn(){
        // Achievement popups are drawn over the activity's content view, anchored top-centre.
        GamesClient gamesClient = Games.getGamesClient(this, signedInAccount);
        if(gamesClient != null) {
            gamesClient.setViewForPopups(findViewById(android.R.id.content));
            gamesClient.setGravityForPopups(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }

        Fragment frag = getSupportFragmentManager().findFragmentById(ResourceIds.fragment);
        if(frag instanceof SignInFragment && frag != null) {
            ((SignInFragment) frag).showSignedIn();
        }

        // The cache is cleared before rebuilding, so entries from a previous account do not
        // survive.
        ScoreLookup.lastTimestamp = 0;
        ScoreLookup.bestTimes.clear();

        // Each button name joined with each difficulty name forms one key. With B buttons and D
        // difficulties this reads B×D preference pairs.
        for(int i = 0; i < ScoreLookup.buttonNames.length; ++i) {
            for(int j = 0; j < ScoreLookup.difficultyNames.length; ++j) {
                String id = ScoreLookup.buttonNames[i] + ScoreLookup.difficultyNames[j];
                long time = PreferencesManager.getPlayerRecord(this, AppSettings.getGameKey(), id);
                String rank = PreferencesManager.getPlayerRank(this, AppSettings.getGameKey(), id);
                // An entry is cached only when both a rank and a positive time were stored.
                // Missing or zero records are skipped.
                if(!rank.equals("") && time > 0) {
                    ScoreLookup.RecordEntry record =
                            new ScoreLookup.RecordEntry(time, rank);
                    ScoreLookup.bestTimes.put(id, record);
                }
            }
        }

        // Reads the local record table off the UI thread. The unlock, increment and submit calls
        // inside post their Games work back to the UI thread themselves.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... unused) {
                Cursor cursor = RecordManager.queryAllRecords(getApplicationContext());

                if(cursor != null) {
                    // The count check keeps the do-while from reading an empty cursor after
                    // moveToFirst.
                    if(cursor.getCount() > 0){
                        cursor.moveToFirst();
                        do{
                            int rowId = cursor.getInt(cursor.getColumnIndex("_id"));
                            int levelId = cursor.getInt(cursor.getColumnIndex("level_id"));
                            int record = cursor.getInt(cursor.getColumnIndex("record_value"));
                            String hash = cursor.getString(cursor.getColumnIndex("record_upload"));

                            // Only records whose stored hash matches are reported to the game services
                            if(MiscUtils.calcMD5("" + levelId + record + "RECORD_TOKEN_PLACEHOLDER").equals(hash)) {
                                // A matching row sends three reports: it unlocks the level's
                                // achievement, increments the difficulty's 1000 achievement by
                                // one, and submits the record to the level's leaderboard.
                                unlockAchievement(ScoreLookup.resolveAchievement(levelId, 0, false));
                                incrementAchievement(ScoreLookup.achievementIdFor(1000, ScoreLookup.difficultyOf(levelId)), 1);
                                submitScore(ScoreLookup.resolveLeaderboard(levelId), record);

                                // The difficulty picks the threshold for the 1001 achievement:
                                // 15000, 30000 or 45000. For example, a difficulty-1 record of
                                // 28000 is below 30000 and unlocks it, while 31000 does not.
                                switch(ScoreLookup.difficultyOf(levelId)){
                                    case 0:
                                        if(record < 15000){
                                            unlockAchievement(ScoreLookup.achievementIdFor(1001, ScoreLookup.difficultyOf(levelId)));
                                        }
                                        break;
                                    case 1:
                                        if(record < 30000){
                                            unlockAchievement(ScoreLookup.achievementIdFor(1001, ScoreLookup.difficultyOf(levelId)));
                                        }
                                        break;
                                    case 2:
                                        if(record < 45000){
                                            unlockAchievement(ScoreLookup.achievementIdFor(1001, ScoreLookup.difficultyOf(levelId)));
                                        }
                                        break;
                                }
                            }

                            // The row is flagged as uploaded whatever the outcome of the hash
                            // check.
                            RecordManager.flagRecordUploaded(getApplicationContext(), rowId);
                        } while(cursor.moveToNext());

                    }
                    // The cursor is closed only when the query returned one.
                    cursor.close();
                }

                return null;
            }
        }.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only sign-in results are processed. A null result and an unsuccessful one both go to
        // onSignInFailed.
        if(requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if(result != null && result.isSuccess()) {
                this.signedInAccount = result.getSignInAccount();
                onSignedIn();
            }else{
                onSignInFailed();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must provide the ResourceIds.fragment container that the sign-in callbacks
        // search.
        setContentView(LayoutIds.activity);

        // Any exception while adding the fragment is ignored. The activity then runs without a
        // SignInFragment. A recreated activity gets its screens back from the saved state.
        if(savedInstanceState == null) {
            try {
                Fragment frag = new SignInFragment();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                // Replacing into the same container that onSignedIn and onSignInFailed query lets
                // them find this SignInFragment.
                ft.replace(ResourceIds.fragment, frag, "fragment");
                ft.commit();
            }catch(Exception ignore){
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so onSignedIn and its record replay can run many times during the
        // activity's life.
        checkLastSignedInAccount();
    }

    @Override
    public void signIn() {
        startSignIn();
    }

    @Override
    public void showLeaderboard(int id) {
        // id is a string resource id; getString turns it into the leaderboard id.
        if(isConnected()) {
            Games.getLeaderboardsClient(this, signedInAccount)
                    .getLeaderboardIntent(getString(id))
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            startActivityForResult(intent, RC_LEADERBOARD_UI);
                        }
                    });
        }
    }

    @Override
    public void unlockAchievement(final int id) {
        if(isConnected()) {
            // Posted to the UI thread because the record replay calls this from a background
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Games.getAchievementsClient(getApplicationContext(), signedInAccount)
                            .unlock(getString(id));
                }
            });
        }
    }

    @Override
    public void incrementAchievement(final int id, final int step) {
        if(isConnected()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Games.getAchievementsClient(getApplicationContext(), signedInAccount)
                            .increment(getString(id), step);
                }
            });
        }
    }

    @Override
    public void submitScore(final int id, final long points) {
        if(isConnected()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Games.getLeaderboardsClient(getApplicationContext(), signedInAccount)
                            .submitScore(getString(id), points);
                }
            });
        }
    }

    @Override
    public GoogleSignInAccount getSignedInAccount() {
        // Returns null whenever no sign-in has succeeded or after a sign-out completes.
        return signedInAccount;
    }
}
