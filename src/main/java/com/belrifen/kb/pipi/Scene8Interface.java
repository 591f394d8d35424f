/*
 * A picture-book page fragment that scales a background to fill the screen, layers a figure's
 * images over it, and runs a click-driven sequence of image swaps, animations and looping sound
 * players, with narration, music and effects switched by messages from outside. The constructor
 * stores screen size, flags and two outbound handlers. onCreateView computes the zoom and offsets
 * and builds the players, and onStart places the images once. 800 ms later aniStartHandler
 * installs the click listeners, firstSwipeHandler restarts narration and music, and aniStopHandler
 * tears the scene down. The flags inscene, speakerfinished and count and the player fields are
 * shared by UI callbacks, media completion listeners and Timer threads.
 */
package com.belrifen.kb.pipi;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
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
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves only as the enclosing type for the Scene8 fragment; it declares no members of its own.
 */
public interface Scene8Interface
{
	/**
	 * One scene fragment; its handlers are its external interface: switches for speaker, sound and
	 * autoplay, plus start and stop messages fetched through the getters.
	 */
	public class Scene8 extends Fragment
	{
		// Name der APP
		static final String PACKAGE = "com.belrifen.kb.pipi";
		
		/**
		 * gHandler receives page-turn messages whose bundle key "direction" holds "LEFT2RIGHT" or
		 * "RIGHT2LEFT"; VorhangAufHandler receives one empty message once the background image has
		 * been set in platziereBilder.
		 */
		Handler gHandler, VorhangAufHandler;

		// Layout-Hauptelement
		View scene;

		// Ticker-Slider
		SlidingDrawer textDrawer;

		// ticker button handle
		ImageView bg, pipi1, pipi2, pipi3, pipi4, pipi_klick, pipi_rauch2, pipi_rauch3, pipi_rauch4, pipi_hand;
		/**
		 * Handle button of the text drawer; stored so aniStopHandler can clear its animation and
		 * so its typeface can be set.
		 */
		Button textbutton;

		// Ticker benachrichtigung
		ImageView textalarm;

		/**
		 * Screen size in pixels as passed to the constructor; onCreateView fits the background to
		 * it.
		 */
		int h, w;
		/**
		 * Pixel size of the background bitmap, used as the reference size when the container and
		 * the click target are placed on the background layout.
		 */
		float hgH, hgW;
		/**
		 * Displayed background width as a percentage of the bitmap width, from onCreateView; every
		 * placeImage call receives it.
		 */
		float zoomFaktor;
		/**
		 * Half of the scaled background's overflow beyond the screen (vertical and horizontal),
		 * passed as offsets for images placed directly on the background layout.
		 */
		int offsetH, offsetB;

		/**
		 * pipiConScroll is the container that the brett and fliegen animations move; layerpipi
		 * sits inside it and gets the neigung tilt animations, so both motions combine.
		 */
		ContainerView pipiConScroll;
		
		RelativeLayout layerpipi;

		/**
		 * pipi holds the first figure bitmap; its width and height are the reference size for
		 * every image added to layerpipi.
		 */
		Bitmap hg, pipi;
		
		/**
		 * drueck and drueck1 gate the figure and background click listeners; inscene turns false
		 * in aniStopHandler and is checked by delayed timers and animation-end callbacks; placed
		 * keeps platziereBilder from running twice; speakerfinished is checked before effect
		 * sounds play.
		 */
		boolean drueck=true, drueck1=true, autoPlay=false, soundOn=true, sprecherOn=true, inscene=true, placed=false, speakerfinished = true;

		// Sound
		MediaPlayer stimme, hintergrund, buegelbrett, buegelbrett2;

		// soundmanager
		SoundManager mSoundManager;
		
		// animations zähler
		int count = 1;
		
		/**
		 * Supplies bitmaps by resource id; aniStopHandler deactivates it and recycles its bitmaps,
		 * and onStop deactivates it.
		 */
		ImageManager myImages;
		
		boolean _run = true;
		
		/**
		 * Only stores values; views, players and the sound manager are created later in
		 * onCreateView, because the fragment has no activity at construction time.
		 */
		public Scene8(final int w, final int h, final Handler gestureHandler, final Handler vorhangaufHandler, final boolean autoPlay, final boolean soundOn, final boolean sprecherOn){
			this.w = w;
			this.h = h;
			this.autoPlay = autoPlay;
			this.soundOn = soundOn;
			this.sprecherOn = sprecherOn;
			gHandler = gestureHandler;
			VorhangAufHandler = vorhangaufHandler;
		}

