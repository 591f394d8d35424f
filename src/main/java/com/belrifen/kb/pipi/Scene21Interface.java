/*
 * Shows one picture-book page as a support Fragment. It scales a background bitmap to cover the
 * screen and stacks animated image layers on it. It plays a narration track over a looping
 * background track and chains view animations for a shadow and a wizard. The host drives it
 * through Handlers: the constructor receives the screen size, a gesture handler that takes
 * "direction" page-turn requests and a handler signalled once the background is shown, while the
 * switch handlers toggle narration, sound and autoplay. onCreateView computes scale and offsets
 * and prepares audio, and onStart places the images and schedules the shadow animation. The
 * first-swipe handler moves to the second text and forces the wizard sequence, and the stop
 * handler tears everything down. Boolean fields shared by all callbacks (inscene, soundOn,
 * sprecherOn, speakerfinished, zaubercount, teilB) decide what each callback may still do.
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
 * Acts only as an enclosing type: a class declared inside an interface is implicitly public and
 * static, so Scene21 can be instantiated without any outer instance.
 */
public interface Scene21Interface {
	
	/**
	 * One page of the book. Views and bitmaps are created in onCreateView and platziereBilder,
	 * audio players are rebuilt on every resume, and the Handler fields below are the entry points
	 * the host activity posts to.
	 */
	class Scene21 extends Fragment {
		
		static final String PACKAGE = "com.belrifen.kb.pipi";
		
		View scene;
		/**
		 * w and h are the screen size from the constructor; offsetB and offsetH are half of the
		 * horizontal and vertical overflow of the scaled background, computed in onCreateView and
		 * used to shift every top-level container by the same amount.
		 */
		int w,h,offsetB,offsetH;
		
		
		Button textbutton;
		
		/**
		 * Each animated element is a three-level stack: a ContainerView placed on the background,
		 * a RelativeLayout layer inside it, and an ImageView inside that layer. Animations run on
		 * the container, so the whole stack moves together, and clearAnimation on the container
		 * snaps it back to its placed position.
		 */
		RelativeLayout 
		layerhut,
		layerwand,
		layerzauberer,
		layerzaubererflug,
		layerzaubererlauf,
		layerschatten;
		
		ImageView szene21_hut,bg,szene21_wand,szene21_zauberer1,
		szene21_zauberer2,szene21_zaubererlauf,szene21_zaubererflug,
		szene20_schatten,szene20_schatten_fluegel1,szene20_schatten_fluegel2;
		
		ContainerView
		hutConScroll,
		schattenConScroll,
		wandConScroll,
		zaubererConScroll,
		zaubererflugConScroll,
		zaubererlaufConScroll;
		
		
		/**
		 * gHandler receives "direction" bundles ("LEFT2RIGHT" or "RIGHT2LEFT") from the page
		 * buttons and from autoplay; VorhangAufHandler gets one empty message once the background
		 * image is set.
		 */
		Handler gHandler,VorhangAufHandler;
		
		SlidingDrawer textDrawer;
		/**
		 * stimme is the narration and hintergrund the looping background track. Both are released
		 * and recreated in onResume and the first-swipe handler, so any completion listener must
		 * be attached again to the new instance; a listener set on an old player no longer fires.
		 */
		MediaPlayer stimme,hintergrund;
		ImageView textalarm;
		
		/**
		 * Holds the short effects registered in loadSounds under ids 1 to 8; playSound calls
		 * elsewhere refer to those ids.
		 */
		SoundManager mSoundManager;
		ImageManager myImages;
		
		/**
		 * Kept mostly so the ImageViews created later can be sized from them; all of them are
		 * recycled and set to null in aniStopHandler.
		 */
		Bitmap hg, zaubererlauf,zauberer,zaubererflug,wand,schatten,hut;
		/**
		 * hgW and hgH are the pixel size of the bgszene1 bitmap; zoomFaktor is the displayed
		 * background width as a percentage of that bitmap width, passed to every placeImage call.
		 */
		float hgW,hgH,zoomFaktor; 
		
		/**
		 * Debounce flag for taps on the shadow: cleared on a tap and set back by a Timer 2000 ms
		 * later, so the shadow sound plays at most once in that window.
		 */
		boolean drueck = true;
		boolean autoPlay = false;
		boolean soundOn = true;
		boolean sprecherOn = true;
		/**
		 * Set to false only by aniStopHandler; animation-end callbacks and the shadow start
		 * handler check it so nothing touches views after teardown has begun.
		 */
		boolean inscene = true;
		/**
		 * Becomes true when narration completes without autoplay, or from the start if the
		 * narrator is off. It gates the tap sounds 6, 7 and 8, so those effects never play over
		 * the narrator.
		 */
		boolean speakerfinished = false;
		/**
		 * Makes platziereBilder run once per fragment instance even though onStart runs on every
		 * return to the foreground.
		 */
		boolean placed = false;
		
		/**
		 * Ensures the wizard sequence runs once, whether a tap on the wizard or the first swipe
		 * starts it.
		 */
		boolean zaubercount = false;
		/**
		 * Set by the first swipe; onResume then picks the second narration (szene21b) and the
		 * kids1 background instead of the first part's tracks.
		 */
		boolean teilB = false;
		
