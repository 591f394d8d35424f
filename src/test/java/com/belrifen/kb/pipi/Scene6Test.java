package com.belrifen.kb.pipi;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes the canvas really paint, so pixels can be read back from the bitmap.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Scene6Test extends BookTestBase {

	@Test
	public void yellowBlobThenDragPaintsYellow() throws Exception {
		start();
		pageTo(6);
		Scene6Interface.Scene6 six = scene();
		assertTrue(six.szene1_malklecks2.isShown());
		six.szene1_malklecks2.performClick();
		assertEquals(View.INVISIBLE, six.szene1_malklecks2.getVisibility());
		assertTrue(played(R.raw.textszene6_2));

		long t = SystemClock.uptimeMillis();
		// The stroke runs straight down at x = 400 from y = 100 to y = 300, so the point (400,
		// 200) lies on it.
		book.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 100, 0));
		book.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 400, 200, 0));
		book.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 400, 300, 0));
		// The yellow is checked with a tolerance of 3 per channel at alpha 100.
		int pixel = six.drawView.bitmap.getPixel(400, 200);
		assertEquals(100, Color.alpha(pixel));
		assertEquals(255, Color.red(pixel), 3);
		assertEquals(217, Color.green(pixel), 3);
		assertEquals(6, Color.blue(pixel), 3);
		// A point at x = 100, away from the stroke, must stay fully transparent.
		assertEquals(0, Color.alpha(six.drawView.bitmap.getPixel(100, 200)));
	}
}
