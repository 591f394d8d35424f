/*
 * Builds and runs one interactive picture scene as a support Fragment. onCreateView scales the
 * background bitmap to cover the w×h screen, inflates the layout and wires the page buttons and
 * text drawer. It also registers effect sounds and creates a narration player (stimme) and a
 * looping music player (hintergrund). onStart calls platziereBilder once; that adds the image
 * views, signals VorhangAufHandler and, 800 ms later, triggers aniStartHandler to start the
 * animations and click reactions. The owner steers the fragment through Handler messages:
 * sprecherHandler, tonHandler and autoPlayHandler take a "switch" value of ON or anything else,
 * firstSwipeHandler swaps in the second narration text, aniStopHandler tears the scene down, and
 * page turns go out as "direction" messages to gHandler. The boolean fields soundOn, sprecherOn,
 * autoPlay, inscene, speakerfinished, firstvogel, drueck and teilB are the state these callbacks
 * share.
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
import android.widget.SlidingDrawer.OnDrawerCloseListener;
import android.widget.SlidingDrawer.OnDrawerOpenListener;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The interface declares no methods of its own; it only holds the nested static Scene10 fragment.
 */
public interface Scene10Interface {
	/***********************************
	 * 
	 * Szene 10 Fragment
	 *
	 ***********************************/
	public static class Scene10 extends Fragment {
		// Eigene Variablen
		int w;
		/**
		 * Together with w, the screen size handed to the constructor; onCreateView fits the
		 * background into it and derives offsetB and offsetH from the overhang.
		 */
		int h;
		ImageView szene10_pipi;
		ImageView szene10_vogel;
		ImageView szene10_teilchen;
		ImageView szene10_pipi_klick;
		ImageView szene9_wind;
		ImageView szene7_vogel;
		ImageView szene7_vogel_fluegel1;
		ImageView szene7_vogel_fluegel2;
		/**
		 * Blinking hint image next to the drawer handle; its AnimationDrawable is started in
		 * onCreateView and firstSwipeHandler and stopped when the drawer opens.
		 */
		ImageView textalarm;
		ImageView bg;
		MediaPlayer hintergrund;
		MediaPlayer stimme;
		Button textbutton;
		/**
		 * Background bitmap loaded in onCreateView; its size sets hgW, hgH and zoomFaktor, and
		 * aniStopHandler recycles it.
		 */
		Bitmap hg;
		Bitmap wind;
		Bitmap vogel2;
		View scene;
		RelativeLayout layervogel;
		RelativeLayout layerwind;
		ContainerView vogelConScroll;
		ContainerView windConScroll;
		SlidingDrawer textDrawer;
		SoundManager mSoundManager;
		
		/**
		 * Click guard for szene10_pipi: cleared on an accepted click and set again by drueckTimer
		 * 2000 ms later.
		 */
		boolean drueck = true;
		boolean autoPlay = false;
		boolean soundOn = true;
		boolean sprecherOn = true;
		/**
		 * Set false only by aniStopHandler; the completion listeners and the flight callbacks in
		 * vogel() check it so they stop acting once the scene is torn down.
		 */
		boolean inscene = true;
		/**
		 * Set first thing in platziereBilder so onStart adds the image views only once per
		 * fragment instance.
		 */
		boolean placed = false;
		/**
		 * Becomes true when narration ends outside autoPlay, or at once when the narrator is off;
		 * only then do pipi clicks play the text sounds 8, 9 and 10. firstSwipeHandler resets it.
		 */
		boolean speakerfinished = false;
		/**
		 * True while no flight runs; vogel() clears it and the end of the second flight animation
		 * sets it again.
		 */
		boolean firstvogel = true;
		/**
		 * Set by firstSwipeHandler; onResume then recreates the narration from szene10b instead of
		 * szene10a.
		 */
		boolean teilB = false;
		boolean _run = true;
		boolean _run2 = true;
		/**
		 * Width and height of the background bitmap, used as the reference size when images are
		 * placed directly on the background.
		 */
		float hgW;
		float hgH;
		/**
		 * Scaled background width as a percentage of the bitmap width, passed to every placeImage
		 * call.
		 */
		float zoomFaktor;
		ImageManager myImages;

		Handler gHandler;
		Handler VorhangAufHandler;
		
		/**
		 * Pixels by which the scaled background overhangs the screen on each side, vertically
		 * (offsetH) and horizontally (offsetB).
		 */
		int offsetH;
		int offsetB;
		
		/**
		 * Cycles 1, 2, 3, 1 with each accepted click on szene10_pipi and chooses the sound played.
		 */
		int pipicount = 1;
		
		static final String PACKAGE = "com.belrifen.kb.pipi";
		
		/**
		 * Expects a Bundle whose "switch" entry is set; without it getSerializable returns null
		 * and the equals call throws. ON restarts narration, ducks the music to 10 % and sets a
		 * completion listener; any other value pauses narration.
		 */
		public final Handler sprecherHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Bundle b = msg.getData();
				Log.i(this.toString(), "MESSAGE: " + b.getString("switch"));
				
