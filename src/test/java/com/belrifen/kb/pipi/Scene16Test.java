/*
 * Checks scene 16, reached by paging from 15, where the bird sits on bg. Once the arrival shake is
 * over, a background tap must start the shake again, play the gong and speak a narration line.
 */
package com.belrifen.kb.pipi;

import static org.junit.Assert.*;

import android.view.animation.Animation;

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
		Animation shake = s.scene.findViewById(R.id.bg).getAnimation();
		assertTrue(shake.hasEnded());
		s.bg.performClick();
		assertFalse(shake.hasEnded());
		// Two gong plays count the one with the arrival shake and the one from the tap.
		assertEquals(2, plays(R.raw.szene_16_gong));
		assertTrue(played(R.raw.textszene16_1));
	}
}
