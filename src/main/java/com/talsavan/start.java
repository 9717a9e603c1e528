/*
 * Game setup screen that collects difficulty, player mode and player name before a game starts.
 * onCreate picks a layout by width, hides the start and back button backgrounds, and wires the
 * listeners. The three difficulty buttons set right to 7, 10 or 12 and mark 1, 2 or 3 of the six
 * indicator buttons with earth_icon. The toggle sets the static dob_player and swaps which name
 * field is visible. Start either shows a dialog when dob_player is 1, or stores the name in the
 * static username1 and opens game with right as the "qualifying" extra. submit_score later reads
 * username1 and resets dob_player.
 */
package com.talsavan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

public class start extends Activity {
	EditText name1, name2, name3;
	TextView user1, user2;
	Button start_game;
	/**
	 * Sent to game as "qualifying"; the default 7 matches beginner, so starting without choosing a
	 * difficulty behaves like beginner.
	 */
	int right = 7;

	/**
	 * Static so submit_score can read username1 directly after the game ends.
	 */
	static String username1, username2;
	/**
	 * 1 while the two-player toggle is checked. onCreate does not reset it, so it keeps its last
	 * value until the toggle is clicked again or submit_score sets it to 0.
	 */
	static int dob_player = 0;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();

		// Layout by display width in pixels: above 854 settings2, 801 to 854 settings854, 501 to
		// 800 settings1, 401 to 500 settings, anything else settings0.
		if (width > 854) {
			setContentView(R.layout.settings2);
		} else if (width > 800 && width <= 854) {
			setContentView(R.layout.settings854);
		} else if (width > 500 && width <= 800) {
			setContentView(R.layout.settings1);
		} else if (width <= 500 && width > 400) {
			setContentView(R.layout.settings);
		}else{
			setContentView(R.layout.settings0);
		}

		start_game = (Button) findViewById(R.id.start);
		// Alpha 0 makes the button's background drawable fully transparent while the button still
		// receives clicks.
		start_game.getBackground().setAlpha(0);

		Button back = (Button) findViewById(R.id.back);
		back.getBackground().setAlpha(0);

		// Declared final so the anonymous listeners below can use them.
		final ToggleButton dob = (ToggleButton) findViewById(R.id.toggleButton1);

		// Difficulty indicators: b1 for beginner, b21 and b22 for intermediate, b31 to b33 for
		// expert; the selected level's buttons get earth_icon and all others circul_img.
		final Button b1 = (Button) findViewById(R.id.button1);
		final Button b21 = (Button) findViewById(R.id.button21);
		final Button b22 = (Button) findViewById(R.id.button22);
		final Button b31 = (Button) findViewById(R.id.button31);
		final Button b32 = (Button) findViewById(R.id.button32);
		final Button b33 = (Button) findViewById(R.id.button33);

		Button beginer = (Button) findViewById(R.id.beginner);
		Button intermidiate = (Button) findViewById(R.id.Inter);
		Button expert = (Button) findViewById(R.id.expert);

		name1 = (EditText) findViewById(R.id.name1);
		name2 = (EditText) findViewById(R.id.name2);
		name3 = (EditText) findViewById(R.id.name3);
		// name2 cannot take focus, so it cannot be typed into from the screen.
		name2.setFocusable(false);

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		beginer.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				b1.setBackgroundDrawable(getResources().getDrawable(R.drawable.earth_icon));
				b21.setBackgroundDrawable(getResources().getDrawable(R.drawable.circul_img));
				b22.setBackgroundDrawable(getResources().getDrawable(R.drawable.circul_img));
				b31.setBackgroundDrawable(getResources().getDrawable(R.drawable.circul_img));
				b32.setBackgroundDrawable(getResources().getDrawable(R.drawable.circul_img));
				b33.setBackgroundDrawable(getResources().getDrawable(R.drawable.circul_img));
				right = 7;
			}
		});

		intermidiate.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				b1.setBackgroundDrawable(getResources().getDrawable(R.drawable.circul_img));
				b21.setBackgroundDrawable(getResources().getDrawable(R.drawable.earth_icon));
				b22.setBackgroundDrawable(getResources().getDrawable(R.drawable.earth_icon));
				b31.setBackgroundDrawable(getResources().getDrawable(R.drawable.circul_img));
				b32.setBackgroundDrawable(getResources().getDrawable(R.drawable.circul_img));
				b33.setBackgroundDrawable(getResources().getDrawable(R.drawable.circul_img));
				right = 10;
			}
		});

		expert.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				b1.setBackgroundDrawable(getResources().getDrawable(R.drawable.circul_img));
				b21.setBackgroundDrawable(getResources().getDrawable(R.drawable.circul_img));
				b22.setBackgroundDrawable(getResources().getDrawable(R.drawable.circul_img));
				b31.setBackgroundDrawable(getResources().getDrawable(R.drawable.earth_icon));
				b32.setBackgroundDrawable(getResources().getDrawable(R.drawable.earth_icon));
				b33.setBackgroundDrawable(getResources().getDrawable(R.drawable.earth_icon));
				right = 12;
			}
		});

		dob.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// Checked shows name2 and hides name3, unchecked the reverse; INVISIBLE keeps
					// each field's space in the layout so nothing shifts.
					if (dob.isChecked()) {
						dob_player = 1;
						name2.setVisibility(View.VISIBLE);
						name3.setVisibility(View.INVISIBLE);
					} else {
						name2.setVisibility(View.INVISIBLE);
						name3.setVisibility(View.VISIBLE);
						dob_player = 0;

					}
				} catch (Exception ex) {
					Log.e("ERROR", "ERROR", ex);

				}
			}
		});

		start_game.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// In two-player mode no game is launched; only the dialog from game_play appears.
				if (dob_player == 1) {
					game_play();

				} else {

					username1 = name1.getText().toString();

					// Exact match only: the untouched default text becomes "Player1", while any
					// other text, including an empty one, is kept as typed. Both branches start
					// the same intent, so the name is the only difference.
					if (username1.equals("Player1 Name")) {
						username1 = "Player1";
						Intent intent = new Intent(start.this, game.class);
						Bundle bundle = new Bundle();
						bundle.putInt("qualifying", right);
						intent.putExtras(bundle);
						// Request code 0; the extras carry only the difficulty value, and the name
						// travels through the static field.
						startActivityForResult(intent, 0);
					} else {

						Intent intent = new Intent(start.this, game.class);
						Bundle bundle = new Bundle();
						bundle.putInt("qualifying", right);

						intent.putExtras(bundle);
						startActivityForResult(intent, 0);
					}

				}

			}

			// Builds a one-button dialog whose Ok button opens a store search in whatever app
			// handles ACTION_VIEW for that URI.
			private void game_play() {
				AlertDialog.Builder alertbox = new AlertDialog.Builder(start.this);
				alertbox.setMessage("To get an extra Entertainment, Download full version of the application!");
				alertbox.setNeutralButton("Ok",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface arg0, int arg1) {
								Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=com.ktrivia_geo.in"));
								startActivity(intent);

							}
						});

				alertbox.show();

			}
		});

	}

	public void onBackPressed() {
		finish();
	}
}
