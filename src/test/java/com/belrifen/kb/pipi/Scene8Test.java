/*
 * Tests scene 8. A background tap neighs while Pipi's click view is shown. Repeated Pipi taps step
 * her poses and the ironing board's looping sound.
 */
package com.belrifen.kb.pipi;

import static org.junit.Assert.*;

import org.junit.Test;

public class Scene8Test extends BookTestBase {

	@Test
	public void backgroundTapNeighs() throws Exception {
		start();
		pageTo(8);
		Scene8Interface.Scene8 eight = scene();
		assertTrue(eight.pipi_klick.isShown());
		eight.bg.performClick();
		assertTrue(played(R.raw.szene_8_pferd));
	}

	@Test
	public void thirdPipiTapReachesPoseThree() {
		start();
		pageTo(8);
		Scene8Interface.Scene8 eight = scene();
		for (int i = 0; i < 3; i++) {
			eight.pipi_klick.performClick();
			run(1100);
		}
		// Three taps, each given 1100 to finish, bring count to 4, pipi4 into view and the third
		// looping sound on the buegelbrett player.
		assertEquals(4, eight.count);
		assertTrue(eight.pipi4.isShown());
		assertEquals(R.raw.szene_8_buegelbrett_looping3, source(eight.buegelbrett));
	}
}
