package com.talsavan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

public class SplashScreen extends Activity {

	/**
	 * The interval equals the total, so the timer acts as a single 4-second delay before the main
	 * menu.
	 */
	MyCount counter = new MyCount(4000, 4000);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);
		counter.start();
	}

	// Leaving the splash early must not open the main menu afterwards.
	@Override
	protected void onDestroy() {
		counter.cancel();
		super.onDestroy();
	}

	// Opens the main menu once the splash delay has elapsed
	public class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Finishing first drops the splash from the back stack.
			finish();
			Intent i = new Intent();
			i.setClass(SplashScreen.this, K_trivia_proActivity.class);
			startActivity(i);
		}

		@Override
		public void onTick(long millisUntilFinished) {

		}

	}
}
