package com.belrifen.kb.pipi;

import static org.junit.Assert.*;

import android.view.animation.Animation;

import org.junit.Test;

public class Scene22Test extends BookTestBase {

	@Test
	public void firstPipiTapTurnsToTheThirdPose() throws Exception {
		start();
		show(15);
		pageTo(22);
		Scene22Interface.Scene22 s = scene();
		assertSame(s.scene.findViewById(R.id.bg), s.pipiConScroll.getParent());
		// Spoken lines wait for the narration's end.
		run(500);
		Animation idle = s.pipiConScroll.getAnimation();
		s.szene8_pipi_klick.performClick();
		assertSame(s.layerpipi, s.szene8_pipi3.getParent());
		// assertNotSame shows the tap installs a new animation rather than keeping the idle one.
		assertNotSame(idle, s.pipiConScroll.getAnimation());
		assertNotNull(s.szene8_pipi_rauch.getAnimation());
		assertTrue(played(R.raw.textszene22_1));
	}
}
