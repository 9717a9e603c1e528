/*
 * End-of-game screen that shows start.username1 with game.score and lets the player save that
 * score or go back to K_trivia_proActivity. Submit creates the users table in "testdata" if needed
 * and inserts one name and score row, which high_score later reads. The main button, back and a
 * successful submit all clear the shared static game state (scores, level, dob_player) before
 * opening the main activity and finishing. Submit also resets game_double.level and sets check to
 * 1.
 */
package com.talsavan;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class submit_score extends Activity {

	TextView display_score;
	Button main, submit;
	/**
	 * Static flag set to 1 only after a successful insert; nothing here resets it.
	 */
	static int check = 0;
	String user_name;
	TextView score;
	SQLiteDatabase mydatabase = null;
	String Data = "";
	int player_score;
	String player_name, TableName = "users";

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();

		// Same width breakpoints as high_score: above 854, 501 to 854, 401 to 500, else the 0
		// layout.
		if (width > 854) {
			setContentView(R.layout.submit_score2);
		} else if (width > 500 && width <= 854) {
			setContentView(R.layout.submit_score1);
		} else if (width <= 500 && width > 400) {
			setContentView(R.layout.submit_score);
		}else{
			setContentView(R.layout.submit_score0);
		}

		TextView score_view = (TextView) findViewById(R.id.textView1);
		Typeface myTypeface1 = Typeface.createFromAsset(getAssets(),
				"fonts/Lucida Grande.ttf");
		score_view.setTypeface(myTypeface1);
		user_name = start.username1;

		display_score = (TextView) findViewById(R.id.tv);
		// Same view as score_view, so the text set below goes onto the label that was given the
		// custom font.
		score = (TextView) findViewById(R.id.textView1);
		main = (Button) findViewById(R.id.main);
		submit = (Button) findViewById(R.id.submit);
		// Copied when the screen opens, so the resets of game.score in the click handlers do not
		// change the value that gets inserted.
		player_score = game.score;
		player_name = start.username1;

		score.setText(start.username1 + " " + "your score is: ");
		display_score.setText(game.score + "");

		main.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Resets scores, mode and game.level, as back does, so a game lost at level 2
				// or 3 does not make the next game start there.
				game_double.first_player_score = 0;
				game_double.second_player_score = 0;
				game.score = 0;

				start.dob_player = 0;
				game.level = 1;

				Intent start = new Intent(submit_score.this,
						K_trivia_proActivity.class);
				startActivity(start);
				finish();
			}
		});

		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("submit data");

				try {
					mydatabase = openOrCreateDatabase("testdata", MODE_PRIVATE,
							null);
					// Column names match what high_score queries; the insert passes name and score
					// as bound arguments, so quotes in a name are stored as typed.
					mydatabase
							.execSQL("CREATE TABLE IF NOT EXISTS "
									+ TableName
									+ " (name VARCHAR,user_score INT(10))");
					mydatabase.execSQL("INSERT INTO " + TableName
							+ "(name,user_score) VALUES (?,?)",
							new Object[] { player_name, player_score });

					Toast t = Toast.makeText(getBaseContext(),
							"Your score is submited", Toast.LENGTH_SHORT);
					t.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
					t.show();

					// Only reached when the insert succeeded; on an exception the error is logged,
					// the state is not reset and the screen stays open.
					game_double.first_player_score = 0;
					game_double.second_player_score = 0;

					start.dob_player = 0;
					game.score = 0;
					game.level = 1;
					// Only this path resets game_double.level; the main button and back leave it
					// unchanged.
					game_double.level=1;
					check = 1;
					Intent newIntent = new Intent(submit_score.this,
							K_trivia_proActivity.class);
					startActivity(newIntent);
					finish();

				} catch (Exception ex) {
					Log.e("ERROR", "ERROR", ex);

				} finally {
					if (mydatabase != null)
						mydatabase.close();
				}

			}
		});

	}

	/**
	 * Back does the same reset as the main button and opens a new main activity instead of
	 * returning to the game.
	 */
	public void onBackPressed() {

		game_double.first_player_score = 0;
		game_double.second_player_score = 0;
		game.score = 0;

		start.dob_player = 0;
		game.level = 1;

		Intent start = new Intent(submit_score.this,
				K_trivia_proActivity.class);
		startActivity(start);
		finish();
	}

}
