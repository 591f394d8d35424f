/*
 * Runs one animated scene as a support Fragment. onCreateView derives zoomFaktor and the offsets
 * from the background bitmap, inflates the layout, and wires the page buttons, the text drawer,
 * the sound pool and the stimme/hintergrund players. onStart calls platziereBilder once; 800 ms
 * later a Timer posts to aniStartHandler, which starts the animations and buegelbrett sounds and
 * installs the tap listener that steps count from 1 to 3 to 4. sprecherHandler, tonHandler and
 * autoPlayHandler flip the shared flags sprecherOn, soundOn and autoPlay from outside.
 * aniStopHandler clears inscene first, so the delayed Timer tasks, posted runnables and animation
 * listeners that check it do nothing after teardown.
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
 * The interface has no members of its own and only encloses the Scene23 fragment class.
 */
public interface Scene23Interface {
	
	/**
	 * Holds all scene state in package-private fields, and the handlers, listeners and Timer tasks
	 * read and write it. Most of the work goes through Handler messages, whose Bundles are keyed
	 * "switch" for input and "direction" for output.
	 */
	public class Scene23 extends Fragment
    {
        // SCENE INFOS
        final static String PACKAGE ="com.belrifen.kb.pipi";
        /**
         * w and h are the target screen size in pixels; onCreateView fits the background to cover
         * them.
         */
        int w;
        int h;
        ImageView bg;
        Button textbutton;
        ImageView textalarm;
        ImageView szene8_pipi1;
        ImageView szene8_pipi2;
        ImageView szene8_pipi_rauch;
        ImageView szene8_pipi_kessel;
        ImageView szene15_vogel;
        ImageView szene15_vogel_fluegel1;
        ImageView szene15_vogel_fluegel2;
        ImageView szene8_pipi_blink;
        ImageView szene8_pipi_klick;
        ImageView szene8_pipi_antenne;
        ImageView szene8_pipi3;
        
        ImageView szene23_lichter1;
        ImageView szene23_lichter2;
        
        
        /**
         * Containers that carry the whole-group movement animations; the RelativeLayouts nested
         * inside them carry the tilt and shrink animations.
         */
        ContainerView vogelConScroll;
        ContainerView pipiConScroll;
        RelativeLayout layerpipi;
        RelativeLayout layervogel;
        /**
         * hg is the bitmap used only for sizing, and hgW/hgH are its dimensions, which placeImage
         * receives as the reference frame for views placed on the background.
         */
        Bitmap hg;
        float hgW;
        float hgH;
        Bitmap pipi;
        Bitmap vogel;
        /**
         * Scale in percent: 100 divided by the background's pixel width, times the fitted width.
         * For example, 1024 px fitted to 1280 gives 125.
         */
        float zoomFaktor;
        /**
         * Half the overhang of the fitted background beyond the screen height (offsetH) and width
         * (offsetB), passed to placeImage for views placed directly on the background.
         */
        int offsetH;
        int offsetB;
        boolean autoPlay = false;
        /**
         * Tap lock: it is false for one second after an accepted tap on szene8_pipi_klick.
         */
        boolean drueck = true;
        boolean soundOn = true;
        boolean sprecherOn = true;
        /**
         * Set false only by aniStopHandler; Timer tasks, posted runnables and listeners check it
         * so they do nothing after the scene is torn down.
         */
        boolean inscene = true;
        
        SoundManager mSoundManager;
        
        /**
         * HINTERGRUNDSOUND
         */
        MediaPlayer hintergrund;
        /**
         * stimme is the narration player; its completion listener is replaced in several places,
         * and each version decides whether to turn the page or restore volumes.
         */
        MediaPlayer stimme;
        /**
         * A one-shot buegelbrett sound and a second player that is looping or quieter, replaced at
         * each tap stage; onPause releases both and nulls them.
         */
        MediaPlayer buegelbrett;
        MediaPlayer buegelbrett2;
        SlidingDrawer textDrawer;
        boolean placed = false;
        /**
         * Gates the tap sounds 4 and 6. It becomes true when narration ends while autoPlay is off
         * and hintergrund exists, or in onCreateView when sprecherOn is false.
         */
        boolean speakerfinished = false;
        ImageManager myImages;
        View scene;
        /**
         * Tap stage: 1 before the first accepted tap, 3 after it, 4 after the second. No branch
         * handles 4, so later taps only re-arm drueck.
         */
        int count = 1;
        /**
         * gHandler receives "direction" messages; RIGHT2LEFT is sent for auto-advance and the
         * right button, and LEFT2RIGHT for the left button. VorhangAufHandler gets one empty
         * message once the background is set.
         */
        Handler gHandler;
        Handler VorhangAufHandler;
        
        /**
         * Switches narration. A "switch" value of "ON" turns it on; any other value turns it off.
         * The Bundle must carry the key, because equals is called on what getSerializable returns.
         */
        public final Handler sprecherHandler = new Handler()
        {
        public void handleMessage(Message msg)
        {
        Bundle b = msg.getData();
    	Log.i(this.toString(),"MESSAGE: "+b.getString("switch"));
    	if(b.getSerializable("switch").equals("ON"))
    	{
    		sprecherOn = true;
    		stimme.start();
    		if(inscene == true)
    		{
    			if(hintergrund != null)
    			{
    				if(sprecherOn == true)
    				{
    					// Ducks the background to 10% while the narration plays; a completion
    					// listener restores it to full.
    					hintergrund.setVolume(0.1f, 0.1f);
    				}
    			}
    		}
    		if(stimme!=null)
    		{
    			// Replaces the listener set elsewhere. With autoPlay on, it turns the page and
    			// returns before restoring volumes; otherwise it marks speakerfinished and raises
    			// hintergrund and both buegelbrett players back to full.
    			stimme.setOnCompletionListener(new OnCompletionListener()
            	{
    					@Override
    					public void onCompletion(MediaPlayer mediaPlayer) 
    					{
    						if(autoPlay==true)
    						{
    							// The page-turn request goes through SceneActivity.send with
    							// gHandler and the key/value pair. The return skips the volume
    							// restore because the scene is being left.
    							SceneActivity.send(gHandler, "direction", "RIGHT2LEFT");
    			                return;
    						}
    						if(inscene == true)
    						{
    							if(hintergrund != null)
    							{
    								speakerfinished = true;
    								hintergrund.setVolume(1f, 1f);
    								if(buegelbrett !=null)
    								{
    									buegelbrett.setVolume(1f, 1f);
    								}
    								if(buegelbrett2 !=null)
    								{
    									buegelbrett2.setVolume(1f, 1f);
    								}
    							}
    						}
    					}
            		}
        		);
    		}
    	}
    	else
    	{
    		sprecherOn = false;
    		// Pausing and seeking to 0 means a later ON message starts the narration from the
    		// beginning.
    		if(stimme.isPlaying())
    		{
    			stimme.pause();
    			stimme.seekTo(0);
    		}
    	}
        }
        };
        
