/*
 * Runs the book's paging and curtain cycle on the main thread through four Handlers. Page requests
 * reach gHandler as bare codes or as what-0 messages with a "direction" string, from flings seen
 * in dispatchTouchEvent or from any scene holding gHandler, and become forward() or back().
 * showScene drops the curtain, has the old scene stop and commits the new fragment; a later
 * message to VorhangAufHandler starts a ScrollThread that ticks zwischenhandler to lift the
 * curtain. The handlers stored by keep() receive switch changes from onCheckedChanged.
 */
package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

/**
 * The book: shows one scene at a time under a curtain, pages on "direction" messages, swipes and
 * the scenes' own buttons, and passes the narrator, sound and autoplay switches to the scene shown.
 */
public class SceneActivity extends FragmentActivity implements CompoundButton.OnCheckedChangeListener {

	/** Bare page messages to gHandler. None is 0, the what of every "direction" message. */
	static final int B_RIGHT = 1, B_LEFT = 2, START_ANI = 3;

	/**
	 * Display size in pixels, read once in onCreate; each scene is built with it, and h is also
	 * the distance the curtain climbs.
	 */
	int w, h;
	/**
	 * Each new scene gets these in its constructor; the scene already shown learns of a change
	 * only through its handler in onCheckedChanged.
	 */
	boolean autoPlay = false, soundOn = true, sprecherOn = true;
	/**
	 * Number of the scene shown, 1 to 26; set as soon as the fragment is committed, before that
	 * fragment has built its views.
	 */
	int sceneNr;
	/**
	 * Whether the shown scene has used its part-b swipe; showScene clears it, so revisiting a
	 * scene offers the swipe again.
	 */
	boolean firstSwipeDone;
	/** The six handlers of the scene shown. */
	Handler sprecher, ton, auto, aniStart, aniStop, firstSwipe;
	View vorhang;
	ScrollThread scrollThread;
	GestureDetector gestureDetector;
	/** The latest page request (B_RIGHT or B_LEFT) made while the curtain is down; 0 for none. */
	int heldPage;

	/** No page turns while the curtain is down: a scene's start timer fires before it lifts. */
	final Handler gHandler = new Handler() {
		// Both message forms come down to a page code. A leftward fling arrives as what 0 with
		// "RIGHT2LEFT", so page is B_RIGHT; a bare START_ANI has an empty data Bundle, so
		// direction is null, page is 0 and the scene's aniStart handler gets the message.
		public void handleMessage(Message msg) {
			String direction = msg.getData().getString("direction");
			int page = msg.what == B_RIGHT || "RIGHT2LEFT".equals(direction) ? B_RIGHT
					: msg.what == B_LEFT || "LEFT2RIGHT".equals(direction) ? B_LEFT : 0;
			// Only the latest request is kept: two swipes under the curtain turn one page, in the
			// direction of the second.
			if (page != 0 && vorhang.getVisibility() == View.VISIBLE) heldPage = page;
			else if (page == B_RIGHT) forward();
			else if (page == B_LEFT) back();
			else if (msg.what == START_ANI) aniStart.sendEmptyMessage(0);
		}
	};

	/** A scene has set its background: the curtain opens. */
	final Handler VorhangAufHandler = new Handler() {
		public void handleMessage(Message msg) {
			// A second signal while the thread still runs starts nothing, so ticks come from one
			// thread at a time.
			if (scrollThread == null || !scrollThread.isAlive()) {
				scrollThread = new ScrollThread(zwischenhandler);
				scrollThread.start();
			}
		}
	};

