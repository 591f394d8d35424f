/*
 * Scene19 is a Fragment page that shows a background image and light-switch images, plays a
 * looping hintergrund track and the stimme clip szene19a, and answers taps with pooled sounds.
 * onCreateView computes the scaling and creates the players. onStart places the images once, and
 * 800 ms later aniStartHandler attaches the click listeners. The public Handlers take Bundles
 * whose "switch" key is "ON" or anything else, and they toggle sprecherOn, soundOn and autoPlay;
 * page turns go out to gHandler as "direction" messages. aniStopHandler tears down the views,
 * bitmaps and sounds, while onPause and onResume release and rebuild the two players.
 */
package com.belrifen.kb.pipi;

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

public interface Scene19Interface {

	/**
	 * Only the argument constructor exists; w and h drive the scaling in onCreateView, and the
	 * Handler fields are the only entry points through which outside messages change this page's
	 * flags.
	 */
	public static class Scene19 extends Fragment {

		/**
		 * Gate for the spoken reactions: a press clears it, and a Timer sets it back 2000 ms
		 * later, so sounds 5, 6 and 7 can start at most once per two-second window.
		 */
		boolean drueck = true;
		static final String PACKAGE = "com.belrifen.kb.pipi";
		boolean autoPlay = false;
		boolean soundOn = true;
		boolean sprecherOn = true;
		/**
		 * offsetB and offsetH hold half of the amount by which the scaled background overflows the
		 * screen width and height, as computed in onCreateView.
		 */
		int offsetB;
		int offsetH;
		/**
		 * Pixel width and height of the bgszene19 bitmap, passed to every placeImage call as the
		 * reference size.
		 */
		float hgW;
		float hgH;
		int w;
		int h;
		/**
		 * Scaled background width times 100 divided by the bitmap width, so 100 means the bitmap
		 * is shown at its own size.
		 */
		float zoomFaktor;
		Handler gHandler;
		SoundManager mSoundManager;
		MediaPlayer hintergrund;
		MediaPlayer stimme;
		ImageManager myImages;
		SlidingDrawer textDrawer;
		View scene;
		/**
		 * Cleared by aniStopHandler; every ducking or volume-restoring step checks it first.
		 */
		boolean inscene = true;
		ImageView bg;
		/**
		 * Keeps onStart from calling platziereBilder more than once per instance.
		 */
		boolean placed = false;
		RelativeLayout layerlicht;
		ImageView szene19_schalter1;
		ImageView szene19_schalter2;
		ImageView szene19_schalter1_klick;
		ImageView szene19_schalter2_klick;
		ImageView szene19_licht;
		/**
		 * True while switch 1 accepts a press; the switch 2 listener acts only while it is false,
		 * so the two presses alternate.
		 */
		boolean zaubercount = true;
		ContainerView lichtConScroll;
		/**
		 * Sounds 5, 6 and 7 need this flag; it is set when stimme completes without autoPlay, or
		 * up front when sprecherOn is false at creation.
		 */
		boolean speakerfinished = false;
		/**
		 * Alternates background taps between sound 6 and sound 7.
		 */
		boolean klick = true;
		/**
		 * True while the light is shown; while it is true, background taps play nothing.
		 */
		boolean on = false;
		/**
		 * The first switch 1 press builds the switch 2 and light views, and later presses only
		 * make them visible again.
		 */
		boolean firstschalter = true;
		Bitmap licht;
		ImageView textalarm;
		Button textbutton;
		Bitmap hg;
		Handler VorhangAufHandler;

		/**
		 * Stores the screen size, the flags and the two handlers; no views or players exist until
		 * onCreateView runs.
		 */
		public Scene19(int w, int h, Handler gestureHandler, 
				Handler vorhangaufHandler, boolean autoPlay, boolean soundOn, boolean sprecherOn) {
			this.w = w;
			this.h = h;
			this.autoPlay = autoPlay;
			this.soundOn = soundOn;
			this.sprecherOn = sprecherOn;
			gHandler = gestureHandler;
			VorhangAufHandler = vorhangaufHandler;
		}

		/**
		 * Hands aniStopHandler to the host, which can then trigger the teardown from outside.
		 */
		public Handler getAniStopHandler() {
			return aniStopHandler;
		}

