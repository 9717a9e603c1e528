/*
 * Drives the one-player quiz and its setup screen, and supplies helpers the two-player tests
 * reuse. Helpers read views and backgrounds, and find the on-screen question in a raw bank. option
 * picks a button by comparing its text with the answer field tv1, and answer taps it, then
 * advances the clock until the result dialog shows. Tests cover scoring, time-outs, the
 * fifty-fifty, qualifying counts and the banks themselves.
 */
package com.talsavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	static final int[] OPTIONS = { R.id.b1, R.id.b2, R.id.b3, R.id.b4 };
	/**
	 * Raw question banks in level order: level n uses BANKS[n - 1], and the tests read img only
	 * from famous.
	 */
	static final int[] BANKS = { R.raw.capital, R.raw.country, R.raw.famous };

	@Before
	public void newGame() {
		Screens.knowSounds();
		// Static state outlives each activity, so every test restarts at level 1 with no score,
		// dob_player cleared and the name Ann.
		game.level = 1;
		game.score = 0;
		start.dob_player = 0;
		start.username1 = "Ann";
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static NodeList bank(int raw) {
		return XMLfunctions.XMLfromString(RuntimeEnvironment.getApplication().getResources()
				.openRawResource(raw)).getElementsByTagName("question");
	}

	/** The entry of the question on screen in the given bank, or null. */
	static Element shown(Activity quiz, int raw) {
		// Matching is by question text, so the bank is re-parsed on each call, and a duplicate
		// name would return its first entry.
		NodeList nodes = bank(raw);
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			if (XMLfunctions.getValue(e, "name").equals(text(quiz, R.id.question)))
				return e;
		}
		return null;
	}

	/**
	 * Seconds shown just before the latest answer() tap; tests use it to recompute the expected
	 * score.
	 */
	static int secondsLeft;

	/** Taps the right or a wrong option; notes the seconds shown; returns the dialog shown 300 ms later. */
	static Dialog answer(Activity quiz, boolean right) {
		// Running due tasks first lets the countdown bring the time view up to date before it is
		// read.
		Screens.wait(0);
		secondsLeft = Integer.parseInt(text(quiz, R.id.time));
		option(quiz, right).performClick();
		// Advancing 300 ms lets the delayed result dialog appear before it is fetched.
		Screens.wait(300);
		return ShadowDialog.getLatestDialog();
	}

	static View option(Activity quiz, boolean right) {
		for (int id : OPTIONS) {
			// tv1 holds the right answer's text. So right=true returns the matching button and
			// right=false the first non-matching one in OPTIONS order, or null if none qualifies.
			if (text(quiz, id).equals(text(quiz, R.id.tv1)) == right)
				return quiz.findViewById(id);
		}
		return null;
	}

	static int visibleOptions(Activity quiz) {
		int visible = 0;
		for (int id : OPTIONS)
			visible += quiz.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
		return visible;
	}

	static void ok(Dialog dialog) {
		// A right answer's dialog has an ok button and a wrong answer's has a wrong button; either
		// one dismisses it and moves on.
		View ok = dialog.findViewById(R.id.ok);
		(ok != null ? ok : dialog.findViewById(R.id.wrong)).performClick();
	}

	static AlertDialog alert(String message) {
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(message, shadowOf(alert).getMessage().toString());
		return alert;
	}

	static void close(AlertDialog alert) {
		// Clicks the neutral button, then wait(0) runs whatever the click posted, such as the next
		// level or screen.
		alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		Screens.wait(0);
	}

	static game play(int qualifying) {
		return Robolectric.buildActivity(game.class, new Intent().putExtra("qualifying", qualifying))
				.setup().get();
	}

	@Test
	public void setupChoosesLevelAndNameAndStartsTheGame() {
		start setup = Robolectric.setupActivity(start.class);
		setup.findViewById(R.id.start).performClick();
		Intent started = shadowOf(setup).getNextStartedActivity();
		assertEquals(game.class.getName(), started.getComponent().getClassName());
		assertEquals(7, started.getExtras().getInt("qualifying"));
		assertEquals("Player1", start.username1);

		// Six level marks: button1 goes with beginner, 21 and 22 with intermediate, 31 to 33 with
		// expert. Picking a level shows earth_icon only on its own marks.
		int[] marks = { R.id.button1, R.id.button21, R.id.button22, R.id.button31, R.id.button32, R.id.button33 };
		int[] levels = { R.id.beginner, R.id.Inter, R.id.expert };
		// Beginner, intermediate and expert demand 7, 10 and 12 right answers of the 15 per level.
		int[] qualifying = { 7, 10, 12 };
		for (int level = 0; level < 3; level++) {
			setup.findViewById(levels[level]).performClick();
			for (int mark = 0; mark < 6; mark++) {
				int rank = mark == 0 ? 0 : mark < 3 ? 1 : 2;
				assertEquals(rank == level ? R.drawable.earth_icon : R.drawable.circul_img,
						background(setup.findViewById(marks[mark])));
			}
			((EditText) setup.findViewById(R.id.name1)).setText("Bob" + level);
			setup.findViewById(R.id.start).performClick();
			assertEquals(qualifying[level], shadowOf(setup).getNextStartedActivity().getExtras().getInt("qualifying"));
			assertEquals("Bob" + level, start.username1);
		}
		setup.onBackPressed();
		assertTrue(setup.isFinishing());
	}

	@Test
	public void twoPlayerModeStaysBehindTheDownloadDialog() {
		start setup = Robolectric.setupActivity(start.class);
		setup.findViewById(R.id.toggleButton1).performClick();
		setup.findViewById(R.id.start).performClick();
		// With the toggle on, start opens no game but a dialog, and closing it starts an
		// ACTION_VIEW search intent.
		assertNull(shadowOf(setup).getNextStartedActivity());
		close(alert("To get an extra Entertainment, Download full version of the application!"));
		Intent store = shadowOf(setup).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("https://play.google.com/store/search?q=com.ktrivia_geo.in"), store.getData());
	}

	@Test
	public void wholeQuizOfThreeLevelsEndsInSubmitScore() {
		game quiz = play(7);
		assertEquals("Ann", text(quiz, R.id.name));
		assertEquals("07", text(quiz, R.id.count_down));
		int score = 0;
		String[] cleared = { "Level is Cleared", "Level is Cleared", "You Won the Game" };
		for (int level = 1; level <= 3; level++) {
			assertEquals("" + level, text(quiz, R.id.trivia_level));
			int questions = 15;
			if (level == 3) {
				// A time-out uses up a question, and the next right answer explains its own question.
				Screens.wait(20000);
				close(alert("Oops, your time is over"));
				assertEquals("1/15", text(quiz, R.id.maxque));
				questions = 14;
			}
			for (int q = 0; q < questions; q++) {
				Element question = shown(quiz, BANKS[level - 1]);
				if (level == 3) {
					View picture = ShadowToast.getLatestToast().getView().findViewById(R.id.image);
					assertEquals(quiz.getResources().getIdentifier(XMLfunctions.getValue(question, "img"),
							"drawable", "com.talsavan"), background(picture));
				}
				Dialog dialog = answer(quiz, true);
				assertEquals(XMLfunctions.getValue(question, "info"), text(dialog, R.id.text));
				ok(dialog);
				// Each right answer scores level × 15 minus the seconds used of 20. For example,
				// on level 3 with 18 left: 45 − 2 = 43.
				score += level * 15 - (20 - secondsLeft);
				assertEquals(score, game.score);
			}
			close(alert(cleared[level - 1]));
		}
		// After level 3, closing the win alert starts submit_score, finishes the quiz and resets
		// the static level to 1.
		assertEquals(submit_score.class.getName(), Screens.next(quiz));
		assertTrue(quiz.isFinishing());
		assertEquals(1, game.level);
	}

	@Test
	public void timeOutOnTheLastQuestionEndsTheLevelAndItsClock() {
		game quiz = play(7);
		// Fourteen answers, then the 15th question times out. The count reaches 15/15, and the
		// next 25 s bring the level alert, not another time-out.
		for (int q = 0; q < 14; q++)
			ok(answer(quiz, true));
		Screens.wait(20000);
		close(alert("Oops, your time is over"));
		assertEquals("15/15", text(quiz, R.id.maxque));
		Screens.wait(25000);
		close(alert("Level is Cleared"));
		assertEquals("2", text(quiz, R.id.trivia_level));
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void answersAreMarkedScoredAndTakenOnce() {
		game quiz = play(7);
		// Five seconds pass before answering, so at most 15 remain and this answer scores at most
		// 10.
		Screens.wait(5000);
		View right = option(quiz, true);
		Dialog dialog = answer(quiz, true);
		assertTrue(secondsLeft <= 15);
		assertEquals(R.drawable.btn_option_green, background(right));
		assertTrue(quiz.mp.isPlaying());
		assertEquals("Correct Answer", shadowOf(dialog).getTitle());
		// A tap while the result dialog is open is ignored: no new dialog replaces it.
		option(quiz, false).performClick();
		Screens.wait(300);
		assertEquals(dialog, ShadowDialog.getLatestDialog());
		ok(dialog);
		int score = 15 - (20 - secondsLeft);
		assertEquals(score, game.score);
		assertEquals("" + score, text(quiz, R.id.score));
		// count_down shows the right answers still needed, so 07 drops to 06 after a right answer
		// and stays after a wrong one; maxque counts both.
		assertEquals("06", text(quiz, R.id.count_down));
		assertEquals("1/15", text(quiz, R.id.maxque));
		assertEquals(R.drawable.btn_option, background(right));

		View wrong = option(quiz, false);
		dialog = answer(quiz, false);
		assertEquals(R.drawable.btn_option_red, background(wrong));
		assertTrue(quiz.mp1.isPlaying());
		assertEquals("Wrong Answer", shadowOf(dialog).getTitle());
		ok(dialog);
		assertEquals(score, game.score);
		assertEquals("06", text(quiz, R.id.count_down));
		assertEquals("2/15", text(quiz, R.id.maxque));
	}

	@Test
	public void fiftyFiftyLeavesTheAnswerAndOneOtherOncePerLevel() {
		game quiz = play(7);
		quiz.findViewById(R.id.back).performClick();
		assertEquals(2, visibleOptions(quiz));
		assertEquals(View.VISIBLE, option(quiz, true).getVisibility());
		quiz.findViewById(R.id.back).performClick();
		// Only two options stay visible. A second use in the level only shows a toast, and after
		// the next answer all four show again.
		assertEquals("You can use this Life line only once in this Level!", ShadowToast.getTextOfLatestToast());
		ok(answer(quiz, false));
		for (int id : OPTIONS)
			assertEquals(View.VISIBLE, quiz.findViewById(id).getVisibility());
	}

	@Test
	public void levelNeedsTheQualifyingCountOfRightAnswers() {
		// Six right answers of 15 fall one short of the qualifying 7 and end the game; seven clear
		// level 1 and reset count_down to 07.
		for (int right = 6; right <= 7; right++) {
			game quiz = play(7);
			for (int q = 0; q < 15; q++)
				ok(answer(quiz, q < right));
			if (right == 6) {
				close(alert("Sorry,try again"));
				assertEquals(submit_score.class.getName(), Screens.next(quiz));
			} else {
				close(alert("Level is Cleared"));
				assertEquals("2", text(quiz, R.id.trivia_level));
				assertEquals("07", text(quiz, R.id.count_down));
			}
		}
	}

	@Test
	public void backResetsLevelAndScore() {
		game.level = 2;
		game quiz = play(7);
		ok(answer(quiz, true));
		assertTrue(game.score > 0);
		quiz.onBackPressed();
		assertEquals(1, game.level);
		assertEquals(0, game.score);
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void everyBankHoldsFiftyAnswerableQuestions() {
		for (int raw : BANKS) {
			NodeList questions = bank(raw);
			// Each bank must hold exactly 50 questions. Each question needs one option equal to
			// its answer and non-empty info; each famous question also needs an img naming an
			// existing drawable.
			assertEquals(50, XMLfunctions.numResults(questions.item(0).getOwnerDocument()));
			for (int i = 0; i < 50; i++) {
				Element question = (Element) questions.item(i);
				int matches = 0;
				for (int option = 1; option <= 4; option++)
					matches += XMLfunctions.getValue(question, "option" + option)
							.equals(XMLfunctions.getValue(question, "answer")) ? 1 : 0;
				assertEquals(1, matches);
				assertFalse(XMLfunctions.getValue(question, "info").isEmpty());
				if (raw == R.raw.famous)
					assertTrue(RuntimeEnvironment.getApplication().getResources().getIdentifier(
							XMLfunctions.getValue(question, "img"), "drawable", "com.talsavan") != 0);
			}
		}
	}
}