		// Handler für Sprecher
		public final Handler sprecherHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				// The bundle's "switch" value is compared with "ON"; any other value takes the off
				// branch.
				Bundle b = msg.getData();
				Log.i(this.toString(), "MESSAGE: " + b.getString("switch"));
				if (b.getSerializable("switch").equals("ON"))
				{
					sprecherOn = true;
					// stimme is started only if a player exists.
					if (stimme != null)
					{
						stimme.start();
					}
					// While narration runs, each existing loop player in the scene is ducked to
					// 10% volume so the speaker stays audible.
					if(inscene && hintergrund != null && sprecherOn){
						hintergrund.setVolume(0.1f,0.1f);
					}
					if(inscene && buegelbrett != null && sprecherOn){
						buegelbrett.setVolume(0.1f,0.1f);
					}
					if(inscene && buegelbrett2 != null && sprecherOn){
						buegelbrett2.setVolume(0.1f,0.1f);
					}
					if(stimme != null){
						// The listener is replaced on every "ON" message, so the behaviour at the
						// end of narration follows the latest switch state.
						stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
						{
							public void onCompletion(MediaPlayer stimme)
							{
								// With autoplay the page turns and volumes are not restored,
								// because the scene is being left.
								if(autoPlay){
									SceneActivity.send(gHandler, "direction", "RIGHT2LEFT");
									return;
								}
								// Without autoplay the end of narration restores full volume on
								// the background and both loop players, but only when a background
								// player exists.
								if(inscene && hintergrund != null){
									speakerfinished = true;
									hintergrund.setVolume(1.0f,1.0f);
									if(buegelbrett != null){
										buegelbrett.setVolume(1.0f,1.0f);
									}
									if(buegelbrett2 != null){
										buegelbrett2.setVolume(1.0f,1.0f);
									}
								}
							}
						});
					}	
				}
				else
				{
					// Switching the speaker off pauses narration instead of releasing it, so a
					// later "ON" resumes it with start().
					sprecherOn = false;
					if (stimme.isPlaying())
						stimme.pause();
				}
			}
		};

		// Handler für Ton
		public final Handler tonHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				Bundle b = msg.getData();
				Log.i(this.toString(), "MESSAGE: " + b.getString("switch"));
				// Turning sound on resumes the background player; turning it off also stops all
				// short effects of the sound manager.
				if (b.getSerializable("switch").equals("ON"))
				{
					if (hintergrund != null)
						hintergrund.start();
					soundOn = true;
				}
				else
				{
					// soundOn is cleared first, so the click handlers, which check it, create no
					// new loop players and play no effects afterwards.
					soundOn = false;
					mSoundManager.stopAllSounds();
					if (hintergrund != null && hintergrund.isPlaying())
						hintergrund.pause();
				}
			}
		};

		// Handler für Autoplay
		public final Handler autoPlayHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				Bundle b = msg.getData();
				Log.i(this.toString(), "MESSAGE: " + b.getString("switch"));
				if (b.getSerializable("switch").equals("ON"))
				{
					// Enabling autoplay also forces the speaker on, since the page turn is driven
					// by narration finishing.
					autoPlay = true;
					sprecherOn = true;
					// The new completion listener reads autoPlay when narration ends, so switching
					// autoplay off in the meantime gives the volume-restore path instead of a page
					// turn.
					stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
							{
						public void onCompletion(MediaPlayer stimme)
						{
							Log.i(this.toString(),"Erster Text aus");
							Log.i(this.toString(),"AutoPlay "+autoPlay);
							if(autoPlay){
								// Umblättern
								Message msg = gHandler.obtainMessage();
								Bundle b = new Bundle();
								b.putString("direction", "RIGHT2LEFT");
								Log.i(this.toString(),"Es geht weiter");
								msg.setData(b);
								gHandler.sendMessage(msg);
							}
							else{
								if(inscene && hintergrund != null){
									speakerfinished = true;
									hintergrund.setVolume(1.0f,1.0f);
									if(buegelbrett != null){
										buegelbrett.setVolume(1.0f,1.0f);
									}
									if(buegelbrett2 != null){
										buegelbrett2.setVolume(1.0f,1.0f);
									}
								}
							}
						}
							});
					// Narration starts only if it isn't already playing, so an ongoing narration
					// is not restarted.
					if (!stimme.isPlaying()){
						stimme.start();
					}
					if(inscene && hintergrund != null && sprecherOn){
						hintergrund.setVolume(0.1f,0.1f);
					}
					if(inscene && buegelbrett != null && sprecherOn){
						buegelbrett.setVolume(0.1f,0.1f);
					}
					if(inscene && buegelbrett2 != null && sprecherOn){
						buegelbrett2.setVolume(0.1f,0.1f);
					}
				}
				else
				{
					// Turning autoplay off only clears the flag; narration keeps playing and its
					// listener then takes the non-autoplay path.
					autoPlay = false;
				}
			}
		};


		
		/**
		 * Expose the stop and first-swipe handlers to the host; aniStartHandler is not exposed and
		 * is triggered only by the timer in platziereBilder.
		 */
		public Handler getAniStopHandler(){return aniStopHandler;}
		public Handler getFirstSwipeHandler(){return firstSwipeHandler;}

		// Handler zum Starten der Animationen
		final Handler aniStartHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				// Starts the hand animation, then wires up all interaction; it runs once per
				// message, which platziereBilder sends once after an 800 ms delay.
				Animation handAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene8_hand);
				handAni.setFillAfter(true);
				pipi_hand.startAnimation(handAni);
				
				// This one smoke animation object is reused for the smoke image of stages 2, 3 and
				// 4.
				Animation rauch2Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene8_rauch2);
				rauch2Ani.setFillAfter(true);// animation bleibt im Endzustand
				
				// Each timer is created once here and reused by every accepted click to schedule
				// its reset task.
				final Timer drueckTimer = new Timer();
				final Timer drueck2Timer1 = new Timer();

				bg.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// A background tap is accepted at most once per 2000 ms; drueck1 is reset
						// on the timer's thread, then effect 8 (R.raw.szene_8_pferd in loadSounds)
						// plays if sound is on.
						if(drueck1){
							drueck1 = false;
							drueck2Timer1.schedule(new TimerTask() { @Override public void run() { drueck1 = true; } }, 2000);
							if(soundOn){
								mSoundManager.playSound(8);
							}
						}
					}
				});
				
				pipi_klick.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Clicks on the figure are accepted at most once per 1000 ms; a second
						// click 400 ms after an accepted one is ignored. Each accepted click runs
						// the branch matching the current count.
						if (drueck){
							drueck = false;
							drueckTimer.schedule(new TimerTask() { @Override public void run() { drueck = true; } }, 1000);
							
							// 1. klick 
							if(count == 1){
								// Stage 1 blanks the first figure and hand images; stage-2 images
								// are added to layerpipi below.
								pipi_hand.setImageBitmap(null);
								pipi1.setImageBitmap(null);
								
								
								if(soundOn){
									if(soundOn && speakerfinished)
									{
										// Effect 6 is R.raw.szene_8_textszene8_3's registration in
										// loadSounds, id 6 mapping to R.raw.textszene8_3.
										mSoundManager.playSound(6);
									}
									
									// The looping player is prepared but not started here; the 900
									// ms timer starts it. Timeline: 0 ms one-shot
									// szene_8_buegelbrett, 900 ms loop in buegelbrett2, 1100 ms
									// buegelbrett reassigned to a second looping player.
									buegelbrett2 = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_8_buegelbrett_looping);
									if (buegelbrett2 != null)
									{
										buegelbrett2.setLooping(true);
									}
									// Any player started while narration is audible is ducked to
									// 10%, matching the speaker handlers.
									if (buegelbrett2 != null && stimme.isPlaying()){
										buegelbrett2.setVolume(0.1f,0.1f);
									}
									
									buegelbrett = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_8_buegelbrett);
									if (buegelbrett != null)
									{
										buegelbrett.setLooping(false);
									}
									if (buegelbrett != null)
									{
										buegelbrett.start();
									}
									if (buegelbrett != null && stimme.isPlaying()){
										buegelbrett.setVolume(0.1f,0.1f);
									}
									Timer buegelTimer = new Timer();
									buegelTimer.schedule(new TimerTask()
									{
										@Override
										public void run()
										{
											// This runs on the Timer's thread; inscene keeps it
											// from starting a player after aniStopHandler has run.
											if(inscene){
												if (buegelbrett2 != null)
												{
													buegelbrett2.start();
												}
												if (buegelbrett2 != null && stimme.isPlaying()){
													buegelbrett2.setVolume(0.1f,0.1f);
												}
											}
										}
									}, 900);
									
									Timer buegel2Timer = new Timer();
									buegel2Timer.schedule(new TimerTask()
									{
										@Override
										public void run()
										{
											if(inscene){
												buegelbrett = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_8_buegelbrett_looping);
												if (buegelbrett != null)
												{
													buegelbrett.setLooping(true);
												}
												if (buegelbrett != null)
												{
													buegelbrett.start();
												}
												if (buegelbrett != null && stimme.isPlaying()){
													buegelbrett.setVolume(0.1f,0.1f);
												}
											}
										}
									}, 1100);
								}

								pipi2 = new ImageView(getActivity());
								// New stage images get zero offsets and pipi's size as reference,
								// the same parameters pipi1 received in platziereBilder.
								PictureTools.placeImage(pipi2, myImages.getBitmap(R.drawable.szene8_pipi2), 0f, 0f, 0, 0, pipi.getWidth(), pipi.getHeight(), true, layerpipi, zoomFaktor);
								pipi_rauch2 = new ImageView(getActivity());
								PictureTools.placeImage(pipi_rauch2, myImages.getBitmap(R.drawable.szene8_rauch2), 0.81370f, 0.60930f, 0, 0, pipi.getWidth(), pipi.getHeight(), true, layerpipi, zoomFaktor);
								pipi_rauch2.startAnimation(rauch2Ani);
								
								// setFillAfter keeps the container and layer in the animation's
								// end pose, so the next stage's animation follows on from the
								// displayed position.
								Animation brettAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene8_brett2);
								brettAni.setFillAfter(true);// animation bleibt im Endzustand
								pipiConScroll.startAnimation(brettAni);
								
								Animation neigung2Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene8_neigung2);
								neigung2Ani.setFillAfter(true);// animation bleibt im Endzustand
								
								layerpipi.startAnimation(neigung2Ani);
								
								// count holds the click stage: 1 first click, 2 second, 3 third, 4 and 5
								// during the flight sequence.
								count = 2;
							}
							else if (count == 2){
								// Stage 2 plays effect 5 (R.raw.textszene8_2) only when sound is
								// on and speakerfinished is set.
								if(soundOn && speakerfinished)
								{
									mSoundManager.playSound(5);
								}
								
								if(soundOn){
									// On the second click buegelbrett is released and recreated;
									// it only exists if soundOn was also true on the first click.
									if (buegelbrett != null)
									{
										buegelbrett.release();
									}
									
									buegelbrett = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_8_buegelbrett_looping2);
									if (buegelbrett != null)
									{
										buegelbrett.setLooping(true);
									}
									if (buegelbrett != null)
									{
										buegelbrett.start();
									}
									if (buegelbrett != null && stimme.isPlaying()){
										buegelbrett.setVolume(0.1f,0.1f);
									}
								}

								// The smoke animation is cleared before its image is blanked, so
								// rauch2Ani can be restarted on the next smoke image.
								pipi_rauch2.clearAnimation();
								pipi2.setImageBitmap(null);
								pipi_rauch2.setImageBitmap(null);
								
								pipi3 = new ImageView(getActivity());
								PictureTools.placeImage(pipi3, myImages.getBitmap(R.drawable.szene8_pipi3), 0f, 0f, 0, 0, pipi.getWidth(), pipi.getHeight(), true, layerpipi, zoomFaktor);
								pipi_rauch3 = new ImageView(getActivity());
								PictureTools.placeImage(pipi_rauch3, myImages.getBitmap(R.drawable.szene8_rauch3), 0.78370005f, 0.4781f, 0, 0, pipi.getWidth(), pipi.getHeight(), true, layerpipi, zoomFaktor);
								pipi_rauch3.startAnimation(rauch2Ani);
								
								Animation brettAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene8_brett3);
								brettAni.setFillAfter(true);// animation bleibt im Endzustand
								pipiConScroll.startAnimation(brettAni);
								
								Animation neigung2Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene8_neigung3);
								neigung2Ani.setFillAfter(true);// animation bleibt im Endzustand
								
								layerpipi.startAnimation(neigung2Ani);
								
								// The next accepted click runs stage 3.
								count = 3;
							}
							else if (count == 3){
								// Stage 3 swaps the current buegelbrett loop for looping3, under
								// the same release-then-create pattern as stage 2.
								if(soundOn){
									if (buegelbrett != null)
									{
										buegelbrett.release();
									}
									
									buegelbrett = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_8_buegelbrett_looping3);
									if (buegelbrett != null)
									{
										buegelbrett.setLooping(true);
									}
									if (buegelbrett != null)
									{
										buegelbrett.start();
									}
									if (buegelbrett != null && stimme.isPlaying()){
										buegelbrett.setVolume(0.1f,0.1f);
									}
								}
								
								if(soundOn && speakerfinished)
								{
									mSoundManager.playSound(5);
								}
								
								// The stage-3 images are blanked and the stage-4 images and smoke
								// take their place, mirroring stage 2.
								pipi_rauch3.clearAnimation();
								pipi3.setImageBitmap(null);
								pipi_rauch3.setImageBitmap(null);
								
								pipi4 = new ImageView(getActivity());
								PictureTools.placeImage(pipi4, myImages.getBitmap(R.drawable.szene8_pipi4), 0f, 0f, 0, 0, pipi.getWidth(), pipi.getHeight(), true, layerpipi, zoomFaktor);
								pipi_rauch4 = new ImageView(getActivity());
								PictureTools.placeImage(pipi_rauch4, myImages.getBitmap(R.drawable.szene8_rauch4), 0.8009f, 0.5140f, 0, 0, pipi.getWidth(), pipi.getHeight(), true, layerpipi, zoomFaktor);
								pipi_rauch4.startAnimation(rauch2Ani);
								
								Animation brettAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene8_brett4);
								brettAni.setFillAfter(true);// animation bleibt im Endzustand
								pipiConScroll.startAnimation(brettAni);
								
								Animation neigung2Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene8_neigung4);
								neigung2Ani.setFillAfter(true);// animation bleibt im Endzustand
								
								layerpipi.startAnimation(neigung2Ani);
								
								// The next accepted click starts the flight sequence.
								count = 4;

							}							
							else if (count == 4){
								// count becomes 5 at once so clicks during the flight match no
								// branch; the end of the last leg sets it back to 4, so each click
								// after a finished flight runs the flight again.
								count = 5;
								Log.i(this.toString(),"4. klick - count steht auf:  "+count);
								
								if(soundOn && speakerfinished)
								{
									mSoundManager.playSound(4);
								}
								
								if(soundOn){
									if (buegelbrett != null)
									{
										buegelbrett.release();
									}
									
									// Each flight leg starts a one-shot
									// R.raw.szene_8_buegelbrett_wegfahren player.
									buegelbrett = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_8_buegelbrett_wegfahren);
									if (buegelbrett != null)
									{
										buegelbrett.setLooping(false);
									}
									if (buegelbrett != null)
									{
										buegelbrett.start();
									}
									if (buegelbrett != null && stimme.isPlaying()){
										buegelbrett.setVolume(0.1f,0.1f);
									}
								}
								
								// Flight chain on the container: fliegen1 ends, fliegen2 starts;
								// fliegen2 ends, fliegen3 starts; fliegen3 ends, brett4 returns it
								// to the stage-4 pose.
								Animation fliegen1Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene8_fliegen1);
								fliegen1Ani.setFillAfter(true);// animation bleibt im Endzustand
								pipiConScroll.startAnimation(fliegen1Ani);
								// Animation Listener für animation
								fliegen1Ani.setAnimationListener(new AnimationListener()
								{
									@Override
									public void onAnimationStart(Animation animation)
									{
									}

									@Override
									public void onAnimationRepeat(Animation animation)
									{
									}

									@Override
									public void onAnimationEnd(Animation animation)
									{
										// Animation-end callbacks can arrive after the scene was
										// stopped; inscene ends the chain there.
										if(inscene){
											Animation fliegen2Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene8_fliegen2);
											fliegen2Ani.setFillAfter(true);// animation bleibt im Endzustand
											pipiConScroll.startAnimation(fliegen2Ani);
											
											if(soundOn && speakerfinished)
											{
												mSoundManager.playSound(4);
											}
											
											if(soundOn){
												
												buegelbrett = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_8_buegelbrett_wegfahren);
												if (buegelbrett != null)
												{
													buegelbrett.setLooping(false);
												}
												if (buegelbrett != null)
												{
													buegelbrett.start();
												}
												if (buegelbrett != null && stimme.isPlaying()){
													buegelbrett.setVolume(0.1f,0.1f);
												}
											
											}
											
											fliegen2Ani.setAnimationListener(new AnimationListener()
											{
												@Override
												public void onAnimationStart(Animation animation)
												{
												}

												@Override
												public void onAnimationRepeat(Animation animation)
												{
												}

												@Override
												public void onAnimationEnd(Animation animation)
												{
													if(inscene){
														Animation fliegen3Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene8_fliegen3);
														fliegen3Ani.setFillAfter(true);// animation bleibt im Endzustand
														pipiConScroll.startAnimation(fliegen3Ani);
														
														if(soundOn){
															
															buegelbrett = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_8_buegelbrett_wegfahren);
															if (buegelbrett != null)
															{
																buegelbrett.setLooping(false);
															}
															if (buegelbrett != null)
															{
																buegelbrett.start();
															}
															if (buegelbrett != null && stimme.isPlaying()){
																buegelbrett.setVolume(0.1f,0.1f);
															}
														
														}
														
														fliegen3Ani.setAnimationListener(new AnimationListener()
														{
															@Override
															public void onAnimationStart(Animation animation)
															{
															}

															@Override
															public void onAnimationRepeat(Animation animation)
															{
															}

															@Override
															public void onAnimationEnd(Animation animation)
															{
																if(inscene){
																	Animation brett12Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene8_brett4);
																	brett12Ani.setFillAfter(true);// animation bleibt im Endzustand
																	pipiConScroll.startAnimation(brett12Ani);
																	// bringToFront reorders pipi_klick within the
																	// background layout, which also holds the container,
																	// so the click target is drawn and hit above it.
																	pipi_klick.bringToFront();	
																	
																	// The figure stays in stage 4; the next accepted
																	// click runs the flight again.
																	count = 4;
																	Log.i(this.toString(),"animation endet - count steht auf:  "+count);
																	
																	// buegelmusik
																	if(soundOn){
																		
																		// Both loop players are released and the stage-1
																		// sound pattern is rebuilt with the same 900 ms and
																		// 1100 ms timing.
																		if(buegelbrett != null)
																		{
																			buegelbrett.release();
																		}
																		if(buegelbrett2 != null)
																		{
																			buegelbrett2.release();
																		}
																		
																		if(soundOn && speakerfinished)
																		{
																			mSoundManager.playSound(6);
																		}
																		
																		buegelbrett2 = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_8_buegelbrett_looping);
																		if (buegelbrett2 != null)
																		{
																			buegelbrett2.setLooping(true);
																		}
																		if (buegelbrett2 != null && stimme.isPlaying()){
																			buegelbrett2.setVolume(0.1f,0.1f);
																		}
																		
																		buegelbrett = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_8_buegelbrett);
																		if (buegelbrett != null)
																		{
																			buegelbrett.setLooping(false);
																		}
																		if (buegelbrett != null)
																		{
																			buegelbrett.start();
																		}
																		if (buegelbrett != null && stimme.isPlaying()){
																			buegelbrett.setVolume(0.1f,0.1f);
																		}
																		Timer buegelTimer = new Timer();
																		buegelTimer.schedule(new TimerTask()
																		{
																			@Override
																			public void run()
																			{
																				// Timer tasks are not cancelled by aniStopHandler,
																				// so each one returns early once the scene is gone.
																				if(!inscene) return;
																				if (buegelbrett2 != null)
																				{
																					buegelbrett2.start();
																				}
																				if (buegelbrett2 != null && stimme.isPlaying()){
																					buegelbrett2.setVolume(0.1f,0.1f);
																				}
																			}
																		}, 900);
																		
																		Timer buegel2Timer = new Timer();
																		buegel2Timer.schedule(new TimerTask()
																		{
																			@Override
																			public void run()
																			{
																				if(!inscene) return;
																				buegelbrett = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_8_buegelbrett_looping);
																				if (buegelbrett != null)
																				{
																					buegelbrett.setLooping(true);
																				}
																				if (buegelbrett != null)
																				{
																					buegelbrett.start();
																				}
																				if (buegelbrett != null && stimme.isPlaying()){
																					buegelbrett.setVolume(0.1f,0.1f);
																				}
																			}
																		}, 1100);
																	}
																	
																	// The listener has no effect; the chain ends with
																	// brett12Ani.
																	brett12Ani.setAnimationListener(new AnimationListener()
																	{
																		@Override
																		public void onAnimationStart(Animation animation)
																		{
																		}

																		@Override
																		public void onAnimationRepeat(Animation animation)
																		{
																		}

																		@Override
																		public void onAnimationEnd(Animation animation)
																		{
																		}
																	});
																}
															}
														});
													}
												}
											});
										}
									}
								});
							}
						}
					}
				});
			}
		};

		// Handler zum Stoppen der Animationen, Sounds
		final Handler aniStopHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				// Cleared first so pending timer tasks and animation-end callbacks find the scene
				// gone and do nothing.
				inscene = false;
				myImages.setActive(false);
				bg.clearAnimation();
				
				textalarm.clearAnimation();
				textalarm.clearAnimation();
				textbutton.clearAnimation();
				
				// Both bitmaps came from myImages.getBitmap; they are recycled and then the fields
				// are cleared.
				if(hg != null){
            		hg.recycle();
            	}
            	if(pipi != null){
            		pipi.recycle();
            	}
            	if(hg != null){
            		hg = null;
            	}
            	if(pipi != null){
            		pipi = null;
            	}
            	if(bg != null){
            		bg.clearAnimation();
            	}
            	if(pipiConScroll != null){
            		pipiConScroll.clearAnimation();	
            	}
            	if(layerpipi != null){
            		layerpipi.clearAnimation();	
            	}
            	if(pipi1 != null){
            		pipi1.clearAnimation();	
            	}
            	if(pipi2 != null){
            		pipi2.clearAnimation();	
            	}
            	if(pipi3 != null){
            		pipi3.clearAnimation();	
            	}
            	if(pipi4 != null){
            		pipi4.clearAnimation();	
            	}
            	if(pipi_klick != null){
            		pipi_klick.clearAnimation();	
            	}
            	if(pipi_rauch2 != null){
            		pipi_rauch2.clearAnimation();	
            	}
            	if(pipi_rauch3 != null){
            		pipi_rauch3.clearAnimation();	
            	}if(pipi_rauch4 != null){
            		pipi_rauch4.clearAnimation();	
            	}if(pipi_hand != null){
            		pipi_hand.clearAnimation();	
            	}

            	myImages.recycleBitmaps();

            	// View.setBackground exists only from API level 16; older devices use
            	// setBackgroundDrawable to drop backgrounds.
            	if (Build.VERSION.SDK_INT < 16)
            	{
            		if(bg != null){
            			bg.setBackgroundDrawable(null);	
            		}
            		if(pipiConScroll != null){
            			pipiConScroll.setBackgroundDrawable(null);
            		}
            		if(layerpipi != null){
            			layerpipi.setBackgroundDrawable(null);	
            		}
            		if(pipi1 != null){
            			pipi1.setBackgroundDrawable(null);
            		}
            		if(pipi2 != null){
            			pipi2.setBackgroundDrawable(null);
            		}
            		if(pipi3 != null){
            			pipi3.setBackgroundDrawable(null);
            		}
            		if(pipi4 != null){
            			pipi4.setBackgroundDrawable(null);
            		}
            		if(pipi_klick != null){
            			pipi_klick.setBackgroundDrawable(null);
            		}
            		if(pipi_rauch2 != null){
            			pipi_rauch2.setBackgroundDrawable(null);
            		}
            		if(pipi_rauch3 != null){
            			pipi_rauch3.setBackgroundDrawable(null);
            		}
            		if(pipi_rauch4 != null){
            			pipi_rauch4.setBackgroundDrawable(null);	
            		}
            		if(pipi_hand != null){
            			pipi_hand.setBackgroundDrawable(null);
            		}
            	}
            	else
            	{
            		if(bg != null){
            			bg.setBackground(null);	
            		}
            		if(pipiConScroll != null){
            			pipiConScroll.setBackground(null);
            		}
            		if(layerpipi != null){
            			layerpipi.setBackground(null);
            		}
            		if(pipi1 != null){
            			pipi1.setBackground(null);
            		}
            		if(pipi2 != null){
            			pipi2.setBackground(null);
            		}
            		if(pipi3 != null){
            			pipi3.setBackground(null);
            		}
            		if(pipi4 != null){
            			pipi4.setBackground(null);
            		}
            		if(pipi_klick != null){
            			pipi_klick.setBackground(null);
            		}
            		if(pipi_rauch2 != null){
            			pipi_rauch2.setBackground(null);
            		}
            		if(pipi_rauch3 != null){
            			pipi_rauch3.setBackground(null);
            		}
            		if(pipi_rauch4 != null){
            			pipi_rauch4.setBackground(null);
            		}
            		if(pipi_hand != null){
            			pipi_hand.setBackground(null);
            		}
            	}
            	// Image views drop their bitmap references after the bitmaps were recycled above.
            	if(bg != null){
            		bg.setImageBitmap(null);
            	}
            	if(pipi1 != null){
            		pipi1.setImageBitmap(null);
            	}
            	if(pipi2 != null){
            		pipi2.setImageBitmap(null);
            	}
            	if(pipi3 != null){
            		pipi3.setImageBitmap(null);
            	}
            	if(pipi4 != null){
            		pipi4.setImageBitmap(null);
            	}
            	if(pipi_klick != null){
            		pipi_klick.setImageBitmap(null);
            	}
            	if(pipi_rauch2 != null){
            		pipi_rauch2.setImageBitmap(null);
            	}
            	if(pipi_rauch3 != null){
            		pipi_rauch3.setImageBitmap(null);
            	}
            	if(pipi_rauch4 != null){
            		pipi_rauch4.setImageBitmap(null);
            	}
            	if(pipi_hand != null){
            		pipi_hand.setImageBitmap(null);
            	}
            	// Nulling the view fields drops the fragment's references to them; placed stays
            	// true, so onStart does not place the images again.
            	if(bg != null){
            		bg = null;
            	}
            	if(pipiConScroll != null){
            		pipiConScroll = null;
            	}
            	if(layerpipi != null){
            		layerpipi = null;
            	}
            	if(pipi1 != null){
            		pipi1 = null;
            	}
            	if(pipi2 != null){
            		pipi2 = null;
            	}
            	if(pipi3 != null){
            		pipi3 = null;
            	}
            	if(pipi4 != null){
            		pipi4 = null;
            	}
            	if(pipi_klick != null){
            		pipi_klick = null;
            	}
            	if(pipi_rauch2 != null){
            		pipi_rauch2 = null;
            	}
            	if(pipi_rauch3 != null){
            		pipi_rauch3 = null;
            	}
            	if(pipi_rauch4 != null){
            		pipi_rauch4 = null;
            	}
            	if(pipi_hand != null){
            		pipi_hand = null;
            	}
            	System.gc();
				// The sound manager stops every effect, then its cleanup runs; the media player
				// fields are left to onPause.
				mSoundManager.stopAllSounds();
				mSoundManager.cleanup();
			}
		};

		// Handler zum Starten der Szene
		final Handler firstSwipeHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				Log.i(this.toString(), "FIRST SWIPE");
				// Restarts the drawer alarm: the frame animation is started via post so it runs
				// after the current message, and an open drawer is closed.
				textalarm = (ImageView) scene.findViewById(R.id.textalarm);
				textalarm.setBackgroundResource(R.anim.buttonbg);
				AnimationDrawable buttonBg = (AnimationDrawable) textalarm.getBackground();
				textalarm.post(new AnimStarter(buttonBg));
				textalarm.setVisibility(View.VISIBLE);
				if (textDrawer.isOpened())
					textDrawer.close();
				// The narration player is replaced with a fresh one so the text starts from the
				// beginning; nothing happens here when no player exists.
				if (stimme != null)
				{
					if (stimme.isPlaying())
						stimme.stop();
					stimme.release();
					// This listener restores volume only when a background player exists, like the
					// speaker handler's.
					stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene8a);
					stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
							{
						public void onCompletion(MediaPlayer stimme)
						{
							Log.i(this.toString(),"Erster Text aus JETZT");
							Log.i(this.toString(),"AutoPlay "+autoPlay);
							if(autoPlay){
								// Umblättern
								Message msg = gHandler.obtainMessage();
								Bundle b = new Bundle();
								b.putString("direction", "RIGHT2LEFT");
								msg.setData(b);
								gHandler.sendMessage(msg);
							}
							else{
								if(inscene && hintergrund != null){
									speakerfinished = true;
									hintergrund.setVolume(1.0f,1.0f);
									if(buegelbrett != null){
										buegelbrett.setVolume(1.0f,1.0f);
									}
									if(buegelbrett2 != null){
										buegelbrett2.setVolume(1.0f,1.0f);
									}
								}
							}
						}
							});
					// Narration starts only with the speaker on; the ducking below uses the same
					// condition.
					if (sprecherOn)
					{
						stimme.start();
					}
						
					if(inscene && hintergrund != null && sprecherOn){
						hintergrund.setVolume(0.1f,0.1f);
					}
					if(inscene && buegelbrett != null && sprecherOn){
						buegelbrett.setVolume(0.1f,0.1f);
					}
					if(inscene && buegelbrett2 != null && sprecherOn){
						buegelbrett2.setVolume(0.1f,0.1f);
					}
				}

				// The background music is only restarted if a player exists and sound is on; the
				// stopped player is released before it is replaced.
				if (hintergrund != null && soundOn)
				{
					// The old player is stopped and released before a new looping one is created
					// and started.
					hintergrund.stop();
					hintergrund.release();
					hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.revolution);
					if (hintergrund != null)
					{
						hintergrund.setLooping(true);
					}
					if (hintergrund != null)
					{
						hintergrund.start();
					}
				}
			}
		};

		// LifeCycle Funktionen
		@Override
		public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
		{
			// imagemanager
			myImages = new ImageManager(getActivity());
			
			// Bilder ermitteln
			hg = myImages.getBitmap(R.drawable.bgszene8);

			// Cover scaling: width first matches the screen; if the height then falls short,
			// height matches and width grows. Example: screen 1280×800, bitmap 1024×600 gives
			// height 750 < 800, so height 800, width 1365.33, zoomFaktor 133.33, offsetB 42,
			// offsetH 0.
			hgW = hg.getWidth();
			hgH = hg.getHeight();
			float realWidth = w, realHeight = ((float) hg.getHeight()) / hg.getWidth() * realWidth;

			// Berechne Höhe
			if (realHeight < h)
			{
				realHeight = h;
				realWidth = ((float) hg.getWidth()) / hg.getHeight() * realHeight;
			}
			zoomFaktor = (100f / hg.getWidth()) * realWidth;
			Log.d(this.toString(), "ZOOMFAKTOR: " + zoomFaktor);
			// The cast binds to the difference before division, so integer division follows:
			// (int)(85.33)/2 = 85/2 = 42.
			offsetH = (int) (realHeight - h) / 2;
			offsetB = (int) (realWidth - w) / 2;

			// The page buttons post the same direction messages that gestures produce, left as
			// LEFT2RIGHT and right as RIGHT2LEFT.
			scene = inflater.inflate(R.layout.scene, container, false);
			Button left = (Button) scene.findViewById(R.id.pageLeft);
			left.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Umblättern
					Message msg = gHandler.obtainMessage();
					Bundle b = new Bundle();
					b.putString("direction", "LEFT2RIGHT");
					msg.setData(b);
					gHandler.sendMessage(msg);
				}
			});
			Button right = (Button) scene.findViewById(R.id.pageRight);
			right.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Umblättern
					Message msg = gHandler.obtainMessage();
					Bundle b = new Bundle();
					b.putString("direction", "RIGHT2LEFT");
					msg.setData(b);
					gHandler.sendMessage(msg);
				}
			});

			// Initialisiere SoundManager
			mSoundManager = new SoundManager();
			// The sound manager must be initialised and loadSounds must register ids before any
			// playSound call in the drawer or click listeners.
			mSoundManager.initSounds(getActivity().getBaseContext());
			loadSounds();

			// MediaPlayer für Sprecher
			if (stimme == null)
			{
				stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene8a);
				if (stimme != null)
				{
					stimme.setLooping(false);
				}
				if(stimme != null){
					stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
					{
						public void onCompletion(MediaPlayer stimme)
						{
							if(autoPlay){
								// Umblättern
								Message msg = gHandler.obtainMessage();
								Bundle b = new Bundle();
								b.putString("direction", "RIGHT2LEFT");
								Log.i(this.toString(),"Es geht weiter");
								msg.setData(b);
								gHandler.sendMessage(msg);
							}
							else{
								speakerfinished = true;
							}
						}
					});
				}
			}

			// MediaPlayer für Hintergrund
			if (hintergrund == null)
			{
				// The background player is prepared looping but not started; onResume recreates
				// and starts it when sound is on.
				hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.revolution);
				if (hintergrund != null)
				{
					hintergrund.setLooping(true);
				}
			}
			
			// With the speaker off no narration will finish, so the flag is set here.
			if(!sprecherOn){
				speakerfinished = true;
			}

			// ticker
			textDrawer = (SlidingDrawer) scene.findViewById(R.id.textDrawer);
			final Button drawerHandler = (Button) scene.findViewById(R.id.handleBtn);
			textDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener()
			{
				public void onDrawerOpened()
				{
					if(soundOn){
						mSoundManager.playSound(2);
					}
					// Plays effect 2, relabels the handle and stops the alarm frame animation; any
					// exception in that lookup and cast is caught and ignored, so opening the
					// drawer never fails because of it.
					try
					{
						drawerHandler.setText(getResources().getString(R.string.slider_close));
						textalarm = (ImageView) getActivity().findViewById(R.id.textalarm);
						AnimationDrawable alarmani = (AnimationDrawable) textalarm.getBackground();
						alarmani.stop();
					}
					catch(Exception e){};
				}
			});
			textDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener()
			{
				public void onDrawerClosed()
				{
					// Closing plays effect 3 and restores the handle label.
					if(soundOn){
						mSoundManager.playSound(3);
					}
					drawerHandler.setText(getResources().getString(R.string.slider_text));
				}
			});

			// Schriften aus den Assets für Text und Button
			Typeface tf_bc = Typeface.createFromAsset(getActivity().getAssets(), "fonts/droidserif.ttf");
			TextView textszene1 = (TextView) scene.findViewById(R.id.text);
			textszene1.setTypeface(tf_bc);
			Typeface tf_dr = Typeface.createFromAsset(getActivity().getAssets(), "fonts/robotoslabbold.ttf");
			textbutton = (Button) scene.findViewById(R.id.handleBtn);
			textbutton.setTypeface(tf_dr);

			// Textdaten setzen
			Spanned marked_upText = Html.fromHtml(getResources().getString(R.string.textSzene8a));
			textszene1.setText(marked_upText);

			// ticker benachrichtigung animieren
			textalarm = (ImageView) scene.findViewById(R.id.textalarm);
			textalarm.setBackgroundResource(R.anim.buttonbg);
			AnimationDrawable buttonBg = (AnimationDrawable) textalarm.getBackground();
			textalarm.post(new AnimStarter(buttonBg));
			textalarm.setVisibility(View.VISIBLE);

			return scene;
		}

		@Override
		public void onStart()
		{
			super.onStart();
			Log.i(this.toString(), "onSTART");
			// Native heap use is logged before and after placement to show what the images cost.
			Log.i(this.toString(), "NATIVE HEAP: " + Debug.getNativeHeapAllocatedSize() + "/" + Debug.getNativeHeapSize());
			// Bilder positionieren
			if (!placed)
			{
				// Images are placed on the first start only; placed keeps later starts from adding
				// duplicate views.
				platziereBilder();
			}
			Log.i(this.toString(), "NATIVE HEAP: " + Debug.getNativeHeapAllocatedSize() + "/" + Debug.getNativeHeapSize());
		}

		@Override
		public void onStop()
		{
			super.onStop();
			Log.i(this.toString(), "onSTOP");
			// Only the image manager is deactivated here; players are handled by onPause.
			myImages.setActive(false);
		}

		// Lege Soundmanagerklasse
		private void loadSounds()
		{
			// Ids used elsewhere: 2 and 3 for the drawer, 4 to 6 for click stages, 8 for
			// background taps.
			mSoundManager.addSound(1, R.raw.turnpage);
			mSoundManager.addSound(2, R.raw.draweropen);
			mSoundManager.addSound(3, R.raw.drawerclose);
			mSoundManager.addSound(4, R.raw.textszene8_1);
			mSoundManager.addSound(5, R.raw.textszene8_2);
			mSoundManager.addSound(6, R.raw.textszene8_3);
			mSoundManager.addSound(7, R.raw.szene_8_pferde);
			mSoundManager.addSound(8, R.raw.szene_8_pferd);
		}

		@Override
		public void onResume()
		{
			super.onResume();
			// restart media player
			if (hintergrund != null)
			{
				// The old background player, whether released in onPause or never started, is
				// released and a fresh looping one is created; it starts only with sound on.
				hintergrund.release();
				hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.revolution);
				if (hintergrund != null)
				{
					hintergrund.setLooping(true);
				}
				if (hintergrund != null && soundOn)
				{
					hintergrund.start();
				}
			}
			if (stimme != null)
			{
				// The speaker text is recreated on every resume and starts from the beginning
				// while the speaker is on.
				stimme.release();
				stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene8a);
				if (stimme != null)
				{
					stimme.setLooping(false);
				}
				// Narration restarts from the beginning and is ducked to the same 10% as
				// everywhere else.
				if (stimme != null && sprecherOn)
				{
					stimme.start();
				}
				
				if(inscene && hintergrund != null && sprecherOn){
					hintergrund.setVolume(0.1f,0.1f);
				}
				if(inscene && buegelbrett != null && sprecherOn){
					buegelbrett.setVolume(0.1f,0.1f);
				}
				if(inscene && buegelbrett2 != null && sprecherOn){
					buegelbrett2.setVolume(0.1f,0.1f);
				}
				
				if(stimme != null){
					// The listener turns the page under autoplay, otherwise restores volume while
					// the scene is active.
					stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
					{
						public void onCompletion(MediaPlayer stimme)
						{
							Log.i(this.toString(),"Erster Text aus");
							Log.i(this.toString(),"AutoPlay "+autoPlay);
							if(autoPlay){
								// Umblättern
								Message msg = gHandler.obtainMessage();
								Bundle b = new Bundle();
								b.putString("direction", "RIGHT2LEFT");
								Log.i(this.toString(),"Es geht weiter");
								msg.setData(b);
								gHandler.sendMessage(msg);
							}
							else{
								if(inscene && hintergrund != null){
									speakerfinished = true;
									hintergrund.setVolume(1.0f,1.0f);
									if(buegelbrett != null){
										buegelbrett.setVolume(1.0f,1.0f);
									}
									if(buegelbrett2 != null){
										buegelbrett2.setVolume(1.0f,1.0f);
									}
								}
							}
						}
					});
				}	
			}
		}

		@Override
		public void onPause()
		{
			super.onPause();
			// Freemedia player
			if (hintergrund != null)
			{
				// hintergrund and stimme are released but left non-null, so onResume's null checks
				// see them and build new players.
				hintergrund.release();
			}
			if (stimme != null)
			{
				stimme.release();
			}
			if (buegelbrett != null)
			{
				// The loop players are nulled after release so later null checks skip them until a
				// click creates new ones.
				buegelbrett.release();
				buegelbrett = null;
			}
			if (buegelbrett2 != null)
			{
				buegelbrett2.release();
				buegelbrett2 = null;
			}
			Log.d(this.toString(), "CLEAN UP SOUND");
			// Effects are stopped too; the sound manager itself stays usable for the next resume.
			mSoundManager.stopAllSounds();
		}

		private void platziereBilder()
		{
			// Set first so onStart never runs placement again, even if a later step throws.
			this.placed = true;
			bg = (ImageView) scene.findViewById(R.id.szeneBg);
			bg.setImageBitmap(myImages.getBitmap(R.drawable.bgszene8));
			// Signals the host once the background image is in place.
			VorhangAufHandler.sendEmptyMessage(0);

			// Bilder
			pipiConScroll = new ContainerView(getActivity());
			// The container and the click target receive identical position, offset,
			// reference-size and zoom values on the same background layout, so the click area
			// overlays the moving figure's start position.
			PictureTools.placeImage(pipiConScroll, myImages.getBitmap(R.drawable.szene8_pipi1), 0.40f, 0.2f, offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			
			layerpipi = new RelativeLayout(getActivity());
			// layerpipi lives inside the container with zero offsets, so container animations
			// carry the tilt layer and everything in it.
			PictureTools.placeImage(layerpipi, myImages.getBitmap(R.drawable.szene8_pipi1), 0f, 0f, 0, 0, hgW, hgH, false, pipiConScroll, zoomFaktor);

			pipi = myImages.getBitmap(R.drawable.szene8_pipi1);

			// Bilder platzieren
			pipi1 = new ImageView(getActivity());
			PictureTools.placeImage(pipi1, myImages.getBitmap(R.drawable.szene8_pipi1), 0f, 0f, 0, 0, pipi.getWidth(), pipi.getHeight(), true, layerpipi, zoomFaktor);
			pipi_hand = new ImageView(getActivity());
			PictureTools.placeImage(pipi_hand, myImages.getBitmap(R.drawable.szene8_pipi1_hand), 0.57590f, 0.19160f, 0, 0, pipi.getWidth(), pipi.getHeight(), true, layerpipi, zoomFaktor);

			pipi_klick = new ImageView(getActivity());
			PictureTools.placeImage(pipi_klick, myImages.getBitmap(R.drawable.szene8_pipi_klick), 0.40f, 0.2f, offsetB, offsetH, hgW, hgH, true, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			
			
			// The Timer's thread only sends a message; aniStartHandler, created with the fragment,
			// handles it on its own looper's thread, where the view work happens.
			Timer aniTimer = new Timer();
			aniTimer.schedule(new TimerTask()
			{
				@Override
				public void run()
				{
					aniStartHandler.sendEmptyMessage(0);
				}
			}, 800);
		}

	};


}
