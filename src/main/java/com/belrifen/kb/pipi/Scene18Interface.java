/*
 * Builds and runs one illustrated story page as a support Fragment. onCreateView scales the
 * background to cover the screen and wires the page buttons, the text drawer and the sounds.
 * onStart places the arm and bird images once, and 800 ms later aniStartHandler starts the bird
 * animations and installs the tap listeners. The narration player (stimme) and the looping
 * background player (hintergrund) are created, replaced and released across onCreateView,
 * onResume, onPause and the handlers, which share the flags sprecherOn, soundOn, autoPlay, inscene
 * and speakerfinished. Other code drives the page by sending Bundle messages with key "switch" to
 * the three settings handlers, and by sending to aniStopHandler and firstSwipeHandler through
 * their getters; page turns go out through gHandler as a "direction" string.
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
 * <h1>Scene18Interface.java</h1> Interface für das Fragment von Szene18.
 */
public interface Scene18Interface {

	/**
	 * Declared inside an interface, so the class is implicitly public and static and needs no
	 * enclosing instance.
	 */
	class Scene18 extends Fragment {

		/**
		 * Paketname der App
		 */
		final static String PACKAGE = "com.belrifen.kb.pipi";

		/**
		 * Sprecherstimme
		 */
		MediaPlayer stimme;

		/**
		 * Hintergrundton
		 */
		MediaPlayer hintergrund;

		boolean drueck = true;

		/**
		 * Boolean, ob Automatikmodus an ist
		 */
		boolean autoPlay = false;

		/**
		 * Boolean, ob Sound an ist
		 */
		boolean soundOn = true;

		/**
		 * Boolean, ob Sprecherstimme an ist
		 */
		boolean sprecherOn = true;

		/**
		 * Boolean, ob man sich in der Szene befindet
		 */
		boolean inscene = true;

		/**
		 * Boolean, ob die Bilder platziert wurden
		 */
		boolean placed = false;

		/**
		 * Boolean, ob die Sprecherstimme fertig abgespielt wurde
		 */
		boolean speakerfinished = false;

		/**
		 * Boolean, ob der Arm zum ersten Mal angeklickt wird
		 */
		boolean armfirst = true;

		/**
		 * Boolean, der bei jedem Klick zwischen den beiden Zaubertexten
		 * wechselt
		 */
		boolean zaubercount = true;

		/**
		 * Attribut, in dem der SoundManager gespeichert wird
		 */
		SoundManager mSoundManager;

		/**
		 * Bild-ImageView anfangs Arm
		 */
		ImageView szene18_arm1;

		/**
		 * Bild-ImageView nach Klick Arm
		 */
		ImageView szene18_arm2;

		/**
		 * Bild-ImageView des anklickbaren Arms
		 */
		ImageView szene18_arm_klick;

		/**
		 * Bild-ImageView des Vogels
		 */
		ImageView szene18_vogel;

		/**
		 * ContainerView für den Vogel
		 */
		ContainerView vogelConScroll;

		/**
		 * Ebene für den Vogel und seine Flügel
		 */
		RelativeLayout layervogel;

		/**
		 * Bild-ImageView des ersten Flügels
		 */
		ImageView szene18_vogel_fluegel1;

		/**
		 * Bild-ImageView des zweiten Flügels
		 */
		ImageView szene18_vogel_fluegel2;

		/**
		 * Breite des Hintergrundbildes
		 */
		float hgW;

		/**
		 * Höhe des Hintergrundbildes
		 */
		float hgH;

		/**
		 * Breite des Displays
		 */
		int w;

		/**
		 * Höhe des Displays
		 */
		int h;

		/**
		 * Bild-ImageView für Alarmlicht
		 */
		ImageView textalarm;

		/**
		 * Bild-Button für Slider
		 */
		Button textbutton;

		/**
		 * Bitmap vom Hintergrund
		 */
		Bitmap hg;

		/**
		 * Bitmap des Vogels
		 */
		Bitmap vogel;

		/**
		 * Attribut der SlidingDrawer
		 */
		SlidingDrawer textDrawer;

		/**
		 * Szenen-View
		 */
		View scene;

