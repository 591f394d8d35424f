package com.belrifen.kb.pipi;

import static org.junit.Assert.*;

import org.junit.Test;

public class Scene16Test extends BookTestBase {

	@Test
	public void backgroundShakesThePictureWithTheGongAndALine() throws Exception {
		start();
		show(15);
		pageTo(16);
		Scene16Interface.Scene16 s = scene();
		assertSame(s.scene.findViewById(R.id.bg), s.szene16_vogel.getParent());
		// The shake on arrival locks taps for 2.5 s.
		run(2600);
		s.bg.performClick();
		assertNotNull(s.scene.findViewById(R.id.bg).getAnimation());
		assertTrue(played(R.raw.szene_16_gong));
		assertTrue(played(R.raw.textszene16_1));
	}
}
