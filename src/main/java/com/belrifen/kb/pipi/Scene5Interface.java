/*
 * Runs one interactive scene as a support-library Fragment: it scales the bgszene5 bitmap to cover
 * the w×h screen, places tappable image layers over it, plays the one-shot stimme track over the
 * looping hintergrund track, and sends "direction" Bundles to gHandler from two buttons and, with
 * autoPlay on, when stimme completes. onCreateView computes zoomFaktor and the centring offsets
 * and creates the players. onStart then calls platziereBilder once to build the image views, and
 * platziereBilder schedules aniStartHandler 800 ms later to attach the click listeners, so the
 * views exist before any listener uses them. The public handlers take "switch" messages that flip
 * sprecherOn, soundOn and autoPlay at runtime, and every completion listener reads autoPlay when
 * it fires. The inscene and speakerfinished flags gate the delayed animation, timer and sound
 * callbacks, and aniStopHandler tears the scene down by recycling bitmaps, clearing views and
 * stopping sounds.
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
 * Holds Scene5 as a nested static class and declares no methods of its own.
 */
public interface Scene5Interface {
	/**
	 * Keeps all state in package-private fields that the lifecycle methods, the handlers and the
	 * anonymous listeners share; some of those listeners run on Timer threads rather than the UI
	 * thread.
	 */
	public static class Scene5 extends Fragment {
		SoundManager mSoundManager;
		SlidingDrawer textDrawer;
		/**
		 * One-shot player for R.raw.szene5a, created in onCreateView, rebuilt in onResume and
		 * firstSwipeHandler, and released in onPause.
		 */
		MediaPlayer stimme;
		/**
		 * Looping player for R.raw.ice; while stimme plays it is turned down to volume 0.1, and
		 * completion listeners or the bg timer set it back to 1.0.
		 */
		MediaPlayer hintergrund;
		/**
		 * Looping player for R.raw.szene_5_wosh, created on each accepted szene5_strudel_klick tap
		 * when soundOn is true and released when the swirl animation ends, in onPause or in
		 * aniStopHandler.
		 */
		MediaPlayer umziehen; 
		/**
		 * Screen size in pixels from the constructor; the hg bitmap is scaled to cover it.
		 */
		int w, h;
		
		/**
		 * Pixel size of the hg bitmap, passed to every placeImage call that targets the scene's bg
		 * layout.
		 */
		float hgW;
		float hgH;
		/**
		 * Displayed width of hg divided by its bitmap width, times 100.
		 */
		float zoomFaktor;
		
		Handler gHandler;
		Handler VorhangAufHandler;

		ImageView bg;
		ImageView textalarm;
		ImageView szene5_strudel1;
		ImageView szene5_strudel2;
		ImageView szene5_strudel_klick;
		ImageView szene5_vogel;
		ImageView szene5_vogel_klick;
		ImageView szene5_hut;
		ImageView szene5_hut2;
		ImageView szene5_kleid1;
		ImageView szene5_kleid2;
		ImageView szene5_kleid3;
		
		ImageView szene7_vogel;
		ImageView szene7_vogel_fluegel1;
		ImageView szene7_vogel_fluegel2;
		
		Button textbutton;

		//relative layouts für animation
		RelativeLayout layerkleid;
		RelativeLayout layerstrudel;
		RelativeLayout layervogel;
		////////////////////

		ContainerView strudelConScroll;
		ContainerView vogelConScroll;
		ContainerView kleidConScroll;
		
		/**
		 * Pixels by which the scaled hg overflows the screen on each side, vertically in offsetH
		 * and horizontally in offsetB; at least one of them is zero, because one dimension is
		 * fitted exactly.
		 */
		int offsetH; 
		int offsetB; 
		
		/**
		 * Debounce flags: drueck blocks szene5_strudel_klick taps for 4000 ms and drueck2 blocks
		 * bg taps for 7500 ms, and each Timer task sets its flag back to true.
		 */
		boolean drueck = true;
		boolean drueck2 = true;
		/**
		 * These three start from the constructor arguments and are changed later by
		 * autoPlayHandler, tonHandler and sprecherHandler.
		 */
		boolean autoPlay = false;
		boolean soundOn = true;
		boolean sprecherOn = true;
		/**
		 * False after onPause or aniStopHandler; delayed animation ends, timer tasks and
		 * completion listeners check it before touching views, sounds or volume.
		 */
		boolean inscene = true;
		/**
		 * Set at the start of platziereBilder, so onStart builds the image views only once per
		 * fragment instance.
		 */
		boolean placed = false;
		/**
		 * Steps 1, 2, 3 in the strudel timer task and picks which of sounds 7, 8 and 9 plays.
		 */
		int kleider = 1;
		
		/**
		 * Becomes true when stimme ends without autoPlay, or at once when sprecherOn is false; the
		 * sounds for the bg and szene5_strudel_klick taps wait for it.
		 */
		boolean speakerfinished = false;
		/**
		 * firsthut and firsthut2 let each szene5_hut animation run only once; nothing sets them
		 * back.
		 */
		boolean firsthut = true;
		boolean firsthut2 = true;
		/**
		 * False while the szene7_vogel flight runs, so taps on szene5_vogel_klick are ignored
		 * until it ends.
		 */
		boolean vogeldrueck = true;
		/**
		 * References kept so aniStopHandler can recycle them; strudel, vogel2 and kleid also
		 * supply the sizes used to place child views.
		 */
		Bitmap hg;
		Bitmap strudel;
		Bitmap vogel2;
		Bitmap kleid;
		
		View scene;
		
		ImageManager myImages;
		
		/**
		 * Marks which of the three kleid images is visible: 1 for szene5_kleid1, 2 for
		 * szene5_kleid2, 3 for szene5_kleid3.
		 */
		int count = 1;


		static final String PACKAGE = "com.belrifen.kb.pipi";
		
		/**
		 * Only stores the values; no views or players exist until onCreateView runs.
		 */
		public Scene5(int w,int h, Handler gestureHandler, Handler vorhangaufHandler, boolean autoPlay, boolean soundOn, boolean sprecherOn) {
			super();
			this.w=w;
			this.h=h;
			this.autoPlay=autoPlay;
			this.soundOn=soundOn;
			this.sprecherOn=sprecherOn;
			this.gHandler=gestureHandler;
			this.VorhangAufHandler = vorhangaufHandler;
		}
		
		
		/**
		 * Lets code outside the fragment trigger the teardown by sending this handler a message.
		 */
		public Handler getAniStopHandler() {
			return aniStopHandler;
		}

