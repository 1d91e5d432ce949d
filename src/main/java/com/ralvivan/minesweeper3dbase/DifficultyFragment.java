/*
 * Shows the difficulty screen for one board: a thumbnail, buttons for easy, medium and hard that
 * open GameFragment, leaderboard and achievement buttons, and the player's best time for each
 * difficulty. The board index comes from saved state or from the "board_selected" argument, and is
 * kept in a static field that every instance and click handler reads. If the app is not the full
 * version and the board index is 10 or more, a purchase panel replaces the difficulty buttons.
 * onResume hides the three record texts and calls loadRecord once per difficulty. loadRecord
 * either asks the Play Games leaderboard asynchronously or reads the local RecordManager
 * synchronously, and caches the result in ScoreLookup.bestTimes under the board name followed by
 * the difficulty name.
 */
package com.ralvivan.minesweeper3dbase;

import android.os.Bundle;
import android.preferences.PreferencesManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.ralvivan.minesweeper3dbase.board.MineBoard;
import com.ralvivan.minesweeper3dbase.board.ScoreLookup;
import com.ralvivan.minesweeper3dbase.common.AppSettings;
import com.ralvivan.minesweeper3dbase.records.RecordManager;

public class DifficultyFragment extends com.ralvivan.minesweeper3dbase.common.BaseFragment {
    private Button easyButton = null;
    private Button mediumButton = null;
    private Button hardButton = null;

    private ImageView gameImage = null;
    private ImageView boardThumb = null;

    private TextView easyRecord = null;
    private TextView mediumRecord = null;
    private TextView hardRecord = null;

    private ImageButton easyRankingButton = null;
    private ImageButton mediumRankingButton = null;
    private ImageButton hardRankingButton = null;
    private ImageButton achievementsButton = null;

    private LinearLayout difficultyContainer = null;

    private LinearLayout buyContainer = null;
    private Button buyButton = null;

    /**
     * Because this field is static, it keeps the last board chosen across fragment instances. When
     * neither saved state nor arguments supply a value, the previous value, or 0 at first, is
     * used.
     */
    private static int selectedBoard = 0;

