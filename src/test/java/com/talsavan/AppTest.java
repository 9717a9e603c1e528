/*
 * Robolectric checks of navigation. The launcher starts the splash screen, which hands over to the
 * main menu after about four seconds. The menu opens the start, about and high-score screens, and
 * sends settings and back to the home screen. Every screen inflates at five screen widths. Time is
 * driven with Screens.wait, and started intents are read with Screens.next.
 */
package com.talsavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void launcherShowsSplashThenMainMenu() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.talsavan");
		assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
		assertNotNull(splash.findViewById(R.id.imageView1));

		// The splash must still be open at 3900 ms and finishing by 4100 ms, so its hand-off delay
		// lies in between; shrinking either wait breaks that bracket.
		Screens.wait(3900);
		assertFalse(splash.isFinishing());
		Screens.wait(200);
		assertTrue(splash.isFinishing());
		assertEquals(K_trivia_proActivity.class.getName(), Screens.next(splash));
	}

	@Test
	public void menuOpensScreensAndQuitsToHome() {
		K_trivia_proActivity menu = Robolectric.setupActivity(K_trivia_proActivity.class);
		menu.findViewById(R.id.start).performClick();
		assertEquals(start.class.getName(), Screens.next(menu));
		menu.findViewById(R.id.about).performClick();
		assertEquals(about.class.getName(), Screens.next(menu));
		menu.findViewById(R.id.highscore).performClick();
		assertEquals(high_score.class.getName(), Screens.next(menu));

		// Settings and back both fire a MAIN/HOME intent instead of finishing the menu, which is
		// why isFinishing is still false after both.
		menu.findViewById(R.id.settings).performClick();
		assertGoesHome(menu);
		menu.onBackPressed();
		assertGoesHome(menu);
		assertFalse(menu.isFinishing());
	}

	/**
	 * Pops the next started intent, so each call consumes one; if nothing was started, home is
	 * null and getAction throws.
	 */
	private static void assertGoesHome(Activity activity) {
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	/** The menu scales the width by the exact density ratio: 480 px at 240 dpi count as 720. */
	@Test
	@Config(qualifiers = "w320dp-hdpi")
	public void menuScalesTheWidthByTheExactDensityRatio() {
		assertEquals(720, Robolectric.setupActivity(K_trivia_proActivity.class).width);
	}

	@Test
	public void aboutShowsTextAndClosesOnTap() {
		about screen = Robolectric.setupActivity(about.class);
		assertTrue(((TextView) screen.findViewById(R.id.textView2)).getText().length() > 0);
		screen.findViewById(R.id.layout).performClick();
		assertTrue(screen.isFinishing());
	}

	/** Each width picks another layout variant; every screen must find all its views in each. */
	@Test
	public void everyScreenOpensAtEveryWidth() {
		// Registers the sound resources first, since Robolectric's media player rejects data
		// sources it has no info for. The extra 7 is the qualifying count the quiz screens read.
		Screens.knowSounds();
		Intent play = new Intent().putExtra("qualifying", 7);
		for (String width : new String[] { "w320dp", "w480dp", "w600dp", "w820dp", "w900dp" }) {
			// setQualifiers changes the configuration for activities built afterwards, so each
			// inner loop inflates that width's layout variants.
			RuntimeEnvironment.setQualifiers(width);
			for (Class<? extends Activity> screen : java.util.Arrays.asList(K_trivia_proActivity.class,
					about.class, start.class, high_score.class, submit_score.class)) {
				assertNotNull(width, Robolectric.buildActivity(screen).setup().get());
			}
			for (Class<? extends Activity> quiz : java.util.Arrays.asList(game.class, game_double.class)) {
				Activity activity = Robolectric.buildActivity(quiz, play).setup().get();
				assertTrue(width, ((TextView) activity.findViewById(R.id.question)).getText().length() > 0);
			}
		}
	}
}
