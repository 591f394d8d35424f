/*
 * Runs one interactive picture-book page as a support Fragment: a background scaled to fill the
 * screen, a drawing overlay, an animated bird and six tappable paint piles, plus a looping
 * background track, a narrator track and short sound effects. The host builds Scene6 with a target
 * size, a gesture handler and a curtain handler, then drives it through the Handlers it exposes:
 * sprecherHandler, tonHandler and autoPlayHandler switch narrator, sound and autoplay,
 * firstSwipeHandler restarts the page, and aniStopHandler tears it down. onCreateView computes the
 * scaling and creates the players, onStart places the views once, and 800 ms later aniStartHandler
 * starts the animations and tap listeners. The shared flags autoPlay, soundOn, sprecherOn, inscene
 * and speakerfinished decide in each narrator completion listener whether gHandler is asked to
 * turn the page or the background is brought back to full volume.
 */
package com.belrifen.kb.pipi;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.SlidingDrawer.OnDrawerCloseListener;
import android.widget.SlidingDrawer.OnDrawerOpenListener;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Declares no methods of its own; it only groups the nested Scene6 fragment under one type name.
 */
public interface Scene6Interface {

	/**
	 * Each instance owns its views, bitmaps, media players and sound effects, and is expected to
	 * be torn down through aniStopHandler, which nulls most view fields so the instance cannot
	 * place its views again.
	 */
	public static class Scene6 extends Fragment {
		static final String PACKAGE = "com.belrifen.kb.pipi";

		/**
		 * Supplies every bitmap of the page through getBitmap; it is switched inactive in onStop
		 * and in aniStopHandler, and its bitmaps are recycled at teardown.
		 */
		ImageManager myImages;
		SoundManager mSoundManager;

		View scene;

		/**
		 * Bitmaps kept in fields so their sizes can be read while placing child images and so
		 * aniStopHandler can recycle them; hg is the background that the scaling is derived from.
		 */
		Bitmap hg, malklecks1, malklecks2, malklecks3, malklecks4, malklecks5,
				malklecks6, vogel;

		ImageView textalarm;
		ImageView bg;

		Button textbutton;
		ImageView szene2_nichtmalen;

		/**
		 * Each paint pile has a body view and a face view that share one layer; the bird has body,
		 * tail and wing views in layervogel.
		 */
		ImageView szene1_malklecks1_gesicht, szene1_malklecks1,
				szene1_malklecks2_gesicht, szene1_malklecks2,
				szene1_malklecks3_gesicht, szene1_malklecks3,
				szene1_malklecks4_gesicht_full, szene1_malklecks4,
				szene1_malklecks5_gesicht_full, szene1_malklecks5,
				szene1_malklecks6_gesicht_full, szene1_malklecks6,
				szene6_vogel_koerper, szene6_vogel_schwanz,
				szene6_vogel_fluegel;

		/**
		 * Each group is nested three deep: a ContainerView added to R.id.bg at the scene offset, a
		 * RelativeLayout placed inside it with zero offsets, and the ImageViews inside that layer,
		 * so animations on each level stack on top of each other.
		 */
		ContainerView malklecks1ConScroll, malklecks2ConScroll,
				malklecks3ConScroll, malklecks4ConScroll, malklecks5ConScroll,
				malklecks6ConScroll, nichtmalenConScroll, vogelConScroll;

		RelativeLayout layermalklecks1, layermalklecks2, layermalklecks3,
				layermalklecks4, layermalklecks5, layermalklecks6,
				layernichtmalen, layervogel;

		/**
		 * Width and height of the unscaled background bitmap, passed to PictureTools.placeImage as
		 * the reference size for every container and layer.
		 */
		float hgW, hgH;

		/**
		 * Half the amount by which the scaled background overflows the target width (offsetB) and
		 * height (offsetH), in whole pixels; see onCreateView for a worked example.
		 */
		int offsetB, offsetH;

		boolean drueck = true;
		/**
		 * autoPlay, soundOn and sprecherOn start with the constructor arguments and are later
		 * switched by the three message handlers; the completion listeners read them when the
		 * narrator track ends, not when the listener is set.
		 */
		boolean autoPlay = false, soundOn = true, sprecherOn = true;
		/**
		 * Stays true until aniStopHandler runs; volume changes and aniStartHandler check it so
		 * they do nothing once the page has been torn down.
		 */
		boolean inscene = true;
		/**
		 * Set by platziereBilder so onStart builds the view tree only once per fragment instance,
		 * even when the fragment is stopped and started again.
		 */
		boolean placed;
		/**
		 * Becomes true when the narrator track ends outside autoplay, or right away in
		 * onCreateView if the narrator is off; most pile taps play their sound only once it is
		 * true, so effects do not overlap the narrator.
		 */
		boolean speakerfinished = false;

		DrawView drawView;

		SlidingDrawer textDrawer;

		/**
		 * Scaled background width as a percentage of the bitmap width, handed to every placeImage
		 * call and computed in onCreateView.
		 */
		float zoomFaktor;

		/**
		 * stimme plays the narrator text once, hintergrund is the looping background track; both
		 * are replaced by new MediaPlayer objects in onResume, firstSwipeHandler and (stimme only)
		 * the narrator restart paths.
		 */
		MediaPlayer stimme, hintergrund;

		/**
		 * Target size in pixels given by the host; w is the width the background is first fitted
		 * to, h the height it must at least cover.
		 */
		int w, h;

		/**
		 * Receives a Bundle with a "direction" string, either "LEFT2RIGHT" or "RIGHT2LEFT", from
		 * the page buttons and from autoplay when the narrator track ends.
		 */
		Handler gHandler;
		/**
		 * Receives one empty message as soon as the background image has been set in
		 * platziereBilder.
		 */
		Handler VorhangAufHandler;

		/**
		 * Handler for the sprecher button: starts and stops the sound - and
		 * sets the flags
		 */
		public final Handler sprecherHandler = new Handler() {

			// Expects a Bundle whose "switch" entry is "ON" to turn the narrator on; any other
			// value turns it off.
			public void handleMessage(Message msg) {

				Bundle b = msg.getData();

				Log.i(this.toString(), "MESSAGE: " + b.getString("switch"));

				//
				// Starts or stops the sound of the speaker
				//
				if (b.getSerializable("switch").equals("ON")) {

					sprecherOn = true;
					// The new completion listener is set after start. In autoplay it moves on to
					// the next scene; otherwise it marks the speaker as finished and brings the
					// background back to full volume.
					stimme.start();

					// While the narrator is speaking, the background is ducked to a tenth of full
					// volume on both channels; the completion listener raises it back to 1.
					if (inscene && hintergrund != null && sprecherOn) {
						hintergrund.setVolume((float) 0.1, (float) 0.1);
					}

					if (stimme != null) {
						stimme
								.setOnCompletionListener(new OnCompletionListener() {
									public void onCompletion(MediaPlayer mp) {

										if (autoPlay) {
											SceneActivity.send(gHandler, "direction", "RIGHT2LEFT");
											return;
										}
										speakerfinished = true;
										if (inscene && hintergrund != null) {
											hintergrund.setVolume((float) 1,
													(float) 1);
										}

									}
								});
					}

				} else {
					// Pausing and seeking to 0 rather than stopping keeps the player reusable, so
					// a later ON message starts the text from its beginning.
					sprecherOn = false;
					if (stimme.isPlaying()) {
						stimme.pause();
						stimme.seekTo(0);
					}
				}

			}

		};

