/*
 * Builds one page of an illustrated story as a support-library Fragment. It scales a background
 * bitmap so it covers the screen, stacks picture layers over it, and plays a looping background
 * track together with a one-shot narrator voice. The constructor stores the screen size, the
 * sound, narrator and autoplay flags, and two host handlers. onCreateView then computes the zoom
 * and the offsets, and wires the page buttons, the text drawer and the sounds. The first onStart
 * places the pictures, signals the host and schedules the animation start and any autoplay.
 * onResume recreates both media players and onPause releases them, while public handlers let other
 * components switch narrator, sound and autoplay through the shared flag fields.
 */
package com.belrifen.kb.pipi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.SlidingDrawer.OnDrawerCloseListener;
import android.widget.SlidingDrawer.OnDrawerOpenListener;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public interface Scene11Interface {

	/**
	 * Fragment of Scene 11
	 */
	public static class Scene11 extends Fragment {
		static final String PACKAGE = "com.belrifen.kb.pipi";
		int w, h; //Width + Height of screen
		Handler gHandler, VorhangAufHandler; //MainHandler: Touch Listener
		View scene; //RootView to inflate
		ImageManager myImages; //Bitmap Helper

		//Background
		Bitmap hg; //Original Background
		SoundManager mSoundManager;
		ImageView bg;
		/**
		 * Scaled pixels per 100 background pixels, computed in onCreateView and passed to every
		 * placeImage call.
		 */
		float zoomFaktor; //plus: hgW+hgH: Real values
		float hgW, hgH; //meassures
		/**
		 * Half of the scaled background's overflow beyond the screen, in pixels; only the outer
		 * containers receive them, the inner layers get zero.
		 */
		int offsetH, offsetB; //offset between screen and landscape (needed in every container)

		//Bool Operators
		boolean drueck = true, autoPlay = false, soundOn = true, sprecherOn = true,
				inscene = true, placed = false; //placed: Pics drawn
		/**
		 * Set true when the narrator is off at creation, or when the voice completes while the
		 * scene is active and the background player exists.
		 */
		boolean speakerfinished = false;

		//MEdia Player
		MediaPlayer hintergrund, stimme;
		
		
		//Int
		int klick = 1;

		//Szene Objekte
		ContainerView lichter1ConScroll;
		ImageView szene11_lichter1;
		Bitmap lichter1;
		RelativeLayout layerlichter1;

		ContainerView lichter2ConScroll;
		Bitmap lichter2;
		ImageView szene11_lichter2;
		RelativeLayout layerlichter2;

		ContainerView traum1ConScroll;
		Bitmap traum1;
		ImageView szene11_traum1;
		RelativeLayout layertraum1;

		ContainerView traum2ConScroll;
		Bitmap traum2;
		ImageView szene11_traum2;
		RelativeLayout layertraum2;

		ContainerView traum3ConScroll;
		Bitmap traum3;
		ImageView szene11_traum3;
		RelativeLayout layertraum3;

		ContainerView traum4ConScroll;
		Bitmap traum4;
		ImageView szene11_traum4;
		RelativeLayout layertraum4;

		ContainerView traum5ConScroll;
		Bitmap traum5;
		ImageView szene11_traum5;
		RelativeLayout layertraum5;

		ContainerView traum6ConScroll;
		Bitmap traum6;
		ImageView szene11_traum6;
		RelativeLayout layertraum6;

		ContainerView traum7ConScroll;
		Bitmap traum7;
		ImageView szene11_traum7;
		RelativeLayout layertraum7;

		ContainerView traum8ConScroll;
		Bitmap traum8;
		ImageView szene11_traum8;
		RelativeLayout layertraum8;

		ContainerView teilchenConScroll;
		Bitmap teilchen;
		ImageView szene11_teilchen;
		RelativeLayout layerteilchen;

		ContainerView fernglasConScroll;
		ImageView fernglas;
		ImageView szene11_fernglas;
		RelativeLayout layerfernglas;

		//Text
		Button textbutton;
		ImageView textalarm;
		SlidingDrawer textDrawer;

		//Handler vom Sprecher Fragment
		public final Handler sprecherHandler = new Handler() {
			// Expects a Bundle whose "switch" entry is "ON" to turn the narrator on; any other
			// value turns it off.
			@Override
			public void handleMessage(Message msg) { //Behandlung der Nachricht
				Bundle b = msg.getData(); //holt sich die Daten der Nachricht
				Log.i(toString(), "MESSAGE: " + b.getString("switch"));

				if (b.getSerializable("switch").equals("ON")) {
					//Starte Sprecher und spiele Sound an
					sprecherOn = true;
					stimme.start();
					//Lower background sound while voice speaks
					if (inscene && hintergrund != null && sprecherOn) {
						hintergrund.setVolume((float) 0.1, (float) 0.1);
					}
					if (stimme != null) {
						// A MediaPlayer holds one completion listener, so when autoPlay is true
						// this volume-restoring listener is replaced by the next statement.
						stimme.setOnCompletionListener(new OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer arg0) {
								if (inscene && hintergrund != null) {
									speakerfinished = true;
									hintergrund.setVolume(1, 1); //Lift Sound again
								}
							}
						});
						// With autoPlay on the end of the voice still turns the page.
						if (autoPlay) stimme.setOnCompletionListener(new Scene11CompletionListener(Scene11.this));
					}

				} else {
					//Stoppe Sprecher
					sprecherOn = false;
					// pause keeps the playback position, so a later "ON" message's start()
					// continues from there instead of restarting.
					if (stimme.isPlaying()) stimme.pause();

				}
			}
		};

		/**
		 * Public handlers that other components message to switch sound and autoplay; each
		 * receives this fragment so it can change its fields.
		 */
		public final Handler tonHandler = new Scene11SoundSwitchHandler(this);

		public final Handler autoPlayHandler = new Scene11AutoPlaySwitchHandler(this);

		/**
		 * The flags set here are the starting state that onCreateView, onResume and the switch
		 * handlers read; w and h must be the screen size, since the scaling math depends on them.
		 */
		public Scene11(int w, int h, Handler gestureHandler, Handler vorhangaufHandler, boolean autoPlay, boolean soundOn, boolean sprecherOn) {
			this.w = w;
			this.h = h;
			this.autoPlay = autoPlay;
			this.soundOn = soundOn;
			this.sprecherOn = sprecherOn;
			this.gHandler = gestureHandler;
			this.VorhangAufHandler = vorhangaufHandler;
		}

		/**
		 * Gives the host access to the cleanup handler, so it can message this scene from outside.
		 */
		public Handler getAniStopHandler() {
			return aniStopHandler;
		}
		
		public Handler getFirstSwipeHandler() {
			return firstSwipeHandler;
		}

		/**
		 * Handlers built around this fragment; aniStartHandler is not exposed by a getter, unlike
		 * the other two.
		 */
		final Handler aniStartHandler = new Scene11AniStartHandler(this);

		final Handler aniStopHandler = new CleanupHandler(this);

		final Handler firstSwipeHandler = new SwipeHandler(this);
		
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			// Every bitmap in this scene, including the background used for the size math, comes
			// from this manager.
			myImages = new ImageManager(getActivity());
			//Freier Hintergrund
			hg = myImages.getBitmap(R.drawable.bgszene11); //Normale Groesse
			hgW = hg.getWidth(); //Originale Breite
			hgH = hg.getHeight();
			float scaleWidth = w; //Unser Screen
			// First fits the width to the screen and derives the height from the aspect ratio.
			float scaleHeight = ((float) hg.getHeight() / hg.getWidth()) * scaleWidth;
			// If that leaves the height short, the height is fitted instead, so the image covers
			// the screen in both directions. Example: screen 800×480 with a 2000×1000 background
			// gives 400 < 480, so the height becomes 480 and the width 960; the zoom is then
			// 100/2000×960 = 48.
			if (scaleHeight < h) {
				scaleHeight = h;
				scaleWidth = ((float) hg.getWidth() / hg.getHeight()) * scaleHeight;
			}
			//Zoomfaktor fuer alle anderen Bilder mit Koordinaten auf dem freien Hintergrund
			zoomFaktor = (100 / (float) hg.getWidth()) * scaleWidth;
			Log.d(toString(), "ZOOMFAKTOR: " + zoomFaktor);
			// The cast applies before the division, so the result is an int. In the example above
			// offsetH = (480−480)/2 = 0 and offsetB = (960−800)/2 = 80, which centres the cropped
			// background.
			offsetH = (int) (scaleHeight - h) / 2;
			offsetB = (int) (scaleWidth - w) / 2;

			scene = inflater.inflate(R.layout.scene11, container, false);

			//Page Buttons
			Button left = (Button) scene.findViewById(R.id.pageLeft);
			left.setOnClickListener(new Scene11LeftToRightListener(this));

			Button right = (Button) scene.findViewById(R.id.pageRight);
			right.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Message 1 to the gesture handler is the same message the delayed autoplay
					// task sends.
					gHandler.sendEmptyMessage(1);
				}
			});

			//Sounds Basic Touch
			//Soundwesen
			mSoundManager = new SoundManager();
			mSoundManager.initSounds(getActivity().getBaseContext());
			// Registers the ids passed to playSound; the drawer listeners below use 2 for opening
			// and 3 for closing.
			loadSounds();

			//Sprecher


			if (stimme == null) {
				stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene11a);
				if (stimme != null) {
					stimme.setLooping(false);
					stimme.setOnCompletionListener(new OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer arg0) {
							arg0.reset();
						}
					});
				}
			}

			// Also replaced in onResume, which releases this player and creates a new looping one.
			if (hintergrund == null) {
				hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.fahradfahren);
				if (hintergrund != null) hintergrund.setLooping(true);
			}
			// With the narrator off nothing will set the flag later, so it is set here.
			if (!sprecherOn) speakerfinished = true;

			//Slider
			textDrawer = (SlidingDrawer) scene.findViewById(R.id.textDrawer);
			final Button drawerHandler = (Button) scene.findViewById(R.id.handleBtn);
			// Opening the drawer plays sound 2 when sound is on, relabels the handle and stops the
			// blinking alarm; any exception from the lookup or cast is caught and ignored, so the
			// drawer still opens.
			textDrawer.setOnDrawerOpenListener(new OnDrawerOpenListener() {

				@Override
				public void onDrawerOpened() {
					if (soundOn) {
						mSoundManager.playSound(2);
					}
					try {
						drawerHandler.setText(getResources().getString(R.string.slider_close));
						textalarm = (ImageView) getActivity().findViewById(R.id.textalarm);
						AnimationDrawable alarmani = (AnimationDrawable) textalarm.getBackground();
						alarmani.stop();
					} catch (Exception e) {

					}
				}
			});
			// Closing plays sound 3 when sound is on and restores the handle's open label.
			textDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener() {

				@Override
				public void onDrawerClosed() {
					if (soundOn) {
						mSoundManager.playSound(3);
					}
					if (drawerHandler != null)
						drawerHandler.setText(getResources().getString(R.string.slider_open));
				}
			});

			//Text + Button Schriftarten:
			Typeface tf_bc = Typeface.createFromAsset(getActivity().getAssets(), "fonts/droidserif.ttf");
			TextView textszene1 = (TextView) scene.findViewById(R.id.text);
			textszene1.setTypeface(tf_bc);
			Typeface tf_dr = Typeface.createFromAsset(getActivity().getAssets(), "fonts/robotoslabbold.ttf");
			textbutton = (Button) scene.findViewById(R.id.handleBtn);
			textbutton.setTypeface(tf_dr);
			// The string resource holds HTML markup that is rendered into styled text.
			Spanned marked_upText = Html.fromHtml(getResources().getString(R.string.textSzene11a));
			textszene1.setText(marked_upText);
			textalarm = (ImageView) scene.findViewById(R.id.textalarm);
			// The animation starter is posted to the view's queue, so it runs on the UI thread
			// after onCreateView has returned the view.
			textalarm.setBackgroundResource(R.anim.buttonbg);
			AnimationDrawable buttonBg = (AnimationDrawable) textalarm.getBackground();
			textalarm.post(new AnimStarter(buttonBg));
			textalarm.setVisibility(View.VISIBLE);

			return scene;
		}

		@Override
		public void onStart() {
			super.onStart();
			Log.i(toString(), "onSTART");
			Log.i(toString(), "NATIVE HEAP: " + Debug.getNativeHeapAllocatedSize() + "/" + Debug.getNativeHeapSize());
			// The placed flag keeps a second onStart, after onStop, from adding all layers again;
			// heap sizes are logged before and after for comparison.
			if (!placed) platziereBilder();

			Log.i(toString(), "NATIVE HEAP: " + Debug.getNativeHeapAllocatedSize() + "/" + Debug.getNativeHeapSize());
		}

		@Override
		public void onStop() {
			super.onStop();
			Log.i(toString(), "onSTOP");
			// Tells the image manager the scene is no longer visible.
			myImages.setActive(false);
		}

		private void loadSounds() {
			mSoundManager.addSound(1, R.raw.turnpage);
			mSoundManager.addSound(2, R.raw.draweropen);
			mSoundManager.addSound(3, R.raw.drawerclose);
			mSoundManager.addSound(4, R.raw.textszene11_1);
			mSoundManager.addSound(5, R.raw.textszene11_2);
			mSoundManager.addSound(6, R.raw.textszene11_3);

		}

		@Override
		public void onResume() {
			super.onResume();
			// onPause releases the player but keeps the reference, so this non-null test still
			// passes on every resume and a fresh looping player is created; the background starts
			// only when sound is on.
			if (hintergrund != null) {
				hintergrund.release();
				hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.fahradfahren);
				if (hintergrund != null) hintergrund.setLooping(true);
				if (hintergrund != null && soundOn) hintergrund.start();
			}
			// Runs when a player existed before or the narrator is on, so turning the narrator on
			// after a pause still creates the voice.
			if (stimme != null || sprecherOn) {
				// Created fresh on every resume, so with the narrator on the voice line starts
				// again from the beginning whenever the scene comes back.
				if (stimme != null) stimme.release();
				stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene11a);
				if (stimme != null) stimme.setLooping(false);
				if (stimme != null && sprecherOn) stimme.start();

				//Lower background sound while voice speaks
				if (inscene && hintergrund != null && sprecherOn) {
					// Background plays at one tenth of full volume while the voice may be
					// speaking.
					hintergrund.setVolume((float) 0.1, (float) 0.1);
				}
				// Replaces any earlier listener; the scene's completion listener is attached even
				// when the voice was not started.
				if (stimme != null) stimme.setOnCompletionListener(new Scene11CompletionListener(this));

			}
		}


		@Override
		public void onPause() {
			super.onPause();

			// Both players are released but the fields still hold the released objects; onResume
			// depends on that to decide what to recreate.
			if (hintergrund != null) {
				hintergrund.release();
			}
			if (stimme != null) {
				stimme.release();
			}
			Log.d(toString(), "CLEAN UP SOUND");
			// Also stops the short effects from the sound manager, not only the two media players.
			mSoundManager.stopAllSounds();
		}

		/**
		 * Each picture is built in three nested levels. First a ContainerView is placed on the
		 * background layout at two fractional coordinates, with the offsets and the background
		 * size hgW×hgH. Inside it goes a RelativeLayout sized to the background with zero offsets.
		 * Innermost is an ImageView sized to the bitmap's own width and height, with the boolean
		 * argument true only at this level.
		 */
		private void platziereBilder() {
			// Set first, so the flag is already true while the rest of this method runs.
			placed = true;
			bg = (ImageView) scene.findViewById(R.id.szeneBg);
			bg.setImageBitmap(myImages.getBitmap(R.drawable.bgszene11));

			lichter1ConScroll = new ContainerView(getActivity());
			// Coordinates 0.1805 and 0.1194 are given together with the background size; the
			// second light uses 0.3586 and 0.1514.
			PictureTools.placeImage(lichter1ConScroll, myImages.getBitmap(R.drawable.szene11_lichter1), 0.18049999f, 0.119399995f,
					offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);

			layerlichter1 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layerlichter1, myImages.getBitmap(R.drawable.szene11_lichter1), 0, 0, 0, 0, hgW, hgH,
					false, (ContainerView) lichter1ConScroll, zoomFaktor);

			lichter1 = myImages.getBitmap(R.drawable.szene11_lichter1);
			szene11_lichter1 = new ImageView(getActivity());
			PictureTools.placeImage(szene11_lichter1, myImages.getBitmap(R.drawable.szene11_lichter1), 0, 0, 0, 0, lichter1.getWidth(),
					lichter1.getHeight(),
					true, (RelativeLayout) layerlichter1, zoomFaktor);

			lichter2ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(lichter2ConScroll, myImages.getBitmap(R.drawable.szene11_lichter2), 0.35860002f, 0.1514f,
					offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);

			layerlichter2 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layerlichter2, myImages.getBitmap(R.drawable.szene11_lichter2), 0, 0, 0, 0, hgW, hgH,
					false, (ContainerView) lichter2ConScroll, zoomFaktor);

			lichter2 = myImages.getBitmap(R.drawable.szene11_lichter2);
			szene11_lichter2 = new ImageView(getActivity());
			PictureTools.placeImage(szene11_lichter2, myImages.getBitmap(R.drawable.szene11_lichter2), 0, 0, 0, 0, lichter2.getWidth(),
					lichter2.getHeight(),
					true, (RelativeLayout) layerlichter2, zoomFaktor);

			// All eight dream images use the same coordinates 0.4751 and 0.2803, so their
			// containers overlap at one spot.
			traum1ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(traum1ConScroll, myImages.getBitmap(R.drawable.szene11_traum1), 0.47509998f, 0.28030002f,
					offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);

			layertraum1 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layertraum1, myImages.getBitmap(R.drawable.szene11_traum1), 0, 0, 0, 0, hgW, hgH, false,
					(ContainerView) traum1ConScroll, zoomFaktor);

			traum1 = myImages.getBitmap(R.drawable.szene11_traum1);
			szene11_traum1 = new ImageView(getActivity());
			PictureTools.placeImage(szene11_traum1, myImages.getBitmap(R.drawable.szene11_traum1), 0, 0, 0, 0, traum1.getWidth(),
					traum1.getHeight(),
					true, (RelativeLayout) layertraum1, zoomFaktor);

			traum2ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(traum2ConScroll, myImages.getBitmap(R.drawable.szene11_traum2), 0.47509998f, 0.28030002f,
					offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);

			layertraum2 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layertraum2, myImages.getBitmap(R.drawable.szene11_traum2), 0, 0, 0, 0, hgW, hgH, false,
					(ContainerView) traum2ConScroll, zoomFaktor);

			traum2 = myImages.getBitmap(R.drawable.szene11_traum2);
			szene11_traum2 = new ImageView(getActivity());
			PictureTools.placeImage(szene11_traum2, myImages.getBitmap(R.drawable.szene11_traum2), 0, 0, 0, 0, traum2.getWidth(),
					traum2.getHeight(),
					true, (RelativeLayout) layertraum2, zoomFaktor);

			traum3ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(traum3ConScroll, myImages.getBitmap(R.drawable.szene11_traum3), 0.47509998f, 0.28030002f,
					offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);

			layertraum3 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layertraum3, myImages.getBitmap(R.drawable.szene11_traum3), 0, 0, 0, 0, hgW, hgH, false,
					(ContainerView) traum3ConScroll, zoomFaktor);

			traum3 = myImages.getBitmap(R.drawable.szene11_traum3);
			szene11_traum3 = new ImageView(getActivity());
			PictureTools.placeImage(szene11_traum3, myImages.getBitmap(R.drawable.szene11_traum3), 0, 0, 0, 0, traum3.getWidth(),
					traum3.getHeight(),
					true, (RelativeLayout) layertraum3, zoomFaktor);

			traum4ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(traum4ConScroll, myImages.getBitmap(R.drawable.szene11_traum4), 0.47509998f, 0.28030002f,
					offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);

			layertraum4 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layertraum4, myImages.getBitmap(R.drawable.szene11_traum4), 0, 0, 0, 0, hgW, hgH, false,
					(ContainerView) traum4ConScroll, zoomFaktor);

			traum4 = myImages.getBitmap(R.drawable.szene11_traum4);
			szene11_traum4 = new ImageView(getActivity());
			PictureTools.placeImage(szene11_traum4, myImages.getBitmap(R.drawable.szene11_traum4), 0, 0, 0, 0, traum4.getWidth(),
					traum4.getHeight(),
					true, (RelativeLayout) layertraum4, zoomFaktor);

			traum5ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(traum5ConScroll, myImages.getBitmap(R.drawable.szene11_traum5), 0.47509998f, 0.28030002f,
					offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);

			layertraum5 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layertraum5, myImages.getBitmap(R.drawable.szene11_traum5), 0, 0, 0, 0, hgW, hgH, false,
					(ContainerView) traum5ConScroll, zoomFaktor);

			traum5 = myImages.getBitmap(R.drawable.szene11_traum5);
			szene11_traum5 = new ImageView(getActivity());
			PictureTools.placeImage(szene11_traum5, myImages.getBitmap(R.drawable.szene11_traum5), 0, 0, 0, 0, traum5.getWidth(),
					traum5.getHeight(),
					true, (RelativeLayout) layertraum5, zoomFaktor);

			traum6ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(traum6ConScroll, myImages.getBitmap(R.drawable.szene11_traum6), 0.47509998f, 0.28030002f,
					offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);

			layertraum6 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layertraum6, myImages.getBitmap(R.drawable.szene11_traum6), 0, 0, 0, 0, hgW, hgH, false,
					(ContainerView) traum6ConScroll, zoomFaktor);

			traum6 = myImages.getBitmap(R.drawable.szene11_traum6);
			szene11_traum6 = new ImageView(getActivity());
			PictureTools.placeImage(szene11_traum6, myImages.getBitmap(R.drawable.szene11_traum6), 0, 0, 0, 0, traum6.getWidth(),
					traum6.getHeight(),
					true, (RelativeLayout) layertraum6, zoomFaktor);

			traum7ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(traum7ConScroll, myImages.getBitmap(R.drawable.szene11_traum7), 0.47509998f, 0.28030002f,
					offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);

			layertraum7 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layertraum7, myImages.getBitmap(R.drawable.szene11_traum7), 0, 0, 0, 0, hgW, hgH, false,
					(ContainerView) traum7ConScroll, zoomFaktor);

			traum7 = myImages.getBitmap(R.drawable.szene11_traum7);
			szene11_traum7 = new ImageView(getActivity());
			PictureTools.placeImage(szene11_traum7, myImages.getBitmap(R.drawable.szene11_traum7), 0, 0, 0, 0, traum7.getWidth(),
					traum7.getHeight(),
					true, (RelativeLayout) layertraum7, zoomFaktor);

			traum8ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(traum8ConScroll, myImages.getBitmap(R.drawable.szene11_traum8), 0.47509998f, 0.28030002f,
					offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);

			layertraum8 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layertraum8, myImages.getBitmap(R.drawable.szene11_traum8), 0, 0, 0, 0, hgW, hgH, false,
					(ContainerView) traum8ConScroll, zoomFaktor);

			traum8 = myImages.getBitmap(R.drawable.szene11_traum8);
			szene11_traum8 = new ImageView(getActivity());
			PictureTools.placeImage(szene11_traum8, myImages.getBitmap(R.drawable.szene11_traum8), 0, 0, 0, 0, traum8.getWidth(),
					traum8.getHeight(),
					true, (RelativeLayout) layertraum8, zoomFaktor);

			// The particle image sits at 0.4141 and 0.025 and goes through the same three levels
			// as the other pictures.
			teilchenConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(teilchenConScroll, myImages.getBitmap(R.drawable.szene11_teilchen), 0.4141f, 0.025f,
					offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);

			layertraum8 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layertraum8, myImages.getBitmap(R.drawable.szene11_teilchen), 0, 0, 0, 0, hgW, hgH, false,
					(ContainerView) teilchenConScroll, zoomFaktor);

			teilchen = myImages.getBitmap(R.drawable.szene11_teilchen);
			szene11_teilchen = new ImageView(getActivity());
			PictureTools.placeImage(szene11_teilchen, myImages.getBitmap(R.drawable.szene11_teilchen), 0, 0, 0, 0, teilchen.getWidth(),
					teilchen.getHeight(),
					true, (RelativeLayout) layertraum8, zoomFaktor);

			// Signals VorhangAufHandler only after all layers are in place.
			VorhangAufHandler.sendEmptyMessage(0);

			//Autoplay nach kurzer Verzoegerung
			Timer aniTimer = new Timer();
			// Both tasks wait 800 ms after all layers are placed; this one starts the scene
			// animation through the fragment.
			aniTimer.schedule(new Scene11AniStartTask(this), 800);
			// TimerTask runs on the timer's background thread, so the work is posted to the UI
			// thread; if the fragment is no longer attached, getActivity returns null and nothing
			// happens.
			aniTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					Activity activity = getActivity();
					if (activity == null) return;
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// autoPlay is read when the task runs, not when it is scheduled, so a
							// switch within the 800 ms still takes effect; message 1 is the same
							// as pressing the right page button.
							if (autoPlay) {
								Log.i(toString(), "AUTOPLAY :D");
								gHandler.sendEmptyMessage(1);
							}

						}
					});

				}
			}, 800);
		}
	}
}
