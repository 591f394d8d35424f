/*
 * Checks that the first forward request in scene 7 keeps the scene and plays part b with its text.
 * After 1500, a Pipi tap puts her to sleep: pipiwach goes false, pose 1 shows and the snoring
 * starts.
 */
package com.belrifen.kb.pipi;

import static org.junit.Assert.*;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class Scene7Test extends BookTestBase {

	@Test
	public void firstForwardRequestPlaysPartBAndPipiFallsAsleep() {
		start();
		pageTo(7);
		Scene7Interface.Scene7 seven = scene();
		book.forward();
		idle();
		assertSame(seven, scene());
		assertEquals(R.raw.szene7b, source(seven.stimme));
		assertTrue(seven.stimme.isPlaying());
		TextView text = book.findViewById(R.id.text);
		assertEquals(Html.fromHtml(book.getString(R.string.textSzene7b)).toString(), text.getText().toString());

		// The Pipi click view must be on screen after 1500, before it can be tapped.
		run(1500);
		assertTrue(seven.szene7_pipi_klick.isShown());
		seven.szene7_pipi_klick.performClick();
		assertFalse(seven.pipiwach);
		assertEquals(View.VISIBLE, seven.szene7_pipi1.getVisibility());
		assertTrue(seven.schnarchen.isPlaying());
	}
}
