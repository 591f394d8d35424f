/*
 * Checks that scene 15's moon sits on the bg view and howls when tapped. It also checks that
 * forward requests run in two stages: the first plays part b on the same scene and clears Pipi and
 * the bird, the second pages on to scene 16.
 */
package com.belrifen.kb.pipi;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

public class Scene15Test extends BookTestBase {

	@Test
	public void moonHowls() throws Exception {
		start();
		Scene15Interface.Scene15 s = show(15);
		assertSame(s.scene.findViewById(R.id.bg), s.szene14_mond.getParent());
		s.szene14_mond.performClick();
		assertNotNull(s.szene14_mond.getAnimation());
		assertTrue(played(R.raw.howl));
	}

	@Test
	public void firstForwardRequestPlaysPartBAndFliesPipiAndTheBirdOff() {
		start();
		Scene15Interface.Scene15 s = show(15);
		book.forward();
		idle();
		// The first forward request keeps scene 15. It swaps the voice to szene15b and the text
		// view to the part-b string with its HTML markup stripped.
		assertSame(s, scene());
		assertEquals(R.raw.szene15b, source(s.stimme));
		assertEquals(Html.fromHtml(book.getString(R.string.textSzene15b)).toString(),
				((TextView) book.findViewById(R.id.text)).getText().toString());
		run(1100);
		// Pipi's own shrink end clears Pipi, the flight's end clears the bird.
		assertNull(bitmap(s.szene15_pipi));
		assertNull(bitmap(s.szene15_vogel));
		// Only this second forward request actually leaves the scene.
		book.forward();
		idle();
		assertTrue(scene() instanceof Scene16Interface.Scene16);
	}

	/**
	 * Casts the drawable, so this throws if the view holds no BitmapDrawable. A null result means
	 * the view's bitmap was cleared.
	 */
	static Bitmap bitmap(ImageView v) {
		return ((BitmapDrawable) v.getDrawable()).getBitmap();
	}
}
