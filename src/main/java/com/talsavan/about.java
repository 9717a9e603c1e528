/*
 * Picks one of four about layouts by the display's pixel width, and closes the screen when its
 * root view is tapped.
 */
package com.talsavan;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.View;

/**
 * About screen opened from the main menu; tapping anywhere closes it.
 */
public class about extends Activity {

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Display display = getWindowManager().getDefaultDisplay();
		// The width is in raw pixels from the deprecated Display.getWidth. For example, 720 px
		// picks about1 (500 < 720 ≤ 854), and exactly 400 falls through to about0.
		int width = display.getWidth();

		// Same width breakpoints as high_score.
		if (width > 854) {
			setContentView(R.layout.about2);
		} else if (width > 500 && width <= 854) {
			setContentView(R.layout.about1);
		} else if (width <= 500 && width > 400) {
			setContentView(R.layout.about);
		} else {
			setContentView(R.layout.about0);
		}

		findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
