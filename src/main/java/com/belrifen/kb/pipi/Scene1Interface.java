/*
 * Holds scene 1 as a fragment nested in an interface that has no methods of its own. onCreateView
 * scales the background to cover the screen, creates the sound pool, the narration player and the
 * city player, and sets up the text drawer. onStart places the pictures once and, 800 ms later,
 * has Scene1Handler start the animations, while onResume and onPause rebuild and release the
 * players. Three public handlers take messages whose switch entry is ON or something else, and
 * firstSwipeHandler moves the scene to part b. Placement relies on hgW, hgH, zoomFaktor and the
 * offsets computed in onCreateView, so that step must come first.
 */
package com.belrifen.kb.pipi;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Ein Interface für den Szenenwechsel
 */
public interface Scene1Interface {

	/**
	 * Die erste Szene als Fragment. Scene1Handler starts its animations and taps,
	 * SceneCleanupHandler tears it down.
	 */
	public static class Scene1 extends Fragment {

		// Sperren für das Rad und die Villa
		boolean drueck = true;
		boolean drueck2 = true;

		ImageView textalarm;
		Button textbutton;
		ImageView bg;
		View scene;

		ImageView szene1_rad;
		ImageView szene1_teilchen;
		ImageView szene1_schiff;
		ImageView szene1_dach;
		ImageView szene1_dach2;
		ImageView szene1_schalter;
		ImageView szene1_villa;
		ImageView szene1_flugzeug;
		ImageView szene1_schild;
		ImageView szene1_schild2;

		// Die Libellen, die die Villa freilässt
		ContainerView libelle1ConScroll;
		RelativeLayout layerlibelle1;
		ImageView szene2_libelle1;
		ImageView szene2_libelle1_fluegel1;
		ImageView szene2_libelle1_fluegel2;
		ImageView szene2_libelle1_antenne1;
		ImageView szene2_libelle1_antenne2;
		ContainerView libelle2ConScroll;
		RelativeLayout layerlibelle2;
		ImageView szene2_libelle2;
		ImageView szene2_libelle2_fluegel1;
		ImageView szene2_libelle2_fluegel2;
		ImageView szene2_libelle2_antenne1;
		ImageView szene2_libelle2_antenne2;

		// Wurden die Objekte schon gedrückt?
		boolean firstschiff = true;
		boolean firstdach = true;
		boolean firstdach2 = true;
		boolean firstflugzeug = true;
		/** True while the second sign is hidden. */
		boolean firstschild = true;
		/** Counts the villa taps: 1 releases dragonfly 1, 2 dragonfly 2. */
		int villa = 1;

		/**
		 * The decoded background; its width and height are copied into hgW and hgH as the
		 * reference size for placing every picture.
		 */
		Bitmap hg;
		float hgW;
		float hgH;
		/**
		 * h and w are the screen size passed in, which the scaled background must cover.
		 */
		int h;
		int w;
		/**
		 * offsetH and offsetB are the pixels of the scaled background cut off at the top and at
		 * the left so that it is centred; placeImage subtracts them from each margin.
		 */
		int offsetH;
		int offsetB;
		/**
		 * The scale of the background in percent; placeImage divides it by 100.
		 */
		float zoomFaktor;
		/**
		 * gHandler receives the page-turn messages from the arrow buttons; VorhangAufHandler gets
		 * an empty message once the background is set.
		 */
		Handler gHandler;
		Handler VorhangAufHandler;

		boolean autoPlay = false;
		boolean soundOn = true;
		boolean sprecherOn = true;
		boolean inscene = true;
		boolean placed = false;
		/**
		 * teilB is set true by firstSwipeHandler, and onResume reads it to choose between
		 * narration b and narration a.
		 */
		boolean teilB = false;

		SlidingDrawer textDrawer;

		MediaPlayer stimme;
		/**
		 * The looping city player. If MediaPlayer.create returns null it stays null, because
		 * onResume and the first swipe only replace a player that exists; only a later
		 * onCreateView tries again.
		 */
		MediaPlayer hintergrund;

