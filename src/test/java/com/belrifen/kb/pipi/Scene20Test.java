/*
 * Checks that scene 20's shadow and bird start moving on arrival, with the shadow's container on
 * bg. After the narration has run 500, a bird tap must speak the first line.
 */
package com.belrifen.kb.pipi;

import static org.junit.Assert.*;

import org.junit.Test;

public class Scene20Test extends BookTestBase {

	@Test
	public void birdMovesAndSpeaks() throws Exception {
		start();
		show(15);
		pageTo(20);
		Scene20Interface.Scene20 s = scene();
		assertSame(s.scene.findViewById(R.id.bg), s.schattenConScroll.getParent());
		assertNotNull(s.schattenConScroll.getAnimation());
		assertNotNull(s.vogelConScroll.getAnimation());
		// Spoken lines wait for the narration's end.
		run(500);
		s.szene20_vogel.performClick();
		assertTrue(played(R.raw.textszene20_1));
	}
}
