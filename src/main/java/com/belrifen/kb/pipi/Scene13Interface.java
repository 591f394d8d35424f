/*
 * Shows one picture-book page as a support-library Fragment: it scales a background to cover the
 * screen, lays out images and tap targets on it, shows the page text in a sliding drawer and plays
 * looping ambient sound plus a spoken voice track. The constructor receives the screen size, two
 * external handlers and the autoplay, sound and speaker flags. onCreateView then derives the scale
 * and offsets that onStart uses, through platziereBilder, to place every image. onResume recreates
 * the three MediaPlayers and onPause releases them. The nested callbacks open the drawer, show or
 * hide the text alarm button, and pause or adjust the players.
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

public interface Scene13Interface {

	/**
	 * The calls from onCreateView through onStart read the same fields in turn. The scene view,
	 * zoomFaktor, offsetB, offsetH, hgW and hgH must be set in onCreateView before platziereBilder
	 * runs in onStart. The nested callbacks reach the players, the text drawer and the flags
	 * through the enclosing instance.
	 */
	class Scene13 extends Fragment {
		/**
		 * These players are recreated in onResume and released in onPause. hintergrund and absaug
		 * loop, while stimme plays once. Each can be null when MediaPlayer.create fails, so every
		 * use checks for null first.
		 */
		MediaPlayer hintergrund;
		MediaPlayer stimme;
		MediaPlayer absaug;

		public Handler getAniStopHandler() {
			return aniStopHandler;
		}

		public Handler getFirstSwipeHandler() {
			return firstSwipeHandler;
		}
		
		
		
		/**
		 * The horizontal and vertical pixel amounts by which the scaled background overflows the
		 * screen, halved so the overflow is split evenly on both sides; both are truncated to int.
		 */
		int offsetB;
		int offsetH;

		ImageView bg;
		boolean drueck = true;
		/**
		 * The scaled background width as a percentage of the bitmap's own width, passed to every
		 * placeImage call.
		 */
		float zoomFaktor;
		boolean autoPlay = false;
		boolean soundOn = true;
		boolean sprecherOn = true;
		/**
		 * Required, together with sprecherOn, by the volume changes and by AutoPlayHandler before
		 * the voice is started.
		 */
		boolean inscene = true;
		int w, h;

		// Layer
		boolean placed = false;
		/**
		 * Set to true when the voice finishes, or straight away in onCreateView when the speaker
		 * is switched off.
		 */
		boolean speakerfinished = false;
		RelativeLayout layertraum1;
		RelativeLayout layertraum2;
		RelativeLayout layertraum3;
		RelativeLayout layertraum4;
		RelativeLayout layertraum5;
		RelativeLayout layertraum6;
		RelativeLayout layertraum7;
		RelativeLayout layertraum8;
		RelativeLayout layertraum9;
		RelativeLayout layertraum10;
		RelativeLayout layertraum11;
		RelativeLayout layervogel;
		RelativeLayout layerpipi;

		// Container View Scroll
		ContainerView traum1ConScroll;
		ContainerView traum2ConScroll;
		ContainerView traum3ConScroll;
		ContainerView traum4ConScroll;
		ContainerView traum5ConScroll;
		ContainerView traum6ConScroll;
		ContainerView traum7ConScroll;
		ContainerView traum8ConScroll;
		ContainerView traum9ConScroll;
		ContainerView traum10ConScroll;
		ContainerView traum11ConScroll;
		ContainerView pipiConScroll;
		ContainerView vogelConScroll;

		// Bitmaps
		Bitmap hg;
		float hgW;
		float hgH;

		Bitmap traum1;
		Bitmap traum2;
		Bitmap traum3;
		Bitmap traum4;
		Bitmap traum5;
		Bitmap traum6;
		Bitmap traum7;
		Bitmap traum8;
		Bitmap traum9;
		Bitmap traum10;
		Bitmap traum11;
		Bitmap vogel;
		Bitmap pipi;

		// Bilder in Layer
		ImageView szene11_traum1;
		ImageView szene11_traum2;
		ImageView szene11_traum3;
		ImageView szene11_traum4;
		ImageView szene11_traum5;
		ImageView szene11_traum6;
		ImageView szene11_traum7;
		ImageView szene11_traum8;
		ImageView szene11_traum9;
		ImageView szene11_traum10;
		ImageView szene11_traum11;
		ImageView szene13_pipi;
		ImageView szene13_pipi_hand;
		ImageView szene13_vogel;
		ImageView szene13_vogel2;
		ImageView szene7_vogel;
		ImageView szene7_vogel_fluegel1;
		ImageView szene7_vogel_fluegel2;
		ImageView szene13_mond;
		ImageView szene13_hose;
		ImageView szene13_shirt;
		ImageView szene13_pullover;
		ImageView szene14_antenne;

		// Buttons
		ImageView szene13_vogel_klick;
		ImageView szene13_hose_klick;
		ImageView szene13_shirt_klick;
		ImageView szene13_pullover_klick;

		boolean klick = true;

		int vogelklick = 1;
		boolean hoseklick = true;
		boolean shirtklick = true;
		boolean pulloverklick = true;

		// Manager für Bitmaps
		ImageManager myImages;
		ImageView textalarm;
		View scene;
		// Textanzeiger
		SlidingDrawer textDrawer;
		Button textbutton;

		// Handler fuer die Sprachausgabe
		public final Handler sprecherHandler = new SpeakerSwitchHandler(this);
		public final Handler tonHandler = new SoundSwitchHandler(this);
		// Autoplay Handler
		public final Handler autoPlayHandler = new AutoPlaySwitchHandler(this);

		// AniStartHandler startet die Animationen und setzt die Klicks
		final Handler aniStartHandler = new Scene13AniStartHandler(this);
		// AniStopHandler beendet die Szene
		final Handler aniStopHandler = new Scene13Handler(this);
		// Dieser Handler schliesst beim ersten Swipe den Textanzeiger und startet den Text neu
		final Handler firstSwipeHandler = new Scene13FirstSwipeHandler(this);

		/**
		 * The gesture handler and curtain handler are supplied by the constructor; platziereBilder
		 * sends an empty message to VorhangAufHandler once the images are placed.
		 */
		Handler gHandler, VorhangAufHandler;

		SoundManager mSoundManager;

		// Paketname
		static final String PACKAGE = "com.belrifen.kb.pipi";

		/**
		 * Only stores the arguments. The bitmaps, views and players are created later in
		 * onCreateView, onStart and onResume.
		 */
		public Scene13(int w, int h, Handler gestureHandler,
				Handler vorhangaufHandler, boolean autoPlay, boolean soundOn,
				boolean sprecherOn) {
			this.w = w;
			this.h = h;
			this.autoPlay = autoPlay;
			this.soundOn = soundOn;
			this.sprecherOn = sprecherOn;
			gHandler = gestureHandler;
			VorhangAufHandler = vorhangaufHandler;

		}

		// Dieser Handler zeigt den Textalarm an
		class AniStartHandler implements Handler.Callback {
			private Scene13 scene13;

			public AniStartHandler(Scene13 scene13) {
				this.scene13 = scene13;
			}

			/**
			 * Looks textalarm up again in the inflated scene on each message, so it needs
			 * onCreateView to have run first. Returning false leaves the message to be handled
			 * further by the Handler.
			 */
			public boolean handleMessage(Message msg) {
				// Button anzeigen
				textalarm = (ImageView) scene.findViewById(R.id.textalarm);
				textalarm.setVisibility(View.VISIBLE);

				return false;
			}
		}

		// Dieser Handler verbirgt den Textalarm
		class AniStopHandler implements Handler.Callback {
			private Scene13 scene13;

			public AniStopHandler(Scene13 scene13) {
				this.scene13 = scene13;
			}

			/**
			 * Mirrors AniStartHandler. It makes the button INVISIBLE rather than GONE, so the
			 * button keeps its space in the layout.
			 */
			public boolean handleMessage(Message msg) {
				// Button verbergen
				textalarm = (ImageView) scene.findViewById(R.id.textalarm);
				textalarm.setVisibility(View.INVISIBLE);

				return false;
			}
		}

		// Wird nach dem ersten Swipe ausgeloest und startet Autoplay
		class FirstSwipeHandler implements Handler.Callback {
			private Scene13 scene13;

			public FirstSwipeHandler(Scene13 scene13) {
				this.scene13 = scene13;
			}

			/**
			 * Both branches need autoPlay, so nothing happens without it. If the drawer is already
			 * open, autoplay is triggered through autoPlayHandler. Otherwise the drawer is only
			 * opened, and autoplay waits for a later swipe.
			 */
			public boolean handleMessage(Message msg) {
				if (textDrawer.isOpened() && autoPlay) {
					autoPlayHandler.sendEmptyMessage(0);
				} else if (autoPlay) {
					textDrawer.open();
				}
				return false;
			}
		}

		// Sprachausgabe Handler
		class SprecherHandler implements Handler.Callback {
			private Scene13 scene13;

			public SprecherHandler(Scene13 scene13) {
				this.scene13 = scene13;
			}

			@Override
			public boolean handleMessage(Message msg) {
				// Pauses only the voice; the ambient players are left running. The null check
				// covers a voice that has already finished, because the completion listeners set
				// stimme to null.
				if (stimme != null) {
					stimme.pause();
				}
				return false;
			}
		}

		class TonHandler implements Handler.Callback {
			private Scene13 scene13;

			public TonHandler(Scene13 scene13) {
				this.scene13 = scene13;
			}

			@Override
			public boolean handleMessage(Message msg) {
				// Pauses both ambient players, checking each one separately, so a failed create of
				// one player does not stop the other from pausing.
				if (absaug != null) {
					absaug.pause();
				}
				if (hintergrund != null) {
					hintergrund.pause();
				}
				return false;
			}
		}
		
		// Wird aufgerufen, wenn die Sprachausgabe fertig ist
		class StimmeCompletionListener implements
				MediaPlayer.OnCompletionListener {
			private Scene13 scene13;

			public StimmeCompletionListener(Scene13 scene13) {
				this.scene13 = scene13;
			}

			/**
			 * Setting stimme to null first makes later null checks, such as the one in
			 * SprecherHandler, skip the finished player. The two messages then go to the speaker
			 * and sound switch handlers, and the flag records that the voice is done.
			 */
			@Override
			public void onCompletion(MediaPlayer mp) {
				stimme = null;
				sprecherHandler.sendEmptyMessage(0);
				tonHandler.sendEmptyMessage(0);
				speakerfinished = true;
			}
		}
		
		
		class ResumeStimmeCompletionListener implements
				MediaPlayer.OnCompletionListener {
			private Scene13 scene13;

			public ResumeStimmeCompletionListener(Scene13 scene13) {
				this.scene13 = scene13;
			}

			@Override
			public void onCompletion(MediaPlayer mp) {
				stimme = null;
				sprecherHandler.sendEmptyMessage(0);
				tonHandler.sendEmptyMessage(0);
				speakerfinished = true;
				// Beyond what StimmeCompletionListener does, this raises each ambient player from
				// the 0.1 set in onResume to 0.3. It does so only while still in the scene, with
				// the player present and the speaker on.
				if (inscene && hintergrund!=null && sprecherOn)
				{
					hintergrund.setVolume(0.3f, 0.3f);
				}
				if (inscene && absaug!=null && sprecherOn)
				{
					absaug.setVolume(0.3f, 0.3f);
				}
			}
		}
		
		class AutoPlayHandler implements Handler.Callback {
			private Scene13 scene13;

			public AutoPlayHandler(Scene13 scene13) {
				this.scene13 = scene13;
			}

			@Override
			public boolean handleMessage(Message msg) {

				// Does nothing unless both autoplay and the speaker are on.
				if (autoPlay && sprecherOn) {
					// The drawer is opened only when the inflated layout contains a view with id
					// sceneHolder.
					if (scene.findViewById(R.id.sceneHolder) != null) {
						textDrawer.open();
					}
					// Replaces any completion listener already set on the voice, so its end is
					// handled by StimmeCompletionListener. Starting the voice also needs inscene
					// and soundOn; sprecherOn was already checked above.
					if (stimme != null) {
						stimme.setOnCompletionListener(new StimmeCompletionListener(
								scene13));
						if (inscene && soundOn) {
							stimme.start();
						}
					}

				} // Ende IF Autoplay
				return false;
			}
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			myImages = new ImageManager(this.getActivity());

			hg = myImages.getBitmap(R.drawable.bgszene13);

			hgW = hg.getWidth();
			hgH = hg.getHeight();

			// Grösse des Hintergrundes berechnen
			float proportions1 = hgH / hgW;
			// Fits the background to the screen width first and, if it is then too short, to the
			// height instead, so the screen is always covered. For example, with a 1024x768
			// background on an 800x700 screen, bgh is 600, which is below 700. It becomes 700, and
			// bgb becomes 700 * 1024 / 768 = 933.3. zoomFaktor is then 100 / 1024 * 933.3, about
			// 91.15.
			float bgb = w;
			float bgh = bgb * proportions1;

			// Prüfen ob Hintergrund unterhalb Bildschirmgröße dann umdrehen
			if (bgh < this.h) {
				bgh = this.h;
				float proportions2 = hgW / hgH;
				bgb = bgh * proportions2;
			}

			// Hintergrund berechnen
			zoomFaktor = 100f / hg.getWidth() * bgb;

			Log.d(this.toString(), "ZOOMFAKTOR: " + zoomFaktor);

			// offset in Pixel
			float offsetH1 = (bgh - h) / 2;
			// Continuing the example, offsetH is (700 - 700) / 2 = 0, and offsetB is (933.3 - 800)
			// / 2 = 66.67, which is truncated to 66.
			offsetH = (int) offsetH1;
			float offsetB1 = (bgb - w) / 2;
			offsetB = (int) offsetB1;

			// Inflated with attachToRoot false, because the fragment manager attaches the returned
			// view itself.
			scene = inflater.inflate(R.layout.scene, container, false);

			// SetOnClickListener für Page Left und Right Buttons
			Button pageLeftButton = (Button) scene.findViewById(R.id.pageLeft);
			// Both page buttons get listeners that receive this fragment, so they can reach its
			// state.
			pageLeftButton.setOnClickListener(new Scene13LeftToRightListener(this));
			Button pageRightButton = (Button) scene
					.findViewById(R.id.pageRight);
			pageRightButton.setOnClickListener(new Scene13RightToLeftListener(this));

			// Soundmanager initialisieren
			mSoundManager = new SoundManager();
			// initSounds must run before loadSounds registers the effects.
			mSoundManager.initSounds(getActivity().getBaseContext());

			loadSounds();

			// The voice is created here only if no player exists yet. onResume releases and
			// recreates it anyway.
			if (stimme == null) {
				stimme = MediaPlayer.create(getActivity().getBaseContext(),
						R.raw.szene13a);
				if (stimme != null) {
					// The voice plays once; with autoplay its end turns the page.
					stimme.setLooping(false);
					stimme.setOnCompletionListener(new Scene13AutoPlayCompletionListener(this));
				}

			}

			if (hintergrund == null) {
				hintergrund = MediaPlayer.create(getActivity()
						.getBaseContext(), R.raw.szene_13_nacht);
				if (hintergrund != null) {
					hintergrund.setLooping(true);
				}

			}

			// wenn der Sprecher aus ist
			if (!sprecherOn) {
				// With the speaker off, no voice will finish, so the page is marked as already
				// spoken.
				speakerfinished = true;
			}

			// Textanzeiger init
			textDrawer = (SlidingDrawer) scene.findViewById(R.id.textDrawer);
			Button textbtn = (Button) scene.findViewById(R.id.handleBtn);
			// Both drawer listeners receive the handle button, so they can update it when the
			// drawer opens or closes.
			textDrawer
					.setOnDrawerOpenListener(new DrawerOpenListener(this,
							textbtn));

			textDrawer
					.setOnDrawerCloseListener(new DrawerCloseListener(this,
							textbtn));

			// Erste TypeFace setzen
			Typeface tf_bc = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/droidserif.ttf");

			TextView textszene1 = (TextView) scene.findViewById(R.id.text);
			textszene1.setTypeface(tf_bc);
			// Text als Html interpretieren
			String myHtmlString;
			Spanned marked_upText;
			// Font manipulieren
			Typeface tf_dr = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/robotoslabbold.ttf");

			textbutton = (Button) scene.findViewById(R.id.handleBtn);
			textbutton.setTypeface(tf_dr);

			myHtmlString = getResources().getString(R.string.textSzene13a);
			// The page text is a string resource with HTML markup, converted to styled spans
			// before display.
			marked_upText = Html.fromHtml(myHtmlString);
			textszene1.setText(marked_upText);

			// Button
			textalarm = (ImageView) scene.findViewById(R.id.textalarm);
			// Posting defers the start of the frame animation until the view is attached to a
			// window, which an AnimationDrawable needs before it can run.
			textalarm.setBackgroundResource(R.anim.buttonbg);
			AnimationDrawable buttonBg = (AnimationDrawable) textalarm
					.getBackground();
			textalarm.post(new AnimStarter(buttonBg));
			textalarm.setVisibility(View.VISIBLE);

			return scene;

		
		}// ENDE Create

		@Override
		public void onStart() {
			super.onStart();
			Log.i(this.toString(), "onSTART");
			Log.i(this.toString(), "NATIVE HEAP: "
					+ Debug.getNativeHeapAllocatedSize() + "/"
					+ Debug.getNativeHeapSize());
			// The placed guard keeps platziereBilder from adding a second set of views when
			// onStart runs again after onStop. The heap is logged before and after placement to
			// show what the bitmaps cost.
			if (!placed) {
				platziereBilder();
			}
			Log.i(this.toString(), "NATIVE HEAP: "
					+ Debug.getNativeHeapAllocatedSize() + "/"
					+ Debug.getNativeHeapSize());
		}

		@Override
		public void onStop() {
			super.onStop();
			Log.i(this.toString(), "onSTOP");
			// The ImageManager is marked inactive whenever the fragment stops.
			myImages.setActive(false);
		}

		/**
		 * Registers ten effects under keys 1 to 10. Any code that plays one of them must use the
		 * same key.
		 */
		private void loadSounds() {
			mSoundManager.addSound(1, R.raw.turnpage);
			mSoundManager.addSound(2, R.raw.draweropen);
			mSoundManager.addSound(3, R.raw.drawerclose);
			mSoundManager.addSound(4, R.raw.szene_5_hut1);
			mSoundManager.addSound(5, R.raw.szene_5_hut2);
			mSoundManager.addSound(6, R.raw.szene_7_wegfliegen);
			mSoundManager.addSound(7, R.raw.absaug);
			mSoundManager.addSound(8, R.raw.textszene13_1);
			mSoundManager.addSound(9, R.raw.textszene13_2);
			mSoundManager.addSound(10, R.raw.howl);
		}

		@Override
		public void onResume() {
			super.onResume();
			// New players are created here because onPause released the old ones. A released
			// MediaPlayer cannot be started again. The background sounds only start if sound is
			// on.
			if (hintergrund != null) {
				// Any old player is released before a new one is created, so each player holds its
				// native resources only once.
				hintergrund.release();
			}
			hintergrund = MediaPlayer.create(getActivity()
					.getBaseContext(), R.raw.szene_13_nacht);
			if (hintergrund != null) {
				hintergrund.setLooping(true);
			}
			// Ambient sound starts only when sound is on, but the players are still created either
			// way, so the later volume calls can find them.
			if (hintergrund != null && soundOn) {
				hintergrund.start();
			}

			if (absaug != null) {
				absaug.release();
			}
			absaug = MediaPlayer.create(getActivity().getBaseContext(),
					R.raw.absaug2);
			if (absaug != null) {
				absaug.setLooping(true);
			}
			if (absaug != null && soundOn) {
				absaug.start();
			}

			if (stimme != null) {
				stimme.release();
			}
			stimme = MediaPlayer.create(getActivity().getBaseContext(),
					R.raw.szene13a);
			if (stimme != null) {
				stimme.setLooping(false);
				stimme.setOnCompletionListener(new FirstTextCompletionListener(this));
			}
			// The voice starts only with the speaker on, independently of soundOn.
			if (sprecherOn) {
				if (stimme != null){
					stimme.start();
				}

				// While the voice speaks, the ambient sounds are turned down to 0.1. The resume
				// completion listener raises them to 1.0 when the voice ends.
				if (inscene && hintergrund != null && sprecherOn)
				{
					hintergrund.setVolume(0.1f, 0.1f);
				}
				if (inscene && absaug != null && sprecherOn)
				{
					absaug.setVolume(0.1f, 0.1f);
				}
			}
		}

		@Override
		public void onPause() {
			super.onPause();
			// All three players are released on every pause. mSoundManager.stopAllSounds then
			// stops any short effects still playing.
			if (hintergrund != null) {
				hintergrund.release();
			}
			if (stimme != null) {
				stimme.release();
			}
			if (absaug != null) {
				absaug.release();
			}
			Log.d(this.toString(), "CLEAN UP SOUND");
			mSoundManager.stopAllSounds();
		}

		// Erzeuge Bilder, platziere sie und erzeuge Container View-Layer für den
		// Scroller
		private void platziereBilder() {

			// Set at the start, so the guard in onStart holds even if the placement fails part
			// way.
			placed = true;

			// The background bitmap is requested from ImageManager again here for the ImageView,
			// after onCreateView used it only to measure size.
			bg = (ImageView) scene.findViewById(R.id.szeneBg);
			bg.setImageBitmap(myImages.getBitmap(R.drawable.bgszene13));
			szene13_mond = new ImageView(getActivity());
			// Funktion nutzen und die Bilder platzieren
			PictureTools.placeImage(szene13_mond, myImages.getBitmap(R.drawable.szene13_mond),
					0.59529996f, 0.0385999980f, offsetB, offsetH, hgW, hgH, true,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);

			szene13_hose = new ImageView(getActivity());
			PictureTools.placeImage(szene13_hose, myImages.getBitmap(R.drawable.szene13_hose),
					0.5351f, 0.6372f, offsetB, offsetH, hgW, hgH, true,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);

			szene13_shirt = new ImageView(getActivity());
			PictureTools.placeImage(szene13_shirt, myImages.getBitmap(R.drawable.szene13_tshirt),
					0.6f, 0.6372f, offsetB, offsetH, hgW, hgH, true,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);

			szene13_pullover = new ImageView(getActivity());
			PictureTools.placeImage(szene13_pullover, myImages.getBitmap(R.drawable.szene13_pullover),
					0.4172f, 0.5586f, offsetB, offsetH, hgW, hgH, true,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);

			// Container View erzeugen für traum1
			traum1ConScroll = new ContainerView(getActivity());
			// Each dream image follows the same three-level pattern: a ContainerView placed on the
			// bg layout with the scene offsets, a RelativeLayout inside it placed at zero with the
			// background's size, and an ImageView inside that sized by the dream bitmap's own
			// width and height.
			PictureTools.placeImage(traum1ConScroll, myImages.getBitmap(R.drawable.szene11_traum1),
					0.05f, 0.2607f, offsetB, offsetH, hgW, hgH, false,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);

			// In der Containerview ein Layer deklarieren
			layertraum1 = new RelativeLayout(getActivity());
			// This inner layer gets zero offsets because it is positioned inside its container,
			// not on the screen.
			PictureTools.placeImage(layertraum1, myImages.getBitmap(R.drawable.szene11_traum1),
					0.0f, 0.0f, 0, 0, hgW, hgH, false, traum1ConScroll, zoomFaktor);

			// Bild in Traum 1 Layer anzeigen
			traum1 = myImages.getBitmap(R.drawable.szene11_traum1);
			// ImageView erstellen in Layer
			szene11_traum1 = new ImageView(getActivity());
			// The image is created hidden, so the dream pictures are not visible when the page
			// first appears.
			PictureTools.placeImage(szene11_traum1, myImages.getBitmap(R.drawable.szene11_traum1),
					0f, 0f, 0, 0, traum1.getWidth(), traum1.getHeight(), true,
					layertraum1, zoomFaktor);
			// Bild 1
			szene11_traum1.setVisibility(View.INVISIBLE);

			// Bild 2
			// Container View erzeugen für traum2
			traum2ConScroll = new ContainerView(getActivity());
			// The same pattern repeats for dreams 2 to 11, differing only in the drawable and the
			// coordinates of the container.
			PictureTools.placeImage(traum2ConScroll, myImages.getBitmap(R.drawable.szene11_traum2),
					0.25625f, 0.0523999970f, offsetB, offsetH, hgW, hgH, false,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			// In der Containerview ein Layer deklarieren
			layertraum2 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layertraum2, myImages.getBitmap(R.drawable.szene11_traum2),
					0.0f, 0.0f, 0, 0, hgW, hgH, false, traum2ConScroll, zoomFaktor);

			// Bild in Traum 2 Layer anzeigen
			traum2 = myImages.getBitmap(R.drawable.szene11_traum2);
			// ImageView erstellen in Layer
			szene11_traum2 = new ImageView(getActivity());
			PictureTools.placeImage(szene11_traum2, myImages.getBitmap(R.drawable.szene11_traum2),
					0f, 0f, 0, 0, traum2.getWidth(), traum2.getHeight(), true,
					layertraum2, zoomFaktor);
			// Bild 2
			szene11_traum2.setVisibility(View.INVISIBLE);

			// Bild 3
			// Container View erzeugen für traum3
			traum3ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(traum3ConScroll, myImages.getBitmap(R.drawable.szene11_traum3),
					0.6656f, 0.71860003f, offsetB, offsetH, hgW, hgH, false,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			// In der Containerview ein Layer deklarieren
			layertraum3 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layertraum3, myImages.getBitmap(R.drawable.szene11_traum3),
					0.0f, 0.0f, 0, 0, hgW, hgH, false, traum3ConScroll, zoomFaktor);

			// Bild in Traum 3 Layer anzeigen
			traum3 = myImages.getBitmap(R.drawable.szene11_traum3);
			// ImageView erstellen in Layer
			szene11_traum3 = new ImageView(getActivity());
			PictureTools.placeImage(szene11_traum3, myImages.getBitmap(R.drawable.szene11_traum3),
					0f, 0f, 0, 0, traum3.getWidth(), traum3.getHeight(), true,
					layertraum3, zoomFaktor);
			// Bild 3
			szene11_traum3.setVisibility(View.INVISIBLE);
			// Bild 4
			// Container View erzeugen für traum4
			traum4ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(traum4ConScroll, myImages.getBitmap(R.drawable.szene11_traum4),
					0.8289f, 0.135200010f, offsetB, offsetH, hgW, hgH, false,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			// In der Containerview ein Layer deklarieren
			layertraum4 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layertraum4, myImages.getBitmap(R.drawable.szene11_traum4),
					0.0f, 0.0f, 0, 0, hgW, hgH, false, traum4ConScroll, zoomFaktor);

			// Bild in Traum 4 Layer anzeigen
			traum4 = myImages.getBitmap(R.drawable.szene11_traum4);
			// ImageView erstellen in Layer
			szene11_traum4 = new ImageView(getActivity());
			PictureTools.placeImage(szene11_traum4, myImages.getBitmap(R.drawable.szene11_traum4),
					0f, 0f, 0, 0, traum4.getWidth(), traum4.getHeight(), true,
					layertraum4, zoomFaktor);
			// Bild 4
			szene11_traum4.setVisibility(View.INVISIBLE);
			// Bild 5
			// Container View erzeugen für traum5
			traum5ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(traum5ConScroll, myImages.getBitmap(R.drawable.szene11_traum5),
					0.1164f, 0.8124f, offsetB, offsetH, hgW, hgH, false,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			// In der Containerview ein Layer deklarieren
			layertraum5 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layertraum5, myImages.getBitmap(R.drawable.szene11_traum5),
					0.0f, 0.0f, 0, 0, hgW, hgH, false, traum5ConScroll, zoomFaktor);

			// Bild in Traum 5 Layer anzeigen
			traum5 = myImages.getBitmap(R.drawable.szene11_traum5);
			// ImageView erstellen in Layer
			szene11_traum5 = new ImageView(getActivity());
			PictureTools.placeImage(szene11_traum5, myImages.getBitmap(R.drawable.szene11_traum5),
					0f, 0f, 0, 0, traum5.getWidth(), traum5.getHeight(), true,
					layertraum5, zoomFaktor);
			// Bild 5
			szene11_traum5.setVisibility(View.INVISIBLE);
			// Bild 6
			// Container View erzeugen für traum6
			traum6ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(traum6ConScroll, myImages.getBitmap(R.drawable.szene11_traum6),
					0.9390f, 0.387599970f, offsetB, offsetH, hgW, hgH, false,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			// In der Containerview ein Layer deklarieren
			layertraum6 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layertraum6, myImages.getBitmap(R.drawable.szene11_traum6),
					0.0f, 0.0f, 0, 0, hgW, hgH, false, traum6ConScroll, zoomFaktor);

			// Bild in Traum 6 Layer anzeigen
			traum6 = myImages.getBitmap(R.drawable.szene11_traum6);
			// ImageView erstellen in Layer
			szene11_traum6 = new ImageView(getActivity());
			PictureTools.placeImage(szene11_traum6, myImages.getBitmap(R.drawable.szene11_traum6),
					0f, 0f, 0, 0, traum6.getWidth(), traum6.getHeight(), true,
					layertraum6, zoomFaktor);
			// Bild 6
			szene11_traum6.setVisibility(View.INVISIBLE);
			// Bild 7
			// Container View erzeugen für traum7
			traum7ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(traum7ConScroll, myImages.getBitmap(R.drawable.szene11_traum7),
					0.2211f, 0.5641f, offsetB, offsetH, hgW, hgH, false,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			// In der Containerview ein Layer deklarieren
			layertraum7 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layertraum7, myImages.getBitmap(R.drawable.szene11_traum7),
					0.0f, 0.0f, 0, 0, hgW, hgH, false, traum7ConScroll, zoomFaktor);

			// Bild in Traum 7 Layer anzeigen
			traum7 = myImages.getBitmap(R.drawable.szene11_traum7);
			// ImageView erstellen in Layer
			szene11_traum7 = new ImageView(getActivity());
			PictureTools.placeImage(szene11_traum7, myImages.getBitmap(R.drawable.szene11_traum7),
					0f, 0f, 0, 0, traum7.getWidth(), traum7.getHeight(), true,
					layertraum7, zoomFaktor);
			// Bild 7
			szene11_traum7.setVisibility(View.INVISIBLE);
			// Bild 8
			// Container View erzeugen für traum8
			traum8ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(traum8ConScroll, myImages.getBitmap(R.drawable.szene11_traum8),
					0.1258f, 0.2607f, offsetB, offsetH, hgW, hgH, false,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			// In der Containerview ein Layer deklarieren
			layertraum8 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layertraum8, myImages.getBitmap(R.drawable.szene11_traum8),
					0.0f, 0.0f, 0, 0, hgW, hgH, false, traum8ConScroll, zoomFaktor);

			// Bild in Traum 8 Layer anzeigen
			traum8 = myImages.getBitmap(R.drawable.szene11_traum8);
			// ImageView erstellen in Layer
			szene11_traum8 = new ImageView(getActivity());
			PictureTools.placeImage(szene11_traum8, myImages.getBitmap(R.drawable.szene11_traum8),
					0f, 0f, 0, 0, traum8.getWidth(), traum8.getHeight(), true,
					layertraum8, zoomFaktor);
			// Bild 8
			szene11_traum8.setVisibility(View.INVISIBLE);
			// Bild 9
			// Container View erzeugen für traum9
			traum9ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(traum9ConScroll, myImages.getBitmap(R.drawable.szene11_traum9),
					0.1367f, 0.026199998f, offsetB, offsetH, hgW, hgH, false,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			// In der Containerview ein Layer deklarieren
			layertraum9 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layertraum9, myImages.getBitmap(R.drawable.szene11_traum9),
					0.0f, 0.0f, 0, 0, hgW, hgH, false, traum9ConScroll, zoomFaktor);

			// Bild in Traum 9 Layer anzeigen
			traum9 = myImages.getBitmap(R.drawable.szene11_traum9);
			// ImageView erstellen in Layer
			szene11_traum9 = new ImageView(getActivity());
			PictureTools.placeImage(szene11_traum9, myImages.getBitmap(R.drawable.szene11_traum9),
					0f, 0f, 0, 0, traum9.getWidth(), traum9.getHeight(), true,
					layertraum9, zoomFaktor);
			// Bild 9
			szene11_traum9.setVisibility(View.INVISIBLE);

			// Bild 10
			// Container View erzeugen für traum10
			traum10ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(traum10ConScroll, myImages.getBitmap(R.drawable.szene11_traum10),
					0.0383f, 0.6469f, offsetB, offsetH, hgW, hgH, false,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			// In der Containerview ein Layer deklarieren
			layertraum10 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layertraum10, myImages.getBitmap(R.drawable.szene11_traum10),
					0.0f, 0.0f, 0, 0, hgW, hgH, false, traum10ConScroll, zoomFaktor);

			// Bild in Traum 10 Layer anzeigen
			traum10 = myImages.getBitmap(R.drawable.szene11_traum10);
			// ImageView erstellen in Layer
			szene11_traum10 = new ImageView(getActivity());
			PictureTools.placeImage(szene11_traum10, myImages.getBitmap(R.drawable.szene11_traum10),
					0f, 0f, 0, 0, traum10.getWidth(), traum10.getHeight(), true,
					layertraum10, zoomFaktor);
			// Bild 10
			szene11_traum10.setVisibility(View.INVISIBLE);

			// Bild 11
			// Container View erzeugen für traum11
			traum11ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(traum11ConScroll, myImages.getBitmap(R.drawable.szene11_traum11),
					0.2203f, 0.7296f, offsetB, offsetH, hgW, hgH, false,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			// In der Containerview ein Layer deklarieren
			layertraum11 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layertraum11, myImages.getBitmap(R.drawable.szene11_traum11),
					0.0f, 0.0f, 0, 0, hgW, hgH, false, traum11ConScroll, zoomFaktor);

			// Bild in Traum 11 Layer anzeigen
			traum11 = myImages.getBitmap(R.drawable.szene11_traum11);
			// ImageView erstellen in Layer
			szene11_traum11 = new ImageView(getActivity());
			PictureTools.placeImage(szene11_traum11, myImages.getBitmap(R.drawable.szene11_traum11),
					0f, 0f, 0, 0, traum11.getWidth(), traum11.getHeight(), true,
					layertraum11, zoomFaktor);
			// Bild 11
			szene11_traum11.setVisibility(View.INVISIBLE);

			// Container View erzeugen für Pipi
			pipiConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(pipiConScroll, myImages.getBitmap(R.drawable.szene13_pipi),
					0.4672f, 0.5480f, offsetB, offsetH, hgW, hgH, false,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			// In der Containerview ein Layer deklarieren
			layerpipi = new RelativeLayout(getActivity());
			PictureTools.placeImage(layerpipi, myImages.getBitmap(R.drawable.szene13_pipi),
					0.0f, 0.0f, 0, 0, hgW, hgH, false, pipiConScroll, zoomFaktor);

			// Bild in Pipi Layer anzeigen
			pipi = myImages.getBitmap(R.drawable.szene13_pipi);
			// ImageView erstellen in Layer
			szene13_pipi = new ImageView(getActivity());
			// Pipi is shown visible at once, unlike the dream images. The hand and bird views
			// below are placed in the same layer, using Pipi's bitmap size as their reference
			// instead of the background.
			PictureTools.placeImage(szene13_pipi, myImages.getBitmap(R.drawable.szene13_pipi),
					0f, 0f, 0, 0, pipi.getWidth(), pipi.getHeight(), true,
					layerpipi, zoomFaktor);

			// ImageView erstellen in Layer für Pipis Hand
			szene13_pipi_hand = new ImageView(getActivity());
			// The hand is added to layerpipi after the body image, with its own coordinates within
			// Pipi's layer.
			PictureTools.placeImage(szene13_pipi_hand, myImages.getBitmap(R.drawable.szene13_pipi_hand),
					0.0795f, 0.3353f, 0, 0, pipi.getWidth(), pipi.getHeight(),
					true, layerpipi, zoomFaktor);

			// ImageView Vogel in Layer
			szene13_vogel = new ImageView(getActivity());
			PictureTools.placeImage(szene13_vogel, myImages.getBitmap(R.drawable.szene13_vogel),
					0.4023f, 0.5509f, 0, 0, pipi.getWidth(), pipi.getHeight(),
					true, layerpipi, zoomFaktor);
			// ImageView Vogel 2 in Layer
			szene13_vogel2 = new ImageView(getActivity());
			// The second bird image sits at exactly the same coordinates as the first and starts
			// hidden, so the two can be swapped by changing visibility alone.
			PictureTools.placeImage(szene13_vogel2, myImages.getBitmap(R.drawable.szene13_vogel_2),
					0.4023f, 0.5509f, 0, 0, pipi.getWidth(), pipi.getHeight(),
					true, layerpipi, zoomFaktor);
			// Vogel bild 2 unsichtbar
			szene13_vogel2.setVisibility(View.INVISIBLE);

			// Hose
			szene13_hose_klick = new ImageView(getActivity());
			// Each clickable overlay uses the same coordinates as the matching clothing image
			// placed at the start of this method, so the two line up on screen.
			PictureTools.placeImage(szene13_hose_klick, myImages.getBitmap(R.drawable.szene13_hose_klick),
					0.5351f, 0.6372f, offsetB, offsetH, hgW, hgH, true,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);

			// Shirt

			szene13_shirt_klick = new ImageView(getActivity());
			PictureTools.placeImage(szene13_shirt_klick, myImages.getBitmap(R.drawable.szene13_tshirt_klick),
					0.6f, 0.6372f, offsetB, offsetH, hgW, hgH, true,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);

			// Pullover
			szene13_pullover_klick = new ImageView(getActivity());
			PictureTools.placeImage(szene13_pullover_klick, myImages.getBitmap(R.drawable.szene13_pullover_klick),
					0.4172f, 0.5586f, offsetB, offsetH, hgW, hgH, true,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);

			// Antenne

			szene14_antenne = new ImageView(getActivity());
			// The antenna is placed on the bg layout with the scene offsets like the clothing
			// items, using a drawable whose name carries a different scene number.
			PictureTools.placeImage(szene14_antenne, myImages.getBitmap(R.drawable.szene14_antenne),
					0.3984f, 0.2041f, offsetB, offsetH, hgW, hgH, true,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);

			// ImageView Vogel klick anzeigen

			szene13_vogel_klick = new ImageView(getActivity());
			// The bird tap target is placed on the background layer with the scene offsets, not
			// inside Pipi's layer.
			PictureTools.placeImage(szene13_vogel_klick, myImages.getBitmap(R.drawable.szene13_vogel_klick),
					0.65699995f, 0.792f, offsetB, offsetH, hgW, hgH, true,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);

			// Initial Vorhang oeffnen
			VorhangAufHandler.sendEmptyMessage(0);

			// The curtain message is sent first, and AniStartTimerTask then runs once after 800
			// ms. java.util.Timer runs the task on its own background thread, not on the UI
			// thread.
			Timer aniTimer = new Timer();
			aniTimer.schedule(new AniStartTimerTask(this), 800);

		} // ENDE platziereBilder
	}

}
