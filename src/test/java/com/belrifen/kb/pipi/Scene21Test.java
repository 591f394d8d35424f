package com.belrifen.kb.pipi;

import static org.junit.Assert.*;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class Scene21Test extends BookTestBase {

	/**
	 * Shared setup: start, show 15, page to 21 and return the scene.
	 */
	Scene21Interface.Scene21 open() {
		start();
		show(15);
		pageTo(21);
		return scene();
	}

	@Test
	public void shadowCrossesTheWallAndSpeaksAgainWhenTapped() throws Exception {
		Scene21Interface.Scene21 s = open();
		assertSame(s.scene.findViewById(R.id.bg), s.schattenConScroll.getParent());
		assertNotNull(s.schattenConScroll.getAnimation());
		assertEquals(1, plays(R.raw.textszene21_1));
		// Spoken lines wait for the narration's end.
		run(500);
		s.szene20_schatten.performClick();
		assertEquals(2, plays(R.raw.textszene21_1));
	}

	@Test
	public void firstForwardRequestDropsTheWizardAndPlaysPartB() throws Exception {
		Scene21Interface.Scene21 s = open();
		book.forward();
		run(100);
		assertSame(s, scene());
		assertEquals(R.raw.szene21b, source(s.stimme));
		// Part b changes the background player too, not only the voice.
		assertEquals(R.raw.kids1, source(s.hintergrund));
		assertEquals(Html.fromHtml(book.getString(R.string.textSzene21b)).toString(),
				((TextView) book.findViewById(R.id.text)).getText().toString());
		assertEquals(View.INVISIBLE, s.szene21_zauberer1.getVisibility());
		assertNotNull(s.hutConScroll.getAnimation());
		assertTrue(played(R.raw.szene_2_schild));
	}
}
