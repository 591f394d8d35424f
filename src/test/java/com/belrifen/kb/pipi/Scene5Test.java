/*
 * Tests scene 5: tapping the bird hides it, starts its scroll animation and plays the fly-off
 * sound. The first-swipe handler restarts narration part a, and after a pause and resume the bird
 * still comes back visible within 2.2 seconds.
 */
package com.belrifen.kb.pipi;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;

public class Scene5Test extends BookTestBase {

	@Test
	public void birdFliesOff() throws Exception {
		start();
		pageTo(5);
		Scene5Interface.Scene5 five = scene();
		assertTrue(five.szene5_vogel_klick.isShown());
		five.szene5_vogel_klick.performClick();
		assertEquals(View.INVISIBLE, five.szene5_vogel.getVisibility());
		assertNotNull(five.vogelConScroll.getAnimation());
		assertTrue(played(R.raw.szene_7_wegfliegen));
	}

	@Test
	public void firstSwipeRestartsThisScenesNarration() {
		start();
		pageTo(5);
		Scene5Interface.Scene5 five = scene();
		// The handler is driven directly with an empty message, and idle() then lets it run.
		five.getFirstSwipeHandler().sendEmptyMessage(0);
		idle();
		assertEquals(R.raw.szene5a, source(five.stimme));
		assertTrue(five.stimme.isPlaying());
	}

	@Test
	public void birdStillComesBackAfterPauseAndResume() {
		start();
		pageTo(5);
		// Pausing and resuming before the tap checks that the bird's return still happens
		// afterwards.
		phone.pause().resume();
		Scene5Interface.Scene5 five = scene();
		five.szene5_vogel_klick.performClick();
		run(2200);
		assertEquals(View.VISIBLE, five.szene5_vogel.getVisibility());
		assertTrue(five.vogeldrueck);
	}
}
