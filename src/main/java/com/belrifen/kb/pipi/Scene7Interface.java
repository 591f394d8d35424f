/*
 * Runs one picture-book page as a Fragment, held as the only member of Scene7Interface. The page
 * scales a background bitmap to the screen and overlays positioned images. It plays a narration
 * player, a looping background player, a looping player started by clicks, and short SoundPool
 * effects. The activity steers it by sending Messages with a "switch" value of ON or OFF to the
 * public handlers. Page turns are requested by sending a "direction" Bundle to the gesture handler
 * passed into the constructor. The call order is constructor, onCreateView (scaling, players,
 * text), onStart (image placement once), and click listeners 800 ms later; onPause releases the
 * players, onResume rebuilds them, and aniStopHandler tears everything down.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public interface Scene7Interface {

	/**
	 * All configuration comes through the constructor rather than fragment arguments. The handler
	 * fields are created during construction, so each one delivers on the Looper of the thread
	 * that built the fragment.
	 */
	class Scene7 extends Fragment {
		
		
		static final String PACKAGE = "com.belrifen.kb.pipi";
		
		
		/**
		 * Created in onCreateView and filled by loadSounds; playSound takes the integer ids
		 * registered there, so a new effect needs a new id in loadSounds first.
		 */
		SoundManager					mSoundManager;
		
		// declare classvariables
		boolean						drueck			= true;
		/**
		 * Read when a narration player finishes, not when the listener is installed. If it is true
		 * at that moment, every completion listener sends RIGHT2LEFT to gHandler instead of
		 * restoring the background volume.
		 */
		boolean						autoPlay		= false;
		/**
		 * Gates the start of the background player, the drawer open and close effects, and every
		 * effect and looping sound started from pipi.
		 */
		boolean						soundOn			= true;
		/**
		 * Gates every stimme.start call and the lowering of the background volume to 0.1 while
		 * narration plays.
		 */
		boolean						sprecherOn		= true;
		/**
		 * Cleared only by aniStopHandler. The flight listeners in pipi and the completion
		 * listeners check it, so nothing moves views or restores volume after teardown.
		 */
		boolean						inscene			= true;
		/**
		 * Set by platziereBilder so that onStart adds the overlay views only once per fragment
		 * instance, even when the fragment is started again.
		 */
		boolean						placed			= false;
		/**
		 * Lets only the first wake-up click in pipi switch the text and narration to the szene7b
		 * part.
		 */
		boolean						first			= true;
		/**
		 * Becomes true after the first click or the first swipe. onResume uses it to choose
		 * between the szene7b and szene7a narration.
		 */
		boolean						teilB			= false;
		/**
		 * Selects the effect played on each click in pipi's else branch and cycles 1 → 2 → 3 → 1.
		 * For example, the first such click plays ids 5 and 7, the second plays 6, the third plays
		 * 8, and the fourth plays 5 and 7 again.
		 */
		int								wecker			= 1;
		/**
		 * pipi refuses clicks while this is false. It becomes true when narration completes, or at
		 * creation when sprecherOn is false; firstSwipeHandler clears it.
		 */
		boolean						speakerfinished= false;
		boolean						firstklick		= true;
		/**
		 * Only ever cleared, in pipi. So the first accepted click takes the start-animation branch
		 * and every later accepted click takes the flight branch.
		 */
		boolean						pipiwach			= true;
		boolean						_run				= true;
		boolean						count				= true;



		SlidingDrawer						textDrawer;
		Handler								gHandler;
		Handler								VorhangAufHandler;

		/**
		 * Derived in onCreateView as 100 / bitmap width × scaled width. A background shown at its
		 * native width therefore gives 100.
		 */
		float						 		zoomFaktor;
		/**
		 * Size of the background bitmap in pixels. platziereBilder passes it as the reference size
		 * for the fractional positions of the top-level overlays.
		 */
		float								hgW;
		float								hgH;
		/**
		 * Recycled and nulled in aniStopHandler together with vogel.
		 */
		Bitmap								hg;
		Bitmap								vogel;
		ImageView						szene7_pipi1;
		ImageView						szene7_pipi_klick;
		ImageView						szene7_pipi3;
		ImageView						textalarm;
		ImageView						bg;
		ImageView						szene7_vogel;
		ImageView						szene7_vogel_fluegel1;
		ImageView						szene7_vogel_fluegel2;
		/**
		 * Outer container of the flying figure. It holds layervogel, which holds szene7_vogel and
		 * both wing views, so an animation on this container moves all of them together.
		 */
		ContainerView						vogelConScroll;
		RelativeLayout						layervogel;
		/**
		 * Narration player. It is replaced with the szene7b resource on the first click or swipe,
		 * and it is released and recreated in onPause and onResume.
		 */
		MediaPlayer					stimme;
		/**
		 * Looping player created only once aniStartHandler runs. onResume recreates it only if it
		 * already existed.
		 */
		MediaPlayer				schnarchen;
		/**
		 * Looping background player. Its volume drops to 0.1 while narration plays and returns to
		 * 1 when narration completes outside autoplay.
		 */
		MediaPlayer				hintergrund;
		Button								textbutton;

		// declare Handlers
		/** Receive Messages from Activity to set Sprecher */
		public final Handler	sprecherHandler	= new Handler() {
													@Override
													public void handleMessage(Message msg) {

														// Read Action from
														// Message
														Bundle b = msg.getData();

														Log.i(this.toString(),
																"MESSAGE: "
																		+ b.getString("switch"));

														// Only the exact value "ON" switches narration on.
														// Any other value takes the off branch.
														if (b
																.getSerializable(
																		"switch")
																.equals("ON")) {

															sprecherOn = true;
															
															// start is called only if a voice player
															// exists. When the voice plays, the background
															// music is lowered to 10% and returned to full
															// volume when the voice completes.
															if (stimme != null) {
																stimme.start();
															}
															if (inscene && hintergrund != null && sprecherOn) {
																hintergrund.setVolume(0.1f, 0.1f);
															}
															
															if (stimme != null) {
																// A new listener replaces the previous one each time
																// ON arrives. The decision between turning the page
																// and restoring the volume is made when playback
																// ends.
																stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
																@Override
																public void onCompletion (MediaPlayer arg0) {
																	if (autoPlay) {
																		// Sends the same RIGHT2LEFT direction that the right
																		// page button sends.
																		SceneActivity.send(gHandler, "direction", "RIGHT2LEFT");
																		return;
																	}
																	if (inscene && hintergrund != null) {
																		speakerfinished=true;
																		hintergrund.setVolume(1f, 1f);
																	}	
																						
																}
															});
															
															}
																								
														} else {
															// pause, not stop, is used, so a later ON calls
															// start and resumes the player from where it was
															// paused.
															sprecherOn = false;
															if (stimme != null && stimme
																	.isPlaying()) {
																stimme.pause();
															}

														}
													}
												};

		/** Receive Messages from Activity to set Sound */
		public final Handler	tonHandler		= new Handler() {
													@Override
													public void handleMessage(Message msg) {

														// Read Action from
														// Message
														Bundle b = msg.getData();

														Log.i(this.toString(),
																"MESSAGE: "
																		+ b.getString("switch"));

														if (b
																.getSerializable(
																		"switch")
																.equals("ON")) {

															// The background player resumes from its current
															// position. The flag is set after the start call, so
															// drawer and click effects follow it.
															if (hintergrund != null) {
																hintergrund.start();
															}
															soundOn = true;
															
														} else {
															soundOn = false;
															// Stops the SoundPool effects already playing. The
															// looping click sound (schnarchen) is a separate
															// MediaPlayer and is not stopped here.
															mSoundManager
																	.stopAllSounds();
															if (hintergrund != null && hintergrund.isPlaying()) {
																hintergrund.pause();
															}
														}
													}
												};

		/**
		 * Switching autoplay on also forces narration on, restarts narration if it is not playing,
		 * and installs a listener that turns the page when narration ends.
		 */
		public final Handler	autoPlayHandler	= new Handler() {
													@Override
													public void handleMessage(Message msg) {

														// Read Action from
														// Message
														Bundle b = msg.getData();

														

														Log.i(this.toString(),
																"MESSAGE: "
																		+ b.getString("switch"));

														if (b
																.getSerializable(
																		"switch")
																.equals("ON")) {
															autoPlay = true;
															sprecherOn= true;
															stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
																@Override
																public void onCompletion (MediaPlayer arg0) {
																	Log.i(this.toString(),"Erster Text aus");
																	Log.i(this.toString(),"AutoPlay "+autoPlay);
																	
																	
																	
																	if (autoPlay) {
																		Message msg = gHandler.obtainMessage();
																		Bundle b = new Bundle();
																		
																		b.putString("direction",
																				"RIGHT2LEFT");
																		Log.i(this.toString(),"Es geht weiter");
																		msg.setData(b);
																		gHandler.sendMessage(msg);
																	} else {
																		if (inscene && hintergrund != null) {
																			speakerfinished=true;
																			hintergrund.setVolume(1f, 1f);
																		}
																	}
																												
																	}
																});
															// The isPlaying check keeps narration that is
															// already running from being restarted, so it
															// finishes and then triggers the page turn.
															if (!stimme.isPlaying()) {
																stimme.start();
															}	
																				
															if (inscene && hintergrund != null && sprecherOn) {
																hintergrund.setVolume(0.1f, 0.1f);
															}
														} else {
														// Only the flag changes. Narration keeps playing,
														// and its listener sees false on completion, so it
														// restores the volume instead of turning the page.
														autoPlay= false;
														}
													}
												};

		/**
		 * The activity uses this to obtain the teardown handler before the fragment leaves the
		 * screen.
		 */
		public Handler getAniStopHandler() {
			return aniStopHandler;
		}

		/**
		 * Returns the handler that switches the page to its second text part, the same switch that
		 * the first wake-up click makes.
		 */
		public Handler getFirstSwipeHandler() {
			return firstSwipeHandler;
		}

		/**
		 * Triggered from the Timer thread in platziereBilder. Posting through this handler moves
		 * player creation and listener setup onto the handler's Looper thread.
		 */
		final Handler	aniStartHandler	= new Handler() {
												@Override
												public void handleMessage(Message msg) {
													// The first creation of the looping click sound. It
													// is not started here; pipi starts it when soundOn
													// and speakerfinished allow.
													schnarchen=MediaPlayer.create(getActivity()
															.getBaseContext(),
													R.raw.textszene7_1);
													if (schnarchen != null) {
														schnarchen.setLooping(true);
													}	
															
													new Timer();
													// The click target and the whole background both
													// route to pipi. Taps during the first 800 ms after
													// placement have no listener yet and do nothing.
													szene7_pipi_klick
															.setOnClickListener(new View.OnClickListener() {
																@Override
																public void onClick(View v) {
																	
																	pipi();
																	
																}
															});
													bg
													.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(View v) {
																pipi();
														}
													});
												}
											};


		/**
		 * Teardown, called through getAniStopHandler. It cuts off the running listeners, recycles
		 * bitmaps, stops effects, detaches drawables and nulls the view fields.
		 */
		final Handler	aniStopHandler	= new Handler() {
												@Override
												public void handleMessage(Message msg) {
													// Cleared first, so any flight animation still
													// ending checks inscene and skips the views that are
													// nulled below.
													inscene = false;
													_run = false;
													myImages.setActive(false);
													bg.clearAnimation();
													textalarm
															.clearAnimation();
													textalarm
															.clearAnimation();
													textbutton
															.clearAnimation();

													// Bitmaps aus dem Speicher
													// löschen
													if (hg != null) {
														// Recycles the background and the separately fetched
														// vogel bitmap. The bitmaps held inside myImages are
														// released by recycleBitmaps further down.
														hg.recycle();
													}
													if (vogel != null) {
														vogel.recycle();
													}
													if (hg != null) {
														hg = null;
													}
													if (vogel != null) {
														vogel = null;
													}

													if (bg != null) {
														bg.clearAnimation();
													}
													if (szene7_pipi1 != null) {
														szene7_pipi1
																.clearAnimation();
													}
													if (szene7_pipi3 != null) {
														szene7_pipi3
																.clearAnimation();
													}
													if (szene7_pipi_klick != null) {
														szene7_pipi_klick
																.clearAnimation();
													}
													if (vogelConScroll != null) {
														vogelConScroll
																.clearAnimation();
													}
													if (layervogel != null) {
														layervogel
																.clearAnimation();
													}
													if (szene7_vogel != null) {
														szene7_vogel
																.clearAnimation();
													}
													if (szene7_vogel_fluegel1 != null) {
														szene7_vogel_fluegel1
																.clearAnimation();
													}
													if (szene7_vogel_fluegel2 != null) {
														szene7_vogel_fluegel2
																.clearAnimation();
													}
													// The SoundPool is cleaned up only here. onPause
													// merely stops the playing effects.
													myImages.recycleBitmaps();
													mSoundManager.stopAllSounds();
													mSoundManager.cleanup();
													// setBackground exists from API 16 onward, and older
													// versions need setBackgroundDrawable. Both branches
													// detach the same nine views.
													if (android.os.Build.VERSION.SDK_INT < 16) {
														if (bg != null) {
															bg.setBackgroundDrawable(null);
														}
														if (szene7_pipi1 != null) {
															szene7_pipi1
																	.setBackgroundDrawable(null);
														}
														if (szene7_pipi3 != null) {
															szene7_pipi3
																	.setBackgroundDrawable(null);
														}
														if (szene7_pipi_klick != null) {
															szene7_pipi_klick
																	.setBackgroundDrawable(null);
														}
														if (vogelConScroll != null) {
															vogelConScroll
																	.setBackgroundDrawable(null);
														}
														if (layervogel != null) {
															layervogel
																	.setBackgroundDrawable(null);
														}
														if (szene7_vogel != null) {
															szene7_vogel
																	.setBackgroundDrawable(null);
														}
														if (szene7_vogel_fluegel1 != null) {
															szene7_vogel_fluegel1
																	.setBackgroundDrawable(null);
														}
														if (szene7_vogel_fluegel2 != null) {
															szene7_vogel_fluegel2
																	.setBackgroundDrawable(null);
														}
													} else {
														if (bg != null) {
															bg.setBackground(null);
														}
														if (szene7_pipi1 != null) {
															szene7_pipi1
																	.setBackground(null);
														}
														if (szene7_pipi3 != null) {
															szene7_pipi3
																	.setBackground(null);
														}
														if (szene7_pipi_klick != null) {
															szene7_pipi_klick
																	.setBackground(null);
														}
														if (vogelConScroll != null) {
															vogelConScroll
																	.setBackground(null);
														}
														if (layervogel != null) {
															layervogel
																	.setBackground(null);
														}
														if (szene7_vogel != null) {
															szene7_vogel
																	.setBackground(null);
														}
														if (szene7_vogel_fluegel1 != null) {
															szene7_vogel_fluegel1
																	.setBackground(null);
														}
														if (szene7_vogel_fluegel2 != null) {
															szene7_vogel_fluegel2
																	.setBackground(null);
														}
													}
													// Detaching the image bitmaps and then nulling the
													// fields drops this fragment's references to the
													// views and their pixel data.
													if (bg != null) {
														bg.setImageBitmap(null);
													}
													if (szene7_pipi1 != null) {
														szene7_pipi1
																.setImageBitmap(null);
													}
													if (szene7_pipi3 != null) {
														szene7_pipi3
																.setImageBitmap(null);
													}
													if (szene7_pipi_klick != null) {
														szene7_pipi_klick
																.setImageBitmap(null);
													}
													if (szene7_vogel != null) {
														szene7_vogel
																.setImageBitmap(null);
													}
													if (szene7_vogel_fluegel1 != null) {
														szene7_vogel_fluegel1
																.setImageBitmap(null);
													}
													if (szene7_vogel_fluegel2 != null) {
														szene7_vogel_fluegel2
																.setImageBitmap(null);
													}

													if (bg != null) {
														bg = null;
													}
													if (szene7_pipi1 != null) {
														szene7_pipi1 = null;
													}
													if (szene7_pipi3 != null) {
														szene7_pipi3 = null;
													}
													if (szene7_pipi_klick != null) {
														szene7_pipi_klick = null;
													}
													if (vogelConScroll != null) {
														vogelConScroll = null;
													}
													if (layervogel != null) {
														layervogel = null;
													}
													if (szene7_vogel != null) {
														szene7_vogel = null;
													}
													if (szene7_vogel_fluegel1 != null) {
														szene7_vogel_fluegel1 = null;
													}
													if (szene7_vogel_fluegel2 != null) {
														szene7_vogel_fluegel2 = null;
													}
												}
											};

		/**
		 * Puts the views into the same resting state that the end of the second flight animation
		 * in pipi produces. Unlike that path, it does not set drueck or restart the looping sound.
		 */
		final Handler	aniGoONHandler	= new Handler() {
												@Override
												public void handleMessage(Message msg) {
													szene7_pipi1
															.setVisibility(View.VISIBLE);
													szene7_pipi3
															.setVisibility(View.INVISIBLE);
													szene7_vogel
															.setVisibility(View.INVISIBLE);
													szene7_vogel_fluegel1
															.setVisibility(View.INVISIBLE);
													szene7_vogel_fluegel2
															.setVisibility(View.INVISIBLE);
													szene7_vogel
															.clearAnimation();
													szene7_vogel_fluegel1
															.clearAnimation();
													szene7_vogel_fluegel2
															.clearAnimation();
													layervogel
															.clearAnimation();
													vogelConScroll
															.clearAnimation();
													_run = true;
												}
											};

		/**
		 * Switches to part two without a click. It restarts the blinking text-button background,
		 * closes the drawer, shows textSzene7b and replaces the narration with szene7b.
		 */
		final Handler	firstSwipeHandler	= new Handler() {
													@Override
													public void handleMessage(
															Message msg)

													{
														Log.i(this.toString(),
																"FIRST SWIPE");

														// Clicks on pipi are refused from here until the new
														// narration's completion listener sets this again.
														speakerfinished = false;
														teilB = true;
														textalarm = (ImageView) scene
																.findViewById(R.id.textalarm);
														// Resetting the background resource yields a fresh
														// AnimationDrawable. It is posted to start later,
														// once the view can run it.
														textalarm
																.setBackgroundResource(R.anim.buttonbg);
														AnimationDrawable buttonBg = (AnimationDrawable) textalarm
																.getBackground();
														textalarm
																.post(new AnimStarter(
																		buttonBg));
														textalarm
																.setVisibility(View.VISIBLE);
														

														// The drawer is closed so the reader sees the
														// changed text only after opening it again.
														if (textDrawer
																.isOpened()) {
															textDrawer.close();
														}

														TextView textszene1 = (TextView) getActivity()
																.findViewById(R.id.text);

														Spanned marked_upText = Html
																.fromHtml(getResources()
																		.getString(
																				R.string.textSzene7b));
														textszene1
																.setText(marked_upText);

														if (stimme != null) {
															if (stimme
																	.isPlaying()) {
																stimme.stop();
															}
															stimme.release();
															
													
													
															// The old player is stopped and released before this
															// reassignment, so only one narration player exists
															// at a time.
															stimme = MediaPlayer.create(getActivity()
														            .getBaseContext(),
														    R.raw.szene7b);
												
												
															stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
															@Override
															public void onCompletion (MediaPlayer arg0) {
																Log.i(this.toString(),"Erster Text aus JETZT");
																Log.i(this.toString(),"AutoPlay "+autoPlay);
																
																if (autoPlay) {
																	Message msg = gHandler.obtainMessage();
																	Bundle b = new Bundle();
																	b.putString("direction",
																			"RIGHT2LEFT");
																	msg.setData(b);
																	gHandler.sendMessage(msg);
																} else {
																	if (inscene && hintergrund != null) {
																		speakerfinished=true;
																		hintergrund.setVolume(1f, 1f);
																	}
																}
																												
																}
															});
															
															// With narration off, the new player is prepared but
															// not started.
															if (sprecherOn) {
																stimme.start();
															}
															
														if (inscene && hintergrund != null && sprecherOn) {
															hintergrund.setVolume(0.1f, 0.1f);
														}
														}
														if (hintergrund != null) {
														
														}

													}

												};

		// constructor
		public Scene7(int width, int height, Handler gestureHandler,
				Handler vorhangaufHandler, boolean autoPlay, boolean soundOn,
				boolean sprecherOn) {
			// save dimensions
			w = width;
			h = height;
			this.autoPlay = autoPlay;
			this.soundOn = soundOn;
			this.sprecherOn = sprecherOn;
			// gHandler receives every page-turn request as a Bundle with key "direction" and value
			// LEFT2RIGHT or RIGHT2LEFT. It comes from the page buttons and from narration end in
			// autoplay.
			gHandler = gestureHandler;
			VorhangAufHandler = vorhangaufHandler;
		}

		/**
		 * Target screen size. It drives the zoom and offset calculation in onCreateView.
		 */
		int				w;
		int				h;
		ImageManager				myImages;

		//Layer for Background
		View				scene;
		
		/**
		 * Half of the overhang in pixels once the background is scaled to cover the screen:
		 * offsetH is vertical and offsetB is horizontal. platziereBilder passes them so that
		 * overlays line up with the cropped background.
		 */
		int		offsetH;
		int		offsetB;

		
		/**
		 * Needs w and h from the constructor. It builds the view, the scaling numbers, the sound
		 * pool, the narration and background players, the drawer listeners and the text, and it
		 * returns the inflated layout.
		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			// create ImageStore
			myImages = new ImageManager(getActivity());
			
			// get Background for placing
			hg = myImages.getBitmap(R.drawable.bgszene7);
			
			hgW = hg.getWidth();
			hgH = hg.getHeight();

			// calculate Zoomscale
			float realWidth = w;
			// Scales the bitmap to the screen width; if that leaves it shorter than the screen, it
			// scales to the height instead, so the screen is always covered. Example: for a
			// 2000×1500 bitmap on 1280×800, the height is 0.75×1280 = 960 ≥ 800, so the width
			// stays 1280. On 1280×1024, 960 < 1024, so the height becomes 1024 and the width
			// 2000/1500×1024 ≈ 1365.3.
			float realHeight = ((float) (float) hg.getHeight() / (float) hg
					.getWidth()) * realWidth;

			if (realHeight < h) {
				realHeight = h;
				realWidth = ((float) (float) hg.getWidth() / (float) hg
						.getHeight()) * realHeight;
			}
			// Continuing the 2000-wide example, 100/2000 × 1280 = 64, while the 1365.3 width gives
			// about 68.3.
			zoomFaktor = ((float) 100 / (float) hg.getWidth()) * realWidth;
			Log.d(this.toString(), "ZOOMFAKTOR: " + zoomFaktor);

			// The cast applies to the difference before the integer division. So (960 − 800) = 160
			// gives offsetH 80, and 1365.3 − 1280 → 85, then 85/2 gives offsetB 42.
			offsetH = (int) (realHeight - h) / 2;
			offsetB = (int) (realWidth - w) / 2;

			// inflate Sceenelayout
			scene = inflater.inflate(R.layout.scene, container, false);
			// Both page buttons post directly to gHandler. Left sends LEFT2RIGHT and right sends
			// RIGHT2LEFT.
			Button left = (Button)scene.findViewById(R.id.pageLeft);
			left.setOnClickListener(new View.OnClickListener() {
				  
				@Override 
				public void onClick(View v) { 
					
					Message msg = gHandler.obtainMessage();
					Bundle b = new Bundle();
					b.putString("direction", "LEFT2RIGHT");
					msg.setData(b);
					gHandler.sendMessage(msg);
				}
				});
			Button right = (Button)scene.findViewById(R.id.pageRight);
			right.setOnClickListener(new View.OnClickListener() {
				  
				@Override 
				public void onClick(View v) { 
					
					Message msg = gHandler.obtainMessage();
					Bundle b = new Bundle();
					b.putString("direction", "RIGHT2LEFT");
					msg.setData(b);
					gHandler.sendMessage(msg);
				}
				});

			// The sound manager must exist before the drawer listeners below, which call playSound
			// with ids 2 and 3 from loadSounds.
			mSoundManager = new SoundManager();
			mSoundManager.initSounds(getActivity()
			  .getBaseContext());
			loadSounds();
			
			// Creates the first narration player. onResume runs after this and replaces it, so the
			// listener installed here is superseded by the one installed in onResume.
			if (stimme == null) { 
				stimme = MediaPlayer.create(getActivity()
			            .getBaseContext(),
			    R.raw.szene7a);
				
				
				if (stimme != null) {
				stimme.setLooping(false);
				stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion (MediaPlayer arg0) {
						
						
						
						if (autoPlay) {
							Message msg = gHandler.obtainMessage();
							Bundle b = new Bundle();
							b.putString("direction",
									"RIGHT2LEFT");
							Log.i(this.toString(),"Es geht weiter");
							msg.setData(b);
							gHandler.sendMessage(msg);
						} else {
							speakerfinished = true;
						}
									
						}
					});
				}	
			}	
			// The background player is prepared here but not started. onResume recreates it and
			// starts it when soundOn is true.
			if (hintergrund == null) {
				hintergrund = MediaPlayer.create(getActivity()
			            .getBaseContext(),
			    R.raw.jahreslied);
				
				if (hintergrund != null) {
					hintergrund.setLooping(true);
				}	
			}
			
			// if no Speaker, enable page-turning	
			if (!sprecherOn) {
				// Without narration nothing would ever set speakerfinished, so clicks on pipi are
				// allowed from the start.
				speakerfinished = true;
			}
		
			textDrawer = (SlidingDrawer) scene
			.findViewById(R.id.textDrawer);
			final Button drawerHandler = (Button) scene.findViewById(R.id.handleBtn);
			
			// Opening plays effect 2, relabels the handle and stops the blinking background of
			// textalarm.
			textDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
				@Override
				public void onDrawerOpened() {
					if (soundOn) {
						mSoundManager
							.playSound(2);
					}
					// Any exception in the relabel-and-stop block is swallowed, for example a
					// background that is not an AnimationDrawable, so the drawer still opens
					// normally.
					try {
						drawerHandler.setText(getResources().getString(R.string.slider_close));
					textalarm = (ImageView) getActivity()
							.findViewById(R.id.textalarm);
					AnimationDrawable alarmani = (AnimationDrawable) textalarm
							.getBackground();
		
						alarmani.stop();
						} catch (Exception e) {}
					
				}
				
			});

			
			// Closing plays effect 3 and restores the handle label. It does not restart the
			// blinking animation.
			textDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
				@Override 
				public void onDrawerClosed() {
					if (soundOn) {
					mSoundManager.playSound(3);
					}
					drawerHandler.setText(getResources().getString(R.string.slider_text));
				}
			});
			
			// Loads two asset fonts: one for the story text and one for the drawer handle button.
			Typeface tf_bc = Typeface.createFromAsset(this.getActivity().getAssets(),"fonts/droidserif.ttf");
			TextView textszene1 = (TextView)this.scene.findViewById(R.id.text);
			textszene1.setTypeface(tf_bc);
			Typeface tf_dr = Typeface.createFromAsset(this.getActivity().getAssets(),"fonts/robotoslabbold.ttf");			
			textbutton = (Button)this.scene.findViewById(R.id.handleBtn);
			textbutton.setTypeface(tf_dr);
			Spanned marked_upText = Html
					.fromHtml(getResources().getString(
							R.string.textSzene7a));

			textszene1.setText(marked_upText);

			
			
			// start animate button
			textalarm = (ImageView) scene.findViewById(R.id.textalarm);
			// setBackgroundResource with an animation-list resource produces the AnimationDrawable
			// read back on the next line.
			textalarm.setBackgroundResource(R.anim.buttonbg);
			AnimationDrawable buttonBg = (AnimationDrawable) textalarm
					.getBackground();
			// Posting the drawable to an AnimStarter defers its handling to the view's message
			// queue, after onCreateView has returned.
			textalarm.post(new AnimStarter(buttonBg));
			textalarm.setVisibility(View.VISIBLE);
		
			
			return scene;
		}

		/**
		 * Logs the native heap before and after placing the images, so the memory cost of the
		 * overlay bitmaps shows in the log.
		 */
		@Override
		public void onStart() {
			super.onStart();
			Log.i(this.toString(), "onSTART");
			Log.i(this.toString(), "NATIVE HEAP: " + Debug.getNativeHeapAllocatedSize() + "/" + Debug.getNativeHeapSize());  
			
			
			// place background and secenery
			if (!placed) {
				// Guarded by placed, so a stop and restart does not add a second set of overlay
				// views.
				platziereBilder();
			}
			Log.i(this.toString(), "NATIVE HEAP: " + Debug.getNativeHeapAllocatedSize() + "/" + Debug.getNativeHeapSize());  
		}

		/**
		 * Stops ImageManager activity with the same setActive(false) call that aniStopHandler
		 * makes. The players are handled in onPause instead.
		 */
		@Override
		public void onStop() {
			super.onStop();
			Log.i(this.toString(), "onSTOP");
			myImages.setActive(false);

		}

		/**
		 * Populate the SoundPool.
		 * 
		 */
		private void loadSounds() {
			// The ids here are the keys that playSound expects: 2 and 3 are the drawer effects,
			// and 5 to 8 are used by pipi's wecker cycle.
			mSoundManager.addSound(1, R.raw.turnpage);
			mSoundManager.addSound(2, R.raw.draweropen);
			mSoundManager.addSound(3, R.raw.drawerclose);
			mSoundManager.addSound(4, R.raw.szene_7_wegfliegen);
			mSoundManager.addSound(5, R.raw.szene_25_fart);
			mSoundManager.addSound(6, R.raw.textszene7_2);
			mSoundManager.addSound(7, R.raw.textszene7_3);
			mSoundManager.addSound(8, R.raw.textszene7_4);
			mSoundManager.addSound(9, R.raw.textszene7_1);
		}

		
		
		/** Klick auf PIPI */
		public void pipi() {
			// A click is ignored unless the flight sequence has finished (drueck) and the
			// narration is done (speakerfinished). The first accepted click starts the pipi
			// animation and the looping sound; later ones stop it and launch the two-stage flight
			// of the vogel views.
			if (drueck && speakerfinished) {
				szene7_pipi1
						.setImageBitmap(null);
				// Each accepted click installs a fresh animation-list background. The
				// getBackground cast on the next line relies on that resource being an animation
				// list.
				szene7_pipi1
						.setBackgroundResource(R.anim.szene7_pipi);
				final AnimationDrawable pipiAnimation = (AnimationDrawable) szene7_pipi1
						.getBackground();

				if (pipiwach) {

					pipiwach = false;

					szene7_pipi3
							.setVisibility(View.INVISIBLE);
					szene7_pipi1
							.setVisibility(View.VISIBLE);
					// The looping sound starts only when sound is on, narration has finished and
					// aniStartHandler has created the player.
					if (soundOn && speakerfinished && schnarchen != null) {
						schnarchen.start();
					}
					try {
						szene7_pipi1.post(new Runnable() {
							public void run() {

								// Started through post, so the drawable begins after this click
								// handler returns.
								pipiAnimation.start();

							}
						});
					} catch (Exception w) {

					}

					// Only the first wake-up click swaps to part two. After that, text and
					// narration stay on szene7b, and teilB makes onResume reload szene7b too.
					if (first) {
						first = false;
						teilB = true;

						TextView textszene1 = (TextView) getActivity()
								.findViewById(R.id.text);

						Spanned marked_upText = Html
								.fromHtml(getResources().getString(
										R.string.textSzene7b));

						textszene1.setText(marked_upText);

						if (stimme != null) {
							if (stimme.isPlaying()) {
								stimme.stop();
							}
							stimme.release();
							
				
				
							// This mirrors firstSwipeHandler: stop, release, recreate with
							// szene7b, then attach a listener that either turns the page or
							// restores the volume.
							stimme = MediaPlayer.create(getActivity()
						            .getBaseContext(),
						    R.raw.szene7b);
						
						
							stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion (MediaPlayer arg0) {
								Log.i(this.toString(),"Erster Text aus JETZT");
								Log.i(this.toString(),"AutoPlay "+autoPlay);
								
								if (autoPlay) {
									Message msg = gHandler.obtainMessage();
									Bundle b = new Bundle();
									b.putString("direction",
											"RIGHT2LEFT");
									msg.setData(b);
									gHandler.sendMessage(msg);
								} else {
									if (inscene && hintergrund != null) {
										speakerfinished=true;
										hintergrund.setVolume(1f, 1f);
									}
								}
																
								}
							});
							
							if (sprecherOn ) {
								stimme.start();
							}
							
						if (inscene && hintergrund != null && sprecherOn) {
							hintergrund.setVolume(0.1f, 0.1f);
						}
						}

					}

					// benutzeter Klickbereich wird nach vorne geschoben,
					// damit er über der Animation liegt und nicht mehr
					// überdeckt wird
					szene7_pipi_klick
							.bringToFront();
				} else {
					// Animation pausieren
					drueck = false;
					// drueck stays false until the second flight animation ends, so clicks during
					// the flight are dropped.
					try {
						pipiAnimation.stop();
					} catch (Exception e) {
					}

					szene7_pipi3
							.setVisibility(View.VISIBLE);
					szene7_pipi1
							.setVisibility(View.INVISIBLE);
					if (schnarchen != null) {
						schnarchen.pause();
					}
					// Effect 5 plays on every third click starting with the first and needs only
					// soundOn; effects 6, 7 and 8 also require speakerfinished.
					if (wecker == 1) {
						if (soundOn) {
							mSoundManager
									.playSound(5);
						}
						if (soundOn && speakerfinished) {
							mSoundManager
									.playSound(7);
						}
						wecker = 2;
					} else if (wecker == 2) {
						if (soundOn && speakerfinished) {
							mSoundManager
									.playSound(6);
						}
						wecker = 3;
					} else if (wecker == 3) {
						wecker = 1;
						if (soundOn && speakerfinished) {

							mSoundManager
									.playSound(8);
						}
					}

					// The bird views are made visible before their animations start. Otherwise the
					// view animations would run on invisible views.
					szene7_vogel
							.setVisibility(View.VISIBLE);
					szene7_vogel_fluegel1
							.setVisibility(View.VISIBLE);
					szene7_vogel_fluegel2
							.setVisibility(View.VISIBLE);

					// setFillAfter keeps each view at its end transform after its animation.
					// Without it the views would jump back before the next stage starts.
					Animation vogelflugAni;
					vogelflugAni = AnimationUtils.loadAnimation(
							getActivity().getBaseContext(),
							R.anim.szene7_vogelflug);
					vogelflugAni.setFillAfter(true);
					vogelConScroll
							.startAnimation(vogelflugAni);

					Animation vogelfluegel1Ani;
					vogelfluegel1Ani = AnimationUtils.loadAnimation(
							getActivity().getBaseContext(),
							R.anim.szene7_vogel_fluegel1);
					vogelfluegel1Ani.setFillAfter(true);
					szene7_vogel_fluegel1
							.startAnimation(vogelfluegel1Ani);

					Animation vogelfluegel2Ani;
					vogelfluegel2Ani = AnimationUtils.loadAnimation(
							getActivity().getBaseContext(),
							R.anim.szene7_vogel_fluegel2);
					vogelfluegel2Ani.setFillAfter(true);
					szene7_vogel_fluegel2
							.startAnimation(vogelfluegel2Ani);

					Animation vogelaufabAni;
					vogelaufabAni = AnimationUtils.loadAnimation(
							getActivity().getBaseContext(),
							R.anim.szene7_vogel_aufab);
					vogelaufabAni.setFillAfter(true);
					// Three layers combine their motion: vogelConScroll carries the flight path,
					// layervogel adds the up-and-down motion, and each wing view runs its own
					// animation.
					layervogel.startAnimation(vogelaufabAni);

					// The first flight stage chains into a second one. Only the end of the second
					// stage returns the scene to rest.
					vogelflugAni
							.setAnimationListener(new Animation.AnimationListener() {
								@Override
								public void onAnimationEnd(
										Animation animation) {

									// Skipped after teardown, when the views may already be null.
									if (inscene) {

										Animation vogelflug2Ani;
										vogelflug2Ani = AnimationUtils
												.loadAnimation(
														getActivity()
																.getBaseContext(),
														R.anim.szene7_vogelflug2);
										vogelflug2Ani.setFillAfter(true);
										vogelConScroll
												.startAnimation(vogelflug2Ani);

										vogelflug2Ani
												.setAnimationListener(new Animation.AnimationListener() {
													@Override
													public void onAnimationEnd(
															Animation animation) {

														// Restores the same resting state as aniGoONHandler,
														// puts the click target back on top and restarts the
														// looping sound.
														if (inscene) {

															szene7_pipi1
																	.setVisibility(View.VISIBLE);
															szene7_pipi3
																	.setVisibility(View.INVISIBLE);
															szene7_vogel
																	.setVisibility(View.INVISIBLE);
															szene7_vogel_fluegel1
																	.setVisibility(View.INVISIBLE);
															szene7_vogel_fluegel2
																	.setVisibility(View.INVISIBLE);
															szene7_vogel
																	.clearAnimation();
															szene7_vogel_fluegel1
																	.clearAnimation();
															szene7_vogel_fluegel2
																	.clearAnimation();
															layervogel
																	.clearAnimation();
															vogelConScroll
																	.clearAnimation();
															szene7_pipi_klick
																	.bringToFront();
															_run = true;
															if (soundOn
																	&& speakerfinished
																	&& schnarchen != null) {
																schnarchen
																		.start();
															}
															
															
														// Re-enables clicks only inside the inscene check,
														// so after teardown drueck stays false.
														drueck = true;
														}
													}

													public void onAnimationRepeat(
															Animation animation) {
													}

													public void onAnimationStart(
															Animation animation) {
													}
												});
									}
								}

								public void onAnimationRepeat(
										Animation animation) {
								}

								public void onAnimationStart(
										Animation animation) {
								}
							});

				}
			}

		}
		
		/**
		 * Rebuilds all three players after onPause released them. The looping click sound and the
		 * background are recreated only if their fields were already set, while the narration is
		 * always recreated.
		 */
		@Override
		public void onResume() {
			super.onResume();
			
			// Before aniStartHandler has run, schnarchen is still null, so nothing is created here
			// and creation is left to that handler.
			if (schnarchen != null) {
				schnarchen.release();
				schnarchen = MediaPlayer.create(getActivity()
			            .getBaseContext(),
			    R.raw.textszene7_1);
				if (schnarchen != null) {
					schnarchen.setLooping(true);
				}
			}
			
			
			if (hintergrund != null) {
			hintergrund.release();
			hintergrund = MediaPlayer.create(getActivity()
				            .getBaseContext(),
				    R.raw.jahreslied);
					
					if (hintergrund != null) {
						hintergrund.setLooping(true);
					}			
				// The background restarts at full volume from the beginning and is lowered to 0.1
				// below if narration starts.
				if (hintergrund != null && soundOn) {
				hintergrund.start();
				}
			}
			
			// On resume the narration restarts from the beginning of the text currently shown,
			// the second one once it was reached.
			if (stimme != null) {
				stimme.release();
			}
			{
				// This block is not guarded by the null check above it, so a narration player is
				// created on every resume, even when stimme was null.
				stimme = MediaPlayer.create(getActivity()
			            .getBaseContext(),
			    teilB ? R.raw.szene7b : R.raw.szene7a);
				
				
				if (stimme != null) {
				stimme.setLooping(false);
				}
				
				if (stimme != null && sprecherOn) {
				stimme.start();
				}
				if (inscene && hintergrund != null && sprecherOn) {
					hintergrund.setVolume(0.1f, 0.1f);
				}
				

				if (stimme != null) {
				// This listener is the one still in effect after resuming. It replaces the one
				// from onCreateView because the player itself was replaced.
				stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion (MediaPlayer arg0) {
						
						Log.i(this.toString(),"Erster Text aus");
						Log.i(this.toString(),"AutoPlay "+autoPlay);
						if (autoPlay) {
							Message msg = gHandler.obtainMessage();
							Bundle b = new Bundle();
							b.putString("direction",
									"RIGHT2LEFT");
							Log.i(this.toString(),"Es geht weiter");
							msg.setData(b);
							gHandler.sendMessage(msg);
						} else {
							if (inscene && hintergrund != null) {
								speakerfinished=true;
								hintergrund.setVolume(1f, 1f);
							}
						}
																												
						}
					});
				}
				
				
		}
		}

		/**
		 * Players are released here, but the fields keep their references. onResume recreates
		 * hintergrund, stimme and schnarchen.
		 */
		@Override
		public void onPause() {
			super.onPause();
			if (hintergrund != null) {
			hintergrund.release();
			}
			if (stimme != null) {
			stimme.release();
			}
			if (schnarchen != null) {
			schnarchen.release();
			}
			Log.d(this.toString(),"CLEAN UP SOUND");
			// Only stops the playing effects. The loaded sounds stay in the pool until
			// aniStopHandler calls cleanup.
			mSoundManager.stopAllSounds();
		}
		/**
		 * Called once from onStart. It sets the background image, tells VorhangAufHandler the
		 * background is in place, adds the overlays positioned by fractions of the background
		 * size, and schedules aniStartHandler.
		 */
		private void platziereBilder() {

			// set flag, that background and scenery was placed
			placed = true;

			// get Backgroundholder from Layout
			bg = (ImageView) scene.findViewById(R.id.szeneBg);

			// set Background
			bg.setImageBitmap(myImages.getBitmap(R.drawable.bgszene7));
		
			// The empty message is sent right after the background bitmap is set and before the
			// overlays are added.
			VorhangAufHandler.sendEmptyMessage(0);
			
			// pipi3, pipi1 and the click target share the same fractional position, so they
			// overlap exactly. pipi1 starts hidden and pipi3 is visible.
			szene7_pipi3 = new ImageView(getActivity());
			PictureTools.placeImage(szene7_pipi3,
					this.myImages.getBitmap(R.drawable.szene7_pipi3), 0.39450002f,
					0.094799995f, this.offsetB, this.offsetH, hgW,
					hgH, true,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);

			szene7_pipi1 = new ImageView(getActivity());
			PictureTools
					.placeImage(
							szene7_pipi1,
							this.myImages.getBitmap(R.drawable.szene7_pipi1),
							0.39450002f, 0.094799995f, this.offsetB,
							this.offsetH, hgW, hgH, true,
							(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			szene7_pipi1.setVisibility(View.INVISIBLE);

			// Positioned inside the background with the screen offsets. The nested layers below
			// use zero offsets because they are placed relative to this container.
			vogelConScroll = new ContainerView(getActivity());
			PictureTools
					.placeImage(
							vogelConScroll,
							this.myImages.getBitmap(R.drawable.szene7_vogel),
							0.43360000f, 0.736400000f, this.offsetB,
							this.offsetH, hgW, hgH, false,
							(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);

			// layervogel is placed inside vogelConScroll rather than the background layout, so its
			// own animation stacks on top of the container's flight.
			layervogel = new RelativeLayout(getActivity());
			PictureTools.placeImage(layervogel,
					this.myImages.getBitmap(R.drawable.szene7_vogel), 0, 0, 0, 0,
					hgW, hgH, false, vogelConScroll, zoomFaktor);

			// Fetched only for its width and height, which serve as the reference size for the
			// bird and wing positions inside layervogel. It is recycled in aniStopHandler.
			vogel = this.myImages.getBitmap(R.drawable.szene7_vogel);
			szene7_vogel = new ImageView(getActivity());
			PictureTools.placeImage(szene7_vogel,
					this.myImages.getBitmap(R.drawable.szene7_vogel), 0f, 0f, 0,
					0, vogel.getWidth(), vogel.getHeight(), true,
					layervogel, zoomFaktor);
			szene7_vogel.setVisibility(View.INVISIBLE);

			szene7_vogel_fluegel1 = new ImageView(getActivity());
			PictureTools
					.placeImage(
							szene7_vogel_fluegel1,
							this.myImages
									.getBitmap(R.drawable.szene7_vogel_fluegel1),
							0.49640000f, 0.136800000f, 0, 0,
							vogel.getWidth(), vogel.getHeight(), true,
							layervogel, zoomFaktor);
			szene7_vogel_fluegel1.setVisibility(View.INVISIBLE);

			szene7_vogel_fluegel2 = new ImageView(getActivity());
			PictureTools
					.placeImage(
							szene7_vogel_fluegel2,
							this.myImages
									.getBitmap(R.drawable.szene7_vogel_fluegel2),
							0.11870000f, 0.400000000f, 0, 0,
							vogel.getWidth(), vogel.getHeight(), true,
							layervogel, zoomFaktor);
			szene7_vogel_fluegel2.setVisibility(View.INVISIBLE);

			// The click target is added after all the other overlays at the pipi position. pipi
			// later calls bringToFront on it again.
			szene7_pipi_klick = new ImageView(getActivity());
			PictureTools.placeImage(szene7_pipi_klick,
					this.myImages.getBitmap(R.drawable.szene7_pipiklick),
					0.39450002f, 0.094799995f,
					this.offsetB, this.offsetH, hgW, hgH, true,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			
			// The Timer runs its task on its own thread, so the task only sends a message;
			// aniStartHandler then does the player and listener setup 800 ms after placement.
			Timer aniTimer = new Timer();
			aniTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					aniStartHandler.sendEmptyMessage(0);
				}
			}, 800);
		
		}

	}// END Class
	
}