	/** Each tick of the ScrollThread lifts the curtain one step, until it is out of view. */
	final Handler zwischenhandler = new Handler() {
		public void handleMessage(Message msg) {
			// Ticks that arrive after the curtain has gone are dropped.
			if (vorhang.getVisibility() != View.VISIBLE) return;
			// Each tick lifts by a 25th of the screen height: with h = 480 that is 19.2 px, and
			// about 25 ticks bring it to -480.
			vorhang.setTranslationY(vorhang.getTranslationY() - h / 25f);
			if (vorhang.getTranslationY() <= -h) {
				// Fully up: the ticks stop and the curtain leaves the layout; the held page goes
				// back as a bare B_RIGHT or B_LEFT, which gHandler now carries out because the
				// curtain is GONE.
				scrollThread.interrupt();
				vorhang.setVisibility(View.GONE);
				if (heldPage != 0) gHandler.sendEmptyMessage(heldPage);
				heldPage = 0;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The scenes have no constructor to restore them with, so no fragment is restored.
		super.onCreate(null);
		setContentView(R.layout.main);
		// The full display size at creation; nothing in this class reads it again.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		w = dm.widthPixels;
		h = dm.heightPixels;
		vorhang = findViewById(R.id.vorhang);
		gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Only mainly horizontal flings page: vx = -1200 with vy = 300 sends "RIGHT2LEFT",
				// a forward page; a steeper fling returns false and pages nothing.
				if (Math.abs(velocityX) <= Math.abs(velocityY)) return false;
				send(gHandler, "direction", velocityX < 0 ? "RIGHT2LEFT" : "LEFT2RIGHT");
				return true;
			}
		});
		((ToggleButton) findViewById(R.id.switchSprecher)).setOnCheckedChangeListener(this);
		((ToggleButton) findViewById(R.id.switchTon)).setOnCheckedChangeListener(this);
		((ToggleButton) findViewById(R.id.switchAutoPlay)).setOnCheckedChangeListener(this);
		showScene(1);
		new BelrifenDialog(getString(R.string.dialog_header), getLayoutInflater().inflate(R.layout.dialog, null), false)
				.app_launched(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each touch passes the detector before the views get it, so a swipe over a scene's
		// buttons still turns a page; the event goes on to the views either way.
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		Handler target;
		// Of the three toggles given this listener in onCreate, only the autoplay switch reaches
		// the else branch.
		if (button.getId() == R.id.switchSprecher) {
			sprecherOn = isChecked;
			target = sprecher;
		} else if (button.getId() == R.id.switchTon) {
			soundOn = isChecked;
			target = ton;
		} else {
			autoPlay = isChecked;
			// The scene turns its narrator on with autoplay.
			if (isChecked) sprecherOn = true;
			target = auto;
		}
		// Carries "switch" = "ON" or "OFF" to the handler kept for the scene shown at that moment.
		send(target, "switch", isChecked ? "ON" : "OFF");
	}

	/**
	 * Leaves msg.what at 0, which is why gHandler tells these messages apart by their string and
	 * not their code.
	 */
	static void send(Handler target, String key, String value) {
		Message msg = target.obtainMessage();
		Bundle b = new Bundle();
		b.putString(key, value);
		msg.setData(b);
		target.sendMessage(msg);
	}

	/** Scenes with a part b take the first forward request as their first swipe. */
	void forward() {
		// On scene 4 the first forward only messages its firstSwipe handler and stays on 4; the
		// second shows scene 5.
		if (!firstSwipeDone && (sceneNr == 1 || sceneNr == 4 || sceneNr == 7 || sceneNr == 10 || sceneNr == 15
				|| sceneNr == 17 || sceneNr == 21)) {
			firstSwipeDone = true;
			firstSwipe.sendEmptyMessage(0);
		} else if (sceneNr < 26) {
			// Scene 26 is the last page, so forward there does nothing.
			showScene(sceneNr + 1);
		}
	}

	void back() {
		// Back from scene 1 does nothing; going back to scene 4 clears firstSwipeDone, so its
		// part-b swipe comes again.
		if (sceneNr > 1) showScene(sceneNr - 1);
	}