		/**
		 * Switches effects and background on or off from the same "switch" Bundle entry; it does
		 * not touch the narrator player.
		 */
		public final Handler tonHandler = new Handler() {

			public void handleMessage(Message msg) {

				Bundle b = msg.getData();

				Log.i(this.toString(), "MESSAGE: " + b.getString("switch"));

				//
				// Starts or stops the effects and the background sound
				//
				if (b.getSerializable("switch").equals("ON")) {

					// The null check is needed because MediaPlayer.create returns null when the
					// player cannot be built; start resumes a paused player from where it stopped.
					if (hintergrund != null)
						hintergrund.start();
					soundOn = true;
				} else {
					// soundOn is cleared before stopping, and every effect call in the tap and
					// drawer listeners checks it, so no new effect is started afterwards.
					soundOn = false;
					mSoundManager.stopAllSounds();

					if (hintergrund != null && hintergrund.isPlaying()) {
						// Paused rather than stopped, so that start can resume this player later;
						// onResume and firstSwipeHandler create new players.
						hintergrund.pause();
					}
				}

			}

		};

		/**
		 * Turning autoplay on also forces the narrator on, because autoplay advances only when the
		 * narrator track completes.
		 */
		public final Handler autoPlayHandler = new Handler() {

			public void handleMessage(Message msg) {

				Bundle b = msg.getData();

				Log.i(this.toString(), "MESSAGE: " + b.getString("switch"));

				if (b.getSerializable("switch").equals("ON")) {

					autoPlay = true;
					sprecherOn = true;

					// The listener is set before start, so the end of a text that is already
					// playing also triggers the page turn; it sends the same "RIGHT2LEFT" message
					// the right page button sends.
					stimme
							.setOnCompletionListener(new OnCompletionListener() {
								public void onCompletion(MediaPlayer mp) {
									Log.i(this.toString(), "Erster Text aus");
									Log.i(this.toString(), "AutoPlay "
											+ autoPlay);
									if (autoPlay) {
										Message msg = gHandler.obtainMessage();
										Bundle b = new Bundle();
										b.putString("direction", "RIGHT2LEFT");
										Log.i(this.toString(), "Es geht weiter");
										msg.setData(b);
										gHandler.sendMessage(msg);

									} else {
										// Outside autoplay the effects are unlocked and the
										// background returns to full volume, but only while the
										// page is still in the scene and a background player
										// exists.
										if (inscene && hintergrund != null) {
											speakerfinished = true;
											hintergrund.setVolume((float) 1,
													(float) 1);
										}
									}
								}
							});

					// A text already playing is left running rather than restarted; the listener
					// installed above fires when it ends.
					if (!stimme.isPlaying()) {
						stimme.start();
					}

					if (inscene && hintergrund != null && sprecherOn) {
						hintergrund.setVolume((float) 0.1, (float) 0.1);
					}

				} else {
					// Only the flag changes; a narrator track that is playing continues, and when
					// it ends its listener reads autoPlay as false and takes the non-autoplay
					// branch.
					autoPlay = false;
				}

			}

		};

		/**
		 * Initialises the animations
		 */
		final Handler aniStartHandler = new Handler() {

			// Runs on this Handler's looper after the Timer in platziereBilder fires; it returns
			// early once aniStopHandler has set inscene to false, because by then the view fields
			// it uses have been set to null.
			public void handleMessage(Message msg) {

				if (!inscene)
					return;

				// ANIMATION: Tail
				Animation schwanzAni = AnimationUtils.loadAnimation(
						getActivity().getBaseContext(),
						R.anim.szene6_schwanz);
				// Fill-after keeps each view at the final transform of its animation instead of
				// snapping back when the animation ends.
				schwanzAni.setFillAfter(true);
				szene6_vogel_schwanz.startAnimation(schwanzAni);

				// ANIMATION: Flapping
				Animation flügelAni = AnimationUtils.loadAnimation(
						getActivity().getBaseContext(), R.anim.szene6_fluegel);
				flügelAni.setFillAfter(true);
				szene6_vogel_fluegel.startAnimation(flügelAni);

				// ANIMATION: Swinging
				Animation aufabAni = AnimationUtils.loadAnimation(
						getActivity().getBaseContext(), R.anim.szene6_aufab);
				aufabAni.setFillAfter(true);
				// Swinging is applied to the bird's container and tilting to its layer, while tail
				// and wing animate on their own image views; because of the nesting, all four
				// motions combine on screen.
				vogelConScroll.startAnimation(aufabAni);

				// ANIMATION: Tilting
				Animation neigungAni = AnimationUtils.loadAnimation(
						getActivity().getBaseContext(), R.anim.szene6_neigung);
				neigungAni.setFillAfter(true);
				layervogel.startAnimation(neigungAni);

				// Listener for the clicking on those "malklecks" pile
				szene1_malklecks1.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						szene1_malklecks1.setVisibility(View.INVISIBLE);
						szene1_malklecks1_gesicht.setVisibility(View.INVISIBLE);

						szene1_malklecks2.setVisibility(View.VISIBLE);
						szene1_malklecks3.setVisibility(View.VISIBLE);
						szene1_malklecks2_gesicht.setVisibility(View.VISIBLE);
						szene1_malklecks3_gesicht.setVisibility(View.VISIBLE);

						// Sound id 6 is mapped to R.raw.textszene6_1 in loadSounds; it plays only
						// with sound on and after the narrator has finished.
						if (soundOn && speakerfinished) {
							mSoundManager.playSound(6);
						}

						szene1_malklecks4.setVisibility(View.VISIBLE);
						szene1_malklecks5.setVisibility(View.VISIBLE);
						szene1_malklecks6.setVisibility(View.VISIBLE);

						szene1_malklecks4_gesicht_full
								.setVisibility(View.VISIBLE);
						szene1_malklecks5_gesicht_full
								.setVisibility(View.VISIBLE);
						szene1_malklecks6_gesicht_full
								.setVisibility(View.VISIBLE);

						// These four values are the same ones the DrawView constructor receives in
						// platziereBilder, so tapping pile 1 restores the starting setting.
						drawView.setColor(132, 82, 235, 100);

					}
				});

				// Listener for the clicking on those "malklecks" pile
				szene1_malklecks2.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						if (soundOn && speakerfinished) {
							mSoundManager.playSound(7);
						}

						szene1_malklecks2.setVisibility(View.INVISIBLE);
						szene1_malklecks2_gesicht.setVisibility(View.INVISIBLE);
						szene1_malklecks1.setVisibility(View.VISIBLE);
						szene1_malklecks3.setVisibility(View.VISIBLE);
						szene1_malklecks1_gesicht.setVisibility(View.VISIBLE);
						szene1_malklecks3_gesicht.setVisibility(View.VISIBLE);

						szene1_malklecks4.setVisibility(View.VISIBLE);
						szene1_malklecks5.setVisibility(View.VISIBLE);
						szene1_malklecks6.setVisibility(View.VISIBLE);

						szene1_malklecks4_gesicht_full
								.setVisibility(View.VISIBLE);
						szene1_malklecks5_gesicht_full
								.setVisibility(View.VISIBLE);
						szene1_malklecks6_gesicht_full
								.setVisibility(View.VISIBLE);

