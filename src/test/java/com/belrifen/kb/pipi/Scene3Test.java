/*
 * Checks that tapping the shown umbrella in scene 3 starts its flight container's animation and
 * the whoosh sound.
 */
package com.belrifen.kb.pipi;

import static org.junit.Assert.*;

import org.junit.Test;

public class Scene3Test extends BookTestBase {

	@Test
	public void umbrellaFliesOff() throws Exception {
		start();
		pageTo(3);
		Scene3Interface.Scene3 three = scene();
		assertTrue(three.szene3_schirm.isShown());
		three.szene3_schirm.performClick();
		assertNotNull(three.schirmConScroll.getAnimation());
		assertTrue(played(R.raw.szene_3_whoosh));
	}
}