		SoundManager mSoundManager;
		ImageManager myImages;

		/**
		 * Only stores settings; views, players and images are created later in onCreateView, which
		 * needs the activity.
		 */
		public Scene1(
			int w,
			int h,
			Handler gestureHandler,
			Handler vorhangaufHandler,
			boolean autoPlay,
			boolean soundOn,
			boolean sprecherOn
		){
			this.w=w;
			this.h=h;
			this.autoPlay=autoPlay;
			this.soundOn=soundOn;
			this.sprecherOn=sprecherOn;
			gHandler=gestureHandler;
			VorhangAufHandler=vorhangaufHandler;
		}

		// INTERAKTION MIT DER MASCHINE

		public final Handler sprecherHandler = new Handler(){
			// ON turns narration on and resumes the current narration; any other value pauses it,
			// and pause keeps its position.
			public void handleMessage(android.os.Message msg) {
				Bundle b = msg.getData();
				Log.i(this.toString(),"MESSAGE: "+b.getString("switch"));
				if (b.getSerializable("switch").equals("ON")){
					sprecherOn=true;
					stimme.start();
					// The city loop is turned down to volume 0.10 only while the scene is shown
					// and narration is on, so the voice stays audible.
					if (inscene) if (hintergrund != null) if (sprecherOn) hintergrund.setVolume(0.10f, 0.10f);
					if (stimme != null) stimme.setOnCompletionListener(new Scene1AutoPlayListener(Scene1.this));
				} else {
					sprecherOn=false;
					if (stimme.isPlaying()) stimme.pause();
				}
			}
		};

		public final Handler tonHandler = new Handler(){
			// ON restarts the city loop; any other value stops every pool sound and pauses the
			// loop. soundOn is also checked by the drawer listeners before they play sounds 2 and
			// 3.
			public void handleMessage(android.os.Message msg) {
				Bundle b = msg.getData();
				Log.i(this.toString(),"MESSAGE: "+b.getString("switch"));
				if (b.getSerializable("switch").equals("ON")){
					if (hintergrund != null) hintergrund.start();
					soundOn=true;
				} else {
					soundOn=false;
					mSoundManager.stopAllSounds();
					if (hintergrund != null) if (hintergrund.isPlaying()) hintergrund.pause();
				}
			}
		};

		/**
		 * ON also turns narration on and starts it if it is idle, with a Scene1AutoPlayListener
		 * for when it ends. Any other value only clears autoPlay and leaves the narration running.
		 */
		public final Handler autoPlayHandler = new Handler(){
			public void handleMessage(android.os.Message msg) {
				Bundle b = msg.getData();
				Log.i(this.toString(),"MESSAGE: "+b.getString("switch"));
				if (b.getSerializable("switch").equals("ON")){
					autoPlay=true;
					sprecherOn=true;
					stimme.setOnCompletionListener(new Scene1AutoPlayListener(Scene1.this));
					if (!stimme.isPlaying()) stimme.start();
					if (inscene) if (hintergrund != null) if (sprecherOn) hintergrund.setVolume(0.10f, 0.10f);
				} else {
					autoPlay=false;
				}
			}
		};

		/** Starts the idle animations and sets the tap listeners, 800 ms after placement. */
		final Handler aniStartHandler = new Scene1Handler(this);

		final Handler aniStopHandler = new SceneCleanupHandler(this);

		/**
		 * These getters hand the teardown handler and the first-swipe handler to callers outside
		 * the fragment.
		 */
		public Handler getAniStopHandler(){
			return aniStopHandler;
		}

		public Handler getFirstSwipeHandler(){
			return firstSwipeHandler;
		}

