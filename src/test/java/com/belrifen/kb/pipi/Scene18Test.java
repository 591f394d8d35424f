package com.belrifen.kb.pipi;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;

public class Scene18Test extends BookTestBase {

	@Test
	public void armShowsTheSecondArmAndTheNextTapBringsTheFirstBack() throws Exception {
		start();
		show(15);
		pageTo(18);
		Scene18Interface.Scene18 s = scene();
		assertSame(s.scene.findViewById(R.id.bg), s.szene18_arm1.getParent());
		// Spoken lines wait for the narration's end.
		run(500);
		s.szene18_arm_klick.performClick();
		assertEquals(View.VISIBLE, s.szene18_arm2.getVisibility());
		assertEquals(View.INVISIBLE, s.szene18_arm1.getVisibility());
		assertTrue(played(R.raw.szene_18_rausnehmen));
		assertTrue(played(R.raw.textszene18_1));
		// The second tap on the same click view must go the other way and speak the next line, not
		// repeat the first.
		s.szene18_arm_klick.performClick();
		assertEquals(View.VISIBLE, s.szene18_arm1.getVisibility());
		assertTrue(played(R.raw.textszene18_2));
	}
}
