/*
 * Robolectric tests of scene 11 shown through the host: its images and starting animations, the
 * narration that telescope and background taps play, paging back to scene 10, and its dream
 * animations handing on in a loop.
 */
package com.belrifen.kb.pipi;

import static org.junit.Assert.*;

import android.view.animation.Animation;

import org.junit.Test;

public class Scene11Test extends BookTestBase {

	@Test
	public void placesAnimatesAnswersTapsAndPagesBack() throws Exception {
		start();
		Scene11Interface.Scene11 eleven = show(11);
		assertNotNull(eleven.szene11_teilchen.getDrawable());
		assertNotNull(eleven.scene.findViewById(R.id.bg).getAnimation());
		assertNotNull(eleven.szene11_lichter1.getAnimation());
		run(200);
		eleven.fernglas.performClick();
		assertTrue(played(R.raw.textszene11_1));
		run(2100);
		eleven.bg.performClick();
		assertTrue(played(R.raw.textszene11_2));
		eleven.scene.findViewById(R.id.pageLeft).performClick();
		run(100);
		assertTrue(scene() instanceof Scene10Interface.Scene10);
	}

	@Test
	public void eachDreamsEndStartsTheNext() {
		start();
		Scene11Interface.Scene11 eleven = show(11);
		Animation dream1 = eleven.traum1ConScroll.getAnimation();
		assertNull(eleven.traum5ConScroll.getAnimation());
		// The first dream has ended by 1100 ms and the fifth has started; a second later the first
		// runs again.
		run(1100);
		assertTrue(dream1.hasEnded());
		assertNotNull(eleven.traum5ConScroll.getAnimation());
		run(1000);
		assertFalse(dream1.hasEnded());
	}
}