		/**
		 * Part b: restarts the blinking text alert, closes the text drawer, plays narration b and
		 * restarts the city loop.
		 */
		final Handler firstSwipeHandler = new Handler() {
			public void handleMessage(Message msg) {
				Log.i(this.toString(),"FIRST SWIPE");
				// The alert view is looked up again and given a new frame animation, which is
				// started through a post so it runs once the view is attached.
				textalarm = (ImageView) scene.findViewById(R.id.textalarm);
				textalarm.setBackgroundResource(R.anim.buttonbg);
				AnimationDrawable buttonBg = (AnimationDrawable)textalarm.getBackground();
				textalarm.post(new AnimStarter(buttonBg));
				textalarm.setVisibility(View.VISIBLE);
				// Closing an open drawer fires its close listener, which plays sound 3 if sound is
				// on.
				if (textDrawer.isOpened()) textDrawer.close();
				teilB = true;

				// Part b narration only replaces a player that exists; the old one is stopped and
				// released before create builds a new one for szene1b.
				if (stimme != null) {
					if (stimme.isPlaying()) stimme.stop();
					stimme.release();
					stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene1b);
					stimme.setOnCompletionListener(new Scene1AutoPlayListener(Scene1.this));
					if (sprecherOn) stimme.start();
					if (inscene) if (hintergrund != null) if (sprecherOn) hintergrund.setVolume(0.10f, 0.10f);
				}

				// With sound on, the city loop restarts from the beginning on a fresh player; with
				// sound off the old paused player is kept.
				if (hintergrund != null && soundOn) {
					hintergrund.stop();
					hintergrund.release();
					hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_1_citytraffic);
					if (hintergrund != null) hintergrund.setLooping(true);
					if (hintergrund != null) hintergrund.start();
				}
			}
		};

		/**
		 * Scales the background to cover the screen (as Scene2 does) and builds the page buttons,
		 * the sounds and the text drawer.
		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {

			// Each creation of the view starts a fresh ImageManager, so the bitmaps of an earlier
			// manager can no longer be reached through myImages.
			myImages = new ImageManager(getActivity());

			hg = myImages.getBitmap(R.drawable.bgszene1);
			hgW = hg.getWidth();
			hgH = hg.getHeight();

			// Cover scaling first fits the width and, if the height then falls short, fits the
			// height instead. For a 1000 x 600 background on a 1280 x 800 screen, realHeight is
			// 768, which is less than 800, so realHeight becomes 800 and realWidth becomes 1333.3.
			float realWidth=w;
			float realHeight=(float) hg.getHeight()/hg.getWidth()*realWidth;
			if (realHeight<h) {
				realHeight=h;
				realWidth=(float) hg.getWidth()/hg.getHeight()*realHeight;
			}
			// zoomFaktor is realWidth as a percentage of the bitmap width: 133.33 in the example.
			zoomFaktor=(float) 100/hg.getWidth()*realWidth;
			// The cast binds before the division, so the overflow is truncated and then halved in
			// integer math. In the example offsetH is 0 and offsetB is (int)53.3 / 2 = 26, so
			// place(rad, 0.12, 0.15) gets a leftMargin of 0.12 * 1000 * 1.3333 - 26 = 134.
			offsetH=(int) (realHeight-h)/2;
			offsetB=(int) (realWidth-w)/2;

			// The layout is inflated without being attached; the fragment manager adds the
			// returned view.
			scene = inflater.inflate(R.layout.scene, container, false);
			final Button left = (Button) scene.findViewById(R.id.pageLeft);
			left.setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						SceneActivity.send(gHandler, "direction", "LEFT2RIGHT");
					}
				}
			);

			final Button right = (Button) scene.findViewById(R.id.pageRight);
			right.setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						SceneActivity.send(gHandler, "direction", "RIGHT2LEFT");
					}
				}
			);

			mSoundManager = new SoundManager();
			mSoundManager.initSounds(getActivity().getBaseContext());
			loadSounds();

			// Players are only created when they are missing, because the fields outlive a
			// recreated view; onResume, which follows, replaces both anyway.
			if (stimme == null) {
				stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene1a);
				if (stimme != null) stimme.setLooping(false);
				if (stimme != null) stimme.setOnCompletionListener(new Scene1AutoPlayListener(this));
			}

			if (hintergrund == null) {
				hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_1_citytraffic);
				if (hintergrund != null) hintergrund.setLooping(true);
			}

			textDrawer = (SlidingDrawer) scene.findViewById(R.id.textDrawer);
			final Button drawerHandler = (Button) scene.findViewById(R.id.handleBtn);

			textDrawer.setOnDrawerOpenListener(
				new SlidingDrawer.OnDrawerOpenListener() {
					@Override
					public void onDrawerOpened() {
						// Opening plays sound 2 and then, inside the try, relabels the handle and
						// stops the blinking alert; any exception in there is swallowed, so the
						// drawer still opens.
						if (soundOn) mSoundManager.playSound(2);
						try {
							drawerHandler.setText(getResources().getString(R.string.slider_close));
							textalarm = (ImageView) getActivity().findViewById(R.id.textalarm);
							final AnimationDrawable alarmani = (AnimationDrawable)textalarm.getBackground();
							alarmani.stop();
						} catch (Exception e) {

						}
					}
				}
			);

			textDrawer.setOnDrawerCloseListener(
				new SlidingDrawer.OnDrawerCloseListener() {
					@Override
					public void onDrawerClosed() {
						// Closing only restores the handle's label; the blinking alert is
						// restarted only on the first swipe.
						if (soundOn) mSoundManager.playSound(3);
						drawerHandler.setText(getResources().getString(R.string.slider_text));
					}
				}
			);

			Typeface tf_bc = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/droidserif.ttf");
			TextView textszene1 = (TextView) scene.findViewById(R.id.text);
			textszene1.setTypeface(tf_bc);

			Typeface tf_dr = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/robotoslabbold.ttf");
			textbutton = (Button) scene.findViewById(R.id.handleBtn);
			textbutton.setTypeface(tf_dr);

			// The scene text is HTML markup kept in a string resource and rendered into spans.
			Spanned marked_upText = Html.fromHtml(getResources().getString(R.string.textSzene1a));
			textszene1.setText(marked_upText);

			textalarm = (ImageView) scene.findViewById(R.id.textalarm);
			textalarm.setBackgroundResource(R.anim.buttonbg);
			final AnimationDrawable buttonBg = (AnimationDrawable)textalarm.getBackground();
			textalarm.post(new AnimStarter(buttonBg));
			textalarm.setVisibility(View.VISIBLE);

			return scene;
		}

		@Override
		public void onStart() {
			super.onStart();
			Log.i(this.toString(),"onSTART");
			Log.i(this.toString(),"NATIVE HEAP: "+Debug.getNativeHeapAllocatedSize()+"/"+Debug.getNativeHeapSize());
			// placed keeps the pictures from being added a second time when the fragment starts
			// again after a stop.
			if (!placed) platziereBilder();
		}

		@Override
		public void onStop() {
			super.onStop();
			Log.i(this.toString(),"onSTOP");
			// Only marks the image manager; the players were already released in onPause, which
			// runs before onStop.
			myImages.setActive(false);
		}

		private void loadSounds() {
			// 2 drawer open, 3 drawer close, 4 ship, 5 roofs, 6 wheel, 7 plane, 8 villa. Id 1 is
			// loaded but not played in this scene.
			mSoundManager.addSound(1, R.raw.turnpage);
			mSoundManager.addSound(2, R.raw.draweropen);
			mSoundManager.addSound(3, R.raw.drawerclose);
			mSoundManager.addSound(4, R.raw.szene_1_schiff);
			mSoundManager.addSound(5, R.raw.szene_1_dach);
			mSoundManager.addSound(6, R.raw.szene_1_riesenrad_schnell);
			mSoundManager.addSound(7, R.raw.szene_1_flugzeug);
			mSoundManager.addSound(8, R.raw.szene_1_klopfen);
		}

		/**
		 * Players released in onPause cannot be reused, so new ones are created here; the
		 * narration of the part shown starts again from the beginning.
		 */
		@Override
		public void onResume() {
			super.onResume();

			// The city player is only rebuilt if one existed, and it starts only while sound is
			// on.
			if (hintergrund != null) {
				hintergrund.release();
				hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_1_citytraffic);
				if (hintergrund != null) hintergrund.setLooping(true);
				if (hintergrund != null && soundOn) hintergrund.start();
			}
			if (stimme != null) stimme.release();
			stimme = MediaPlayer.create(getActivity().getBaseContext(), teilB ? R.raw.szene1b : R.raw.szene1a);
			if (stimme != null) stimme.setLooping(false);
			if (stimme != null && sprecherOn) stimme.start();
			if (inscene) if (hintergrund != null) if (sprecherOn) hintergrund.setVolume(0.10f, 0.10f);
			if (stimme != null) stimme.setOnCompletionListener(new Scene1AutoPlayListener(this));
		}

		@Override
		public void onPause() {
			super.onPause();
			// Both players are released but the fields keep pointing at them, which is why
			// onResume releases and recreates them instead of restarting them.
			if (hintergrund != null) hintergrund.release();
			if (stimme != null) stimme.release();
			// Pool sounds are stopped as well, so none keep playing while the fragment is paused.
			mSoundManager.stopAllSounds();
		}

		/**
		 * Places the pictures on the background, then starts the animations after 800 ms.
		 */
		private void platziereBilder(){
			placed=true;

			bg = (ImageView) scene.findViewById(R.id.szeneBg);
			bg.setImageBitmap(myImages.getBitmap(R.drawable.bgszene1));
			// VorhangAufHandler is told as soon as the background bitmap is set, before any
			// picture is added.
			VorhangAufHandler.sendEmptyMessage(0);

			szene1_rad = place(R.drawable.szene1_rad, 0.12f, 0.15f);
			szene1_schiff = place(R.drawable.szene1_schiff, 0.32f, 0.15f);
			szene1_flugzeug = place(R.drawable.szene1_flugzeug, 0.52f, 0.10f);
			szene1_schild = place(R.drawable.szene1_schild, 0.72f, 0.15f);
			szene1_schild2 = place(R.drawable.szene1_schild2, 0.72f, 0.33f);
			szene1_dach = place(R.drawable.szene1_dach, 0.12f, 0.50f);
			szene1_dach2 = place(R.drawable.szene1_dach2, 0.27f, 0.50f);
			szene1_villa = place(R.drawable.szene1_villa, 0.45f, 0.50f);
			szene1_schalter = place(R.drawable.szene1_schalter, 0.62f, 0.55f);
			szene1_teilchen = place(R.drawable.szene1_teilchen, 0.78f, 0.55f);
			// The second sign starts hidden, which matches firstschild starting as true.
			szene1_schild2.setVisibility(View.INVISIBLE);

			// The Timer fires on its own thread, so it only sends a message; the Handler runs the
			// start code on the looper of the thread that built the fragment, where views may be
			// touched.
			final Timer aniTimer = new Timer();
			aniTimer.schedule(
				new TimerTask() {
					@Override
					public void run() {
						aniStartHandler.sendEmptyMessage(0);
					}
				},
				800
			);
		}

		/** Places one picture of the background at x, y (fractions of the background). */
		private ImageView place(int drawable, float x, float y) {
			// Each picture is a new ImageView added to the bg layout and positioned from the
			// background's reference size and the crop offsets; the view is returned so that the
			// caller can keep it in a field.
			ImageView view = new ImageView(this.getActivity());
			PictureTools.placeImage(view, myImages.getBitmap(drawable), x, y, offsetB, offsetH, hgW, hgH, true, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			return view;
		}
	}
}
