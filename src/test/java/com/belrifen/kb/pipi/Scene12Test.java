/*
 * Robolectric tests of scene 12: taps on Pipi and the basket start their animations and sounds,
 * leaving the scene stops its dreams, and the first dream hands on to the fifth and back.
 */
package com.belrifen.kb.pipi;

import static org.junit.Assert.*;

import android.view.View;
import android.view.animation.Animation;

import org.junit.Test;

public class Scene12Test extends BookTestBase {

	@Test
	public void pipiAndBasketTapsRunTheirStagesAndLeavingStopsTheDreams() throws Exception {
		start();
		Scene12Interface.Scene12 twelve = show(12);
		assertSame(twelve.scene.findViewById(R.id.bg), twelve.pipiConScroll.getParent());
		twelve.szene8_pipi_klick.performClick();
		twelve.szene8_pipi_klick.performClick();
		assertEquals(3, twelve.count);
		assertNotNull(twelve.szene8_pipi_rauch.getAnimation());
		assertNotNull(twelve.layerpipi.getAnimation());
		assertEquals(R.raw.szene_8_buegelbrett, source(twelve.buegelbrett));
		assertTrue(twelve.buegelbrett.isPlaying());

		twelve.szene9_korb.performClick();
		assertFalse(twelve.firstkorb);
		assertNotNull(twelve.korbConScroll.getAnimation());
		assertTrue(played(R.raw.szene_5_hut1));

		// Kept before the switch, since scene 2 replaces this fragment; showScene sends the old
		// scene's stop message, after which inscene is expected false and the dream without an
		// animation.
		View traum1 = twelve.traum1ConScroll;
		run(1200);
		book.showScene(2);
		run(100);
		assertFalse(twelve.inscene);
		assertNull(traum1.getAnimation());
	}

	@Test
	public void dreamOneEndsIntoDreamFiveAndComesBack() {
		start();
		Scene12Interface.Scene12 twelve = show(12);
		Animation traum1 = twelve.traum1ConScroll.getAnimation();
		// Waits in 100 ms steps, at most 4 s, for the first dream to end, then as long again for
		// it to restart.
		for (int i = 0; i < 40 && !traum1.hasEnded(); i++) run(100);
		assertNotNull(twelve.traum5ConScroll.getAnimation());
		for (int i = 0; i < 40 && traum1.hasEnded(); i++) run(100);
		assertFalse(traum1.hasEnded());
	}
}
