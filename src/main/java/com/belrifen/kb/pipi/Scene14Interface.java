/*
 * Shows one picture-book scene as a Fragment. onCreateView scales the background so it covers the
 * w×h area, wires the page buttons and the text drawer, and creates the narration and looping
 * background players. onStart then places the overlay images once through platziereBilder, which
 * signals the curtain handler and schedules the animation start. Page turns go to the gesture
 * handler as Bundle messages with a "direction" key, and sprecherHandler plays or pauses the
 * narration while lowering the background to 0.1 volume during speech. onPause releases both
 * players and onResume builds fresh ones; CleanupHandler, reached through getAniStopHandler, tears
 * the scene down and drops every bitmap, view and sound reference.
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
 * Holds no members of its own and serves only as the enclosing type for the Scene14 fragment.
 */
public interface Scene14Interface {


		
	/**
	 * Szene 14 
	 */
	class Scene14 extends Fragment {
		final static String PACKAGE = "com.belrifen.kb.pipi";
		/**
		 * Target width and height in pixels from the constructor; onCreateView scales the
		 * background so that it covers at least this area.
		 */
		int h,w;
		/**
		 * inscene is cleared by CleanupHandler, and while it is false the narration listeners
		 * leave the background volume alone. placed limits image placement to one run.
		 * speakerfinished becomes true when the narration ends, or at creation if the narrator is
		 * off.
		 */
		boolean drueck = true, autoPlay = false, soundOn = true, sprecherOn = true, inscene = true, placed = false, speakerfinished = false, klick = true;
		ImageManager myImages;
		SoundManager mSoundManager;
		RelativeLayout layervogel, layervogel1,layertraum1, layertraum2, layertraum3, layertraum4, layertraum5, layertraum6;
		ImageView bg, szene14_vogel, szene11_traum1, szene11_traum2, szene11_traum3, szene11_traum4,szene11_traum5, szene11_traum6, szene13_vogel_klick,
		szene14_mond, szene14_antenne, szene14_lampe1,szene14_lampe2,szene14_kleid1, szene14_kleid2, szene14_kleid3, szene7_vogel,
		szene7_vogel_fluegel1, szene7_vogel_fluegel2;
		ImageView textalarm;
		Button textbutton;
		boolean kleid1=true,kleid2=true,kleid3=true,lampe1=true,lampe2=true,vogeldrueck=true;
		/**
		 * hintergrund loops the night ambience and stimme plays the scene narration once; either
		 * is null when MediaPlayer.create fails and after onPause.
		 */
		MediaPlayer hintergrund, stimme; 

		SlidingDrawer textDrawer;
		/**
		 * Kept so that CleanupHandler can recycle these bitmaps and then drop them.
		 */
		Bitmap hg, vogel,vogel2, traum1,traum2, traum3, traum4, traum5, traum6; 


		/**
		 * hgW and hgH are the background bitmap size in pixels; zoomFaktor is the scaled width as
		 * a percentage of the bitmap width, passed to every placeImage call.
		 */
		float hgW, hgH, zoomFaktor;
		/**
		 * Outer wrappers of the nested overlays; each one is placed on the bg layout and holds a
		 * RelativeLayout layer, which holds the ImageView.
		 */
		ContainerView vogelConScroll, vogel1ConScroll,traum1ConScroll, traum2ConScroll, traum3ConScroll, traum4ConScroll, traum5ConScroll, traum6ConScroll;
		/**
		 * Half of the scaled overflow beyond the screen, vertically (offsetH) and horizontally
		 * (offsetB), given to placeImage for each overlay placed on the bg layout.
		 */
		int offsetH, offsetB;
		View scene;

		Handler gHandler, VorhangAufHandler; // For Gestures and VorhangAuf 

		/**
		 * Scene Speaker Handler
		 */
		public final Handler sprecherHandler = new Handler() { 
			@Override
			public void handleMessage(Message msg) { 
				// The Bundle must carry a "switch" entry; the value "ON" turns the narrator on and
				// any other value turns it off.
				Bundle b = msg.getData();
				Log.i(toString(), "MESSAGE: "+b.getString("switch"));
				if(b.getSerializable("switch").equals("ON")) { 
					sprecherOn = true; 
					// stimme is null when MediaPlayer.create failed or after onPause released it.
					if(stimme != null) { 
						// start() on a paused player continues from its position, so switching off
						// and on again resumes the narration rather than restarting it.
						stimme.start();
					}
					// Lowers the background to 10% so the voice stays audible over the ambience.
					if(inscene && hintergrund != null && sprecherOn == true) { 
						hintergrund.setVolume(0.1f, 0.1f); 
					} 
					if(stimme != null) { 
						// Replaces the completion listener that was set when the player was
						// created or resumed.
						stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() { 
							@Override
							public void onCompletion(MediaPlayer mp) { 
								// In autoplay, the end of the narration turns the page forward by
								// sending RIGHT2LEFT, the same direction as the right button, and
								// returns without restoring the volume.
								if(autoPlay) { 
									SceneActivity.send(gHandler, "direction", "RIGHT2LEFT");
									return; 
								}
								// Once the narration ends inside the scene, the background goes
								// back to full volume and the narration counts as finished.
								if(inscene && hintergrund != null) { 
									speakerfinished = true; 
									hintergrund.setVolume(1.0f, 1.0f); 
								}
							}
						});
					}
				} else { 
					// Only pauses, so the player keeps its position for the next "ON" message.
					sprecherOn = false; 		
					// stimme is null once onPause has released it.
					if(stimme != null && stimme.isPlaying()) { 
						stimme.pause(); 
					} 
				}
			}
		};

		/**
		 * Stores the screen size, the two outgoing handlers and the initial switches; no views or
		 * players exist until onCreateView runs.
		 */
		public Scene14(int w, int h, Handler gestureHandler, Handler vorhangaufHandler,boolean autoPlay, boolean soundOn, boolean sprecherOn) { 
			this.w = w;
			this.h = h; 
			this.autoPlay = autoPlay; 
			this.soundOn = soundOn; 
			this.sprecherOn = sprecherOn; 
			gHandler = gestureHandler; 
			VorhangAufHandler = vorhangaufHandler;

		}

