/*
 * Drives scene 13 through the shared test base. Each test starts the book, shows the scene, then
 * clicks views and steps the clock. It checks sound sources, playing state, volumes and animations
 * through the scene's public fields. The first test follows the dream loop, the tap responses and
 * leaving the page. The other two check how the narration's end and the sound and narrator
 * switches act on the players.
 */
package com.belrifen.kb.pipi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;

public class Scene13Test extends BookTestBase {

	@Test
	public void dreamsLoopTapsPlayAndLeavingEndsTheLoops() throws Exception {
		start();
		Scene13Interface.Scene13 s = show(13);
		assertTrue(s.placed);
		assertEquals(R.raw.szene_13_nacht, source(s.hintergrund));
		assertEquals(R.raw.absaug2, source(s.absaug));
		assertTrue(s.absaug.isPlaying());
		// Dream 1 ends its flight and swaps to dream 5.
		for (int t = 0; t < 40 && s.szene11_traum5.getVisibility() != View.VISIBLE; t++) run(50);
		// The loop above gives up after 40 steps of 50, so dream 5 must show within 2000 of run
		// time or this assertion fails.
		assertEquals(View.VISIBLE, s.szene11_traum5.getVisibility());
		assertNotNull(s.traum5ConScroll.getAnimation());

		s.szene13_shirt_klick.performClick();
		assertNotNull(s.szene13_shirt.getAnimation());
		assertTrue(played(R.raw.szene_5_hut2));
		s.szene13_pullover_klick.performClick();
		assertNotNull(s.szene13_pullover.getAnimation());
		assertTrue(played(R.raw.szene_5_hut1));

		// After a background tap, both drueck and klick must read false and the first narration
		// line must have played.
		s.bg.performClick();
		assertFalse(s.drueck);
		assertFalse(s.klick);
		assertTrue(played(R.raw.textszene13_1));

		// Showing scene 1 and running 100 must leave the old scene 13 object with inscene false.
		book.showScene(1);
		run(100);
		assertFalse(s.inscene);
	}

	@Test
	public void narrationEndsWithSoundOff() {
		start();
		// Sound is switched off before the scene is shown, so the background player must stay
		// silent once the narration ends within 1500.
		book.findViewById(R.id.switchTon).performClick();
		Scene13Interface.Scene13 s = show(13);
		run(1500);
		assertTrue(s.speakerfinished);
		assertFalse(s.hintergrund.isPlaying());
	}

	@Test
	public void narrationEndRaisesTheLoopsAndTheNarratorSwitchRestartsIt() {
		start();
		Scene13Interface.Scene13 s = show(13);
		run(500);
		assertTrue(s.speakerfinished);
		// The delta of 0 demands that absaug is back at exactly full volume once the narration has
		// finished.
		assertEquals(1.0f, shadowOf(s.absaug).getLeftVolume(), 0f);

		assertTrue(book.sprecher instanceof SpeakerSwitchHandler);
		// The first click goes through the book's sprecher handler and clears sprecherOn. The
		// second click must restart the voice with the background lowered to exactly 0.1.
		book.findViewById(R.id.switchSprecher).performClick();
		run(100);
		assertFalse(s.sprecherOn);
		book.findViewById(R.id.switchSprecher).performClick();
		run(100);
		assertTrue(s.stimme.isPlaying());
		assertEquals(0.1f, shadowOf(s.hintergrund).getLeftVolume(), 0f);
	}
}
