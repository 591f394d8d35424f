/*
 * Runs one animated, narrated scene as a support-library Fragment: it scales a background bitmap
 * to the screen, builds layered image views over it, and plays narration, looping music and
 * buegelbrett effects through MediaPlayer and a SoundManager. Setup runs in a fixed order:
 * onCreateView computes zoomFaktor and the offsets and creates the players, onStart calls
 * platziereBilder once, and platziereBilder schedules aniStartHandler 800 ms later, which starts
 * the animations and attaches a two-step click handler. Outside code steers the scene only through
 * Messages: three handlers read a "switch" string, firstSwipeHandler swaps in fresh narration and
 * music, and aniStopHandler tears the scene down. The flags inscene, soundOn, sprecherOn, autoPlay
 * and speakerfinished are shared by these handlers, the Timer tasks and the media completion
 * listeners. Page turns go to gHandler as a "direction" of LEFT2RIGHT or RIGHT2LEFT.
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

/**
 * The interface declares no methods of its own and only encloses Scene22, which as a member of an
 * interface is implicitly public and static and so can be created without an outer instance.
 */
public interface Scene22Interface {
	/**
	 * Its state lives in fields rather than arguments because Timer threads, animation listeners
	 * and media completion listeners all read and change it after the creating method has
	 * returned.
	 */
	class Scene22 extends Fragment {

        static final String PACKAGE = "com.belrifen.kb.pipi";
		/**
		 * Width and height passed to the constructor; onCreateView fits the background bitmap
		 * against them.
		 */
		int w;
		int h;
		/**
		 * Pixels by which the scaled background overhangs the height (offsetH) and width
		 * (offsetB), split evenly on both sides; passed to PictureTools.placeImage for every view
		 * placed directly on the background layout.
		 */
		int offsetH;
		int offsetB;

		
		/**
		 * Pixel size of the unscaled background bitmap, used as the reference size when placing
		 * the top-level containers.
		 */
		float hgW;
		float hgH;
		
		/**
		 * Set once in onCreateView as the scaled background width per 100 bitmap pixels, and
		 * passed to every placeImage call so that all layers share one scale.
		 */
		float zoomFaktor;
		
        /**
         * Click gate for the pipi overlay: false for one second after each accepted click, and
         * reset by a Timer task on that Timer's own thread.
         */
        boolean drueck = true;
        /**
         * These three defaults are overwritten by the constructor; later the switch handlers
         * change them at run time.
         */
        boolean autoPlay = false;
        boolean soundOn = true;
        boolean sprecherOn = true;
        /**
         * Stays true until aniStopHandler runs; timer tasks, animation-end listeners and
         * completion listeners check it so that no work is done on a scene that has been torn
         * down.
         */
        boolean inscene = true;
        /**
         * Set at the start of platziereBilder so that a second onStart does not build the views
         * again.
         */
        boolean placed = false;
        /**
         * Becomes true when the narration completes outside autoplay, or at once when the narrator
         * is off; the click steps play their extra sounds 4 and 5 only while it is true.
         */
        boolean speakerfinished = false;

        /**
         * Click step counter: starts at 1, moves to 3 on the first accepted click and to 4 on the
         * second; at 4 no branch matches, so further clicks do nothing.
         */
        int count =1;
		
		View scene;
		SlidingDrawer textDrawer;
		ImageManager myImages;

		ImageView bg;

		ImageView szene8_pipi1;
		ImageView szene8_pipi2;
		ImageView szene8_pipi3;
		ImageView szene8_pipi_rauch;
		ImageView szene8_pipi_kessel;
		ImageView szene8_pipi_antenne;
		ImageView szene8_pipi_klick;
		ImageView szene15_vogel;
		ImageView szene15_vogel_fluegel1;
		ImageView szene15_vogel_fluegel2;
		
		ImageView szene22_wand;
		ImageView szene22_fenster1;
		ImageView szene22_fenster2;

        ContainerView pipiConScroll;
        RelativeLayout layerpipi;
		ContainerView vogelConScroll;
		RelativeLayout layervogel;
		ContainerView wandConScroll;
		RelativeLayout layerwand;
        
		ImageView textalarm;
		Button textbutton;

		Bitmap hg;
		Bitmap pipi;
		Bitmap vogel;
		Bitmap wand;
		
		/**
		 * gHandler receives page-turn messages with a "direction" key; VorhangAufHandler gets an
		 * empty message once the background image is set.
		 */
		Handler gHandler;
		Handler VorhangAufHandler;
		
		SoundManager mSoundManager;
		
		/**
		 * stimme plays the narration, hintergrund the looping music, and the two buegelbrett
		 * players the effects started in aniStartHandler and swapped in by the click steps.
		 */
		MediaPlayer stimme;
		MediaPlayer hintergrund;
		MediaPlayer buegelbrett;
        MediaPlayer buegelbrett2;


		/**
		 * Only stores its arguments; nothing is loaded until onCreateView, because that is where
		 * getActivity() first supplies a Context.
		 */
		public Scene22(int width, int height, Handler gestureHandler, Handler vorhangaufHandler, boolean autoPlay, boolean soundOn, boolean sprecherOn ) {
			w = width;
			h = height;
            this.autoPlay = autoPlay;
            this.soundOn = soundOn;
            this.sprecherOn = sprecherOn;
			gHandler = gestureHandler;
			VorhangAufHandler = vorhangaufHandler;
		}
	
		/**
		 * Exposes aniStopHandler so that outside code can end the scene by sending it any message.
		 */
		public Handler getAniStopHandler() {
			return aniStopHandler;
		}
		
