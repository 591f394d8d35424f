package com.belrifen.kb.pipi;

import static org.junit.Assert.*;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;

import org.junit.Test;

public class Scene23Test extends BookTestBase {

	@Test
	public void lightsAndAntennaBlinkAndTheFirstPipiTapSpeaks() throws Exception {
		start();
		show(15);
		pageTo(23);
		Scene23Interface.Scene23 s = scene();
		assertNotNull(s.szene23_lichter1.getAnimation());
		// The antenna blinks through an AnimationDrawable set as its background, which must
		// already be running.
		assertTrue(((AnimationDrawable) s.szene8_pipi_antenne.getBackground()).isRunning());
		run(500);
		Animation idle = s.layerpipi.getAnimation();
		s.szene8_pipi_klick.performClick();
		assertSame(s.layerpipi, s.szene8_pipi3.getParent());
		assertNotSame(idle, s.layerpipi.getAnimation());
		assertTrue(played(R.raw.textszene23_1));
	}
}
