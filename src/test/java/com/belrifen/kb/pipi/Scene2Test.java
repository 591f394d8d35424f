/*
 * Tests scene 2. A windmill tap stops its looping player, spins it away with the fast sound, and
 * restores both within 600. A swing tap plays only the swing sound, not the sign sound.
 */
package com.belrifen.kb.pipi;

import static org.junit.Assert.*;

import org.junit.Test;

public class Scene2Test extends BookTestBase {

	@Test
	public void windmillSpinsAwayAndComesBack() throws Exception {
		start();
		pageTo(2);
		Scene2Interface.Scene2 two = scene();
		two.szene2_windrad.performClick();
		assertFalse(two.firstwindrad);
		assertNotNull(two.windradConScroll.getAnimation());
		assertTrue(played(R.raw.szene_1_riesenrad_schnell));
		// Right after the tap, firstwindrad is false and the windrad loop is paused. Both come
		// back only once the spin has ended.
		assertFalse(two.windrad.isPlaying());
		run(600);
		assertTrue(two.firstwindrad);
		assertTrue(two.windrad.isPlaying());
	}

	@Test
	public void swingPlaysTheSwingSound() throws Exception {
		start();
		pageTo(2);
		Scene2Interface.Scene2 two = scene();
		two.szene2_schaukel.performClick();
		assertTrue(played(R.raw.szene_2_schaukel));
		assertFalse(played(R.raw.szene_2_schild));
	}
}