		/**
		 * Über diesen Handler wird das Signal übergeben, wenn sich an der
		 * Sprecherstimme etwas ändert
		 */
		public final Handler sprecherHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// Only the exact value "ON", compared with equals, takes the on branch; any other
				// value pauses the narration without releasing it, so a later "ON" resumes from
				// the paused position.
				Bundle b = msg.getData();
				Log.i(toString(), "MESSAGE: " + b.getString("switch"));
				if (b.getSerializable("switch").equals("ON")) {
					sprecherOn = true;
					stimme.start();
					if (inscene && hintergrund != null && sprecherOn) {
						// Ducks the background to 10 percent volume while narration plays; the
						// completion listener below raises it back to full.
						hintergrund.setVolume(0.1f, 0.1f);
					}
					if (stimme != null) {
						// setOnCompletionListener replaces any listener set before, so the
						// listener attached last decides what happens when narration ends.
						stimme.setOnCompletionListener(new OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								if (autoPlay) {
									// In autoplay the page turns forward by sending "direction" =
									// "RIGHT2LEFT" to gHandler, the same value the right button
									// sends; the background volume is not restored on this path.
									SceneActivity.send(gHandler, "direction", "RIGHT2LEFT");
									return;
								}
								if (inscene && hintergrund != null) {
									// speakerfinished gates the spoken tap texts (sounds 5 and 6)
									// in aniStartHandler, so taps only speak once narration has
									// ended.
									speakerfinished = true;
									hintergrund.setVolume(1.0f, 1.0f);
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
		 * Über diesen Handler wird das Signal übergeben, wenn sich am Sound
		 * etwas ändert
		 */
		public final Handler tonHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				Bundle b = msg.getData();
				Log.i(toString(), "MESSAGE: " + b.getString("switch"));
				// soundOn gates every mSoundManager.playSound call and the background restarts in
				// firstSwipeHandler and onResume, so it is set here whether or not a background
				// player exists.
				if (b.getSerializable("switch").equals("ON")) {
					if (hintergrund != null) {
						hintergrund.start();
					}
					soundOn = true;
				} else {
					soundOn = false;
					// Off stops pooled effects at once and pauses rather than releases the
					// background, so a later "ON" can resume the same player.
					mSoundManager.stopAllSounds();
					if (hintergrund != null) {
						if (hintergrund.isPlaying()) {
							hintergrund.pause();
						}
					}
				}
			}
		};

		/**
		 * Übergabe an die Szene, was am AutoPlay geändert wurde
		 */
		public final Handler autoPlayHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				Bundle b = msg.getData();
				Log.i(toString(), "MESSAGE: " + b.getString("switch"));
				// Turning autoplay on also forces sprecherOn, because the page only advances when
				// narration completes.
				if (b.getSerializable("switch").equals("ON")) {
					autoPlay = true;
					sprecherOn = true;
					// Unlike the listener set in onCreateView, this one also marks speakerfinished
					// and restores full background volume if autoplay has been switched off again
					// before narration ends.
					stimme.setOnCompletionListener(new OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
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
									hintergrund.setVolume(1.0f, 1.0f);
								}
							}
						}
					});
					// Narration that is already running keeps playing rather than restarting; its
					// completion then triggers the page turn.
					if (!stimme.isPlaying()) {
						stimme.start();
					}
					if (inscene && hintergrund != null && sprecherOn) {
						hintergrund.setVolume(0.1f, 0.1f);
					}
				} else {
					// Off only clears the flag; the installed listener reads autoPlay at
					// completion time and takes the non-autoplay branch.
					autoPlay = false;
				}
			}
		};

		/**
		 * Handler, der die Animationen des Vogels startet und die
		 * Klick-Listener setzt
		 */
		final Handler aniStartHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// inscene is cleared by aniStopHandler, so a delayed start message arriving after
				// the page was left returns here instead of touching view fields that are already
				// null.
				if (!inscene) {
					return;
				}
				// Five animations are stacked on nested views: each wing, the body, the tilt on
				// layervogel and the up-and-down motion on vogelConScroll, so the container's
				// movement carries the tilting layer, which carries body and wings.
				// setFillAfter(true) keeps each view at its animation's end state instead of
				// snapping back.
				Animation libelle1fluegel1Ani = AnimationUtils
						.loadAnimation(getActivity().getBaseContext(),
								R.anim.szene18_vogel_fluegel1);
				libelle1fluegel1Ani.setFillAfter(true);
				szene18_vogel_fluegel1.startAnimation(libelle1fluegel1Ani);
				Animation libelle1fluegel2Ani = AnimationUtils
						.loadAnimation(getActivity().getBaseContext(),
								R.anim.szene18_vogel_fluegel2);
				libelle1fluegel2Ani.setFillAfter(true);
				szene18_vogel_fluegel2.startAnimation(libelle1fluegel2Ani);
				Animation libelle1koerperAni = AnimationUtils.loadAnimation(
						getActivity().getBaseContext(),
						R.anim.szene2_libelle1_koerper);
				libelle1koerperAni.setFillAfter(true);
				szene18_vogel.startAnimation(libelle1koerperAni);
				Animation libelle1neigungAni = AnimationUtils.loadAnimation(
						getActivity().getBaseContext(),
						R.anim.szene18_vogel_neigung);
				libelle1neigungAni.setFillAfter(true);
				layervogel.startAnimation(libelle1neigungAni);
				Animation libelle1aufabAni = AnimationUtils.loadAnimation(
						getActivity().getBaseContext(),
						R.anim.szene18_vogel_aufab);
				libelle1aufabAni.setFillAfter(true);
				vogelConScroll.startAnimation(libelle1aufabAni);
				// Background, bird and arm share one toggle: zaubercount alternates sound 5 and
				// sound 6 on every tap, e.g. bird tap plays 5, background tap plays 6, bird tap
				// plays 5 again. The flag flips even when nothing plays because sound is off or
				// narration has not finished.
				bg.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (zaubercount) {
							zaubercount = false;
							if (soundOn && speakerfinished) {
								mSoundManager.playSound(5);
							}
						} else {
							zaubercount = true;
							if (soundOn && speakerfinished) {
								mSoundManager.playSound(6);
							}
						}

					}
				});
				// Same behaviour as the background listener, on the same shared zaubercount.
				szene18_vogel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (zaubercount) {
							zaubercount = false;
							if (soundOn && speakerfinished) {
								mSoundManager.playSound(5);
							}
						} else {
							zaubercount = true;
							if (soundOn && speakerfinished) {
								mSoundManager.playSound(6);
							}
						}

					}
				});

				// The arm switches between two poses on the shared zaubercount: the true branch
				// shows szene18_arm2 and hides szene18_arm1, the false branch reverses that. A tap
				// on the background or bird between arm taps flips the flag, so it changes which
				// pose the next arm tap picks.
				szene18_arm_klick.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (zaubercount) {
							zaubercount = false;
							// szene18_arm2 is created on the first arm-out tap only, at the same
							// fraction pair (0.2937, 0.44670) as the click area; later taps just
							// make it visible again.
							if (armfirst) {
								armfirst = false;
								szene18_arm2 = new ImageView(getActivity());
								PictureTools
										.placeImage(
												szene18_arm2,
												myImages.getBitmap(R.drawable.szene18_arm2),
												0.2937f, 0.44670f, offsetB,
												offsetH, hgW, hgH, true,
												(RelativeLayout) scene
														.findViewById(R.id.bg),
												zoomFaktor);
								if (soundOn) {
									// Sound 4 plays whenever sound is on, regardless of
									// speakerfinished, while spoken text 5 also waits for
									// narration to finish.
									mSoundManager.playSound(4);
								}
								if (soundOn && speakerfinished) {
									mSoundManager.playSound(5);
								}
							} else {
								try {
									szene18_arm2.setVisibility(View.VISIBLE);
									if (soundOn) {
										mSoundManager.playSound(4);
									}
									if (soundOn && speakerfinished) {
										mSoundManager.playSound(5);
									}
								} catch (Exception e) {
								}
							}
							try {
								szene18_arm1.setVisibility(View.INVISIBLE);
							} catch (Exception e) {
							}
						} else {
							try {
								// The flag is flipped before the views are touched: if the bird
								// was tapped first, szene18_arm2 is still null, the next line
								// throws, the exception is swallowed and no sound plays, yet the
								// flag is now true, so the following arm tap creates the arm.
								zaubercount = true;
								szene18_arm2.setVisibility(View.INVISIBLE);
								szene18_arm1.setVisibility(View.VISIBLE);
								if (soundOn && speakerfinished) {
									mSoundManager.playSound(6);
								}
							} catch (Exception e) {
							}
						}
					}
				});
			}
		};

		/**
		 * Handler der beim Verlassen ausgeführt wird
		 */
		final Handler aniStopHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Cleared first so that a pending aniStartHandler message returns early and the
				// narration completion listeners stop setting speakerfinished or the background
				// volume.
				inscene = false;
				myImages.setActive(false);
				bg.clearAnimation();
				textalarm.clearAnimation();
				textalarm.clearAnimation();
				textbutton.clearAnimation();
				// hg and vogel are recycled and their fields cleared; further down, the views'
				// images and backgrounds are removed as well.
				if (hg != null) {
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
				if (vogelConScroll != null) {
					vogelConScroll.clearAnimation();
				}
				if (layervogel != null) {
					layervogel.clearAnimation();
				}
				if (szene18_vogel != null) {
					szene18_vogel.clearAnimation();
				}
				if (szene18_vogel_fluegel1 != null) {
					szene18_vogel_fluegel1.clearAnimation();
				}
				if (szene18_vogel_fluegel2 != null) {
					szene18_vogel_fluegel2.clearAnimation();
				}
				if (szene18_arm1 != null) {
					szene18_arm1.clearAnimation();
				}
				if (szene18_arm2 != null) {
					szene18_arm2.clearAnimation();
				}
				if (szene18_arm_klick != null) {
					szene18_arm_klick.clearAnimation();
				}
				myImages.recycleBitmaps();
				// View.setBackground exists only from API 16 (JELLY_BEAN), so older devices use
				// setBackgroundDrawable; both branches clear the same nine views.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					if (bg != null) {
						bg.setBackgroundDrawable(null);
					}
					if (vogelConScroll != null) {
						vogelConScroll.setBackgroundDrawable(null);
					}
					if (layervogel != null) {
						layervogel.setBackgroundDrawable(null);
					}
					if (szene18_vogel != null) {
						szene18_vogel.setBackgroundDrawable(null);
					}
					if (szene18_vogel_fluegel1 != null) {
						szene18_vogel_fluegel1.setBackgroundDrawable(null);
					}
					if (szene18_vogel_fluegel2 != null) {
						szene18_vogel_fluegel2.setBackgroundDrawable(null);
					}
					if (szene18_arm1 != null) {
						szene18_arm1.setBackgroundDrawable(null);
					}
					if (szene18_arm2 != null) {
						szene18_arm2.setBackgroundDrawable(null);
					}
					if (szene18_arm_klick != null) {
						szene18_arm_klick.setBackgroundDrawable(null);
					}
				} else {
					if (bg != null) {
						bg.setBackground(null);
					}
					if (vogelConScroll != null) {
						vogelConScroll.setBackground(null);
					}
					if (layervogel != null) {
						layervogel.setBackground(null);
					}
					if (szene18_vogel != null) {
						szene18_vogel.setBackground(null);
					}
					if (szene18_vogel_fluegel1 != null) {
						szene18_vogel_fluegel1.setBackground(null);
					}
					if (szene18_vogel_fluegel2 != null) {
						szene18_vogel_fluegel2.setBackground(null);
					}
					if (szene18_arm1 != null) {
						szene18_arm1.setBackground(null);
					}
					if (szene18_arm2 != null) {
						szene18_arm2.setBackground(null);
					}
					if (szene18_arm_klick != null) {
						szene18_arm_klick.setBackground(null);
					}
				}
				// Only the ImageView fields get setImageBitmap; the two layout containers are
				// covered by the background clearing above.
				if (bg != null) {
					bg.setImageBitmap(null);
				}
				if (szene18_vogel != null) {
					szene18_vogel.setImageBitmap(null);
				}
				if (szene18_vogel_fluegel1 != null) {
					szene18_vogel_fluegel1.setImageBitmap(null);
				}
				if (szene18_vogel_fluegel2 != null) {
					szene18_vogel_fluegel2.setImageBitmap(null);
				}
				if (szene18_arm1 != null) {
					szene18_arm1.setImageBitmap(null);
				}
				if (szene18_arm2 != null) {
					szene18_arm2.setImageBitmap(null);
				}
				if (szene18_arm_klick != null) {
					szene18_arm_klick.setImageBitmap(null);
				}
				// Fields are nulled only after every step that dereferences them; handlers and
				// listeners of this fragment that run afterwards find them null, so this must be
				// the last call that works with the page's views.
				if (bg != null) {
					bg = null;
				}
				if (vogelConScroll != null) {
					vogelConScroll = null;
				}
				if (layervogel != null) {
					layervogel = null;
				}
				if (szene18_vogel != null) {
					szene18_vogel = null;
				}
				if (szene18_vogel_fluegel1 != null) {
					szene18_vogel_fluegel1 = null;
				}
				if (szene18_vogel_fluegel2 != null) {
					szene18_vogel_fluegel2 = null;
				}
				if (szene18_arm1 != null) {
					szene18_arm1 = null;
				}
				if (szene18_arm2 != null) {
					szene18_arm2 = null;
				}
				if (szene18_arm_klick != null) {
					szene18_arm_klick = null;
				}
				System.gc();
				mSoundManager.stopAllSounds();
				mSoundManager.cleanup();
			}
		};

		/**
		 * Methode, was beim ersten Wisch passiert
		 */
		final Handler firstSwipeHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Log.i(toString(), "FIRST SWIPE");
				// Restarts the frame animation on textalarm, closes the drawer and replays the
				// narration from the start on a fresh player; the message content is not read.
				textalarm = (ImageView) scene.findViewById(R.id.textalarm);
				// A fresh AnimationDrawable is set from R.anim.buttonbg and started through a
				// posted AnimStarter, so it begins only when the view's queue runs it rather than
				// during this call.
				textalarm.setBackgroundResource(R.anim.buttonbg); // mittels
																	// AnimationDrawable
				AnimationDrawable anim = (AnimationDrawable) textalarm
						.getBackground(); // wird hier die Animation
											// gestartet
				textalarm.post(new AnimStarter(anim));
				textalarm.setVisibility(View.VISIBLE);
				// Close slide if it is opened
				if (textDrawer.isOpened()) {
					textDrawer.close();
				}
				// Only an existing player is replaced: release frees the old one and create loads
				// szene18a again, so narration restarts from its beginning; if stimme is null,
				// nothing is played here.
				if (stimme != null) {
					if (stimme.isPlaying()) {
						stimme.stop();
					}
					stimme.release();
					stimme = MediaPlayer.create(getActivity().getBaseContext(),
							R.raw.szene18a);
					stimme.setOnCompletionListener(new OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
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
									hintergrund.setVolume(1.0f, 1.0f);
								}
							}
						}
					});
					// The new player is created even with the speaker off but only started when
					// sprecherOn; ducking follows the same condition.
					if (sprecherOn) {
						stimme.start();
					}
					if (inscene && hintergrund != null && sprecherOn) {
						hintergrund.setVolume(0.1f, 0.1f);
					}
				}
				// The background is rebuilt only when a player exists and sound is on, which
				// restarts the ice loop from its start; with sound off the existing player is left
				// alone.
				if (hintergrund != null) {
					if (soundOn) {
						hintergrund.stop();
						hintergrund = MediaPlayer.create(getActivity()
								.getBaseContext(), R.raw.ice);
						if (hintergrund != null) {
							hintergrund.setLooping(true);
						}
						if (hintergrund != null) {
							hintergrund.start();
						}
					}
				}
			}
		};

		/**
		 * 
		 * Handle, um die Hauptseite anzupassen
		 */
		Handler gHandler;

		/**
		 * Handler, um die Darstellung des Vorhangs zu ändern
		 */
		Handler VorhangAufHandler;

		/**
		 * Zoomfaktor des Bildes
		 */
		float zoomFaktor;

		/**
		 * Schiebungen des Bildes wegen des Zoomen in Breite
		 */
		int offsetB;

		/**
		 * Schiebungen des Bildes wegen des Zoomen in Höhe
		 */
		int offsetH;

		/**
		 * Fragment für Szene18 mit Parametern, die an diese Seite übergeben
		 * werden sollte
		 * 
		 * @param w
		 *            Breite des Device
		 * @param h
		 *            Höhe des Devices
		 * @param gestureHandler
		 *            Handler für Gestensteuerung
		 * @param vorhangaufHandler
		 *            Handler für die Darstellung des Vorhangs
		 * @param autoPlay
		 *            Boolean, ob die Seite im AutoPlay Modus ist
		 * @param soundOn
		 *            Boolean, ob es Hintergrundtöne gibt
		 * @param sprecherOn
		 *            Boolean, ob es eine Sprecherstimme gibt
		 */
		public Scene18(int w, int h, Handler gestureHandler,
				Handler vorhangaufHandler, boolean autoPlay, boolean soundOn,
				boolean sprecherOn) {
			// Only stores the parameters; views, bitmaps and players come later in onCreateView
			// and onStart. gestureHandler and vorhangaufHandler must be non-null, because the page
			// buttons and platziereBilder send to them without checks.
			this.w = w;
			this.h = h;
			this.autoPlay = autoPlay;
			this.soundOn = soundOn;
			this.sprecherOn = sprecherOn;
			gHandler = gestureHandler;
			VorhangAufHandler = vorhangaufHandler;
		}

		/**
		 * Methode, um den Handler für das Verlassen der Seite zurückzugeben
		 * 
		 * @return Handler zum Verlassen der Seite
		 */
		public Handler getAniStopHandler() {
			// Any message sent to this handler tears the page down; its content is ignored.
			return aniStopHandler;
		}

		/**
		 * Methode, um den Handler für den ersten Wisch der Seite zurückzugeben
		 * 
		 * @return Handler für den ersten Wisch der Seite
		 */
		public Handler getFirstSwipeHandler() {
			// Each message sent to this handler replays narration and restarts the alarm
			// animation; its content is ignored.
			return firstSwipeHandler;
		}

		/**
		 * Attribut, um ein Bild aus dem Drawable Bilder zu speichern
		 */
		ImageManager myImages;

		/**
		 * Über diese ImageView wird der Hintergund bzw. das Bühnenbild gesetzt.
		 */
		ImageView bg;

		/**
		 * Methode, die die eigentlich Szene aufbaut und alles erstellt
		 * 
		 * {@inheritDoc}
		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Scales the background to cover the screen: fit the width first and, if the scaled
			// height falls short of the screen, fit the height instead. Example: w=1280, h=800,
			// image 2000×1000 gives realHeight 640 < 800, so realHeight becomes 800 and realWidth
			// 1600.
			myImages = new ImageManager(getActivity());
			hg = myImages.getBitmap(R.drawable.bgszene18);
			// hgW and hgH keep the source size for the later placeImage calls; hg stays referenced
			// until aniStopHandler recycles it.
			hgW = hg.getWidth();
			hgH = hg.getHeight();
			float realWidth;
			float realHeight;
			realHeight = w;
			realHeight = ((float) hg.getHeight() / (float) hg.getWidth())
					* realHeight;
			realWidth = w;
			if (realHeight < h) {
				realHeight = h;
				realWidth = ((float) hg.getWidth() / (float) hg.getHeight())
						* realHeight;
			}
			// zoomFaktor is the displayed width per 100 source pixels: 100/2000×1600 = 80 in the
			// example. The offsets centre the overflow: offsetB = (1600−1280)/2 = 160, offsetH =
			// 0; the int cast applies to the difference before the integer division by 2.
			zoomFaktor = ((float) 100 / (float) hg.getWidth()) * realWidth;
			Log.d(toString(), "ZOOMFAKTOR: " + zoomFaktor);
			offsetH = (int) (realHeight - h) / 2;
			offsetB = (int) (realWidth - w) / 2;
			scene = inflater.inflate(R.layout.scene, container, false);
			Button left = (Button) scene.findViewById(R.id.pageLeft);
			// The left button sends "LEFT2RIGHT" and the right one "RIGHT2LEFT" under the key
			// "direction"; what each direction does is up to gHandler.
			left.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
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
				public void onClick(View v) {
					Message msg = gHandler.obtainMessage();
					Bundle b = new Bundle();
					b.putString("direction", "RIGHT2LEFT");
					msg.setData(b);
					gHandler.sendMessage(msg);
				}
			});
			// loadSounds must register the IDs before any listener or handler plays them.
			mSoundManager = new SoundManager();
			mSoundManager.initSounds(getActivity().getBaseContext());
			loadSounds();
			// Players are created only while the fields are still null; onResume, which follows
			// onCreateView, replaces them again anyway.
			if (stimme == null) {
				stimme = MediaPlayer.create(getActivity().getBaseContext(),
						R.raw.szene18a);
				if (stimme != null) {
					stimme.setLooping(false);
					// This first listener only advances the page in autoplay and never sets
					// speakerfinished; onResume installs a fuller listener on its new player.
					stimme.setOnCompletionListener(new OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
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
			if (hintergrund == null) {
				hintergrund = MediaPlayer.create(getActivity()
						.getBaseContext(), R.raw.ice);
				if (hintergrund != null) {
					hintergrund.setLooping(true);
				}
			}
			// With the speaker off there is no narration to wait for, so the tap texts are allowed
			// from the start.
			if (!sprecherOn) {
				speakerfinished = true;
			}
			textDrawer = (SlidingDrawer) scene.findViewById(R.id.textDrawer);
			final Button drawerHandler = (Button) scene
					.findViewById(R.id.handleBtn);
			// Opening plays sound 2 and swaps the handle label; the alarm view is looked up
			// through the activity, not scene, and any exception there is caught, so the sound and
			// label change still stand.
			textDrawer.setOnDrawerOpenListener(new OnDrawerOpenListener() {

				@Override
				public void onDrawerOpened() {
					// Sound
					if (soundOn) {
						mSoundManager.playSound(2);
					}
					try {
						// Handle Change
						Button text = drawerHandler;
						text.setText(getResources().getString(
								R.string.slider_close));
						textalarm = (ImageView) getActivity().findViewById(
								R.id.textalarm);
						AnimationDrawable anim = (AnimationDrawable) textalarm
								.getBackground(); // wird hier
													// die Animation
													// gestoppt
						anim.stop();
					} catch (Exception e) {
					}
				}
			});
			// Closing plays sound 3 and restores the handle label; the alarm animation is not
			// restarted here, only in firstSwipeHandler and onCreateView.
			textDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener() {

				@Override
				public void onDrawerClosed() {
					// Sound
					if (soundOn) {
						mSoundManager.playSound(3);
					}
					drawerHandler.setText(getResources().getString(
							R.string.slider_text));
				}
			});
			// droidserif is used for the story text and robotoslabbold for the drawer handle;
			// textbutton and drawerHandler refer to the same R.id.handleBtn view.
			Typeface meinFont = Typeface.createFromAsset(getActivity()
					.getAssets(), "fonts/droidserif.ttf");
			TextView textszene1 = (TextView) scene.findViewById(R.id.text);
			textszene1.setTypeface(meinFont);
			Typeface meinFont_dr = Typeface.createFromAsset(getActivity()
					.getAssets(), "fonts/robotoslabbold.ttf");
			textbutton = (Button) scene.findViewById(R.id.handleBtn);
			textbutton.setTypeface(meinFont_dr);
			// The story string is parsed as HTML so any markup in it renders as styled spans.
			Spanned marked_upText = Html.fromHtml(getResources().getString(
					R.string.textSzene18a));
			textszene1.setText(marked_upText);
			// Same alarm setup as in firstSwipeHandler, started through a post.
			textalarm = (ImageView) scene.findViewById(R.id.textalarm);
			textalarm.setBackgroundResource(R.anim.buttonbg); // mittels
																// AnimationDrawable
			AnimationDrawable anim = (AnimationDrawable) textalarm
					.getBackground(); // wird hier die Animation gestartet
			textalarm.post(new AnimStarter(anim));
			textalarm.setVisibility(View.VISIBLE);
			return scene;
		}

		/* (non-Javadoc)
		 * @see android.support.v4.app.Fragment#onStart()
		 */
		@Override
		public void onStart() {
			super.onStart();
			Log.i(toString(), "onSTART");
			Log.i(toString(), "NATIVE HEAP: "
					+ Debug.getNativeHeapAllocatedSize() + "/"
					+ Debug.getNativeHeapSize());
			// onStart runs each time the fragment becomes visible, but placed limits image
			// placement to once per instance; the heap logs around it show the cost of the
			// bitmaps.
			if (!placed) {
				platziereBilder();
			}
			Log.i(toString(), "NATIVE HEAP: "
					+ Debug.getNativeHeapAllocatedSize() + "/"
					+ Debug.getNativeHeapSize());

		}

		/* (non-Javadoc)
		 * @see android.support.v4.app.Fragment#onStop()
		 */
		@Override
		public void onStop() {
			super.onStop();
			Log.i(toString(), "onSTOP");
			myImages.setActive(false);
		}

		/**
		 * Lade die Sound und weise sie den IDs zu. Die Sounds sind zuvor im
		 * SoundManager geladen
		 */
		private void loadSounds() {
			// These IDs are what the listeners pass to playSound: 2 drawer open, 3 drawer close, 4
			// the arm sound, 5 and 6 the two alternating tap texts.
			mSoundManager.addSound(1, R.raw.turnpage);
			mSoundManager.addSound(2, R.raw.draweropen);
			mSoundManager.addSound(3, R.raw.drawerclose);
			mSoundManager.addSound(4, R.raw.szene_18_rausnehmen);
			mSoundManager.addSound(5, R.raw.textszene18_1);
			mSoundManager.addSound(6, R.raw.textszene18_2);
		}

		/* (non-Javadoc)
		 * @see android.support.v4.app.Fragment#onResume()
		 */
		@Override
		public void onResume() {
			super.onResume();
			// onPause releases both players, so onResume creates new instances; the background
			// only if one existed before, and it starts only while sound is on.
			if (hintergrund != null) {
				hintergrund.release();
				hintergrund = MediaPlayer.create(getActivity()
						.getBaseContext(), R.raw.ice);
				if (hintergrund != null) {
					hintergrund.setLooping(true);
				}
				if (hintergrund != null && soundOn) {
					hintergrund.start();
				}
			}
			// Narration is rebuilt when a player existed or the speaker is on, so after a resume
			// it restarts from the beginning; with sprecherOn false it is created but left silent.
			if (stimme != null || sprecherOn) {
				if (stimme != null) {
					stimme.release();
				}
				stimme = MediaPlayer.create(getActivity().getBaseContext(),
						R.raw.szene18a);
				if (stimme != null) {
					stimme.setLooping(false);
				}
				if (stimme != null && sprecherOn) {
					stimme.start();
				}
				// The volume drop applies only while the speaker is on.
				if (inscene && hintergrund != null && sprecherOn) {
					hintergrund.setVolume(0.1f, 0.1f);
				}
				if (stimme != null) {
					// The listener is attached after start; it follows the same logic as the one
					// in autoPlayHandler.
					stimme.setOnCompletionListener(new OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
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
									hintergrund.setVolume(1.0f, 1.0f);
								}
							}
						}

					});
				}
			}

		}

		/* (non-Javadoc)
		 * @see android.support.v4.app.Fragment#onPause()
		 */
		@Override
		public void onPause() {
			super.onPause();
			// release frees the players but leaves the fields non-null, which onResume relies on
			// when deciding whether to rebuild them.
			if (hintergrund != null) {
				hintergrund.release();
			}
			if (stimme != null) {
				stimme.release();
			}
			Log.d(toString(), "CLEAN UP SOUND");
			mSoundManager.stopAllSounds();
		}

		/**
		 * Methode, um die anfänglichen Bilder zu platzieren und den Start der
		 * Animationen zeitverzögert auszulösen
		 */
		private void platziereBilder() {
			// Set first so that a later onStart never places the images a second time.
			placed = true;
			bg = (ImageView) scene.findViewById(R.id.szeneBg);
			bg.setImageBitmap(myImages.getBitmap(R.drawable.bgszene18));
			// Sends empty message 0 to VorhangAufHandler once the background is set and before the
			// figures are placed.
			VorhangAufHandler.sendEmptyMessage(0);
			// Each figure is placed at a fraction pair of the background's source size (hgW, hgH)
			// with offsetB, offsetH and zoomFaktor inside the R.id.bg layout; arm_klick uses the
			// same pair that arm2 later gets.
			szene18_arm1 = new ImageView(getActivity());
			PictureTools.placeImage(szene18_arm1,
					myImages.getBitmap(R.drawable.szene18_arm1), 0.2898f,
					0.5187f, offsetB, offsetH, hgW, hgH, true,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			szene18_arm_klick = new ImageView(getActivity());
			PictureTools.placeImage(szene18_arm_klick,
					myImages.getBitmap(R.drawable.szene18_arm_klick), 0.2937f,
					0.44670f, offsetB, offsetH, hgW, hgH, true,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);

			// The bird is nested three deep: vogelConScroll in the page layout, layervogel at 0,0
			// inside it, and wings and body inside layervogel, placed against the bird bitmap's
			// own size with zero offsets instead of the background's.
			vogelConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(vogelConScroll,
					myImages.getBitmap(R.drawable.szene18_vogel), 0.4492f,
					0.0429f, offsetB, offsetH, hgW, hgH, false,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			layervogel = new RelativeLayout(getActivity());
			PictureTools.placeImage(layervogel,
					myImages.getBitmap(R.drawable.szene18_vogel), 0.0f, 0.0f,
					0, 0, hgW, hgH, false, vogelConScroll, zoomFaktor);
			// Kept in a field so aniStopHandler can recycle it.
			vogel = myImages.getBitmap(R.drawable.szene18_vogel);
			szene18_vogel_fluegel1 = new ImageView(getActivity());
			PictureTools.placeImage(szene18_vogel_fluegel1,
					myImages.getBitmap(R.drawable.szene18_vogel_fluegel1),
					0.2461f, 0.032f, 0, 0, vogel.getWidth(), vogel.getHeight(),
					true, layervogel, zoomFaktor);
			szene18_vogel = new ImageView(getActivity());
			PictureTools.placeImage(szene18_vogel,
					myImages.getBitmap(R.drawable.szene18_vogel), 0.0f, 0.0f, 0,
					0, vogel.getWidth(), vogel.getHeight(), true, layervogel,
					zoomFaktor);
			szene18_vogel_fluegel2 = new ImageView(getActivity());
			PictureTools.placeImage(szene18_vogel_fluegel2,
					myImages.getBitmap(R.drawable.szene18_vogel_fluegel2),
					0.2812f, 0.032f, 0, 0, vogel.getWidth(), vogel.getHeight(),
					true, layervogel, zoomFaktor);
			// The TimerTask runs on the Timer's own thread 800 ms later, so it only sends a
			// message and aniStartHandler does the view work on its Handler's thread.
			Timer aniTimer = new Timer();
			aniTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					aniStartHandler.sendEmptyMessage(0); // durch senden einer leeren message wird der handler gestartet
				}
			}, 800);
		}
	}

}
