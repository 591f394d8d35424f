/*
 * Builds and runs one illustrated scene as a support-library Fragment nested in an interface.
 * onCreateView scales the background to cover the w×h area, inflates the page layout, wires the
 * page buttons and the text drawer, and creates a looping music player and a one-shot voice
 * player. onStart then places the layered images once, and a timer triggers the wing animations.
 * Other components steer the scene through public Handlers: three of them switch voice, sound and
 * autoplay by a "switch" bundle value, firstSwipeHandler restarts alarm, voice and music, and
 * aniStopHandler tears everything down. The flags inscene, speakerfinished, soundOn, sprecherOn
 * and autoPlay are shared by these handlers and the media completion listeners, which together
 * decide whether the music is ducked to 10 % or restored and whether a finished voice requests the
 * next page.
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

public interface Scene20Interface {
	
	/**
	 * Holds view, bitmap and media references as fields so that aniStopHandler can recycle, clear
	 * and null them when the scene is left; the image views and containers are only created in
	 * platziereBilder, so they are null before onStart.
	 */
	public class Scene20 extends Fragment{
		
		final static String PACKAGE = "com.belrifen.kb.pipi";
		
		/**
		 * Gate for taps on szene20_vogel: cleared on an accepted tap and set again by a Timer two
		 * seconds later, so taps in between do nothing.
		 */
		boolean drueck = true;
		
		ImageView szene20_tuer, szene20_schatten, szene20_schatten_fluegel1, szene20_schatten_fluegel2, szene20_vogel, szene20_vogel_fluegel1, szene20_vogel_fluegel2, szene20_lampe, szene20_wand, bg, textalarm;
		Bitmap tuer, schatten, vogel, lampe, wand, hg;
		
		/**
		 * inscene turns false in aniStopHandler, and from then on the completion listeners leave
		 * the music volume alone; placed makes platziereBilder run once; speakerfinished enables
		 * the tap sounds after the voice ends or when the voice is off; klick alternates between
		 * tap sounds 4 and 5.
		 */
		boolean autoPlay = false, soundOn = true, sprecherOn = true, inscene = true, placed = false, speakerfinished = false, klick = true;
		Handler gHandler, VorhangAufHandler;
		MediaPlayer hintergrund, stimme;
		
		SlidingDrawer textDrawer;
		Button textbutton;
		
		/**
		 * Derived in onCreateView: zoomFaktor is the scaled background width per 100 source
		 * pixels, hgW and hgH the unscaled background size, and offsetB and offsetH half the
		 * overflow beyond w and h in the cropped direction.
		 */
		float zoomFaktor, hgW, hgH;
		
		int w, h, offsetB, offsetH;
		
		RelativeLayout layertuer, layerschatten, layervogel, layerlampe, layerwand;
		ContainerView tuerConScroll, schattenConScroll, vogelConScroll, lampeConScroll, wandConScroll;
		
		SoundManager mSoundManager;
		ImageManager myImages;
		
		/**
		 * Only stores the target size, the two owner handlers and the initial switches; nothing is
		 * loaded until onCreateView, and gestureHandler receives every page-turn request this
		 * scene makes.
		 */
		public Scene20(int w, int h, Handler gestureHandler, Handler vorhangaufHandler, boolean autoPlay, boolean soundOn, boolean sprecherOn){
			
			this.w = w;
			this.h = h;
			this.autoPlay = autoPlay;
			this.soundOn = soundOn;
			this.sprecherOn = sprecherOn;
			gHandler = gestureHandler;
			VorhangAufHandler = vorhangaufHandler;
			
		}
		
		/**
		 * Returned so a caller can post to it and run the teardown on the handler's thread.
		 */
		public Handler getAniStopHandler(){
			
			return aniStopHandler;
			
		};
		
		/**
		 * Returned so a caller can restart the alarm, voice and music for this scene.
		 */
		public Handler getFirstSwipeHandler(){
			
			return firstSwipeHandler;
			
		};
		

	    /**
	     * Switches the voice: a "switch" value of "ON" starts stimme from its current position and
	     * ducks the music, and any other value pauses it. Like the other handlers here it runs on
	     * the thread that created the fragment, since the no-argument Handler constructor binds to
	     * that thread's Looper.
	     */
	    public final Handler sprecherHandler = new Handler() {
	    	
			@Override
			public void handleMessage(Message msg) {
				
				Bundle b = msg.getData();

				Log.i(this.toString(), "MESSAGE: "+b.getString("switch"));
				
				if(b.getSerializable("switch").equals("ON")){
					sprecherOn = true;
					stimme.start();
					// While the speaker talks, the music is ducked to 10 %. With autoplay on, the
					// completion listener turns the page; otherwise it restores full volume and
					// marks the speaker finished, but only while the scene is still active.
					if(inscene && hintergrund != null && sprecherOn == true)hintergrund.setVolume(0.1f, 0.1f);
					if(stimme != null) stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				        public void onCompletion(MediaPlayer arg0) {
				        	if(autoPlay){
				        		SceneActivity.send(gHandler, "direction", "RIGHT2LEFT");
				        	}else if(inscene && hintergrund != null){
				        		speakerfinished = true;
				        		hintergrund.setVolume(1.0f, 1.0f);}
				        }
				    });
				}else{
					// Only pauses, so a later ON resumes where the voice stopped; the music volume
					// is not restored here.
					sprecherOn = false;
					if(stimme.isPlaying()) stimme.pause();
				}
			};
		};
		
		/**
		 * Switches all sound: ON starts the music player, OFF stops the SoundManager's effects and
		 * pauses the music; soundOn also gates the effects played on drawer moves and taps.
		 */
		public final Handler tonHandler = new Handler() {
	    	
			@Override
			public void handleMessage(Message msg) {
				
				Bundle b = msg.getData();

				Log.i(this.toString(), "MESSAGE: "+b.getString("switch"));
				
				if(b.getSerializable("switch").equals("ON")){
					if(hintergrund != null) hintergrund.start();
					soundOn = true;
				}else{
					soundOn = false;
					mSoundManager.stopAllSounds();
					if(hintergrund != null && hintergrund.isPlaying()) hintergrund.pause();
				}
			};
		};
		
		/**
		 * Turns autoplay on or off. ON also forces the voice on, installs a completion listener
		 * that requests the next page, starts the voice if idle and ducks the music; OFF only
		 * clears the flag, so the current voice plays on and its listener then restores the music
		 * instead of turning the page.
		 */
		public final Handler autoPlayHandler = new Handler() {
	    	
			@Override
			public void handleMessage(Message msg) {
				
				Bundle b = msg.getData();

				Log.i(this.toString(), "MESSAGE: "+b.getString("switch"));
				
				if(b.getSerializable("switch").equals("ON")){
					autoPlay = true;
					sprecherOn = true;
					stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				        public void onCompletion(MediaPlayer arg0) {
				        	Log.i(this.toString(), "Erster Text aus");

							Log.i(this.toString(), "AutoPlay "+autoPlay);
							
							if(autoPlay){
		    					Message msg = gHandler.obtainMessage();
		    					Bundle b = new Bundle();
		    					b.putString("direction", "RIGHT2LEFT");
		    					Log.i(this.toString(), "Es geht weiter");
		    					msg.setData(b);
		    					gHandler.sendMessage(msg);
		    				}else if(inscene && hintergrund != null){
		    					speakerfinished = true;
		    					hintergrund.setVolume(1.0f, 1.0f);
		    				}
				        }
				    });
					// The isPlaying check leaves a voice that is already running untouched.
					if(!stimme.isPlaying())stimme.start();
					if(inscene && hintergrund != null && sprecherOn == true)hintergrund.setVolume(0.1f, 0.1f);
				}else{
					autoPlay = false;
				}
			};
		};
		
		/**
		 * Posted by the Timer in platziereBilder 800 ms after placement, so the animations start
		 * on the handler's thread rather than the timer thread. It starts four wing animations and
		 * two container animations, each with fill-after so the views keep their end state, and
		 * makes the hidden szene20_schatten views visible.
		 */
		final Handler aniStartHandler = new Handler() {
	    	
			@Override
			public void handleMessage(Message msg) {
				
				Animation schattenfluegel1Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene20_schatten_fluegel1);
				schattenfluegel1Ani.setFillAfter(true);
				szene20_schatten_fluegel1.startAnimation(schattenfluegel1Ani);
				
				Animation schattenfluegel2Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene20_schatten_fluegel2);
				schattenfluegel2Ani.setFillAfter(true);
				szene20_schatten_fluegel2.startAnimation(schattenfluegel2Ani);
				
				// The szene20_vogel wings reuse the szene20_schatten wing animation resources.
				Animation vogelfluegel1Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene20_schatten_fluegel1);
				vogelfluegel1Ani.setFillAfter(true);
				szene20_vogel_fluegel1.startAnimation(vogelfluegel1Ani);
				
				Animation vogelfluegel2Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene20_schatten_fluegel2);
				vogelfluegel2Ani.setFillAfter(true);
				szene20_vogel_fluegel2.startAnimation(vogelfluegel2Ani);
				
				Animation vogelConAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene20_schatten_container);
				vogelConAni.setFillAfter(true);
				schattenConScroll.startAnimation(vogelConAni);

				Animation vogel2ConAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene20_vogel_container);
				vogel2ConAni.setFillAfter(true);
				
				// These three views start INVISIBLE in platziereBilder and only appear now,
				// together with their animations.
				szene20_schatten_fluegel2.setVisibility(View.VISIBLE);
				szene20_schatten_fluegel1.setVisibility(View.VISIBLE);
				szene20_schatten.setVisibility(View.VISIBLE);
				vogelConScroll.startAnimation(vogel2ConAni);
				
				// A tap is accepted only while drueck is set, and accepted taps alternate between
				// sounds 4 and 5, heard only with sound on and after the speaker finished.
				// Example: taps at 0 s, 1 s and 2.5 s give sound 4, nothing, then sound 5.
				szene20_vogel.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View arg0) {
						
						Timer drueckTimer = new Timer();
						
						if(drueck == true){
							
							drueck = false;

							// re-enable the bird after two seconds
							drueckTimer.schedule(new TimerTask() {
								                    
								@Override
								public void run() {
									drueck = true;
								}
							},2000);
							
							if(klick == true){
								klick = false;
								if(soundOn == true && speakerfinished == true) mSoundManager.playSound(4);
								
							}else{
								klick = true;
								if(soundOn == true && speakerfinished == true) mSoundManager.playSound(5);
								
							}
							
						}
					}
				});
				
			};
		};
		
		
		/**
		 * Teardown when the scene is left: marks it inactive, stops animations, recycles the held
		 * bitmaps and those held by myImages, clears backgrounds and images from every view, drops
		 * all view references, then stops and cleans up the effect sounds.
		 */
		final Handler aniStopHandler = new Handler() {
	    	
			public void handleMessage(Message msg) {
				
				// Set first so that a voice completing during or after teardown no longer changes
				// the music volume or speakerfinished.
				inscene = false;
				
				myImages.setActive(false);
				
				bg.clearAnimation();
				textalarm.clearAnimation();
				textalarm.clearAnimation();
				textbutton.clearAnimation();
				
				// recycle bitmaps
				if(hg != null ) hg.recycle();
				if(wand != null ) wand.recycle();
				if(lampe != null ) lampe.recycle();
				if(tuer != null ) tuer.recycle();
				if(schatten != null ) schatten.recycle();
				if(vogel != null ) vogel.recycle();
				
				// drop bitmap references
				if(hg != null ) hg = null;
				if(wand != null ) wand = null;
				if(lampe != null ) lampe = null;
				if(tuer != null ) tuer = null;
				if(schatten != null ) schatten = null;
				if(vogel != null ) vogel = null;
				
				// Asks myImages to recycle its own bitmaps as well; several bitmaps from getBitmap
				// were passed straight to placeImage and never stored in fields here.
				myImages.recycleBitmaps();
				
				// delete drawables
				if(Build.VERSION.SDK_INT < 16){
					if(bg != null ) bg.setBackgroundDrawable(null);
					
					if(schattenConScroll != null ) schattenConScroll.setBackgroundDrawable(null);
					if(layerschatten != null ) layerschatten.setBackgroundDrawable(null);
					if(szene20_schatten != null ) szene20_schatten.setBackgroundDrawable(null);
					if(szene20_schatten_fluegel1 != null ) szene20_schatten_fluegel1.setBackgroundDrawable(null);
					if(szene20_schatten_fluegel2 != null ) szene20_schatten_fluegel2.setBackgroundDrawable(null);
					
					if(vogelConScroll != null ) vogelConScroll.setBackgroundDrawable(null);
					if(layervogel != null ) layervogel.setBackgroundDrawable(null);
					if(szene20_vogel != null ) szene20_vogel.setBackgroundDrawable(null);
					if(szene20_vogel_fluegel1 != null ) szene20_vogel_fluegel1.setBackgroundDrawable(null);
					if(szene20_vogel_fluegel2 != null ) szene20_vogel_fluegel2.setBackgroundDrawable(null);
					
					if(lampeConScroll != null ) lampeConScroll.setBackgroundDrawable(null);
					if(layerlampe != null ) layerlampe.setBackgroundDrawable(null);
					if(szene20_lampe != null ) szene20_lampe.setBackgroundDrawable(null);
					
					if(tuerConScroll != null ) tuerConScroll.setBackgroundDrawable(null);
					if(layertuer != null ) layertuer.setBackgroundDrawable(null);
					if(szene20_tuer != null ) szene20_tuer.setBackgroundDrawable(null);
					
					if(wandConScroll != null ) wandConScroll.setBackgroundDrawable(null);
					if(layerwand != null ) layerwand.setBackgroundDrawable(null);
					if(szene20_wand != null ) szene20_wand.setBackgroundDrawable(null);

					
				}else{
					if(bg != null ) bg.setBackground(null);
					
					if(schattenConScroll != null ) schattenConScroll.setBackground(null);
					if(layerschatten != null ) layerschatten.setBackground(null);
					if(szene20_schatten != null ) szene20_schatten.setBackground(null);
					if(szene20_schatten_fluegel1 != null ) szene20_schatten_fluegel1.setBackground(null);
					if(szene20_schatten_fluegel2 != null ) szene20_schatten_fluegel2.setBackground(null);
					
					if(vogelConScroll != null ) vogelConScroll.setBackground(null);
					if(layervogel != null ) layervogel.setBackground(null);
					if(szene20_vogel != null ) szene20_vogel.setBackground(null);
					if(szene20_vogel_fluegel1 != null ) szene20_vogel_fluegel1.setBackground(null);
					if(szene20_vogel_fluegel2 != null ) szene20_vogel_fluegel2.setBackground(null);
					
					if(lampeConScroll != null ) lampeConScroll.setBackground(null);
					if(layerlampe != null ) layerlampe.setBackground(null);
					if(szene20_lampe != null ) szene20_lampe.setBackground(null);
					
					if(tuerConScroll != null ) tuerConScroll.setBackground(null);
					if(layertuer != null ) layertuer.setBackground(null);
					if(szene20_tuer != null ) szene20_tuer.setBackground(null);
					
					if(wandConScroll != null ) wandConScroll.setBackground(null);
					if(layerwand != null ) layerwand.setBackground(null);
					if(szene20_wand != null ) szene20_wand.setBackground(null);
				}
				
				// delete imageviews
				if(bg != null ) bg.setImageBitmap(null);
				if(szene20_schatten != null ) szene20_schatten.setImageBitmap(null);
				if(szene20_schatten_fluegel1 != null ) szene20_schatten_fluegel1.setImageBitmap(null);
				if(szene20_schatten_fluegel2 != null ) szene20_schatten_fluegel2.setImageBitmap(null);
				if(szene20_vogel != null ) szene20_vogel.setImageBitmap(null);
				if(szene20_vogel_fluegel1 != null ) szene20_vogel_fluegel1.setImageBitmap(null);
				if(szene20_vogel_fluegel2 != null ) szene20_vogel_fluegel2.setImageBitmap(null);
				if(szene20_lampe != null ) szene20_lampe.setImageBitmap(null);
				if(szene20_tuer != null ) szene20_tuer.setImageBitmap(null);
				if(szene20_wand != null ) szene20_wand.setImageBitmap(null);
				
				// delete images
				if(bg != null ) bg = null;
				if(schattenConScroll != null ) schattenConScroll = null;
				if(layerschatten != null ) layerschatten = null;
				if(szene20_schatten != null ) szene20_schatten = null;
				if(szene20_schatten_fluegel1 != null ) szene20_schatten_fluegel1 = null;
				if(szene20_schatten_fluegel2 != null ) szene20_schatten_fluegel2 = null;
				
				if(vogelConScroll != null ) vogelConScroll = null;
				if(layervogel != null ) layervogel = null;
				if(szene20_vogel != null ) szene20_vogel = null;
				if(szene20_vogel_fluegel1 != null ) szene20_vogel_fluegel1 = null;
				if(szene20_vogel_fluegel2 != null ) szene20_vogel_fluegel2 = null;
				
				if(lampeConScroll != null ) lampeConScroll = null;
				if(layerlampe != null ) layerlampe = null;
				if(szene20_lampe != null ) szene20_lampe = null;
				
				if(tuerConScroll != null ) tuerConScroll = null;
				if(layertuer != null ) layertuer = null;
				if(szene20_tuer != null ) szene20_tuer = null;
				
				if(wandConScroll != null ) wandConScroll = null;
				if(layerwand != null ) layerwand = null;
				if(szene20_wand != null ) szene20_wand = null;
				
				// collect garbage
				System.gc();
				// The effect sounds are stopped and cleaned up last, after the views and bitmaps
				// are released.
				mSoundManager.stopAllSounds();
				mSoundManager.cleanup();
			};
			
		};
		
		/**
		 * Resets the scene to its opening state: shows the blinking alarm again, closes the text
		 * drawer, recreates the voice so it plays from the beginning, and restarts the music from
		 * a fresh player when sound is on.
		 */
		final Handler firstSwipeHandler = new Handler() {
		    @Override
		    public void handleMessage(Message msg) {
		    	
		    	Log.i(this.toString(), "FIRST SWIPE");
		    	
		    	// Start Alarm
				textalarm = (ImageView) scene.findViewById(R.id.textalarm);
				// Setting the resource as background yields an AnimationDrawable; it is cast from
				// getBackground and handed to AnimStarter through post, so it runs from the view's
				// message queue rather than at once.
				textalarm.setBackgroundResource(R.anim.buttonbg);
				
				AnimationDrawable buttonBg;
				buttonBg = (AnimationDrawable) textalarm.getBackground();
				textalarm.post(new AnimStarter(buttonBg));

				textalarm.setVisibility(View.VISIBLE);
				
				// Schließe Slider
				if(textDrawer.isOpened()) textDrawer.close();
				// Starte Sprecher
				if(stimme != null){
					// The old player is stopped if needed and released before a new one replaces
					// it, so the voice starts over at the start of R.raw.szene20a.
					if(stimme.isPlaying()) stimme.stop();
					stimme.release();
					stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene20a);
					stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				        public void onCompletion(MediaPlayer arg0) {
				        	Log.i(this.toString(), "Erster Text aus JETZT");

							Log.i(this.toString(), "AutoPlay "+autoPlay);
							
							if(autoPlay){
		    					Message msg = gHandler.obtainMessage();
		    					Bundle b = new Bundle();
		    					b.putString("direction", "RIGHT2LEFT");
		    					msg.setData(b);
		    					gHandler.sendMessage(msg);
		    				}else if(inscene && hintergrund != null){
		    					speakerfinished = true;
		    					hintergrund.setVolume(1.0f, 1.0f);
		    				}
				        }
				    });
					// Only plays when the speaker is on; otherwise the new player waits until
					// sprecherHandler receives ON.
					if(sprecherOn == true) stimme.start();
					if(inscene && hintergrund != null && sprecherOn == true)hintergrund.setVolume(0.1f, 0.1f);
				}
				
				// Starte Musik
				if(hintergrund != null && soundOn == true){
					// Reached only when a music player exists and sound is on; the fresh player
					// restarts the looping track from the beginning.
					hintergrund.stop();
					hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.rauberlied);
					if(hintergrund != null) hintergrund.setLooping(true);
					if(hintergrund != null) hintergrund.start();
				}

		    };
		};
		
		
		/**
		 * Root of the inflated layout; platziereBilder and firstSwipeHandler look their views up
		 * through it.
		 */
		View scene;

		/**
		 * Must run before onStart, because platziereBilder needs scene, myImages and the offsets
		 * computed here.
		 */
		@Override 
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
			
	    	myImages = new ImageManager(getActivity());
	    	
			// Get height and width
			hg  = myImages.getBitmap(R.drawable.bgszene20);
			
			hgW = hg.getWidth();
			hgH = hg.getHeight();
	    	
			// Fit the background to cover w×h: scale to the full width first, and if that leaves
			// it shorter than h, scale to the full height instead. Example with a 1000×750
			// background on 800×700: hunit=600<700, so hunit=700 and wunit≈933.3, giving
			// zoomFaktor≈93.3, offsetH=0 and offsetB=(int)133.3/2=66.
			float wunit = (float) w;
		    float hunit = (float) ((float) hg.getHeight() / (float) hg.getWidth()) * wunit;
			
			if(hunit < h){
				hunit = h;
				wunit = (float) hg.getWidth() / (float) hg.getHeight() * hunit;
			}
			
		    zoomFaktor = (float) 100 / hg.getWidth() * wunit;
		    Log.d(this.toString(), "ZOOMFAKTOR: "+zoomFaktor);
			// Half the overflow is the crop on each side; the int cast truncates before halving.
			// For 1000×750 on 800×480 the width fit holds (hunit=600), so zoomFaktor=80,
			// offsetH=60 and offsetB=0.
			offsetH = ((int) (hunit-h))/2;
			offsetB = ((int) (wunit-w))/2;
			
			scene = inflater.inflate(R.layout.scene, container, false);
    		
    		// Left button
    		final Button left = (Button)scene.findViewById(R.id.pageLeft);
    		// Both page buttons only post a "direction" bundle to gHandler: left sends LEFT2RIGHT,
    		// right sends RIGHT2LEFT, the same value the finished voice sends in autoplay.
    		left.setOnClickListener(new View.OnClickListener() {
    			
    			public void onClick(View arg0) {
    				Message msg = gHandler.obtainMessage();
					Bundle b = new Bundle();
					b.putString("direction", "LEFT2RIGHT");
					msg.setData(b);
					gHandler.sendMessage(msg);
    			}
    		});
	    	
    		
    		// Right button
    		final Button right = (Button)scene.findViewById(R.id.pageRight);
    		right.setOnClickListener(new View.OnClickListener() {
    			
    			public void onClick(View arg0) {
    				Message msg = gHandler.obtainMessage();
					Bundle b = new Bundle();
					b.putString("direction", "RIGHT2LEFT");
					msg.setData(b);
					gHandler.sendMessage(msg);
    			}
    		});
			
			// Create new SoundManager and initialize Sounds
	    	mSoundManager = new SoundManager();
	    	// initSounds comes before loadSounds, which registers the ids 1 to 5 later passed to
	    	// playSound.
	    	mSoundManager.initSounds(getActivity().getBaseContext());
	    	// Add sounds to array
	    	loadSounds();
			
			// Load speaker
			if(stimme == null){
				// Players are only created while still null, so a recreated view reuses existing
				// ones; MediaPlayer.create returns null when it fails, hence the null checks that
				// follow.
				stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene20a);
				if(stimme != null) stimme.setLooping(false);
				// Unlike the later listeners, this one does not set speakerfinished or restore the
				// music volume; onResume installs the full listener when it recreates the player.
				if(stimme != null) stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			        public void onCompletion(MediaPlayer arg0) {
			        	if(autoPlay){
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
			// Load hgsound
			if(hintergrund == null){
				hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.rauberlied);
				if(hintergrund != null) hintergrund.setLooping(true);
			}
			
			// With the speaker off there is nothing to wait for, so the tap sounds are enabled at
			// once.
			if(!sprecherOn) speakerfinished = true;
			
			// Set up text drawer
			textDrawer = (SlidingDrawer) scene.findViewById(R.id.textDrawer);
			
			// Set up text button
			final Button drawerHandler = (Button) scene.findViewById(R.id.handleBtn);
			
			// Opening plays sound 2, relabels the handle button and stops the alarm animation; the
			// alarm is looked up through the activity, and any exception in that block is
			// swallowed so the drawer still opens.
			textDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
			    public void onDrawerOpened() {
			    	if(soundOn == true) mSoundManager.playSound(2);
			    	
			    	try{	
				    	drawerHandler.setText(getResources().getString(R.string.slider_close));
				    	
						// Stop Alarm
						textalarm = (ImageView) getActivity().findViewById(R.id.textalarm);
						AnimationDrawable alarmani = (AnimationDrawable) textalarm.getBackground();
						alarmani.stop();
			    	}catch(Exception e){}
			    }
			});
			
			// Closing plays sound 3 and restores the handle label; the alarm is not restarted.
			textDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
			    public void onDrawerClosed() {
			    	if(soundOn == true) mSoundManager.playSound(3);
			    	drawerHandler.setText(getResources().getString(R.string.slider_text));
			    }
			});
			
			// Add text typeface
		    Typeface tf_bc = Typeface.createFromAsset(getActivity().getAssets(), "fonts/droidserif.ttf");
			TextView textszene1 = (TextView)scene.findViewById(R.id.text);
			textszene1.setTypeface(tf_bc);
			
			// Add button typeface
			Typeface tf_dr = Typeface.createFromAsset(getActivity().getAssets(), "fonts/robotoslabbold.ttf");
			textbutton = (Button) scene.findViewById(R.id.handleBtn);
			textbutton.setTypeface(tf_dr);
			
			// Add text
			Spanned marked_upText = Html.fromHtml(getResources().getString(R.string.textSzene20a));
			
			// The string resource is parsed as HTML so its markup shows as styled text.
			textszene1.setText(marked_upText);
			   
			//Start Alarm
			textalarm = (ImageView) scene.findViewById(R.id.textalarm);
			// Starts the blinking alarm background the same way firstSwipeHandler does.
			textalarm.setBackgroundResource(R.anim.buttonbg);
			
			AnimationDrawable buttonBg;
			buttonBg = (AnimationDrawable) textalarm.getBackground();
			textalarm.post(new AnimStarter(buttonBg));

			textalarm.setVisibility(View.VISIBLE);
			
			return scene;
			
		}
	
		/**
		 * Places the images only on the first start, since placed is never reset in this class;
		 * the native heap is logged before and after to show what placement costs.
		 */
		@Override
		public void onStart() {
			super.onStart();
			
			Log.i(this.toString(), "onSTART");
			Log.i(this.toString(), "NATIVE HEAP: "+Debug.getNativeHeapAllocatedSize()+"/"+Debug.getNativeHeapSize());
			
			if(placed == false) platziereBilder();
			

			Log.i(this.toString(), "NATIVE HEAP: "+Debug.getNativeHeapAllocatedSize()+"/"+Debug.getNativeHeapSize());

		}

	    /**
	     * Only deactivates myImages; the media players are handled in onPause.
	     */
	    public void onStop() {
	        super.onStop();
	        
	        Log.i(this.toString(), "onSTOP");
	        myImages.setActive(false);
	        
	    }

		/**
		 * The ids are the keys later passed to playSound: 2 and 3 for the drawer, 4 and 5 for taps
		 * on szene20_vogel.
		 */
		private void loadSounds() {
			mSoundManager.addSound(1,R.raw.turnpage);
			mSoundManager.addSound(2,R.raw.draweropen);
			mSoundManager.addSound(3,R.raw.drawerclose);
			mSoundManager.addSound(4, R.raw.textszene20_1);
			mSoundManager.addSound(5, R.raw.textszene20_2);
			
		}
		
		/**
		 * onPause released both players, so any that exist are replaced here; the voice therefore
		 * restarts from the beginning rather than resuming, and the music only restarts when sound
		 * is on.
		 */
		public void onResume() {
			super.onResume();

			//ReCreate music
			if(hintergrund != null){
				hintergrund.release();
				hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.rauberlied);
				if(hintergrund != null) hintergrund.setLooping(true);
				if(hintergrund != null && soundOn == true) hintergrund.start();
			}
			if(stimme != null){
				//ReCreate speaker
				stimme.release();
				stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene20a);
				if(stimme != null) stimme.setLooping(false);
				if(stimme != null && sprecherOn == true) stimme.start();
				// Ducking follows right after the start, and the listener below restores full
				// volume when the voice ends without autoplay.
				if(inscene && hintergrund != null && sprecherOn == true) hintergrund.setVolume(0.1f, 0.1f);
				if(stimme != null) stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			        public void onCompletion(MediaPlayer arg0) {
			        	Log.i(this.toString(), "Erster Text aus");

						Log.i(this.toString(), "AutoPlay "+autoPlay);
						
						if(autoPlay){
	    					Message msg = gHandler.obtainMessage();
	    					Bundle b = new Bundle();
	    					b.putString("direction", "RIGHT2LEFT");
	    					Log.i(this.toString(), "Es geht weiter");
	    					msg.setData(b);
	    					gHandler.sendMessage(msg);
	    				}else if(inscene && hintergrund != null){
	    					speakerfinished = true;
	    					hintergrund.setVolume(1.0f, 1.0f);
	    				}
			        }
			    });
			}
		}

		/**
		 * Releases both players but keeps the field references, which onResume takes as the sign
		 * to recreate them; the effect sounds are stopped too.
		 */
		public void onPause() {
		    super.onPause();

		    if(hintergrund != null) hintergrund.release();
		    if(stimme != null) stimme.release();
		        
		   	Log.d(this.toString(), "CLEAN UP SOUND");
			mSoundManager.stopAllSounds();
			
		}
		
		/**
		 * Builds the scene's picture hierarchy. Each element has three levels: a ContainerView
		 * placed against the layout R.id.bg with the crop offsets and background size, a
		 * RelativeLayout inside it sized against hgW and hgH with zero offsets, and the ImageView
		 * inside that sized against the element's own bitmap. Two of the ContainerViews are what
		 * aniStartHandler animates.
		 */
		private void platziereBilder() {

			// Set first so that onStart skips placement on later starts.
			placed = true;
			
			// Bilder platzieren
			
			bg = (ImageView) scene.findViewById(R.id.szeneBg);
			bg.setImageBitmap(myImages.getBitmap(R.drawable.bgszene20));
			// VorhangAufHandler is notified as soon as the background image is set, before the
			// other layers are built.
			VorhangAufHandler.sendEmptyMessage(0);
			
			// Schatten Container
			schattenConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(schattenConScroll, myImages.getBitmap(R.drawable.szene20_schatten), 0, (float) -0.1, offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			
			layerschatten = new RelativeLayout(getActivity());
			PictureTools.placeImage(layerschatten, myImages.getBitmap(R.drawable.szene20_schatten), 0, 0, 0, 0, hgW, hgH, false, schattenConScroll, zoomFaktor);
			
			// Kept in a field so its size can size the ImageViews and so aniStopHandler can
			// recycle it.
			schatten = myImages.getBitmap(R.drawable.szene20_schatten);
			szene20_schatten = new ImageView(getActivity());
			PictureTools.placeImage(szene20_schatten, myImages.getBitmap(R.drawable.szene20_schatten), 0, 0, 0, 0, schatten.getWidth(), schatten.getHeight(), true, layerschatten, zoomFaktor);
			// Hidden until aniStartHandler starts the wing animations.
			szene20_schatten.setVisibility(View.INVISIBLE);
			
			szene20_schatten_fluegel1 = new ImageView(getActivity());
			PictureTools.placeImage(szene20_schatten_fluegel1, myImages.getBitmap(R.drawable.szene20_schatten_fluegel1), 0.52599996F, 0, 0, 0, schatten.getWidth(), schatten.getHeight(), true, layerschatten, zoomFaktor);
			szene20_schatten_fluegel1.setVisibility(View.INVISIBLE);
			
			szene20_schatten_fluegel2 = new ImageView(getActivity());
			PictureTools.placeImage(szene20_schatten_fluegel2, myImages.getBitmap(R.drawable.szene20_schatten_fluegel2), (float) 0.0660, (float) 0.4067, 0, 0, schatten.getWidth(), schatten.getHeight(), true, layerschatten, zoomFaktor);
			szene20_schatten_fluegel2.setVisibility(View.INVISIBLE);
			
			// Tuer Container
			tuerConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(tuerConScroll, myImages.getBitmap(R.drawable.szene20_tuer), (float) 0.7672, 0, offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			
			layertuer = new RelativeLayout(getActivity());
			PictureTools.placeImage(layertuer, myImages.getBitmap(R.drawable.szene20_tuer), 0, 0, 0, 0, hgW, hgH, false, tuerConScroll, zoomFaktor);
			
			tuer = myImages.getBitmap(R.drawable.szene20_tuer);
			szene20_tuer = new ImageView(getActivity());
			PictureTools.placeImage(szene20_tuer, myImages.getBitmap(R.drawable.szene20_tuer), 0, 0, 0, 0, tuer.getWidth(), tuer.getHeight(), true, layertuer, zoomFaktor);
			
			// Wand Container
			wandConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(wandConScroll, myImages.getBitmap(R.drawable.szene20_wand), 0, 0, offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			
			layerwand = new RelativeLayout(getActivity());
			PictureTools.placeImage(layerwand, myImages.getBitmap(R.drawable.szene20_wand), 0, 0, 0, 0, hgW, hgH, false, wandConScroll, zoomFaktor);
			
			wand = myImages.getBitmap(R.drawable.szene20_wand);
			szene20_wand = new ImageView(getActivity());
			PictureTools.placeImage(szene20_wand, myImages.getBitmap(R.drawable.szene20_wand), 0, 0, 0, 0, wand.getWidth(), wand.getHeight(), true, layerwand, zoomFaktor);
			
			// Vogel Container
			vogelConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(vogelConScroll, myImages.getBitmap(R.drawable.szene20_vogel), (float) 0.246, (float) 0.3969, offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			
			layervogel = new RelativeLayout(getActivity());
			PictureTools.placeImage(layervogel, myImages.getBitmap(R.drawable.szene20_vogel), 0, 0, 0, 0, hgW, hgH, false, vogelConScroll, zoomFaktor);
			
			vogel = myImages.getBitmap(R.drawable.szene20_vogel);
			szene20_vogel = new ImageView(getActivity());
			PictureTools.placeImage(szene20_vogel, myImages.getBitmap(R.drawable.szene20_vogel), 0, 0, 0, 0, vogel.getWidth(), vogel.getHeight(), true, layervogel, zoomFaktor);
			
			// Unlike the szene20_schatten wings, these start visible.
			szene20_vogel_fluegel1 = new ImageView(getActivity());
			PictureTools.placeImage(szene20_vogel_fluegel1, myImages.getBitmap(R.drawable.szene20_vogel_fluegel1), (float) 0.541, 0.045500003F, 0, 0, vogel.getWidth(), vogel.getHeight(), true, layervogel, zoomFaktor);
			
			szene20_vogel_fluegel2 = new ImageView(getActivity());
			PictureTools.placeImage(szene20_vogel_fluegel2, myImages.getBitmap(R.drawable.szene20_vogel_fluegel2), (float) 0.0647, (float) 0.4368, 0, 0, vogel.getWidth(), vogel.getHeight(), true, layervogel, zoomFaktor);
			
			// Lampe Container
			lampeConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(lampeConScroll, myImages.getBitmap(R.drawable.szene20_lampe), (float) 0.43125, (float) 0.888, offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			
			layerlampe = new RelativeLayout(getActivity());
			PictureTools.placeImage(layerlampe, myImages.getBitmap(R.drawable.szene20_lampe), 0, 0, 0, 0, hgW, hgH, false, lampeConScroll, zoomFaktor);
			
			lampe = myImages.getBitmap(R.drawable.szene20_lampe);
			szene20_lampe = new ImageView(getActivity());
			PictureTools.placeImage(szene20_lampe, myImages.getBitmap(R.drawable.szene20_lampe), 0, 0, 0, 0, lampe.getWidth(), lampe.getHeight(), true, layerlampe, zoomFaktor);
			
			// Timer tasks run on the timer's own thread, so the task only posts to
			// aniStartHandler, which touches the views; the delay is 1800-1000 = 800 ms.
			Timer aniTimer = new Timer();
			
			// start the wing animations after a short delay
			aniTimer.schedule(new TimerTask() {
				                    
				@Override
				public void run() {
					aniStartHandler.sendEmptyMessage(0);
				}
			},1800-1000);
			
			
			
		}
		
	}

}
