/*
 * Tests scene 17, always reached by showing scene 15 and paging on. The wizard tap swaps in the
 * second wizard, the first forward request plays part b and brings Pipi in, and the star loop
 * reuses star four's own animation on its second round.
 */
package com.belrifen.kb.pipi;

import static org.junit.Assert.*;

import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import org.junit.Test;

public class Scene17Test extends BookTestBase {

	/**
	 * Shared setup for every test here: start, show 15, page to 17 and return the scene now on
	 * screen.
	 */
	Scene17Interface.Scene17 open() {
		start();
		show(15);
		pageTo(17);
		return scene();
	}

	@Test
	public void wizardTurnsIntoTheSecondWizardAndSpeaks() throws Exception {
		Scene17Interface.Scene17 s = open();
		assertSame(s.scene.findViewById(R.id.bg), s.szene17_kessel.getParent());
		// Spoken lines wait for the narration's end.
		run(500);
		s.szene17_zauberer_klick.performClick();
		assertEquals(View.VISIBLE, s.szene17_zauberer2.getVisibility());
		assertEquals(View.INVISIBLE, s.szene17_zauberer.getVisibility());
		assertNotNull(s.sternConScroll.getAnimation());
		assertTrue(played(R.raw.textszene17_4));
	}

	@Test
	public void firstForwardRequestBringsPipiAndPartB() {
		Scene17Interface.Scene17 s = open();
		book.forward();
		// After forward and 100 of run time, the scene must still be 17, now with the part-b voice
		// and text, and Pipi shown with a running flight animation.
		run(100);
		assertSame(s, scene());
		assertEquals(R.raw.szene17b, source(s.stimme));
		assertEquals(Html.fromHtml(book.getString(R.string.textSzene17b)).toString(),
				((TextView) book.findViewById(R.id.text)).getText().toString());
		assertEquals(View.VISIBLE, s.szene17_pipi.getVisibility());
		assertNotNull(s.pipiConScroll.getAnimation());
	}

	@Test
	public void secondStarLoopRestartsStarFourWithItsOwnAnimation() {
		Scene17Interface.Scene17 s = open();
		// Star four's first animation is kept so its identity can be compared after the loop comes
		// round.
		Animation stern4 = s.szene17_stern4.getAnimation();
		// Waits up to 80 steps of 50 for star six. The further 1200 lets the loop come round to
		// star four.
		for (int i = 0; i < 80 && s.szene17_stern6.getVisibility() != View.VISIBLE; i++) run(50);
		run(1200);
		assertEquals(View.VISIBLE, s.szene17_stern4.getVisibility());
		// assertSame proves star four reruns the very Animation object it started with, not a new
		// one.
		assertSame(stern4, s.szene17_stern4.getAnimation());
		run(1000);
		// A further 1000 must bring star five in after four, so the second round keeps its order.
		assertEquals(View.VISIBLE, s.szene17_stern5.getVisibility());
	}
}
