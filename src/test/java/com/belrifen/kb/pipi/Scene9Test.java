/*
 * Checks that tapping scene 9's basket turns it and sends its container flying with the hat sound.
 * It also checks that the first background tap asks only the first question.
 */
package com.belrifen.kb.pipi;

import static org.junit.Assert.*;

import org.junit.Test;

public class Scene9Test extends BookTestBase {

	@Test
	public void basketTurnsAndFliesOff() throws Exception {
		start();
		pageTo(9);
		Scene9Interface.Scene9 nine = scene();
		assertTrue(nine.szene9_korb.isShown());
		nine.szene9_korb.performClick();
		assertNotNull(nine.szene9_korb.getAnimation());
		assertNotNull(nine.korbConScroll.getAnimation());
		assertTrue(played(R.raw.szene_5_hut1));
	}

	@Test
	public void firstBackgroundTapAsksTheQuestion() throws Exception {
		start();
		pageTo(9);
		Scene9Interface.Scene9 nine = scene();
		nine.bg.performClick();
		assertTrue(played(R.raw.textszene9_1));
		assertFalse(played(R.raw.textszene9_2));
	}
}