		/**
		 * The returned handler tears the scene down on any message, since its handleMessage
		 * ignores the message contents.
		 */
		public Handler getAniStopHandler() { 
			return aniStopHandler; 
		} 

		public Handler getFirstSwipeHandler() { 
			return firstSwipeHandler; 
		}

		/**
		 * Sound Handler
		 */
		public final Handler tonHandler = new Scene14SoundSwitchHandler(this);

		/**
		 * Autoplay Handler
		 */
		public final Handler autoPlayHandler = new Scene14AutoPlaySwitchHandler(this);


		final Handler aniStartHandler = new Scene14AniStartHandler(this);

		/**
		 * Teardown handler; it holds this fragment explicitly and performs the full release when
		 * it receives a message.
		 */
		final Handler aniStopHandler = new CleanupHandler(this);

		final Handler firstSwipeHandler = new FirstSwipeHandler(this);

		@Override
		public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {


			// platziereBilder and CleanupHandler reuse this manager, so it must be created before
			// either of them runs.
			myImages = new ImageManager(this.getActivity()); 

			hg = myImages.getBitmap(R.drawable.bgszene14); 
			hgW = hg.getWidth();
			hgH = hg.getHeight();

			// calculate needed values for a zoom in order to keep the aspect ratio when device is turned
			float realWidth = w;
			// Fits the width first and derives the height from the aspect ratio. Example: w=1280
			// and a 1024×768 bitmap give realHeight = 0.75 × 1280 = 960, which is at least h=800,
			// so the width-fit stays.
			float realHeight = ((float) hg.getHeight() / hg.getWidth()) * realWidth;
			// If fitting the width leaves the height short, it fits the height instead. Example:
			// h=1000 with the same bitmap gives realHeight 1000 and realWidth = 1024/768 × 1000 ≈
			// 1333.3, so the image overflows horizontally.
			if(realHeight < h) {
				realHeight = h;
				realWidth = ((float) hg.getWidth() / hg.getHeight()) * realHeight;
			}
			// Example: 100/1024 × 1280 = 125, meaning the bitmap is drawn at 125% of its pixel
			// width.
			zoomFaktor = (100f/hg.getWidth())*realWidth;
			Log.d(toString(), "ZOOMFAKTOR: " + zoomFaktor);

			// The cast applies to the difference before the division, so the halving is integer
			// division. Example: 1333.3 − 1280 = 53.3 becomes 53 and then 26; in the first example
			// offsetH = (960 − 800)/2 = 80 and offsetB = 0.
			offsetH = (int) (realHeight-h)/2;
			offsetB = (int) (realWidth-w)/2;

			scene = inflater.inflate(R.layout.scene, container, false); 

			Button actLeft = (Button) scene.findViewById(R.id.pageLeft); 
			actLeft.setOnClickListener(new OnClickListener() { 
				@Override
				public void onClick(View v) { 

					// mSoundManager is assigned further down in this method, but the listener only
					// runs on a click, after onCreateView has finished.
					if(soundOn) { 
						mSoundManager.playSound(1); 
					}
					// Page back: the gesture handler receives direction LEFT2RIGHT.
					Message m = new Message(); 
					Bundle b = new Bundle(); 
					b.putString("direction", "LEFT2RIGHT"); 
					m.setData(b); 
					gHandler.sendMessage(m);
				} 
			});
			Button actRight = (Button) scene.findViewById(R.id.pageRight); 
			actRight.setOnClickListener(new OnClickListener() { 
				@Override
				public void onClick(View v) { 

					if(soundOn) { 
						mSoundManager.playSound(1);
					} 
					// Page forward: the gesture handler receives direction RIGHT2LEFT.
					Message m = new Message(); 
					Bundle b = new Bundle(); 
					b.putString("direction", "RIGHT2LEFT"); 
					m.setData(b); 
					gHandler.sendMessage(m);
					klick = false;
					// Hides every interactive overlay so none of them shows during the transition.
					szene14_mond.setVisibility(View.GONE);
					szene14_lampe1.setVisibility(View.GONE);
					szene14_lampe2.setVisibility(View.GONE);
					szene14_kleid1.setVisibility(View.GONE);
					szene14_kleid2.setVisibility(View.GONE);
					szene14_kleid3.setVisibility(View.GONE);
					szene11_traum1.setVisibility(View.GONE);
					szene11_traum2.setVisibility(View.GONE);
					szene11_traum3.setVisibility(View.GONE);
					szene11_traum4.setVisibility(View.GONE);
					szene11_traum5.setVisibility(View.GONE);
					szene11_traum6.setVisibility(View.GONE);
					szene13_vogel_klick.setVisibility(View.GONE);
					szene14_antenne.setVisibility(View.GONE);
					textalarm.setVisibility(View.GONE);
				} 
			});
			// Sound Manager initialisieren
			mSoundManager = new SoundManager();
			// The clips are added in loadSounds only after the manager has been set up here.
			mSoundManager.initSounds(getActivity().getBaseContext());
			loadSounds();


			// Created here so the player exists from the start; onResume releases it and builds a
			// new one in any case.
			if(stimme == null) {
				// MediaPlayer.create returns null when it fails, so every later use of stimme is
				// guarded.
				stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene14a);     
				if(stimme != null) { 
					stimme.setLooping(false);
					// This listener stays in place until onResume or an "ON" message from
					// sprecherHandler replaces it.
					stimme.setOnCompletionListener(new Scene14AutoPlayCompletionListener(this));
				}

			}