		public Handler getFirstSwipeHandler() {
			return firstSwipeHandler;
		}

		/**
		 * The value "ON" restarts stimme, lowers hintergrund to 0.1 while inscene, and installs a
		 * completion listener; any other value clears sprecherOn and pauses stimme if it is
		 * playing.
		 */
		public final Handler sprecherHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Bundle b = msg.getData();
				Log.i(toString(), "MESSAGE: " + b.getString("switch"));
				// The comparison runs on the stored object, so any value other than the exact
				// string "ON" takes the off branch.
				if (b.getSerializable("switch").equals("ON")) {
					sprecherOn = true;
					if (stimme != null) {
						stimme.start();
					}
					if (inscene && hintergrund != null && sprecherOn) {
						hintergrund.setVolume(0.1f, 0.1f);
					}
					if (stimme != null) {
						// On completion, autoPlay sends RIGHT2LEFT through SceneActivity.send.
						// Otherwise the listener marks speakerfinished and restores full volume,
						// but only while the page is inscene.
						stimme.setOnCompletionListener(new OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer arg0) {
								if (autoPlay) {
									SceneActivity.send(gHandler, "direction", "RIGHT2LEFT");
									return;
								}
								if (inscene && hintergrund != null) {
									speakerfinished = true;
									hintergrund.setVolume(1f, 1f);
								}
							}
						});
					}
				} else {
					sprecherOn = false;
					if (stimme.isPlaying()) {
						stimme.pause();
					}
				}
			}
		};

		/**
		 * "ON" restarts hintergrund and sets soundOn; any other value clears soundOn, stops every
		 * pooled sound and pauses hintergrund.
		 */
		public final Handler tonHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Bundle b = msg.getData();
				Log.i(toString(), "MESSAGE: " + b.getString("switch"));
				if (b.getSerializable("switch").equals("ON")) {
					if (hintergrund != null) {
						hintergrund.start();
					}
					soundOn = true;
				} else {
					soundOn = false;
					mSoundManager.stopAllSounds();
					if (hintergrund != null && hintergrund.isPlaying()) {
						hintergrund.pause();
					}
				}
			}
		};

		/**
		 * "ON" also forces sprecherOn, so the page continues only after stimme ends. "OFF" just
		 * clears autoPlay; the listener reads the flag at completion time, so a later end of
		 * stimme restores the volume instead of turning the page.
		 */
		public final Handler autoPlayHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Bundle b = msg.getData();
				Log.i(toString(), "MESSAGE: " + b.getString("switch"));
				if (b.getSerializable("switch").equals("ON")) {
					autoPlay = true;
					sprecherOn = true;
					stimme.setOnCompletionListener(new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer arg0) {
							Log.i(toString(), "Erster Text aus");
							Log.i(toString(), "AutoPlay " + autoPlay);
							if (autoPlay) {
								Message msg = gHandler.obtainMessage();
								Bundle b = new Bundle();
								b.putString("direction", "RIGHT2LEFT");
								Log.i(toString(), "Es geht weiter");
								msg.setData(b);
								gHandler.sendMessage(msg);
							} else {
								if (inscene && hintergrund != null) {
									speakerfinished = true;
									hintergrund.setVolume(1f, 1f);
								}
							}
						}
					});
					// The start is skipped while stimme is already playing, so the clip is not
					// restarted mid-way.
					if (!stimme.isPlaying()) {
						stimme.start();
					}
					if (inscene && hintergrund != null && sprecherOn) {
						hintergrund.setVolume(0.1f, 0.1f);
					}
				} else {
					autoPlay = false;
				}
			}
		};

		/**
		 * Sent 800 ms after platziereBilder; until it runs, the switch and background views have
		 * no click handling from this class.
		 */
		final Handler aniStartHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				szene19_schalter1_klick.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// First press of switch 1: zaubercount goes false, on goes true and
						// firstschalter goes false. Then sound 4 plays, schalter2 and the light
						// views are built, and the drueck gate may allow sound 5.
						if (zaubercount) {
							zaubercount = false;
							on = true;
							if (firstschalter) {
								firstschalter = false;
								if (soundOn) {
									mSoundManager.playSound(4);
								}
								szene19_schalter2 = new ImageView(getActivity());
								PictureTools.placeImage(
										szene19_schalter2,
										myImages.getBitmap(R.drawable.szene19_schalter2),
										.5797f, .39f, offsetB, offsetH, hgW, hgH, true,
										(RelativeLayout) scene.findViewById(R.id.bg),zoomFaktor
										);
								// The light is nested three deep: lichtConScroll sits on R.id.bg
								// at (.7765, 0), layerlicht goes into it at the origin, and
								// szene19_licht goes into layerlicht using the light bitmap's own
								// size as its reference size.
								lichtConScroll = new ContainerView(getActivity());
								PictureTools.placeImage(
										lichtConScroll,
										myImages.getBitmap(R.drawable.szene19_licht),
										.7765f, 0f, offsetB, offsetH, hgW, hgH, false,
										(RelativeLayout) scene.findViewById(R.id.bg),zoomFaktor
										);
								layerlicht = new RelativeLayout(getActivity());
								PictureTools.placeImage(
										layerlicht,
										myImages.getBitmap(R.drawable.szene19_licht),
										0f, 0f, 0, 0, hgW, hgH, false,
										lichtConScroll, zoomFaktor
										);
								// Kept in a field so that aniStopHandler can recycle it.
								licht = myImages.getBitmap(R.drawable.szene19_licht);
								szene19_licht = new ImageView(getActivity());
								PictureTools.placeImage(
										szene19_licht,
										myImages.getBitmap(R.drawable.szene19_licht),
										0f, 0f, 0, 0, licht.getWidth(), licht.getHeight(), true,
										layerlicht,zoomFaktor
										);
								
								// A new Timer is created on each press, but a task is scheduled
								// only when the gate is open.
								Timer drueckTimer = new Timer();
								if (drueck) {
									drueck = false;
									drueckTimer.schedule(new TimerTask() {
										@Override
										public void run() {
											drueck = true;
										}
									}, 2000);
									if (soundOn && speakerfinished) {
										mSoundManager.playSound(5);
									}
								}
							} else {
								// Later presses reuse the views built on the first press; here the
								// gated sound 5 is requested before sound 4.
								Timer drueckTimer = new Timer();
								if (drueck) {
									drueck = false;
									drueckTimer.schedule(new TimerTask() {
										@Override
										public void run() {
											drueck = true;
										}
									}, 2000);
									if (soundOn && speakerfinished) {
										mSoundManager.playSound(5);
									}
								}
								if (soundOn) {
									mSoundManager.playSound(4);
								}
								szene19_schalter2.setVisibility(View.VISIBLE);
								szene19_licht.setVisibility(View.VISIBLE);
							}
							// Runs in both branches, so the switch 2 image replaces switch 1.
							szene19_schalter1.setVisibility(View.INVISIBLE);
						}
					}
				});
				// zaubercount becomes false only inside the switch 1 handler, which first creates
				// szene19_schalter2 and szene19_licht, so those fields exist by the time this body
				// first runs.
				szene19_schalter2_klick.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if (!zaubercount) {
							on = false;
							if (soundOn) {
								mSoundManager.playSound(4);
							}
							zaubercount = true;
							szene19_schalter2.setVisibility(View.INVISIBLE);
							szene19_licht.setVisibility(View.INVISIBLE);
							szene19_schalter1.setVisibility(View.VISIBLE);
						}
					}
				});
				// Each tap opens the 2000 ms drueck window even while the light is on, but it
				// plays nothing then. With the light off, taps alternate: the first plays 6 (klick
				// true to false), the next plays 7.
				bg.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Timer drueckTimer = new Timer();
						if (drueck) {
							drueck = false;
							drueckTimer.schedule(new TimerTask() {
								@Override
								public void run() {
									drueck = true;
								}
							}, 2000);
							if (!on) {
								if (klick) {
									klick = false;
									if (soundOn && speakerfinished) {
										mSoundManager.playSound(6);
									}
								} else {
									klick = true;
									if (soundOn
											&& speakerfinished) {
										mSoundManager.playSound(7);
									}
								}
							}
						}
					}
				});
			}
		};

		/**
		 * Sets inscene false so that pending completion callbacks skip their volume changes. It
		 * then recycles hg and licht, clears animations, backgrounds and image bitmaps, and nulls
		 * the view fields, which the click listeners dereference. Finally it stops and cleans up
		 * the sound pool.
		 */
		final Handler aniStopHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				inscene = false;
				myImages.setActive(false);
				
				bg.clearAnimation();
				textalarm.clearAnimation();
				textalarm.clearAnimation();

				textbutton.clearAnimation();
				
				//Bitmaps recyceln
				if(hg != null) hg.recycle();
				if(licht != null) licht.recycle();
				if(hg != null) hg = null;
				if(licht != null) licht = null;
				
				if (bg != null) {
					bg.clearAnimation();
				}
				
				if (szene19_schalter1 != null) {
					szene19_schalter1.clearAnimation();
				}
				
				if (szene19_schalter2 != null) {
					szene19_schalter2.clearAnimation();
				}
				
				if (szene19_schalter1_klick != null) {
					szene19_schalter1_klick.clearAnimation();
				}
				
				if (szene19_schalter2_klick != null) {
					szene19_schalter2_klick.clearAnimation();
				}
				if (lichtConScroll != null) {
					lichtConScroll.clearAnimation();
				}
				if (layerlicht != null) {
					layerlicht.clearAnimation();
				}
				if (szene19_licht != null) {
					szene19_licht.clearAnimation();
				}
				if (lichtConScroll != null) {
					lichtConScroll.clearAnimation();
				}
				if (layerlicht != null) {
					layerlicht.clearAnimation();
				}
				if (szene19_licht != null) {
					szene19_licht.clearAnimation();
				}

				myImages.recycleBitmaps();
				
				// View.setBackground exists only from API level 16, so older devices take the
				// setBackgroundDrawable branch.
				if (android.os.Build.VERSION.SDK_INT < 16) {
					if (bg != null) {
						bg.setBackgroundDrawable(null);
					}
					if (szene19_schalter1 != null) {
						szene19_schalter1.setBackgroundDrawable(null);
					}
					if (szene19_schalter2 != null) {
						szene19_schalter2.setBackgroundDrawable(null);
					}
					if (szene19_schalter1_klick != null) {
						szene19_schalter1_klick.setBackgroundDrawable(null);
					}
					if (szene19_schalter2_klick != null) {
						szene19_schalter2_klick.setBackgroundDrawable(null);
					}
					if (lichtConScroll != null) {
						lichtConScroll.setBackgroundDrawable(null);
					}
					if (layerlicht != null) {
						layerlicht.setBackgroundDrawable(null);
					}
					if (szene19_licht != null) {
						szene19_licht.setBackgroundDrawable(null);
					}
				} else {
					if (bg != null) {
						bg.setBackground(null);
					}
					if (szene19_schalter1 != null) {
						szene19_schalter1.setBackground(null);
					}
					if (szene19_schalter2 != null) {
						szene19_schalter2.setBackground(null);
					}
					if (szene19_schalter1_klick != null) {
						szene19_schalter1_klick.setBackground(null);
					}
					if (szene19_schalter2_klick != null) {
						szene19_schalter2_klick.setBackground(null);
					}
					if (lichtConScroll != null) {
						lichtConScroll.setBackground(null);
					}
					if (layerlicht != null) {
						layerlicht.setBackground(null);
					}
					if (szene19_licht != null) {
						szene19_licht.setBackground(null);
					}
				}
				if (bg != null) {
					bg.setImageBitmap(null);
				}
				if (szene19_schalter1 != null) {
					szene19_schalter1.setImageBitmap(null);
				}
				if (szene19_schalter2 != null) {
					szene19_schalter2.setImageBitmap(null);
				}
				if (szene19_schalter1_klick != null) {
					szene19_schalter1_klick.setImageBitmap(null);
				}
				if (szene19_schalter2_klick != null) {
					szene19_schalter2_klick.setImageBitmap(null);
				}
				if (szene19_licht != null) {
					szene19_licht.setImageBitmap(null);
				}
				if (bg != null) {
					bg = null;
				}
				if (szene19_schalter1 != null) {
					szene19_schalter1 = null;
				}
				if (szene19_schalter2 != null) {
					szene19_schalter2 = null;
				}
				if (szene19_schalter1_klick != null) {
					szene19_schalter1_klick = null;
				}
				if (szene19_schalter2_klick != null) {
					szene19_schalter2_klick = null;
				}
				if (lichtConScroll != null) {
					lichtConScroll = null;
				}
				if (layerlicht != null) {
					layerlicht = null;
				}
				if (szene19_licht != null) {
					szene19_licht = null;
				}
				// Only a hint to the runtime to collect the views and bitmaps that were just
				// released.
				System.gc();
				mSoundManager.stopAllSounds();
				mSoundManager.cleanup();
			}
		};

		/**
		 * Restarts the textalarm animation and closes the text drawer. It replaces a non-null
		 * stimme with a fresh szene19a player, starting it only under sprecherOn, and restarts
		 * hintergrund from the beginning only while soundOn.
		 */
		final Handler firstSwipeHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Log.i(toString(), "FIRST SWIPE");
				textalarm = (ImageView) scene
						.findViewById(R.id.textalarm);
				textalarm.setBackgroundResource(R.anim.buttonbg);
				AnimationDrawable buttonBg = (AnimationDrawable) textalarm
						.getBackground();
				// The AnimStarter runnable is posted to the view's message queue rather than run
				// immediately.
				textalarm.post(new AnimStarter(buttonBg));
				textalarm.setVisibility(View.VISIBLE);
				if (textDrawer.isOpened()) {
					textDrawer.close();
				}
				if (stimme != null) {
					if (stimme.isPlaying()) {
						stimme.stop();
					}
					stimme.release();
					stimme = MediaPlayer
							.create(getActivity().getBaseContext(),
									R.raw.szene19a);
					stimme.setOnCompletionListener(new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer arg0) {
							Log.i(toString(), "Erster Text aus JETZT");
							Log.i(toString(), "AutoPlay " + autoPlay);
							if (autoPlay) {
								Message msg = gHandler.obtainMessage();
								Bundle b = new Bundle();
								b.putString("direction", "RIGHT2LEFT");
								msg.setData(b);
								gHandler.sendMessage(msg);
							} else {
								if (inscene && hintergrund != null) {
									speakerfinished = true;
									hintergrund.setVolume(1f, 1f);
								}
							}
						}
					});
					if (sprecherOn) {
						stimme.start();
					}
					if (inscene && hintergrund != null && sprecherOn) {
						hintergrund.setVolume(0.1f, 0.1f);
					}
				}
				// When soundOn is false, the existing hintergrund player stays as it is and is not
				// recreated.
				if (hintergrund != null && soundOn) {
					hintergrund.stop();
					hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.oma_wecker_hund);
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
		 * Cover-fit scaling. With a 2048x1536 bitmap on a 1280x1024 screen, realHeight = 0.75*1280
		 * = 960 < 1024, so the height is fitted instead: realHeight = 1024, realWidth = 1365.33,
		 * zoomFaktor = 66.67, offsetB = 42 and offsetH = 0.
		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Bilder laden
			myImages = new ImageManager(getActivity());
			hg = myImages.getBitmap(R.drawable.bgszene19);
			
			hgW = hg.getWidth();
			hgH = hg.getHeight();
			float realWidth = (float) w;
			float realHeight = ((float) hg.getHeight() / (float) hg.getWidth()) * realWidth;
			if (realHeight < h) {
				realHeight = (float) h;
				realWidth = ((float) hg.getWidth() / (float) hg.getHeight()) * realHeight;
			}
			zoomFaktor = (float) ((float) 100 / (float) hg.getWidth()) * realWidth;
			Log.d(this.toString(), "ZOOMFAKTOR: " + zoomFaktor);
			// Größe des Hintergrundes ermitteln
			offsetH = (int) (realHeight - h) / 2;
			offsetB = (int) (realWidth - w) / 2;
			// XML aufblasen
			scene = inflater.inflate(R.layout.scene, container, false);

			// Both page buttons only post a "direction" Bundle to gHandler: LEFT2RIGHT for the
			// left button, RIGHT2LEFT for the right one.
			Button left = (Button) scene.findViewById(R.id.pageLeft);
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

			// initSounds runs before loadSounds, which registers IDs 1 to 7 on this manager.
			mSoundManager = new SoundManager();
			mSoundManager.initSounds(getActivity().getBaseContext());

			loadSounds();

			// Unlike the other completion listeners, this one never sets speakerfinished or
			// restores the volume; it acts only when autoPlay is true.
			if (stimme == null) {
				stimme = MediaPlayer.create(getActivity().getBaseContext(),
						R.raw.szene19a);
				if (stimme != null) {
					stimme.setLooping(false);
					stimme.setOnCompletionListener(new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer arg0) {
							if (autoPlay) {
								Message msg = gHandler.obtainMessage();
								Bundle b = new Bundle();
								b.putString("direction", "RIGHT2LEFT");
								Log.i(toString(), "Es geht weiter");
								msg.setData(b);
								gHandler.sendMessage(msg);
							}
						}
					});
				}
			}
			// Created looping but not started here; the onResume that follows replaces and starts
			// it.
			if (hintergrund == null) {
				hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.oma_wecker_hund);
				if (hintergrund != null) {
					hintergrund.setLooping(true);
				}
			}

			// With narration off, nothing would ever complete, so the flag is set here so that
			// sounds 5 to 7 are not blocked.
			if (!sprecherOn) {
				speakerfinished = true;
			}

			textDrawer = (SlidingDrawer) scene
					.findViewById(R.id.textDrawer);
			final Button drawerHandler = (Button) scene
					.findViewById(R.id.handleBtn);
			// Opening the drawer plays sound 2, swaps the handle text and stops the textalarm
			// animation; any exception from the lookup or the cast is caught and ignored, so the
			// open still completes.
			textDrawer
					.setOnDrawerOpenListener(new OnDrawerOpenListener() {
						@Override
						public void onDrawerOpened() {
							if (soundOn) {
								mSoundManager.playSound(2);
							}
							try {
								drawerHandler.setText(getResources()
										.getString(R.string.slider_close));

								textalarm = (ImageView) getActivity()
										.findViewById(R.id.textalarm);
								AnimationDrawable alarmani = (AnimationDrawable) textalarm
										.getBackground();
								alarmani.stop();
							} catch (Exception e) {
							}
						}
					});

			// Closing plays sound 3 and restores the handle text.
			textDrawer
					.setOnDrawerCloseListener(new OnDrawerCloseListener() {
						@Override
						public void onDrawerClosed() {
							if (soundOn) {
								mSoundManager.playSound(3);
							}
							drawerHandler.setText(getResources().getString(
									R.string.slider_text));
						}
					});

			Typeface tf_bc = Typeface.createFromAsset(getActivity().getAssets(), "fonts/droidserif.ttf");
			TextView textszene1 =  (TextView) scene.findViewById(R.id.text);
			textszene1.setTypeface(tf_bc);

			Typeface tf_dr = Typeface.createFromAsset(getActivity().getAssets(), "fonts/robotoslabbold.ttf");
			textbutton =  (Button) scene.findViewById(R.id.handleBtn);
			textbutton.setTypeface(tf_dr);
			
			// The string resource holds HTML markup, which Html.fromHtml turns into styled text.
			Spanned marked_upText = Html.fromHtml(getResources().getString(R.string.textSzene19a));
			textszene1.setText(marked_upText);

			// Same animation setup as in firstSwipeHandler, so the alarm also animates when the
			// page is first shown.
			textalarm = (ImageView) scene.findViewById(R.id.textalarm);
			textalarm.setBackgroundResource(R.anim.buttonbg);
			AnimationDrawable buttonBg = (AnimationDrawable) textalarm
					.getBackground();
			textalarm.post(new AnimStarter(buttonBg));
			textalarm.setVisibility(View.VISIBLE);

			return scene;
		}

		/**
		 * Logs the native heap before and after the first image placement, which lets the cost of
		 * the scene's bitmaps be read from the log.
		 */
		@Override
		public void onStart() {
			super.onStart();
			Log.i(toString(), "onSTART");
			Log.i(toString(), "NATIVE HEAP: " + Debug.getNativeHeapAllocatedSize() + "/" + Debug.getNativeHeapSize());

			if (!placed) {
				platziereBilder();
			}

			Log.i(toString(), "NATIVE HEAP: " + Debug.getNativeHeapAllocatedSize() + "/" + Debug.getNativeHeapSize());
		}

		/**
		 * Only deactivates the image manager; players and views stay until onPause or
		 * aniStopHandler.
		 */
		@Override
		public void onStop() {
			super.onStop();

			Log.i(toString(), "onSTOP");
			myImages.setActive(false);
		}

		/**
		 * IDs used by the listeners: 2 and 3 for the drawer, 4 for each switch toggle, 5 for the
		 * gated switch-1 reaction, and 6 and 7 for the alternating background taps.
		 */
		private void loadSounds() {
			mSoundManager.addSound(1, R.raw.turnpage);
			mSoundManager.addSound(2, R.raw.draweropen);
			mSoundManager.addSound(3, R.raw.drawerclose);
			mSoundManager.addSound(4, R.raw.szene_19_onoff);
			mSoundManager.addSound(5, R.raw.textszene19_1);
			mSoundManager.addSound(6, R.raw.textszene19_2);
			mSoundManager.addSound(7, R.raw.textszene19_3);
		}

		/**
		 * onPause released both players, so they are recreated here if they existed before; each
		 * only starts while its switch is on.
		 */
		@Override
		public void onResume() {
			super.onResume();
			if (hintergrund != null) {
				hintergrund.release();
				hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.oma_wecker_hund);
				if (hintergrund != null) {
					hintergrund.setLooping(true);
				}
				if (hintergrund != null && soundOn) {
					hintergrund.start();
				}
			}
			if (stimme != null) {
				// Also runs right after onCreateView, because both players are non-null then, so
				// the players created there are replaced before they are ever started.
				stimme.release();
				stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene19a);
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
					// The listener is installed after start; the autoPlay or speakerfinished
					// decision is made only when the clip ends.
					stimme.setOnCompletionListener(new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer arg0) {
							Log.i(toString(), "Erster Text aus");
							Log.i(toString(), "AutoPlay " + autoPlay);
							if (autoPlay) {
								Message msg = gHandler.obtainMessage();
								Bundle b = new Bundle();
								b.putString("direction", "RIGHT2LEFT");
								Log.i(toString(), "Es geht weiter");
								msg.setData(b);
								gHandler.sendMessage(msg);
							} else {
								if (inscene && hintergrund != null) {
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
			// The released players stay referenced, and onResume relies on those non-null fields
			// to decide that it should recreate them.
			if (hintergrund != null) {
				hintergrund.release();
			}
			if (stimme != null) {
				stimme.release();
			}
			Log.d(this.toString(), "CLEAN UP SOUND");
			mSoundManager.stopAllSounds();
		}

		/**
		 * Sets placed first, then sets the background and notifies VorhangAufHandler. It adds
		 * switch 1 and its click image at (.4672, .4716) and the switch 2 click image at (.5797,
		 * .39), the spot later used by schalter2.
		 */
		private void platziereBilder() {
			placed = true;

			// Hintergrund setzen
			bg = (ImageView) scene.findViewById(R.id.szeneBg);
			bg.setImageBitmap(myImages.getBitmap(R.drawable.bgszene19));
			VorhangAufHandler.sendEmptyMessage(0);

			//Schalter1
			szene19_schalter1 = new ImageView(getActivity());
			PictureTools.placeImage(
					szene19_schalter1,
					myImages.getBitmap(R.drawable.szene19_schalter1),
					.4672f, .4716f, offsetB, offsetH, hgW, hgH, true,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor
					);
			
			//Schalter1 klick
			szene19_schalter1_klick = new ImageView(getActivity());
			PictureTools.placeImage(
					szene19_schalter1_klick,
					myImages.getBitmap(R.drawable.szene19_schalter1_klick),
					.4672f, .4716f, offsetB, offsetH, hgW, hgH, true,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor
					);

			//Schalter2 klick
			szene19_schalter2_klick = new ImageView(getActivity());
			PictureTools.placeImage(
					szene19_schalter2_klick,
					myImages.getBitmap(R.drawable.szene19_schalter2_klick),
					.5797f, .39f, offsetB, offsetH, hgW, hgH, true,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor
					);

			Timer aniTimer = new Timer();
			// The timer thread only sends a message; the listener setup itself runs in
			// aniStartHandler on its Looper's thread.
			aniTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					aniStartHandler.sendEmptyMessage(0);
				}
			}, 800);
		}
	}
}
