/*
 * Checks scene 10: a forward request keeps the same scene but switches narration and on-screen
 * text to part b. Tapping Pipi then starts its frame animation, the fart sound and the bird's
 * scroll animation, and the frame animation ends after a delay.
 */
package com.belrifen.kb.pipi;

import static org.junit.Assert.*;

import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.widget.TextView;

import org.junit.Test;

public class Scene10Test extends BookTestBase {

	@Test
	public void firstForwardRequestPlaysPartBAndPipiSendsTheBird() throws Exception {
		start();
		pageTo(10);
		Scene10Interface.Scene10 ten = scene();
		assertTrue(ten.szene10_pipi.isShown());
		book.forward();
		idle();
		assertSame(ten, scene());
		assertEquals(R.raw.szene10b, source(ten.stimme));
		assertTrue(ten.stimme.isPlaying());
		TextView text = book.findViewById(R.id.text);
		assertEquals(Html.fromHtml(book.getString(R.string.textSzene10b)).toString(), text.getText().toString());

		ten.szene10_pipi.performClick();
		assertTrue(ten.szene10_pipi.getBackground() instanceof AnimationDrawable);
		assertTrue(played(R.raw.szene_25_fart));
		assertNotNull(ten.vogelConScroll.getAnimation());
		idle();
		AnimationDrawable pipi = (AnimationDrawable) ten.szene10_pipi.getBackground();
		assertTrue(pipi.isRunning());
		// Sleeping past the delay alone leaves the animation running; it only stops once idle()
		// lets pending work run.
		Thread.sleep(1100);
		assertTrue(pipi.isRunning());
		idle();
		assertFalse(pipi.isRunning());
	}
}
