/*
 * Tests the book activity around its scenes. It covers the opening curtain and the start dialog
 * with its store link, and paging by button and by fling, including a request held while the
 * curtain is down. It also covers the narrator, sound and autoplay switches, across a pause as
 * well, and the text drawer's label and sounds. Most tests raise the curtain with curtainUp before
 * paging, since page requests wait for it.
 */
package com.belrifen.kb.pipi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SceneActivityTest extends BookTestBase {

	@Test
	public void startShowsSceneOneOpensTheCurtainAndShowsTheDialog() {
		start();
		assertTrue(scene() instanceof Scene1Interface.Scene1);
		assertEquals(View.VISIBLE, book.vorhang.getVisibility());
		run(3000);
		assertEquals(View.GONE, book.vorhang.getVisibility());
		// After 3000 the curtain is gone and the scroll thread must have ended with it.
		assertFalse(book.scrollThread.isAlive());

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(book.getString(R.string.dialog_header), shadowOf(dialog).getTitle());
		// The songs are offered only in German.
		assertEquals(View.GONE, dialog.findViewById(R.id.liederbild).getVisibility());
		LinearLayout icons = dialog.findViewById(R.id.myGallery);
		// The third gallery icon must start a store view intent for the book's own package.
		icons.getChildAt(2).performClick();
		Intent store = shadowOf(book).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.belrifen.kb.pipi", store.getDataString());
	}

	@Test
	public void firstForwardRequestPlaysPartBAndTheNextPagesOn() {
		start();
		curtainUp();
		Scene1Interface.Scene1 one = scene();
		one.scene.findViewById(R.id.pageRight).performClick();
		idle();
		// The first right-button click plays part b of scene 1 on the same scene. Only the second
		// click pages to scene 2, lowering the curtain again and clearing inscene on the old
		// scene.
		assertSame(one, scene());
		assertEquals(R.raw.szene1b, source(one.stimme));
		assertTrue(one.stimme.isPlaying());

		one.scene.findViewById(R.id.pageRight).performClick();
		idle();
		assertTrue(scene() instanceof Scene2Interface.Scene2);
		assertEquals(View.VISIBLE, book.vorhang.getVisibility());
		assertFalse(one.inscene);
	}

	@Test
	public void pageLeftGoesBackToPartA() {
		start();
		pageTo(2);
		curtainUp();
		Scene2Interface.Scene2 two = scene();
		two.scene.findViewById(R.id.pageLeft).performClick();
		idle();
		Scene1Interface.Scene1 one = scene();
		assertEquals(1, book.sceneNr);
		run(1000);
		// Coming back from scene 2 must restart narration part a, not part b.
		assertEquals(R.raw.szene1a, source(one.stimme));
		// Nothing lies before scene 1.
		one.scene.findViewById(R.id.pageLeft).performClick();
		idle();
		assertSame(one, scene());
	}

	@Test
	public void flingPagesLikeTheButtons() {
		start();
		pageTo(2);
		curtainUp();
		long t = SystemClock.uptimeMillis();
		// A quick rightward swipe from x = 100 to x = 500 in 40, with little vertical drift, must
		// page back from scene 2 to scene 1 like the left button.
		book.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
		book.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300, 205, 0));
		book.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 500, 210, 0));
		idle();
		assertTrue(scene() instanceof Scene1Interface.Scene1);
	}

	@Test
	public void aPageRequestWhileTheCurtainIsDownIsCarriedOutOnceItIsGone() {
		start();
		pageTo(2);
		// Scene 2 lets its own right button page after 1.8 s.
		run(1000);
		Scene2Interface.Scene2 two = scene();
		two.scene.findViewById(R.id.pageRight).performClick();
		// Scene 2's button clicked at 1000 pages once its 1.8 s mark passes. The 400 here brings
		// that past, so scene 3 is on screen.
		run(400);
		Scene3Interface.Scene3 three = scene();
		three.scene.findViewById(R.id.pageRight).performClick();
		// Scene 3's start timer fires while its curtain is down and the request waits.
		run(1000);
		assertSame(three, scene());
		curtainUp();
		idle();
		assertTrue(scene() instanceof Scene4Interface.Scene4);
	}

	@Test
	public void switchesReachTheScene() {
		start();
		run(300);
		Scene1Interface.Scene1 one = scene();
		// phoneRules is given the scene's voice and background players before any switch is
		// clicked.
		phoneRules(one.stimme, one.hintergrund);
		assertTrue(one.stimme.isPlaying());
		book.findViewById(R.id.switchSprecher).performClick();
		idle();
		assertFalse(one.stimme.isPlaying());
		assertFalse(book.sprecherOn);
		book.findViewById(R.id.switchSprecher).performClick();
		idle();
		assertTrue(one.stimme.isPlaying());

		assertTrue(one.hintergrund.isPlaying());
		book.findViewById(R.id.switchTon).performClick();
		idle();
		assertFalse(one.hintergrund.isPlaying());
		assertFalse(one.soundOn);
		book.findViewById(R.id.switchTon).performClick();
		idle();
		assertTrue(one.hintergrund.isPlaying());
	}

	@Test
	public void playersSwitchedOffOverAPauseComeBackWhenSwitchedOn() {
		start();
		run(300);
		Scene1Interface.Scene1 one = scene();
		phoneRules(one.stimme, one.hintergrund);
		book.findViewById(R.id.switchSprecher).performClick();
		book.findViewById(R.id.switchTon).performClick();
		idle();
		// Both players are switched off across a pause and resume. Switching them back on
		// afterwards must still start them.
		phone.pause().resume();
		idle();
		book.findViewById(R.id.switchSprecher).performClick();
		book.findViewById(R.id.switchTon).performClick();
		idle();
		assertTrue(one.stimme.isPlaying());
		assertTrue(one.hintergrund.isPlaying());
	}

	@Test
	public void autoplayTurnsThePagesAtTheNarrationsEnd() {
		start();
		run(1000);
		// Autoplay is switched on after 1000 with the narrator still on, so the narration's end
		// drives the paging.
		book.findViewById(R.id.switchAutoPlay).performClick();
		idle();
		assertTrue(book.autoPlay);
		assertTrue(book.sprecherOn);
		// Narration a restarts and its end asks for part b, whose end turns to scene 2.
		run(2500);
		assertTrue(scene() instanceof Scene2Interface.Scene2);
		assertTrue(((Scene2Interface.Scene2) scene()).autoPlay);
	}

	@Test
	public void textDrawerOpensAndCloses() throws Exception {
		start();
		run(1000);
		Scene1Interface.Scene1 one = scene();
		// Opening the drawer must set the close label and play draweropen. Closing must set the
		// text label back and play drawerclose.
		one.textDrawer.open();
		assertEquals(book.getString(R.string.slider_close), one.textbutton.getText().toString());
		assertTrue(played(R.raw.draweropen));
		one.textDrawer.close();
		assertEquals(book.getString(R.string.slider_text), one.textbutton.getText().toString());
		assertTrue(played(R.raw.drawerclose));
	}
}
