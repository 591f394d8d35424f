package com.belrifen.kb.pipi;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;

public class Scene25Test extends BookTestBase {

	@Test
	public void birdFliesAwayAndBackAndADreamFliesAfterTheNarration() throws Exception {
		start();
		show(24);
		pageTo(25);
		Scene25Interface.Scene25 s = scene();
		// Scene 25 is reached by showing 24 and paging on.
		s.szene13_vogel_klick.performClick();
		assertTrue(played(R.raw.szene_7_wegfliegen));
		assertEquals(View.INVISIBLE, s.szene25_vogel.getVisibility());
		assertNotNull(s.vogelConScroll.getAnimation());
		run(2500);
		assertEquals(View.VISIBLE, s.szene25_vogel.getVisibility());
		// Back at its place, the bird is tappable again once vogeldrueck reads true.
		assertTrue(s.vogeldrueck);

		assertTrue(s.speakerfinished);
		s.bg.performClick();
		assertEquals(2, s.count);
		assertNotNull(s.traum1ConScroll.getAnimation());
		assertTrue(played(R.raw.szene_17_magic_kurz));
		assertTrue(played(R.raw.textszene25_1));
	}
}