        /**
         * Switches all sound. ON resumes hintergrund and sets soundOn; any other value stops the
         * sound pool and pauses the background. The buegelbrett players are not touched here.
         */
        public final Handler tonHandler = new Handler()
        {
        public void handleMessage(Message msg)
        {
        	Bundle b = msg.getData();
        	Log.i(this.toString(),"MESSAGE: "+b.getString("switch"));
        	if(b.getSerializable("switch").equals("ON"))
        	{
        		if(hintergrund!=null)
            	{
            		hintergrund.start();
            	}
        		soundOn = true;
        		
        	}
        	else
        	{
        		soundOn = false;
        		mSoundManager.stopAllSounds();
        		if(hintergrund!=null && hintergrund.isPlaying())
        		{
        			hintergrund.pause();
        		}
        	}
        }
        };
        
        /**
         * Switches auto-play. ON also forces sprecherOn and makes sure narration is running, so
         * its completion can turn the page. Any other value only clears autoPlay.
         */
        public final Handler autoPlayHandler = new Handler()
        {
        public void handleMessage(Message msg)
        {
        	Bundle b = msg.getData();
        	Log.i(this.toString(),"MESSAGE: "+b.getString("switch"));
        	if(b.getSerializable("switch").equals("ON"))
        	{
        		autoPlay = true;
        		sprecherOn = true;
        		
        		// With autoPlay on, completion sends RIGHT2LEFT to gHandler. If autoPlay was
        		// switched off meanwhile, the else branch restores full volumes instead, because
        		// the flag is read at completion time.
        		stimme.setOnCompletionListener(new OnCompletionListener()
            	{
    					@Override
    					public void onCompletion(MediaPlayer mediaPlayer) 
    					{
    						Log.i(this.toString(),"Erster Text aus");
    						Log.i(this.toString(),"AutoPlay "+autoPlay);
    						if(autoPlay==true)
    						{
    							Message msg = gHandler.obtainMessage();
    			                Bundle b = new Bundle();
    			                b.putString("direction", "RIGHT2LEFT");
    			                Log.i(this.toString(),"Es geht weiter");
    			                msg.setData(b);
    			                gHandler.sendMessage(msg);
    						}
    						else
    						{
    							if(inscene == true)
    							{
    								if(hintergrund != null)
    								{
    									speakerfinished = true;
    									hintergrund.setVolume(1f, 1f);
    									if(buegelbrett !=null)
        								{
        									buegelbrett.setVolume(1f, 1f);
        								}
        								if(buegelbrett2 !=null)
        								{
        									buegelbrett2.setVolume(1f, 1f);
        								}
    								}
    							}
    						}
    					}
    				
            	});
        		// Starting only when not already playing keeps a running narration from
        		// restarting.
        		if(stimme.isPlaying() == false)
        		{
        			stimme.start();
        		}
        		if(inscene == true)
        		{
        			if(hintergrund != null)
        			{
        				if(sprecherOn == true)
        				{
        					hintergrund.setVolume(0.1f, 0.1f);
        				}
        			}
        		}
        	}
        	else
        	{
        		// Narration keeps playing; when it ends, the listener sees autoPlay false and
        		// takes the volume-restore branch.
        		autoPlay = false;
        		
        	}
        }
        };
        
        
        /**
         * Stores the screen size, the two handlers from the owner and the initial flag states; no
         * views or players exist until onCreateView.
         */
        public Scene23(int w, int h, Handler gestureHandler, Handler vorhangaufHandler, boolean autoPlay, boolean soundOn,boolean sprecherOn)
        {
        	super();
        	this.w = w;
        	this.h = h;
        	this.autoPlay = autoPlay;
        	this.soundOn = soundOn;
        	this.sprecherOn = sprecherOn;
        	gHandler = gestureHandler;
        	VorhangAufHandler = vorhangaufHandler;

        }
        
        
        /**
         * Posted once, 800 ms after platziereBilder, by the Timer it schedules. It starts the idle
         * animations and sounds and installs the two-stage tap listener.
         */
        final Handler aniStartHandler = new Handler()
        {
        public void handleMessage(Message msg)
        {
        	if(soundOn == true)
        	{
        	// Both players are created only when soundOn is true; otherwise they stay null, and
        	// every later use checks for null first.
        	buegelbrett2 = MediaPlayer.create(getActivity().getBaseContext(),R.raw.szene_8_buegelbrett_looping);
			if(buegelbrett2!=null)
			{
    			buegelbrett2.setLooping(true);
			}
			buegelbrett = MediaPlayer.create(getActivity().getBaseContext(),R.raw.szene_8_buegelbrett);
			if(buegelbrett!=null)
			{
    			buegelbrett.setLooping(false);
			}
			if(buegelbrett!=null)
			{
				buegelbrett.start();
			}
			
			// If narration is already playing, the new sound starts ducked to 10%, like the
			// background.
			if(buegelbrett!=null && stimme.isPlaying() == true)
			{
				buegelbrett.setVolume(0.1f, 0.1f);
			}
			// The looping player starts 900 ms after the one-shot, on the Timer's thread. The
			// inscene check keeps it from starting after aniStopHandler has run.
			Timer buegelTimer = new Timer();
			buegelTimer.schedule(new TimerTask()
			{
				public void run()
				{
					if(inscene == true)
					{
					if(buegelbrett2!=null)
					{
						buegelbrett2.start();
					}
					if(buegelbrett2!=null && stimme.isPlaying() == true)
					{
						buegelbrett2.setVolume(0.1f, 0.1f);
					}
					}
				}
			}, 900);
        	}
			
			// The image is cleared so only the frame animation set as background shows; the
			// drawable is taken back from the view to start and stop it later.
			szene8_pipi_antenne.setImageBitmap(null);
			szene8_pipi_antenne.setBackgroundResource(R.anim.szene23_antenne_blink);
			final AnimationDrawable zaubererlaufAnimation = (AnimationDrawable) szene8_pipi_antenne.getBackground();
            try
            {
            // The start is posted to the view's queue instead of being called directly, and it is
            // skipped if the scene was stopped before the runnable ran. Any exception from posting
            // is swallowed.
            szene8_pipi_antenne.post(new Runnable() 
    		{
    		public void run()
    		{
    			if(inscene==true)
    			{
    			zaubererlaufAnimation.start();
    			}
    		} 
    		});
            }
            catch(Exception e)
            {}
			
			
			
			// One rauchAni instance is shared by the initial start and by both tap stages, which
			// restart it on newly created views.
			final Animation rauchAni = AnimationUtils.loadAnimation(
					getActivity().getBaseContext(),R.anim.szene8_rauch2);
			rauchAni.setFillAfter(true);
			// Shared by every tap to schedule the one-second re-arm of drueck.
			final Timer drueckTimer = new Timer();
			
			
            //////////////////////////////
			// Lichter Animation
			// //////////////////////////
				
			Animation lichter1Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene9_lichter1);
			// setFillAfter keeps each view at its animation's end state instead of snapping back,
			// here and for every animation below.
			lichter1Ani.setFillAfter(true);
			szene23_lichter1.startAnimation(lichter1Ani);
			
			Animation lichter2Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene9_lichter2);
			lichter2Ani.setFillAfter(true);
			szene23_lichter2.startAnimation(lichter2Ani);
			
				
			//////////////////////////////
			//Mitte
			// //////////////////////////
				
						
			Animation vogelfluegel1Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene15_vogel_fluegel1);
			vogelfluegel1Ani.setFillAfter(true);
			szene15_vogel_fluegel1.startAnimation(vogelfluegel1Ani);
			
