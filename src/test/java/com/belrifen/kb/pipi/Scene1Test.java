/*
 * Tests the villa in scene 1. A tap shakes it, knocks, and sends the first dragonfly flying with
 * beating wings in a container on bg. Taps during the following two seconds only count, and a
 * later tap releases the second dragonfly.
 */
package com.belrifen.kb.pipi;

import static org.junit.Assert.*;

import org.junit.Test;

public class Scene1Test extends BookTestBase {

	@Test
	public void villaReleasesTheFirstDragonfly() throws Exception {
		start();
		// The 1000 wait lets the start run on before the villa is tapped.
		run(1000);
		Scene1Interface.Scene1 one = scene();
		one.szene1_villa.performClick();
		assertNotNull(one.szene1_villa.getAnimation());
		assertTrue(played(R.raw.szene_1_klopfen));
		assertSame(one.scene.findViewById(R.id.bg), one.libelle1ConScroll.getParent());
		assertNotNull(one.libelle1ConScroll.getAnimation());
		assertNotNull(one.szene2_libelle1_fluegel1.getAnimation());
	}

	@Test
	public void villaIgnoresTapsForTwoSecondsThenReleasesTheSecondDragonfly() {
		start();
		run(1000);
		Scene1Interface.Scene1 one = scene();
		one.szene1_villa.performClick();
		one.szene1_villa.performClick();
		// Two quick taps bring villa to 2, but the second releases nothing. After 2200, past the
		// two-second lock, a third tap brings villa to 3 and starts dragonfly two.
		assertEquals(2, one.villa);
		assertNull(one.libelle2ConScroll);
		run(2200);
		one.szene1_villa.performClick();
		assertEquals(3, one.villa);
		assertNotNull(one.libelle2ConScroll.getAnimation());
	}
}