		/* Handler für Sprecher */
		public final Handler sprecherHandler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				// Expects a Bundle whose "switch" entry is "ON" to turn the narrator on; any other
				// value is treated as off.
				Bundle b = msg.getData();
				Log.i(toString(), "MESSAGE: " + b.getString("switch"));
				if (b.getSerializable("switch").equals("ON")) {
					// Sprecher ist wieder eingeschaltet
					sprecherOn = true;
					// Turning the narrator on resumes or starts the current narration player and
					// ducks the background to 10 % volume while inside the scene.
					stimme.start();
					if (inscene) {
						if (hintergrund != null && sprecherOn) {
							hintergrund.setVolume(0.1f, 0.1f);
						}
					}
					if (stimme != null) {
						// A fresh listener is installed so a completion after re-enabling either
						// advances the page under autoplay or, otherwise, marks narration finished
						// and restores full background volume.
						stimme.setOnCompletionListener(new OnCompletionListener() {
							
							// ---- WENN SPRECHER GESPROCHEN HAT
							public void onCompletion(MediaPlayer mp) {
								if (autoPlay) {
									SceneActivity.send(gHandler, "direction", "RIGHT2LEFT");
									// Returning here leaves the background ducked and
									// speakerfinished unchanged, because the page is about to
									// change.
									return;
								}
								if (inscene) {
									if (hintergrund != null) {
										speakerfinished = true;

										hintergrund.setVolume(1f, 1f);
									}
								}

							}
						});

						
					}
				}else {
					// Sprecher ist wieder ausgeschaltet
					sprecherOn = false;  
					
					// Turning the narrator off pauses the voice but leaves the background volume as
					// it is.
					if (stimme.isPlaying()) {
						stimme.pause();
					}
				}
					
			}
		};
		
		/* Handler für Ton */
		public final Handler tonHandler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				Bundle b = msg.getData();
				Log.i(toString(), "MESSAGE: " + b.getString("switch"));
				// "ON" restarts the background loop; after a pause, MediaPlayer.start continues
				// from the paused position rather than from the beginning.
				if (b.getSerializable("switch").equals("ON")) {
					// Ton wird wieder eingeschaltet
					if (hintergrund != null)
						hintergrund.start();
					soundOn = true;
				}else {
					// Ton wird ausgeschaltet
					soundOn = false;
					// Turning sound off stops the pool effects and pauses the background loop.
					mSoundManager.stopAllSounds();
					// Sound off stops the effect pool and pauses rather than releases the
					// background, so "ON" can resume the same player.
					if (hintergrund != null) {
						if (hintergrund.isPlaying())
							hintergrund.pause();
					}
					
				}
	
			}
		};
		
		/* Handler für Autoplay */
		public final Handler autoPlayHandler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				Bundle b = msg.getData();
				Log.i(toString(), "MESSAGE: " + b.getString("switch"));
				// Autoplay also forces the narrator flag on, since the page only advances when a
				// narration finishes.
				if (b.getSerializable("switch").equals("ON")) {
					autoPlay = true;
					sprecherOn = true;
					// The listener reads autoPlay at completion time, not at install time. If
					// autoplay is switched off in the meantime, the same listener restores the
					// background volume instead of sending RIGHT2LEFT to gHandler.
					stimme.setOnCompletionListener(new OnCompletionListener() {
			            public void onCompletion(MediaPlayer mp) {
			                Log.i(toString(), "Erster Text aus");
			                Log.i(toString(), "AutoPlay " + autoPlay);

			                if (autoPlay) {
								
							
								Message msg = gHandler
										.obtainMessage();
								Bundle b = new Bundle();
								b.putString("direction", "RIGHT2LEFT");
								Log.i(toString(), "Es geht weiter");
								msg.setData(b);
								gHandler.sendMessage(msg);
							}else {
								if (inscene) {
									if (hintergrund != null) {
										speakerfinished = true;
										hintergrund.setVolume(1f, 1f);
									}
								}

							}  
			                
			               
			                
			            }
			        });
					// Only starts the narration if it is not already running, so switching
					// autoplay on mid-narration does not restart it.
					if (!stimme.isPlaying())
						stimme.start();
					if (inscene) {
						if (hintergrund != null && sprecherOn) {
							hintergrund.setVolume(0.1f, 0.1f);
						}
					}
				}else {
					// Switching autoplay off only clears the flag; the narration keeps playing and
					// the installed listener follows the flag.
					autoPlay = false;
				}

			}
		};
		
	
		
		/* Handler für Schattenanimation (VOGEL) */
		final Handler aniStartHandler = new Handler() {
			// Runs on the main thread when the Timer in platziereBilder posts to it 800 ms after
			// placement. It does nothing once the scene has been left; otherwise it plays effect
			// 6, starts the wing and shadow-container animations and wires the shadow and wizard
			// taps.
			@Override
			public void handleMessage(android.os.Message msg) {
				if (!inscene)
					return;
				if (soundOn)
					mSoundManager.playSound(6);
				
				//==============================	Neuen Schatten und Flügel erstellen und Animieren  ========================	
				Animation schattenfluegel1Ani = AnimationUtils.loadAnimation(
						getActivity().getBaseContext(), R.anim.szene20_schatten_fluegel1);
				// fillAfter keeps each view at its final animated transform instead of jumping
				// back to its placed position when the animation ends.
				schattenfluegel1Ani.setFillAfter(true);
				szene20_schatten_fluegel1.startAnimation(schattenfluegel1Ani); 
				/////////////////////////
				Animation schattenfluegel2Ani = AnimationUtils.loadAnimation(
						getActivity().getBaseContext(), R.anim.szene20_schatten_fluegel2);
				schattenfluegel2Ani.setFillAfter(true);
				szene20_schatten_fluegel2.startAnimation(schattenfluegel2Ani);
				//////////////////////////
				Animation vogelConAni = AnimationUtils.loadAnimation(
						getActivity().getBaseContext(), R.anim.szene21_schatten_container);
				vogelConAni.setFillAfter(true);
				schattenConScroll.startAnimation(vogelConAni); 
				//////////////////////////
				Animation vogel2ConAni = AnimationUtils.loadAnimation(
						getActivity().getBaseContext(), R.anim.szene20_vogel_container);
				vogel2ConAni.setFillAfter(true);
				// The shadow parts were placed invisible in platziereBilder and only appear once
				// their animations have been started here.
				szene20_schatten_fluegel2.setVisibility(View.VISIBLE);
				szene20_schatten_fluegel1.setVisibility(View.VISIBLE);
				szene20_schatten.setVisibility(View.VISIBLE);
				// A tap replays effect 6 at most once per 2000 ms and only after the narration has
				// finished.
				szene20_schatten.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						Timer drueckTimer = new Timer(); 
						
						if (drueck) {
							drueck = false;
							// The TimerTask runs on the Timer's own thread and only flips the flag
							// back, re-enabling the tap after two seconds.
							drueckTimer.schedule(new TimerTask() {
								
								@Override
								public void run() {
									drueck = true;
									
								}
							}, 2000);
							if (soundOn && speakerfinished)
							mSoundManager.playSound(6);
						}
						
					}
				});
				/////////////////////////
				szene21_zauberer1.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// zaubercount is shared with firstSwipeHandler, so whichever runs first
						// owns the sequence and the other skips it.
						if (!zaubercount) {
							zaubercount = true;
							szene21_zauberer1.setVisibility(View.INVISIBLE);
							if (soundOn && speakerfinished)
							mSoundManager.playSound(7);
							//Zauberer mit Hut einblenden
							szene21_zauberer2 = new ImageView(getActivity());
							// The second wizard image is a new ImageView sized from the first
							// wizard bitmap and placed at the origin of the wizard layer, so it
							// sits exactly where the first image was.
							PictureTools.placeImage(szene21_zauberer2, myImages.getBitmap(R.drawable.szene21_zauberer2), 0f, 0f, 0, 0, zauberer.getWidth(), zauberer.getHeight(), true, layerzauberer,zoomFaktor); 
							//Hutfall
							Animation hutfallAni = AnimationUtils.loadAnimation(
									getActivity().getBaseContext(), R.anim.szene21_hutfall);
							hutfallAni.setFillAfter(true);
							hutConScroll.startAnimation(hutfallAni); 
							if (soundOn)
								mSoundManager.playSound(5);
							// The listener is attached after startAnimation; this still takes
							// effect because the animation only begins on the next drawing pass.
							AnimationListener hutfallAniListener = new AnimationListener() {

								@Override
								public void onAnimationStart(Animation animation) {
									
								}

								@Override
								public void onAnimationRepeat(Animation animation) {
									
								}

								@Override
								public void onAnimationEnd(Animation animation) {
									if (inscene) {
										// Clearing the animation would snap the hat back to its
										// start position, so it is hidden at the same moment.
										hutConScroll.clearAnimation();
										szene21_hut.setVisibility(View.INVISIBLE);
									}
									
								}
							};
							hutfallAni.setAnimationListener(hutfallAniListener);
							
							// Zauberer Fall
							Animation zauberani = AnimationUtils.loadAnimation(
									getActivity().getBaseContext(), R.anim.szene21_zauberer);
							zauberani.setFillAfter(true);
							zaubererConScroll.startAnimation(zauberani); 
							
							AnimationListener zauberAniListener = new AnimationListener() {

								@Override
								public void onAnimationStart(Animation animation) {
									
								}

								@Override
								public void onAnimationRepeat(Animation animation) {
									
								}

								@Override
								public void onAnimationEnd(Animation animation) {
									// Every later step checks inscene because the end callback can
									// fire after teardown has nulled the views.
									if (inscene) {
										
									
									if (soundOn && speakerfinished)
									mSoundManager.playSound(8);
										hutConScroll.clearAnimation();
										// The falling wizard image is hidden and replaced by a
										// walking figure built on the walk layer, which
										// platziereBilder left empty.
										szene21_zauberer2.setVisibility(View.INVISIBLE);
										//Zauberer laufen lassen.
										szene21_zaubererlauf = new ImageView(getActivity());
										PictureTools.placeImage(szene21_zaubererlauf, myImages.getBitmap(R.drawable.szene21_zauberer_lauf1), 0f, 0f, 0, 0, zaubererlauf.getWidth(), zaubererlauf.getHeight(), true, layerzaubererlauf,zoomFaktor);
									    if (soundOn)
												mSoundManager.playSound(4);
										
										// The still bitmap is replaced by an animation-list
										// background. start is posted so it runs after the view is
										// attached; any exception is ignored, and the container
										// movement below still runs.
										try {
											szene21_zaubererlauf.setImageBitmap(null);
											szene21_zaubererlauf.setBackgroundResource(R.anim.szene21_zaubererlauf);
											final AnimationDrawable zaubererlaufAnimation = (AnimationDrawable) szene21_zaubererlauf.getBackground();
											szene21_zaubererlauf.post(new Runnable() {
										     public void run() {
										    	zaubererlaufAnimation.start();  
										     } 
										    });
										} catch (Exception ex) {}
											
	
											Animation zauberlaufAni = AnimationUtils.loadAnimation(
													getActivity().getBaseContext(), R.anim.szene21_zauber_lauf);
											zauberlaufAni.setFillAfter(true);
											// The walking frames animate inside the view while
											// this animation moves the whole walk container across
											// the scene.
											zaubererlaufConScroll.startAnimation(zauberlaufAni);
											
											AnimationListener zauberlaufAniListener = new AnimationListener() {

												@Override
												public void onAnimationStart(
														Animation animation) {
													
												}

												@Override
												public void onAnimationRepeat(
														Animation animation) {
													
												}

												@Override
												public void onAnimationEnd(Animation animation) {
													if (inscene) {
														
													
													// When the walk ends, the walker is hidden and the
													// flying figure, placed invisible in
													// platziereBilder, is shown and moved by its
													// container's animation.
													szene21_zaubererlauf.setVisibility(View.INVISIBLE);
													
													//Zauberer fliegen lassen
													szene21_zaubererflug.setVisibility(View.VISIBLE);
													Animation zauberflugAni = AnimationUtils.loadAnimation(
															getActivity().getBaseContext(), R.anim.szene21_zauber_flug);
													zauberflugAni.setFillAfter(true);
													zaubererflugConScroll.startAnimation(zauberflugAni);
													}
													
												}
											};
											zauberlaufAni.setAnimationListener(zauberlaufAniListener);
										
									}
									
								}
							};
							zauberani.setAnimationListener(zauberAniListener);
							
						}
						
					}
				});
			}
		};
		
		/* Handler zum Aufräumen beim Verlassen der Szene */
		final Handler aniStopHandler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				
				// Teardown sets inscene false first, so any animation or media callback already
				// queued sees it and leaves the views alone while they are being released.
				inscene = false;
				myImages.setActive(false);
			
				//Gif Balken anhalten
				if (bg != null)
					bg.clearAnimation();
				textalarm.clearAnimation();
				textalarm.clearAnimation();
				textbutton.clearAnimation();
				// The held bitmaps are recycled before the views that show them are cleared
				// further down.
				if (hg != null)
					hg.recycle();
				if (zaubererlauf != null)
					zaubererlauf.recycle();
				if (zauberer != null)
					zauberer.recycle();
				if (zaubererflug != null)
					zaubererflug.recycle();
				if (hut != null)
					hut.recycle();
				if (wand != null)
					wand.recycle();
				if (schatten != null)
					schatten.recycle();
				
				
				// The references are dropped after recycling so the bitmaps can be collected.
				if (hg != null)
					hg = null;
				if (zaubererlauf != null)
					zaubererlauf = null;
				if (zauberer != null)
					zauberer = null;
				if (zaubererflug != null)
					zaubererflug = null;
				if (hut != null)
					hut = null;
				if (wand != null)
					wand = null;
				if (schatten != null)
					schatten = null;
				
				// Every container, layer and image view gets its animation cleared before its
				// background and bitmap are removed.
				if (bg != null)
					bg.clearAnimation(); 
				if (schattenConScroll != null)
				   schattenConScroll.clearAnimation();
				if (layerschatten != null)
					layerschatten.clearAnimation();
				if (szene20_schatten != null)
					szene20_schatten.clearAnimation();
				if (szene20_schatten_fluegel1 != null)
					szene20_schatten_fluegel1.clearAnimation();
				if (szene20_schatten_fluegel2 != null)
					szene20_schatten_fluegel2.clearAnimation();
				
				
				if (zaubererConScroll != null)
					zaubererConScroll.clearAnimation();
				if (layerzauberer != null)
					layerzauberer.clearAnimation();
				if (szene21_zauberer1 != null)
					szene21_zauberer1.clearAnimation();
				if (szene21_zauberer2 != null)
					szene21_zauberer2.clearAnimation();
				
				if (zaubererlaufConScroll != null)
					zaubererlaufConScroll.clearAnimation();
				if (layerzaubererlauf != null)
					layerzaubererlauf.clearAnimation();
				if (szene21_zaubererlauf != null)
					szene21_zaubererlauf.clearAnimation();
				
				if (zaubererflugConScroll != null)
					zaubererflugConScroll.clearAnimation();
				if (layerzaubererflug != null)
					layerzaubererflug.clearAnimation();
				if (szene21_zaubererflug != null)
					szene21_zaubererflug.clearAnimation();
				
				if (wandConScroll != null)
					wandConScroll.clearAnimation();
				if (layerwand != null)
					layerwand.clearAnimation();
				if (szene21_wand != null)
					szene21_wand.clearAnimation();
				
				if (hutConScroll != null)
					hutConScroll.clearAnimation();
				if (layerhut != null)
					layerhut.clearAnimation();
				if (szene21_hut != null)
					szene21_hut.clearAnimation();
				
				// Releases whatever bitmaps the ImageManager still holds, after the fragment has
				// recycled its own references.
				myImages.recycleBitmaps();
				
				// View.setBackground exists only from API level 16; older devices need the
				// deprecated setBackgroundDrawable to drop the same backgrounds.
				if (Build.VERSION.SDK_INT < 16) {
					
					if (bg != null)
						bg.setBackgroundDrawable(null);
					if (schattenConScroll != null)
					   schattenConScroll.setBackgroundDrawable(null);
					if (layerschatten != null)
						layerschatten.setBackgroundDrawable(null);
					if (szene20_schatten != null)
						szene20_schatten.setBackgroundDrawable(null);
					if (szene20_schatten_fluegel1 != null)
						szene20_schatten_fluegel1.setBackgroundDrawable(null);
					if (szene20_schatten_fluegel2 != null)
						szene20_schatten_fluegel2.setBackgroundDrawable(null);
					
					
					if (zaubererConScroll != null)
						zaubererConScroll.setBackgroundDrawable(null);
					if (layerzauberer != null)
						layerzauberer.setBackgroundDrawable(null);
					if (szene21_zauberer1 != null)
						szene21_zauberer1.setBackgroundDrawable(null);
					if (szene21_zauberer2 != null)
						szene21_zauberer2.setBackgroundDrawable(null);
					
					if (zaubererlaufConScroll != null)
						zaubererlaufConScroll.setBackgroundDrawable(null);
					if (layerzaubererlauf != null)
						layerzaubererlauf.setBackgroundDrawable(null);
					if (szene21_zaubererlauf != null)
						szene21_zaubererlauf.setBackgroundDrawable(null);
					
					if (zaubererflugConScroll != null)
						zaubererflugConScroll.setBackgroundDrawable(null);
					if (layerzaubererflug != null)
						layerzaubererflug.setBackgroundDrawable(null);
					if (szene21_zaubererflug != null)
						szene21_zaubererflug.setBackgroundDrawable(null);
					
					if (wandConScroll != null)
						wandConScroll.setBackgroundDrawable(null);
					if (layerwand != null)
						layerwand.setBackgroundDrawable(null);
					if (szene21_wand != null)
						szene21_wand.setBackgroundDrawable(null);
					
					if (hutConScroll != null)
						hutConScroll.setBackgroundDrawable(null);
					if (layerhut != null)
						layerhut.setBackgroundDrawable(null);
					if (szene21_hut != null)
						szene21_hut.setBackgroundDrawable(null);

					
				
					
				} else {
					
					if (bg != null)
						bg.setBackground(null);
					if (schattenConScroll != null)
					   schattenConScroll.setBackground(null);
					if (layerschatten != null)
						layerschatten.setBackground(null);
					if (szene20_schatten != null)
						szene20_schatten.setBackground(null);
					if (szene20_schatten_fluegel1 != null)
						szene20_schatten_fluegel1.setBackground(null);
					if (szene20_schatten_fluegel2 != null)
						szene20_schatten_fluegel2.setBackground(null);
					
					if (zaubererConScroll != null)
						zaubererConScroll.setBackground(null);
					if (layerzauberer != null)
						layerzauberer.setBackground(null);
					if (szene21_zauberer1 != null)
						szene21_zauberer1.setBackground(null);
					if (szene21_zauberer2 != null)
						szene21_zauberer2.setBackground(null);
					
					if (zaubererlaufConScroll != null)
						zaubererlaufConScroll.setBackground(null);
					if (layerzaubererlauf != null)
						layerzaubererlauf.setBackground(null);
					if (szene21_zaubererlauf != null)
						szene21_zaubererlauf.setBackground(null);
					
					if (zaubererflugConScroll != null)
						zaubererflugConScroll.setBackground(null);
					if (layerzaubererflug != null)
						layerzaubererflug.setBackground(null);
					if (szene21_zaubererflug != null)
						szene21_zaubererflug.setBackground(null);
					
					if (wandConScroll != null)
						wandConScroll.setBackground(null);
					if (layerwand != null)
						layerwand.setBackground(null);
					if (szene21_wand != null)
						szene21_wand.setBackground(null);
					
					if (hutConScroll != null)
						hutConScroll.setBackground(null);
					if (layerhut != null)
						layerhut.setBackground(null);
					if (szene21_hut != null)
						szene21_hut.setBackground(null);
					
					

					
				}
				
				
				
				// Detaching the bitmaps from the ImageViews keeps the views from drawing recycled
				// bitmaps.
				if (bg != null)
					bg.setImageBitmap(null);
	
				if (szene20_schatten != null)
					szene20_schatten.setImageBitmap(null);
				if (szene20_schatten_fluegel1 != null)
					szene20_schatten_fluegel1.setImageBitmap(null);
				if (szene20_schatten_fluegel2 != null)
					szene20_schatten_fluegel2.setImageBitmap(null);
				
				if (szene21_zauberer1 != null)
					szene21_zauberer1.setImageBitmap(null);
				if (szene21_zauberer2 != null)
					szene21_zauberer2.setImageBitmap(null);
				
				if (szene21_zaubererlauf != null)
					szene21_zaubererlauf.setImageBitmap(null); 
				
				if (szene21_zaubererflug != null)
					szene21_zaubererflug.setImageBitmap(null); 
				
				if (szene21_wand != null)
					szene21_wand.setImageBitmap(null); 
				
				if (szene21_hut != null)
					szene21_hut.setImageBitmap(null); 
				
				
				
				// Finally all view references are nulled so the removed hierarchy can be
				// collected; the request to collect garbage follows right after.
				if (bg != null)
					bg = null;	
				
				if (schattenConScroll != null)
					schattenConScroll = null;
				if (layerschatten != null)
					layerschatten = null;
				if (szene20_schatten != null)
					szene20_schatten = null;
				if (szene20_schatten_fluegel1 != null)
					szene20_schatten_fluegel1 = null;
				if (szene20_schatten_fluegel2 != null)
					szene20_schatten_fluegel2 = null;
				

				if (zaubererConScroll != null)
					zaubererConScroll = null;
				if (layerzauberer != null)
					layerzauberer = null;
				if (szene21_zauberer1 != null)
					szene21_zauberer1 = null;
				if (szene21_zauberer2 != null)
					szene21_zauberer2 = null;
				
				if (zaubererlaufConScroll != null)
					zaubererlaufConScroll = null;
				if (layerzaubererlauf != null)
					layerzaubererlauf = null;
				if (szene21_zaubererlauf != null)
					szene21_zaubererlauf = null;
				
				if (zaubererflugConScroll != null)
					zaubererflugConScroll = null;
				if (layerzaubererflug != null)
					layerzaubererflug = null;
				if (szene21_zaubererflug != null)
					szene21_zaubererflug = null; 
				
				if (wandConScroll != null)
					wandConScroll = null;
				if (layerwand != null)
					layerwand = null;
				if (szene21_wand != null)
					szene21_wand = null;
				
				if (hutConScroll != null)
					hutConScroll = null;
				if (layerhut != null)
					layerhut = null;
				if (szene21_hut != null)
					szene21_hut = null;
				
				
				System.gc();

				// The effect pool is stopped and cleaned up last, after which playSound can no
				// longer be used.
				mSoundManager.stopAllSounds();
				mSoundManager.cleanup();

			}

		};
		/**
		 * Lets the host post the teardown message when the page is left.
		 */
		public Handler getAniStopHandler() {
			return aniStopHandler;
		}; 
		
		/**
		 * Switches the page to its second part: it marks teilB, restarts the blinking text alarm,
		 * closes the text drawer, shows the second text, swaps in the second narration and the
		 * kids1 background, and starts the wizard sequence if it has not run yet.
		 */
		final Handler firstSwipeHandler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				
				
				Log.i(toString(), "FIRST SWIPE");
				// Setting teilB first makes a later onResume reload the second-part tracks instead
				// of the first.
				teilB = true;
					//Textdrawer Animation
		    		textalarm = (ImageView) scene.findViewById(R.id.textalarm);
		    		// The alarm background is reset to the blinking animation-list so the reader
		    		// sees that new text is available.
		    		textalarm.setBackgroundResource(R.anim.buttonbg);
					final AnimationDrawable buttonBg = (AnimationDrawable) textalarm.getBackground();
		    	 	
		    	 	// Run the animation
		    	 	textalarm.post(new AnimStarter(buttonBg));
					textalarm.setVisibility(View.VISIBLE);
	    				//Textdrawer schließen falls ausgefahren
					if (textDrawer.isOpened())
						textDrawer.close();
					//Text setzen
					final TextView textszene1;
					textszene1 = (TextView) getActivity().findViewById(R.id.text);
					Spanned marked_upText = Html.fromHtml(getResources().getString(R.string.textSzene21b));
					//TEXTVIEW SETZEN
					textszene1.setText(marked_upText);
					
				    // The old narration is stopped and released before the second-part narration
				    // is created; the new player gets its own completion listener, because
				    // listeners do not carry over to a new instance.
				    if (stimme != null) {
				    	if (stimme.isPlaying())
				    		stimme.stop();
				    	
				    	stimme.release();
				    	stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene21b);
				    	
				    	final OnCompletionListener compListener = new OnCompletionListener() {
				            public void onCompletion(MediaPlayer mp) {
				            	Log.i(toString(), "Erster Text aus JETZT");
				                Log.i(toString(), "AutoPlay " + autoPlay);

				                if (autoPlay) { 
									Message msg = gHandler
											.obtainMessage();
									Bundle b = new Bundle();
									b.putString("direction", "RIGHT2LEFT"); 
									msg.setData(b);
									gHandler.sendMessage(msg);
								}else {
									if (inscene) {
										if (hintergrund != null) {
											speakerfinished = true;
											hintergrund.setVolume(1f, 1f);
										}
									}

								}  
				                
				               
				                
				            }
				        };
				    	stimme.setOnCompletionListener(compListener);
						// The new narration starts only when the narrator is on, and the
						// background is ducked to 10 % only in that case.
						if (sprecherOn)
				    		stimme.start();
						if (inscene) {
							if (hintergrund != null && sprecherOn) {
								hintergrund.setVolume(0.1f, 0.1f);
							}
						}
				    }
				    
				    // The background is swapped only while sound is on; with sound off the old
				    // player stays until onResume recreates it as kids1 because teilB is now set.
				    if (hintergrund != null && soundOn) {
						hintergrund.stop();
						hintergrund.release();
						hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.kids1);
						if (hintergrund != null)
							hintergrund.setLooping(true);
						if (hintergrund != null)
							hintergrund.start();
					} 
					
					
					
					// Same wizard chain as the wizard tap, except the tap sounds 7 and 8 are not
					// played. If the wizard was already tapped, this swipe only changes text and
					// audio.
					if (!zaubercount) {
						zaubercount = true;
						szene21_zauberer1.setVisibility(View.INVISIBLE);
						szene21_zauberer2 = new ImageView(getActivity());
						PictureTools.placeImage(szene21_zauberer2, myImages.getBitmap(R.drawable.szene21_zauberer2), 0f, 0f, 0, 0, zauberer.getWidth(), zauberer.getHeight(), true, layerzauberer,zoomFaktor);
						//Hutfall
						Animation hutfallAni = AnimationUtils.loadAnimation(
								getActivity().getBaseContext(), R.anim.szene21_hutfall);
						hutfallAni.setFillAfter(true);
						hutConScroll.startAnimation(hutfallAni);
						if (soundOn)
							mSoundManager.playSound(5);
						AnimationListener hutfallAniListener = new AnimationListener() {

							@Override
							public void onAnimationStart(Animation animation) {
								
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
								
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								if (inscene) {
									hutConScroll.clearAnimation();
									szene21_hut.setVisibility(View.INVISIBLE);
								}
								
							}
						};
						hutfallAni.setAnimationListener(hutfallAniListener);
						
						// Zauberer Fall
						Animation zauberani = AnimationUtils.loadAnimation(
								getActivity().getBaseContext(), R.anim.szene21_zauberer);
						zauberani.setFillAfter(true);
						zaubererConScroll.startAnimation(zauberani);
						
						AnimationListener zauberAniListener = new AnimationListener() {

							@Override
							public void onAnimationStart(Animation animation) {
								
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
								
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								if (inscene) {
									hutConScroll.clearAnimation();
									szene21_zauberer2.setVisibility(View.INVISIBLE);
									//Zauberer laufen lassen.
									szene21_zaubererlauf = new ImageView(getActivity());
									PictureTools.placeImage(szene21_zaubererlauf, myImages.getBitmap(R.drawable.szene21_zauberer_lauf1),0f, 0f, 0, 0,  zaubererlauf.getWidth(), zaubererlauf.getHeight(), true, layerzaubererlauf,zoomFaktor); 
									    if (soundOn)
												mSoundManager.playSound(4);
										try {
											szene21_zaubererlauf.setImageBitmap(null);
											szene21_zaubererlauf.setBackgroundResource(R.anim.szene21_zaubererlauf);
											final AnimationDrawable zaubererlaufAnimation = (AnimationDrawable) szene21_zaubererlauf.getBackground();
											szene21_zaubererlauf.post(new Runnable() {
										     public void run() {
												zaubererlaufAnimation.start(); 
										     } 
										    });
										} catch (Exception exT) { }
											
	
										Animation zauberlaufAni = AnimationUtils.loadAnimation(
												getActivity().getBaseContext(), R.anim.szene21_zauber_lauf);
										zauberlaufAni.setFillAfter(true);
										zaubererlaufConScroll.startAnimation(zauberlaufAni);
										
										AnimationListener zauberlaufAniListener = new AnimationListener() {

											@Override
											public void onAnimationStart(
													Animation animation) {
												
											}

											@Override
											public void onAnimationRepeat(
													Animation animation) {
												
											}

											@Override
											public void onAnimationEnd(Animation animation) {
												if (inscene) {
												
												
												szene21_zaubererlauf.setVisibility(View.INVISIBLE);
												
												//Zauberer fliegen lassen
												szene21_zaubererflug.setVisibility(View.VISIBLE);
												Animation zauberflugAni = AnimationUtils.loadAnimation(
														getActivity().getBaseContext(), R.anim.szene21_zauber_flug);
												zauberflugAni.setFillAfter(true);
												zaubererflugConScroll.startAnimation(zauberflugAni);
												}
												
											}
										};
										zauberlaufAni.setAnimationListener(zauberlaufAniListener);
									}
									
								}
							};
							zauberani.setAnimationListener(zauberAniListener);
							
						}
					
				
			}	
			
		};
		
		
		/**
		 * Lets the host post the first-swipe message.
		 */
		public Handler getFirstSwipeHandler() {
			return firstSwipeHandler;
		}; 
		
		
		/**
		 * Only stores the screen size, the two host handlers and the three switches; all view and
		 * audio work waits for onCreateView.
		 */
		public Scene21 (int w, int h, Handler gestureHandler, Handler vorhangaufHandler, boolean autoPlay, boolean soundOn, boolean sprecherOn) {
			super();
			this.w = w;
			this.h = h;
			this.autoPlay = autoPlay;
			this.soundOn = soundOn;
			this.sprecherOn  = sprecherOn;
			gHandler = gestureHandler;
			VorhangAufHandler = vorhangaufHandler;
			
			
			
		}
		
		/**
		 * Loads bgszene1 only to derive scale and offsets, inflates the shared scene layout, wires
		 * the page buttons and text drawer, prepares sounds and players, and shows the first text
		 * with the blinking alarm.
		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			//Scene 21 !!!!
			myImages = new ImageManager(getActivity());
			hg = myImages.getBitmap(R.drawable.bgszene1);
			hgW = (float)hg.getWidth();
			hgH = (float)hg.getHeight();
						//Skalierungsfaktor
			float realWidth = (float)w;
			// The background is first scaled to the screen width, keeping its aspect ratio.
			float realHeight = (((float)hg.getHeight()/(float)hg.getWidth()))* realWidth;
			//Hoch höher als Bildschirm?
			if (realHeight < h) {
				realHeight = (float)h;
				realWidth = ((float)hg.getWidth()/(float)hg.getHeight())* realHeight;
			}
			//Wieviel vom Hintergrund ist Bildschirmbreite
			zoomFaktor = 100f/(float)hg.getWidth() * (float)realWidth;
			Log.d(toString(),"ZOOMFAKTOR: "+zoomFaktor);
			//Offsets
			offsetH = (int)(realHeight-h)/2;
			offsetB = (int)(realWidth-w)/2;
			scene = inflater.inflate(R.layout.scene,container,false);
			 
			
			Button left = (Button) scene.findViewById(R.id.pageLeft);
	        // The left button asks the host to turn back with "LEFT2RIGHT"; the right button sends
	        // "RIGHT2LEFT", the same request autoplay sends.
	        left.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Nachricht an den Hauptthread senden
	
					Message msg = gHandler.obtainMessage();
					Bundle b = new Bundle();
					b.putString("direction", "LEFT2RIGHT");
							
					msg.setData(b);
					gHandler.sendMessage(msg);
				}
				
			});
	       
	             
		     Button right = (Button) scene.findViewById(R.id.pageRight);
		     right.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Nachricht an den Hauptthread senden
	
					Message msg = gHandler.obtainMessage();
					Bundle b = new Bundle();
					b.putString("direction", "RIGHT2LEFT");
						
					msg.setData(b);
					gHandler.sendMessage(msg);
					}
			});
			
			
		   // The pool must be initialised before loadSounds registers ids 1 to 8 in it.
		   mSoundManager = new SoundManager();
		   mSoundManager.initSounds(getActivity().getBaseContext());
		   loadSounds();
		   // This player mainly makes stimme non-null: onResume, which follows onCreateView,
		   // releases it and builds the one actually heard. Its listener only handles autoplay.
		   if (stimme == null) {
		   	stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene21a);
		    if (stimme != null) {
		    	stimme.setLooping(false);
		    	final OnCompletionListener compListener = new OnCompletionListener() {

					public void onCompletion(MediaPlayer mp) {
						if (autoPlay) { 
							Message msg = gHandler
									.obtainMessage();
							Bundle b = new Bundle();
							b.putString("direction", "RIGHT2LEFT"); 
							Log.i(toString(), "Es geht weiter");
							msg.setData(b);
							gHandler.sendMessage(msg);
						}

					}
				};
				stimme.setOnCompletionListener(compListener);
		    }
		   }
		    
		   // The first-part background is created but not started here; onResume starts it when
		   // sound is on.
		   if (hintergrund == null) {
			   hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_6_flattern);
		    if (hintergrund != null)
		    	hintergrund.setLooping(true); 
		   }

			// With the narrator off, nothing would ever complete narration, so the tap sounds are
			// enabled right away.
			if (!sprecherOn) {
				speakerfinished = true;
			}
		    
		    textDrawer = (SlidingDrawer) scene.findViewById(R.id.textDrawer);
			final Button drawerHandler = (Button) scene.findViewById(R.id.handleBtn);
			// Opening the drawer plays effect 2, relabels the handle and stops the blinking alarm;
			// any failure, for example a background that is not an AnimationDrawable, is ignored.
			textDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
		        public void onDrawerOpened() {
		           if (soundOn)
		        	   mSoundManager.playSound(2);
		            try {
		            	drawerHandler.setText(getResources().getString(R.string.slider_close));
			    		textalarm = (ImageView) getActivity().findViewById(R.id.textalarm);
			    		final AnimationDrawable alarmani = (AnimationDrawable) textalarm.getBackground();
			    		alarmani.stop();
		            } catch (Exception exxx) {} 
		            
		        } 
		     }); 
		    // Closing the drawer plays effect 3 and restores the handle label.
		    textDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
		         public void onDrawerClosed() {
		        	 if (soundOn)
		        		 mSoundManager.playSound(3); 
		        	 drawerHandler.setText(getResources().getString(R.string.slider_text));
		        }
		    });
		     //Typeface IMMER
	        Typeface tf_bc = Typeface.createFromAsset(getActivity().getAssets(),
	                "fonts/droidserif.ttf"); 
	        //Text Szene 21
			TextView textszene1 = (TextView) scene.findViewById(R.id.text);
			// The story text uses the serif asset font and the drawer handle the bold slab font.
			textszene1.setTypeface(tf_bc);
			//ANDROID ROBOTO
			Typeface tf_dr = Typeface.createFromAsset(getActivity().getAssets(),
	                "fonts/robotoslabbold.ttf");
	        textbutton = (Button) scene.findViewById(R.id.handleBtn);
	        textbutton.setTypeface(tf_dr);
			Spanned marked_upText = Html.fromHtml(getResources().getString(R.string.textSzene21a));
			//TEXTVIEW SETZEN
			textszene1.setText(marked_upText);
			//Alarm auf visible und Blinken
    		textalarm = (ImageView) scene.findViewById(R.id.textalarm);
    		// The blinking alarm is set up as an animation-list and handed to an AnimStarter
    		// posted on the view, so it runs once the view is attached.
    		textalarm.setBackgroundResource(R.anim.buttonbg);
			final AnimationDrawable buttonBg = (AnimationDrawable) textalarm.getBackground();
    	 	// Run the animation
    	 	textalarm.post(new AnimStarter(buttonBg));
			textalarm.setVisibility(View.VISIBLE);
		   
			return scene;
		}
		
		@Override
		public void onStart() {
			super.onStart();
			Log.i(toString(), "onSTART");
			Log.i(toString(),
					"NATIVE HEAP: " + Debug.getNativeHeapAllocatedSize() + "/"
							+ Debug.getNativeHeapSize());

			// Images are placed only on the first start; the native heap is logged before and
			// after to show what placement costs.
			if (!placed)
				platziereBilder();
				
			Log.i(toString(),
					"NATIVE HEAP: " + Debug.getNativeHeapAllocatedSize() + "/"
							+ Debug.getNativeHeapSize());
			
		}
		
		@Override
		public void onStop() {
			super.onStop();
			Log.i(toString(),"onSTOP");
			// Marks the ImageManager inactive whenever the fragment leaves the foreground.
			myImages.setActive(false);
		}
		
		// Sounds Laden
		private void loadSounds() {
			mSoundManager.addSound(1, R.raw.turnpage);
			mSoundManager.addSound(2, R.raw.draweropen);
			mSoundManager.addSound(3, R.raw.drawerclose);
			mSoundManager.addSound(4, R.raw.szene_21_laufen);
			mSoundManager.addSound(5, R.raw.szene_2_schild);
			mSoundManager.addSound(6, R.raw.textszene21_1);
			mSoundManager.addSound(7, R.raw.textszene21_2);
			mSoundManager.addSound(8, R.raw.textszene21_3);   
			
	        
	    }
		
		@Override
		public void onResume() {
			super.onResume();
			// onPause releases both players but leaves the fields set, so a non-null field here
			// means a player must be rebuilt, picking the first- or second-part track from teilB.
			if (hintergrund != null) {
				hintergrund.release();
				hintergrund = MediaPlayer.create(getActivity().getBaseContext(), teilB ? R.raw.kids1 : R.raw.szene_6_flattern);
				if (hintergrund != null)
					hintergrund.setLooping(true);
					// The background starts only with sound on; otherwise it waits for
					// tonHandler's "ON".
					if (hintergrund != null && soundOn)
						hintergrund.start();
			}
			// With the narrator on, the narration of the current part restarts from the
			// beginning on every resume.
			if (stimme != null) {
				stimme.release();
				stimme = MediaPlayer.create(getActivity().getBaseContext(), teilB ? R.raw.szene21b : R.raw.szene21a);
				if (stimme != null)
					stimme.setLooping(false);
					// Only the narrator flag decides whether narration restarts; the background is
					// ducked while it speaks.
					if (stimme != null && sprecherOn)
						stimme.start();
					if (inscene) {
						if (hintergrund != null && sprecherOn) {
							hintergrund.setVolume(0.1f, 0.1f);
						}
					}
					 
					if (stimme != null) {
						// The listener follows autoPlay at completion time: it sends RIGHT2LEFT to
						// gHandler, or marks narration finished and restores full background
						// volume.
						stimme.setOnCompletionListener(new OnCompletionListener() {
				            public void onCompletion(MediaPlayer mp) {
				                Log.i(toString(), "Erster Text aus");
				                Log.i(toString(), "AutoPlay " + autoPlay);

				                if (autoPlay) {
									
								
									Message msg = gHandler
											.obtainMessage();
									Bundle b = new Bundle();
									b.putString("direction", "RIGHT2LEFT");
									Log.i(toString(), "Es geht weiter");
									msg.setData(b);
									gHandler.sendMessage(msg);
								}else {
									if (inscene) {
										if (hintergrund != null) {
											speakerfinished = true;
											hintergrund.setVolume(1f, 1f);
										}
									}

								}  

				            }
				        });
					}
			}
		}
		
		@Override
	    public void onPause() {
	        super.onPause();
	        // Both players are released and all pool effects stopped whenever the fragment pauses;
	        // onResume rebuilds the players.
	        if (hintergrund != null)
				hintergrund.release();
	        if (stimme != null)
	        	stimme.release();
	        Log.d(toString(),"CLEAN UP SOUND");
	        mSoundManager.stopAllSounds();
	    }
		
		/**
		 * Sets the page background, tells the host it can be shown, then builds the element stacks
		 * in order: flight, wall, shadow with two wings, walk, wizard, hat. Each container is
		 * placed at a fractional position on R.id.bg shifted by the offsets, and its layer and
		 * image sit at the container's origin.
		 */
		private void platziereBilder() {
			
			placed = true;
			//*********************************** PLATZIERE geladene Bilder Szene 21
			bg = (ImageView) scene.findViewById(R.id.szeneBg); 
				
			// The visible background is bgszene21, while the scale was derived from bgszene1 in
			// onCreateView.
			bg.setImageBitmap(myImages.getBitmap(R.drawable.bgszene21)); 
			//Anzeigen
			VorhangAufHandler.sendEmptyMessage(0);
			
			//*********************************** PLATZIERE INDIE Szene
			/////////////////////////////
			//Zauberer Flug
			zaubererflugConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(zaubererflugConScroll, myImages.getBitmap(R.drawable.szene21_zauberer_fliegt), 0.7555f, 0f,offsetB,offsetH, hgW,hgH,false,(RelativeLayout) scene.findViewById(R.id.bg),zoomFaktor);
			layerzaubererflug = new RelativeLayout(getActivity());
			PictureTools.placeImage(layerzaubererflug, myImages.getBitmap(R.drawable.szene21_zauberer_fliegt), 0f, 0f, 0, 0, hgW,hgH,false,zaubererflugConScroll,zoomFaktor);
			zaubererflug = myImages.getBitmap(R.drawable.szene21_zauberer_fliegt); 
			szene21_zaubererflug = new ImageView(getActivity());
			PictureTools.placeImage(szene21_zaubererflug, myImages.getBitmap(R.drawable.szene21_zauberer_fliegt), 0f, 0f, 0, 0, zaubererflug.getWidth(), zaubererflug.getHeight(), true, layerzaubererflug,zoomFaktor); 
			// The flying figure stays hidden until the walk animation ends.
			szene21_zaubererflug.setVisibility(View.INVISIBLE );
			//////////////////////////////////
			//Wand
			wandConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(wandConScroll, myImages.getBitmap(R.drawable.szene21_raum), 0.6351f, 0f,offsetB,offsetH, hgW,hgH,false,(RelativeLayout) scene.findViewById(R.id.bg),zoomFaktor);
			layerwand = new RelativeLayout(getActivity());
			PictureTools.placeImage(layerwand, myImages.getBitmap(R.drawable.szene21_raum), 0f, 0f, 0, 0, hgW,hgH,false,wandConScroll,zoomFaktor);
			wand = myImages.getBitmap(R.drawable.szene21_raum); 
			szene21_wand = new ImageView(getActivity());
			PictureTools.placeImage(szene21_wand, myImages.getBitmap(R.drawable.szene21_raum), 0f, 0f, 0, 0, wand.getWidth(), wand.getHeight(), true, layerwand,zoomFaktor); 
			///////////////////////////////
			//Schatten
			schattenConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(schattenConScroll, myImages.getBitmap(R.drawable.szene20_schatten), 0f, 0f,offsetB,offsetH, hgW,hgH,false,(RelativeLayout) scene.findViewById(R.id.bg),zoomFaktor);
			layerschatten = new RelativeLayout(getActivity());
			PictureTools.placeImage(layerschatten, myImages.getBitmap(R.drawable.szene20_schatten), 0f, 0f, 0, 0, hgW,hgH,false,schattenConScroll,zoomFaktor);
			schatten = myImages.getBitmap(R.drawable.szene20_schatten); 
			szene20_schatten = new ImageView(getActivity());
			PictureTools.placeImage(szene20_schatten, myImages.getBitmap(R.drawable.szene20_schatten), 0f, 0f, 0, 0, schatten.getWidth(), schatten.getHeight(), true, layerschatten,zoomFaktor); 
			//Schatten transparent
			szene20_schatten.setVisibility(View.INVISIBLE);
			//Schatten Flügel 1
			szene20_schatten_fluegel1 = new ImageView(getActivity());
			// The wings are sized from the shadow bitmap, so they share its layer and scale.
			PictureTools.placeImage(szene20_schatten_fluegel1, myImages.getBitmap(R.drawable.szene20_schatten_fluegel1),0.52599996f, 0f, 0, 0, schatten.getWidth(), schatten.getHeight(), true, layerschatten,zoomFaktor); 
			//Schatten transparent
			szene20_schatten_fluegel1.setVisibility(View.INVISIBLE);
			//Schatten Flügel 2
			szene20_schatten_fluegel2 = new ImageView(getActivity());
			PictureTools.placeImage(szene20_schatten_fluegel2, myImages.getBitmap(R.drawable.szene20_schatten_fluegel2),0.0660f, 0.4067f, 0, 0, schatten.getWidth(), schatten.getHeight(), true, layerschatten,zoomFaktor); 
			//Schatten transparent
			szene20_schatten_fluegel2.setVisibility(View.INVISIBLE);
			///////////////////////////////////////////
			//Zauberer Laufen
			zaubererlaufConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(zaubererlaufConScroll, myImages.getBitmap(R.drawable.szene21_zauberer_lauf1), 0.2836f, 0.0800f,offsetB,offsetH, hgW,hgH,false,(RelativeLayout) scene.findViewById(R.id.bg),zoomFaktor);
			layerzaubererlauf = new RelativeLayout(getActivity());
			PictureTools.placeImage(layerzaubererlauf, myImages.getBitmap(R.drawable.szene21_zauberer_lauf1), 0f, 0f, 0, 0, hgW,hgH,false,zaubererlaufConScroll,zoomFaktor);
			// No image view is created for the walk here; the wizard chain adds one to this layer
			// when the walk begins.
			zaubererlauf = myImages.getBitmap(R.drawable.szene21_zauberer_lauf1); 
			////////////////////////////////////////////
			//Zauberer Normal
			zaubererConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(zaubererConScroll, myImages.getBitmap(R.drawable.szene21_zauberer1), 0.2836f, 0.0800f,offsetB,offsetH, hgW,hgH,false,(RelativeLayout) scene.findViewById(R.id.bg),zoomFaktor);
			layerzauberer = new RelativeLayout(getActivity());
			PictureTools.placeImage(layerzauberer, myImages.getBitmap(R.drawable.szene21_zauberer1), 0f, 0f, 0, 0, hgW,hgH,false,zaubererConScroll,zoomFaktor);
			zauberer = myImages.getBitmap(R.drawable.szene21_zauberer1); 
			szene21_zauberer1 = new ImageView(getActivity());
			PictureTools.placeImage(szene21_zauberer1, myImages.getBitmap(R.drawable.szene21_zauberer1), 0f, 0f, 0, 0, zauberer.getWidth(), zauberer.getHeight(), true, layerzauberer,zoomFaktor); 
			///////////////////////////
			//Hut
			hutConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(hutConScroll, myImages.getBitmap(R.drawable.szene21_hut), 0.5100f, -0.1500f,offsetB,offsetH, hgW,hgH,false,(RelativeLayout) scene.findViewById(R.id.bg),zoomFaktor);
			layerhut = new RelativeLayout(getActivity());
			PictureTools.placeImage(layerhut, myImages.getBitmap(R.drawable.szene21_hut), 0f, 0f, 0, 0, hgW,hgH,false,hutConScroll,zoomFaktor);
			hut = myImages.getBitmap(R.drawable.szene21_hut); 
			szene21_hut = new ImageView(getActivity());
			PictureTools.placeImage(szene21_hut, myImages.getBitmap(R.drawable.szene21_hut), 0f, 0f, 0, 0, hut.getWidth(), hut.getHeight(), true, layerhut,zoomFaktor); 	
			
			//Animation auslösen
			Timer aniTimer = new Timer();
			aniTimer.schedule(new TimerTask() {
				
				@Override
				public void run() {
					aniStartHandler.sendEmptyMessage(0);
					
				}
			}, 800);
			 
			
			
		}
	}
	
	
}