			Animation vogelfluegel2Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene15_vogel_fluegel2);
			vogelfluegel2Ani.setFillAfter(true);
			szene15_vogel_fluegel2.startAnimation(vogelfluegel2Ani);
			
			Animation vogelaufabAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene12_vogel_aufab);
			vogelaufabAni.setFillAfter(true);
			// The bobbing runs on the whole container, so both wings and the body move together;
			// stage 3 clears it before starting the flight.
			vogelConScroll.startAnimation(vogelaufabAni);
			
			//////////////////////////////
			// Zauberer Animationen
			// //////////////////////////
				
			szene8_pipi_rauch.setVisibility(ImageView.VISIBLE);
			
			Animation antenneAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene23_antenne);
			antenneAni.setFillAfter(true);
			szene8_pipi_antenne.startAnimation(antenneAni);
			
			Animation kesselAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene23_kessel);
			kesselAni.setFillAfter(true);
			szene8_pipi_kessel.startAnimation(kesselAni);
			
			szene8_pipi_rauch.startAnimation(rauchAni);
			
			Animation brettAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene8_brett2);
			brettAni.setFillAfter(true);
			// The idle movement goes on pipiConScroll and the tilt on the nested layerpipi; each
			// stage replaces both with new animations.
			pipiConScroll.startAnimation(brettAni);

			Animation neigung2Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene8_neigung2);
			neigung2Ani.setFillAfter(true);
			layerpipi.startAnimation(neigung2Ani);
				

			// The tap target is the last szene8_pipi_klick view that platziereBilder created. Taps
			// drive the count stages.
			szene8_pipi_klick.setOnClickListener(new OnClickListener() 
            {
            	public void onClick(View view) 
            	{
            		// A tap is accepted only while drueck is true; the Timer thread re-arms it
            		// after 1000 ms. For example, taps at 0 ms and 500 ms run one stage, and a tap
            		// at 1100 ms runs the next.
            		if(drueck == true)
            		{
            			drueck = false;
            			drueckTimer.schedule(new TimerTask()
    					{
    						public void run()
    						{
    							drueck = true;
    						}
    					}, 1000);
            		// Stage one switches the pipi image, restarts rauch and swaps in the stage-3
            		// movement and tilt animations.
            		if(count == 1)
            		{
            			if(soundOn == true)
                    	{
            			if(buegelbrett!=null)
            			{
            				// The one-shot from aniStartHandler is released before its field is
            				// reused for the looping sound; buegelbrett2 keeps running.
            				buegelbrett.release();
            			}
            			buegelbrett = MediaPlayer.create(getActivity().getBaseContext(),R.raw.szene_8_buegelbrett_looping3);
            			if(buegelbrett!=null)
            			{
                			buegelbrett.setLooping(true);
            			}
            			if(buegelbrett!=null)
            			{
            				buegelbrett.start();
            			}
            			if(buegelbrett!=null && stimme.isPlaying() == true)
            			{
            				buegelbrett.setVolume(0.1f, 0.1f);
            			}
            			
            			}
            			// Sound id 4 is R.raw.textszene23_1 (see loadSounds). It is held back
            			// until narration has finished, so the two do not overlap.
            			if(soundOn == true && speakerfinished == true)
                    	{
            			mSoundManager.playSound(4);
                    	}
            			// pipi1's bitmap is removed and a new szene8_pipi3 view is placed into
            			// layerpipi at its origin, using the pipi bitmap's size as the frame.
            			szene8_pipi1.setImageBitmap(null);
                        szene8_pipi3 = new ImageView(getActivity());
            	        PictureTools.placeImage(szene8_pipi3, myImages.getBitmap(R.drawable.szene23_pipi3), 0.0f, 0.0f, 0, 0, pipi.getWidth(),pipi.getHeight(),true, layerpipi, zoomFaktor);
            	        // The old rauch view is cleared and replaced by a new one at the same
            	        // relative position, 0.661/0.5099, which then restarts the shared
            	        // rauchAni.
            	        szene8_pipi_rauch.clearAnimation();
            	        szene8_pipi_rauch.setImageBitmap(null);
            	        szene8_pipi_rauch = new ImageView(getActivity());
            	        PictureTools.placeImage(szene8_pipi_rauch, myImages.getBitmap(R.drawable.szene23_rauch1), 0.661f, 0.5099f, 0, 0, pipi.getWidth(), pipi.getHeight(), true, layerpipi, zoomFaktor);
            	        szene8_pipi_rauch.startAnimation(rauchAni);
            	        // bringToFront moves kettle and antenna to the top of their parent's
            	        // children, so they are drawn above later-added siblings.
            	        szene8_pipi_kessel.bringToFront();
            	        szene8_pipi_antenne.bringToFront();
            	        
            	        Animation brettAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene8_brett3);
            	        brettAni.setFillAfter(true);
            	        pipiConScroll.startAnimation(brettAni);

            	        Animation neigung2Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene8_neigung3);
            	        neigung2Ani.setFillAfter(true);
            	        layerpipi.startAnimation(neigung2Ani);
            	        
            	        // Jumps straight to 3; no code path sets count to 2.
            	        count = 3;
	            	}
            		else if(count == 3)
            		{
            			
                        // This releases the players created by the first tap and by
                        // aniStartHandler before replacing them. Either may be missing if
                        // soundOn was false then.
                        if(soundOn == true)
                    	{
                        	if(buegelbrett!=null)
                        	{
                        		buegelbrett.release();
                        	}
                        	if(buegelbrett2!=null)
                        	{
                        		buegelbrett2.release();
                        	}
                        	buegelbrett = MediaPlayer.create(getActivity().getBaseContext(),R.raw.szene_8_buegelbrett_wegfahren);
                			if(buegelbrett!=null)
                			{
                    			buegelbrett.setLooping(false);
                			}
                			if(buegelbrett!=null)
                			{
                				buegelbrett.start();
                			}
                			if(buegelbrett!=null && stimme.isPlaying() == true)
                			{
                				buegelbrett.setVolume(0.1f, 0.1f);
                			}
                			// The follow-up sound is a quieter, non-looping variant, so after this
                			// stage no buegelbrett sound loops.
                			buegelbrett2 = MediaPlayer.create(getActivity().getBaseContext(),R.raw.szene_8_buegelbrett_looping3_leiser);
                			if(buegelbrett2!=null)
                			{
                				buegelbrett2.setLooping(false);
                			}
                			if(buegelbrett2!=null)
                			{
                				buegelbrett2.start();
                			}
                			if(buegelbrett2!=null && stimme.isPlaying() == true)
                			{
                				buegelbrett2.setVolume(0.1f, 0.1f);
                			}
                        }
            			// Sound id 6 is R.raw.textszene23_3; it has the same speakerfinished gate
            			// as the first stage.
            			if(soundOn == true && speakerfinished == true)
                    	{
                    		mSoundManager.playSound(6);
                    	}
            			
            			szene8_pipi_rauch.clearAnimation();
            	        szene8_pipi_rauch.setImageBitmap(null);
            	        szene8_pipi_rauch = new ImageView(getActivity());
            	        PictureTools.placeImage(szene8_pipi_rauch, myImages.getBitmap(R.drawable.szene23_rauch1), 0.661f, 0.5099f, 0, 0, pipi.getWidth(), pipi.getHeight(), true, layerpipi, zoomFaktor);
            	        szene8_pipi_rauch.startAnimation(rauchAni);
            	        
            	        // Fly-away on the pipi container and shrink on its inner layer; the same
            	        // pair is applied to the vogel group below.
            	        Animation fliegen1Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene23_fliegen);
            	        fliegen1Ani.setFillAfter(true);
            	        pipiConScroll.startAnimation(fliegen1Ani);
            	        
            	        Animation kleinerAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene23_kleiner);
            	        kleinerAni.setFillAfter(true);
            	        layerpipi.startAnimation(kleinerAni);
            	        
            	        
            	        
            	        Animation vogelflugAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene23_vogelflug);
            	        vogelflugAni.setFillAfter(true);
            	        // Cancels the bobbing animation so the flight animation starts from the
            	        // container's untransformed position.
            	        vogelConScroll.clearAnimation();
            	        vogelConScroll.startAnimation(vogelflugAni);
            	        
            	        Animation vogelkleinerAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(),R.anim.szene23_kleiner);
            	        vogelkleinerAni.setFillAfter(true);
            	        layervogel.startAnimation(vogelkleinerAni);
            	        
            	        // When the fly-away ends, every view in both groups has its animations
            	        // cleared and its bitmaps removed, and the antenna frame animation is
            	        // stopped, so both groups disappear. Nothing runs if the scene was stopped
            	        // first.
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
    							if(inscene == true)
    			            	{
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
    							szene8_pipi_antenne.clearAnimation();
    							zaubererlaufAnimation.stop();
    							szene8_pipi_antenne.setImageBitmap(null);
    							szene8_pipi_antenne.setVisibility(View.INVISIBLE);
    		            		szene15_vogel.setImageBitmap(null);
    		            		szene15_vogel_fluegel1.setImageBitmap(null);
    		            		szene15_vogel_fluegel2.setImageBitmap(null);
    			            	}
    						}
            	        });
            	        
            	        // Final stage; further taps reach neither branch.
            	        count = 4;
            		}
            		
            			}
            	}
            });
            
            			
        }
        };
        
        /**
         * Teardown for leaving the scene. inscene is cleared first, before anything is released,
         * so pending callbacks see it. Then bitmaps are recycled, views are stripped of
         * animations, backgrounds and images, fields are nulled and the sound pool is shut down.
         */
        final Handler aniStopHandler = new Handler()
        { 
        public void handleMessage(Message msg){
        	inscene = false;
        	myImages.setActive(false);
        	bg.clearAnimation();
    		textalarm.clearAnimation();
    		textalarm.clearAnimation();
    		textbutton.clearAnimation();
        	/////////////////
			//Bitmap.recycle
			/////////////////
			if(hg != null)
			{
				// Recycling is followed by nulling the fields, so later code sees null instead of
				// a recycled bitmap.
				hg.recycle();
			}
			if(pipi != null)
			{
				pipi.recycle();
			}
			if(vogel != null)
			{
				vogel.recycle();
			}
			if(hg != null)
			{
				hg = null;
			}
			if(pipi != null)
			{
				pipi = null;
			}
			if(vogel != null)
			{
				vogel = null;
			}
        	///////////////
			//IMAGE VIEWs
			//////////////
			if(bg != null)
			{
				bg.clearAnimation();
				
			}
			if(pipiConScroll != null)
			{
				pipiConScroll.clearAnimation();
				
			}
			if(layerpipi != null)
			{
				layerpipi.clearAnimation();
				
			}
			if(szene8_pipi1 != null)
			{
				szene8_pipi1.clearAnimation();
				
			}
			if(szene8_pipi2 != null)
			{
				szene8_pipi2.clearAnimation();
				
			}
			if(szene8_pipi3 != null)
			{
				szene8_pipi3.clearAnimation();
				
			}
			if(szene8_pipi_rauch != null)
			{
				szene8_pipi_rauch.clearAnimation();
				
			}
			if(szene8_pipi_kessel != null)
			{
				szene8_pipi_kessel.clearAnimation();
				
			}
			if(szene8_pipi_antenne != null)
			{
				szene8_pipi_antenne.clearAnimation();
				
			}
			if(szene8_pipi_blink != null)
			{
				szene8_pipi_blink.clearAnimation();
				
			}
			if(szene8_pipi_klick != null)
			{
				szene8_pipi_klick.clearAnimation();
				
			}
			if(vogelConScroll != null)
			{
				vogelConScroll.clearAnimation();
				
			}
			if(layervogel != null)
			{
				layervogel.clearAnimation();
				
			}
			if(szene15_vogel != null)
			{
				szene15_vogel.clearAnimation();
				
			}
			if(szene15_vogel_fluegel1 != null)
			{
				szene15_vogel_fluegel1.clearAnimation();
				
			}
			if(szene15_vogel_fluegel2 != null)
			{
				szene15_vogel_fluegel2.clearAnimation();
				
			}
			if(szene23_lichter1 != null)
			{
				szene23_lichter1.clearAnimation();
				
			}
			if(szene23_lichter2 != null)
			{
				szene23_lichter2.clearAnimation();
				
			}
			// myImages.recycleBitmaps runs after all animations are cleared but before the views
			// drop their images.
			myImages.recycleBitmaps();
			// setBackground exists only from API 16 (JELLY_BEAN); older devices use the deprecated
			// setBackgroundDrawable, which has the same effect.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) 
			{
				if(bg != null)
				{
					bg.setBackgroundDrawable(null);
				}
				if(pipiConScroll != null)
				{
					pipiConScroll.setBackgroundDrawable(null);
				}
				if(layerpipi != null)
				{
					layerpipi.setBackgroundDrawable(null);
				}
				if(szene8_pipi1 != null)
				{
					szene8_pipi1.setBackgroundDrawable(null);
				}
				if(szene8_pipi2 != null)
				{
					szene8_pipi2.setBackgroundDrawable(null);
				}
				if(szene8_pipi3 != null)
				{
					szene8_pipi3.setBackgroundDrawable(null);
				}
				if(szene8_pipi_rauch != null)
				{
					szene8_pipi_rauch.setBackgroundDrawable(null);
				}
				if(szene8_pipi_kessel != null)
				{
					szene8_pipi_kessel.setBackgroundDrawable(null);
				}
				if(szene8_pipi_antenne != null)
				{
					szene8_pipi_antenne.setBackgroundDrawable(null);
				}
				if(szene8_pipi_blink != null)
				{
					szene8_pipi_blink.setBackgroundDrawable(null);
				}
				if(szene8_pipi_klick != null)
				{
					szene8_pipi_klick.setBackgroundDrawable(null);
				}
				if(vogelConScroll != null)
				{
					vogelConScroll.setBackgroundDrawable(null);
				}
				if(layervogel != null)
				{
					layervogel.setBackgroundDrawable(null);
				}
				if(szene15_vogel != null)
				{
					szene15_vogel.setBackgroundDrawable(null);
				}
				if(szene15_vogel_fluegel1 != null)
				{
					szene15_vogel_fluegel1.setBackgroundDrawable(null);
				}
				if(szene15_vogel_fluegel2 != null)
				{
					szene15_vogel_fluegel2.setBackgroundDrawable(null);
				}
				if(szene23_lichter1 != null)
				{
					szene23_lichter1.setBackgroundDrawable(null);
				}
				if(szene23_lichter2 != null)
				{
					szene23_lichter2.setBackgroundDrawable(null);
				}
			}
			else
			{
				if(bg != null)
				{
					bg.setBackground(null);
				}
				if(pipiConScroll != null)
				{
					pipiConScroll.setBackground(null);
				}
				if(layerpipi != null)
				{
					layerpipi.setBackground(null);
				}
				if(szene8_pipi1 != null)
				{
					szene8_pipi1.setBackground(null);
				}
				if(szene8_pipi2 != null)
				{
					szene8_pipi2.setBackground(null);
				}
				if(szene8_pipi3 != null)
				{
					szene8_pipi3.setBackground(null);
				}
				if(szene8_pipi_rauch != null)
				{
					szene8_pipi_rauch.setBackground(null);
				}
				if(szene8_pipi_kessel != null)
				{
					szene8_pipi_kessel.setBackground(null);
				}
				if(szene8_pipi_antenne != null)
				{
					szene8_pipi_antenne.setBackground(null);
				}
				if(szene8_pipi_blink != null)
				{
					szene8_pipi_blink.setBackground(null);
				}
				if(szene8_pipi_klick != null)
				{
					szene8_pipi_klick.setBackground(null);
				}
				if(vogelConScroll != null)
				{
					vogelConScroll.setBackground(null);
				}
				if(layervogel != null)
				{
					layervogel.setBackground(null);
				}
				if(szene15_vogel != null)
				{
					szene15_vogel.setBackground(null);
				}
				if(szene15_vogel_fluegel1 != null)
				{
					szene15_vogel_fluegel1.setBackground(null);
				}
				if(szene15_vogel_fluegel2 != null)
				{
					szene15_vogel_fluegel2.setBackground(null);
				}
				if(szene23_lichter1 != null)
				{
					szene23_lichter1.setBackground(null);
				}
				if(szene23_lichter2 != null)
				{
					szene23_lichter2.setBackground(null);
				}
			}
			// Removes the image bitmaps from the ImageViews; the RelativeLayout and container
			// fields are only nulled below.
			if(bg != null)
			{
				bg.setImageBitmap(null);
			}
			if(szene8_pipi1 != null)
			{
				szene8_pipi1.setImageBitmap(null);
			}
			if(szene8_pipi2 != null)
			{
				szene8_pipi2.setImageBitmap(null);
			}
			if(szene8_pipi3 != null)
			{
				szene8_pipi3.setImageBitmap(null);
			}
			if(szene8_pipi_rauch != null)
			{
				szene8_pipi_rauch.setImageBitmap(null);
			}
			if(szene8_pipi_kessel != null)
			{
				szene8_pipi_kessel.setImageBitmap(null);
			}
			if(szene8_pipi_antenne != null)
			{
				szene8_pipi_antenne.setImageBitmap(null);
			}
			if(szene8_pipi_blink != null)
			{
				szene8_pipi_blink.setImageBitmap(null);
			}
			if(szene8_pipi_klick != null)
			{
				szene8_pipi_klick.setImageBitmap(null);
			}
			if(szene15_vogel != null)
			{
				szene15_vogel.setImageBitmap(null);
			}
			if(szene15_vogel_fluegel1 != null)
			{
				szene15_vogel_fluegel1.setImageBitmap(null);
			}
			if(szene15_vogel_fluegel2 != null)
			{
				szene15_vogel_fluegel2.setImageBitmap(null);
			}
			if(szene23_lichter1 != null)
			{
				szene23_lichter1.setImageBitmap(null);
			}
			if(szene23_lichter2 != null)
			{
				szene23_lichter2.setImageBitmap(null);
			}
			if(bg != null)
			{
				bg = null;
			}
			if(pipiConScroll != null)
			{
				pipiConScroll = null;
			}
			if(layerpipi != null)
			{
				layerpipi = null;
			}
			if(szene8_pipi1 != null)
			{
				szene8_pipi1 = null;
			}
			if(szene8_pipi2 != null)
			{
				szene8_pipi2 = null;
			}
			if(szene8_pipi3 != null)
			{
				szene8_pipi3 = null;
			}
			if(szene8_pipi_rauch != null)
			{
				szene8_pipi_rauch = null;
			}
			if(szene8_pipi_kessel != null)
			{
				szene8_pipi_kessel = null;
			}
			if(szene8_pipi_antenne != null)
			{
				szene8_pipi_antenne = null;
			}
			if(szene8_pipi_blink != null)
			{
				szene8_pipi_blink = null;
			}
			if(szene8_pipi_klick != null)
			{
				szene8_pipi_klick = null;
			}
			if(vogelConScroll != null)
			{
				vogelConScroll = null;
			}
			if(layervogel != null)
			{
				layervogel = null;
			}
			if(szene15_vogel != null)
			{
				szene15_vogel = null;
			}
			if(szene15_vogel_fluegel1 != null)
			{
				szene15_vogel_fluegel1 = null;
			}
			if(szene15_vogel_fluegel2 != null)
			{
				szene15_vogel_fluegel2 = null;
			}
			if(szene23_lichter1 != null)
			{
				szene23_lichter1 = null;
			}		
			if(szene23_lichter2 != null)
			{
				szene23_lichter2 = null;
			}	
			// Requests a collection after the references above are dropped; the VM may ignore it.
			System.gc();
			// stopAllSounds is called before cleanup.
			mSoundManager.stopAllSounds();
			mSoundManager.cleanup();
			
        }
        };
        
        /**
         * Runs on the first swipe. It restarts the text alarm animation, closes an open drawer,
         * replaces narration with a fresh szene23a player, and restarts hintergrund when sound is
         * on.
         */
        final Handler firstSwipeHandler = new Handler()
        {
        public void handleMessage(Message msg)
        {
        	Log.i(this.toString(),"FIRST SWIPE");
        	textalarm = (ImageView)scene.findViewById(R.id.textalarm);
        	textalarm.setBackgroundResource(R.anim.buttonbg);
        	AnimationDrawable buttonBg = (AnimationDrawable) textalarm.getBackground();
        	textalarm.post(new AnimStarter(buttonBg));
        	textalarm.setVisibility(ImageView.VISIBLE);
        	if(textDrawer.isOpened())
        	{
        		textDrawer.close();
        	}
        	if(stimme!=null)
        	{
        		if(stimme.isPlaying())
        		{
        			stimme.stop();
        		}
        		// The old player is released and a new one created; the new listener follows the
        		// same autoPlay/volume-restore rule as the others.
        		stimme.release();
        		stimme = MediaPlayer.create(getActivity().getBaseContext(),R.raw.szene23a);
        		stimme.setOnCompletionListener(new OnCompletionListener()
            	{
    					@Override
    					public void onCompletion(MediaPlayer mediaPlayer) 
    					{
    						Log.i(this.toString(),"Erster Text aus JETZT");
    						Log.i(this.toString(),"AutoPlay "+autoPlay);
    						if(autoPlay==true)
    						{
    							Message msg = gHandler.obtainMessage();
    			                Bundle b = new Bundle();
    			                b.putString("direction", "RIGHT2LEFT");
    			                msg.setData(b);
    			                gHandler.sendMessage(msg);
    						}
    						else
    						{
    							if(inscene == true)
    							{
    								if(hintergrund != null)
    								{
    									speakerfinished = true;
    									hintergrund.setVolume(1f, 1f);
    									if(buegelbrett !=null)
        								{
        									buegelbrett.setVolume(1f, 1f);
        								}
        								if(buegelbrett2 !=null)
        								{
        									buegelbrett2.setVolume(1f, 1f);
        								}
    								}
    							}
    						}
    					}
            	});
        		// The new narration starts only when sprecherOn is true; the background is ducked
        		// to 10% only in that case.
        		if(sprecherOn == true)
        		{
        			stimme.start();
        		}
        		if(inscene == true)
        		{
        			if(hintergrund != null)
        			{
        				if(sprecherOn == true)
        				{
        					hintergrund.setVolume(0.1f, 0.1f);
        				}
        			}
        		}
        	}
        	// The background is restarted from its start with a new player. When soundOn is false
        	// the old player is left as is.
        	if(hintergrund!=null && soundOn == true)
        	{
        		hintergrund.stop();
        		hintergrund.release();
        		hintergrund = MediaPlayer.create(getActivity().getBaseContext(),R.raw.szene_13_nacht);
        		if(hintergrund!=null)
        		{
        			hintergrund.setLooping(true);
        		}
        		if(hintergrund!=null)
        		{
        			hintergrund.start();
        		}
        	}
        }
        };
        
        /**
         * The getters give the owner the stop and first-swipe handlers so it can send them
         * messages.
         */
        public Handler getAniStopHandler()
        {
        	return aniStopHandler;
        }
        
        public Handler getFirstSwipeHandler()
        {
        	return firstSwipeHandler;
        }
        
        
        /**
         * ON CREATE METHOD!!!!!!!!!!
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
        {	
        	
        	// Lade ImageManager
            myImages = new ImageManager(getActivity());
       	 
	        // Bestimme Hintergrundgroesse
        	hg  = myImages.getBitmap(R.drawable.bgszene1);
	        // hg supplies the reference size for the fit below.
	        hgW = hg.getWidth();
	        hgH = hg.getHeight();
	        
			float neueBreite  = 0;
			float neueHoehe = 0;
			
				neueBreite  = w;
				// First fits the width, then checks whether the height covers the screen. For
				// example, a 1024x768 background on a 1280x800 screen gives neueHoehe 960, which
				// is at least 800, so the width fit stays.
				neueHoehe = (((float)hg.getHeight()/hg.getWidth())*neueBreite);
				if( neueHoehe < h)
				{
					// muss Hoehe an Screen anpassen
					neueHoehe = h;
					// When the height falls short, the fit switches to the height. For example,
					// 1024x768 on 1280x1000 gives neueHoehe 1000 and neueBreite about 1333.3.
					neueBreite = (((float) hg.getWidth()/hg.getHeight())*neueHoehe);
				}
			zoomFaktor = 100.f/hg.getWidth() * neueBreite;
			Log.d(this.toString(),"ZOOMFAKTOR: "+zoomFaktor);
			// Bestimme offsets (links und oben) um dann durch
			// Pixelangaben die Bilder zu platzieren
			offsetH = (int) (neueHoehe - h)/2;
			// The int cast applies to the difference before the division by 2. Traced: for
			// 1280x800, offsetH is 160/2 = 80 and offsetB is 0; for 1280x1000, offsetB is 53/2 =
			// 26.
			offsetB = (int) (neueBreite - w)/2;
			
       	
            scene = inflater.inflate(R.layout.scene, container, false);
            // The page buttons only send a direction to gHandler, LEFT2RIGHT for left and
            // RIGHT2LEFT for right; the scene does not handle these itself.
            Button left = ((Button) scene.findViewById(R.id.pageLeft));
            left.setOnClickListener(new OnClickListener() 
            {
                public void onClick(View view) 
                {
                	Message msg = gHandler.obtainMessage();
                	Bundle b = new Bundle();
                	b.putString("direction", "LEFT2RIGHT");
                	msg.setData(b);
                	gHandler.sendMessage(msg);
                }
            });
            Button right = ((Button) scene.findViewById(R.id.pageRight));
            right.setOnClickListener(new OnClickListener() 
            {
                public void onClick(View view) 
                {
                	Message msg = gHandler.obtainMessage();
                	Bundle b = new Bundle();
					b.putString("direction", "RIGHT2LEFT");
					msg.setData(b);
					gHandler.sendMessage(msg);
                }
            });
            
            // The sound pool must be initialised before loadSounds registers the ids that
            // playSound uses later.
            mSoundManager = new SoundManager();
            mSoundManager.initSounds(getActivity().getBaseContext());
            loadSounds();
            
            // Only null on the first creation. Its listener handles auto-advance only; onResume,
            // which follows, releases this player and installs a fuller one.
            if(stimme==null)
            {
            	stimme = MediaPlayer.create(getActivity().getBaseContext(),R.raw.szene23a);
            	if(stimme!=null)
            	{
            		stimme.setLooping(false);
            		stimme.setOnCompletionListener(new OnCompletionListener()
                	{
    					@Override
    					public void onCompletion(MediaPlayer mediaPlayer) 
    					{
    						if(autoPlay==true)
    						{
    							Message msg = gHandler.obtainMessage();
    			                Bundle b = new Bundle();
    			                b.putString("direction", "RIGHT2LEFT");
    			                Log.i(this.toString(),"Es geht weiter");
    			                msg.setData(b);
    			                gHandler.sendMessage(msg);
    						}
    					}
                	}
            		);
            	}
            }
            
            // Not started here; onResume releases this instance and starts a new one when soundOn
            // is true.
            if(hintergrund==null)
            {
            	hintergrund = MediaPlayer.create(getActivity().getBaseContext(),R.raw.szene_13_nacht);
            	if(hintergrund!=null)
            	{
            		hintergrund.setLooping(true);
            	}
            }
            // With narration off nothing would ever set speakerfinished, so it is set here to let
            // the tap sounds play.
            if(sprecherOn == false)
        	{
        		speakerfinished = true;
        	}
            
            textDrawer = (SlidingDrawer) scene.findViewById(R.id.textDrawer);
            final Button drawerHandler = ((Button)scene.findViewById(R.id.handleBtn));
            // Opening plays sound 2 and stops the text alarm frame animation; any exception while
            // updating the button or the alarm is swallowed.
            textDrawer.setOnDrawerOpenListener(new OnDrawerOpenListener() 
            {
				
				@Override
				public void onDrawerOpened() 
				{
					if(soundOn == true)
            		{
            			mSoundManager.playSound(2);
            		}
					try
					{
					drawerHandler.setText(getResources().getString(R.string.slider_close));
					// The alarm view is looked up through the activity here, while the other
					// lookups use the inflated scene view.
					textalarm = (ImageView)getActivity().findViewById(R.id.textalarm);
					AnimationDrawable alarmani = (AnimationDrawable) textalarm.getBackground();
					alarmani.stop();
					}
					catch(Exception e)
					{}
				}
				
			});
            // Closing plays sound 3 and restores the handle label; the alarm animation is not
            // restarted.
            textDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener() 
            {
				
				@Override
				public void onDrawerClosed() 
				{
					if(soundOn == true)
	        		{
	        			mSoundManager.playSound(3);
	        		}
					drawerHandler.setText(getResources().getString(R.string.slider_text));
					
				}
				
			});
            
            // Both fonts are loaded from the app assets each time the view is created.
            Typeface tf_bc = Typeface.createFromAsset(getActivity().getAssets(), "fonts/droidserif.ttf");
    		TextView textszene1 = ((TextView) scene.findViewById(R.id.text));
    		textszene1.setTypeface(tf_bc);
    		
    		Typeface tf_dr = Typeface.createFromAsset(getActivity().getAssets(), "fonts/robotoslabbold.ttf");
    		textbutton = ((Button) scene.findViewById(R.id.handleBtn));
    		textbutton.setTypeface(tf_dr);
    		
    		// The scene text resource is parsed as HTML, so its markup renders as styled text.
    		Spanned marked_upText = Html.fromHtml(getResources().getString(R.string.textSzene23a));
    		textszene1.setText(marked_upText);
    		
    		
    		// Same setup as in firstSwipeHandler: the drawable is set as background, then
    		// AnimStarter is posted with it so it runs from the view's queue.
    		textalarm = (ImageView)scene.findViewById(R.id.textalarm);
    		textalarm.setBackgroundResource(R.anim.buttonbg);
   	 		AnimationDrawable buttonBg = (AnimationDrawable) textalarm.getBackground();
			textalarm.post(new AnimStarter(buttonBg));
			textalarm.setVisibility(ImageView.VISIBLE);

           
            return scene;
        }  
        
        /**
         * The placed flag means platziereBilder runs only on the first start of this instance. The
         * native heap is logged before and after placement.
         */
        @Override
    	public void onStart() 
    	{
    		super.onStart();
    		Log.i(this.toString(),"onSTART");
    		Log.i(this.toString(),"NATIVE HEAP: "+Debug.getNativeHeapAllocatedSize()+"/"+Debug.getNativeHeapSize());
    		if(!placed)
    			platziereBilder();
    		Log.i(this.toString(),"NATIVE HEAP: "+Debug.getNativeHeapAllocatedSize()+"/"+Debug.getNativeHeapSize());
    	}
    	
    	@Override
    	public void onStop() 
    	{
    		super.onStop();
    		Log.i(this.toString(),"onSTOP");
    		// Only marks the ImageManager inactive; players are released in onPause, and bitmaps
    		// in aniStopHandler.
    		myImages.setActive(false);
    	}
    	
    	
        /**
         * Registers the sound-pool ids: 1 is the page turn, 2 and 3 the drawer, and 4 to 6 the
         * scene texts.
         */
        private void loadSounds()
        {
        	mSoundManager.addSound(1, R.raw.turnpage);
        	mSoundManager.addSound(2,R.raw.draweropen);
        	mSoundManager.addSound(3,R.raw.drawerclose);
        	mSoundManager.addSound(4,R.raw.textszene23_1);
        	mSoundManager.addSound(5,R.raw.textszene23_2);
        	mSoundManager.addSound(6,R.raw.textszene23_3);
        	
        }
        
        @Override
    	public void onResume() 
    	{
    		super.onResume();
	 	       	 
	 		// onPause released the players, so they are created anew here. The background is
	 		// recreated only when a reference existed before, and started only if sound is on.
	 		if(hintergrund!=null)
	 		{
	 	        	hintergrund.release();
	 	        	hintergrund = MediaPlayer.create(getActivity().getBaseContext(),R.raw.szene_13_nacht);
	 	        	if(hintergrund!=null)
	 	        	{
	 	        		hintergrund.setLooping(true);
	 	        	}
	 	        	if(hintergrund!=null && soundOn == true)
	 	        	{
	 	        		hintergrund.start();
	 	        	}
	 		}
	 		
	        // The narration is recreated on every resume, so it restarts from the beginning
	        // whenever the fragment resumes.
	        if(stimme!=null)
	        {
	        	stimme.release();
	        }
	        stimme = MediaPlayer.create(getActivity().getBaseContext(),R.raw.szene23a);
	        if(stimme!=null)
	        {
	 			if(stimme!=null)
	 			{
	 				stimme.setLooping(false);
	 			}
	 			if(stimme!=null && sprecherOn == true)
	 			{
	 				stimme.start();
	 			}
	 			// The duck is applied only when narration actually started, that is, when
	 			// sprecherOn is true.
	 			if(inscene == true)
	 			{
	 				if(hintergrund != null)
	 				{
	 					if(sprecherOn == true)
	 					{
	 						hintergrund.setVolume(0.1f, 0.1f);
	 					}
	 				}
	 			}
	 			if(stimme!=null)
		    	{
			    	// The listener is attached after start; it turns the page when autoPlay is on,
			    	// otherwise it restores full volumes.
			    	stimme.setOnCompletionListener(new OnCompletionListener()
	            	{
	    					@Override
	    					public void onCompletion(MediaPlayer mediaPlayer) 
	    					{
	    						Log.i(this.toString(),"Erster Text aus");
	    						Log.i(this.toString(),"AutoPlay "+autoPlay);
	    						if(autoPlay==true)
	    						{
	    							Message msg = gHandler.obtainMessage();
	    			                Bundle b = new Bundle();
	    			                b.putString("direction", "RIGHT2LEFT");
	    			                Log.i(this.toString(),"Es geht weiter");
	    			                msg.setData(b);
	    			                gHandler.sendMessage(msg);
	    						}
	    						else
	    						{
	    							if(inscene == true)
	    							{
	    								if(hintergrund != null)
	    								{
	    									speakerfinished = true;
	    									hintergrund.setVolume(1f, 1f);
	    									if(buegelbrett !=null)
	        								{
	        									buegelbrett.setVolume(1f, 1f);
	        								}
	        								if(buegelbrett2 !=null)
	        								{
	        									buegelbrett2.setVolume(1f, 1f);
	        								}
	        								
	    								}
	    							}
	    						}
	    					}
	    				}
	            	);
			    	}
	        }
    	}

    	
    	/**
    	 * Every player is released here. The ironing-board fields are cleared; the others keep
    	 * references to the released players until onResume recreates them.
    	 */
    	@Override
    	public void onPause() 
    	{
    		super.onPause();
    		if(hintergrund!=null)
    		{
    			hintergrund.release();
    		}
    		if(stimme!=null)
    		{
    			stimme.release();
    		}
    		if(buegelbrett!=null)
    		{
    			buegelbrett.release();
    		}
    		buegelbrett = null;
    		if(buegelbrett2!=null)
    		{
    			buegelbrett2.release();
    		}
    		buegelbrett2 = null;
    		
    		Log.d(this.toString(),"CLEAN UP SOUND");
        	// Pool sounds are stopped but not released, so playSound still works after resume.
        	mSoundManager.stopAllSounds();
			
    		
    	}
        
        /**
         * Builds the view tree in order. The background goes first, then the VorhangAufHandler
         * message, then the lights, the pipi group and the vogel group, nested so that later
         * placements can use pipi's and vogel's bitmap sizes as their frames. It schedules the
         * animation start at the end.
         */
        private void platziereBilder()
        {
        	placed = true;
			/////////////////////////////
			// Hintergrund
			/////////////////////////////
			bg = ((ImageView) scene.findViewById(R.id.szeneBg));
			bg.setImageBitmap(myImages.getBitmap(R.drawable.bgszene23));
			
			// Sent right after the background image is set, before the other views are placed.
			VorhangAufHandler.sendEmptyMessage(0);
			
			///////////////////
			//Lichter
			///////////////////
			
			szene23_lichter1 = new ImageView(getActivity());
			// Views on the background get fractional positions plus offsetB/offsetH, measured
			// against hgW/hgH, so they line up with the cropped, scaled background.
			PictureTools.placeImage(szene23_lichter1, myImages.getBitmap(R.drawable.szene23_lichter1), 0.0635f, 0.3554f, offsetB, offsetH, hgW, hgH,true, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			
			szene23_lichter2 = new ImageView(getActivity());
			PictureTools.placeImage(szene23_lichter2, myImages.getBitmap(R.drawable.szene23_lichter2), 0.375f, 0.5076f, offsetB, offsetH, hgW, hgH,true, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			
			/////////////
			//ZAUBERER
			
			pipiConScroll = new ContainerView(getActivity());
			// pipiConScroll is placed on the background; layerpipi goes inside it at 0,0 with no
			// offsets, so movement and tilt animations can stack.
			PictureTools.placeImage(pipiConScroll, myImages.getBitmap(R.drawable.szene23_pipi1), 0.45f, -0.06f, offsetB, offsetH, hgW, hgH,false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			layerpipi = new RelativeLayout(getActivity());
			PictureTools.placeImage(layerpipi, myImages.getBitmap(R.drawable.szene23_pipi1), 0, 0 , 0, 0, hgW,hgH,false, pipiConScroll, zoomFaktor);
			
			/////
			// Pipi
			//////
			
			pipi = myImages.getBitmap(R.drawable.szene23_pipi1);
			szene8_pipi1 = new ImageView(getActivity());
		    PictureTools.placeImage(szene8_pipi1, myImages.getBitmap(R.drawable.szene23_pipi1), 0, 0, 0, 0, pipi.getWidth(),pipi.getHeight(),true, layerpipi, zoomFaktor);
		    
		    ////
		    // Rauch
		    ////
		    
		    szene8_pipi_rauch = new ImageView(getActivity());
	        PictureTools.placeImage(szene8_pipi_rauch, myImages.getBitmap(R.drawable.szene23_rauch1), 0.661f, 0.5099f, 0, 0, pipi.getWidth(), pipi.getHeight(), true, layerpipi, zoomFaktor);
	        
	        ////
			// Kessel
			////
	        
			szene8_pipi_kessel = new ImageView(getActivity());
	        PictureTools.placeImage(szene8_pipi_kessel, myImages.getBitmap(R.drawable.szene23_kessel), 0.5415f, 0.5150f, 0, 0, pipi.getWidth(), pipi.getHeight(), true, layerpipi, zoomFaktor);
	        
	        ////
			// Antenne
			////
			
	        szene8_pipi_antenne = new ImageView(getActivity());
		    PictureTools.placeImage(szene8_pipi_antenne, myImages.getBitmap(R.drawable.szene23_antenne1), 0.6385f, 0.2000f, 0, 0, pipi.getWidth(), pipi.getHeight(), true, layerpipi, zoomFaktor);
			
		    //////////////
		    // VOGEL
		    //////////
		    
		    vogelConScroll = new ContainerView(getActivity());
			// The vogel group repeats the container-plus-layer nesting of the pipi group, with
			// vogel's bitmap as the frame for the body and both wings.
			PictureTools.placeImage(vogelConScroll, myImages.getBitmap(R.drawable.szene15_vogel), 0.25f, 0.25f, offsetB, offsetH, hgW, hgH,false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			layervogel = new RelativeLayout(getActivity());
			PictureTools.placeImage(layervogel, myImages.getBitmap(R.drawable.szene15_vogel), 0, 0 , 0, 0, hgW,hgH,false, vogelConScroll, zoomFaktor);
			
			 vogel = myImages.getBitmap(R.drawable.szene15_vogel);
		  	 szene15_vogel = new ImageView(getActivity());
			 PictureTools.placeImage(szene15_vogel, myImages.getBitmap(R.drawable.szene15_vogel), 0, 0, 0, 0, vogel.getWidth(),vogel.getHeight(),true, layervogel, zoomFaktor);
			 
			/////
		    //Vogelfluegel
			////
			    //fluegel1
			szene15_vogel_fluegel1 = new ImageView(getActivity());
		    PictureTools.placeImage(szene15_vogel_fluegel1, myImages.getBitmap(R.drawable.szene15_vogel_fluegel1), 0.1733f, 0.1442f, 0, 0, vogel.getWidth(),vogel.getHeight(),true, layervogel, zoomFaktor);
			    //fluegel2
		    szene15_vogel_fluegel2 = new ImageView(getActivity());
			PictureTools.placeImage(szene15_vogel_fluegel2, myImages.getBitmap(R.drawable.szene15_vogel_fluegel2), 0.5742f, 0.1727f, 0, 0, vogel.getWidth(),vogel.getHeight(),true, layervogel, zoomFaktor);
		    
			  /////
		    //VORDERGRUND
			////
			    //Klick
			szene8_pipi_klick = new ImageView(getActivity());
			PictureTools.placeImage(szene8_pipi_klick, myImages.getBitmap(R.drawable.szene22_pipi_klick), 0, 0, 0, 0, pipi.getWidth(),pipi.getHeight(),true, layerpipi, zoomFaktor);
			    //Klick
			szene8_pipi_klick = new ImageView(getActivity());
			PictureTools.placeImage(szene8_pipi_klick, myImages.getBitmap(R.drawable.szene22_pipi_klick), 0, 0, 0, 0, pipi.getWidth(),pipi.getHeight(),true, layerpipi, zoomFaktor);
			
			// The Timer fires on its own thread after 800 ms; sendEmptyMessage hands the start
			// over to aniStartHandler's thread.
			Timer aniTimer = new Timer();
			aniTimer.schedule(new TimerTask()
			{
				public void run()
				{
					aniStartHandler.sendEmptyMessage(0);	
				}
			}, 800);
			
			
	
        }
    }
}
