/*
 * Tests scene 24 with a narration lengthened to 3000 for every test. Pipi taps must run the dreams
 * and the magic sound at once. The voice clips must be held back until the narration has finished.
 */
package com.belrifen.kb.pipi;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class Scene24Test extends BookTestBase {

	@Before
	public void longNarration() {
		// A 3000 narration keeps the speaker busy long enough for the first taps to land before
		// its end.
		sounds(3000);
	}

	@Test
	public void pipiTapRunsTheDreamsAndTheVoiceClipsWaitForTheNarration() throws Exception {
		start();
		Scene24Interface.Scene24 s = show(24);
		s.szene8_pipi_klick.performClick();
		assertEquals(2, s.count);
		assertNotNull(s.traum1ConScroll.getAnimation());
		assertTrue(played(R.raw.szene_17_magic_kurz));
		assertFalse(played(R.raw.textszene24_1));
		s.szene8_pipi_klick.performClick();
		assertEquals(2, s.count);
		run(2500);
		assertTrue(s.speakerfinished);
		s.szene8_pipi_klick.performClick();
		assertEquals(3, s.count);
		assertTrue(played(R.raw.textszene24_2));
	}
}
