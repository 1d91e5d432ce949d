/*
 * Robolectric tests that walk from the main menu through the board list to one board's difficulty
 * screen with AppDriver. They check each board's picture, that a recreated activity keeps its
 * game, that locally stored times show as the best per level, and that locked boards show a buy
 * panel. They also check that signing in uploads local records, advances achievements and shows
 * the leaderboard rank. AsyncTasks run inline, so database reads finish before each assertion.
 */
package com.ralvivan.minesweeper3dbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseAdapter3DM;
import android.database.TestStatics;
import android.misc.MiscUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.ralvivan.minesweeper3d.Minesweeper3D;
import com.ralvivan.minesweeper3dbase.board.MineBoard;
import com.ralvivan.minesweeper3dbase.board.ScoreLookup;
import com.ralvivan.minesweeper3dbase.records.RecordManager;
import com.ralvivan.minesweeper3dbase.records.TimeRecords;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Main menu -> board list -> difficulty screen of one board, signed out and signed in. */
@RunWith(RobolectricTestRunner.class)
public class BoardsTest {
  @Rule public final TestStatics statics = new TestStatics();
  private AppDriver app;
  private Minesweeper3D activity;

  @Before public void start() {
    // AsyncTasks now run on the calling thread as soon as they are executed. This is set before
    // the driver starts the activity.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    app = new AppDriver();
    activity = app.activity;
  }

  private String text(View screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  @Test public void eachBoardOpensItsDifficultyScreenWithItsPicture() {
    // Twelve boards, one for each entry of AppDriver.BOARDS.
    for (int b = 0; b < 12; b++) {
      View screen = app.openBoard(b);
      ImageView thumb = screen.findViewById(ResourceIds.board_thumb);
      // The thumbnail's drawable must come from the resource listed at the same index of
      // ScoreLookup.buttonIds.
      assertEquals("board " + b, (int) ScoreLookup.buttonIds[b], shadowOf(thumb.getDrawable()).getCreatedFromResId());
      // Two pops, first the difficulty screen and then the board list, return to the main menu for
      // the next board.
      activity.getSupportFragmentManager().popBackStackImmediate();
      activity.getSupportFragmentManager().popBackStackImmediate();
    }
  }

  @Test public void aRecreatedAppKeepsItsGameAndDifficultyScreen() {
    app.openBoard(3);
    // Starting an easy game on board 3 puts a GameFragment in the container.
    app.click(ResourceIds.button_easy);
    app.controller.recreate(); // a device turn
    AppDriver.idle();
    assertTrue(app.controller.get().getSupportFragmentManager().findFragmentById(ResourceIds.fragment) instanceof GameFragment);
    // Difficulty index 0 is easy, so after the recreate the static board holds level levelIdFor(3,
    // 0).
    assertEquals(MineBoard.levelIdFor(3, 0), GameFragment.board.getLevelId());
    // Back from the game leads to board 3's difficulty screen in the recreated activity.
    app.controller.get().onBackPressed();
    AppDriver.idle();
    ImageView thumb = app.controller.get().findViewById(ResourceIds.board_thumb);
    assertEquals((int) ScoreLookup.buttonIds[3], shadowOf(thumb.getDrawable()).getCreatedFromResId());
  }

  @Test public void storedTimesShowAsTheBestOfTheirLevelOnly() {
    TimeRecords.save(activity, MineBoard.levelIdFor(3, 1), 42000);
    // Board 3 medium now has two times, and the lower one, 31500, is the one shown.
    TimeRecords.save(activity, MineBoard.levelIdFor(3, 1), 31500);
    // A time for a different board, which is not expected on board 3's screen.
    TimeRecords.save(activity, MineBoard.levelIdFor(4, 0), 7000);
    View screen = app.openBoard(3);
    String notCleared = activity.getString(AchievementIds.not_cleared_yet);
    assertEquals(notCleared, text(screen, ResourceIds.user_record_easy));
    // convertToDecimal(31500) gives 31.500, followed by a space and the seconds string.
    assertEquals(MiscUtils.convertToDecimal(31500L) + " " + activity.getString(AchievementIds.seconds),
        text(screen, ResourceIds.user_record_medium));
    assertEquals(notCleared, text(screen, ResourceIds.user_record_hard));
    // On this signed-out difficulty screen the sign-in button is hidden.
    assertEquals(View.GONE, screen.findViewById(ResourceIds.sign_in_button).getVisibility());
  }

  @Test public void lockedBoardsShowTheBuyPanelWhichOpensTheStoreListing() {
    // Boards 10 and 11 are locked; board 9 is checked afterwards as unlocked.
    for (int b = 10; b < 12; b++) {
      View screen = app.openBoard(b);
      assertEquals(View.VISIBLE, screen.findViewById(ResourceIds.container_buy).getVisibility());
      assertEquals(View.GONE, screen.findViewById(ResourceIds.container_difficulty).getVisibility());
      // The buy button opens the store listing as an ACTION_VIEW market URI.
      app.click(ResourceIds.button_buy);
      Intent store = shadowOf(activity).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, store.getAction());
      assertEquals("market://details?id=com.mines3d", store.getDataString());
      activity.getSupportFragmentManager().popBackStackImmediate();
      activity.getSupportFragmentManager().popBackStackImmediate();
    }
    View free = app.openBoard(9);
    assertEquals(View.GONE, free.findViewById(ResourceIds.container_buy).getVisibility());
  }

