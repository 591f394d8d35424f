/*
 * Tests scene 26: tapping Pipi and the bird runs both frame animations with their sounds until a
 * timed stop. Autoplay switched on in scene 25 pages once to 26 and stays there, and the sound and
 * narrator switches then update scene 26's flags and players.
 */
package com.belrifen.kb.pipi;

import static org.junit.Assert.*;

import android.graphics.drawable.AnimationDrawable;

import org.junit.Test;

public class Scene26Test extends BookTestBase {

	@Test
	public void pipiAndBirdRunTheirFrameAnimationsWithSound() throws Exception {
		start();
		show(24);
		pageTo(26);
		Scene26Interface.Scene26 s = scene();
		// After 500 ms the scene's speaker is expected to report finished, so the taps below come
		// after the narration.
		run(500);
		assertTrue(s.speakerfinished);
		s.szene26_pipi_klick.performClick();
		s.szene26_vogel_klick.performClick();
		run(100);
		AnimationDrawable pipi = (AnimationDrawable) s.szene26_pipi.getBackground();
		assertTrue(pipi.isRunning());
		assertTrue(((AnimationDrawable) s.szene26_vogel.getBackground()).isRunning());
		assertTrue(played(R.raw.szene_25_fart));
		assertTrue(played(R.raw.textszene26_1));
		assertTrue(played(R.raw.textszene26_3));
		// The stop comes after three seconds, and on the UI thread, which owns the views.
		AnimationDrawable vogel = (AnimationDrawable) s.szene26_vogel.getBackground();
		// At 3.2 s the stop time has passed, yet both animations keep running until idle() is
		// called.
		Thread.sleep(3200);
		assertTrue(pipi.isRunning());
		assertTrue(vogel.isRunning());
		idle();
		assertFalse(pipi.isRunning());
		assertFalse(vogel.isRunning());
	}

	@Test
	public void autoplayPagesFrom25To26AndStaysThereAndTheSwitchesReachScene26() {
		start();
		show(24);
		pageTo(25);
		Scene25Interface.Scene25 s25 = scene();
		run(500);
		assertFalse(s25.stimme.isPlaying());
		book.findViewById(R.id.switchAutoPlay).performClick();
		run(100);
		assertTrue(s25.autoPlay);
		assertTrue(s25.stimme.isPlaying());
		// This wait outlasts scene 25's narration, so autoplay has paged on and the new scene
		// carries autoPlay over.
		run(1500);
		Scene26Interface.Scene26 s26 = scene();
		assertTrue(s26.autoPlay);
		// Once scene 26's narration ends, the book neither pages past 26 nor replaces the scene.
		run(1500);
		assertFalse(s26.stimme.isPlaying());
		assertSame(s26, scene());
		assertEquals(26, book.sceneNr);

		book.findViewById(R.id.switchTon).performClick();
		run(100);
		assertFalse(s26.soundOn);
		assertFalse(s26.hintergrund.isPlaying());
		book.findViewById(R.id.switchSprecher).performClick();
		run(100);
		assertFalse(s26.sprecherOn);
		book.findViewById(R.id.switchSprecher).performClick();
		run(100);
		assertTrue(s26.stimme.isPlaying());
	}
}