    /**
     * difficulty is 0 easy, 1 medium, 2 hard, and indexes ScoreLookup.difficultyNames.
     * The board and difficulty reach GameFragment as "level_type" and "level_difficulty".
     */
    private void openLevel(int difficulty)
    {
        try{

            // For example, board 3 at difficulty 2 is logged as "SelectDifficulty/" +
            // buttonNames[3] + "/" + difficultyNames[2].
            trackScreen("SelectDifficulty/" + ScoreLookup.buttonNames[selectedBoard] + "/" + ScoreLookup.difficultyNames[difficulty]);

            Bundle bundle = new Bundle();
            bundle.putInt("level_type", selectedBoard);
            bundle.putInt("level_difficulty", difficulty);

            Fragment gameFrag = new GameFragment();
            gameFrag.setArguments(bundle);

            FragmentTransaction t = getFragmentManager().beginTransaction();
            t.replace(ResourceIds.fragment, gameFrag, "fragment");
            t.addToBackStack(null);
            t.commit();
        }catch(Exception e)
        {

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saving the index lets a recreated fragment show the same board, because onCreateView
        // reads this key before it looks at the arguments.
        outState.putInt("board_selected", selectedBoard);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(LayoutIds.difficulty, null, false);

        initialize();

        // Saved state takes priority over the arguments, so a recreated fragment keeps the board
        // it was showing rather than the one it was first opened with.
        if(savedInstanceState != null)
            selectedBoard = savedInstanceState.getInt("board_selected");
        else if(getArguments() != null)
            selectedBoard = getArguments().getInt("board_selected");

        boardThumb = v.findViewById(ResourceIds.board_thumb);

        easyRecord = v.findViewById(ResourceIds.user_record_easy);
        mediumRecord = v.findViewById(ResourceIds.user_record_medium);
        hardRecord = v.findViewById(ResourceIds.user_record_hard);

        TextView easyRanking = v.findViewById(ResourceIds.user_ranking_easy);
        TextView mediumRanking = v.findViewById(ResourceIds.user_ranking_medium);
        TextView hardRanking = v.findViewById(ResourceIds.user_ranking_hard);

        gameImage = v.findViewById(ResourceIds.button_game);

        // Without the image array, the fragment pops itself off the back stack and returns no
        // view, so none of the buttons below are wired.
        if(BoardSelectFragment.boardImages == null)
        {
            getFragmentManager().popBackStack();
            return null;
        }

        // The thumbnail view is optional in the layout, so the image is set only when the view
        // exists.
        if(boardThumb != null)
        {
            if(BoardSelectFragment.boardImages != null)
                boardThumb.setImageResource(BoardSelectFragment.boardImages[selectedBoard]);
        }

        easyButton = v.findViewById(ResourceIds.button_easy);
        easyButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openLevel(0);
            }
        });

        mediumButton = v.findViewById(ResourceIds.button_medium);
        mediumButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openLevel(1);
            }
        });

        hardButton = v.findViewById(ResourceIds.button_hard);
        hardButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openLevel(2);
            }
        });

        easyRankingButton = v.findViewById(ResourceIds.button_ranking_easy);
        easyRankingButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                trackEvent("PLAY_GAMES", "SCREEN", "LEADERBOARDS", 100);
                // selectedBoard is read when the button is clicked, not when the listener is
                // created, so the static value at click time picks the leaderboard.
                showLeaderboard(ScoreLookup.leaderboardIdFor(selectedBoard, 0));
            }
        });

        mediumRankingButton = v.findViewById(ResourceIds.button_ranking_medium);
        mediumRankingButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                trackEvent("PLAY_GAMES", "SCREEN", "LEADERBOARDS", 100);
                showLeaderboard(ScoreLookup.leaderboardIdFor(selectedBoard, 1));
            }
        });

        hardRankingButton = v.findViewById(ResourceIds.button_ranking_hard);
        hardRankingButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                showLeaderboard(ScoreLookup.leaderboardIdFor(selectedBoard, 2));
            }
        });

        achievementsButton = v.findViewById(ResourceIds.button_achievements);
        achievementsButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                showAchievements();
            }
        });

        difficultyContainer = v.findViewById(ResourceIds.container_difficulty);
        buyContainer = v.findViewById(ResourceIds.container_buy);

        // In the full version, every board shows its difficulty buttons and the purchase panel
        // stays hidden.
        if(AppSettings.isFullVersion())
        {
            buyContainer.setVisibility(View.GONE);
            difficultyContainer.setVisibility(View.VISIBLE);
        }else{
            // boards from index 10 on need a purchase
            if(selectedBoard >= 10)
            {
                // A locked board hides the difficulty buttons, the game image and all ranking and
                // achievement buttons. buyButton is looked up only in this branch, so it stays
                // null for unlocked boards.
                buyContainer.setVisibility(View.VISIBLE);
                difficultyContainer.setVisibility(View.GONE);

                gameImage.setVisibility(View.GONE);

                easyRankingButton.setVisibility(View.GONE);
                mediumRankingButton.setVisibility(View.GONE);
                hardRankingButton.setVisibility(View.GONE);
                achievementsButton.setVisibility(View.GONE);

                buyButton = v.findViewById(ResourceIds.button_buy);
                buyButton.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        startPurchase("SelectDifficulty");
                    }
                });
            }else{
                buyContainer.setVisibility(View.GONE);
                difficultyContainer.setVisibility(View.VISIBLE);
            }

        }

        // This check runs after the purchase branch, so turning Play Games off hides the ranking
        // and achievement buttons for every board, locked or not.
        if(!AppSettings.isPlayGamesEnabled())
        {
            easyRankingButton.setVisibility(View.GONE);
            mediumRankingButton.setVisibility(View.GONE);
            hardRankingButton.setVisibility(View.GONE);
            achievementsButton.setVisibility(View.GONE);
        }

        return v;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        trackScreen("SelectDifficulty");

        // ScoreLookup.lastTimestamp is static, so this five-minute window (300000 ms) is shared by
        // all instances. The timestamp is reset only when it is 0 or older than five minutes.
        if(ScoreLookup.lastTimestamp == 0 || System.currentTimeMillis() - ScoreLookup.lastTimestamp > 300000)
        {
            ScoreLookup.lastTimestamp = System.currentTimeMillis();

            if(gamesConnection != null)
            {
                boolean connection = gamesConnection.isConnected();
            }
        }

        // The record texts start hidden each time the screen resumes. They become visible when the
        // cache already holds an entry or when loadRecord delivers one.
        easyRecord.setVisibility(View.INVISIBLE);
        mediumRecord.setVisibility(View.INVISIBLE);
        hardRecord.setVisibility(View.INVISIBLE);

        // For example, board 0 at easy gives buttonNames[0] + difficultyNames[0]. loadRecord uses
        // the same string as the Play Games leaderboard id and as the local preference key.
        String keyEasy = ScoreLookup.buttonNames[selectedBoard] + ScoreLookup.difficultyNames[0];

        // loadRecord runs before the cache check below. On the local path it fills bestTimes
        // synchronously, so the check then finds the new entry. On the online path the check shows
        // the previously cached value until the asynchronous answer arrives.
        loadRecord(keyEasy, 0);

        if(ScoreLookup.bestTimes.containsKey(keyEasy))
        {
            easyRecord.setText(ScoreLookup.bestTimes.get(keyEasy).describe(getActivity()));
            easyRecord.setVisibility(View.VISIBLE);
        }

        String keyMedium = ScoreLookup.buttonNames[selectedBoard] + ScoreLookup.difficultyNames[1];

        loadRecord(keyMedium, 1);

        if(ScoreLookup.bestTimes.containsKey(keyMedium))
        {
            mediumRecord.setText(ScoreLookup.bestTimes.get(keyMedium).describe(getActivity()));
            mediumRecord.setVisibility(View.VISIBLE);
        }

        String keyHard = ScoreLookup.buttonNames[selectedBoard] + ScoreLookup.difficultyNames[2];

        loadRecord(keyHard, 2);

        if(ScoreLookup.bestTimes.containsKey(keyHard))
        {
            hardRecord.setText(ScoreLookup.bestTimes.get(keyHard).describe(getActivity()));
            hardRecord.setVisibility(View.VISIBLE);
        }

        AppSettings.isFullVersion();
    }

    // Loads the player's record from the leaderboard when signed in, otherwise from local storage
    private void loadRecord(final String key, final int difficulty)
    {
        // The online path needs a connected Play Games session and
        // AppSettings.onlineScoresEnabled. Otherwise the best time is read locally.
        if(gamesConnection != null && gamesConnection.isConnected()
                && AppSettings.onlineScoresEnabled)
        {
            // This loads the current player's all-time score in the public collection. Because the
            // success listener is registered with the activity, it is dropped when that activity
            // stops.
            Games.getLeaderboardsClient(getActivity(), gamesConnection.getSignedInAccount()).loadCurrentPlayerLeaderboardScore(key, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC)
                    .addOnSuccessListener(getActivity(), new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                        @Override
                        public void onSuccess(AnnotatedData<LeaderboardScore> annotatedLeaderboardScore) {
                            // The screen was left before the answer came: onResume asks again.
                            if(getView() == null)
                                return;

                            if(annotatedLeaderboardScore != null)
                            {
                                if(annotatedLeaderboardScore.get() != null)
                                {
                                    // Each cache entry pairs the raw leaderboard score with the
                                    // player's display rank.
                                    ScoreLookup.RecordEntry best = new ScoreLookup.RecordEntry(annotatedLeaderboardScore.get().getRawScore(), annotatedLeaderboardScore.get().getDisplayRank());
                                    ScoreLookup.bestTimes.put(key, best);

                                    // The raw score is a long and is cast to int before it is
                                    // stored. It is saved per player id and per key, alongside the
                                    // rank.
                                    PreferencesManager.setPlayerRecord(getContext(), AppSettings.getPlayerId(), key, (int)annotatedLeaderboardScore.get().getRawScore());
                                    PreferencesManager.setPlayerRank(getContext(), AppSettings.getPlayerId(), key, annotatedLeaderboardScore.get().getDisplayRank());

                                    // difficulty picks the TextView to update. Values outside 0..2
                                    // update none.
                                    if(difficulty == 0)
                                        easyRecord.setText(best.describe(getActivity()));
                                    else if(difficulty == 1)
                                        mediumRecord.setText(best.describe(getActivity()));
                                    else if(difficulty == 2)
                                        hardRecord.setText(best.describe(getActivity()));
                                }else{
                                    // When the leaderboard has no score for the player, -1 is
                                    // cached with no rank. The TextView's text is left as onResume
                                    // set it.
                                    ScoreLookup.bestTimes.put(key, new ScoreLookup.RecordEntry(-1, null));
                                }

                                // Visibility is set even when no score was found, so the text
                                // shows whatever it already held.
                                if(difficulty == 0)
                                    easyRecord.setVisibility(View.VISIBLE);
                                else if(difficulty == 1)
                                    mediumRecord.setVisibility(View.VISIBLE);
                                else if(difficulty == 2)
                                    hardRecord.setVisibility(View.VISIBLE);
                            }

                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        // A failed load changes nothing, so each record text keeps whatever state
                        // onResume left it in.
                        @Override
                        public void onFailure(Exception e) {

                        }
                    });
        }else{
            // The local path needs an attached activity, because both the record query and
            // describe() take the activity as their context.
            if(getActivity() != null)
            {
                if(!this.isDetached())
                {
                    // The level id is derived from the board and difficulty. A result of -1 means
                    // no time has been recorded for that level.
                    int bestTime = RecordManager.queryBestRecord(getActivity(), MineBoard.levelIdFor(selectedBoard, difficulty));
                    ScoreLookup.RecordEntry entry = null;

                    // Both branches build an entry. -1 is the same "no time" value the online path
                    // caches when the leaderboard has no score.
                    if(bestTime != -1)
                    {
                        entry = new ScoreLookup.RecordEntry(bestTime, null);
                    }else{
                        entry = new ScoreLookup.RecordEntry(-1, null);
                    }

                    // The entry is cached before onResume's containsKey check, so on this path
                    // that check always finds an entry for the key.
                    ScoreLookup.bestTimes.put(key, entry);

                    if(difficulty == 0)
                        easyRecord.setText(entry.describe(getActivity()));
                    else if(difficulty == 1)
                        mediumRecord.setText(entry.describe(getActivity()));
                    else if(difficulty == 2)
                        hardRecord.setText(entry.describe(getActivity()));

                    if(difficulty == 0)
                        easyRecord.setVisibility(View.VISIBLE);
                    else if(difficulty == 1)
                        mediumRecord.setVisibility(View.VISIBLE);
                    else if(difficulty == 2)
                        hardRecord.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
