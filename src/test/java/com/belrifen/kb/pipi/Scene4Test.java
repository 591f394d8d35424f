/*
 * Tests scene 4. The first forward request keeps the scene and plays part b with its text. A glass
 * tap empties the water with a slurp. Part b survives a pause and resume. Autoplay still plays
 * part b after the narrator is switched off and on again.
 */
package com.belrifen.kb.pipi;

import static org.junit.Assert.*;

import android.text.Html;
import android.widget.TextView;

import org.junit.Test;

public class Scene4Test extends BookTestBase {

	@Test
	public void firstForwardRequestPlaysPartBAndTheGlassEmpties() throws Exception {
		start();
		pageTo(4);
		Scene4Interface.Scene4 four = scene();
		assertTrue(four.szene4_glas.isShown());
		book.forward();
		idle();
		assertSame(four, scene());
		assertEquals(R.raw.szene4b, source(four.stimme));
		assertTrue(four.stimme.isPlaying());
		TextView text = book.findViewById(R.id.text);
		assertEquals(Html.fromHtml(book.getString(R.string.textSzene4b)).toString(), text.getText().toString());

		four.szene4_glas.performClick();
		assertNotNull(four.szene4_wasser.getAnimation());
		assertTrue(played(R.raw.szene_4_schluerfen));

		// After a pause and resume, the voice must come back on szene4b, not fall back to part a.
		phone.pause().resume();
		idle();
		assertEquals(R.raw.szene4b, source(four.stimme));
	}

	@Test
	public void autoplayStillTurnsThePageAfterTheNarratorIsSwitchedOffAndOn() {
		start();
		pageTo(4);
		curtainUp();
		Scene4Interface.Scene4 four = scene();
		// Autoplay is switched on before the narrator goes off and on. The 1500 run must still
		// reach part b through the narration's end.
		book.findViewById(R.id.switchAutoPlay).performClick();
		book.findViewById(R.id.switchSprecher).performClick();
		idle();
		book.findViewById(R.id.switchSprecher).performClick();
		run(1500);
		assertEquals(R.raw.szene4b, source(four.stimme));
	}
}