				if(b.getSerializable("switch").equals("ON")) {
					sprecherOn = true;
					stimme.start();
					// Sound der Szene auf Hintergrund setzen
					if(inscene && hintergrund!=null && sprecherOn) {
						hintergrund.setVolume(.1f, .1f);
					}
					// OnCompletionListener für die Stimme anlegen
					if(stimme != null) {
						// Replaces whatever completion listener was set before; with autoPlay on
						// the voice end still pages forward.
						stimme.setOnCompletionListener(new OnCompletionListener() {
			            	@Override
							public void onCompletion(MediaPlayer arg0) {
			            		// In autoPlay the end of the voice turns the page through
			            		// SceneActivity.send and returns, so the music is not raised
			            		// again.
			            		if(autoPlay) {
			            			SceneActivity.send(gHandler, "direction", "RIGHT2LEFT");
			            			return;
			            		}
			            		// Sound der Szene wieder laut drehen
			            		if(inscene && hintergrund!=null) {
			            			// Marking the narration as finished lets the pipi clicks play
			            			// their text sounds from now on.
			            			speakerfinished = true;
			            			hintergrund.setVolume(1f, 1f);
			            		}
			            	}
			            });
					}					
				} else {
					sprecherOn = false;
					if(stimme.isPlaying()) {
						stimme.pause();
					}
				}
			}
		};
		
		// Handler für den Buttons für Sound
		public final Handler tonHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Bundle b = msg.getData();
				Log.i(this.toString(), "MESSAGE: " + b.getString("switch"));
				
				if(b.getSerializable("switch").equals("ON")) {
					// Hintergrundmusik wieder starten
					if(hintergrund!=null) {
						hintergrund.start();
					}
					soundOn = true;
				} else {
					soundOn = false;
					// Einzelsounds ausschalten
					mSoundManager.stopAllSounds();
					// Hintergrundmusik stoppen wenn sie gerade läuft
					if(hintergrund != null && hintergrund.isPlaying()) {
						// pause() keeps the player prepared, so the later start() in the
						// ON branch resumes it.
						hintergrund.pause();
					}
				}
			}
		};
		
		// Handler für den AutoPlay Button
		public final Handler autoPlayHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Bundle b = msg.getData();
				Log.i(this.toString(), "MESSAGE: " + b.getString("switch"));
				
				if(b.getSerializable("switch").equals("ON")) {
					autoPlay = true;
					sprecherOn = true;
					stimme.setOnCompletionListener(new OnCompletionListener() {
		            	@Override
						public void onCompletion(MediaPlayer arg0) {
		            		Log.i(this.toString(), "Erster Text aus");
		            		Log.i(this.toString(), "AutoPlay " + autoPlay);
		            		if(autoPlay) {
		            			Message msg = gHandler.obtainMessage();
		        				Bundle b = new Bundle();
		        				b.putString("direction", "RIGHT2LEFT");
		        				Log.i(this.toString(), "Es geht weiter");
		        				msg.setData(b);
		        				// gHandler receives the same "direction" value that the right page
		        				// button sends.
		        				gHandler.sendMessage(msg);
		            		} else {
			            		// Sound der Szene wieder laut drehen
			            		if(inscene && hintergrund!=null) {
			            			speakerfinished = true;
			            			hintergrund.setVolume(1f, 1f);
			            		}	            			
		            		}
		            	}
		            });
					// Starten wenn grade nicht gespielt wird
					if(!stimme.isPlaying()) {
						stimme.start();
					}
					
					if(inscene && hintergrund!=null && sprecherOn) {
						hintergrund.setVolume(.1f, .1f);
					}					
				} else {
					autoPlay = false;
				}
			}
		};
		
		// Handler für die Bevölkerung der Szene
		final Handler aniStartHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Animation für den Vogel
				try {
					// The foreground bitmap is removed so the frame animation set as background is
					// what the view shows.
					szene10_vogel.setImageBitmap(null);
					szene10_vogel.setBackgroundResource(R.anim.szene10_vogel);
				    final AnimationDrawable vogelAnimation = (AnimationDrawable) szene10_vogel.getBackground();
				    // The start is posted to the view's queue so it runs after the view is
				    // attached; an exception such as a failed cast leaves the view static.
				    szene10_vogel.post(new Runnable() {
						public void run() {
							if(vogelAnimation != null) {
								vogelAnimation.start();
							}
						}
					});
				} catch (Exception e) {
					
				}

				// One Timer per run of this handler is shared by every later click to re-enable
				// drueck.
				final Timer drueckTimer = new Timer();
				// OnClick Event Handler für Pipi anlegen
				szene10_pipi.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Example: a click at 0 ms is accepted, clicks up to 2000 ms are ignored,
						// and then the timer task sets drueck again.
						if(drueck) {
							drueck = false;
							drueckTimer.schedule(new TimerTask() {
								@Override
								public void run() {
									drueck = true;
								}}, 2000);
							try {
								szene10_pipi.setImageBitmap(null);
								szene10_pipi.setBackgroundResource(R.anim.szene10_pipi);
								// Trace: the first click sets pipicount 2, plays sound 7, adds 8
								// if narration is done and starts the flight; the second sets 3
								// and may play 10; the third sets 1 and may play 9.
								if(pipicount == 1) {
									pipicount = 2;
									if(soundOn) { mSoundManager.playSound(7); }
									
									if(soundOn && speakerfinished) { mSoundManager.playSound(8); }
									
									vogel();
								} else if(pipicount == 2) {
									pipicount = 3;
									if(soundOn && speakerfinished) { mSoundManager.playSound(10); }
								} else {
									pipicount = 1;
									if(soundOn && speakerfinished) { mSoundManager.playSound(9); }
								}
								// The cast relies on R.anim.szene10_pipi being an animation list;
								// a failure lands in the empty catch after the counter and sounds
								// have already changed.
								final AnimationDrawable pipiAnimation = (AnimationDrawable) szene10_pipi.getBackground();
								szene10_pipi.post(new Runnable() {
									  public void run() {
										  	pipiAnimation.start();
										  	Timer aniTimer = new Timer();
											// Each click creates a new Timer that stops the
											// animation after 1000 ms; the stop is handed to the
											// UI thread.
											aniTimer.schedule(new TimerTask() {
												@Override
												public void run() {
													aniStartHandler.post(new Runnable() {
														public void run() {
															pipiAnimation.stop();
														}});
												}}, 1000);
									  }
								});
							} catch (Exception e) {
								
							}							
						}						
					}
				});
				
				// Clicking the vogel view starts the same flight; vogel() ignores the click while
				// a flight runs.
				szene10_vogel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						vogel();
					}						
				});					
			}
		};
		
		// Handler für die Zerstörung der Szene
		final Handler aniStopHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				inscene = false;
				_run = false;
				myImages.setActive(false);
				// Animationen stoppen
				bg.clearAnimation();
				textalarm.clearAnimation();
				textalarm.clearAnimation();
				textbutton.clearAnimation();
				
				if(hg!=null) {
					hg.recycle();
				}
				if(wind!=null) {
					wind.recycle();
				}
				if(vogel2!=null) {
					vogel2.recycle();
				}
				
				if(hg != null) {
					hg = null;
				}
				if(vogel2 != null) {
					vogel2 = null;
				}
				if(wind != null) {
					wind = null;
				}
				
				// Animationen der Bilder stoppen
				bg.setImageBitmap(null); if(bg != null) { bg.clearAnimation(); };
				if(szene10_pipi != null) { szene10_pipi.clearAnimation(); };
				if(szene10_vogel != null) { szene10_vogel.clearAnimation(); };
				if(szene10_teilchen != null) { szene10_teilchen.clearAnimation(); };
				if(szene10_pipi_klick != null) { szene10_pipi_klick.clearAnimation(); };
				
				if(windConScroll != null) { windConScroll.clearAnimation(); };
				if(layerwind != null) { layerwind.clearAnimation(); };
				if(szene9_wind != null) { szene9_wind.clearAnimation(); };
				if(vogelConScroll != null) { vogelConScroll.clearAnimation(); };
				if(layervogel != null) { layervogel.clearAnimation(); };
				if(szene7_vogel != null) { szene7_vogel.clearAnimation(); };
				if(szene7_vogel_fluegel1 != null) { szene7_vogel_fluegel1.clearAnimation(); };
				if(szene7_vogel_fluegel2 != null) { szene7_vogel_fluegel2.clearAnimation(); };
				
				myImages.recycleBitmaps();
				// View.setBackground exists only from API level 16; earlier releases need the
				// deprecated setBackgroundDrawable.
				if(Build.VERSION.SDK_INT<16) {
					if(bg != null) { bg.setBackgroundDrawable(null); };
					if(szene10_pipi != null) { szene10_pipi.setBackgroundDrawable(null); };
					if(szene10_vogel != null) { szene10_vogel.setBackgroundDrawable(null); };
					if(szene10_teilchen != null) { szene10_teilchen.setBackgroundDrawable(null); };
					if(szene10_pipi_klick != null) { szene10_pipi_klick.setBackgroundDrawable(null); };
					if(windConScroll != null) { windConScroll.setBackgroundDrawable(null); };
					if(layerwind != null) { layerwind.setBackgroundDrawable(null); };
					if(szene9_wind != null) { szene9_wind.setBackgroundDrawable(null); };
					if(vogelConScroll != null) { vogelConScroll.setBackgroundDrawable(null); };
					if(layervogel != null) { layervogel.setBackgroundDrawable(null); };
					if(szene7_vogel != null) { szene7_vogel.setBackgroundDrawable(null); };
					if(szene7_vogel_fluegel1 != null) { szene7_vogel_fluegel1.setBackgroundDrawable(null); };
					if(szene7_vogel_fluegel2 != null) { szene7_vogel_fluegel2.setBackgroundDrawable(null); };
				} else {
					if(bg != null) { bg.setBackground(null); };
					if(szene10_pipi != null) { szene10_pipi.setBackground(null); };
					if(szene10_vogel != null) { szene10_vogel.setBackground(null); };
					if(szene10_teilchen != null) { szene10_teilchen.setBackground(null); };
					if(szene10_pipi_klick != null) { szene10_pipi_klick.setBackground(null); };
					if(windConScroll != null) { windConScroll.setBackground(null); };
					if(layerwind != null) { layerwind.setBackground(null); };
					if(szene9_wind != null) { szene9_wind.setBackground(null); };
					if(vogelConScroll != null) { vogelConScroll.setBackground(null); };
					if(layervogel != null) { layervogel.setBackground(null); };
					if(szene7_vogel != null) { szene7_vogel.setBackground(null); };
					if(szene7_vogel_fluegel1 != null) { szene7_vogel_fluegel1.setBackground(null); };
					if(szene7_vogel_fluegel2 != null) { szene7_vogel_fluegel2.setBackground(null); };
				}
				if(bg != null) { bg.setImageBitmap(null); };
				if(szene10_pipi != null) { szene10_pipi.setImageBitmap(null); };
				if(szene10_vogel != null) { szene10_vogel.setImageBitmap(null); };
				if(szene10_teilchen != null) { szene10_teilchen.setImageBitmap(null); };
				if(szene10_pipi_klick != null) { szene10_pipi_klick.setImageBitmap(null); };
				if(szene9_wind != null) { szene9_wind.setImageBitmap(null); };
				if(szene7_vogel != null) { szene7_vogel.setImageBitmap(null); };
				if(szene7_vogel_fluegel1 != null) { szene7_vogel_fluegel1.setImageBitmap(null); };
				if(szene7_vogel_fluegel2 != null) { szene7_vogel_fluegel2.setImageBitmap(null); };
				
				// Nulling each field drops this fragment's own references to the views before the
				// System.gc hint below.
				if(bg != null) { bg = null; };
				if(szene10_pipi != null) { szene10_pipi = null; };
				if(szene10_vogel != null) { szene10_vogel = null; };
				if(szene10_teilchen != null) { szene10_teilchen = null; };
				if(szene10_pipi_klick != null) { szene10_pipi_klick = null; };
				if(windConScroll != null) { windConScroll = null; };
				if(layerwind != null) { layerwind = null; };
				if(szene9_wind != null) { szene9_wind = null; };
				if(vogelConScroll != null) { vogelConScroll = null; };
				if(layervogel != null) { layervogel = null; };
				if(szene7_vogel != null) { szene7_vogel = null; };
				if(szene7_vogel_fluegel1 != null) { szene7_vogel_fluegel1 = null; };
				if(szene7_vogel_fluegel2 != null) { szene7_vogel_fluegel2 = null; };
					
				System.gc();
				
				mSoundManager.stopAllSounds();
				mSoundManager.cleanup();
			}
		};
		
		// Handler für die erste Ausführung das wegblättern
		final Handler firstSwipeHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Log.i(this.toString(), "FIRST SWIPE");
				speakerfinished = false;
				teilB = true;
				
				textalarm = (ImageView) scene.findViewById(R.id.textalarm);
				textalarm.setBackgroundResource(R.anim.buttonbg);
			    final AnimationDrawable buttonBg = (AnimationDrawable) textalarm.getBackground();
			    textalarm.post(new AnimStarter(buttonBg));
			    textalarm.setVisibility(ImageView.VISIBLE);
			    
			    if(textDrawer.isOpened()) {
			    	textDrawer.close();
			    }
			    
			    // Looked up through the activity rather than scene, so it finds the first view
			    // with id text in the activity's hierarchy.
			    TextView textszene1 = (TextView)getActivity().findViewById(R.id.text);
			    Spanned marked_upText = Html.fromHtml(getResources().getString(R.string.textSzene10b));
			    textszene1.setText(marked_upText);
			    
			    // The player swap happens only when a narration player exists; a playing one is
			    // stopped before release.
			    if(stimme != null) {
			    	if(stimme.isPlaying()) {
						stimme.stop();
					}
					stimme.release();
					stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene10b);
					stimme.setOnCompletionListener(new OnCompletionListener() {
		            	@Override
						public void onCompletion(MediaPlayer arg0) {
		            		Log.i(this.toString(), "Erster Text aus JETZT");
		            		Log.i(this.toString(), "AutoPlay " + autoPlay);
		            		if(autoPlay) {
		            			Message msg = gHandler.obtainMessage();
		        				Bundle b = new Bundle();
		        				b.putString("direction", "RIGHT2LEFT");
		        				
		        				msg.setData(b);
		        				gHandler.sendMessage(msg);
		            		} else {
			            		// Sound der Szene wieder laut drehen
			            		if(inscene && hintergrund!=null) {
			            			speakerfinished = true;
			            			hintergrund.setVolume(1f, 1f);
			            		}	            			
		            		}
		            	}
		            });
					// Part B narration plays only when the narrator is on; the music is ducked in
					// the same case.
					if(sprecherOn) {
						stimme.start();
					}
					
					
					if(inscene && hintergrund!=null && sprecherOn) {
						hintergrund.setVolume(.1f, .1f);
					}					    
			    }
			}
		};
		
		// Konstruktor
		public Scene10(int w, int h, Handler gestureHandler, Handler vorhangaufHandler, boolean autoPlay, boolean soundOn, boolean sprecherOn) {
			// gestureHandler receives page-turn "direction" messages; vorhangaufHandler gets an
			// empty message once the images are placed. autoPlay, soundOn and sprecherOn give the
			// starting state that the switch handlers later change.
			this.w = w;
			this.h = h;
			this.autoPlay = autoPlay;
			this.soundOn = soundOn;
			this.sprecherOn = sprecherOn;
			this.gHandler = gestureHandler;
			VorhangAufHandler = vorhangaufHandler;
		}
		
		/**
		 * The owner sends to the returned handler to tear the scene down.
		 */
		public Handler getAniStopHandler() {
			return aniStopHandler;
		}
		
		/**
		 * The owner sends to the returned handler to switch to the second text.
		 */
		public Handler getFirstSwipeHandler() {
			return firstSwipeHandler;
		}
		
		// View erzeugen und Animationen eigenhängieg aufschedulen
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// Images come from ImageManager; the background bitmap stays in hg for scaling and
			// later recycling.
			myImages = new ImageManager(getActivity());
			
			hg = myImages.getBitmap(R.drawable.bgszene10);
			hgW = hg.getWidth();
			hgH = hg.getHeight();
			
			// ZOOMFAKTOR berechnen
			float realWidth = w;
			float realHeight = 0;
			// Cover scaling: the bitmap is first fitted to the width and, if it is then too short,
			// to the height, so it fills the screen and overhangs on one axis. Example: a
			// 2000×1000 bitmap with w 800 and h 600 gives realHeight 400, less than 600, so
			// realHeight becomes 600 and realWidth 1200.
			realHeight = (float)hg.getHeight()/hg.getWidth()*realWidth;
			if(realHeight < h) {
				realHeight = h;
				realWidth = (float) hg.getWidth()/hg.getHeight()*realHeight;
			}			
			// Continuing the example: zoomFaktor = 100 / 2000 × 1200 = 60.
			zoomFaktor = (float)100/hg.getWidth()*realWidth;
			
			Log.d(this.toString(), "ZOOMFAKTOR: " + zoomFaktor);
			
			// The cast binds to the difference before dividing, so the halving is integer
			// division; the example gives offsetH = 0 and offsetB = (1200 − 800) / 2 = 200.
			offsetH = (int) (realHeight - h)/2;
			offsetB = (int) (realWidth - w)/2; 

			scene = inflater.inflate(R.layout.scene, container, false);
			
			// OnClickListener für den Left-Button anlegen
			Button left = (Button) scene.findViewById(R.id.pageLeft);
			// Both page buttons only send a "direction" message to gHandler: LEFT2RIGHT here, and
			// RIGHT2LEFT on the right button, the same value autoPlay sends when narration ends.
			left.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Message msg = gHandler.obtainMessage();
					Bundle b = new Bundle();
					b.putString("direction", "LEFT2RIGHT");
					
					msg.setData(b);
					gHandler.sendMessage(msg);
				}						
			});
			
			// OnClickListener für den right-Button anlegen
			Button right = (Button) scene.findViewById(R.id.pageRight);
			right.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Message msg = gHandler.obtainMessage();
					Bundle b = new Bundle();
					b.putString("direction", "RIGHT2LEFT");
					
					msg.setData(b);
					gHandler.sendMessage(msg);
				}						
			});
			
			// Soundeffekte und Hintergrundmusik setzen
			mSoundManager = new SoundManager();
			// initSounds has to run before loadSounds registers the effect ids.
			mSoundManager.initSounds(getActivity().getBaseContext());
			loadSounds();
			
			// MEDIAPLAYER ANLEGEN
			if(stimme == null) {
				// Narration part A is created only if no player exists yet. onResume, which
				// follows, releases it and creates a new one, so the listener set there is the one
				// in effect.
				stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene10a);
				if(stimme != null) {
					stimme.setLooping(false);
					// OnCompletionListener für autoPlay
					stimme.setOnCompletionListener(new OnCompletionListener() {
		            	@Override
						public void onCompletion(MediaPlayer arg0) {
		            		if(autoPlay) {
		            			Message msg = gHandler.obtainMessage();
		        				Bundle b = new Bundle();
		        				b.putString("direction", "RIGHT2LEFT");
		        				Log.i(this.toString(), "Es geht weiter");
		        				msg.setData(b);
		        				gHandler.sendMessage(msg);
		            		}
		            	}
		            });
				}				
			}
			
			// The music is created looping but not started here; onResume replaces this player
			// with a new one and starts it if soundOn.
			if(hintergrund == null) {
				hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.rauberlied);
				if(hintergrund!=null) {
					hintergrund.setLooping(true);
				}
			}
			
			// With the narrator off there is no narration to wait for, so the click text sounds
			// are allowed at once.
			if(!sprecherOn) {
				speakerfinished = true;
			}
			
			
			// Text Animation
			textDrawer = (SlidingDrawer) scene.findViewById(R.id.textDrawer);
			// The drawer handle; its label switches between slider_close and slider_text with the
			// drawer state.
			final Button drawerHandler = (Button) scene.findViewById(R.id.handleBtn);
			
			textDrawer.setOnDrawerOpenListener(new OnDrawerOpenListener() {
				@Override
				public void onDrawerOpened() {
					// Opening plays effect 2 and stops the blinking hint, which is looked up again
					// through the activity; any failure, such as a background that is not an
					// AnimationDrawable, is swallowed.
					if(soundOn) { mSoundManager.playSound(2); }
					
					try {
						drawerHandler.setText(getResources().getString(R.string.slider_close));
						textalarm = (ImageView)getActivity().findViewById(R.id.textalarm);
					    final AnimationDrawable alarmani = (AnimationDrawable) textalarm.getBackground();
					    alarmani.stop();
					} catch (Exception e) {
						
					}					
				}
			});
			
			textDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener() {
				@Override
				public void onDrawerClosed() {
					// Closing plays effect 3 and restores the handle label.
					if(soundOn) { mSoundManager.playSound(3); }
					
					drawerHandler.setText(getResources().getString(R.string.slider_text));					
				}
			});
			
			// Both typefaces are loaded from assets each time the view is created.
			Typeface tf_bc= Typeface.createFromAsset(getActivity().getAssets(), "fonts/droidserif.ttf");
			TextView textszene1 = (TextView)scene.findViewById(R.id.text);
			textszene1.setTypeface(tf_bc);
			
			Typeface tf_dr= Typeface.createFromAsset(getActivity().getAssets(), "fonts/robotoslabbold.ttf");
			textbutton = (Button)scene.findViewById(R.id.handleBtn);
			textbutton.setTypeface(tf_dr);
			
			// Part A text; firstSwipeHandler later replaces it with textSzene10b.
			Spanned marked_upText = Html.fromHtml(getResources().getString(R.string.textSzene10a));
		    textszene1.setText(marked_upText);

		    textalarm = (ImageView) scene.findViewById(R.id.textalarm);
			textalarm.setBackgroundResource(R.anim.buttonbg);
		    final AnimationDrawable buttonBg = (AnimationDrawable) textalarm.getBackground();
		    // The start is posted through AnimStarter, the same way firstSwipeHandler restarts the
		    // blinking.
		    textalarm.post(new AnimStarter(buttonBg));
		    textalarm.setVisibility(ImageView.VISIBLE);
		    
			return scene;
		}
		
		@Override
		public void onStart() {
			// The native heap is logged before and after placing the images; placed limits
			// platziereBilder to the first onStart.
			super.onStart();

			Log.i(this.toString(), "onSTART");
			Log.i(this.toString(), "NATIVE HEAP: " + Debug.getNativeHeapAllocatedSize() + "/" + Debug.getNativeHeapSize());
			// BILDER ZUR SZENE HINZUFÜGEN
			
			if(!placed) {
				platziereBilder();
			}
			
			Log.i(this.toString(), "NATIVE HEAP: " + Debug.getNativeHeapAllocatedSize() + "/" + Debug.getNativeHeapSize());
		}
		
		@Override
		public void onStop() {
			super.onStop();
			
			Log.i(this.toString(), "onSTOP");
			// Marks the image manager inactive, as aniStopHandler also does during teardown.
			myImages.setActive(false);
		}
		
		/**
		 * The ids are the keys for playSound: in this fragment 2 and 3 sound with the drawer, 4
		 * with the flight, and 7 to 10 with the pipi clicks.
		 */
		private void loadSounds() {
			mSoundManager.addSound(1, R.raw.turnpage);
			mSoundManager.addSound(2, R.raw.draweropen);
			mSoundManager.addSound(3, R.raw.drawerclose);
			mSoundManager.addSound(4, R.raw.szene_7_wegfliegen);
			mSoundManager.addSound(5, R.raw.szene_5_hut1);
			mSoundManager.addSound(6, R.raw.szene_9_10_12_wetterhahn);
			mSoundManager.addSound(7, R.raw.szene_25_fart);
			mSoundManager.addSound(8, R.raw.textszene4_3);
			mSoundManager.addSound(9, R.raw.textszene10_1);
			mSoundManager.addSound(10, R.raw.textszene10_2);
		}
		
		@Override
		public void onResume() {
			// Runs after onCreateView and after every return from pause, and rebuilds both players
			// each time.
			super.onResume();
			
			// Creates a fresh music player only if one existed before; the old player is
			// released first.
			if(hintergrund != null) {
				hintergrund.release();
				hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.rauberlied);
				// MP für Start initialisieren
				if(hintergrund!=null) {
					hintergrund.setLooping(true);
				}
				
				// MP starten
				if(hintergrund != null && soundOn) {
					hintergrund.start();
				}
			}
			
			// Narration is recreated when a player existed or the narrator is on, using part B
			// once teilB is set, and is started only with the narrator on.
			if(stimme != null || sprecherOn) {
				// Hintergrundstimme
				if(stimme != null) {
					stimme.release();
				}
				stimme = MediaPlayer.create(getActivity().getBaseContext(), teilB ? R.raw.szene10b : R.raw.szene10a);
				if(stimme != null) {
					stimme.setLooping(false);
				}
				
				if(stimme != null && sprecherOn) {
					stimme.start();
				}									
				// The music is ducked to 10 % while the narrator speaks; outside autoPlay the
				// completion listener below raises it back to full volume.
				if(inscene && hintergrund!=null && sprecherOn) {
					hintergrund.setVolume(.1f, .1f);
				}
				// OnCompletionListener für die Stimme anlegen
				if(stimme != null) {
					// OnCompletionListener für autoPlay
					stimme.setOnCompletionListener(new OnCompletionListener() {
		            	@Override
						public void onCompletion(MediaPlayer arg0) {
		            		Log.i(this.toString(), "Erster Text aus");
		            		Log.i(this.toString(), "AutoPlay " + autoPlay);
		            		if(autoPlay) {
		            			Message msg = gHandler.obtainMessage();
		        				Bundle b = new Bundle();
		        				b.putString("direction", "RIGHT2LEFT");
		        				Log.i(this.toString(), "Es geht weiter");
		        				msg.setData(b);
		        				gHandler.sendMessage(msg);
		            		} else {
			            		// Sound der Szene wieder laut drehen
			            		if(inscene && hintergrund!=null) {
			            			
			            			speakerfinished = true;
			            			hintergrund.setVolume(1f, 1f);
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
			// Players are released here; onResume creates new ones whether or not sound or
			// narrator is currently on.
			if(hintergrund != null) {
				hintergrund.release();
			}
			if(stimme != null) {
				stimme.release();
			}
			
			Log.d(this.toString(), "CLEAN UP SOUND");
			// Effects are stopped as well; the SoundManager itself is kept for use after resume.
			mSoundManager.stopAllSounds();
		}
		
		// Vogel Animation starten
		public void vogel() {
			// Nur starten, wenn gerade kein Flug läuft
			if(firstvogel) {
				// Hides the resting vogel view while the flight runs; the end of the second flight
				// animation shows it again.
				firstvogel = false;
				szene10_vogel.setVisibility(View.INVISIBLE);
				
				if(soundOn) { mSoundManager.playSound(4); }

				// Vogel
				vogelConScroll = new ContainerView(getActivity());
				// vogelConScroll is placed on the background like the other scene images.
				// layervogel inside it gets zero offsets with the background size as reference,
				// and the body and wing views inside layervogel use the vogel2 bitmap size.
				PictureTools.placeImage(vogelConScroll, myImages.getBitmap(R.drawable.szene10_vogel), 0.1016f, 0.4952f, offsetB, offsetH, hgW, hgH, false, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);
				layervogel = new RelativeLayout(getActivity());
				PictureTools.placeImage(layervogel, myImages.getBitmap(R.drawable.szene10_vogel), 0.0f, 0.0f, 0, 0, hgW, hgH, false, vogelConScroll, zoomFaktor);
				
				// vogel2 is kept so its size can serve as reference and aniStopHandler can recycle
				// it.
				vogel2 = myImages.getBitmap(R.drawable.szene10_vogel);
				
				szene7_vogel = new ImageView(getActivity());
				PictureTools.placeImage(szene7_vogel, myImages.getBitmap(R.drawable.szene10_vogel), 0.0f, 0.0f, 0, 0, vogel2.getWidth(), vogel2.getHeight(), true, layervogel, zoomFaktor);
				
				// Vogel Flügel links
				szene7_vogel_fluegel1 = new ImageView(getActivity());
				PictureTools.placeImage(szene7_vogel_fluegel1, myImages.getBitmap(R.drawable.szene10_vogel_fluegel2), 0.5611f, 0.4105f, 0, 0, vogel2.getWidth(), vogel2.getHeight(), true, layervogel, zoomFaktor);		
				
				// Vogel Flügel rechts
				szene7_vogel_fluegel2 = new ImageView(getActivity());
				PictureTools.placeImage(szene7_vogel_fluegel2, myImages.getBitmap(R.drawable.szene10_vogel_fluegel1), 0.1223f, 0.1368f, 0, 0, vogel2.getWidth(), vogel2.getHeight(), true, layervogel, zoomFaktor);
				
				
				// Four animations run together: the flight path on vogelConScroll, one per wing,
				// and an up-and-down motion on layervogel. setFillAfter keeps each view at its
				// final state when its animation ends.
				Animation vogelflugAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene10_vogelflug);
				vogelflugAni.setFillAfter(true);
				vogelConScroll.startAnimation(vogelflugAni);
				Animation vogelfluegel1Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene10_vogel_fluegel2);
				vogelfluegel1Ani.setFillAfter(true);
				szene7_vogel_fluegel1.startAnimation(vogelfluegel1Ani);
				Animation vogelfluegel2Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene10_vogel_fluegel1);
				vogelfluegel2Ani.setFillAfter(true);
				szene7_vogel_fluegel2.startAnimation(vogelfluegel2Ani);
				
				Animation vogelaufabAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene7_vogel_aufab);
				vogelaufabAni.setFillAfter(true);
				layervogel.startAnimation(vogelaufabAni);
				
				
				// The flight has two legs. When szene10_vogelflug ends, szene10_vogelflug2 starts
				// on the same container; when that ends, firstvogel is set again, all animations
				// are cleared, the flying images are removed and the resting view is brought to
				// the front. The inscene checks make both callbacks do nothing after teardown.
				vogelflugAni.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationStart(Animation anim) {}
	
					@Override
					public void onAnimationRepeat(Animation anim) {}
					
					@Override
					public void onAnimationEnd(Animation anim) {
						if(inscene) {
							try {
								vogelConScroll.clearAnimation();
								
								Animation vogelflug2Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene10_vogelflug2);
								vogelflug2Ani.setFillAfter(true);
								vogelConScroll.startAnimation(vogelflug2Ani);
								
								vogelflug2Ani.setAnimationListener(new AnimationListener() {
									@Override
									public void onAnimationStart(Animation anim) {}
					
									@Override
									public void onAnimationRepeat(Animation anim) {}
									
									@Override
									public void onAnimationEnd(Animation anim) {
										if(inscene) {
											firstvogel = true;
											try {
												szene7_vogel_fluegel1.clearAnimation();
												szene7_vogel_fluegel2.clearAnimation();
												szene7_vogel.clearAnimation();
												vogelConScroll.clearAnimation();
												layervogel.clearAnimation();
												
												szene7_vogel.setImageBitmap(null);
												szene7_vogel_fluegel1.setImageBitmap(null);
												szene7_vogel_fluegel2.setImageBitmap(null);
												
												szene10_vogel.setVisibility(View.VISIBLE);
												szene10_vogel.bringToFront();
											} catch (Exception e) {
												
											}
										}
									}
								});
							} catch (Exception e) {
								
							}							
						}
					}
				});
			}
		}
		
		private void platziereBilder() {
			// placed is set before any view is built.
			placed = true;
			// The layout's background ImageView shows the same resource that onCreateView
			// measured.
			bg = (ImageView) scene.findViewById(R.id.szeneBg);
			bg.setImageBitmap(myImages.getBitmap(R.drawable.bgszene10));
			
			szene10_pipi = new ImageView(getActivity());
			// Each scene image is a new view placed on the bg layout with relative coordinates,
			// the scaled offsets and the background size as reference; szene10_pipi gets its click
			// listener only later, from aniStartHandler.
			PictureTools.placeImage(szene10_pipi, myImages.getBitmap(R.drawable.szene10_pipi1), 0.2766f, 0.0670f, offsetB, offsetH, hgW, hgH, true, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);
			
			// Wind
			windConScroll = new ContainerView(getActivity());
			// Same nesting as the flight: windConScroll sits on the background, layerwind inside
			// it, and szene9_wind inside that using the wind bitmap's size. wind is kept for
			// recycling in aniStopHandler.
			PictureTools.placeImage(windConScroll, myImages.getBitmap(R.drawable.szene9_wind1), 0.0165f, 0.2732f, offsetB, offsetH, hgW, hgH, false, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);
			layerwind = new RelativeLayout(getActivity());
			PictureTools.placeImage(layerwind, myImages.getBitmap(R.drawable.szene9_wind1), 0.0f, 0.0f, 0, 0, hgW, hgH, false, windConScroll, zoomFaktor);
			wind = myImages.getBitmap(R.drawable.szene9_wind1);
			szene9_wind = new ImageView(getActivity());
			PictureTools.placeImage(szene9_wind, myImages.getBitmap(R.drawable.szene9_wind1), 0.0f, 0.0f, 0, 0, wind.getWidth(), wind.getHeight(), true, layerwind, zoomFaktor);
			
			szene10_teilchen = new ImageView(getActivity());
			PictureTools.placeImage(szene10_teilchen, myImages.getBitmap(R.drawable.szene10_teilchen), 0.05625f, 0.72538f, offsetB, offsetH, hgW, hgH, true, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);
			
			// Vogel
			szene10_vogel = new ImageView(getActivity());
			// The resting vogel view; aniStartHandler later swaps its image for a frame animation.
			PictureTools.placeImage(szene10_vogel, myImages.getBitmap(R.drawable.szene10_vogel1), 0.1883f, 0.5395f, offsetB, offsetH, hgW, hgH, true, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);
			
			// Hintergrund Klick Vorgang
			szene10_pipi_klick = new ImageView(getActivity());
			PictureTools.placeImage(szene10_pipi_klick, myImages.getBitmap(R.drawable.szene10_pipi_klick), 0.026500002f, 0.0670f, offsetB, offsetH, hgW, hgH, true, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);
			
			// Vorhang auf setzen
			VorhangAufHandler.sendEmptyMessage(0);
			
			// Handler anstarten
			final Timer aniTimer = new Timer();
			// The Timer thread only sends a message, so aniStartHandler's work runs on the
			// handler's own thread 800 ms later.
			aniTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					aniStartHandler.sendEmptyMessage(0);
				}}, 800);
		}
		
	}
	
}
