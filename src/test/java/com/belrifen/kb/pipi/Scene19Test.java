/*
 * Checks that the first switch in scene 19 turns on the light. The switch hides, the light shows
 * inside its scroll container on bg, and the click sound and first narration line play.
 */
package com.belrifen.kb.pipi;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;

public class Scene19Test extends BookTestBase {

	@Test
	public void firstSwitchTurnsTheLightOn() throws Exception {
		start();
		show(15);
		pageTo(19);
		Scene19Interface.Scene19 s = scene();
		assertSame(s.scene.findViewById(R.id.bg), s.szene19_schalter1.getParent());
		// Spoken lines wait for the narration's end.
		run(500);
		s.szene19_schalter1_klick.performClick();
		// The light's scroll container must hang on bg right after the click, so it is attached
		// only by this tap.
		assertSame(s.scene.findViewById(R.id.bg), s.lichtConScroll.getParent());
		assertEquals(View.VISIBLE, s.szene19_licht.getVisibility());
		assertEquals(View.INVISIBLE, s.szene19_schalter1.getVisibility());
		assertTrue(played(R.raw.szene_19_onoff));
		assertTrue(played(R.raw.textszene19_1));
	}
}
