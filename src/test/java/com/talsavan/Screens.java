/*
 * Test helpers that read the activity a screen started, advance the main looper's clock, and
 * register sound sources with Robolectric's media player.
 */
package com.talsavan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Test helpers: what a screen started, the host's clock, and the host's stand-in media player. */
class Screens {

	static String next(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Returns null when nothing was started; each call consumes one started intent.
		return intent == null ? null : intent.getComponent().getClassName();
	}

	static void wait(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void knowSounds() {
		for (int sound : new int[] { R.raw.sound1, R.raw.wrong }) {
			// Gives each sound a 20 s duration and no preparation delay, so players built from
			// these resource URIs can be prepared.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
					Uri.parse("android.resource://com.talsavan/" + sound).toString()),
					new ShadowMediaPlayer.MediaInfo(20000, 0));
		}
	}
}