		/**
		 * Exposes firstSwipeHandler, whose message restarts the narration and music and shows the
		 * text hint again.
		 */
		public Handler getFirstSwipeHandler(){
			return firstSwipeHandler;
		}

		
		/**
		 * Turns the narrator on or off. A "switch" value of "ON" takes the on branch, and any
		 * other value takes the off branch.
		 */
		public final Handler sprecherHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Bundle b = msg.getData();
				Log.i(this.toString(), "MESSAGE: " + b.getString("switch"));
				// The on branch starts the narration, lowers the music to 10 percent while the
				// scene is active, and installs a completion listener that either turns the page
				// (autoplay) or restores full volume.
				if(b.getSerializable("switch").equals("ON")) {
					sprecherOn = true;
					stimme.start();
				    if (inscene)
						if( hintergrund != null ) {
							if (sprecherOn) {
								hintergrund.setVolume(0.1f, 0.1f);
							}
						}
	    			if (stimme != null) {
						// Any earlier completion listener on stimme is replaced by this one, so
						// the behaviour at the end of the narration always follows the handler
						// that ran last.
						stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							
	
							public void onCompletion(MediaPlayer mp) {
								if( autoPlay ) {
									SceneActivity.send(gHandler, "direction", "RIGHT2LEFT");
									return;
								}
								if (inscene) {
									if( hintergrund != null ) {
										speakerfinished = true;
										hintergrund.setVolume(1f, 1f);
	                                    if (buegelbrett !=null)
	                                        buegelbrett.setVolume(1f,1f);
	                                    if (buegelbrett2 !=null)
	                                        buegelbrett2.setVolume(1f,1f);
									}
								}
							}
						});
	            	}
				} else {
					// Off only pauses stimme; the player is kept, so a later "ON" resumes from
					// where it stopped.
					sprecherOn = false;
					if( stimme.isPlaying() ) stimme.pause();
				}
			}
		};
		
		/**
		 * Sound switch: "ON" resumes the background music if a player exists; anything else stops
		 * every SoundManager sound and pauses the music. The buegelbrett players are left alone
		 * either way.
		 */
		public final Handler tonHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Bundle b = msg.getData();
				Log.i(this.toString(), "MESSAGE: " + b.getString("switch"));
				if(b.getSerializable("switch").equals("ON")) {
		            if( hintergrund != null ) hintergrund.start();
		            soundOn = true;
				} else {
					soundOn = false;
					mSoundManager.stopAllSounds();
					if( hintergrund != null )
						if (hintergrund.isPlaying()) hintergrund.pause();
				}
			}
		};
		
		/**
		 * Autoplay switch: "ON" forces the narrator on, installs a listener that turns the page
		 * when the narration ends, and starts the narration if it is not already running; anything
		 * else only clears autoPlay.
		 */
		public final Handler autoPlayHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Bundle b = msg.getData();
				Log.i(this.toString(), "MESSAGE: " + b.getString("switch"));
				if(b.getSerializable("switch").equals("ON")) {
					autoPlay = true;
		            sprecherOn = true;
	    			// Setting this listener before the start call below makes sure a narration
	    			// that ends right away still takes the autoplay path.
	    			stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	    				

						public void onCompletion(MediaPlayer mp) {
							Log.i(this.toString(), "Erster Text aus");
							Log.i(this.toString(), "AutoPlay " + autoPlay);
			    			if( autoPlay ) {
			        			Message msg = gHandler.obtainMessage();
			        			Bundle b = new Bundle();
			        			b.putString("direction", "RIGHT2LEFT");
				    			Log.i(this.toString(), "Es geht weiter");
			        			msg.setData(b);
			        			gHandler.sendMessage(msg);
			    			} else {
			    				if (inscene) {
				    				if( hintergrund != null ) {
				        	            speakerfinished = true;
				    					hintergrund.setVolume(1f, 1f);
				                        if (buegelbrett !=null)
				                            buegelbrett.setVolume(1f,1f);
				                        if (buegelbrett2 !=null)
				                            buegelbrett2.setVolume(1f,1f);

				    				}
			    				}
			    			}

						}
	    			});
		            // The isPlaying check keeps a narration that is already running from being
		            // restarted; if the narration has already finished, autoplay only takes effect
		            // after the next completion.
		            if (!stimme.isPlaying()) {
		                stimme.start();
		            }
                    if (inscene)
                        if( hintergrund != null ) {
                                if (sprecherOn) {
                                    hintergrund.setVolume(0.1f, 0.1f);
                                }
                        }
				} else {
					// Turning autoplay off leaves the current listener in place, but that listener
					// reads autoPlay only when it fires, so it then takes the volume-restoring
					// branch.
					autoPlay = false;
				}
			}
		};
        
        /**
         * Sent 800 ms after the views are placed. It starts the effect sounds and every idle
         * animation, then wires the click overlay that drives the two-step sequence.
         */
        final Handler aniStartHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The timer that sends this message cannot be cancelled, so a teardown inside
                // those 800 ms would otherwise have the views animated and players created after
                // aniStopHandler.
                if (!inscene) return;

                if (soundOn) {
                    // Two effect players are created: buegelbrett plays once at once, and the
                    // looping buegelbrett2 is started 900 ms later by buegelLeiser. Each is set to
                    // 10 percent if the narration is already playing when it starts.
                    buegelbrett2 = MediaPlayer.create(getActivity().getBaseContext(),R.raw.szene_8_buegelbrett_looping);
                    if(buegelbrett2 != null) buegelbrett2.setLooping(true);
                    buegelbrett = MediaPlayer.create(getActivity().getBaseContext(),R.raw.szene_8_buegelbrett);
                    if(buegelbrett != null) buegelbrett.setLooping(false);
                    if(buegelbrett != null) buegelbrett.start();
                    if (buegelbrett != null)
                        if (stimme.isPlaying()) {
                                buegelbrett.setVolume(0.1f, 0.1f);
                        }
                    // A new Timer is made on each message; its task runs on the Timer thread and
                    // checks inscene again because the scene may be stopped during the 900 ms
                    // delay.
                    final Timer buegelTimer = new Timer();
                    TimerTask buegelLeiser = new TimerTask() {
                        @Override
                        public void run() {
                            if (inscene) {
                                if (buegelbrett2 != null)
                                    if (inscene)
                                        buegelbrett2.start();
                                if (buegelbrett2 != null)
                                    if (stimme.isPlaying()) {
                                        if (inscene)
                                            buegelbrett2.setVolume(0.1f, 0.1f);
                                    }
                            }
                        }
                    };
                    buegelTimer.schedule(buegelLeiser,900);
                }


                Animation rauchAni;
                rauchAni= AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene8_rauch2);
                rauchAni.setFillAfter(true);

                // One Timer for the whole click listener below, so every one-second unlock task
                // runs on the same Timer thread.
                final Timer drueckTimer = new Timer();



                Animation vogelfluegel1Ani;
                vogelfluegel1Ani= AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene15_vogel_fluegel1);
                vogelfluegel1Ani.setFillAfter(true);
                // setFillAfter(true) on each animation keeps the views at their final transformed
                // state instead of snapping back when an animation ends.
                szene15_vogel_fluegel1.startAnimation(vogelfluegel1Ani);

                Animation vogelfluegel2Ani;
                vogelfluegel2Ani= AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene15_vogel_fluegel2);
                vogelfluegel2Ani.setFillAfter(true);
                szene15_vogel_fluegel2.startAnimation(vogelfluegel2Ani);

                Animation vogelaufabAni;
                vogelaufabAni= AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene12_vogel_aufab);
                vogelaufabAni.setFillAfter(true);
                // The whole vogel container moves, while the wing views inside it run their own
                // animations, so the two movements add up.
                vogelConScroll.startAnimation(vogelaufabAni);


                // The rauch view is made visible before its animation is started further down.
                szene8_pipi_rauch.setVisibility(View.VISIBLE);

                Animation antenneAni;
                antenneAni= AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene22_antenne);
                antenneAni.setFillAfter(true);
                szene8_pipi_antenne.startAnimation(antenneAni);

                Animation kesselAni;
                kesselAni= AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene22_kessel);
                kesselAni.setFillAfter(true);
                szene8_pipi_kessel.startAnimation(kesselAni);

                // rauchAni is loaded once here and reused by the first click step on the new rauch
                // view.
                szene8_pipi_rauch.startAnimation(rauchAni);


                Animation brettAni;
                brettAni= AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene8_brett2);
                brettAni.setFillAfter(true);
                // pipiConScroll and layerpipi animate at two levels of nesting, so the container
                // movement and the layer's tilt combine.
                pipiConScroll.startAnimation(brettAni);

                Animation neigung2Ani;
                neigung2Ani= AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene8_neigung2);
                neigung2Ani.setFillAfter(true);
                layerpipi.startAnimation(neigung2Ani);


                // The overlay is the last view added to layerpipi, so it lies on top and receives
                // the taps. Each accepted tap moves one step through count.
                szene8_pipi_klick.setOnClickListener(new Button.OnClickListener() {
                    public void onClick(View v) {
                        if (drueck) {
                            drueck = false;
                            // block further clicks for one second
                            TimerTask sperre = new TimerTask() {
                                @Override
                                public void run() {
                                    drueck = true;
                                }
                            };
                            drueckTimer.schedule(sperre,1000);

                            // Step one: swaps the buegelbrett effect for a looping one, plays
                            // sound 4 if the narration is over, replaces the pipi image, and
                            // starts the next container and layer animations.
                            if (count == 1) {
                                if (soundOn) {
                                    // The old effect player is released before the field is
                                    // overwritten; without this it would keep playing with no
                                    // reference left to stop it.
                                    if (buegelbrett != null) buegelbrett.release();
                                    buegelbrett = MediaPlayer.create(getActivity().getBaseContext(),R.raw.szene_8_buegelbrett_looping3);
                                    if(buegelbrett != null) buegelbrett.setLooping(true);
                                    if(buegelbrett != null) buegelbrett.start();
                                    if (buegelbrett != null)
                                        if (stimme.isPlaying()) {
                                                buegelbrett.setVolume(0.1f, 0.1f);
                                        }
                                }
                                // speakerfinished keeps this sound from overlapping the narration:
                                // it is true only after the narration has completed or when the
                                // narrator is off.
                                if (soundOn && speakerfinished) mSoundManager.playSound(4);

                                // szene8_pipi1 stays in the layout with no bitmap, and
                                // szene8_pipi3 is added as a new child of layerpipi at the same
                                // origin and size.
                                szene8_pipi1.setImageBitmap(null);
                                szene8_pipi3 = new ImageView(getActivity());
                                PictureTools.placeImage(szene8_pipi3,myImages.getBitmap(R.drawable.szene22_pipi3),0f,0f,0,0,pipi.getWidth(),pipi.getHeight(),true,layerpipi,zoomFaktor);

                                szene8_pipi_rauch.clearAnimation();
                                szene8_pipi_rauch.setImageBitmap(null);
                                // The rauch view is replaced by a new one at the same relative
                                // position. Because a view added later lies above earlier ones,
                                // the kessel and antenne views are then brought forward again so
                                // that they stay on top.
                                szene8_pipi_rauch = new ImageView(getActivity());
                                PictureTools.placeImage(szene8_pipi_rauch,myImages.getBitmap(R.drawable.szene22_rauch1),0.096999995f,0.5062f,0,0,pipi.getWidth(),pipi.getHeight(),true,layerpipi,zoomFaktor);
                                szene8_pipi_rauch.startAnimation(rauchAni);

                                szene8_pipi_kessel.bringToFront();
                                szene8_pipi_antenne.bringToFront();

                                Animation brettAni;
                                brettAni= AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene8_brett3);
                                brettAni.setFillAfter(true);
                                pipiConScroll.startAnimation(brettAni);



                                Animation neigung2Ani;
                                neigung2Ani= AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene8_neigung3);
                                neigung2Ani.setFillAfter(true);
                                layerpipi.startAnimation(neigung2Ani);


                                // count jumps from 1 straight to 3; 2 is never used, and only 1, 3
                                // and 4 occur.
                                count = 3;
                            } else if (count == 3) {


                                if (soundOn) {
                                    // Both players from the first step, where they exist, are
                                    // released before new ones are created.
                                    if (buegelbrett != null) buegelbrett.release();
                                    if (buegelbrett2 != null) buegelbrett2.release();
                                    buegelbrett = MediaPlayer.create(getActivity().getBaseContext(),R.raw.szene_8_buegelbrett_wegfahren);
                                    if(buegelbrett != null) buegelbrett.setLooping(false);
                                    if(buegelbrett != null) buegelbrett.start();
                                    if (buegelbrett != null)
                                        if (stimme.isPlaying()){
                                                buegelbrett.setVolume(0.1f, 0.1f);
                                        }
                                    // The second new player is not set to loop, so after this step
                                    // both effect sounds play only once.
                                    buegelbrett2 = MediaPlayer.create(getActivity().getBaseContext(),R.raw.szene_8_buegelbrett_looping3_leiser);
                                    if(buegelbrett2 != null) buegelbrett2.setLooping(false);
                                    if(buegelbrett2 != null) buegelbrett2.start();
                                    if (buegelbrett2 != null)
                                        if (stimme.isPlaying()) {
                                                buegelbrett2.setVolume(0.1f, 0.1f);
                                        }
                                }

                                // Sound 5 follows the same speakerfinished rule as sound 4 in step
                                // one.
                                if (soundOn && speakerfinished) mSoundManager.playSound(5);


                                Animation fliegen1Ani;
                                fliegen1Ani= AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene22_fliegen);
                                fliegen1Ani.setFillAfter(true);
                                pipiConScroll.startAnimation(fliegen1Ani);

                                Animation kleinerAni;
                                kleinerAni= AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene22_kleiner);
                                kleinerAni.setFillAfter(true);
                                layerpipi.startAnimation(kleinerAni);

                                Animation vogelflugAni;
                                vogelflugAni= AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene22_vogelflug);
                                vogelflugAni.setFillAfter(true);
                                vogelConScroll.clearAnimation();
                                vogelConScroll.startAnimation(vogelflugAni);

                                Animation vogelkleinerAni;
                                vogelkleinerAni= AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene22_kleiner);
                                vogelkleinerAni.setFillAfter(true);
                                layervogel.startAnimation(vogelkleinerAni);

                                // The end of fliegen1Ani alone clears both the pipi and the vogel
                                // views, because the other animations of this step are expected to
                                // be done by then.
                                Animation ani = fliegen1Ani;
                                ani.setAnimationListener(new Animation.AnimationListener() {
                                    public void onAnimationStart(Animation animation) { }
                                    public void onAnimationRepeat(Animation a) { }
                                    public void onAnimationEnd(Animation a) {
                                        // Checked because the animation may end after
                                        // aniStopHandler has already run and set the fields to
                                        // null.
                                        if (inscene) {
                                            pipiConScroll.clearAnimation();
                                            layerpipi.clearAnimation();
                                            szene8_pipi_rauch.clearAnimation();
                                            szene8_pipi3.setImageBitmap(null);
                                            szene8_pipi_rauch.setImageBitmap(null);
                                            szene8_pipi_kessel.setImageBitmap(null);
                                            szene8_pipi_antenne.setImageBitmap(null);


                                            vogelConScroll.clearAnimation();
                                            layervogel.clearAnimation();
                                            szene15_vogel.clearAnimation();
                                            szene15_vogel_fluegel1.clearAnimation();
                                            szene15_vogel_fluegel2.clearAnimation();

                                            szene15_vogel.setImageBitmap(null);

                                            szene15_vogel_fluegel1.setImageBitmap(null);

                                            szene15_vogel_fluegel2.setImageBitmap(null);
                                        }
                                    }
                                });


                                // Final state; the debounce still runs on later taps, but no
                                // branch matches 4.
                                count = 4;
                            }
                        }
                    }
                });
            }
        };
        
		/**
		 * Tears the scene down: it marks it inactive, recycles the bitmaps, clears animations,
		 * backgrounds and images, sets the view fields to null, then stops and cleans up the sound
		 * pool. Anything that runs afterwards sees inscene == false and returns early.
		 */
		final Handler aniStopHandler = new Handler() {
		    @Override
		    public void handleMessage(Message msg) {
		    		// Set first so that pending Timer tasks and animation or completion listeners
		    		// stop acting as soon as this runs.
		    		inscene = false;
		    		myImages.setActive(false);

		    		bg.clearAnimation();

		    		textalarm.clearAnimation();
		    		textalarm.clearAnimation();

	    			// The four bitmap fields are recycled and then set to null; the views that
	    			// show them get their bitmaps cleared further down.
	    			if(hg!= null) hg.recycle();
		    		if(pipi!= null) pipi.recycle();
		    		if(vogel!= null) vogel.recycle();
		    		if(wand!= null) wand.recycle();

		    		if(hg!= null) hg = null;
		    		if(pipi!= null) pipi = null;
		    		if(vogel!= null) vogel = null;
		    		if(wand!= null) wand = null;

		    		if(bg != null) bg.clearAnimation();
		    		if(pipiConScroll != null) pipiConScroll.clearAnimation();
		            if(layerpipi != null) layerpipi.clearAnimation();
		    		if(szene8_pipi1 != null) szene8_pipi1.clearAnimation();
		    		if(szene8_pipi2 != null) szene8_pipi2.clearAnimation();
		    		if(szene8_pipi3 != null) szene8_pipi3.clearAnimation();
		    		if(szene8_pipi_rauch != null)szene8_pipi_rauch.clearAnimation();
		    		if(szene8_pipi_kessel != null) szene8_pipi_kessel.clearAnimation();
		    		if(szene8_pipi_antenne != null) szene8_pipi_antenne.clearAnimation();
		    		if(szene8_pipi_klick != null)  szene8_pipi_klick.clearAnimation();

		    		if(vogelConScroll  != null)vogelConScroll.clearAnimation();
		    		if(layervogel != null) layervogel.clearAnimation();
		    		if(szene15_vogel!= null)szene15_vogel.clearAnimation();
		    		if(szene15_vogel_fluegel1 != null) szene15_vogel_fluegel1.clearAnimation();
		    		if(szene15_vogel_fluegel2 != null)szene15_vogel_fluegel2.clearAnimation();

                    if(wandConScroll  != null)wandConScroll.clearAnimation();
                    if(layerwand != null) layerwand.clearAnimation();
                    if(szene22_wand!= null)szene22_wand.clearAnimation();
                    if(szene22_fenster1 != null) szene22_fenster1.clearAnimation();
                    if(szene22_fenster2 != null) szene22_fenster2.clearAnimation();

		    		// Bitmaps obtained from myImages are released through the manager as a group
		    		// after the individual references have been dropped.
		    		myImages.recycleBitmaps();
                // setBackground exists only from API 16 (JELLY_BEAN), so older devices clear the
                // backgrounds through the deprecated setBackgroundDrawable instead.
                if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN ) {
                	if( bg != null) bg.setBackgroundDrawable(null);
                	if( pipiConScroll != null) pipiConScroll.setBackgroundDrawable(null);
                    if( layerpipi != null) layerpipi.setBackgroundDrawable(null);
                	if( szene8_pipi1 != null) szene8_pipi1.setBackgroundDrawable(null);
                	if( szene8_pipi2 != null) szene8_pipi2.setBackgroundDrawable(null);
                	if( szene8_pipi3 != null) szene8_pipi3.setBackgroundDrawable(null);
                	if( szene8_pipi_rauch != null) szene8_pipi_rauch.setBackgroundDrawable(null);
                	if( szene8_pipi_kessel != null) szene8_pipi_kessel.setBackgroundDrawable(null);
                	if( szene8_pipi_antenne != null) szene8_pipi_antenne.setBackgroundDrawable(null);
                	if( szene8_pipi_klick != null) szene8_pipi_klick.setBackgroundDrawable(null);
                	if( vogelConScroll != null) vogelConScroll.setBackgroundDrawable(null);
	            	if( layervogel != null) layervogel.setBackgroundDrawable(null);
                	if( szene15_vogel != null) szene15_vogel.setBackgroundDrawable(null);
                	if( szene15_vogel_fluegel1 != null) szene15_vogel_fluegel1.setBackgroundDrawable(null);
                	if( szene15_vogel_fluegel2 != null) szene15_vogel_fluegel2.setBackgroundDrawable(null);

                	if( wandConScroll != null) wandConScroll.setBackgroundDrawable(null);
                    if( layerwand != null) layerwand.setBackgroundDrawable(null);
                    if( szene22_wand != null) szene22_wand.setBackgroundDrawable(null);
                    if( szene22_fenster1 != null) szene22_fenster1.setBackgroundDrawable(null);
                    if( szene22_fenster2 != null) szene22_fenster2.setBackgroundDrawable(null);
                    
	            	
                } else {
                	if( bg != null) bg.setBackground(null);
                	if( pipiConScroll != null) pipiConScroll.setBackground(null);
                    if( layerpipi != null) layerpipi.setBackground(null);
                	if( szene8_pipi1 != null) szene8_pipi1.setBackground(null);
                	if( szene8_pipi2 != null) szene8_pipi2.setBackground(null);
                	if( szene8_pipi3 != null) szene8_pipi3.setBackground(null);
                	if( szene8_pipi_rauch != null) szene8_pipi_rauch.setBackground(null);
                	if( szene8_pipi_kessel != null) szene8_pipi_kessel.setBackground(null);
                	if( szene8_pipi_antenne != null) szene8_pipi_antenne.setBackground(null);
                	if( szene8_pipi_klick != null) szene8_pipi_klick.setBackground(null);
                	if( vogelConScroll != null) vogelConScroll.setBackground(null);
	            	if( layervogel != null) layervogel.setBackground(null);
                	if( szene15_vogel != null) szene15_vogel.setBackground(null);
                	if( szene15_vogel_fluegel1 != null) szene15_vogel_fluegel1.setBackground(null);
                	if( szene15_vogel_fluegel2 != null) szene15_vogel_fluegel2.setBackground(null);

                	if( wandConScroll != null) wandConScroll.setBackground(null);
                    if( layerwand != null) layerwand.setBackground(null);
                    if( szene22_wand != null) szene22_wand.setBackground(null);
                    if( szene22_fenster1 != null) szene22_fenster1.setBackground(null);
                    if( szene22_fenster2 != null) szene22_fenster2.setBackground(null);
                }
	            
	            // Setting the bitmaps to null detaches the recycled bitmaps from the views, so
	            // nothing draws them again.
	            if( bg != null) bg.setImageBitmap(null);
	            if( szene8_pipi1 != null) szene8_pipi1.setImageBitmap(null);
	            if( szene8_pipi2 != null) szene8_pipi2.setImageBitmap(null);
	            if( szene8_pipi3 != null) szene8_pipi3.setImageBitmap(null);
	            if( szene8_pipi_rauch != null) szene8_pipi_rauch.setImageBitmap(null);
	            if( szene8_pipi_kessel != null) szene8_pipi_kessel.setImageBitmap(null);
	            if( szene8_pipi_antenne != null) szene8_pipi_antenne.setImageBitmap(null);
	            if( szene8_pipi_klick != null) szene8_pipi_klick.setImageBitmap(null);
	            if( szene15_vogel != null) szene15_vogel.setImageBitmap(null);
	            if( szene15_vogel_fluegel1 != null) szene15_vogel_fluegel1.setImageBitmap(null);
	            if( szene15_vogel_fluegel2 != null) szene15_vogel_fluegel2.setImageBitmap(null);
                if( szene22_wand != null) szene22_wand.setImageBitmap(null);
                if( szene22_fenster1 != null) szene22_fenster1.setImageBitmap(null);
                if( szene22_fenster2 != null) szene22_fenster2.setImageBitmap(null);
	    			
		    		// Nulling the fields makes the later null checks in listeners and in this
		    		// handler skip the views, and drops the references held by the fragment.
		    		if(bg != null) bg = null;
	    			if(pipiConScroll != null) pipiConScroll = null;
                    if(layerpipi != null) layerpipi = null;
	    			if(szene8_pipi1 != null) szene8_pipi1 = null;
	    			if(szene8_pipi2 != null) szene8_pipi2 = null;
	    			if(szene8_pipi3 != null) szene8_pipi3 = null;
	    			if(szene8_pipi_rauch != null) szene8_pipi_rauch = null;
	    			if(szene8_pipi_kessel != null) szene8_pipi_kessel = null;
	    			if(szene8_pipi_antenne != null) szene8_pipi_antenne = null;
	    			if(szene8_pipi_klick != null) szene8_pipi_klick = null;
	    			if(vogelConScroll != null) vogelConScroll = null;
                    if(layervogel != null) layervogel = null;
	    			if(szene15_vogel != null) szene15_vogel = null;
		    		if(szene15_vogel_fluegel1 != null) szene15_vogel_fluegel1 = null;
		    		if(szene15_vogel_fluegel2 != null) szene15_vogel_fluegel2 = null;

                    if(wandConScroll != null) wandConScroll = null;
                    if(layerwand != null) layerwand = null;
                    if(szene22_wand != null) szene22_wand = null;
                    if(szene22_fenster1 != null) szene22_fenster1 = null;
                    if(szene22_fenster2 != null) szene22_fenster2 = null;

		
		    		// Only a request to the runtime; collection is not guaranteed to happen here.
		    		System.gc();


		    		
		    		// The SoundManager is stopped and cleaned up last; the MediaPlayers are left
		    		// to onPause.
		    		mSoundManager.stopAllSounds();
		    		mSoundManager.cleanup();
		    }
		};
		
		/**
		 * Called on the first swipe: it shows the animated text hint again, closes the drawer,
		 * restarts the narration from the start, and, if sound is on, restarts the music with a
		 * new player.
		 */
		final Handler firstSwipeHandler = new Handler() {
		    @Override
		    public void handleMessage(Message msg) {
                Log.i(this.toString(), "FIRST SWIPE");
                // The same hint setup as at the end of onCreateView, repeated so that the hint
                // blinks again after a swipe.
                textalarm = (ImageView) scene.findViewById(R.id.textalarm);
                textalarm.setBackgroundResource(R.anim.buttonbg);
                AnimationDrawable buttonBg = (AnimationDrawable)textalarm.getBackground();
                textalarm.post(new AnimStarter(buttonBg));
                textalarm.setVisibility(View.VISIBLE);

				// The drawer is closed so that its text does not cover the scene while the
				// narration starts again.
				if( textDrawer.isOpened()) textDrawer.close();
				if (stimme != null) {
					if( stimme.isPlaying()) {
						stimme.stop();
					}
					stimme.release();
	    			// A released MediaPlayer cannot be reused, so a new one is created from the
	    			// same narration resource before the listener is attached.
	    			stimme = MediaPlayer.create(getActivity().getBaseContext(),R.raw.szene22a);
	    			stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	    				

						public void onCompletion(MediaPlayer mp) {
							Log.i(this.toString(), "Erster Text aus JETZT");
							Log.i(this.toString(), "AutoPlay " + autoPlay);
			    			if( autoPlay ) {
			        			Message msg = gHandler.obtainMessage();
			        			Bundle b = new Bundle();
			        			b.putString("direction", "RIGHT2LEFT");
			        			msg.setData(b);
			        			gHandler.sendMessage(msg);
			    			} else {
			    				if (inscene) {
				    				if( hintergrund != null ) {
                                        speakerfinished = true;
				    					hintergrund.setVolume(1f, 1f);
                                        if (buegelbrett !=null)
                                            buegelbrett.setVolume(1f,1f);
                                        if (buegelbrett2 !=null)
                                            buegelbrett2.setVolume(1f,1f);
				    				}
			    				}
			    			}

						}
	    			});
                    // The new player is created even when the narrator is off; it is just not
                    // started, so a later "ON" from sprecherHandler can start it.
                    if( sprecherOn ) {
                        stimme.start();
                    }
                    if (inscene)
                        if( hintergrund != null ) {
                                if (sprecherOn) {
                                    hintergrund.setVolume(0.1f, 0.1f);
                                }
                        }
				}
				// The music is replaced only while sound is on; with sound off the old player is
				// kept as it is.
				if( hintergrund != null )
					if (soundOn) {
						hintergrund.stop();
						hintergrund = MediaPlayer.create(getActivity().getBaseContext(),R.raw.revolution);
						if(hintergrund != null) hintergrund.setLooping(true);
						if(hintergrund != null) hintergrund.start();
					}
	
		    }
		};
		
		
	    /**
	     * Loads the background, computes the shared scale and offsets, inflates the layout, wires
	     * the page buttons and text drawer, and creates the narration and music players if they do
	     * not exist yet.
	     */
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                             Bundle savedInstanceState) {
	    	myImages = new ImageManager(getActivity());
	    	

			// The background bitmap's dimensions become hgW and hgH and drive every scale
			// computation below.
			hg = myImages.getBitmap(R.drawable.bgszene22);
			
			hgW = hg.getWidth();
			hgH = hg.getHeight();
			
			// Fits to width first and falls back to height. Example with a 1024x768 bitmap on an
			// 800x800 screen: the height from width, 600, is below 800, so realHeight becomes 800
			// and realWidth 1024/768*800 ≈ 1066.7.
			float realWidth = (float)w;
			float realHeight = (float)hg.getHeight()/(float)hg.getWidth() * realWidth;
			
	
			if( realHeight < h ) 
			{
				realHeight = (float)h;
				realWidth = (float)hg.getWidth()/(float)hg.getHeight() * realHeight;
			}
			
	    	// Example: in the 800x800 case above, 100/1024*1066.7 ≈ 104.2; on a 1280x800 screen,
	    	// width fitting gives realHeight 960 ≥ 800 and zoomFaktor = 100/1024*1280 = 125.
	    	zoomFaktor = 100f/(float)hg.getWidth() * (float)realWidth;
			Log.d(this.toString(), "ZOOMFAKTOR: "+zoomFaktor);
	
			// The int cast applies to the difference before the integer division. For 1280x800:
			// offsetH = 160/2 = 80 and offsetB = 0. For 800x800: offsetB = (int)266.7 / 2 = 133.
			offsetH = (int)(realHeight-(float)h)/2;
			offsetB = (int)(realWidth-(float)w)/2;

	    	// The layout is inflated without attaching it to the container, because the Fragment
	    	// returns it and the framework attaches it.
	    	scene = inflater.inflate(R.layout.scene, container, false);

	    	
	    	// The two page buttons only post a direction to gHandler; the page turn itself is done
	    	// by whoever owns that handler.
	    	Button left = (Button) scene.findViewById(R.id.pageLeft);
	    	left.setOnClickListener(new Button.OnClickListener() {
	    		public void onClick(View v) {
	    			Message msg = gHandler.obtainMessage();
	    			Bundle b = new Bundle();
	    			b.putString("direction", "LEFT2RIGHT");
	    			msg.setData(b);
	    	    	gHandler.sendMessage(msg);
	    		}
	    	});
	    	
	    	Button right = (Button) scene.findViewById(R.id.pageRight);
	    	right.setOnClickListener(new Button.OnClickListener() {
	    		public void onClick(View v) {
	    			Message msg = gHandler.obtainMessage();
	    			Bundle b = new Bundle();
	    			b.putString("direction", "RIGHT2LEFT");
	    			msg.setData(b);
	    	    	gHandler.sendMessage(msg);
	    		}
	    	});
	    	
	   	  	// Sounds must be registered after initSounds, because the click steps and drawer
	   	  	// listeners later play them by the ids given in loadSounds.
	   	  	mSoundManager = new SoundManager();
	   	  	mSoundManager.initSounds(getActivity().getBaseContext());
	   	  	loadSounds();
	   	  	
	   	  	

            // This player is released and rebuilt with a fuller listener in onResume, which the
            // lifecycle runs after this method, so this listener handles only autoplay.
            if (stimme == null)
                {
                stimme = MediaPlayer.create(getActivity().getBaseContext(),R.raw.szene22a);
                if (stimme !=null) {
                    stimme.setLooping(false);
                    stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {


                        public void onCompletion(MediaPlayer mp) {
                            if( autoPlay ) {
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
	   	  	// The music is created but not started here; onResume replaces and starts it.
	   	  	if (hintergrund == null)
				{
				hintergrund = MediaPlayer.create(getActivity().getBaseContext(),R.raw.revolution);
				if (hintergrund !=null) hintergrund.setLooping(true);
				}
            // With the narrator off there is no narration to wait for, so the extra click sounds
            // are enabled at once.
            if (sprecherOn == false) {
                speakerfinished = true;
            }

            textDrawer = (SlidingDrawer) scene.findViewById(R.id.textDrawer);
            final Button drawerHandler = (Button) scene.findViewById(R.id.handleBtn);

            // Opening plays sound 2 if sound is on, switches the handle's label and stops the hint
            // animation.
            textDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
                public void onDrawerOpened() {
                    if (soundOn)
                    {
                        mSoundManager.playSound(2);
                    }
                    // The hint lookup goes through the activity's view tree, and any exception,
                    // for example from a missing view or a non-animation background, is ignored so
                    // that opening the drawer still completes.
                    try {
                           drawerHandler.setText(getResources().getString(R.string.slider_close));
                           textalarm = (ImageView) getActivity().findViewById(R.id.textalarm);
                           AnimationDrawable alarmani = (AnimationDrawable)textalarm.getBackground();
                           alarmani.stop();
                    } catch (Exception e) {
                    }
                }

            });

            // Closing plays sound 3 if sound is on and restores the handle's label.
            textDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
                public void onDrawerClosed() {
                    if (soundOn)
                    {
                        mSoundManager.playSound(3);
                    }
                    drawerHandler.setText(getResources().getString(R.string.slider_text));
                }
            });
            // Both typefaces are loaded from the app's assets on each onCreateView call.
            Typeface tf_bc = Typeface.createFromAsset(getActivity().getAssets(),"fonts/droidserif.ttf");
            TextView textszene1 = (TextView) scene.findViewById(R.id.text);
            textszene1.setTypeface(tf_bc);
            Typeface tf_dr = Typeface.createFromAsset(getActivity().getAssets(),"fonts/robotoslabbold.ttf");
            textbutton = (Button) scene.findViewById(R.id.handleBtn);
            textbutton.setTypeface(tf_dr);
            // The text resource is read as HTML so that its markup shows as styled text.
            Spanned marked_upText = Html.fromHtml(getResources().getString(R.string.textSzene22a));
            textszene1.setText(marked_upText);

            // The blinking hint's AnimationDrawable is handed to AnimStarter through post, so that
            // it is started from the view's message queue after layout rather than during this
            // method.
            textalarm= (ImageView)  scene.findViewById(R.id.textalarm);
            textalarm.setBackgroundResource(R.anim.buttonbg);
            AnimationDrawable buttonBg = (AnimationDrawable)textalarm.getBackground();
            textalarm.post(new AnimStarter(buttonBg));
            textalarm.setVisibility(View.VISIBLE);

            return scene;
	    }
	    
	    /**
	     * Builds the scene's views on the first start only; the heap figures are logged before and
	     * after for comparison.
	     */
	    @Override
		public void onStart() {
			super.onStart();
			
			Log.i(this.toString(), "onSTART");
			Log.i(this.toString(), "NATIVE HEAP: "+ Debug.getNativeHeapAllocatedSize()+"/"+Debug.getNativeHeapSize());
			
			// placed keeps a later onStart from adding a second set of views to the same layout.
			if( !placed ) platziereBilder();
			
	   	 	Log.i(this.toString(), "NATIVE HEAP: "+ Debug.getNativeHeapAllocatedSize()+"/"+Debug.getNativeHeapSize());
		}
		
		/**
		 * Only deactivates the image manager, as aniStopHandler also does; players and views are
		 * left to onPause and aniStopHandler.
		 */
		@Override
		public void onStop() {
			super.onStop();
			Log.i(this.toString(), "onSTOP");
			myImages.setActive(false);
		}
		
		/**
		 * Registers the sound ids: 2 and 3 for the drawer, 4 and 5 for the two click steps.
		 */
		private void loadSounds() {
			mSoundManager.addSound(1, R.raw.turnpage);
			mSoundManager.addSound(2, R.raw.draweropen);
			mSoundManager.addSound(3, R.raw.drawerclose);
            mSoundManager.addSound(4, R.raw.textszene22_1);
            mSoundManager.addSound(5, R.raw.textszene22_2);
		}
		
		/**
		 * Replaces both MediaPlayers, because onPause released them and a released player cannot
		 * be started again.
		 */
		@Override
		public void onResume() {
			super.onResume();
		    // The old music player (already released in onPause, or the one from onCreateView) is
		    // released and replaced by a new one.
		    if( hintergrund != null ) {
					hintergrund.release();
					hintergrund = MediaPlayer.create(getActivity().getBaseContext(),R.raw.revolution);
					if(hintergrund != null) hintergrund.setLooping(true);

					if( hintergrund != null && soundOn ) hintergrund.start();
				}

		    // On each resume with the narrator on, the narration starts again from the beginning
		    // and the music is lowered while it runs.
		    if(stimme != null) {
                stimme.release();
                stimme = MediaPlayer.create(getActivity().getBaseContext(),R.raw.szene22a);
                if(stimme != null)    stimme.setLooping(false);

                // The narration starts only when sprecherOn is set; the player is still created so
                // that the switch handlers can start it later.
                if(stimme != null && sprecherOn)    stimme.start();
                if (inscene)
                    if( hintergrund != null ) {
                            if (sprecherOn) {
                                hintergrund.setVolume(0.1f, 0.1f);
                            }
                    }
                if (stimme != null) {
                    // Same end-of-narration rule as elsewhere: autoplay turns the page, otherwise
                    // speakerfinished is set and full volume comes back for the music and any
                    // effect players.
                    stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer mp) {
                            Log.i(this.toString(), "Erster Text aus");
                            Log.i(this.toString(), "AutoPlay " + autoPlay);
                            if( autoPlay ) {
                                Message msg = gHandler.obtainMessage();
                                Bundle b = new Bundle();
                                b.putString("direction", "RIGHT2LEFT");
                                Log.i(this.toString(), "Es geht weiter");
                                msg.setData(b);
                                gHandler.sendMessage(msg);
                            } else {
                                if (inscene) {
                                    if( hintergrund != null ) {
                                        speakerfinished = true;
                                        hintergrund.setVolume(1f,1f);
                                        if (buegelbrett !=null)
                                            buegelbrett.setVolume(1f,1f);
                                        if (buegelbrett2 !=null)
                                            buegelbrett2.setVolume(1f,1f);
                                    }
                                }
                            }
                        }
                    });
                }
            }
		}
		
		/**
		 * All players are released here. The ironing-board fields are cleared; the others keep
		 * their references and onResume creates new ones, so the handlers check isPlaying on
		 * released players only if they run in between.
		 */
		@Override
	    public void onPause() {
	        super.onPause();
			if( hintergrund != null ) hintergrund.release();
			if( stimme != null ) stimme.release();
            if( buegelbrett != null ) buegelbrett.release();
            buegelbrett = null;
            if( buegelbrett2 != null ) buegelbrett2.release();
            buegelbrett2 = null;

			Log.d(this.toString(), "CLEAN UP SOUND");
			// The SoundManager is stopped but not cleaned up here, since loadSounds is not called
			// again on resume; cleanup happens only in aniStopHandler.
			mSoundManager.stopAllSounds();
	    }
		
		/**
		 * Adds every view of the scene in drawing order, and then schedules aniStartHandler 800 ms
		 * later to start the animations.
		 */
		private void platziereBilder() {
			placed = true;

			//Bilder kommen von oben nach unten
			//nur bg und bilder im bg werden auf scene platziert, alles andere in ein conscroll + layer
			bg = (ImageView) scene.findViewById(R.id.szeneBg);
			// The same background resource as in onCreateView is requested from myImages again for
			// the view.
			bg.setImageBitmap(myImages.getBitmap(R.drawable.bgszene22));
			
			// Sent once the background is set, so that the owner of that handler can respond; the
			// message has what 0 and no data.
			VorhangAufHandler.sendEmptyMessage(0);
			
			// fenster1
			szene22_fenster1 = new ImageView(getActivity());
			// Top-level views are placed on the R.id.bg layout with offsetB/offsetH and the
			// background size hgW/hgH, so their fractional positions are measured against the
			// scaled background.
			PictureTools.placeImage(szene22_fenster1,myImages.getBitmap(R.drawable.szene22_fenster1),0.19219999f,0f,offsetB,offsetH,hgW,hgH,true,(RelativeLayout)scene.findViewById(R.id.bg),zoomFaktor);

			// fenster2
			szene22_fenster2 = new ImageView(getActivity());
			PictureTools.placeImage(szene22_fenster2,myImages.getBitmap(R.drawable.szene22_fenster2),0.679f,0f,offsetB,offsetH,hgW,hgH,true,(RelativeLayout)scene.findViewById(R.id.bg),zoomFaktor);

			//pipi
			pipiConScroll = new ContainerView(getActivity());
			// Each group is a ContainerView on the background holding a RelativeLayout; children
			// of the layer are placed against the group's own bitmap size with zero offsets, so
			// they move with the container's animations.
			PictureTools.placeImage(pipiConScroll,myImages.getBitmap(R.drawable.szene22_pipi1),0.22f ,-0.06f,offsetB,offsetH,hgW,hgH,false,(RelativeLayout)scene.findViewById(R.id.bg),zoomFaktor);
            layerpipi = new RelativeLayout(getActivity());
            PictureTools.placeImage(layerpipi,myImages.getBitmap(R.drawable.szene22_pipi1),0f,0f,0,0,hgW,hgH,false,pipiConScroll,zoomFaktor);

			pipi = myImages.getBitmap(R.drawable.szene22_pipi1);
			szene8_pipi1 = new ImageView(getActivity());
            // The pipi children are measured against the szene22_pipi1 bitmap, which is why pipi
            // is read just before.
            PictureTools.placeImage(szene8_pipi1,myImages.getBitmap(R.drawable.szene22_pipi1),0f,0f,0,0,pipi.getWidth(),pipi.getHeight(),true,layerpipi,zoomFaktor);

			szene8_pipi_rauch = new ImageView(getActivity());
            PictureTools.placeImage(szene8_pipi_rauch,myImages.getBitmap(R.drawable.szene22_rauch1),0.096999995f,0.5062f,0,0,pipi.getWidth(),pipi.getHeight(),true,layerpipi,zoomFaktor);

            szene8_pipi_kessel = new ImageView(getActivity());
            PictureTools.placeImage(szene8_pipi_kessel,myImages.getBitmap(R.drawable.szene22_kessel),0.045f,0.515f,0,0,pipi.getWidth(),pipi.getHeight(),true,layerpipi,zoomFaktor);

            szene8_pipi_antenne = new ImageView(getActivity());
            PictureTools.placeImage(szene8_pipi_antenne,myImages.getBitmap(R.drawable.szene22_antenne),0.23200001f,0.22299999f,0,0,pipi.getWidth(),pipi.getHeight(),true,layerpipi,zoomFaktor);

			//vogel
	        vogelConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(vogelConScroll,myImages.getBitmap(R.drawable.szene15_vogel),0.5f,0.25f,offsetB,offsetH,hgW,hgH,false,(RelativeLayout)scene.findViewById(R.id.bg),zoomFaktor);
	        layervogel = new RelativeLayout(getActivity());
			PictureTools.placeImage(layervogel,myImages.getBitmap(R.drawable.szene15_vogel),0f,0f,0,0,hgW,hgH,false,vogelConScroll,zoomFaktor);

			vogel = myImages.getBitmap(R.drawable.szene15_vogel);
			szene15_vogel = new ImageView(getActivity());
            PictureTools.placeImage(szene15_vogel,myImages.getBitmap(R.drawable.szene15_vogel),0f,0f,0,0,vogel.getWidth(),vogel.getHeight(),true,layervogel,zoomFaktor);

            szene15_vogel_fluegel1 = new ImageView(getActivity());
            szene15_vogel_fluegel2 = new ImageView(getActivity());
            PictureTools.placeImage(szene15_vogel_fluegel1,myImages.getBitmap(R.drawable.szene15_vogel_fluegel1),0.1733f,0.1442f,0,0,vogel.getWidth(),vogel.getHeight(),true,layervogel,zoomFaktor);
            PictureTools.placeImage(szene15_vogel_fluegel2,myImages.getBitmap(R.drawable.szene15_vogel_fluegel2),0.5742f,0.1727f,0,0,vogel.getWidth(),vogel.getHeight(),true,layervogel,zoomFaktor);

            // Added after all other pipi children, so that the click target covers them.
            szene8_pipi_klick = new ImageView(getActivity());
            PictureTools.placeImage(szene8_pipi_klick,myImages.getBitmap(R.drawable.szene22_pipi_klick),0f,0f,0,0,pipi.getWidth(),pipi.getHeight(),true,layerpipi,zoomFaktor);


            //wand
            wandConScroll = new ContainerView(getActivity());
            // The wall group comes last and so lies above the pipi and vogel groups on the
            // background layout.
            PictureTools.placeImage(wandConScroll,myImages.getBitmap(R.drawable.szene22_wand),0.91094f,0F,offsetB,offsetH,hgW,hgH,false,(RelativeLayout)scene.findViewById(R.id.bg),zoomFaktor);
            layerwand = new RelativeLayout(getActivity());
            PictureTools.placeImage(layerwand,myImages.getBitmap(R.drawable.szene22_wand),0f,0f,0,0,hgW,hgH,false,wandConScroll,zoomFaktor);

            wand = myImages.getBitmap(R.drawable.szene22_wand);
            szene22_wand = new ImageView(getActivity());
            PictureTools.placeImage(szene22_wand,myImages.getBitmap(R.drawable.szene22_wand),0f,0f,0,0,wand.getWidth(),wand.getHeight(),true,layerwand,zoomFaktor);



		    // The Timer thread only sends a message; the animations themselves run in
		    // aniStartHandler on its handler's thread.
		    Timer aniTimer = new Timer();
		    
		    TimerTask aniStarter = new TimerTask() {
	      	public void run() {
					aniStartHandler.sendEmptyMessage(0);
	      		}
	        };
	        aniTimer.schedule(aniStarter,800);


		}
	    
	}
}
