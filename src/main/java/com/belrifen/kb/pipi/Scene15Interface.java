/*
 * Runs one picture-book page as a Fragment. It scales a background to fill the screen and places a
 * moon on it. After a tap or the first swipe, it flies layered pipi and bird images across the
 * page while a narrator track and a looping background track play. The host sends "switch"
 * messages to the public handlers for narrator, sound and auto-play, and plain messages to the
 * start, stop and first-swipe handlers. Page turns go out as "direction" messages to the gesture
 * handler given to the constructor. onCreateView must run before onStart, which places the images
 * once and arms the tap listeners 800 ms later. onPause releases the players, onResume recreates
 * them, and the flags inscene, pipidrueck and teilB coordinate these paths.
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

public interface Scene15Interface {


	/**
	 * The whole scene lives in this Fragment. It is nested as a static class, so it needs no
	 * instance of the enclosing interface.
	 */
	public static class Scene15 extends Fragment
	{


		/**
		 * The bird is built from three nested views: this scrolling container, the layer inside
		 * it, and the body and wing images inside the layer. Each level gets its own animation, so
		 * the flight, the up-and-down motion and the wing flaps combine.
		 */
		ContainerView vogelConScroll;	
		RelativeLayout layervogel;	
		ImageView szene15_vogel, szene15_vogel_fluegel1,szene15_vogel_fluegel2;
		Bitmap vogel;
		
		
		
		
		
		/**
		 * The pipi uses the same three-level nesting as the bird: container for the flight path,
		 * layer for scaling, and image for tilt.
		 */
		ContainerView pipiConScroll;	
		RelativeLayout layerpipi;	
		ImageView szene15_pipi, szene15_pipi_rauch;
		Bitmap wolken_bunt;
		ImageView  szene14_mond;

		Handler gHandler;
		Handler VorhangAufHandler;
		/**
		 * Display width and height as passed by the host. onCreateView uses them to fit the
		 * background and to derive zoomFaktor and the offsets.
		 */
		int w,h;
		Bitmap hg;
		/**
		 * Raw background bitmap size. Every overlay placement passes it as the reference size for
		 * fractional positions.
		 */
		float hgW;
		float hgH;
		ImageView bg;
		View scene;
		/**
		 * Scaled background width as a percentage of the raw bitmap width. For example, an
		 * 800-wide screen and a 1000-wide bitmap give 80. PictureTools.placeImage receives it for
		 * every overlay.
		 */
		float zoomFaktor;
		Button right;
		Button left;
		ImageManager myImages;
		SoundManager mSoundManager;
		//Pipi-SpecificBooleans:

		boolean drueck = true;
		boolean autoPlay = false;
		boolean soundOn=true;
		boolean sprecherOn=true;
		/**
		 * Cleared by aniStopHandler. Animation-end and narration-completion listeners check it so
		 * they stop touching views or volumes once the scene is torn down.
		 */
		boolean inscene = true;
		/**
		 * Makes sure platziereBilder runs only on the first onStart, even if the fragment is
		 * stopped and started again.
		 */
		boolean placed=false;
		boolean speakerfinished = false;
		/**
		 * True until the background is tapped once. The first tap starts the pipi flight, and
		 * every later tap pages back.
		 */
		boolean firstklick=true;
		/**
		 * True while the pipi and bird flight has not yet played. Both the tap path and
		 * firstSwipeHandler clear it before building the views, so the flight runs at most once
		 * per fragment instance.
		 */
		boolean pipidrueck=true;
		/**
		 * Set when the first swipe switches the page to its second part. onResume reads it to pick
		 * the matching narration track.
		 */
		boolean teilB = false;


		MediaPlayer hintergrund;
		MediaPlayer stimme;
		MediaPlayer buegelbrett;


		Button textbutton;
		ImageView textalarm;
		SlidingDrawer textDrawer;

		/**
		 * Horizontal and vertical crop offsets: half of how much the scaled background overshoots
		 * the display on each axis. They are passed when placing top-level overlays so those line
		 * up with the centred background.
		 */
		int offsetB,offsetH;




		static final String PACKAGE = "com.belrifen.kb.pipi";

		/**
		 * The host fetches these two handlers to tell the scene to tear down, or to switch to its
		 * second part.
		 */
		public Handler getAniStopHandler() {
			return aniStopHandler; }

		public Handler getFirstSwipeHandler() {
			return firstSwipeHandler; }

		/**
		 * Only stores the screen size, the outgoing handlers and the initial switches. Bitmaps,
		 * players and views are created later, in onCreateView and onStart.
		 */
		public Scene15(int w, int h, Handler gestureHandler,Handler vorhangaufHandler,boolean autoPlay, boolean soundOn,boolean sprecherOn)
		{

			this.w=w;
			this.h=h;
			this.autoPlay=autoPlay;
			this.soundOn=soundOn;
			this.sprecherOn=sprecherOn;
			gHandler = gestureHandler;
			VorhangAufHandler=vorhangaufHandler;

		

		}


		/**
		 * Switches the narrator on or off at the host's request. "ON" resumes the current
		 * narration and ducks the background loop to 10%.
		 */
		public final Handler sprecherHandler = new Handler() {
			@Override
			public void handleMessage(Message m) {
				Bundle b  = m.getData();
				Log.i(this.toString(), "MESSAGE: "+b.getString("switch"));

				// Any value other than "ON" counts as off.
				if(b.getSerializable("switch").equals("ON"))
				{
					sprecherOn=true;
					// stimme is started only when it exists; the check below guards the listener.
					if (stimme!=null)
					stimme.start();
					// The background loop is ducked only while the scene is active. The completion
					// listener below brings it back to full volume.
					if (inscene && hintergrund!=null && sprecherOn)
						hintergrund.setVolume(0.1f,0.1f);
					if(stimme!=null)
					{
						stimme.setOnCompletionListener(new OnCompletionListener() {
							
						 	@Override
							public void onCompletion(MediaPlayer mp) {
						 		// With auto-play, the end of the narration turns the page forward
						 		// and leaves the volumes ducked. Otherwise it marks the narration
						 		// finished and restores both the background and the ironing-board
						 		// sound to full volume.
						 		if (autoPlay) {
						 			SceneActivity.send(gHandler, "direction", "RIGHT2LEFT");
						 			return;
						 		}
						 		if (inscene && hintergrund!=null)
								{speakerfinished = true;
								hintergrund.setVolume(1.0f,1.0f);
								if (buegelbrett!=null)
								buegelbrett.setVolume(1.0f,1.0f);}
							
							}
						});}
						
				}
				else
				{
					sprecherOn=false;
					
					// Off only pauses the narrator and does not restore background volume, so a
					// ducked loop stays at 10% until a completion listener runs.
					if (stimme!=null && stimme.isPlaying())
						stimme.pause();

				}
			}
		};

		/**
		 * Switches all sound on or off. On, the existing background player is started again, which
		 * resumes it from where the off branch paused it.
		 */
		public final Handler tonHandler = new Handler() {
			@Override
			public void handleMessage(Message m) {
				Bundle b  = m.getData();
				Log.i(this.toString(), "MESSAGE: "+b.getString("switch"));


				if(b.getSerializable("switch").equals("ON"))
				{
					if (hintergrund!=null)
					hintergrund.start();
					soundOn=true;


				}
				else
				{
					soundOn=false;
					// Switching sound off stops the short effects in the SoundManager and pauses
					// the background loop.
					mSoundManager.stopAllSounds();
					if (hintergrund!=null)
					if (hintergrund.isPlaying())
						hintergrund.pause();

				}
			}
		};


		/**
		 * Enabling auto-play also forces the narrator on, because only the narration's completion
		 * listener can advance the page.
		 */
		public final Handler autoPlayHandler= new Handler() {
			@Override
			public void handleMessage(Message m) {
				Bundle b  = m.getData();
				Log.i(this.toString(), "MESSAGE: "+b.getString("switch"));

				if(b.getSerializable("switch").equals("ON"))
				{
					autoPlay=true;
					sprecherOn=true;
					// Unlike sprecherHandler, this path calls stimme with no null check, so it
					// expects the narrator player to exist.
					stimme.setOnCompletionListener(new OnCompletionListener() {

						@Override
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
							}
							else
							{
								if (inscene && hintergrund!=null)
								{speakerfinished = true;
								hintergrund.setVolume(1.0f,1.0f);
								if (buegelbrett!=null)
								buegelbrett.setVolume(1.0f,1.0f);}
							}
						}



					});
					// Starts the narration only if it is not already running, so switching
					// auto-play on mid-sentence does not restart it.
					if(!stimme.isPlaying())
						stimme.start();
					if (inscene && hintergrund!=null && sprecherOn)
						hintergrund.setVolume(0.1f,0.1f);

				}
				else
				{
					// Off only clears the flag. A narration already playing keeps going, and its
					// completion listener then restores the volumes instead of turning the page.
					autoPlay=false;
				}
			}
		};


		/**
		 * The message content is ignored. Handling any message installs the tap listeners on the
		 * moon and the background. platziereBilder sends it from a Timer thread, and this handler
		 * runs the work on the looper of the thread that constructed the fragment.
		 */
		final Handler aniStartHandler= new Handler() {
			@Override
			public void handleMessage(Message m) {

				szene14_mond.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						// The moon tap is debounced. drueck is cleared on the first tap and set
						// back by a Timer 2000 ms later, so taps during that window do nothing. A
						// new Timer is created on every tap, but it is scheduled only when the tap
						// is accepted.
						Timer drueckTimer = new Timer();
						if(drueck)
						{
							
							drueck=false;
							drueckTimer.schedule(new TimerTask() {
								@Override
								public void run() {					
									drueck=true;
									

								}
							}, 2000);
							// Sound id 4 is the one registered in loadSounds. It plays only while
							// sound is on, but the animation runs either way.
							if (soundOn)
								mSoundManager.playSound(4);
							
							// Fill-after keeps the moon in the final pose of the animation instead
							// of snapping back.
							Animation mondAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene13_mond);
							mondAni.setFillAfter(true);
							szene14_mond.startAnimation(mondAni);
							
							
							
						}
					}
				});





				bg.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						
						// The first tap is consumed even if the first swipe already played the
						// flight. In that case pipidrueck is false and this tap shows nothing new.
						if (firstklick){
						firstklick=false;
						
						
						//Abklemmen PIPI-SCHARF
						if(pipidrueck)
							
						{
							
							// The ironing-board sound is created fresh for this tap and does not
							// loop. If the narrator is speaking, it starts at 10% volume to match
							// the ducked background, and the narration completion listeners raise
							// it again.
							if (soundOn)
							{buegelbrett = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_8_buegelbrett_wegfahren);
							if (buegelbrett!=null)
								buegelbrett.setLooping(false);
							if (buegelbrett!=null)
							buegelbrett.start();
							if (buegelbrett!=null)
							if(stimme.isPlaying())
								buegelbrett.setVolume(0.1f,0.1f);}
								
							
							// Cleared before any view is built, so firstSwipeHandler will not play
							// the flight a second time.
							pipidrueck=false;
							Animation pipiAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene15_pipiflug);
							pipiAni.setFillAfter(true);
							// The outer container is placed with the crop offsets under the
							// background layout, so it is aligned with the scaled background. The
							// inner layer is placed at zero offset inside it.
							pipiConScroll = new ContainerView(getActivity());
							PictureTools.placeImage(pipiConScroll, myImages.getBitmap(R.drawable.szene12_pipi1), 0, 0, offsetB, offsetH, hgW, hgH, false, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);
							layerpipi = new RelativeLayout(getActivity());
							PictureTools.placeImage(layerpipi, myImages.getBitmap(R.drawable.szene12_pipi1),0,0, 0,0, hgW, hgH, false, pipiConScroll, zoomFaktor);
							// This local bitmap only provides the width and height used as the
							// reference size for the pipi image and its smoke.
							Bitmap wolken_bunt = myImages.getBitmap(R.drawable.szene12_pipi1);
							szene15_pipi = new ImageView(getActivity());
							PictureTools.placeImage(szene15_pipi, myImages.getBitmap(R.drawable.szene12_pipi1), 0.0f, 0.0f, 0, 0, wolken_bunt.getWidth(), wolken_bunt.getHeight(), true, layerpipi, zoomFaktor);


							//Rauch pipi
							szene15_pipi_rauch = new ImageView(getActivity());
							// The smoke's fractional position is given against the pipi bitmap's
							// size rather than the background's, so it stays attached to the pipi
							// image.
							PictureTools.placeImage(szene15_pipi_rauch, myImages.getBitmap(R.drawable.szene12_rauch), 0.0201f, 0.7345f, 0, 0, wolken_bunt.getWidth(), wolken_bunt.getHeight(), true, layerpipi, zoomFaktor);
							Animation rauchAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene8_rauch2);
							rauchAni.setFillAfter(true);
							szene15_pipi_rauch.startAnimation(rauchAni);

							// Three animations run at once on the three levels: the flight on the
							// container, the shrink on the layer, and the tilt on the image.
							// Fill-after holds each one at its end state.
							pipiConScroll.startAnimation(pipiAni);


							Animation kleinerpipiAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene15_pipikleiner);
							kleinerpipiAni.setFillAfter(true);
							layerpipi.startAnimation(kleinerpipiAni);

							Animation neigung2Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene8_neigung2);
							neigung2Ani.setFillAfter(true);				
							szene15_pipi.startAnimation(neigung2Ani);
							// Listeners are attached right after startAnimation. They still fire,
							// because a view animation only begins on its next draw pass.
							kleinerpipiAni.setAnimationListener(new AnimationListener() {

								@Override
								public void onAnimationStart(Animation animation) {
								}

								@Override
								public void onAnimationRepeat(Animation animation) {

								}

								@Override
								public void onAnimationEnd(Animation animation) {
									// When the shrink ends, the pipi views are blanked so they no
									// longer show their end frame. This is skipped once the scene
									// has been stopped.
									if(inscene)
									{
										layerpipi.clearAnimation();
										pipiConScroll.clearAnimation();
										szene15_pipi_rauch.clearAnimation();
										szene15_pipi.clearAnimation();
										szene15_pipi_rauch.setImageBitmap(null);
										szene15_pipi.setImageBitmap(null);
									}
								}

							});






							//VOGEL

							vogelConScroll = new ContainerView(getActivity());
							// The bird is built the same way as the pipi. The body bitmap's size
							// is the reference for the two wing positions.
							PictureTools.placeImage(vogelConScroll, myImages.getBitmap(R.drawable.szene15_vogel), 0, 0, offsetB, offsetH, hgW, hgH, false, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);
							layervogel = new RelativeLayout(getActivity());
							PictureTools.placeImage(layervogel, myImages.getBitmap(R.drawable.szene15_vogel),0,0, 0,0, hgW, hgH, false, vogelConScroll, zoomFaktor);
							Bitmap vogel = myImages.getBitmap(R.drawable.szene15_vogel);
							szene15_vogel = new ImageView(getActivity());
							PictureTools.placeImage(szene15_vogel, myImages.getBitmap(R.drawable.szene15_vogel), 0.0f, 0.0f, 0, 0, vogel.getWidth(), vogel.getHeight(), true, layervogel, zoomFaktor);
							szene15_vogel_fluegel1 = new ImageView(getActivity());
							PictureTools.placeImage(szene15_vogel_fluegel1, myImages.getBitmap(R.drawable.szene15_vogel_fluegel1), 0.1733f, 0.1442f, 0, 0, vogel.getWidth(), vogel.getHeight(), true, layervogel, zoomFaktor);
							szene15_vogel_fluegel2 = new ImageView(getActivity());
							PictureTools.placeImage(szene15_vogel_fluegel2, myImages.getBitmap(R.drawable.szene15_vogel_fluegel2), 0.5742f, 0.1727f, 0, 0, vogel.getWidth(), vogel.getHeight(), true, layervogel, zoomFaktor);


							Animation vogelflugAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene15_vogelflug);
							vogelflugAni.setFillAfter(true);
							vogelConScroll.startAnimation(vogelflugAni);

							Animation vogelfluegel1Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene15_vogel_fluegel1);
							vogelfluegel1Ani.setFillAfter(true);
							Animation vogelfluegel2Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene15_vogel_fluegel2);
							vogelfluegel2Ani.setFillAfter(true);
							// The bird layer reuses the pipi shrink animation resource, so it
							// moves in step with the pipi layer.
							Animation vogelaufabAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene15_pipikleiner);
							vogelaufabAni.setFillAfter(true);
							
							szene15_vogel_fluegel1.startAnimation(vogelfluegel1Ani);
							szene15_vogel_fluegel2.startAnimation(vogelfluegel2Ani);
							layervogel.startAnimation(vogelaufabAni);
							
							
							// The bird is blanked when the pipi flight ends, so the bird stays
							// visible only as long as the pipi flight lasts.
							pipiAni.setAnimationListener(new AnimationListener() {

								@Override
								public void onAnimationStart(Animation animation) {
								}

								@Override
								public void onAnimationRepeat(Animation animation) {

								}

								@Override
								public void onAnimationEnd(Animation animation) {
									if(inscene)
									{
										szene15_vogel.clearAnimation();
										szene15_vogel_fluegel1.clearAnimation();
										szene15_vogel_fluegel2.clearAnimation();
										szene15_vogel.setImageBitmap(null);
										szene15_vogel_fluegel1.setImageBitmap(null);
										szene15_vogel_fluegel2.setImageBitmap(null);
									}
								}

							});


						}}
						else
						{
							// Every background tap after the first sends LEFT2RIGHT to the gesture
							// handler, just like the left page button.
							Message msg = gHandler.obtainMessage();
							Bundle b = new Bundle();
							b.putString("direction", "LEFT2RIGHT");
							msg.setData(b);
							gHandler.sendMessage(msg); }
					}
				});


			}
		};


		//PIPI_ENDE

		final Handler aniStopHandler= new Handler() {
			@Override
			public void handleMessage(Message m) {

				// inscene is cleared first, so listeners that fire during or after teardown skip
				// their view and volume work. Image loading is deactivated before anything is
				// recycled.
				inscene=false;
				myImages.setActive(false);

				
				bg.clearAnimation();

				textalarm.clearAnimation();
				textalarm.clearAnimation();
				textbutton.clearAnimation();
				
				
				// Each bitmap field is recycled and then dropped. Note that the pipi path in the
				// tap handler keeps its bitmap in a local, so only the first-swipe path fills
				// wolken_bunt.
				if(hg!=null)
					hg.recycle();
				if(wolken_bunt!=null)
					wolken_bunt.recycle();
				if(vogel!=null)
					vogel.recycle();
				if(hg!=null)
					hg=null;
				if(wolken_bunt!=null)
					wolken_bunt=null;
				if(vogel!=null)
					vogel=null;
				if(bg!=null)
					bg.clearAnimation();
				
				
				if(pipiConScroll!=null)
					pipiConScroll.clearAnimation();
				if(layerpipi!=null)
					layerpipi.clearAnimation();
				if(szene15_pipi!=null)
					szene15_pipi.clearAnimation();
				if(szene15_pipi_rauch!=null)
					szene15_pipi_rauch.clearAnimation();
				if(vogelConScroll!=null)
					vogelConScroll.clearAnimation();
				if(layervogel!=null)
					layervogel.clearAnimation();
				if(szene15_vogel!=null)
					szene15_vogel.clearAnimation();
				if(szene15_vogel_fluegel1!=null)
					szene15_vogel_fluegel1.clearAnimation();
				if(szene15_vogel_fluegel2!=null)
					szene15_vogel_fluegel2.clearAnimation();
				if(szene14_mond!=null)
					szene14_mond.clearAnimation();
				if(szene14_mond!=null)
					szene14_mond.clearAnimation();
					
				
				// After the per-view cleanup, the image manager recycles the bitmaps it handed
				// out.
				myImages.recycleBitmaps();




				// remove background/ image drawables
				if (Build.VERSION.SDK_INT < 16)
				{
					
					// Below API 16 only setBackgroundDrawable exists. From API 16, the else branch
					// uses setBackground.
					if(bg!=null)
						bg.setBackgroundDrawable(null);
					if(pipiConScroll!=null)
						pipiConScroll.setBackgroundDrawable(null);
					if(layerpipi!=null)
						layerpipi.setBackgroundDrawable(null);
					if(szene15_pipi!=null)
						szene15_pipi.setBackgroundDrawable(null);
					if(szene15_pipi_rauch!=null)
						szene15_pipi_rauch.setBackgroundDrawable(null);
					if(vogelConScroll!=null)
						vogelConScroll.setBackgroundDrawable(null);
					if(layervogel!=null)
						layervogel.setBackgroundDrawable(null);
					if(szene15_vogel!=null)
						szene15_vogel.setBackgroundDrawable(null);
					if(szene15_vogel_fluegel1!=null)
						szene15_vogel_fluegel1.setBackgroundDrawable(null);
					if(szene15_vogel_fluegel2!=null)
						szene15_vogel_fluegel2.setBackgroundDrawable(null);
					
					szene14_mond.setBackgroundDrawable(null);
					
				}
				else

				{

					
					
					if(bg!=null)
						bg.setBackground(null);	
					if(pipiConScroll!=null)
						pipiConScroll.setBackground(null);
					if(layerpipi!=null)
						layerpipi.setBackground(null);
					if(szene15_pipi!=null)
						szene15_pipi.setBackground(null);
					if(szene15_pipi_rauch!=null)
						szene15_pipi_rauch.setBackground(null);
					if(vogelConScroll!=null)
						vogelConScroll.setBackground(null);
					if(layervogel!=null)
						layervogel.setBackground(null);
					if(szene15_vogel!=null)
						szene15_vogel.setBackground(null);
					if(szene15_vogel_fluegel1!=null)
						szene15_vogel_fluegel1.setBackground(null);
					if(szene15_vogel_fluegel2!=null)
						szene15_vogel_fluegel2.setBackground(null);
					if(szene14_mond!=null)
						szene14_mond.setBackground(null);
				
				}


				//remove image bitmaps (in the case if there are any)
				
				if(bg!=null)
					bg.setImageBitmap(null);
				
				if(szene15_pipi!=null)
					szene15_pipi.setImageBitmap(null);
				if(szene15_pipi_rauch!=null)
					szene15_pipi_rauch.setImageBitmap(null);
				if(szene15_vogel!=null)
					szene15_vogel.setImageBitmap(null);
				if(szene15_vogel_fluegel1!=null)
					szene15_vogel_fluegel1.setImageBitmap(null);
				if(szene15_vogel_fluegel2!=null)
					szene15_vogel_fluegel2.setImageBitmap(null);
				if(szene14_mond!=null)
					szene14_mond.setImageBitmap(null);
				
				
				
				// An explicit collection request follows dropping all bitmap and drawable
				// references.
				System.gc();
				
				// The short effects are stopped before the SoundManager is cleaned up. The
				// MediaPlayers are left to onPause.
				mSoundManager.stopAllSounds();
				mSoundManager.cleanup();


			}
		};





		/**
		 * Switches the page to its second part after the first swipe. It rebinds the page buttons,
		 * restarts the text alert, swaps in the second narration and background, updates the text,
		 * and plays the pipi and bird flight if the tap path has not already done so.
		 */
		final Handler firstSwipeHandler= new Handler() {
			@Override
			public void handleMessage(Message m) {


				Log.i(this.toString(), "FIRST SWIPE");
				// Set first, so a later onResume recreates the second-part narration instead of
				// the first.
				teilB = true;
				// The page buttons are re-fetched and get the same handlers as in onCreateView:
				// left sends LEFT2RIGHT, right sends RIGHT2LEFT.
				left = (Button) scene.findViewById(R.id.pageLeft);
				left.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v) {
						Message msg = gHandler.obtainMessage();
						Bundle b = new Bundle();
						b.putString("direction", "LEFT2RIGHT");
						msg.setData(b);
						gHandler.sendMessage(msg);
					}
				});


				right=  (Button) scene.findViewById(R.id.pageRight);
				right.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v) {

						Message msg = gHandler.obtainMessage();
						Bundle b = new Bundle();
						b.putString("direction", "RIGHT2LEFT");
						msg.setData(b);
						gHandler.sendMessage(msg);

					}
				});


				// The alert animation is reset and restarted to signal new text. An open drawer is
				// closed so that the alert is seen.
				textalarm =(ImageView)scene.findViewById(R.id.textalarm);
				textalarm.setBackgroundResource(R.anim.buttonbg);
				AnimationDrawable buttonBg = (AnimationDrawable) textalarm.getBackground();
				textalarm.post(new AnimStarter(buttonBg));
				textalarm.setVisibility(View.VISIBLE);
				
				if (textDrawer.isOpened())
					textDrawer.close();

				// The narrator is replaced only if a player already exists. The old one is stopped
				// if it is playing and released before the second-part track is created.
				if (stimme!=null)
				{if(stimme.isPlaying())
					stimme.stop(); 
					stimme.release();
					
				stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene15b);
				
				
				stimme.setOnCompletionListener(new OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							Log.i(this.toString(), "Erster Text aus JETZT");
							Log.i(this.toString(), "AutoPlay "+autoPlay);
							if (autoPlay) {

								Message msg = gHandler.obtainMessage();
								Bundle b = new Bundle();
								b.putString("direction", "RIGHT2LEFT");
								msg.setData(b);
								gHandler.sendMessage(msg);
							}
							else
							{
								if (inscene && hintergrund!=null)
								{speakerfinished = true;
								hintergrund.setVolume(1.0f,1.0f);
								if (buegelbrett!=null)
								buegelbrett.setVolume(1.0f,1.0f);}
							}
						}



					});
				
						// The new narration starts only when the narrator is on, and the
						// background is ducked only in that case.
						if(sprecherOn)
							stimme.start();
						 if (inscene && hintergrund!=null && sprecherOn)
								hintergrund.setVolume(0.1f,0.1f);
						}
				// The background loop is recreated only if one exists and sound is on. With sound
				// off, the old player is left as is.
				if(hintergrund!=null && soundOn)
				{hintergrund.stop();
					hintergrund.release();
					hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.eisbaer);
					if (hintergrund!=null)
						hintergrund.setLooping(true);
					if (hintergrund!=null)
					hintergrund.start(); 
					}
				// The text view is looked up through the activity rather than the inflated scene
				// view, and its content is replaced with the second-part HTML text.
				TextView textszene1 = (TextView)getActivity().findViewById (R.id.text);
				Spanned marked_upText = Html.fromHtml(getResources().getString(R.string.textSzene15b));
				textszene1.setText(marked_upText);

				
				//PIPI
				
				  
				//Abklemmen PIPI-SCHARF
				if(pipidrueck)
					
				{
					
					// Same flight as the tap path with three differences. The ironing-board sound
					// is never ducked here, no smoke is added, and the shrink and tilt are
					// swapped: the shrink runs on the image and the tilt on the layer.
					if (soundOn)
					{buegelbrett = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_8_buegelbrett_wegfahren);
					if (buegelbrett!=null)
						buegelbrett.setLooping(false);
					if (buegelbrett!=null)
					buegelbrett.start(); }
						
					
					pipidrueck=false;
					Animation pipiAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene15_pipiflug);
					pipiAni.setFillAfter(true);
					pipiConScroll = new ContainerView(getActivity());
					PictureTools.placeImage(pipiConScroll, myImages.getBitmap(R.drawable.szene12_pipi1), 0, 0, offsetB, offsetH, hgW, hgH, false, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);
					layerpipi = new RelativeLayout(getActivity());
					PictureTools.placeImage(layerpipi, myImages.getBitmap(R.drawable.szene12_pipi1),0,0, 0,0, hgW, hgH, false, pipiConScroll, zoomFaktor);
					wolken_bunt = myImages.getBitmap(R.drawable.szene12_pipi1);
					szene15_pipi = new ImageView(getActivity());
					PictureTools.placeImage(szene15_pipi, myImages.getBitmap(R.drawable.szene12_pipi1), 0.0f, 0.0f, 0, 0, wolken_bunt.getWidth(), wolken_bunt.getHeight(), true, layerpipi, zoomFaktor);

					pipiConScroll.startAnimation(pipiAni);

					Animation kleinerpipiAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene15_pipikleiner);
					kleinerpipiAni.setFillAfter(true);
					szene15_pipi.startAnimation(kleinerpipiAni);

					Animation neigung2Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene8_neigung2);
					neigung2Ani.setFillAfter(true);				
					layerpipi.startAnimation(neigung2Ani);
					 	
						// Only the pipi image is blanked at the end of the shrink. The container
						// and layer keep their final animation state.
						kleinerpipiAni.setAnimationListener(new AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							if(inscene)
							{
								szene15_pipi.clearAnimation();
								
								szene15_pipi.setImageBitmap(null);
							}
						}

					});
						
					
					
							
							//VOGEL
							
							vogelConScroll = new ContainerView(getActivity());
							// The bird setup matches the tap path, but the body bitmap is stored
							// in the field, so aniStopHandler can recycle it.
							PictureTools.placeImage(vogelConScroll, myImages.getBitmap(R.drawable.szene15_vogel), 0, 0, offsetB, offsetH, hgW, hgH, false, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);
							layervogel = new RelativeLayout(getActivity());
							PictureTools.placeImage(layervogel, myImages.getBitmap(R.drawable.szene15_vogel),0,0, 0,0, hgW, hgH, false, vogelConScroll, zoomFaktor);
							vogel = myImages.getBitmap(R.drawable.szene15_vogel);
							szene15_vogel = new ImageView(getActivity());
							PictureTools.placeImage(szene15_vogel, myImages.getBitmap(R.drawable.szene15_vogel), 0.0f, 0.0f, 0, 0, vogel.getWidth(), vogel.getHeight(), true, layervogel, zoomFaktor);
							szene15_vogel_fluegel1 = new ImageView(getActivity());
							PictureTools.placeImage(szene15_vogel_fluegel1, myImages.getBitmap(R.drawable.szene15_vogel_fluegel1), 0.1733f, 0.1442f, 0, 0, vogel.getWidth(), vogel.getHeight(), true, layervogel, zoomFaktor);
							szene15_vogel_fluegel2 = new ImageView(getActivity());
							PictureTools.placeImage(szene15_vogel_fluegel2, myImages.getBitmap(R.drawable.szene15_vogel_fluegel2), 0.5742f, 0.1727f, 0, 0, vogel.getWidth(), vogel.getHeight(), true, layervogel, zoomFaktor);
							
							
							Animation vogelflugAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene15_vogelflug);
							vogelflugAni.setFillAfter(true);
							vogelConScroll.startAnimation(vogelflugAni);

							Animation vogelfluegel1Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene15_vogel_fluegel1);
							vogelfluegel1Ani.setFillAfter(true);
							Animation vogelfluegel2Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene15_vogel_fluegel2);
							vogelfluegel2Ani.setFillAfter(true);
							Animation vogelaufabAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene15_pipikleiner);
							vogelaufabAni.setFillAfter(true);
							
							szene15_vogel_fluegel1.startAnimation(vogelfluegel1Ani);
							szene15_vogel_fluegel2.startAnimation(vogelfluegel2Ani);
							layervogel.startAnimation(vogelaufabAni);
							
							
							// As in the tap path, the bird views are blanked when the pipi flight
							// animation ends.
							pipiAni.setAnimationListener(new AnimationListener() {

								@Override
								public void onAnimationStart(Animation animation) {
								}

								@Override
								public void onAnimationRepeat(Animation animation) {

								}

								@Override
								public void onAnimationEnd(Animation animation) {
									if(inscene)
									{
										szene15_vogel.clearAnimation();
										szene15_vogel_fluegel1.clearAnimation();
										szene15_vogel_fluegel2.clearAnimation();
										szene15_vogel.setImageBitmap(null);
										szene15_vogel_fluegel1.setImageBitmap(null);
										szene15_vogel_fluegel2.setImageBitmap(null);
									}
								}

							});

				

		
				
				}
				
			}
		
		};





		/**
		 * Computes how the background fits the display, inflates the layout, wires the page
		 * buttons and the text drawer, and creates the sound manager and both players. It must run
		 * before onStart, which places images using scene, zoomFaktor and the offsets.
		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
		{

			myImages = new ImageManager(getActivity());

			hg = myImages.getBitmap(R.drawable.bgszene15);

			//Store hg´s raw size
			hgW =hg.getWidth();
			hgH=hg.getHeight();

			//Zoom-Ratio calculated by display´s width...
			float realWidth = w;
			// The background is first scaled to the display width and the height follows from its
			// aspect ratio. For a 1000x750 bitmap on an 800x480 screen, realWidth is 800 and
			// realHeight is 600, which already covers the height.
			float realHeight = ((float)hg.getHeight()/(float)hg.getWidth())*realWidth;

			//...unless the display´s height is bigger than the scaled picture´s height
			if (realHeight < h)
			{
				//then we take height as size and expand the width
				realHeight=h;
				// Otherwise the height is used as the base. On an 800x700 screen, realHeight
				// becomes 700 and realWidth becomes 1000/750*700, about 933.3, so the picture
				// overfills the width.
				realWidth=(float)hg.getWidth()/(float)hg.getHeight()*realHeight;
			}

			//Final zoomfaktor. Is provided by screen resolution in comparison to background min resolution
			zoomFaktor=(100.0f/(float)hg.getWidth())*(float)realWidth;
			Log.d(this.toString(), "ZOOMFAKTOR: "+zoomFaktor);

			//Set offset...
			offsetH=(int) (realHeight-h)/2;
			offsetB=(int) (realWidth-w)/2;

			// The layout is inflated without attaching to the container, and the fragment returns
			// it as its view.
			scene = inflater.inflate(R.layout.scene, container, false);

			// Left sends LEFT2RIGHT and right sends RIGHT2LEFT to the gesture handler.
			// firstSwipeHandler installs identical listeners again later.
			left = (Button) scene.findViewById(R.id.pageLeft);
			left.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v) {

					Message msg = gHandler.obtainMessage();
					Bundle b = new Bundle();
					b.putString("direction", "LEFT2RIGHT");
					msg.setData(b);
					gHandler.sendMessage(msg);

				}
			});


			right=  (Button) scene.findViewById(R.id.pageRight);
			right.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v) {

					Message msg = gHandler.obtainMessage();
					Bundle b = new Bundle();
					b.putString("direction", "RIGHT2LEFT");
					msg.setData(b);
					gHandler.sendMessage(msg);

				}
			});

			//initialize Soundmanager
			mSoundManager = new SoundManager();
			// The SoundManager must be initialised with a context before loadSounds registers the
			// effect ids.
			mSoundManager.initSounds(getActivity().getBaseContext());
			loadSounds();

			//load umschaltbare hintergruende
			if (stimme == null)
			{stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene15a);
				if (stimme!=null)
				{
				stimme.setLooping(false);

				// This first narration listener only pages forward under auto-play and does not
				// restore the volumes. onResume, which runs after this in the fragment lifecycle,
				// releases this player and installs a fuller listener on its replacement.
				stimme.setOnCompletionListener(new OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						if (autoPlay) {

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


			// The background loop is created here but not started. onResume recreates and starts
			// it when sound is on.
			if (hintergrund == null)
			{hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.eisbaer); 
			if (hintergrund!=null)
				hintergrund.setLooping(true);
			}
			// With the narrator off from the start, there is no narration to wait for, so it
			// counts as finished at once.
			if (!sprecherOn)
				speakerfinished=true;


			//=== INFO ===
			textDrawer = (SlidingDrawer)scene.findViewById(R.id.textDrawer);
			final Button drawerHandler = (Button)scene.findViewById(R.id.handleBtn);
			// Opening the drawer plays sound 2 and stops the alert animation on the text button's
			// background. The sound is played before the try block, so it plays even if the text
			// or animation update throws.
			textDrawer.setOnDrawerOpenListener(new OnDrawerOpenListener() {
				public void onDrawerOpened() {
					if (soundOn)
						mSoundManager.playSound(2);
					try{
						drawerHandler.setText(getResources().getString(R.string.slider_close));
						textalarm =(ImageView)getActivity().findViewById(R.id.textalarm);
						AnimationDrawable alarmani = (AnimationDrawable) textalarm.getBackground();
						alarmani.stop();
					}
					catch (Exception e){}
				}
			});
			textDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener() {
				public void onDrawerClosed() {
					if (soundOn)
						mSoundManager.playSound(3);
					drawerHandler.setText(getResources().getString(R.string.slider_text));
				}
			});

			// Both typefaces are loaded from the app's assets, one for the body text and one for
			// the drawer handle button.
			Typeface tf_bc = Typeface.createFromAsset(getActivity().getAssets(), "fonts/droidserif.ttf");

			TextView textszene1 = (TextView) scene.findViewById (R.id.text);
			textszene1.setTypeface(tf_bc);

			Typeface tf_dr = Typeface.createFromAsset(getActivity().getAssets(), "fonts/robotoslabbold.ttf");

			textbutton = (Button) scene.findViewById (R.id.handleBtn);
			textbutton.setTypeface(tf_dr);

			Spanned marked_upText = Html.fromHtml(getResources().getString(R.string.textSzene15a));
			textszene1.setText(marked_upText);

			// The alert background is set to an animation drawable, and its start is posted to the
			// view's queue, so it runs after this method returns rather than during inflation.
			textalarm =(ImageView)scene.findViewById(R.id.textalarm);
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

			// The native heap is logged before and after placing the images, to show what the
			// placement allocated.
			Log.i(this.toString(), "NATIVE HEAP: "+Debug.getNativeHeapAllocatedSize()+"/"+Debug.getNativeHeapSize());

			if(!placed)
				platziereBilder();

			Log.i(this.toString(), "NATIVE HEAP: "+Debug.getNativeHeapAllocatedSize()+"/"+Debug.getNativeHeapSize());

		}

		@Override
		public void onStop()
		{
			super.onStop();
			Log.i(this.toString(), "onSTOP");
			// Stopping only switches off the image manager. Players are released in onPause, and
			// bitmaps are freed only by aniStopHandler.
			myImages.setActive(false);


		}

		/**
		 * Effect ids used elsewhere: 2 and 3 for drawer open and close, 4 for the moon tap.
		 */
		private void loadSounds() 
		{
			mSoundManager.addSound(1, R.raw.turnpage);
			mSoundManager.addSound(2, R.raw.draweropen);
			mSoundManager.addSound(3, R.raw.drawerclose);
			mSoundManager.addSound(4, R.raw.howl);


		}

		@Override
		public void onResume()
		{
			super.onResume();
			// Both players are rebuilt on every resume because onPause released them. The
			// background is restarted only when sound is on.
			if (hintergrund!=null)
				{hintergrund.release();
				hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.eisbaer); 
					if (hintergrund!=null)
						hintergrund.setLooping(true);
					if (hintergrund!=null && soundOn)
					hintergrund.start(); 
				}
			if (stimme!=null)
				stimme.release();
			{

				// The narration restarts with the text of the current part on resume.
				stimme = MediaPlayer.create(getActivity().getBaseContext(), teilB ? R.raw.szene15b : R.raw.szene15a);
				if(stimme!=null)
					stimme.setLooping(false);
				if(stimme!=null && sprecherOn)
					stimme.start();
				
				// The background is ducked to 10% whenever a narration starts in an active scene.
				// The completion listener below restores it and the ironing-board sound.
				if (inscene && hintergrund!=null && sprecherOn)
					hintergrund.setVolume(0.1f,0.1f);

				if(stimme!=null)
					stimme.setOnCompletionListener(new OnCompletionListener() {

						@Override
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
							}
							else
							{
								// Without auto-play, the end of the narration marks it finished
								// and brings the background and ironing-board sound back to full
								// volume.
								if (inscene && hintergrund!=null)
								{speakerfinished = true;
								hintergrund.setVolume(1.0f,1.0f);
								if (buegelbrett!=null)
								buegelbrett.setVolume(1.0f,1.0f);}
							}
						}



					});
			}
		}


		@Override
		public void onPause()
		{
			super.onPause();

			// Players are released but their fields keep the references, so code after pause must
			// not call them until onResume recreates them; buegelbrett is not recreated, so it is
			// set to null.
			if (hintergrund!=null)
				hintergrund.release();
			
			if (stimme!=null)
				stimme.release();
			
			if (buegelbrett!=null)
				buegelbrett.release();
			buegelbrett = null;

			Log.d(this.toString(), "CLEAN UP SOUND");

			mSoundManager.stopAllSounds();
		}


		/**
		 * Sets the background image, tells the host to open the curtain, places the moon, and
		 * after 800 ms asks aniStartHandler to arm the tap listeners. Taps during that delay
		 * therefore do nothing.
		 */
		private void platziereBilder()
		{
			placed=true;

			bg = (ImageView) scene.findViewById(R.id.szeneBg);
			bg.setImageBitmap(myImages.getBitmap(R.drawable.bgszene15));

			// An empty message to the host's curtain handler, sent as soon as the background image
			// is in place.
			VorhangAufHandler.sendEmptyMessage(0);
			
			
			
			szene14_mond =new ImageView(getActivity());
			// The moon is positioned by fractions of the background size plus the crop offsets,
			// under the same background layout that later holds the pipi and bird containers.
			PictureTools.placeImage(szene14_mond, myImages.getBitmap(R.drawable.szene14_mond), 0.1297f, 0.19610001f, offsetB, offsetH, hgW, hgH, true, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);



				// The delay runs on a Timer thread, and aniStartHandler carries the work back to
				// its own looper before touching any view.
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
