/*
 * Checks the score screens. submit_score shows the last one-player score and stores it on submit.
 * Submit, main and back each reopen the menu and reset the static game state. high_score lists the
 * top five names, each with its best score, from the users table that store() writes.
 */
package com.talsavan;

import static com.talsavan.GameTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

	@Before
	public void gameJustPlayed() {
		// Leaves state as after a finished game: a one-player score of 70 at level 3, plus
		// two-player leftovers, so the tests can see every field reset.
		start.username1 = "Ann";
		start.dob_player = 1;
		game.score = 70;
		game.level = 3;
		game_double.level = 2;
		game_double.first_player_score = 5;
		game_double.second_player_score = 6;
	}

	/** Reads the list as high_score shows it: name and points of each of its five rows. */
	static String list() {
		// Rows beyond the stored names read "- 0", and tapping main must finish the screen
		// afterwards.
		high_score screen = Robolectric.setupActivity(high_score.class);
		int[][] rows = { { R.id.tv, R.id.points }, { R.id.tv1, R.id.points1 }, { R.id.tv2, R.id.points2 },
				{ R.id.tv3, R.id.points3 }, { R.id.tv4, R.id.points4 } };
		StringBuilder shown = new StringBuilder();
		for (int[] row : rows)
			shown.append(text(screen, row[0])).append(' ').append(text(screen, row[1])).append(';');
		screen.findViewById(R.id.main).performClick();
		assertTrue(screen.isFinishing());
		return shown.toString();
	}

	static void store(Object... rows) {
		// Writes straight into the users table of testdata, creating it if absent. Arguments
		// alternate name and score, so an odd count throws on rows[i + 1].
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("testdata",
				Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS users (name VARCHAR,user_score INT(10))");
		for (int i = 0; i < rows.length; i += 2)
			db.execSQL("INSERT INTO users(name,user_score) VALUES (?,?)", new Object[] { rows[i], rows[i + 1] });
		db.close();
	}

	@Test
	public void submittedScoreShowsInHighScores() {
		submit_score screen = Robolectric.setupActivity(submit_score.class);
		assertEquals("Ann your score is: ", text(screen, R.id.textView1));
		assertEquals("70", text(screen, R.id.tv));
		screen.findViewById(R.id.submit).performClick();
		assertEquals("Your score is submited", ShadowToast.getTextOfLatestToast());
		assertEquals(K_trivia_proActivity.class.getName(), Screens.next(screen));
		assertTrue(screen.isFinishing());
		assertEquals(0, game.score);
		assertEquals(1, game.level);
		assertEquals(1, game_double.level);
		assertEquals(0, start.dob_player);
		assertEquals(0, game_double.first_player_score + game_double.second_player_score);
		assertEquals("Ann 70;- 0;- 0;- 0;- 0;", list());
	}

	@Test
	public void mainAndBackOpenTheMenuWithoutStoring() {
		submit_score screen = Robolectric.setupActivity(submit_score.class);
		screen.findViewById(R.id.main).performClick();
		assertEquals(K_trivia_proActivity.class.getName(), Screens.next(screen));
		assertTrue(screen.isFinishing());
		assertEquals(0, game.score);
		assertEquals(1, game.level);
		assertEquals(0, start.dob_player);

		game.score = 70;
		screen = Robolectric.setupActivity(submit_score.class);
		screen.onBackPressed();
		assertEquals(K_trivia_proActivity.class.getName(), Screens.next(screen));
		assertTrue(screen.isFinishing());
		assertEquals(0, game.score);
		assertEquals(1, game.level);
		assertEquals("- 0;- 0;- 0;- 0;- 0;", list());
	}

	@Test
	public void highScoresShowEachNamesBestTopFive() {
		// With no arguments, store() only creates the empty table, which still lists five "- 0"
		// rows.
		store();
		assertEquals("- 0;- 0;- 0;- 0;- 0;", list());
		// Ann's 40 and 70 collapse to her best 70, Cy's 10 falls below the top five, and Gus with
		// a null score is not listed.
		store("Ann", 40, "Ann", 70, "Bob", 50, "Cy", 10, "Di", 20, "Ed", 30, "Fay", 60, "Gus", null);
		assertEquals("Ann 70;Fay 60;Bob 50;Ed 30;Di 20;", list());
	}
}