  @Test public void signInUploadsEachValidRecordOnceAndTheScreenReadsTheLeaderboard() {
    TimeRecords.save(activity, MineBoard.levelIdFor(0, 0), 12300);
    // Written straight into the database as a record for board 0 medium; no BoxMedium score is
    // expected after sign-in.
    DatabaseAdapter3DM.createNewRecord(activity, TimeRecords.USER_ID, MineBoard.levelIdFor(0, 1), 5000, 0, "forged");
    // Another player's BoxEasy time of 9000 is lower than 12300, so the local player's score ranks
    // second.
    activity.getSharedPreferences("play_games", 0).edit().putLong("score/BoxEasy/another player", 9000).commit();

    app.signIn(true); // it resumes and signs in again silently: nothing is sent twice

    LeaderboardsClient boards = Games.getLeaderboardsClient(activity, GoogleSignIn.getLastSignedInAccount(activity));
    // The local 12300 reached BoxEasy.
    assertEquals(12300, boards.loadCurrentPlayerLeaderboardScore("BoxEasy", 0, 0).getResult().get().getRawScore());
    assertNull(boards.loadCurrentPlayerLeaderboardScore("BoxMedium", 0, 0).getResult().get());
    // Uploaded records are removed from the local database.
    assertEquals(0, RecordManager.queryAllRecords(activity).getCount());
    String player = GoogleSignIn.getLastSignedInAccount(activity).getId();
    // One step, not two, even though the resume signed in a second time.
    assertEquals(1, activity.getSharedPreferences("play_games", 0).getInt(
        "steps/" + activity.getString(AchievementIds.achievement_count_easy) + "/" + player, 0));
    assertTrue(activity.getSharedPreferences("play_games", 0).getBoolean(
        "unlocked/" + activity.getString(AchievementIds.achievement_timer_easy) + "/" + player, false));

    View screen = app.openBoard(0);
    // 12300 ms shows as 12.300 seconds, followed by the 2nd place read from the leaderboard.
    assertEquals(MiscUtils.convertToDecimal(12300L) + " " + activity.getString(AchievementIds.seconds) + " - 2nd "
        + activity.getString(AchievementIds.place), text(screen, ResourceIds.user_record_easy));
    assertEquals(activity.getString(AchievementIds.not_cleared_yet), text(screen, ResourceIds.user_record_medium));
    app.click(ResourceIds.button_ranking_easy);
    Intent ranking = shadowOf(activity).getNextStartedActivity();
    assertEquals(LeaderboardsClient.ACTION_VIEW, ranking.getAction());
    // The ranking button names the board's easy leaderboard in the extra leaderboard_id.
    assertEquals("BoxEasy", ranking.getStringExtra("leaderboard_id"));
    app.click(ResourceIds.button_achievements);
    assertEquals(AchievementsClient.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

    // back out before the leaderboard answers: the answer leaves the closed screen alone
    activity.getSupportFragmentManager().popBackStackImmediate();
    // Clicking without idling keeps the screen's leaderboard query unanswered while the screen is
    // shown and then popped.
    activity.findViewById(AppDriver.BOARDS[0]).performClick();
    // Commits the fragment transaction the click queued, so the difficulty screen's views exist.
    activity.getSupportFragmentManager().executePendingTransactions();
    TextView left = activity.findViewById(ResourceIds.user_record_easy);
    String shown = left.getText().toString();
    activity.getSupportFragmentManager().popBackStackImmediate();
    // Idling delivers the answer after the pop, and the detached view's text must be as it was.
    AppDriver.idle();
    assertEquals(shown, left.getText().toString());
  }
}