						drawView.setColor(255, 217, 6, 100);

					}
				});

				// Listener for the clicking on those "malklecks" pile
				szene1_malklecks3.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						if (soundOn && speakerfinished) {
							mSoundManager.playSound(9);
						}

						szene1_malklecks3.setVisibility(View.INVISIBLE);
						szene1_malklecks3_gesicht.setVisibility(View.INVISIBLE);
						szene1_malklecks1.setVisibility(View.VISIBLE);
						szene1_malklecks2.setVisibility(View.VISIBLE);
						szene1_malklecks1_gesicht.setVisibility(View.VISIBLE);
						szene1_malklecks2_gesicht.setVisibility(View.VISIBLE);

						szene1_malklecks4.setVisibility(View.VISIBLE);
						szene1_malklecks5.setVisibility(View.VISIBLE);
						szene1_malklecks6.setVisibility(View.VISIBLE);

						szene1_malklecks4_gesicht_full
								.setVisibility(View.VISIBLE);
						szene1_malklecks5_gesicht_full
								.setVisibility(View.VISIBLE);
						szene1_malklecks6_gesicht_full
								.setVisibility(View.VISIBLE);

						drawView.setColor(5, 210, 0, 100);

					}
				});

				// Listener for the clicking on those "malklecks" pile
				szene1_malklecks4.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						if (soundOn && speakerfinished) {
							mSoundManager.playSound(8);
						}

						szene1_malklecks4.setVisibility(View.INVISIBLE);
						szene1_malklecks4_gesicht_full
								.setVisibility(View.INVISIBLE);

						szene1_malklecks2.setVisibility(View.VISIBLE);
						szene1_malklecks3.setVisibility(View.VISIBLE);
						szene1_malklecks1.setVisibility(View.VISIBLE);
						szene1_malklecks5.setVisibility(View.VISIBLE);
						szene1_malklecks6.setVisibility(View.VISIBLE);

						szene1_malklecks2_gesicht.setVisibility(View.VISIBLE);
						szene1_malklecks3_gesicht.setVisibility(View.VISIBLE);
						szene1_malklecks1_gesicht.setVisibility(View.VISIBLE);
						szene1_malklecks5_gesicht_full
								.setVisibility(View.VISIBLE);
						szene1_malklecks6_gesicht_full
								.setVisibility(View.VISIBLE);

						drawView.setColor(255, 0, 0, 100);

					}
				});

				// Listener for the clicking on those "malklecks" pile
				szene1_malklecks5.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						szene1_malklecks5.setVisibility(View.INVISIBLE);
						szene1_malklecks5_gesicht_full
								.setVisibility(View.INVISIBLE);
						szene1_malklecks1.setVisibility(View.VISIBLE);
						szene1_malklecks3.setVisibility(View.VISIBLE);
						szene1_malklecks2.setVisibility(View.VISIBLE);
						szene1_malklecks4.setVisibility(View.VISIBLE);
						szene1_malklecks6.setVisibility(View.VISIBLE);

						szene1_malklecks1_gesicht.setVisibility(View.VISIBLE);
						szene1_malklecks3_gesicht.setVisibility(View.VISIBLE);
						szene1_malklecks2_gesicht.setVisibility(View.VISIBLE);
						szene1_malklecks4_gesicht_full
								.setVisibility(View.VISIBLE);
						szene1_malklecks6_gesicht_full
								.setVisibility(View.VISIBLE);

						drawView.setColor(251, 191, 211, 100);
						if (soundOn) {
							mSoundManager.playSound(10);
						}
					}
				});

				// Listener for the clicking on those "malklecks" pile
				szene1_malklecks6.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						szene1_malklecks6.setVisibility(View.INVISIBLE);
						szene1_malklecks6_gesicht_full
								.setVisibility(View.INVISIBLE);
						szene1_malklecks1.setVisibility(View.VISIBLE);
						szene1_malklecks2.setVisibility(View.VISIBLE);
						szene1_malklecks4.setVisibility(View.VISIBLE);
						szene1_malklecks5.setVisibility(View.VISIBLE);
						szene1_malklecks3.setVisibility(View.VISIBLE);

						szene1_malklecks1_gesicht.setVisibility(View.VISIBLE);
						szene1_malklecks2_gesicht.setVisibility(View.VISIBLE);
						szene1_malklecks4_gesicht_full
								.setVisibility(View.VISIBLE);
						szene1_malklecks5_gesicht_full
								.setVisibility(View.VISIBLE);
						szene1_malklecks3_gesicht.setVisibility(View.VISIBLE);

						drawView.setColor(1, 200, 255, 100);

						if (soundOn && speakerfinished) {
							mSoundManager.playSound(11);
						}

					}
				});

			}

		};

		/**
		 * Recycle images and remove animations
		 */
		final Handler aniStopHandler = new Handler() {

			// Tears the page down in a fixed order: flag the scene as left, stop animations,
			// recycle the field bitmaps, clear backgrounds and image bitmaps from every view, drop
			// the view references, then stop and clean up the sound effects.
			public void handleMessage(Message msg) {

				// Set first so that a delayed aniStartHandler message and the narrator completion
				// listeners, which all check inscene, skip their work once the views below are
				// gone.
				inscene = false;

				// Switches the image manager inactive, the same call onStop makes.
				myImages.setActive(false);

				// Remove the animations
				bg.clearAnimation();
				textalarm.clearAnimation();

				textalarm.clearAnimation();

				textbutton.clearAnimation();

				// Recycle the bitmaps
				if (hg != null)
					hg.recycle();
				if (malklecks1 != null)
					malklecks1.recycle();
				if (malklecks2 != null)
					malklecks2.recycle();
				if (malklecks3 != null)
					malklecks3.recycle();
				if (malklecks4 != null)
					malklecks4.recycle();
				if (malklecks5 != null)
					malklecks5.recycle();
				if (malklecks6 != null)
					malklecks6.recycle();
				if (vogel != null)
					vogel.recycle();

				// Setting the fields to null drops this fragment's references to the recycled
				// bitmaps.
				if (hg != null)
					hg = null;
				if (malklecks1 != null)
					malklecks1 = null;
				if (malklecks2 != null)
					malklecks2 = null;
				if (malklecks3 != null)
					malklecks3 = null;
				if (malklecks4 != null)
					malklecks4 = null;
				if (malklecks5 != null)
					malklecks5 = null;
				if (malklecks6 != null)
					malklecks6 = null;
				if (vogel != null)
					vogel = null;

				// Remove the animations

				if (bg != null)
					bg.clearAnimation();

				// Clears animations on every container, layer and image view, including those
				// started by aniStartHandler on the bird and the fill-after state they keep.
				if (nichtmalenConScroll != null)
					nichtmalenConScroll.clearAnimation();
				if (layernichtmalen != null)
					layernichtmalen.clearAnimation();
				if (szene2_nichtmalen != null)
					szene2_nichtmalen.clearAnimation();

				if (malklecks1ConScroll != null)
					malklecks1ConScroll.clearAnimation();
				if (layermalklecks1 != null)
					layermalklecks1.clearAnimation();
				if (szene1_malklecks1 != null)
					szene1_malklecks1.clearAnimation();
				if (szene1_malklecks1_gesicht != null)
					szene1_malklecks1_gesicht.clearAnimation();

				if (malklecks2ConScroll != null)
					malklecks2ConScroll.clearAnimation();
				if (layermalklecks2 != null)
					layermalklecks2.clearAnimation();
				if (szene1_malklecks2 != null)
					szene1_malklecks2.clearAnimation();
				if (szene1_malklecks2_gesicht != null)
					szene1_malklecks2_gesicht.clearAnimation();

				if (malklecks3ConScroll != null)
					malklecks3ConScroll.clearAnimation();
				if (layermalklecks3 != null)
					layermalklecks3.clearAnimation();
				if (szene1_malklecks3 != null)
					szene1_malklecks3.clearAnimation();
				if (szene1_malklecks3_gesicht != null)
					szene1_malklecks3_gesicht.clearAnimation();

				if (malklecks4ConScroll != null)
					malklecks4ConScroll.clearAnimation();
				if (layermalklecks4 != null)
					layermalklecks4.clearAnimation();
				if (szene1_malklecks4 != null)
					szene1_malklecks4.clearAnimation();
				if (szene1_malklecks4_gesicht_full != null)
					szene1_malklecks4_gesicht_full.clearAnimation();

				if (malklecks5ConScroll != null)
					malklecks5ConScroll.clearAnimation();
				if (layermalklecks5 != null)
					layermalklecks5.clearAnimation();
				if (szene1_malklecks5 != null)
					szene1_malklecks5.clearAnimation();
				if (szene1_malklecks5_gesicht_full != null)
					szene1_malklecks5_gesicht_full.clearAnimation();

				if (malklecks6ConScroll != null)
					malklecks6ConScroll.clearAnimation();
				if (layermalklecks6 != null)
					layermalklecks6.clearAnimation();
				if (szene1_malklecks6 != null)
					szene1_malklecks6.clearAnimation();
				if (szene1_malklecks6_gesicht_full != null)
					szene1_malklecks6_gesicht_full.clearAnimation();

				if (vogelConScroll != null)
					vogelConScroll.clearAnimation();
				if (layervogel != null)
					layervogel.clearAnimation();
				if (szene6_vogel_koerper != null)
					szene6_vogel_koerper.clearAnimation();
				if (szene6_vogel_schwanz != null)
					szene6_vogel_schwanz.clearAnimation();
				if (szene6_vogel_fluegel != null)
					szene6_vogel_fluegel.clearAnimation();

				// Asks the image manager to recycle the bitmaps it handed out, which covers those
				// only the views reference, such as the faces and the bird's wing and tail.
				myImages.recycleBitmaps();

				// View.setBackground exists only from API level 16; older devices use
				// setBackgroundDrawable, which has the same effect here of dropping the background
				// drawable.
				if (Build.VERSION.SDK_INT < 16) {

					if (bg != null)
						bg.setBackgroundDrawable(null);

					if (nichtmalenConScroll != null)
						nichtmalenConScroll.setBackgroundDrawable(null);
					if (layernichtmalen != null)
						layernichtmalen.setBackgroundDrawable(null);
					if (szene2_nichtmalen != null)
						szene2_nichtmalen.setBackgroundDrawable(null);

					if (malklecks1ConScroll != null)
						malklecks1ConScroll.setBackgroundDrawable(null);
					if (layermalklecks1 != null)
						layermalklecks1.setBackgroundDrawable(null);
					if (szene1_malklecks1 != null)
						szene1_malklecks1.setBackgroundDrawable(null);
					if (szene1_malklecks1_gesicht != null)
						szene1_malklecks1_gesicht.setBackgroundDrawable(null);

					if (malklecks2ConScroll != null)
						malklecks2ConScroll.setBackgroundDrawable(null);
					if (layermalklecks2 != null)
						layermalklecks2.setBackgroundDrawable(null);
					if (szene1_malklecks2 != null)
						szene1_malklecks2.setBackgroundDrawable(null);
					if (szene1_malklecks2_gesicht != null)
						szene1_malklecks2_gesicht.setBackgroundDrawable(null);

					if (malklecks3ConScroll != null)
						malklecks3ConScroll.setBackgroundDrawable(null);
					if (layermalklecks3 != null)
						layermalklecks3.setBackgroundDrawable(null);
					if (szene1_malklecks3 != null)
						szene1_malklecks3.setBackgroundDrawable(null);
					if (szene1_malklecks3_gesicht != null)
						szene1_malklecks3_gesicht.setBackgroundDrawable(null);

					if (malklecks4ConScroll != null)
						malklecks4ConScroll.setBackgroundDrawable(null);
					if (layermalklecks4 != null)
						layermalklecks4.setBackgroundDrawable(null);
					if (szene1_malklecks4 != null)
						szene1_malklecks4.setBackgroundDrawable(null);
					if (szene1_malklecks4_gesicht_full != null)
						szene1_malklecks4_gesicht_full.setBackgroundDrawable(null);

					if (malklecks5ConScroll != null)
						malklecks5ConScroll.setBackgroundDrawable(null);
					if (layermalklecks5 != null)
						layermalklecks5.setBackgroundDrawable(null);
					if (szene1_malklecks5 != null)
						szene1_malklecks5.setBackgroundDrawable(null);
					if (szene1_malklecks5_gesicht_full != null)
						szene1_malklecks5_gesicht_full.setBackgroundDrawable(null);

					if (malklecks6ConScroll != null)
						malklecks6ConScroll.setBackgroundDrawable(null);
					if (layermalklecks6 != null)
						layermalklecks6.setBackgroundDrawable(null);
					if (szene1_malklecks6 != null)
						szene1_malklecks6.setBackgroundDrawable(null);
					if (szene1_malklecks6_gesicht_full != null)
						szene1_malklecks6_gesicht_full.setBackgroundDrawable(null);

					if (vogelConScroll != null)
						vogelConScroll.setBackgroundDrawable(null);
					if (layervogel != null)
						layervogel.setBackgroundDrawable(null);
					if (szene6_vogel_koerper != null)
						szene6_vogel_koerper.setBackgroundDrawable(null);
					if (szene6_vogel_schwanz != null)
						szene6_vogel_schwanz.setBackgroundDrawable(null);
					if (szene6_vogel_fluegel != null)
						szene6_vogel_fluegel.setBackgroundDrawable(null);

				} else {
					if (bg != null)
						bg.setBackground(null);

					if (nichtmalenConScroll != null)
						nichtmalenConScroll.setBackground(null);
					if (layernichtmalen != null)
						layernichtmalen.setBackground(null);
					if (szene2_nichtmalen != null)
						szene2_nichtmalen.setBackground(null);

					if (malklecks1ConScroll != null)
						malklecks1ConScroll.setBackground(null);
					if (layermalklecks1 != null)
						layermalklecks1.setBackground(null);
					if (szene1_malklecks1 != null)
						szene1_malklecks1.setBackground(null);
					if (szene1_malklecks1_gesicht != null)
						szene1_malklecks1_gesicht.setBackground(null);

					if (malklecks2ConScroll != null)
						malklecks2ConScroll.setBackground(null);
					if (layermalklecks2 != null)
						layermalklecks2.setBackground(null);
					if (szene1_malklecks2 != null)
						szene1_malklecks2.setBackground(null);
					if (szene1_malklecks2_gesicht != null)
						szene1_malklecks2_gesicht.setBackground(null);

					if (malklecks3ConScroll != null)
						malklecks3ConScroll.setBackground(null);
					if (layermalklecks3 != null)
						layermalklecks3.setBackground(null);
					if (szene1_malklecks3 != null)
						szene1_malklecks3.setBackground(null);
					if (szene1_malklecks3_gesicht != null)
						szene1_malklecks3_gesicht.setBackground(null);

					if (malklecks4ConScroll != null)
						malklecks4ConScroll.setBackground(null);
					if (layermalklecks4 != null)
						layermalklecks4.setBackground(null);
					if (szene1_malklecks4 != null)
						szene1_malklecks4.setBackground(null);
					if (szene1_malklecks4_gesicht_full != null)
						szene1_malklecks4_gesicht_full.setBackground(null);

					if (malklecks5ConScroll != null)
						malklecks5ConScroll.setBackground(null);
					if (layermalklecks5 != null)
						layermalklecks5.setBackground(null);
					if (szene1_malklecks5 != null)
						szene1_malklecks5.setBackground(null);
					if (szene1_malklecks5_gesicht_full != null)
						szene1_malklecks5_gesicht_full.setBackground(null);

					if (malklecks6ConScroll != null)
						malklecks6ConScroll.setBackground(null);
					if (layermalklecks6 != null)
						layermalklecks6.setBackground(null);
					if (szene1_malklecks6 != null)
						szene1_malklecks6.setBackground(null);
					if (szene1_malklecks6_gesicht_full != null)
						szene1_malklecks6_gesicht_full.setBackground(null);

					if (vogelConScroll != null)
						vogelConScroll.setBackground(null);
					if (layervogel != null)
						layervogel.setBackground(null);
					if (szene6_vogel_koerper != null)
						szene6_vogel_koerper.setBackground(null);
					if (szene6_vogel_schwanz != null)
						szene6_vogel_schwanz.setBackground(null);
					if (szene6_vogel_fluegel != null)
						szene6_vogel_fluegel.setBackground(null);
				}

				// Detaches the bitmaps from each ImageView so the views no longer reference the
				// recycled images.
				if (bg != null)
					bg.setImageBitmap(null);

				if (szene2_nichtmalen != null)
					szene2_nichtmalen.setImageBitmap(null);

				if (szene1_malklecks1 != null)
					szene1_malklecks1.setImageBitmap(null);
				if (szene1_malklecks1_gesicht != null)
					szene1_malklecks1_gesicht.setImageBitmap(null);

				if (szene1_malklecks2 != null)
					szene1_malklecks2.setImageBitmap(null);
				if (szene1_malklecks2_gesicht != null)
					szene1_malklecks2_gesicht.setImageBitmap(null);

				if (szene1_malklecks3 != null)
					szene1_malklecks3.setImageBitmap(null);
				if (szene1_malklecks3_gesicht != null)
					szene1_malklecks3_gesicht.setImageBitmap(null);

				if (szene1_malklecks4 != null)
					szene1_malklecks4.setImageBitmap(null);
				if (szene1_malklecks4_gesicht_full != null)
					szene1_malklecks4_gesicht_full.setImageBitmap(null);

				if (szene1_malklecks5 != null)
					szene1_malklecks5.setImageBitmap(null);
				if (szene1_malklecks5_gesicht_full != null)
					szene1_malklecks5_gesicht_full.setImageBitmap(null);

				if (szene1_malklecks6 != null)
					szene1_malklecks6.setImageBitmap(null);
				if (szene1_malklecks6_gesicht_full != null)
					szene1_malklecks6_gesicht_full.setImageBitmap(null);

				if (szene6_vogel_koerper != null)
					szene6_vogel_koerper.setImageBitmap(null);
				if (szene6_vogel_schwanz != null)
					szene6_vogel_schwanz.setImageBitmap(null);
				if (szene6_vogel_fluegel != null)
					szene6_vogel_fluegel.setImageBitmap(null);

				// Release the references for the garbage collector
				if (bg != null)
					bg = null;

				if (nichtmalenConScroll != null)
					nichtmalenConScroll = null;
				if (layernichtmalen != null)
					layernichtmalen = null;
				if (szene2_nichtmalen != null)
					szene2_nichtmalen = null;

				if (malklecks1ConScroll != null)
					malklecks1ConScroll = null;
				if (layermalklecks1 != null)
					layermalklecks1 = null;
				if (szene1_malklecks1 != null)
					szene1_malklecks1 = null;
				if (szene1_malklecks1_gesicht != null)
					szene1_malklecks1_gesicht = null;

				if (malklecks2ConScroll != null)
					malklecks2ConScroll = null;
				if (layermalklecks2 != null)
					layermalklecks2 = null;
				if (szene1_malklecks2 != null)
					szene1_malklecks2 = null;
				if (szene1_malklecks2_gesicht != null)
					szene1_malklecks2_gesicht = null;

				if (malklecks3ConScroll != null)
					malklecks3ConScroll = null;
				if (layermalklecks3 != null)
					layermalklecks3 = null;
				if (szene1_malklecks3 != null)
					szene1_malklecks3 = null;
				if (szene1_malklecks3_gesicht != null)
					szene1_malklecks3_gesicht = null;

				if (malklecks4ConScroll != null)
					malklecks4ConScroll = null;
				if (layermalklecks4 != null)
					layermalklecks4 = null;
				if (szene1_malklecks4 != null)
					szene1_malklecks4 = null;
				if (szene1_malklecks4_gesicht_full != null)
					szene1_malklecks4_gesicht_full = null;

				if (malklecks5ConScroll != null)
					malklecks5ConScroll = null;
				if (layermalklecks5 != null)
					layermalklecks5 = null;
				if (szene1_malklecks5 != null)
					szene1_malklecks5 = null;
				if (szene1_malklecks5_gesicht_full != null)
					szene1_malklecks5_gesicht_full = null;

				if (malklecks6ConScroll != null)
					malklecks6ConScroll = null;
				if (layermalklecks6 != null)
					layermalklecks6 = null;
				if (szene1_malklecks6 != null)
					szene1_malklecks6 = null;
				if (szene1_malklecks6_gesicht_full != null)
					szene1_malklecks6_gesicht_full = null;

				if (vogelConScroll != null)
					vogelConScroll = null;
				if (layervogel != null)
					layervogel = null;
				if (szene6_vogel_koerper != null)
					szene6_vogel_koerper = null;
				if (szene6_vogel_schwanz != null)
					szene6_vogel_schwanz = null;
				if (szene6_vogel_fluegel != null)
					szene6_vogel_fluegel = null;

				// Only a hint to the runtime to collect the memory released above; it gives no
				// guarantee when that happens.
				System.gc();

				// Effects are stopped before the sound manager's cleanup runs.
				mSoundManager.stopAllSounds();
				mSoundManager.cleanup();

			}

		};

		/**
		 * aniStopHandler and firstSwipeHandler are package-private fields, so the host reaches
		 * them through these two getters.
		 */
		public Handler getAniStopHandler() {
			return this.aniStopHandler;
		}

		public Handler getFirstSwipeHandler() {
			return this.firstSwipeHandler;
		}

		/**
		 * Called by the host on the first swipe. It restarts the text alarm, closes the text
		 * drawer, restarts the speaker's text, and restarts the background loop.
		 */
		final Handler firstSwipeHandler = new Handler() {

			// Re-reads the narrator and background from the start and resets the text alarm and
			// drawer, keeping the current soundOn, sprecherOn and autoPlay flags.
			public void handleMessage(Message msg) {

				Log.i(this.toString(), "FIRST SWIPE");

				// Switch the alarm's visibility!
				textalarm = (ImageView) scene.findViewById(R.id.textalarm);

				textalarm.setBackgroundResource(R.anim.buttonbg);
				AnimationDrawable buttonBg = (AnimationDrawable) textalarm
						.getBackground();
				textalarm.post(new AnimStarter(buttonBg));
				textalarm.setVisibility(View.VISIBLE);

				// Close the text drawer
				if (textDrawer.isOpened()) {
					textDrawer.close();
				}

				// Restart the audiotext
				if (stimme != null) {
					// A released MediaPlayer cannot be used again, so after stopping and releasing
					// a new one is created from the same raw resource.
					if (stimme.isPlaying()) {
						stimme.stop();
					}
					stimme.release();
					stimme = MediaPlayer.create(getActivity()
							.getBaseContext(), R.raw.szene6a);

					// The listener is attached before start, so it covers this playback; it turns
					// the page in autoplay or otherwise unlocks effects and restores background
					// volume.
					stimme
							.setOnCompletionListener(new OnCompletionListener() {
								public void onCompletion(MediaPlayer mp) {

									Log.i(this.toString(), "Erster Text aus JETZT");
									Log.i(this.toString(), "AutoPlay "
											+ autoPlay);

									if (autoPlay) {
										Message msg = gHandler.obtainMessage();
										Bundle b = new Bundle();
										b.putString("direction", "RIGHT2LEFT");
										msg.setData(b);
										gHandler.sendMessage(msg);
									} else {

										if (inscene && hintergrund != null) {
											speakerfinished = true;
											hintergrund.setVolume((float) 1,
													(float) 1);
										}

									}
								}
							});
					// With the narrator off the new player is only prepared, not started, and the
					// background keeps its volume.
					if (sprecherOn) {
						stimme.start();
					}

					if (inscene && hintergrund != null && sprecherOn) {
						hintergrund.setVolume((float) 0.1, (float) 0.1);
					}
				}

				// Restart the background sound
				if (hintergrund != null && soundOn) {
					hintergrund.stop();
					hintergrund = MediaPlayer.create(getActivity()
							.getBaseContext(), R.raw.oma_wecker_hund);
					if (hintergrund != null) {
						hintergrund.setLooping(true);
					}
					if (hintergrund != null) {
						hintergrund.start();
					}
				}

			}

		};

		/**
		 * Only stores the arguments; views, bitmaps and players are created later in onCreateView
		 * and platziereBilder.
		 */
		public Scene6(int w, int h, Handler gestureHandler,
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

		@Override
		public View onCreateView(LayoutInflater inflater,
				ViewGroup container, Bundle savedInstanceState) {

			// Get the bitmap manager instance
			myImages = new ImageManager(getActivity());

			// The background bitmap is loaded first because its size drives the zoom factor and
			// offsets used for every later image.
			hg = myImages.getBitmap(R.drawable.bgszene6);

			//
			// Calculate the factor and the offset of the background
			//
			hgW = hg.getWidth();
			hgH = hg.getHeight();

			// Fits the background to the target width first; if its height then falls short of h,
			// it is fitted to h instead so the whole area is covered. Example: a 2000x1000
			// background with w=1280 and h=800 gives height 640 < 800, so height becomes 800 and
			// width 1600.
			float realWidth = (float) w;
			float realHeight = (float) hg.getHeight() / (float) hg.getWidth()
					* realWidth;

			if (realHeight < h) {
				realHeight = (float) h;
				realWidth = (float) hg.getWidth() / (float) hg.getHeight()
						* realHeight;
			}

			// Scaled width as a percentage of the bitmap width; in the example 100 / 2000 * 1600 =
			// 80.
			zoomFaktor = 100f / (float) (hg.getWidth()) * realWidth;
			Log.d(this.toString(), "ZOOMFAKTOR: " + zoomFaktor);
			// The cast binds to the difference before the integer division; in the example offsetH
			// = 0 / 2 = 0 and offsetB = 320 / 2 = 160.
			offsetH = (int) (realHeight - h) / 2;
			offsetB = (int) (realWidth - w) / 2;

			// inflate the scene from its xml layout description
			scene = inflater.inflate(R.layout.scene, container, false);

			// The two page tabs only send a direction to gHandler; the host decides what the page
			// turn does.
			Button left = (Button) scene.findViewById(R.id.pageLeft);

			// Add the left button pagetab
			left.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Message msg = gHandler.obtainMessage();
					Bundle b = new Bundle();
					b.putString("direction", "LEFT2RIGHT");
					msg.setData(b);
					gHandler.sendMessage(msg);

				}
			});

			// and the right button pagetab

			Button right = (Button) scene.findViewById(R.id.pageRight);

			right.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Message msg = gHandler.obtainMessage();
					Bundle b = new Bundle();
					b.putString("direction", "RIGHT2LEFT");
					msg.setData(b);
					gHandler.sendMessage(msg);
				}
			});

			// Load sounds
			mSoundManager = new SoundManager();
			mSoundManager.initSounds(getActivity().getBaseContext());
			loadSounds();

			// init the sound
			if (stimme == null) {
				stimme = MediaPlayer.create(getActivity().getBaseContext(),
						R.raw.szene6a);
				// First text runs only once
				if (stimme != null) {
					stimme.setLooping(false);
					stimme
							.setOnCompletionListener(new OnCompletionListener() {

								public void onCompletion(MediaPlayer mp) {

									if (autoPlay) {
										// SWIPE TO NEXT SCENE, IF IN AUTOPLAY
										// MODE
										Message msg = gHandler.obtainMessage();
										Bundle b = new Bundle();
										b.putString("direction", "RIGHT2LEFT");
										Log.i(this.toString(), "Es geht weiter");
										msg.setData(b);
										gHandler.sendMessage(msg);

									} else {
										speakerfinished = true;
									}

								}
							});
				}
			}

			// The background player is created prepared and looping but not started here; onResume
			// starts a replacement when sound is on.
			if (hintergrund == null) {
				hintergrund = MediaPlayer.create(getActivity()
						.getBaseContext(), R.raw.oma_wecker_hund);

				if (hintergrund != null) {
					hintergrund.setLooping(true);
				}
			}

			// Without the narrator there is nothing to wait for, so effects are unlocked at once.
			if (!sprecherOn) {
				speakerfinished = true;
			}

			// the slidingdrawer and it's button
			textDrawer = (SlidingDrawer) scene.findViewById(R.id.textDrawer);
			final Button drawerHandler = (Button) scene
					.findViewById(R.id.handleBtn);

			// the handlers for opening/closing
			textDrawer.setOnDrawerOpenListener(new OnDrawerOpenListener() {
				public void onDrawerOpened() {

					if (soundOn)
						mSoundManager.playSound(2);

					// Any exception while relabeling or stopping the alarm animation is caught and
					// ignored; the alarm view is looked up in the activity here, not in the
					// inflated scene.
					try {
						drawerHandler.setText(getResources().getString(
								R.string.slider_close));
						textalarm = (ImageView) getActivity().findViewById(
								R.id.textalarm);

						AnimationDrawable alarmani = (AnimationDrawable) textalarm
								.getBackground();
						alarmani.stop();
					} catch (Exception e) {

					}
				}
			});

			textDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener() {
				public void onDrawerClosed() {
					if (soundOn)
						mSoundManager.playSound(3);
					drawerHandler.setText(getResources().getString(
							R.string.slider_text));
				}
			});

			// Set the font
			Typeface tf_bc = Typeface.createFromAsset(getActivity()
					.getAssets(), "fonts/droidserif.ttf");

			TextView textszene1 = (TextView) scene.findViewById(R.id.text);
			textszene1.setTypeface(tf_bc);

			Typeface tf_dr = Typeface.createFromAsset(getActivity()
					.getAssets(), "fonts/robotoslabbold.ttf");
			textbutton = (Button) scene.findViewById(R.id.handleBtn);
			textbutton.setTypeface(tf_dr);

			// The text resource may contain HTML markup, which Html.fromHtml turns into styled
			// spans for the TextView.
			Spanned marked_upText = Html.fromHtml(getResources().getString(
					R.string.textSzene6a));

			textszene1.setText(marked_upText);

			// Same alarm setup as in firstSwipeHandler: an animated background that is handed to
			// AnimStarter through post.
			textalarm = (ImageView) scene.findViewById(R.id.textalarm);
			textalarm.setBackgroundResource(R.anim.buttonbg);
			AnimationDrawable buttonBg = (AnimationDrawable) textalarm
					.getBackground();
			textalarm.post(new AnimStarter(buttonBg));
			textalarm.setVisibility(View.VISIBLE);

			// Return the fragment view
			return scene;
		}

		@Override
		public void onStart() {
			super.onStart();
			Log.i(this.toString(), "onSTART");
			Log.i(this.toString(), "NATIVE HEAP: "
					+ Debug.getNativeHeapAllocatedSize() + "/"
					+ Debug.getNativeHeapSize());
			// Because placed stays true, returning from onStop to onStart keeps the views built
			// earlier instead of placing them twice.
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
			myImages.setActive(false);
		}

		/**
		 * Load all the sounds for the different texts to play them
		 */
		private void loadSounds() {

			mSoundManager.addSound(1, R.raw.turnpage);
			mSoundManager.addSound(2, R.raw.draweropen);
			mSoundManager.addSound(3, R.raw.drawerclose);

			mSoundManager.addSound(6, R.raw.textszene6_1);
			mSoundManager.addSound(7, R.raw.textszene6_2);
			mSoundManager.addSound(8, R.raw.textszene6_3);
			mSoundManager.addSound(9, R.raw.textszene6_4);
			mSoundManager.addSound(10, R.raw.textszene6_5);
			mSoundManager.addSound(11, R.raw.textszene6_6);

		}

		/**
		 * The start of the first text
		 */
		@Override
		public void onResume() {

			// onPause released both players, so new ones are created here; the old ones (on the
			// first resume those from onCreateView) are released first. The background is
			// rebuilt if a player object existed before, and started only if sound is on.
			super.onResume();

			// Recreated only when a player object exists, which after onCreateView holds unless
			// create returned null; the new one loops and starts only with sound on.
			if (hintergrund != null) {
				hintergrund.release();
				hintergrund = MediaPlayer.create(getActivity()
						.getBaseContext(), R.raw.oma_wecker_hund);

				if (hintergrund != null) {
					hintergrund.setLooping(true);
				}

				if (hintergrund != null && soundOn) {
					hintergrund.start();
				}
			}

			// Entered when an old narrator player exists or the narrator is on, so a missing
			// player is created again when the narrator is on.
			if (stimme != null || sprecherOn) {
				// The speaker player is recreated on every resume; with the speaker on, the text
				// restarts from the beginning. Its completion listener is set again here.
				if (stimme != null) {
					stimme.release();
				}
				stimme = MediaPlayer.create(getActivity().getBaseContext(),
						R.raw.szene6a);

				if (stimme != null) {
					stimme.setLooping(false);
				}

				// The text starts from the beginning on every resume when the narrator is on, and
				// the background is ducked to a tenth while it plays.
				if (stimme != null && sprecherOn) {
					stimme.start();
				}

				if (inscene && hintergrund != null && sprecherOn) {
					hintergrund.setVolume((float) 0.1, (float) 0.1);
				}

				// First text runs only once
				if (stimme != null) {
					stimme
							.setOnCompletionListener(new OnCompletionListener() {

								public void onCompletion(MediaPlayer mp) {

									Log.i(this.toString(), "Erster Text aus");
									Log.i(this.toString(), "AutoPlay "
											+ autoPlay);
									if (autoPlay) {
										Message msg = gHandler.obtainMessage();
										Bundle b = new Bundle();
										b.putString("direction", "RIGHT2LEFT");
										Log.i(this.toString(), "Es geht weiter");
										msg.setData(b);
										gHandler.sendMessage(msg);

									} else {

										if (inscene && hintergrund != null) {
											speakerfinished = true;
											hintergrund.setVolume((float) 1,
													(float) 1);
										}
									}
								}
							});

				}

			}
		}

		/**
		 * The pause - the sounds are released
		 */
		@Override
		public void onPause() {
			// Both players are released whenever the fragment pauses; the fields keep pointing at
			// the released objects until onResume replaces them.
			super.onPause();

			if (hintergrund != null) {
				hintergrund.release();
			}
			if (stimme != null) {
				stimme.release();
			}
			Log.d(this.toString(), "CLEAN UP SOUND");

			// Effects are stopped too, so none keeps playing while the page is not in the
			// foreground.
			this.mSoundManager.stopAllSounds();

		}

		/**
		 * Places all the images of the scene and starts the animations
		 */
		private void platziereBilder() {
			// Marked first so a later onStart does not call this method again.
			placed = true;

			//
			// The background
			//
			bg = (ImageView) scene.findViewById(R.id.szeneBg);
			bg.setImageBitmap(this.myImages
					.getBitmap(R.drawable.bgszene6));
			VorhangAufHandler.sendEmptyMessage(0);

			//
			// Drawing (over everything)
			//
			nichtmalenConScroll = new ContainerView(getActivity());
			PictureTools
					.placeImage(
							nichtmalenConScroll,
							myImages
									.getBitmap(R.drawable.bgszene_nichtmalen6),
							0, 0, offsetB, offsetH, hgW, hgH, false,
							(RelativeLayout) scene.findViewById(R.id.bg),
							zoomFaktor);

			layernichtmalen = new RelativeLayout(getActivity());

			PictureTools
					.placeImage(
							layernichtmalen,
							myImages
									.getBitmap(R.drawable.bgszene_nichtmalen6),
							0, 0, 0, 0, hgW, hgH, false, nichtmalenConScroll,
							zoomFaktor);

			Bitmap nichtmalen = myImages
					.getBitmap(R.drawable.bgszene_nichtmalen6);

			szene2_nichtmalen = new ImageView(getActivity());
			PictureTools.placeImage(szene2_nichtmalen, myImages
					.getBitmap(R.drawable.bgszene_nichtmalen6), 0, 0, 0, 0,
					nichtmalen.getWidth(), nichtmalen.getHeight(), true,
					layernichtmalen, zoomFaktor);
			// The DrawView gets the full display size in pixels, the container, four starting
			// values matching pile 1's setColor call, and the scene offsets.
			Display display = getActivity().getWindowManager()
					.getDefaultDisplay();
			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);
			drawView = new DrawView(getActivity(), nichtmalenConScroll,
					dm.widthPixels, dm.heightPixels, 132, 82, 235, 100,
					offsetB, offsetH);

			((RelativeLayout) scene.findViewById(R.id.bg))
					.addView(drawView);
			drawView.requestFocus();
			// View.setAlpha exists only from API level 11; before that a zero-length
			// AlphaAnimation from 0.7 to 0.7 with fill-after holds the same 70 percent opacity.
			if (Build.VERSION.SDK_INT < 11) {
				AlphaAnimation animation = new AlphaAnimation(0.7f, 0.7f);
				animation.setDuration(0);
				animation.setFillAfter(true);
				drawView.startAnimation(animation);

			} else {
				drawView.setAlpha(0.7f);

			}
			// DrawView was added after the overlay container, so bringing the container to the
			// front puts it above the drawing surface in R.id.bg.
			nichtmalenConScroll.bringToFront();

			//
			// Draw the bird
			//
			vogelConScroll = new ContainerView(getActivity());
			PictureTools
					.placeImage(
							vogelConScroll,
							myImages.getBitmap(R.drawable.szene6_vogel_koerper),
							0.68f,
							0.3403f,
							offsetB,
							offsetH,
							hgW,
							hgH,
							false,
							(RelativeLayout) scene.findViewById(R.id.bg),
							zoomFaktor);

			layervogel = new RelativeLayout(getActivity());

			PictureTools.placeImage(layervogel, myImages
					.getBitmap(R.drawable.szene6_vogel_koerper), 0, 0, 0, 0,
					hgW, hgH, false, vogelConScroll, zoomFaktor);

			vogel = myImages.getBitmap(R.drawable.szene6_vogel_koerper);

			// Wing, body and tail are added to layervogel in that order; later children of a
			// RelativeLayout draw on top, so the body covers the wing and the tail lies over both.
			szene6_vogel_fluegel = new ImageView(getActivity());
			PictureTools.placeImage(szene6_vogel_fluegel, myImages
					.getBitmap(R.drawable.szene6_vogel_fluegel),
					0.38979998f,
					0.114300005f, 0, 0, vogel.getWidth(), vogel.getHeight(),
					true, layervogel, zoomFaktor);

			szene6_vogel_koerper = new ImageView(getActivity());
			PictureTools.placeImage(szene6_vogel_koerper, myImages
					.getBitmap(R.drawable.szene6_vogel_koerper), 0, 0, 0, 0,
					this.vogel.getWidth(), this.vogel.getHeight(), true,
					layervogel, zoomFaktor);

			szene6_vogel_schwanz = new ImageView(getActivity());
			PictureTools.placeImage(szene6_vogel_schwanz, myImages
					.getBitmap(R.drawable.szene6_vogel_schwanz), 0.5090000f,
					0.35130000f, 0, 0, vogel.getWidth(), vogel.getHeight(),
					true, layervogel, zoomFaktor);

			//
			// Mal Khlecks
			//

			// Init 1
			malklecks1ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(malklecks1ConScroll, myImages
					.getBitmap(R.drawable.malklecks1), 0.05f, 0.75f, offsetB,
					offsetH, hgW, hgH, false, (RelativeLayout) scene
							.findViewById(R.id.bg), zoomFaktor);

			layermalklecks1 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layermalklecks1, myImages
					.getBitmap(R.drawable.malklecks1), 0, 0, 0, 0, hgW, hgH,
					false, malklecks1ConScroll, zoomFaktor);

			malklecks1 = myImages.getBitmap(R.drawable.malklecks1);
			szene1_malklecks1 = new ImageView(getActivity());
			PictureTools.placeImage(szene1_malklecks1, myImages
					.getBitmap(R.drawable.malklecks1), 0, 0, 0, 0, this.malklecks1
					.getWidth(), this.malklecks1.getHeight(), true,
					layermalklecks1, zoomFaktor);

			szene1_malklecks1_gesicht = new ImageView(getActivity());
			PictureTools.placeImage(szene1_malklecks1_gesicht, myImages
					.getBitmap(R.drawable.face1), 0, 0, 0, 0, this.malklecks1
					.getWidth(), this.malklecks1.getHeight(), true,
					layermalklecks1, zoomFaktor);

			// Init 2
			malklecks2ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(malklecks2ConScroll, myImages
					.getBitmap(R.drawable.malklecks2), 0.18f, 0.75f, offsetB,
					offsetH, hgW, hgH, false, (RelativeLayout) scene
							.findViewById(R.id.bg), zoomFaktor);

			layermalklecks2 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layermalklecks2, myImages
					.getBitmap(R.drawable.malklecks2), 0, 0, 0, 0, hgW, hgH,
					false, malklecks2ConScroll, zoomFaktor);

			malklecks2 = myImages.getBitmap(R.drawable.malklecks2);

			szene1_malklecks2 = new ImageView(getActivity());
			PictureTools.placeImage(szene1_malklecks2, myImages
					.getBitmap(R.drawable.malklecks2), 0, 0, 0, 0, this.malklecks2
					.getWidth(), this.malklecks2.getHeight(), true,
					layermalklecks2, zoomFaktor);

			szene1_malklecks2_gesicht = new ImageView(getActivity());
			PictureTools.placeImage(szene1_malklecks2_gesicht, myImages
					.getBitmap(R.drawable.face2), 0, 0, 0, 0, this.malklecks1
					.getWidth(), this.malklecks1.getHeight(), true,
					layermalklecks2, zoomFaktor);

			// Init 3

			malklecks3ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(malklecks3ConScroll, myImages
					.getBitmap(R.drawable.malklecks3), 0.31f, 0.75f, offsetB,
					offsetH, hgW, hgH, false, (RelativeLayout) scene
							.findViewById(R.id.bg), zoomFaktor);

			layermalklecks3 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layermalklecks3, myImages
					.getBitmap(R.drawable.malklecks3), 0, 0, 0, 0, hgW, hgH,
					false, malklecks3ConScroll, zoomFaktor);

			malklecks3 = myImages.getBitmap(R.drawable.malklecks3);

			szene1_malklecks3 = new ImageView(getActivity());
			PictureTools.placeImage(szene1_malklecks3, myImages
					.getBitmap(R.drawable.malklecks3), 0, 0, 0, 0, this.malklecks3
					.getWidth(), this.malklecks3.getHeight(), true,
					layermalklecks3, zoomFaktor);

			szene1_malklecks3_gesicht = new ImageView(getActivity());
			PictureTools.placeImage(szene1_malklecks3_gesicht, myImages
					.getBitmap(R.drawable.face3), 0, 0, 0, 0, this.malklecks1
					.getWidth(), this.malklecks1.getHeight(), true,
					layermalklecks3, zoomFaktor);

			// Init 4

			malklecks4ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(malklecks4ConScroll, myImages
					.getBitmap(R.drawable.malklecks4), 0.58f, 0.75f, offsetB,
					offsetH, hgW, hgH, false, (RelativeLayout) scene
							.findViewById(R.id.bg), zoomFaktor);

			layermalklecks4 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layermalklecks4, myImages
					.getBitmap(R.drawable.malklecks4), 0, 0, 0, 0, hgW, hgH,
					false, malklecks4ConScroll, zoomFaktor);

			malklecks4 = myImages.getBitmap(R.drawable.malklecks4);
			szene1_malklecks4 = new ImageView(getActivity());
			PictureTools.placeImage(szene1_malklecks4, myImages
					.getBitmap(R.drawable.malklecks4), 0, 0, 0, 0, this.malklecks4
					.getWidth(), this.malklecks4.getHeight(), true,
					layermalklecks4, zoomFaktor);

			szene1_malklecks4_gesicht_full = new ImageView(getActivity());
			PictureTools.placeImage(szene1_malklecks4_gesicht_full, myImages
					.getBitmap(R.drawable.face4), 0, 0, 0, 0, this.malklecks1
					.getWidth(), this.malklecks1.getHeight(), true,
					layermalklecks4, zoomFaktor);

			// Init 5

			malklecks5ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(malklecks5ConScroll, myImages
					.getBitmap(R.drawable.malklecks5), 0.71f, 0.75f, offsetB,
					offsetH, hgW, hgH, false, (RelativeLayout) scene
							.findViewById(R.id.bg), zoomFaktor);

			layermalklecks5 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layermalklecks5, myImages
					.getBitmap(R.drawable.malklecks5), 0, 0, 0, 0, hgW, hgH,
					false, malklecks5ConScroll, zoomFaktor);

			malklecks5 = myImages.getBitmap(R.drawable.malklecks5);
			szene1_malklecks5 = new ImageView(getActivity());
			PictureTools.placeImage(szene1_malklecks5, myImages
					.getBitmap(R.drawable.malklecks5), 0, 0, 0, 0, this.malklecks5
					.getWidth(), this.malklecks5.getHeight(), true,
					layermalklecks5, zoomFaktor);

			szene1_malklecks5_gesicht_full = new ImageView(getActivity());
			PictureTools.placeImage(szene1_malklecks5_gesicht_full, myImages
					.getBitmap(R.drawable.face2), 0, 0, 0, 0, this.malklecks1
					.getWidth(), this.malklecks1.getHeight(), true,
					layermalklecks5, zoomFaktor);

			// Init 6

			malklecks6ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(malklecks6ConScroll, myImages
					.getBitmap(R.drawable.malklecks6), 0.84f, 0.75f, offsetB,
					offsetH, hgW, hgH, false, (RelativeLayout) scene
							.findViewById(R.id.bg), zoomFaktor);

			layermalklecks6 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layermalklecks6, myImages
					.getBitmap(R.drawable.malklecks6), 0, 0, 0, 0, hgW, hgH,
					false, malklecks6ConScroll, zoomFaktor);

			malklecks6 = myImages.getBitmap(R.drawable.malklecks6);
			szene1_malklecks6 = new ImageView(getActivity());
			PictureTools.placeImage(szene1_malklecks6, myImages
					.getBitmap(R.drawable.malklecks6), 0, 0, 0, 0, this.malklecks6
					.getWidth(), this.malklecks6.getHeight(), true,
					layermalklecks6, zoomFaktor);

			szene1_malklecks6_gesicht_full = new ImageView(getActivity());
			PictureTools.placeImage(szene1_malklecks6_gesicht_full, myImages
					.getBitmap(R.drawable.face1), 0, 0, 0, 0, this.malklecks1
					.getWidth(), this.malklecks1.getHeight(), true,
					layermalklecks6, zoomFaktor);

			//
			// Starts the animations after a short delay
			//

			Timer aniTimer = new Timer();
			aniTimer.schedule(new TimerTask() {
				public void run() {
					aniStartHandler.sendEmptyMessage(0);
				}

			}, 800);

		}

	}
}