			// Looping is set only on a successfully created player; a null hintergrund stays
			// silent.
			if(hintergrund == null) { 
				hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_13_nacht);
				if(hintergrund != null) { 
					hintergrund.setLooping(true);   
				}
			}

			// With the narrator off there is nothing to wait for, so the narration counts as
			// finished from the start.
			if(!sprecherOn) { 
				speakerfinished = true; 
			}

			textDrawer = (SlidingDrawer) scene.findViewById(R.id.textDrawer); 
			// The drawer's handle button; it is final so the listeners can change its label.
			final Button drawerHandler = (Button)scene.findViewById(R.id.handleBtn);
			
				textDrawer.setOnDrawerOpenListener(new OnDrawerOpenListener() { 
					@Override
					public void onDrawerOpened() { 
						// Sound 2 is the drawer-open clip added in loadSounds.
						if(soundOn) { 
							mSoundManager.playSound(2); 
						} 

						// Any exception is swallowed, for example a missing textalarm view or a
						// background that is not an AnimationDrawable, so opening the drawer never
						// fails.
						try {
							drawerHandler.setText(getResources().getString(R.string.slider_close));

							// Looks the view up through the activity rather than in scene, and
							// stops the hint animation once the text has been opened.
							textalarm = (ImageView) getActivity().findViewById(R.id.textalarm);
							AnimationDrawable alarmani = (AnimationDrawable) textalarm.getBackground();
							alarmani.stop();

						} catch (Exception e) {
						}
					}
				});

			textDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener() { 
				@Override
				public void onDrawerClosed() { 
					// Sound 3 is the drawer-close clip; the label switches back to the open text.
					if(soundOn) { 
						mSoundManager.playSound(3); 
					} 
					drawerHandler.setText(getResources().getString(R.string.slider_text));
				}
			});

			// Both fonts are loaded from the app's assets folder each time the view is created.
			Typeface tf_bc = Typeface.createFromAsset(getActivity().getAssets(), "fonts/droidserif.ttf");
			TextView textszene1 = (TextView)scene.findViewById(R.id.text);
			textszene1.setTypeface(tf_bc);
			Typeface tf_dr = Typeface.createFromAsset(getActivity().getAssets(), "fonts/robotoslabbold.ttf");
			textbutton = (Button) scene.findViewById(R.id.handleBtn);
			textbutton.setTypeface(tf_dr);
			String text2 = getResources().getString(R.string.textSzene14a);
			// The string resource holds HTML markup, which Html.fromHtml turns into styled text.
			Spanned marked_upText = Html.fromHtml(text2);
			textszene1.setText(marked_upText);
			
			textalarm = (ImageView) scene.findViewById(R.id.textalarm);
			// The background must be an AnimationDrawable for the cast below to work; the start is
			// posted to the view's message queue instead of being run directly inside
			// onCreateView.
			textalarm.setBackgroundResource(R.anim.buttonbg);
			AnimationDrawable buttonBg = (AnimationDrawable)textalarm.getBackground();
			textalarm.post(new AnimStarter(buttonBg));
		 textalarm.setVisibility(View.VISIBLE);
			
			
			return scene; 

		}

		@Override
		public void onStart() { 
			super.onStart();

			Log.i(toString(), "onSTART"); //$NON-NLS-1$
			// Native heap is logged before and after placement, which shows what the scene's
			// images cost.
			Log.i(toString(), "NATIVE HEAP: " + Debug.getNativeHeapAllocatedSize() + "/" + Debug.getNativeHeapSize()); //$NON-NLS-1$ //$NON-NLS-2$
			// placed keeps platziereBilder to a single run per instance, even when onStart is
			// called again.
			if(!placed) { 
				platziereBilder();

			}
			Log.i(toString(), "NATIVE HEAP: " + Debug.getNativeHeapAllocatedSize() + "/" + Debug.getNativeHeapSize()); //$NON-NLS-1$ //$NON-NLS-2$

		}

		@Override
		public void onStop() { 
			super.onStop();

			Log.i(toString(), "onSTOP"); //$NON-NLS-1$
			myImages.setActive(false);

		}

		
		@Override
		public void onPause() { 
			super.onPause();
			// The players are released and the fields nulled; onResume creates new ones.
			if(hintergrund != null) { 
				hintergrund.release(); 
				hintergrund = null; 
			} 
			if(stimme != null) { 
				stimme.release(); 
				stimme = null; 
			} 
	

			Log.d(toString(), "CLEAN UP SOUND"); //$NON-NLS-1$
			// Stops the sound-pool clips as well; the pool itself is only released by
			// CleanupHandler.
			mSoundManager.stopAllSounds();
			
		}



		/**
		 * 
		 * Lade benötigte Sounds in einen SoundPool.
		 * 
		 */
		private void loadSounds() { 

			// The IDs are the keys given to playSound: this class plays 1 on both page buttons, 2
			// when the drawer opens and 3 when it closes.
			mSoundManager.addSound(1,R.raw.turnpage);
			mSoundManager.addSound(2, R.raw.draweropen); 
			mSoundManager.addSound(3, R.raw.drawerclose); 
			mSoundManager.addSound(4, R.raw.szene_7_wegfliegen);
			mSoundManager.addSound(5, R.raw.absaug);
			mSoundManager.addSound(6, R.raw.textszene14_1);
			mSoundManager.addSound(7, R.raw.textszene14_2);
			mSoundManager.addSound(8, R.raw.szene_5_hut1);
			mSoundManager.addSound(9, R.raw.szene_5_hut2);
			mSoundManager.addSound(10, R.raw.lampe);
			mSoundManager.addSound(11, R.raw.howl);

		}
		@Override
		public void onResume() { 
			super.onResume();
			// Recreates the background player; it plays only if sound is on.
			if(hintergrund != null) { 
				hintergrund.release(); 
			} 
			hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_13_nacht); 
			if(hintergrund != null) {
				hintergrund.setLooping(true); 
			}
			// The background starts whenever sound is on, whatever the narrator switch says.
			if(hintergrund != null && soundOn) { 
				hintergrund.start(); 
			}

			// Recreates the narration player; with the narrator on it starts again from the beginning.
			if(stimme != null) { 
				stimme.release(); 
			} 
			stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene14a); 
			if(stimme != null) { 
				stimme.setLooping(false); 
				// The resume path uses its own completion listener, different from the one set in
				// onCreateView.
				stimme.setOnCompletionListener(new Scene14ResumeCompletionListener(this));
			}
			// Narration depends only on sprecherOn and not on soundOn.
			if(sprecherOn ) {
				if(stimme != null) { 
					stimme.start(); 
				}
				if(inscene && hintergrund != null && sprecherOn == true) { 
					hintergrund.setVolume(0.1f, 0.1f); 
				} 
			}
		}


		/**
		 * Builds all scene views and must run after onCreateView, since it uses scene, the offsets
		 * and zoomFaktor computed there.
		 */
		private void platziereBilder() { 
			placed = true; 
			bg = (ImageView) scene.findViewById(R.id.szeneBg); 
			bg.setImageBitmap(myImages.getBitmap(R.drawable.bgszene14));
			// Sends an empty message with what = 0 to the curtain handler once the background
			// image is set.
			VorhangAufHandler.sendEmptyMessage(0); 
			

			// Each overlay is nested three deep: a ContainerView placed on the bg layout at
			// (0.1906, 0.7583) with the offsets, a RelativeLayout at 0,0 sized to the background,
			// and the ImageView at 0,0 sized to its own bitmap.
			vogel1ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(vogel1ConScroll,
					myImages.getBitmap(R.drawable.szene14_vogel), 0.1906f,
					0.7583f, offsetB, offsetH, hgW, hgH, false,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);


			layervogel1 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layervogel1,
					myImages.getBitmap(R.drawable.szene14_vogel), 0f, 0f, 0, 0,
					hgW, hgH, false, vogel1ConScroll, zoomFaktor);

			// vogel supplies the width and height for the ImageView below and is kept for
			// CleanupHandler to recycle.
			vogel = myImages.getBitmap(R.drawable.szene14_vogel); 

			szene14_vogel = new ImageView(getActivity());

			PictureTools.placeImage(
					szene14_vogel,
					myImages.getBitmap(R.drawable.szene14_vogel), 0f, 0f,
					0, 0, vogel.getWidth(), vogel.getHeight(), true, layervogel1, zoomFaktor);
			
			//szene11 Bildzeug


			traum1ConScroll = new ContainerView(getActivity());
			// All six traum overlays use the same position (0.15, 0.5345), so they are stacked on
			// the same spot.
			PictureTools.placeImage(traum1ConScroll,
					myImages.getBitmap(R.drawable.szene11_traum1), 0.15f,
					0.5345f, offsetB, offsetH, hgW, hgH, false,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);


			layertraum1 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layertraum1,
					myImages.getBitmap(R.drawable.szene11_traum1), 0f, 0f, 0, 0,
					hgW, hgH, false, traum1ConScroll, zoomFaktor);

			traum1 = myImages.getBitmap(R.drawable.szene11_traum1); 

			szene11_traum1 = new ImageView(getActivity());

			PictureTools.placeImage(
					szene11_traum1,
					myImages.getBitmap(R.drawable.szene11_traum1), 0f, 0f,
					0, 0, traum1.getWidth(), traum1.getHeight(), true, layertraum1, zoomFaktor);
			// Dream images are placed hidden; this method does not make them visible again.
			szene11_traum1.setVisibility(View.INVISIBLE);


			
			traum2ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(traum2ConScroll,
					myImages.getBitmap(R.drawable.szene11_traum2), 0.15f,
					0.5345f, offsetB, offsetH, hgW, hgH, false,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);


			layertraum2 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layertraum2,
					myImages.getBitmap(R.drawable.szene11_traum2), 0f, 0f, 0, 0,
					hgW, hgH, false, traum2ConScroll, zoomFaktor);

			traum2 = myImages.getBitmap(R.drawable.szene11_traum2); 

			szene11_traum2 = new ImageView(getActivity());

			PictureTools.placeImage(
					szene11_traum2,
					myImages.getBitmap(R.drawable.szene11_traum2), 0f, 0f,
					0, 0, traum2.getWidth(), traum2.getHeight(), true, layertraum2, zoomFaktor);
			// Same layout as traum1, hidden as well.
			szene11_traum2.setVisibility(View.INVISIBLE);
			
			
			traum3ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(traum3ConScroll,
					myImages.getBitmap(R.drawable.szene11_traum3), 0.15f,
					0.5345f, offsetB, offsetH, hgW, hgH, false,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);


			layertraum3 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layertraum3,
					myImages.getBitmap(R.drawable.szene11_traum3), 0f, 0f, 0, 0,
					hgW, hgH, false, traum3ConScroll, zoomFaktor);

			traum3 = myImages.getBitmap(R.drawable.szene11_traum3); 

			szene11_traum3 = new ImageView(getActivity());

			PictureTools.placeImage(
					szene11_traum3,
					myImages.getBitmap(R.drawable.szene11_traum3), 0f, 0f,
					0, 0, traum3.getWidth(), traum3.getHeight(), true, layertraum3, zoomFaktor);
			szene11_traum3.setVisibility(View.INVISIBLE);
			
			// Same nesting and position as the other traum overlays.
			traum4ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(traum4ConScroll,
					myImages.getBitmap(R.drawable.szene11_traum4), 0.15f,
					0.5345f, offsetB, offsetH, hgW, hgH, false,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);


			layertraum4 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layertraum4,
					myImages.getBitmap(R.drawable.szene11_traum4), 0f, 0f, 0, 0,
					hgW, hgH, false, traum4ConScroll, zoomFaktor);

			traum4 = myImages.getBitmap(R.drawable.szene11_traum4); 

			szene11_traum4 = new ImageView(getActivity());

			PictureTools.placeImage(
					szene11_traum4,
					myImages.getBitmap(R.drawable.szene11_traum4), 0f, 0f,
					0, 0, traum4.getWidth(), traum4.getHeight(), true, layertraum4, zoomFaktor);
			szene11_traum4.setVisibility(View.INVISIBLE);
			
			// Same nesting and position as the other traum overlays.
			traum5ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(traum5ConScroll,
					myImages.getBitmap(R.drawable.szene11_traum5), 0.15f,
					0.5345f, offsetB, offsetH, hgW, hgH, false,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);


			layertraum5 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layertraum5,
					myImages.getBitmap(R.drawable.szene11_traum5), 0f, 0f, 0, 0,
					hgW, hgH, false, traum5ConScroll, zoomFaktor);

			traum5 = myImages.getBitmap(R.drawable.szene11_traum5); 

			szene11_traum5 = new ImageView(getActivity());

			PictureTools.placeImage(
					szene11_traum5,
					myImages.getBitmap(R.drawable.szene11_traum5), 0f, 0f,
					0, 0, traum5.getWidth(), traum5.getHeight(), true, layertraum5, zoomFaktor);
			szene11_traum5.setVisibility(View.INVISIBLE);
			
			// Last of the six stacked traum overlays.
			traum6ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(traum6ConScroll,
					myImages.getBitmap(R.drawable.szene11_traum6), 0.15f,
					0.5345f, offsetB, offsetH, hgW, hgH, false,
					(RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);


			layertraum6 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layertraum6,
					myImages.getBitmap(R.drawable.szene11_traum6), 0f, 0f, 0, 0,
					hgW, hgH, false, traum6ConScroll, zoomFaktor);

			traum6 = myImages.getBitmap(R.drawable.szene11_traum6); 

			szene11_traum6 = new ImageView(getActivity());

			PictureTools.placeImage(
					szene11_traum6,
					myImages.getBitmap(R.drawable.szene11_traum6), 0f, 0f,
					0, 0, traum6.getWidth(), traum6.getHeight(), true, layertraum6, zoomFaktor);
			szene11_traum6.setVisibility(View.INVISIBLE);
			
			
			
			
			
			 // Placed directly on the bg layout at the same coordinates as the bird's container.
			 szene13_vogel_klick = new ImageView(getActivity()); 
			PictureTools.placeImage(szene13_vogel_klick, myImages.getBitmap(R.drawable.szene14_vogel_klick), 0.1906f, 0.7583f, offsetB, offsetH, hgW, hgH, true, (RelativeLayout) scene.findViewById(R.id.bg) ,zoomFaktor);


			// The remaining overlays are single ImageViews placed directly on the bg layout, each
			// at its own coordinates.
			szene14_mond = new ImageView(getActivity()); 
			PictureTools.placeImage(szene14_mond, myImages.getBitmap(R.drawable.szene14_mond), 0.7531f, 0.022f, offsetB, offsetH, hgW, hgH, true, (RelativeLayout) scene.findViewById(R.id.bg) ,zoomFaktor);

			szene14_antenne = new ImageView(getActivity()); 
			PictureTools.placeImage(szene14_antenne, myImages.getBitmap(R.drawable.szene14_antenne), 0.65940005f, 0.1671f, offsetB, offsetH, hgW, hgH, true, (RelativeLayout) scene.findViewById(R.id.bg) ,zoomFaktor);
			
			szene14_lampe1 = new ImageView(getActivity()); 
			PictureTools.placeImage(szene14_lampe1, myImages.getBitmap(R.drawable.szene14_lampe1), 0.71720004f, 0.7597f, offsetB, offsetH, hgW, hgH, true, (RelativeLayout) scene.findViewById(R.id.bg) ,zoomFaktor);

			szene14_lampe2 = new ImageView(getActivity()); 
			PictureTools.placeImage(szene14_lampe2, myImages.getBitmap(R.drawable.szene14_lampe2), 0.7971f, 0.8052f, offsetB, offsetH, hgW, hgH, true, (RelativeLayout) scene.findViewById(R.id.bg) ,zoomFaktor);

			szene14_kleid1 = new ImageView(getActivity()); 
			PictureTools.placeImage(szene14_kleid1, myImages.getBitmap(R.drawable.szene14_kleid1), 0.72580004f, 0.366f, offsetB, offsetH, hgW, hgH, true, (RelativeLayout) scene.findViewById(R.id.bg) ,zoomFaktor);
			
			szene14_kleid2 = new ImageView(getActivity()); 
			PictureTools.placeImage(szene14_kleid2, myImages.getBitmap(R.drawable.szene14_kleid2),0.77889997f, 0.4102f, offsetB, offsetH, hgW, hgH, true, (RelativeLayout) scene.findViewById(R.id.bg) ,zoomFaktor);
			
			szene14_kleid3 = new ImageView(getActivity()); 
			PictureTools.placeImage(szene14_kleid3, myImages.getBitmap(R.drawable.szene14_kleid3), 0.83589995f, 0.38259998f, offsetB, offsetH, hgW, hgH, true, (RelativeLayout) scene.findViewById(R.id.bg) ,zoomFaktor);
			


			// Starts the animations 800 ms after placement.
			Timer aniTimer = new Timer();
			// The task runs on the Timer's own background thread, not on the UI thread.
			aniTimer.schedule(new Scene14AniStartTask(this), 800);
			

		}
		
		

