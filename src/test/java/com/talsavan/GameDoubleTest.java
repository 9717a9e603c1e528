/*
 * Plays the two-player quiz. Ann and Bob alternate on each of 30 questions per level over three
 * levels, each right answer scores for whoever's turn it is, and an alert names each level's
 * winner. It also checks the per-player fifty-fifty, time-outs and back.
 */
package com.talsavan;

import static com.talsavan.GameTest.alert;
import static com.talsavan.GameTest.answer;
import static com.talsavan.GameTest.close;
import static com.talsavan.GameTest.ok;
import static com.talsavan.GameTest.text;
import static com.talsavan.GameTest.visibleOptions;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** game_double is started directly, as the full build's setup screen would start it. */
@RunWith(RobolectricTestRunner.class)
public class GameDoubleTest {

	@Before
	public void newGame() {
		// Static fields carry state across activities and tests, so every test resets levels, both
		// scores, dob_player and both names first.
		Screens.knowSounds();
		game_double.level = 1;
		game_double.first_player_score = 0;
		game_double.second_player_score = 0;
		start.dob_player = 1;
		start.username1 = "Ann";
		start.username2 = "Bob";
	}

	static game_double play() {
		return Robolectric.buildActivity(game_double.class, new Intent().putExtra("qualifying", 7))
				.setup().get();
	}

	@Test
	public void twoPlayersTakeTurnsThroughThreeLevels() {
		game_double quiz = play();
		assertEquals("0/30", text(quiz, R.id.maxque));
		assertEquals("07", text(quiz, R.id.count_down));
		int[] scores = new int[2];
		String[] won = { "Ann won this level,play for next level", "Bob won this level,play for next level",
				"Ann won the game." };
		for (int level = 1; level <= 3; level++) {
			assertEquals("" + level, text(quiz, R.id.trivia_level));
			for (int q = 0; q < 30; q++) {
				// Even questions belong to Ann and odd ones to Bob, so the turn passes on every
				// answer, right or wrong.
				int player = q % 2;
				assertEquals(player == 0 ? "Ann" : "Bob", text(quiz, R.id.name));
				assertNotNull(GameTest.shown(quiz, GameTest.BANKS[level - 1]));
				if (level == 3)
					assertNotNull(ShadowToast.getLatestToast().getView().findViewById(R.id.image).getBackground());
				// Ann answers right on levels 1 and 3, Bob on level 2.
				boolean right = (player == 0) == (level != 2);
				ok(answer(quiz, right));
				if (right)
					scores[player] += level * 15 - (20 - GameTest.secondsLeft);
				assertEquals(scores[0], game_double.first_player_score);
				assertEquals(scores[1], game_double.second_player_score);
			}
			// Each level ends after 30 questions in an alert naming the winner; closing it on
			// level 3 starts submit_score and resets the level to 1.
			close(alert(won[level - 1]));
		}
		assertEquals(submit_score.class.getName(), Screens.next(quiz));
		assertEquals(1, game_double.level);
	}

	/** The answer's place is random, so several games are played. */
	@Test
	public void eachPlayerHasOneFiftyFiftyAndTheTurnStillPasses() {
		for (int round = 0; round < 6; round++) {
			newGame();
			game_double quiz = play();
			for (String player : new String[] { "Ann", "Bob" }) {
				assertEquals(player, text(quiz, R.id.name));
				quiz.findViewById(R.id.back).performClick();
				// The fifty-fifty hides two wrong options and keeps the answer; a second tap in
				// the same turn is refused with a toast.
				assertEquals(2, visibleOptions(quiz));
				assertEquals(View.VISIBLE, GameTest.option(quiz, true).getVisibility());
				quiz.findViewById(R.id.back).performClick();
				assertEquals("You can use this Life line only once!", ShadowToast.getTextOfLatestToast());
				ok(answer(quiz, true));
				assertEquals(4, visibleOptions(quiz));
				assertTrue(player, (player.equals("Ann") ? game_double.first_player_score
						: game_double.second_player_score) > 0);
			}
			assertEquals("Ann", text(quiz, R.id.name));
		}
	}

	@Test
	public void timeOutUsesUpTheQuestionAndKeepsTheTurn() {
		game_double quiz = play();
		// Twenty seconds without an answer raise the time-out alert. The question still counts
		// toward 1/30, but unlike an answer the turn stays with Ann.
		Screens.wait(20000);
		close(alert("Oops, your time is over"));
		assertEquals("1/30", text(quiz, R.id.maxque));
		assertEquals("Ann", text(quiz, R.id.name));
		assertEquals(0, game_double.first_player_score);
		// A time-out on the last question ends the level, and its clock stays stopped.
		for (int q = 1; q < 29; q++)
			ok(answer(quiz, q % 2 == 1));
		// The first time-out plus questions 1 to 28 make 29, so this time-out is on the 30th. It
		// ends the level, and the next 25 s must bring no second time-out before the level alert.
		Screens.wait(20000);
		close(alert("Oops, your time is over"));
		Screens.wait(25000);
		alert("Ann won this level,play for next level");
	}

	@Test
	public void backResetsLevelScoresAndMode() {
		game_double.level = 2;
		game_double quiz = play();
		ok(answer(quiz, true));
		// Back resets the level, the scores and start.dob_player, and finishes the screen.
		quiz.onBackPressed();
		assertEquals(1, game_double.level);
		assertEquals(0, game_double.first_player_score);
		assertEquals(0, start.dob_player);
		assertTrue(quiz.isFinishing());
	}
}