	/**
	 * The old scene's teardown is queued before the new scene is committed: it clears the shared
	 * SoundManager map, which the new scene then fills.
	 */
	void showScene(int n) {
		// Read before newScene, whose call to keep replaces aniStop with the new scene's handler.
		Handler oldStop = aniStop;
		Fragment f = newScene(n);
		// A number outside 1 to 26 leaves the curtain, the scene and the kept handlers as they
		// were.
		if (f == null) return;
		// The curtain is reset to the top and shown before the commit, so the new scene is laid
		// out behind it and page requests wait until it lifts.
		vorhang.setTranslationY(0);
		vorhang.setVisibility(View.VISIBLE);
		if (oldStop != null) oldStop.sendEmptyMessage(0);
		// The commit runs later on the main looper, so the new fragment has no views yet when this
		// method returns.
		getSupportFragmentManager().beginTransaction().replace(R.id.sceneFrame, f).commit();
		sceneNr = n;
		firstSwipeDone = false;
	}

	/** Builds scene n and keeps its handlers; null for a number outside the book. */
	Fragment newScene(int n) {
		// Every case passes the same arguments: display size, gHandler for paging,
		// VorhangAufHandler for the curtain and the current switch states; keep stores that
		// scene's handlers before the fragment is attached.
		switch (n) {
		case 1: {
			Scene1Interface.Scene1 s = new Scene1Interface.Scene1(w, h, gHandler, VorhangAufHandler, autoPlay, soundOn, sprecherOn);
			return keep(s, s.sprecherHandler, s.tonHandler, s.autoPlayHandler, s.aniStartHandler, s.getAniStopHandler(), s.getFirstSwipeHandler());
		}
		case 2: {
			Scene2Interface.Scene2 s = new Scene2Interface.Scene2(w, h, gHandler, VorhangAufHandler, autoPlay, soundOn, sprecherOn);
			return keep(s, s.sprecherHandler, s.tonHandler, s.autoPlayHandler, s.aniStartHandler, s.getAniStopHandler(), s.getFirstSwipeHandler());
		}
		case 3: {
			Scene3Interface.Scene3 s = new Scene3Interface.Scene3(w, h, gHandler, VorhangAufHandler, autoPlay, soundOn, sprecherOn);
			return keep(s, s.sprecherHandler, s.tonHandler, s.autoPlayHandler, s.aniStartHandler, s.getAniStopHandler(), s.getFirstSwipeHandler());
		}
		case 4: {
			Scene4Interface.Scene4 s = new Scene4Interface.Scene4(w, h, gHandler, VorhangAufHandler, autoPlay, soundOn, sprecherOn);
			return keep(s, s.sprecherHandler, s.tonHandler, s.autoPlayHandler, s.aniStartHandler, s.getAniStopHandler(), s.getFirstSwipeHandler());
		}
		case 5: {
			Scene5Interface.Scene5 s = new Scene5Interface.Scene5(w, h, gHandler, VorhangAufHandler, autoPlay, soundOn, sprecherOn);
			return keep(s, s.sprecherHandler, s.tonHandler, s.autoPlayHandler, s.aniStartHandler, s.getAniStopHandler(), s.getFirstSwipeHandler());
		}
		case 6: {
			Scene6Interface.Scene6 s = new Scene6Interface.Scene6(w, h, gHandler, VorhangAufHandler, autoPlay, soundOn, sprecherOn);
			return keep(s, s.sprecherHandler, s.tonHandler, s.autoPlayHandler, s.aniStartHandler, s.getAniStopHandler(), s.getFirstSwipeHandler());
		}
		case 7: {
			Scene7Interface.Scene7 s = new Scene7Interface.Scene7(w, h, gHandler, VorhangAufHandler, autoPlay, soundOn, sprecherOn);
			return keep(s, s.sprecherHandler, s.tonHandler, s.autoPlayHandler, s.aniStartHandler, s.getAniStopHandler(), s.getFirstSwipeHandler());
		}
		case 8: {
			Scene8Interface.Scene8 s = new Scene8Interface.Scene8(w, h, gHandler, VorhangAufHandler, autoPlay, soundOn, sprecherOn);
			return keep(s, s.sprecherHandler, s.tonHandler, s.autoPlayHandler, s.aniStartHandler, s.getAniStopHandler(), s.getFirstSwipeHandler());
		}
		case 9: {
			Scene9Interface.Scene9 s = new Scene9Interface.Scene9(w, h, gHandler, VorhangAufHandler, autoPlay, soundOn, sprecherOn);
			return keep(s, s.sprecherHandler, s.tonHandler, s.autoPlayHandler, s.aniStartHandler, s.getAniStopHandler(), s.getFirstSwipeHandler());
		}
		case 10: {
			Scene10Interface.Scene10 s = new Scene10Interface.Scene10(w, h, gHandler, VorhangAufHandler, autoPlay, soundOn, sprecherOn);
			return keep(s, s.sprecherHandler, s.tonHandler, s.autoPlayHandler, s.aniStartHandler, s.getAniStopHandler(), s.getFirstSwipeHandler());
		}
		case 11: {
			Scene11Interface.Scene11 s = new Scene11Interface.Scene11(w, h, gHandler, VorhangAufHandler, autoPlay, soundOn, sprecherOn);
			return keep(s, s.sprecherHandler, s.tonHandler, s.autoPlayHandler, s.aniStartHandler, s.getAniStopHandler(), s.getFirstSwipeHandler());
		}
		case 12: {
			Scene12Interface.Scene12 s = new Scene12Interface.Scene12(w, h, gHandler, VorhangAufHandler, autoPlay, soundOn, sprecherOn);
			return keep(s, s.sprecherHandler, s.tonHandler, s.autoPlayHandler, s.aniStartHandler, s.getAniStopHandler(), s.getFirstSwipeHandler());
		}
		case 13: {
			Scene13Interface.Scene13 s = new Scene13Interface.Scene13(w, h, gHandler, VorhangAufHandler, autoPlay, soundOn, sprecherOn);
			return keep(s, s.sprecherHandler, s.tonHandler, s.autoPlayHandler, s.aniStartHandler, s.getAniStopHandler(), s.getFirstSwipeHandler());
		}
		case 14: {
			Scene14Interface.Scene14 s = new Scene14Interface.Scene14(w, h, gHandler, VorhangAufHandler, autoPlay, soundOn, sprecherOn);
			return keep(s, s.sprecherHandler, s.tonHandler, s.autoPlayHandler, s.aniStartHandler, s.getAniStopHandler(), s.getFirstSwipeHandler());
		}
		case 15: {
			Scene15Interface.Scene15 s = new Scene15Interface.Scene15(w, h, gHandler, VorhangAufHandler, autoPlay, soundOn, sprecherOn);
			return keep(s, s.sprecherHandler, s.tonHandler, s.autoPlayHandler, s.aniStartHandler, s.getAniStopHandler(), s.getFirstSwipeHandler());
		}
		case 16: {
			Scene16Interface.Scene16 s = new Scene16Interface.Scene16(w, h, gHandler, VorhangAufHandler, autoPlay, soundOn, sprecherOn);
			return keep(s, s.sprecherHandler, s.tonHandler, s.autoPlayHandler, s.aniStartHandler, s.getAniStopHandler(), s.getFirstSwipeHandler());
		}
		case 17: {
			Scene17Interface.Scene17 s = new Scene17Interface.Scene17(w, h, gHandler, VorhangAufHandler, autoPlay, soundOn, sprecherOn);
			return keep(s, s.sprecherHandler, s.tonHandler, s.autoPlayHandler, s.aniStartHandler, s.getAniStopHandler(), s.getFirstSwipeHandler());
		}
		case 18: {
			Scene18Interface.Scene18 s = new Scene18Interface.Scene18(w, h, gHandler, VorhangAufHandler, autoPlay, soundOn, sprecherOn);
			return keep(s, s.sprecherHandler, s.tonHandler, s.autoPlayHandler, s.aniStartHandler, s.getAniStopHandler(), s.getFirstSwipeHandler());
		}
		case 19: {
			Scene19Interface.Scene19 s = new Scene19Interface.Scene19(w, h, gHandler, VorhangAufHandler, autoPlay, soundOn, sprecherOn);
			return keep(s, s.sprecherHandler, s.tonHandler, s.autoPlayHandler, s.aniStartHandler, s.getAniStopHandler(), s.getFirstSwipeHandler());
		}
		case 20: {
			Scene20Interface.Scene20 s = new Scene20Interface.Scene20(w, h, gHandler, VorhangAufHandler, autoPlay, soundOn, sprecherOn);
			return keep(s, s.sprecherHandler, s.tonHandler, s.autoPlayHandler, s.aniStartHandler, s.getAniStopHandler(), s.getFirstSwipeHandler());
		}
		case 21: {
			Scene21Interface.Scene21 s = new Scene21Interface.Scene21(w, h, gHandler, VorhangAufHandler, autoPlay, soundOn, sprecherOn);
			return keep(s, s.sprecherHandler, s.tonHandler, s.autoPlayHandler, s.aniStartHandler, s.getAniStopHandler(), s.getFirstSwipeHandler());
		}
		case 22: {
			Scene22Interface.Scene22 s = new Scene22Interface.Scene22(w, h, gHandler, VorhangAufHandler, autoPlay, soundOn, sprecherOn);
			return keep(s, s.sprecherHandler, s.tonHandler, s.autoPlayHandler, s.aniStartHandler, s.getAniStopHandler(), s.getFirstSwipeHandler());
		}
		case 23: {
			Scene23Interface.Scene23 s = new Scene23Interface.Scene23(w, h, gHandler, VorhangAufHandler, autoPlay, soundOn, sprecherOn);
			return keep(s, s.sprecherHandler, s.tonHandler, s.autoPlayHandler, s.aniStartHandler, s.getAniStopHandler(), s.getFirstSwipeHandler());
		}
		case 24: {
			Scene24Interface.Scene24 s = new Scene24Interface.Scene24(w, h, gHandler, VorhangAufHandler, autoPlay, soundOn, sprecherOn);
			return keep(s, s.sprecherHandler, s.tonHandler, s.autoPlayHandler, s.aniStartHandler, s.getAniStopHandler(), s.getFirstSwipeHandler());
		}
		case 25: {
			Scene25Interface.Scene25 s = new Scene25Interface.Scene25(w, h, gHandler, VorhangAufHandler, autoPlay, soundOn, sprecherOn);
			return keep(s, s.sprecherHandler, s.tonHandler, s.autoPlayHandler, s.aniStartHandler, s.getAniStopHandler(), s.getFirstSwipeHandler());
		}
		case 26: {
			Scene26Interface.Scene26 s = new Scene26Interface.Scene26(w, h, gHandler, VorhangAufHandler, autoPlay, soundOn, sprecherOn);
			return keep(s, s.sprecherHandler, s.tonHandler, s.autoPlayHandler, s.aniStartHandler, s.getAniStopHandler(), s.getFirstSwipeHandler());
		}
		default:
			// Any other number, such as 0 or 27, gives null, which showScene takes as no page to
			// show.
			return null;
		}
	}

	/**
	 * Sets all six handlers in one call so they always belong to the same scene, then returns the
	 * scene so each case stays a single return.
	 */
	Fragment keep(Fragment scene, Handler sprecher, Handler ton, Handler auto, Handler aniStart, Handler aniStop, Handler firstSwipe) {
		this.sprecher = sprecher;
		this.ton = ton;
		this.auto = auto;
		this.aniStart = aniStart;
		this.aniStop = aniStop;
		this.firstSwipe = firstSwipe;
		return scene;
	}
}