/**
 * Static handler that reaches the fragment through an explicit reference held in outer.
 */
static class CleanupHandler extends Handler{
	private final Scene14Interface.Scene14 outer;

	CleanupHandler(final Scene14Interface.Scene14 scene){
		this.outer = scene;
	}
/**
 * Order: clear animations, recycle bitmaps and drop their references, clear the views' animations,
 * let myImages recycle its bitmaps, remove backgrounds, detach images, null the view fields and
 * finally stop and clean up the sounds. The first calls on bg, textalarm and textbutton have no
 * null checks, so they need placement done and bg still set.
 */
public void handleMessage(Message m){
	// Once inscene is false, the narration completion listeners no longer change the background
	// volume.
	outer.inscene = false;
	outer.myImages.setActive(false);
	
	//Animationen stoppen  
	outer.bg.clearAnimation();
	outer.textalarm.clearAnimation();
	outer.textalarm.clearAnimation();
	outer.textbutton.clearAnimation();
	// The bitmap is detached from bg before hg is recycled, so the view no longer holds it.
	outer.bg.setImageBitmap(null);
	//Bitmaps freigeben und danach auf null setzen
	if (outer.hg != null){
		outer.hg.recycle();
	}
	
	if (outer.vogel != null){
		outer.vogel.recycle();
	}
	
	if (outer.vogel2  != null){
		outer.vogel2.recycle();
	}
	
	if (outer.traum1  != null){
		outer.traum1.recycle();
	}
	
	if (outer.traum2  != null){
		outer.traum2.recycle();
	}
	
	if (outer.traum3  != null){
		outer.traum3.recycle();
	}
	
	if (outer.traum4 != null){
		outer.traum4.recycle();
	}
	
	if (outer.traum5 != null){
		outer.traum5.recycle();
	}

	if (outer.traum6 != null){
		outer.traum6.recycle();
	}

	
	// References are dropped after recycling so that nothing later reaches a recycled bitmap and
	// the objects can be collected.
	if (outer.hg != null){
		outer.hg = null;
	}
	
	if (outer.vogel != null){
		outer.vogel = null;
	}
	
	if (outer.vogel2  != null){
		outer.vogel2 = null;
	}
	
	if (outer.traum1  != null){
		outer.traum1 = null;
	}
	
	if (outer.traum2  != null){
		outer.traum2 = null;
	}
	
	if (outer.traum3  != null){
		outer.traum3 = null;
	}
	
	if (outer.traum4 != null){
		outer.traum4 = null;
	}
	
	if (outer.traum5 != null){
		outer.traum5 = null;
	}

	if (outer.traum6 != null){
		outer.traum6 = null;
	}

	
	//Animationen
	if (outer.bg != null){
		outer.bg.clearAnimation();
	}
	
	if (outer.vogel1ConScroll != null){
		outer.vogel1ConScroll.clearAnimation();
	}
	
	if (outer.layervogel1 != null){
		outer.layervogel1.clearAnimation();
	}
	if (outer.szene14_vogel != null){
		outer.szene14_vogel.clearAnimation();
	}
	
	
	
	//scene11
	if (outer.traum1ConScroll != null){
		outer.traum1ConScroll.clearAnimation();
	}

	if (outer.layertraum1 != null){
		outer.layertraum1.clearAnimation();
	}
	if (outer.szene11_traum1 != null){
		outer.szene11_traum1.clearAnimation();
	}

	//scene11
	if (outer.traum2ConScroll != null){
		outer.traum2ConScroll.clearAnimation();
	}

	if (outer.layertraum2 != null){
		outer.layertraum2.clearAnimation();
	}
	if (outer.szene11_traum2 != null){
		outer.szene11_traum2.clearAnimation();
	}

	//scene11
	if (outer.traum3ConScroll != null){
		outer.traum3ConScroll.clearAnimation();
	}

	if (outer.layertraum3 != null){
		outer.layertraum3.clearAnimation();
	}
	if (outer.szene11_traum3 != null){
		outer.szene11_traum3.clearAnimation();
	}
	
	//scene11
	if (outer.traum4ConScroll != null){
		outer.traum4ConScroll.clearAnimation();
	}

	if (outer.layertraum4 != null){
		outer.layertraum4.clearAnimation();
	}
	if (outer.szene11_traum4 != null){
		outer.szene11_traum4.clearAnimation();
	}
	
	//scene11
	if (outer.traum5ConScroll != null){
		outer.traum5ConScroll.clearAnimation();
	}

	if (outer.layertraum5 != null){
		outer.layertraum5.clearAnimation();
	}
	if (outer.szene11_traum5 != null){
		outer.szene11_traum5.clearAnimation();
	}
	
	//scene11
	if (outer.traum6ConScroll != null){
		outer.traum6ConScroll.clearAnimation();
	}

	if (outer.layertraum6 != null){
		outer.layertraum6.clearAnimation();
	}
	if (outer.szene11_traum6 != null){
		outer.szene11_traum6.clearAnimation();
	}
	

	//scene7
	if (outer.vogelConScroll != null){
		outer.vogelConScroll.clearAnimation();
	}

	if (outer.layervogel != null){
		outer.layervogel.clearAnimation();
	}
	if (outer.szene7_vogel != null){
		outer.szene7_vogel.clearAnimation();
	}

	if (outer.szene7_vogel_fluegel1 != null){
		outer.szene7_vogel_fluegel1.clearAnimation();
	}

	if (outer.szene7_vogel_fluegel2 != null){
		outer.szene7_vogel_fluegel2.clearAnimation();
	}
	
	if (outer.szene13_vogel_klick != null){
		outer.szene13_vogel_klick.clearAnimation();
	}
	
	if (outer.szene14_lampe1 != null){
		outer.szene14_lampe1.clearAnimation();
	}
	
	if (outer.szene14_lampe2 != null){
		outer.szene14_lampe2.clearAnimation();
	}

	if (outer.szene14_antenne != null){
		outer.szene14_antenne.clearAnimation();
	}

	if (outer.szene14_kleid1 != null){
		outer.szene14_kleid1.clearAnimation();
	}
	
	if (outer.szene14_kleid2 != null){
		outer.szene14_kleid2.clearAnimation();
	}

	if (outer.szene14_kleid3 != null){
		outer.szene14_kleid3.clearAnimation();
	}

	if (outer.szene14_mond != null){
		outer.szene14_mond.clearAnimation();
	}

	// Asks the image manager to recycle the bitmaps it handed out.
	outer.myImages.recycleBitmaps();
	
	
	//background drawables auf null setzen
	if (android.os.Build.VERSION.SDK_INT < 16 ){
		if (outer.bg != null){
			outer.bg.setBackgroundDrawable(null);
		}
		
		if (outer.vogel1ConScroll != null){
			outer.vogel1ConScroll.setBackgroundDrawable(null);
		}
		
		if (outer.layervogel1 != null){
			outer.layervogel1.setBackgroundDrawable(null);
		}
		if (outer.szene14_vogel != null){
			outer.szene14_vogel.setBackgroundDrawable(null);
		}
		
	
		//scene11
		if (outer.traum1ConScroll != null){
			outer.traum1ConScroll.setBackgroundDrawable(null);
		}

		if (outer.layertraum1 != null){
			outer.layertraum1.setBackgroundDrawable(null);
		}
		if (outer.szene11_traum1 != null){
			outer.szene11_traum1.setBackgroundDrawable(null);
		}



		//scene11
		if (outer.traum2ConScroll != null){
			outer.traum2ConScroll.setBackgroundDrawable(null);
		}

		if (outer.layertraum2 != null){
			outer.layertraum2.setBackgroundDrawable(null);
		}
		if (outer.szene11_traum2 != null){
			outer.szene11_traum2.setBackgroundDrawable(null);
		}

		
		//scene11
		if (outer.traum3ConScroll != null){
			outer.traum3ConScroll.setBackgroundDrawable(null);
		}

		if (outer.layertraum3 != null){
			outer.layertraum3.setBackgroundDrawable(null);
		}
		if (outer.szene11_traum3 != null){
			outer.szene11_traum3.setBackgroundDrawable(null);
		}

		
		//scene11
		if (outer.traum4ConScroll != null){
			outer.traum4ConScroll.setBackgroundDrawable(null);
		}

		if (outer.layertraum4 != null){
			outer.layertraum4.setBackgroundDrawable(null);
		}
		if (outer.szene11_traum4 != null){
			outer.szene11_traum4.setBackgroundDrawable(null);
		}


		//scene11
		if (outer.traum5ConScroll != null){
			outer.traum5ConScroll.setBackgroundDrawable(null);
		}

		if (outer.layertraum5 != null){
			outer.layertraum5.setBackgroundDrawable(null);
		}
		if (outer.szene11_traum5 != null){
			outer.szene11_traum5.setBackgroundDrawable(null);
		}

		
		//scene11
		if (outer.traum6ConScroll != null){
			outer.traum6ConScroll.setBackgroundDrawable(null);
		}

		if (outer.layertraum6 != null){
			outer.layertraum6.setBackgroundDrawable(null);
		}
		if (outer.szene11_traum6 != null){
			outer.szene11_traum6.setBackgroundDrawable(null);
		}
		
		
	
		//scene7
		if (outer.vogelConScroll != null){
			outer.vogelConScroll.setBackgroundDrawable(null);
		}

		if (outer.layervogel != null){
			outer.layervogel.setBackgroundDrawable(null);
		}
		if (outer.szene7_vogel != null){
			outer.szene7_vogel.setBackgroundDrawable(null);
		}


		if (outer.szene7_vogel_fluegel1 != null){
			outer.szene7_vogel_fluegel1.setBackgroundDrawable(null);
		}

		if (outer.szene7_vogel_fluegel2 != null){
			outer.szene7_vogel_fluegel2.setBackgroundDrawable(null);
		}
		
		if (outer.szene13_vogel_klick != null){
			outer.szene13_vogel_klick.setBackgroundDrawable(null);
		}
		
		if (outer.szene14_lampe1 != null){
			outer.szene14_lampe1.setBackgroundDrawable(null);
		}
		
		if (outer.szene14_lampe2 != null){
			outer.szene14_lampe2.setBackgroundDrawable(null);
		}

		if (outer.szene14_antenne != null){
			outer.szene14_antenne.setBackgroundDrawable(null);
		}

		if (outer.szene14_kleid1 != null){
			outer.szene14_kleid1.setBackgroundDrawable(null);
		}
		
		if (outer.szene14_kleid2 != null){
			outer.szene14_kleid2.setBackgroundDrawable(null);
		}

		if (outer.szene14_kleid3 != null){
			outer.szene14_kleid3.setBackgroundDrawable(null);
		}

		if (outer.szene14_mond != null){
			outer.szene14_mond.setBackgroundDrawable(null);
		}

	}else{
		if (outer.bg != null){
			outer.bg.setBackground(null);
		}
		
		if (outer.vogel1ConScroll != null){
			outer.vogel1ConScroll.setBackground(null);
		}
		
		if (outer.layervogel1 != null){
			outer.layervogel1.setBackground(null);
		}
		if (outer.szene14_vogel != null){
			outer.szene14_vogel.setBackground(null);
		}
		

		//scene11
		if (outer.traum1ConScroll != null){
			outer.traum1ConScroll.setBackground(null);
		}

		if (outer.layertraum1 != null){
			outer.layertraum1.setBackground(null);
		}
		if (outer.szene11_traum1 != null){
			outer.szene11_traum1.setBackground(null);
		}
		
		//scene11
		if (outer.traum2ConScroll != null){
			outer.traum2ConScroll.setBackground(null);
		}

		if (outer.layertraum2 != null){
			outer.layertraum2.setBackground(null);
		}
		if (outer.szene11_traum2 != null){
			outer.szene11_traum2.setBackground(null);
		}
		
		//scene11
		if (outer.traum3ConScroll != null){
			outer.traum3ConScroll.setBackground(null);
		}

		if (outer.layertraum3 != null){
			outer.layertraum3.setBackground(null);
		}
		if (outer.szene11_traum3 != null){
			outer.szene11_traum3.setBackground(null);
		}
		
		//scene11
		if (outer.traum4ConScroll != null){
			outer.traum4ConScroll.setBackground(null);
		}

		if (outer.layertraum4 != null){
			outer.layertraum4.setBackground(null);
		}
		if (outer.szene11_traum4 != null){
			outer.szene11_traum4.setBackground(null);
		}

		//scene11
		if (outer.traum5ConScroll != null){
			outer.traum5ConScroll.setBackground(null);
		}

		if (outer.layertraum5 != null){
			outer.layertraum5.setBackground(null);
		}
		if (outer.szene11_traum5 != null){
			outer.szene11_traum5.setBackground(null);
		}

		//scene11
		if (outer.traum6ConScroll != null){
			outer.traum6ConScroll.setBackground(null);
		}

		if (outer.layertraum6 != null){
			outer.layertraum6.setBackground(null);
		}
		if (outer.szene11_traum6 != null){
			outer.szene11_traum6.setBackground(null);
		}

		
		
		//scene7
		if (outer.vogelConScroll != null){
			outer.vogelConScroll.setBackground(null);
		}

		if (outer.layervogel != null){
			outer.layervogel.setBackground(null);
		}
		if (outer.szene7_vogel != null){
			outer.szene7_vogel.setBackground(null);
		}


		if (outer.szene7_vogel_fluegel1 != null){
			outer.szene7_vogel_fluegel1.setBackground(null);
		}

		if (outer.szene7_vogel_fluegel2 != null){
			outer.szene7_vogel_fluegel2.setBackground(null);
		}
		
		if (outer.szene13_vogel_klick != null){
			outer.szene13_vogel_klick.setBackground(null);
		}
		
		if (outer.szene14_lampe1 != null){
			outer.szene14_lampe1.setBackground(null);
		}
		
		if (outer.szene14_lampe2 != null){
			outer.szene14_lampe2.setBackground(null);
		}

		if (outer.szene14_antenne != null){
			outer.szene14_antenne.setBackground(null);
		}

		if (outer.szene14_kleid1 != null){
			outer.szene14_kleid1.setBackground(null);
		}
		
		if (outer.szene14_kleid2 != null){
			outer.szene14_kleid2.setBackground(null);
		}

		if (outer.szene14_kleid3 != null){
			outer.szene14_kleid3.setBackground(null);
		}

		if (outer.szene14_mond != null){
			outer.szene14_mond.setBackground(null);
		}
	}
	
	// Detaches the images so no view still refers to a recycled bitmap.
	if (outer.bg != null){
		outer.bg.setImageBitmap(null);
	}
	

	if (outer.szene14_vogel != null){
		outer.szene14_vogel.setImageBitmap(null);
	}
	
	if (outer.szene11_traum1 != null){
		outer.szene11_traum1.setImageBitmap(null);
	}	

	if (outer.szene11_traum2 != null){
		outer.szene11_traum2.setImageBitmap(null);
	}	

	if (outer.szene11_traum3 != null){
		outer.szene11_traum3.setImageBitmap(null);
	}	
	
	if (outer.szene11_traum4 != null){
		outer.szene11_traum4.setImageBitmap(null);
	}

	if (outer.szene11_traum5 != null){
		outer.szene11_traum5.setImageBitmap(null);
	}

	if (outer.szene11_traum6 != null){
		outer.szene11_traum6.setImageBitmap(null);
	}

	
	if (outer.szene7_vogel != null){
		outer.szene7_vogel.setImageBitmap(null);
	}		

	if (outer.szene7_vogel_fluegel1 != null){
		outer.szene7_vogel_fluegel1.setImageBitmap(null);
	}		

	if (outer.szene7_vogel_fluegel2 != null){
		outer.szene7_vogel_fluegel2.setImageBitmap(null);
	}	
	
	if (outer.szene13_vogel_klick != null){
		outer.szene13_vogel_klick.setImageBitmap(null);
	}	
	
	if (outer.szene14_lampe1 != null){
		outer.szene14_lampe1.setImageBitmap(null);
	}	

	if (outer.szene14_lampe2 != null){
		outer.szene14_lampe2.setImageBitmap(null);
	}	
	
	if (outer.szene14_antenne != null){
		outer.szene14_antenne.setImageBitmap(null);
	}	
	
	if (outer.szene14_kleid1 != null){
		outer.szene14_kleid1.setImageBitmap(null);
	}	

	if (outer.szene14_kleid2 != null){
		outer.szene14_kleid2.setImageBitmap(null);
	}	

	if (outer.szene14_kleid3 != null){
		outer.szene14_kleid3.setImageBitmap(null);
	}	

	if (outer.szene14_mond != null){
		outer.szene14_mond.setImageBitmap(null);
	}
	//ImageView danach auf null setzen
	if (outer.bg != null){
		outer.bg = null;
	}
	

	if (outer.vogel1ConScroll != null){
		outer.vogel1ConScroll = null;
	}
	
	if (outer.layervogel1 != null){
		outer.layervogel1 = null;
	}

	if (outer.szene14_vogel != null){
		outer.szene14_vogel = null;
	}
	
	//scene11
	if (outer.traum1ConScroll != null){
		outer.traum1ConScroll = null;
	}

	if (outer.layertraum1 != null){
		outer.layertraum1 = null;
	}
	if (outer.szene11_traum1 != null){
		outer.szene11_traum1 = null;
	}

	//scene11
	if (outer.traum2ConScroll != null){
		outer.traum2ConScroll = null;
	}

	if (outer.layertraum2 != null){
		outer.layertraum2 = null;
	}
	if (outer.szene11_traum2 != null){
		outer.szene11_traum2 = null;
	}

	//scene11
	if (outer.traum3ConScroll != null){
		outer.traum3ConScroll = null;
	}

	if (outer.layertraum3 != null){
		outer.layertraum3 = null;
	}
	if (outer.szene11_traum3 != null){
		outer.szene11_traum3 = null;
	}
	
	//scene11
	if (outer.traum4ConScroll != null){
		outer.traum4ConScroll = null;
	}

	if (outer.layertraum4 != null){
		outer.layertraum4 = null;
	}
	if (outer.szene11_traum4 != null){
		outer.szene11_traum4 = null;
	}
	
	//scene11
	if (outer.traum5ConScroll != null){
		outer.traum5ConScroll = null;
	}

	if (outer.layertraum5 != null){
		outer.layertraum5 = null;
	}
	if (outer.szene11_traum5 != null){
		outer.szene11_traum5 = null;
	}

	//scene11
	if (outer.traum6ConScroll != null){
		outer.traum6ConScroll = null;
	}

	if (outer.layertraum6 != null){
		outer.layertraum6 = null;
	}
	if (outer.szene11_traum6 != null){
		outer.szene11_traum6 = null;
	}

	//scene7
	if (outer.vogelConScroll != null){
		outer.vogelConScroll = null;
	}

	if (outer.layervogel != null){
		outer.layervogel = null;
	}
	if (outer.szene7_vogel != null){
		outer.szene7_vogel = null;
	}


	if (outer.szene7_vogel_fluegel1 != null){
		outer.szene7_vogel_fluegel1 = null;
	}

	if (outer.szene7_vogel_fluegel2 != null){
		outer.szene7_vogel_fluegel2 = null;
	}

	if (outer.szene13_vogel_klick != null){
		outer.szene13_vogel_klick = null;
	}
	
	if (outer.szene14_lampe1 != null){
		outer.szene14_lampe1 = null;
	}
	
	if (outer.szene14_lampe2 != null){
		outer.szene14_lampe2 = null;
	}
	
	if (outer.szene14_antenne != null){
		outer.szene14_antenne = null;
	}

	if (outer.szene14_kleid1 != null){
		outer.szene14_kleid1 = null;
	}
	
	if (outer.szene14_kleid2 != null){
		outer.szene14_kleid2 = null;
	}

	if (outer.szene14_kleid3 != null){
		outer.szene14_kleid3 = null;
	}

	if (outer.szene14_mond != null){
		outer.szene14_mond = null;
	}

	
	//Speicher wieder freigeben
	System.gc();
	
	//Sounds stoppen und freigeben
	outer.mSoundManager.stopAllSounds();
	// mSoundManager itself is not set to null, so further calls on it still reach the manager
	// after cleanup.
	outer.mSoundManager.cleanup();
	
}

}
	} 
}