		/**
		 * Lets code outside the fragment trigger the firstSwipeHandler reset by sending it a
		 * message.
		 */
		public Handler getFirstSwipeHandler() {
			return firstSwipeHandler;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
				
			// Every bitmap used later comes from this manager, and aniStopHandler calls its
			// recycleBitmaps.
			myImages = new ImageManager(getActivity());


			hg = myImages.getBitmap(R.drawable.bgszene5);
			hgW = hg.getWidth();
			hgH = hg.getHeight();
			
			// Scales hg to cover the screen: fit the width first, and if that leaves it too short,
			// fit the height. For a 2048x1536 bitmap on a 1280x800 screen, realHeight =
			// 1536/2048*1280 = 960, which covers 800, so realWidth stays 1280.
			float realWidth = w;
			float realHeight = (float)hg.getHeight() / (float)hg.getWidth() * realWidth;
			// On a 1280x1200 screen, 960 is too short, so realHeight becomes 1200 and realWidth
			// becomes 2048/1536*1200 = 1600.
			if (realHeight < h) {
				realHeight = h;
				realWidth = (float)hg.getWidth() / (float)hg.getHeight() * realHeight;
			}

			// With the examples above this gives 100/2048*1280 = 62.5 and 100/2048*1600 = 78.125.
			zoomFaktor = (float)100 / (float)hg.getWidth() * realWidth;
			
			Log.d(this.toString(), "ZOOMFAKTOR: "+zoomFaktor);

			// The cast applies to the difference before the integer division, so an odd overflow
			// rounds down; the examples give offsetH = (960-800)/2 = 80 and offsetB =
			// (1600-1280)/2 = 160.
			offsetH = (int)(realHeight - h) / 2;
			offsetB = (int)(realWidth - w) / 2;
						
			// Inflated without attaching to container, because a Fragment returns its view and the
			// framework attaches it.
			scene = (View)inflater.inflate(R.layout.scene, container, false);						
			
			Button left = (Button) scene.findViewById(R.id.pageLeft);
			// Capture button clicks
			left.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
							Message msg = gHandler.obtainMessage();
							Bundle b = new Bundle();
							b.putString("direction", "LEFT2RIGHT");
							msg.setData(b);
							gHandler.sendMessage(msg);
				}
			});

			Button right = (Button) scene.findViewById(R.id.pageRight);
			// Capture button clicks
			right.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
							Message msg = gHandler.obtainMessage();
							Bundle b = new Bundle();
							b.putString("direction", "RIGHT2LEFT");
							msg.setData(b);
							gHandler.sendMessage(msg);
				}
			});
			// The ids registered in loadSounds must exist before any listener below calls
			// playSound.
			mSoundManager = new SoundManager();
		    mSoundManager.initSounds(getActivity().getBaseContext());
		    loadSounds();
			
			// The null checks keep any player that already exists; MediaPlayer.create returns null
			// when the resource can't be prepared, hence the repeated guards after it.
			if (stimme == null) {
				stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene5a);
				if (stimme != null) stimme.setLooping(false);
				// autoPlay is the field read at completion time, so a later autoPlayHandler switch
				// changes what this listener does.
				if (stimme != null) stimme.setOnCompletionListener(new OnCompletionListener() {
					
					public void onCompletion(MediaPlayer mp) {
						if (autoPlay) {
						Message msg = gHandler.obtainMessage();
						Bundle b = new Bundle();
						b.putString("direction", "RIGHT2LEFT");
						Log.i(this.toString(), "Es geht weiter");
						msg.setData(b);
						gHandler.sendMessage(msg);
						} else speakerfinished = true;
					}
				});
				
			}
			// Created here but not started; onResume replaces it and starts the new one when
			// soundOn is true.
			if ( hintergrund == null) {
				hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.ice);
				if (hintergrund != null) hintergrund.setLooping(true);
				
			}
			
			// With sprecherOn false, stimme never gates the tap sounds.
			if (!sprecherOn) speakerfinished = true;
			
			textDrawer = (SlidingDrawer)scene.findViewById(R.id.textDrawer);
			final Button drawerHandler = (Button)scene.findViewById(R.id.handleBtn);
			// Opening plays sound 2, relabels the handle and stops the textalarm animation, looked
			// up through the activity's view tree; any exception from the lookup or cast is
			// swallowed, so the drawer still opens.
			textDrawer.setOnDrawerOpenListener(new OnDrawerOpenListener() {

				public void onDrawerOpened() {
					if (soundOn) mSoundManager.playSound(2);
					try {
					 drawerHandler.setText(getResources().getString(R.string.slider_close));
					 textalarm = (ImageView) getActivity().findViewById(R.id.textalarm);
				     AnimationDrawable alarmani = (AnimationDrawable) textalarm.getBackground();
				     alarmani.stop();
					} catch (Exception e) {} 
				}

				});
			
			// Closing plays sound 3 and restores the handle label; firstSwipeHandler is what
			// restarts the textalarm animation.
			textDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener() {

				public void onDrawerClosed() {
					if (soundOn) mSoundManager.playSound(3);

					drawerHandler.setText(getResources().getString(R.string.slider_text));
				}

				});
			
			// Both typefaces are loaded from the assets on every onCreateView.
			Typeface tf_bc = Typeface.createFromAsset(getActivity().getAssets(), "fonts/droidserif.ttf");
			TextView textszene1 = (TextView)scene.findViewById(R.id.text);
			textszene1.setTypeface(tf_bc);
			
			Typeface tf_dr = Typeface.createFromAsset(getActivity().getAssets(), "fonts/robotoslabbold.ttf");
			textbutton = (Button)scene.findViewById(R.id.handleBtn);
			textbutton.setTypeface(tf_dr);
			
			// The string resource holds HTML markup, which Html.fromHtml turns into styled spans.
			Spanned marked_upText = Html.fromHtml(getResources().getString(R.string.textSzene5a));
			textszene1.setText(marked_upText);	
			
			// The AnimationDrawable is started by a Runnable posted to the view, so the start runs
			// later from the UI message queue instead of during inflation.
			textalarm = (ImageView)scene.findViewById(R.id.textalarm);		    
		    textalarm.setBackgroundResource(R.anim.buttonbg);
		    AnimationDrawable buttonBg = (AnimationDrawable) textalarm.getBackground();
		    textalarm.post(new AnimStarter(buttonBg));
		    textalarm.setVisibility(ViewGroup.VISIBLE);
						
			return scene;
		}
		@Override
		public void onStart() {
			super.onStart();

			Log.i(this.toString(), "onSTART");
			// The native-heap lines logged before and after platziereBilder show how much memory
			// the placed bitmaps add.
			Log.i(this.toString(), "NATIVE HEAP: "+Debug.getNativeHeapAllocatedSize()+"/"+Debug.getNativeHeapSize());			
		
			// Without this guard, a second onStart after onStop would add another full set of
			// image views to the layout.
			if (!placed) {
				platziereBilder();
			}
		Log.i(this.toString(), "NATIVE HEAP: "+Debug.getNativeHeapAllocatedSize()+"/"+Debug.getNativeHeapSize());
		}
		@Override
		public void onStop() {
			super.onStop();
			
			Log.i(this.toString(), "onSTOP");
			myImages.setActive(false);
		}
	
	    /**
	     * Ids used by playSound: 2 and 3 for the drawer, 4 and 5 for szene5_hut and szene5_hut2, 6
	     * for szene5_vogel_klick, 7 to 9 for the strudel taps in turn, and 10 for the bg tap.
	     */
	    private void loadSounds() { 
		    mSoundManager.addSound(1, R.raw.turnpage);
		    mSoundManager.addSound(2, R.raw.draweropen);
		    mSoundManager.addSound(3, R.raw.drawerclose);
		    mSoundManager.addSound(4, R.raw.szene_5_hut1);
		    mSoundManager.addSound(5, R.raw.szene_5_hut2);
		    mSoundManager.addSound(6, R.raw.szene_7_wegfliegen);
		    mSoundManager.addSound(7, R.raw.textszene5_1);
		    mSoundManager.addSound(8, R.raw.textszene5_2);
		    mSoundManager.addSound(9, R.raw.textszene5_3);
		    mSoundManager.addSound(10, R.raw.textszene5_4);


		}
	    public void onResume(){
	    	super.onResume();
	    	// Set before the players are rebuilt, so the volume check further down sees the scene
	    	// as active.
	    	inscene = true;

	 		// The player from onCreateView or the previous resume is released (again, if onPause
	 		// already did), and a fresh player is created on every resume. This only happens when
	 		// one existed before, and it only plays when sound is on.
	 		if (hintergrund != null) {
	 			hintergrund.release();
	 			hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.ice);
	 			if (hintergrund != null) hintergrund.setLooping(true);
	 			if (hintergrund != null && soundOn) hintergrund.start();
	 		}
	 		// stimme is rebuilt when sprecherOn is true or a player already exists; it starts only
	 		// when sprecherOn is true, and only then is hintergrund turned down to 0.1.
	 		if (sprecherOn || stimme != null) {
	 			if (stimme != null) stimme.release();
	 			stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene5a);
	 			if (stimme != null) stimme.setLooping(false);
	 			if (stimme != null && sprecherOn) stimme.start();

				if (inscene && hintergrund != null && sprecherOn) hintergrund.setVolume(0.1f, 0.1f);
	 			// Unlike the listener from onCreateView, this one also restores hintergrund to 1.0
	 			// when autoPlay is off, and it sets speakerfinished only while inscene is true and
	 			// hintergrund exists.
	 			if (stimme != null) stimme.setOnCompletionListener(new OnCompletionListener() {

					public void onCompletion(MediaPlayer mp) {
						Log.i(this.toString(), "Erster Text aus");
						Log.i(this.toString(), "AutoPlay "+autoPlay);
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
									hintergrund.setVolume(1.0f, 1.f);
								}
							}

					}
			});	 			
		}
	 	}
	    public void onPause(){
	 	   super.onPause();
	 		// Release frees the native players. Any later use needs a new create, which is what
	 		// onResume does; the whoosh, which it does not re-create, is dropped instead.
	 		if (hintergrund != null) hintergrund.release(); 
	 		if (stimme != null) stimme.release();
	 		if (umziehen != null) umziehen.release();
	 		umziehen = null;
	 		// Animation ends and timer tasks that fire after the pause see this and skip their
	 		// view and sound work.
	 		inscene = false;
			Log.d(this.toString(), "CLEAN UP SOUND");

			// SoundManager streams are stopped as well, since they are not MediaPlayers and the
			// release calls above don't reach them.
			mSoundManager.stopAllSounds();
	 	}
	 	public final Handler sprecherHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				   // The message must carry a "switch" value: "ON" turns stimme on, and any other
				   // value turns it off.
				   Bundle b = msg.getData();
				   Log.i(this.toString(),"MESSAGE: "+b.getString("switch"));
				   // Restarts the current narration player, ducks the background music and re-arms
				   // the unduck on completion, or the page turn when autoPlay is on.
				   if (b.getSerializable("switch").equals("ON")) {
					   // Start resumes stimme if it was paused, or plays it from the beginning if
					   // it had finished.
					   sprecherOn = true; 
					   stimme.start();
						if (inscene && hintergrund != null && sprecherOn) hintergrund.setVolume(0.1f, 0.1f);
					   if (stimme != null) stimme.setOnCompletionListener(new OnCompletionListener() {

							public void onCompletion(MediaPlayer mp) {
								if (autoPlay) {
									SceneActivity.send(gHandler, "direction", "RIGHT2LEFT");
									return;
								}
								speakerfinished = true;
								if (inscene && hintergrund != null) hintergrund.setVolume(1f, 1f);
							}
					 		});
				   }
				   else {
					   sprecherOn = false;
					   // Pausing keeps the player prepared, so a later start resumes it.
					   if (stimme.isPlaying()) stimme.pause();
				   }
				   
			}
		};
		
		public final Handler tonHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				   // "ON" starts hintergrund, which resumes a paused player, and re-enables the
				   // later playSound calls that check soundOn.
				   Bundle b = msg.getData();
				   Log.i(this.toString(),"MESSAGE: "+b.getString("switch"));
				   if (b.getSerializable("switch").equals("ON")) {
					   if (hintergrund != null) hintergrund.start(); 
					   soundOn = true;
				   }
				   else {
					   // Off stops every SoundManager stream and pauses hintergrund; stimme is
					   // left to sprecherHandler.
					   soundOn = false;
					   mSoundManager.stopAllSounds();
					   if (hintergrund != null && hintergrund.isPlaying()) hintergrund.pause();
				   }
				   
			}
		};
		public final Handler autoPlayHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				   // "ON" also forces sprecherOn to true, starts stimme if it is idle and turns
				   // hintergrund down; any other value only clears autoPlay.
				   Bundle b = msg.getData();
				   Log.i(this.toString(),"MESSAGE: "+b.getString("switch"));
				   if (b.getSerializable("switch").equals("ON")) {
					   autoPlay = true;
					   sprecherOn = true;
					   // The listener is attached to whatever player stimme holds now; if autoPlay
					   // is turned off later, the check inside restores hintergrund volume instead
					   // of sending a direction.
					   stimme.setOnCompletionListener(new OnCompletionListener() {

					
							public void onCompletion(MediaPlayer mp) {
									Log.i(this.toString(), "Erster Text aus");
									Log.i(this.toString(), "AutoPlay "+autoPlay);
									if (autoPlay) {
									Message msg = gHandler.obtainMessage();
									Bundle b = new Bundle();
									b.putString("direction", "RIGHT2LEFT");
									Log.i(this.toString(), "Es geht weiter");
									msg.setData(b);
									gHandler.sendMessage(msg);
									} else 
										if (inscene && hintergrund != null) {
											speakerfinished = true;
											hintergrund.setVolume(1.0f, 1.f);
										}

							}
					});
					
					if (!stimme.isPlaying()) stimme.start();
					if (inscene && hintergrund != null && sprecherOn) hintergrund.setVolume(0.1f, 0.1f);
				   }
				   else autoPlay = false;
				   
			}
		};

		/**
		 * Runs once, 800 ms after platziereBilder, on the looper of the thread that created the
		 * fragment, and attaches every click listener to the placed views, which must already be
		 * non-null.
		 */
		final Handler aniStartHandler = new Handler() {
			   public void handleMessage(Message msg) {
				   
					// One Timer per debounce flag; each Timer runs its tasks on its own background
					// thread, not on the UI thread.
					final Timer drueckTimer = new Timer();
					final Timer drueck2Timer = new Timer();
					
					   szene5_vogel_klick.setOnClickListener(new OnClickListener() {
						   public void onClick(View v) {
							   // A szene5_vogel_klick tap hides szene5_vogel and builds the
							   // szene7_vogel set: a container moved by the flight animations, a
							   // layer that moves up and down, and the szene7_vogel body with its
							   // two fluegel images animating.
							   if (vogeldrueck) {
						         
						         Animation vogelaufabAni = AnimationUtils.loadAnimation
						         (getActivity().getBaseContext(), R.anim.szene16_vogel_aufab);
						         vogelaufabAni.setFillAfter(true);
									if (soundOn) mSoundManager.playSound(6);

								// Locked before any animation starts, so repeated taps during the
								// flight are ignored.
								vogeldrueck = false;
							    szene5_vogel.setVisibility(ViewGroup.INVISIBLE);
							    
							    // A new container, layer and three ImageViews are created on each
							    // accepted tap; the container is placed on the scene's bg layout
							    // with the global offsets, and the children use zero offsets
							    // inside it.
							    vogelConScroll = new ContainerView(getActivity());
							    PictureTools.placeImage(vogelConScroll, myImages.getBitmap(R.drawable.szene7_vogel), 0.2617f, 0.1585f, offsetB, offsetH, hgW, hgH, false, (RelativeLayout)(RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);
							 
							    layervogel = new RelativeLayout(getActivity());
							    PictureTools.placeImage(layervogel, myImages.getBitmap(R.drawable.szene7_vogel), 0, 0, 0, 0, hgW, hgH, false, vogelConScroll, zoomFaktor);
							    
							    // vogel2 supplies the size used to place the szene7 images, and
							    // aniStopHandler recycles it.
							    vogel2 = myImages.getBitmap(R.drawable.szene7_vogel);
							    
							    szene7_vogel = new ImageView(getActivity());
							    PictureTools.placeImage(szene7_vogel, myImages.getBitmap(R.drawable.szene7_vogel), 0, 0, 0, 0, vogel2.getWidth(), vogel2.getHeight(), true, layervogel, zoomFaktor);
						    
				        	   	szene7_vogel_fluegel1 = new ImageView(getActivity());
				        	   	PictureTools.placeImage(szene7_vogel_fluegel1, myImages.getBitmap(R.drawable.szene7_vogel_fluegel1), 0.4964f, 0.1368f, 0, 0, vogel2.getWidth(), vogel2.getHeight(), true, layervogel, zoomFaktor);
				        	   	
				        	   	szene7_vogel_fluegel2 = new ImageView(getActivity());
				        	   	PictureTools.placeImage(szene7_vogel_fluegel2, myImages.getBitmap(R.drawable.szene7_vogel_fluegel2), 0.1187f, 0.4f, 0, 0, vogel2.getWidth(), vogel2.getHeight(), true, layervogel, zoomFaktor);				    

							    
							    // setFillAfter keeps each view at its last animation frame until
							    // clearAnimation is called.
							    layervogel.startAnimation(vogelaufabAni);
							      
								 Animation vogelflugAni = AnimationUtils.loadAnimation
								 (getActivity().getBaseContext(), R.anim.szene16_vogelflug);
								 vogelflugAni.setFillAfter(true);
								 vogelConScroll.startAnimation(vogelflugAni);
								 
								 Animation vogelfluegel1Ani = AnimationUtils.loadAnimation
								 (getActivity().getBaseContext(), R.anim.szene7_vogel_fluegel1);
								 vogelfluegel1Ani.setFillAfter(true);
								 
								 Animation vogelfluegel2Ani = AnimationUtils.loadAnimation
								 (getActivity().getBaseContext(), R.anim.szene7_vogel_fluegel2);
								 vogelfluegel2Ani.setFillAfter(true);
								
								 szene7_vogel_fluegel1.startAnimation(vogelfluegel1Ani);
								 szene7_vogel_fluegel2.startAnimation(vogelfluegel2Ani);
								 
								 // The flight runs in two legs: when vogelflugAni ends,
								 // vogelflug2Ani starts on the same container, and when that ends,
								 // the szene7 views are cleared and hidden and szene5_vogel shows
								 // again.
								 vogelflugAni.setAnimationListener(new AnimationListener() {
						
										public void onAnimationStart(Animation animation) {
										}
						
										public void onAnimationRepeat(Animation animation) {
											}
						
										public void onAnimationEnd(Animation animation) {
											// Both legs check inscene; if the scene was left
											// between them, the reset is skipped and vogeldrueck
											// stays false.
											if (inscene) {
												  Animation vogelflug2Ani = AnimationUtils.loadAnimation
												  (getActivity().getBaseContext(), R.anim.szene14_vogelflug2);
												  vogelflug2Ani.setFillAfter(true);
												  vogelConScroll.startAnimation(vogelflug2Ani);
												  vogelflug2Ani.setAnimationListener(new AnimationListener() {
														public void onAnimationStart(Animation animation) {
														}
							
														public void onAnimationRepeat(Animation animation) {
														}
							
														public void onAnimationEnd(Animation animation) {
						
															if (inscene) {
																vogelConScroll.clearAnimation();
																layervogel.clearAnimation();
																
																szene7_vogel.clearAnimation();
																
																szene7_vogel_fluegel1.clearAnimation();
																szene7_vogel_fluegel2.clearAnimation();
																
																szene7_vogel_fluegel1.setVisibility(ViewGroup.INVISIBLE);		
																szene7_vogel_fluegel2.setVisibility(ViewGroup.INVISIBLE);
																
																szene7_vogel.setVisibility(ViewGroup.INVISIBLE);
																
																szene5_vogel.setVisibility(ViewGroup.VISIBLE);
																// bringToFront lifts the tap target above its
																// siblings again, so it keeps receiving the taps.
																szene5_vogel_klick.bringToFront();
																vogeldrueck = true;
															}
						
															}
												});
											}
						
										}
							});
							   }
						   }
					   });
				   
					   szene5_hut.setOnClickListener(new OnClickListener() {
						   public void onClick(View v) {
							   // One-shot: fillAfter holds szene5_hut at the animation's end
							   // state, and since firsthut stays false, later taps do nothing.
							   if (firsthut) {
								   firsthut = false;
								   Animation hutwegAni = AnimationUtils.loadAnimation
								   (getActivity().getBaseContext(), R.anim.szene5_hutweg);
								   hutwegAni.setFillAfter(true);
								   szene5_hut.startAnimation(hutwegAni);
								   if (soundOn) mSoundManager.playSound(4);
							   }
					   }
				   });
				   
				   bg.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						   // A bg tap, once stimme has finished, turns hintergrund down to 0.1 and
						   // plays sound 10; the timer restores full volume after 7500 ms. The
						   // timer is scheduled even when nothing played, so bg taps are still
						   // limited to one per 7.5 s.
						   if (drueck2) {
							   drueck2 = false;
							   
							   		if (speakerfinished && hintergrund != null) {
							   			if (inscene) hintergrund.setVolume(0.1f, 0.1f);
							   			if (soundOn) mSoundManager.playSound(10);

							   		}
									 drueck2Timer.schedule(new TimerTask() {
											@Override
											public void run() {
												// Runs on the Timer thread; volume is restored only
												// while the scene is active and hintergrund is
												// playing, while drueck2 is re-armed either way.
												if (inscene && hintergrund.isPlaying()) hintergrund.setVolume(1.0f, 1.0f);
												drueck2 = true;
											}
						 			 }, 7500);
							}
					}
					   
				   });
				   
				   szene5_hut2.setOnClickListener(new OnClickListener() {
					   
					   public void onClick(View v) {
						   // Same one-shot pattern as szene5_hut, with its own animation and sound
						   // 5.
						   if (firsthut2) {
							   firsthut2 = false;
							   Animation hut2wegAni = AnimationUtils.loadAnimation
							   (getActivity().getBaseContext(), R.anim.szene5_hut2weg);
							   hut2wegAni.setFillAfter(true);
							   szene5_hut2.startAnimation(hut2wegAni);
							   if (soundOn) mSoundManager.playSound(5);


						   }
					   }
				   });

				   szene5_strudel_klick.setOnClickListener(new OnClickListener() {
					   public void onClick(View v) {
						   // The swirl and kleid change start at once, while the timer re-enables
						   // taps and plays the next of sounds 7, 8 and 9 after 4000 ms.
						   if (drueck) {
							   drueck = false;
							   drueckTimer.schedule(new TimerTask() {
									@Override
									public void run() {
										drueck = true;
										
										// kleider steps 1→2→3→1: the first accepted tap plays
										// sound 7 and leaves kleider at 2, and the fourth plays 9
										// and returns it to 1. The sound needs soundOn,
										// speakerfinished and inscene, but kleider advances either
										// way.
										if (kleider == 1) {
											kleider = 2;
											if (soundOn && speakerfinished) {
												if (inscene) mSoundManager.playSound(7);
											}
										} 
										else if (kleider == 2) {
											kleider = 3;
											if (soundOn && speakerfinished) {
												if (inscene) mSoundManager.playSound(8);
											}
										}
										else if (kleider == 3) {
											kleider = 1;
											if (soundOn && speakerfinished) {
												if (inscene) mSoundManager.playSound(9);
											}
										}
											}
			 						 }, 4000);
							   
							   Animation strudel1Ani = AnimationUtils.loadAnimation
					           (getActivity().getBaseContext(), R.anim.szene5_strudel1);
					           strudel1Ani.setFillAfter(true);
					           
							   Animation strudel2Ani = AnimationUtils.loadAnimation
					           (getActivity().getBaseContext(), R.anim.szene5_strudel2);
					           strudel2Ani.setFillAfter(true);

							   Animation strudelrlAni = AnimationUtils.loadAnimation
					           (getActivity().getBaseContext(), R.anim.szene5_strudelrl);
					           strudelrlAni.setFillAfter(true);
					           
					           // The swirl images become visible and all three kleid images hide
					           // while strudelConScroll moves, so no kleid shows during the
					           // change.
					           szene5_strudel1.setVisibility(ViewGroup.VISIBLE);
					           szene5_strudel2.setVisibility(ViewGroup.VISIBLE);

					           szene5_strudel1.startAnimation(strudel1Ani);
					           szene5_strudel2.startAnimation(strudel2Ani);
					           strudelConScroll.startAnimation(strudelrlAni);
					           
					           szene5_kleid1.setVisibility(ViewGroup.INVISIBLE);
					           szene5_kleid2.setVisibility(ViewGroup.INVISIBLE);
					           szene5_kleid3.setVisibility(ViewGroup.INVISIBLE);
							    // umziehen loops until the strudel1Ani end handler releases it.
							    if (soundOn){
									umziehen = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_5_wosh);
						 			if (umziehen != null) umziehen.setLooping(true);
						 			if (umziehen != null) umziehen.start();
					           }
					           // Only strudel1Ani's end drives the reset; the other two animations
					           // are cleared along with it.
					           strudel1Ani.setAnimationListener(new AnimationListener() {

									public void onAnimationStart(Animation animation) {
									}
		
									public void onAnimationRepeat(Animation animation) {
										}
		
									public void onAnimationEnd(Animation animation) {
										if (inscene) {
											szene5_strudel1.clearAnimation();
											szene5_strudel2.clearAnimation();
											strudelConScroll.clearAnimation();
											
											szene5_strudel1.setVisibility(ViewGroup.INVISIBLE);		
											szene5_strudel2.setVisibility(ViewGroup.INVISIBLE);
											

										// count moves the visible kleid on: 1 shows szene5_kleid2,
										// 2 shows szene5_kleid3 and 3 shows szene5_kleid1 again,
										// starting from the kleid1-only state set by
										// platziereBilder. Each branch also releases umziehen.
										if (count == 1) {
										           count = 2;
										           szene5_kleid1.setVisibility(ViewGroup.INVISIBLE);
										           szene5_kleid3.setVisibility(ViewGroup.INVISIBLE);
										           szene5_kleid2.setVisibility(ViewGroup.VISIBLE);
										           
										           if (umziehen != null && inscene) umziehen.release();

										      }
										  
										      else if (count == 2) {
										           count = 3;
										           szene5_kleid1.setVisibility(ViewGroup.INVISIBLE);
										           szene5_kleid2.setVisibility(ViewGroup.INVISIBLE);
										           szene5_kleid3.setVisibility(ViewGroup.VISIBLE);
										           if (umziehen != null && inscene) umziehen.release();
										      }
										  
										      else if (count == 3) {
										           count = 1;
										           szene5_kleid3.setVisibility(ViewGroup.INVISIBLE);
										           szene5_kleid2.setVisibility(ViewGroup.INVISIBLE);
										           szene5_kleid1.setVisibility(ViewGroup.VISIBLE);
										           if (umziehen != null && inscene) umziehen.release();
										      }
										   
										}
		
										}
					           });
						
						   }
					   }
				   });
		         
			   }

		};

		final Handler aniStopHandler = new Handler() {
			   public void handleMessage(Message msg) {
		   		       // inscene goes false first so pending animation ends and timer tasks skip
		   		       // their view and sound work, then the field bitmaps are recycled and
		   		       // dropped.
		   		       inscene = false;
		   		       myImages.setActive(false);
		               if (hg != null) hg.recycle();
		   		       if (strudel != null) strudel.recycle();
		   		       if (vogel2 != null) vogel2.recycle();
		   		       if (kleid != null) kleid.recycle();
		   		       if (hg != null) hg = null;
		   		       if (strudel != null) strudel = null;
		   		       if (vogel2 != null) vogel2 = null;
		   		       if (kleid != null) kleid = null;
		   		    
		   		      // The null checks skip views that were never built; for example,
		   		      // szene7_vogel and its fluegel views exist only after the first
		   		      // szene5_vogel_klick tap.
		   		      if (bg != null) bg.clearAnimation();
		   		      if (kleidConScroll != null) kleidConScroll.clearAnimation();
		   		      if (layerkleid != null) layerkleid.clearAnimation();
		   		      if (szene5_kleid1 != null) szene5_kleid1.clearAnimation();
		   		      if (szene5_kleid2 != null) szene5_kleid2.clearAnimation();
		   		      if (szene5_kleid3 != null) szene5_kleid3.clearAnimation();
		   		      if (strudelConScroll != null) strudelConScroll.clearAnimation();
		   		      if (layerstrudel != null) layerstrudel.clearAnimation();
		   		      if (szene5_strudel1 != null) szene5_strudel1.clearAnimation();
		   		      if (szene5_strudel2 != null) szene5_strudel2.clearAnimation();
		   		      if (szene5_strudel_klick != null) szene5_strudel_klick.clearAnimation();
		   		      if (vogelConScroll != null) vogelConScroll.clearAnimation();
		   		      if (layervogel != null) layervogel.clearAnimation();
		   		      if (szene7_vogel != null) szene7_vogel.clearAnimation();
		   		      if (szene7_vogel_fluegel1 != null) szene7_vogel_fluegel1.clearAnimation();
		   		      if (szene7_vogel_fluegel2 != null) szene7_vogel_fluegel2.clearAnimation();
		   		      if (szene5_vogel != null) szene5_vogel.clearAnimation();
		   		      if (szene5_vogel_klick != null) szene5_vogel_klick.clearAnimation();
		   		      if (szene5_hut != null) szene5_hut.clearAnimation();
		   		      if (szene5_hut2 != null) szene5_hut2.clearAnimation();
		   		    
		   			  bg.clearAnimation();
		   			  textalarm.clearAnimation();
		   			  textalarm.clearAnimation();	
		   			textbutton.clearAnimation();

		   			// Recycles what the manager handed out, after the fields above already dropped
		   			// their own bitmap references.
		   			myImages.recycleBitmaps();
			   	    
					   // View.setBackground exists only from API 16, so older releases clear the
					   // background with setBackgroundDrawable(null).
					   if (android.os.Build.VERSION.SDK_INT<16)
					   {
						      if (bg != null) 				bg.setBackgroundDrawable(null);
						      if (kleidConScroll != null) 	kleidConScroll.setBackgroundDrawable(null);
						      if (layerkleid != null) 		layerkleid.setBackgroundDrawable(null);
						      if (szene5_kleid1 != null) 	szene5_kleid1.setBackgroundDrawable(null);
						      if (szene5_kleid2 != null) 	szene5_kleid2.setBackgroundDrawable(null);
						      if (szene5_kleid3 != null) 	szene5_kleid3.setBackgroundDrawable(null);
						      if (strudelConScroll != null) strudelConScroll.setBackgroundDrawable(null);
						      if (layerstrudel != null) 	layerstrudel.setBackgroundDrawable(null);
						      if (szene5_strudel1 != null) 	szene5_strudel1.setBackgroundDrawable(null);
						      if (szene5_strudel2 != null) 	szene5_strudel2.setBackgroundDrawable(null);
						      if (szene5_strudel_klick != null) szene5_strudel_klick.setBackgroundDrawable(null);
						      if (vogelConScroll != null) 	vogelConScroll.setBackgroundDrawable(null);
						      if (layervogel != null) 		layervogel.setBackgroundDrawable(null);
						      if (szene7_vogel != null) 	szene7_vogel.setBackgroundDrawable(null);
						      if (szene7_vogel_fluegel1 != null) szene7_vogel_fluegel1.setBackgroundDrawable(null);
						      if (szene7_vogel_fluegel2 != null) szene7_vogel_fluegel2.setBackgroundDrawable(null);
						      if (szene5_vogel != null) 		szene5_vogel.setBackgroundDrawable(null);
						      if (szene5_vogel_klick != null) 	szene5_vogel_klick.setBackgroundDrawable(null);
						      if (szene5_hut != null) 			szene5_hut.setBackgroundDrawable(null);
						      if (szene5_hut2 != null) 			szene5_hut2.setBackgroundDrawable(null);
						  
					   } else {
					 
						      if (bg != null) 				bg.setBackground(null);
						      if (kleidConScroll != null) 	kleidConScroll.setBackground(null);
						      if (layerkleid != null) 		layerkleid.setBackground(null);
						      if (szene5_kleid1 != null) 	szene5_kleid1.setBackground(null);
						      if (szene5_kleid2 != null) 	szene5_kleid2.setBackground(null);
						      if (szene5_kleid3 != null) 	szene5_kleid3.setBackground(null);
						      if (strudelConScroll != null) strudelConScroll.setBackground(null);
						      if (layerstrudel != null) 	layerstrudel.setBackground(null);
						      if (szene5_strudel1 != null) 	szene5_strudel1.setBackground(null);
						      if (szene5_strudel2 != null) 	szene5_strudel2.setBackground(null);
						      if (szene5_strudel_klick != null) szene5_strudel_klick.setBackground(null);
						      if (vogelConScroll != null) 	vogelConScroll.setBackground(null);
						      if (layervogel != null) 		layervogel.setBackground(null);
						      if (szene7_vogel != null) 	szene7_vogel.setBackground(null);
						      if (szene7_vogel_fluegel1 != null) szene7_vogel_fluegel1.setBackground(null);
						      if (szene7_vogel_fluegel2 != null) szene7_vogel_fluegel2.setBackground(null);
						      if (szene5_vogel != null) 		szene5_vogel.setBackground(null);
						      if (szene5_vogel_klick != null) 	szene5_vogel_klick.setBackground(null);
						      if (szene5_hut != null) 			szene5_hut.setBackground(null);
						      if (szene5_hut2 != null) 			szene5_hut2.setBackground(null);
					   }
					   
				   	      // Clearing the images keeps the views from drawing the recycled bitmaps.
				   	      if (bg != null) 					bg.setImageBitmap(null);
				   	      if (szene5_kleid1 != null) 		szene5_kleid1.setImageBitmap(null);
				   	      if (szene5_kleid2 != null) 		szene5_kleid2.setImageBitmap(null);
				   	      if (szene5_kleid3 != null) 		szene5_kleid3.setImageBitmap(null);
				   	      if (szene5_strudel1 != null) 		szene5_strudel1.setImageBitmap(null);
				   	      if (szene5_strudel2 != null) 		szene5_strudel2.setImageBitmap(null);
				   	      if (szene5_strudel_klick != null) szene5_strudel_klick.setImageBitmap(null);
				   	      if (szene7_vogel != null) 		szene7_vogel.setImageBitmap(null);
				   	      if (szene7_vogel_fluegel1 != null) szene7_vogel_fluegel1.setImageBitmap(null);
				   	      if (szene7_vogel_fluegel2 != null) szene7_vogel_fluegel2.setImageBitmap(null);
				   	      if (szene5_vogel != null) 		szene5_vogel.setImageBitmap(null);
				   	      if (szene5_vogel_klick != null) 	szene5_vogel_klick.setImageBitmap(null);
				   	      if (szene5_hut != null) 			szene5_hut.setImageBitmap(null);
				   	      if (szene5_hut2 != null) 			szene5_hut2.setImageBitmap(null);


	
				   	      // This only drops the fragment's references; the views stay in their
				   	      // parent layouts.
				   	      if (bg != null) bg = null;
				   	      if (kleidConScroll != null) kleidConScroll = null;
				   	      if (layerkleid != null) layerkleid = null;
				   	      if (szene5_kleid1 != null) szene5_kleid1 = null;
				   	      if (szene5_kleid2 != null) szene5_kleid2 = null;
				   	      if (szene5_kleid3 != null) szene5_kleid3 = null;
				   	      if (strudelConScroll != null) strudelConScroll = null;
				   	      if (layerstrudel != null) layerstrudel = null;
				   	      if (szene5_strudel1 != null) szene5_strudel1 = null;
				   	      if (szene5_strudel2 != null) szene5_strudel2 = null;
				   	      if (szene5_strudel_klick != null) szene5_strudel_klick = null;
				   	      if (vogelConScroll != null) vogelConScroll = null;
				   	      if (layervogel != null) layervogel = null;
				   	      if (szene7_vogel != null) szene7_vogel = null;
				   	      if (szene7_vogel_fluegel1 != null) szene7_vogel_fluegel1 = null;
				   	      if (szene7_vogel_fluegel2 != null) szene7_vogel_fluegel2 = null;
				   	      if (szene5_vogel != null) szene5_vogel = null;
				   	      if (szene5_vogel_klick != null) szene5_vogel_klick = null;
				   	      if (szene5_hut != null) szene5_hut = null;
				   	      if (szene5_hut2 != null) szene5_hut2 = null;
				   	      
				   	// System.gc only asks the runtime for a collection and does not wait for one.
				   	System.gc();
				   		if (umziehen != null) umziehen.release();
					   
					   	// Stops the SoundManager streams, then cleanup releases the SoundManager
					   	// itself; playSound must not be called on it afterwards.
					   	mSoundManager.stopAllSounds();

					    mSoundManager.cleanup();	
			   }
			   
		};
		
		/**
		 * Called on the first swipe within the scene. It restarts the text reminder blink, closes
		 * the text drawer and restarts the scene's narration.
		 */
		final Handler firstSwipeHandler = new Handler() {
			   public void handleMessage(Message msg) {
				   Log.i(this.toString(), "FIRST SWIPE");
				   // Repeats the animation setup from onCreateView, so textalarm animates again
				   // after the drawer's open listener stopped it.
				   textalarm = (ImageView)scene.findViewById(R.id.textalarm);		    
				   textalarm.setBackgroundResource(R.anim.buttonbg);
				   AnimationDrawable buttonBg = (AnimationDrawable) textalarm.getBackground();
				   textalarm.post(new AnimStarter(buttonBg));
				   textalarm.setVisibility(ViewGroup.VISIBLE);
		
					if (textDrawer.isOpened())
						textDrawer.close();
					//Stimme umschalten und neu starten
					if (stimme != null) {
						// The old stimme is stopped and released and a new one is built from
						// R.raw.szene5a, so the track starts from the beginning; it plays only
						// when sprecherOn is true.
						if (stimme.isPlaying())
							stimme.stop();
						stimme.release();
						stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene5a);
						stimme.setOnCompletionListener(new OnCompletionListener() {
				
							public void onCompletion(MediaPlayer mp) {
									Log.i(this.toString(), "Erster Text aus JETZT");
									Log.i(this.toString(), "AutoPlay "+autoPlay);
									if (autoPlay) {
									Message msg = gHandler.obtainMessage();
									Bundle b = new Bundle();
									b.putString("direction", "RIGHT2LEFT");
									msg.setData(b);
									gHandler.sendMessage(msg);
									} else 
										if (inscene && hintergrund != null) {
											speakerfinished = true;
											hintergrund.setVolume(1.0f, 1.f);
										}
	
							}
						});
						if (sprecherOn) stimme.start();
						if (inscene && hintergrund != null && sprecherOn) hintergrund.setVolume(0.1f, 0.1f);

						}
					
					// With soundOn true, hintergrund is replaced by a fresh looping player and
					// starts from the beginning; with soundOn false, the old player is kept as it
					// is.
					if (hintergrund != null && soundOn) {
						hintergrund.stop();
						hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.ice);
						if (hintergrund != null) hintergrund.setLooping(true);
						if (hintergrund != null) hintergrund.start();
					}	 
			   }
		};
		

	 	private void platziereBilder() {
	 		// Set first so that onStart, which checks it, never runs this method twice.
	 		placed = true;
	 		   bg = (ImageView) scene.findViewById(R.id.szeneBg);
	    	   bg.setImageBitmap(myImages.getBitmap(R.drawable.bgszene5));	
	    	   // VorhangAufHandler gets its empty message right after bg shows the hg image,
	    	   // before any overlay is placed.
	    	   VorhangAufHandler.sendEmptyMessage(0);
	    	   // Both szene5_hut images are placed on the scene's bg layout with the global
	    	   // offsets and hg's size.
	    	   szene5_hut = new ImageView(getActivity());
	    	   PictureTools.placeImage(szene5_hut, myImages.getBitmap(R.drawable.szene5_hut), 0.3272999882698059f, 0.09729999303817749f, offsetB, offsetH, hgW, hgH, true, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);
	    	   
	    	   szene5_hut2 = new ImageView(getActivity());
	    	   PictureTools.placeImage(szene5_hut2, myImages.getBitmap(R.drawable.szene5_hut2), 0.1055000051856041f, 0.3671000003814697f, offsetB, offsetH, hgW, hgH, true, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);

        	   // Kleid stack: kleidConScroll at (0.54, 0) on the scene, layerkleid inside it, and
        	   // three kleid images sized by the kleid bitmap; only szene5_kleid1 starts visible,
        	   // which matches count = 1.
        	   kleidConScroll = new ContainerView(getActivity());
        	   PictureTools.placeImage(kleidConScroll, myImages.getBitmap(R.drawable.szene5_kleid1), 0.5400000214576721f, 0.000000000000f, offsetB, offsetH, hgW, hgH, false, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);

        	   layerkleid = new RelativeLayout(getActivity());
        	   PictureTools.placeImage(layerkleid, myImages.getBitmap(R.drawable.szene5_kleid1), 0, 0, 0, 0, hgW, hgH, false, kleidConScroll, zoomFaktor);

        	   kleid = myImages.getBitmap(R.drawable.szene5_kleid1);
        	   
        	   szene5_kleid1 = new ImageView(getActivity());
        	   PictureTools.placeImage(szene5_kleid1, myImages.getBitmap(R.drawable.szene5_kleid1), 0, 0, 0, 0, kleid.getWidth(), kleid.getHeight(), true, layerkleid, zoomFaktor);

        	   szene5_kleid2 = new ImageView(getActivity());
        	   PictureTools.placeImage(szene5_kleid2, myImages.getBitmap(R.drawable.szene5_kleid2), 0, 0, 0, 0, kleid.getWidth(), kleid.getHeight(), true, layerkleid, zoomFaktor);
        	   szene5_kleid2.setVisibility(ViewGroup.INVISIBLE);
        	   
        	   szene5_kleid3 = new ImageView(getActivity());
        	   PictureTools.placeImage(szene5_kleid3, myImages.getBitmap(R.drawable.szene5_kleid3), 0, 0, 0, 0, kleid.getWidth(), kleid.getHeight(), true, layerkleid, zoomFaktor);
        	   szene5_kleid3.setVisibility(ViewGroup.INVISIBLE);
        	    
        	   // Strudel stack at the same (0.54, 0) as the kleid stack; both swirl images start
        	   // hidden, and szene5_strudel_klick stays visible as the tap target.
        	   strudelConScroll = new ContainerView(getActivity());
        	   PictureTools.placeImage(strudelConScroll, myImages.getBitmap(R.drawable.szene5_strudel1), 0.5400000214576721f, 0.000000000000f, offsetB, offsetH, hgW, hgH, false, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);

        	   layerstrudel = new RelativeLayout(getActivity());
        	   PictureTools.placeImage(layerstrudel, myImages.getBitmap(R.drawable.szene5_strudel1), 0, 0, 0, 0, hgW, hgH, false, strudelConScroll, zoomFaktor);

        	   strudel = myImages.getBitmap(R.drawable.szene5_strudel1);	
        	   
        	   szene5_strudel1 = new ImageView(getActivity());
        	   PictureTools.placeImage(szene5_strudel1, myImages.getBitmap(R.drawable.szene5_strudel1), 0.0F, 0.0F, 0, 0, strudel.getWidth(), strudel.getHeight(), true, layerstrudel, zoomFaktor);
        	   szene5_strudel1.setVisibility(ViewGroup.INVISIBLE);
        	   
        	   szene5_strudel2 = new ImageView(getActivity());
        	   PictureTools.placeImage(szene5_strudel2, myImages.getBitmap(R.drawable.szene5_strudel2), 0.0F, 0.0F, 0, 0, strudel.getWidth(), strudel.getHeight(), true, layerstrudel, zoomFaktor);
        	   szene5_strudel2.setVisibility(ViewGroup.INVISIBLE);
	    	   
        	   szene5_strudel_klick = new ImageView(getActivity());
        	   PictureTools.placeImage(szene5_strudel_klick, myImages.getBitmap(R.drawable.szene5_strudel_klick), 0.0F, 0.0F, 0, 0, strudel.getWidth(), strudel.getHeight(), true, layerstrudel, zoomFaktor);
	    	 
	    	 
	    	   // szene5_vogel and szene5_vogel_klick share one position; the click listener goes
	    	   // on szene5_vogel_klick, and the flight hides and restores szene5_vogel.
	    	   szene5_vogel = new ImageView(getActivity());
	    	   PictureTools.placeImage(szene5_vogel, myImages.getBitmap(R.drawable.szene5_vogel), 0.3633000254631042f, 0.2170000076293945f, offsetB, offsetH, hgW, hgH, true, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);

	    		   szene5_vogel_klick = new ImageView(getActivity());
	    		   PictureTools.placeImage(szene5_vogel_klick, myImages.getBitmap(R.drawable.szene5_vogel_klick), 0.3633000254631042f, 0.2170000076293945f, offsetB, offsetH, hgW, hgH, true, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);


			   	// The Timer thread only sends an empty message, and aniStartHandler does the
			   	// wiring on its own looper, so taps made during these 800 ms do nothing.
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
