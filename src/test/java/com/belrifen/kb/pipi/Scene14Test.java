/*
 * Checks scene 14 on arrival, on taps and when it is left. Arrival must load the night background,
 * start the antenna and dream-scroll animations and play absaug. The bubbles must cycle from the
 * sixth back to the first. The moon and dress react to taps, and the page buttons lead to scenes
 * 13 and 15 and tear the old scene down.
 */
package com.belrifen.kb.pipi;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;

public class Scene14Test extends BookTestBase {

	@Test
	public void arrivalPlacesThePictureAndTheDreamsGoRound() throws Exception {
		start();
		Scene14Interface.Scene14 s = show(14);
		assertNotNull(s.bg.getDrawable());
		assertEquals(R.raw.szene_13_nacht, source(s.hintergrund));
		assertNotNull(s.szene14_antenne.getAnimation());
		assertNotNull(s.traum1ConScroll.getAnimation());
		assertTrue(played(R.raw.absaug));
		// The wait is capped at 8000 in steps of 50. The extra 1500 gives bubble six time to pass
		// back to bubble one.
		for (int t = 0; t < 8000 && s.szene11_traum6.getVisibility() != View.VISIBLE; t += 50) run(50);
		run(1500);
		// The sixth bubble hands back to the first.
		assertEquals(View.VISIBLE, s.szene11_traum1.getVisibility());
		assertEquals(View.INVISIBLE, s.szene11_traum6.getVisibility());
	}

	@Test
	public void moonHowlsAndADressFallsOnce() throws Exception {
		start();
		Scene14Interface.Scene14 s = show(14);
		s.szene14_mond.performClick();
		assertTrue(played(R.raw.howl));
		assertNotNull(s.szene14_mond.getAnimation());
		s.szene14_kleid2.performClick();
		assertTrue(played(R.raw.szene_5_hut1));
		// kleid2 reading false after one tap is what marks the dress as already fallen.
		assertFalse(s.kleid2);
		assertNotNull(s.szene14_kleid2.getAnimation());
	}

	@Test
	public void pageButtonsTurnThePageAndLeavingTearsDown() throws Exception {
		start();
		Scene14Interface.Scene14 s = show(14);
		// The curtain is raised first, because a page request made while it is down is held back
		// until it is gone.
		curtainUp();
		s.scene.findViewById(R.id.pageLeft).performClick();
		assertTrue(played(R.raw.turnpage));
		run(100);
		assertTrue(scene() instanceof Scene13Interface.Scene13);
		assertFalse(s.inscene);
		// Leaving must also null traum1ConScroll, not just clear inscene.
		assertNull(s.traum1ConScroll);

		s = show(14);
		curtainUp();
		s.scene.findViewById(R.id.pageRight).performClick();
		// The right button hides the moon at once, before the 100 in which scene 15 takes over.
		assertEquals(View.GONE, s.szene14_mond.getVisibility());
		run(100);
		assertTrue(scene() instanceof Scene15Interface.Scene15);
	}
}
