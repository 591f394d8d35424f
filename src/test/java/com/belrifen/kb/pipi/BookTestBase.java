package com.belrifen.kb.pipi;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

/** Starts the book as the phone would; the scenes' timers run in real time, so waits are real too. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class BookTestBase {

	ActivityController<SceneActivity> phone;
	SceneActivity book;

	/** A phone's frame time: Robolectric moves a view animation on by it at each frame. */
	static final long FRAME = 16;

	/** Frames come only as the clock moves, as on a phone, so an endless animation chain keeps to the clock. */
	@Before
	public void phone() {
		sounds(1000);
		// With the choreographer paused, frames come only as run() moves the clock.
		ShadowChoreographer.setPaused(true);
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(FRAME));
	}

	/**
	 * Every sound lasts ms. The stand-in's own end event restarts a looping player and then schedules
	 * it again, so its events double at each loop; here the end only rewinds a looping player as it plays
	 * on, and the stand-in's next scheduling ends the others.
	 */
	static void sounds(int ms) {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			ShadowMediaPlayer.MediaInfo sound = new ShadowMediaPlayer.MediaInfo(ms, 0);
			// The preset events are dropped, so only the end event scheduled below runs.
			sound.events.clear();
			sound.scheduleEventAtOffset(ms, (player, shadow) -> {
				if (!player.isLooping()) return;
				// The position counts on from the start time: back to 0 without a new start.
				shadow.setCurrentPosition(0);
				shadow.setCurrentPosition(-shadow.getCurrentPositionRaw());
			});
			return sound;
		});
	}

	SceneActivity start() {
		phone = Robolectric.buildActivity(SceneActivity.class).setup();
		book = phone.get();
		return book;
	}

	/** Lets ms pass, in real time and on the main looper, a frame at a time. */
	static void run(long ms) {
		// ms is rounded up to whole frames: run(100) takes 7 frames, 112 ms.
		for (long t = 0; t < ms; t += FRAME) {
			try {
				// The real sleep lets the scenes' real-time timers keep pace with the looper
				// clock.
				Thread.sleep(FRAME);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(FRAME, TimeUnit.MILLISECONDS);
		}
	}

	/** Runs what is due on the main looper and the next frame, which a pending layout holds it for. */
	static void idle() {
		run(FRAME);
	}

	/** Lets the clock run until the curtain is gone, when the host turns pages again. */
	void curtainUp() {
		// Capped at about 5000 ms of frames, so a curtain that stays down ends the wait instead of
		// hanging the test.
		for (int t = 0; t < 5000 && book.vorhang.getVisibility() == View.VISIBLE; t += FRAME) run(FRAME);
	}

	/** The scene shown. */
	@SuppressWarnings("unchecked")
	<T> T scene() {
		return (T) book.getSupportFragmentManager().findFragmentById(R.id.sceneFrame);
	}

	/** Pages to scene n through the host, waiting for each page to settle. */
	void pageTo(int n) {
		while (book.sceneNr != n) {
			// On a part-b scene the first forward plays part b, and the loop then calls forward
			// again to page on.
			if (book.sceneNr < n) book.forward(); else book.back();
			idle();
			// Gives each page time to settle before the next request.
			run(1000);
		}
	}

	/** The players keep a phone's state rules: a call in the wrong state fails as it would there. */
	static void phoneRules(MediaPlayer... players) {
		for (MediaPlayer player : players) shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
	}

	/** The raw resource a player was created from. */
	static int source(MediaPlayer player) {
		return shadowOf(player).getSourceResId();
	}

	/**
	 * Shows scene n through the host's showScene, the path paging takes, once the page shown has
	 * settled, and waits until the new scene's animations have started.
	 */
	<T> T show(int n) {
		// The page shown settles first, so its own start-up does not overlap the new scene.
		run(1000);
		book.showScene(n);
		idle();
		run(1000);
		return scene();
	}

	static boolean played(int rawId) throws Exception {
		return plays(rawId) > 0;
	}

	/** How often SoundPool played the raw resource. */
	static int plays(int rawId) throws Exception {
		Field pool = SoundManager.class.getDeclaredField("mSoundPool");
		pool.setAccessible(true);
		// The pool is read from a static field, so the count covers every scene shown in this
		// test.
		return shadowOf((SoundPool) pool.get(null)).getResourcePlaybacks(rawId).size();
	}
}
