/*
 * Fragment for one picture-book scene. onCreateView scales the background so it covers the screen,
 * wires the page buttons, the text drawer and the sounds, and prepares two MediaPlayers:
 * hintergrund loops R.raw.szene_2_natur and stimme plays the narration R.raw.szene4a. onStart
 * places the overlay images once, and 800 ms later aniStartHandler installs the tap listeners that
 * drive pipibohrt. Outside code steers the scene through Handler messages: "switch" bundles toggle
 * narration, sound and autoplay; firstSwipeHandler moves to the second text and narration;
 * aniStopHandler tears everything down. Navigation and autoplay leave the fragment as "direction"
 * messages sent to gHandler.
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
 * Scene4Interface declares nothing of its own; it only encloses the Scene4 fragment class.
 */
public interface Scene4Interface {
    /**
     * All scene state is kept in package-private fields shared by the lifecycle methods and the
     * Handler subclasses below. The handlers are created during field initialization with the
     * no-argument Handler constructor, so they bind to the Looper of the thread that constructs
     * the fragment.
     */
    public class Scene4 extends Fragment{
    	
    	
    	// Variablendeklaration von Szene 4
    	// =================================
        // Fensterdaten
        int w, h, offsetH, offsetB;

        
        /**
         * Both players are released in onPause and recreated in onResume, but the fields are never
         * set to null there, so the null checks in onResume still see the old references.
         */
        MediaPlayer hintergrund, stimme;
        static final String PACKAGE = "com.belrifen.kb.pipi";
        
        /**
         * Root view inflated in onCreateView; platziereBilder and firstSwipeHandler look their
         * views up inside it, so it must exist before either runs.
         */
        View scene;
        /**
         * Source of every bitmap in the scene; its bitmaps are recycled in aniStopHandler.
         */
        ImageManager myImages;

        /**
         * Scaled background width as a percentage of the bitmap width, passed to every
         * PictureTools.placeImage call.
         */
        float zoomFaktor;
        
        /**
         * drueck is the tap lock for pipibohrt: cleared on an accepted tap and set again by a
         * Timer 2300 ms later.
         */
        boolean drueck = true;
        boolean autoPlay = false;
        boolean soundOn = true;
        boolean sprecherOn = true;
        boolean inscene = true;
        /**
         * placed makes onStart call platziereBilder at most once per fragment instance, even
         * across stop and start.
         */
        boolean placed = false;
        /**
         * reaktion alternates the closing sound of pipibohrt between id 5 and id 7.
         */
        boolean reaktion = true;
        /**
         * speakerfinished gates the reaction sounds in pipibohrt; it becomes true when narration
         * completes without autoplay, or from the start when the narrator is off.
         */
        boolean speakerfinished = false;
        /**
         * nasenklick alternates pipibohrt between starting the hand animation and stopping it.
         */
        boolean nasenklick = true;
        boolean ani_run = true;
        boolean Hand_run = true;
        boolean Hand_count = false;
        /**
         * firstglas lets the glass tap run its animation and sound only once.
         */
        boolean firstglas = true;
        /**
         * teilB is set by firstSwipeHandler and makes onResume reload R.raw.szene4b instead of
         * R.raw.szene4a.
         */
        boolean teilB = false;
        /**
         * gHandler receives the "direction" messages for paging; VorhangAufHandler gets one empty
         * message from platziereBilder.
         */
        Handler gHandler;
        Handler VorhangAufHandler;

	    /**
	     * Pixel size of the background bitmap, used as the reference size for the top-level image
	     * placements.
	     */
	    float hgW, hgH;
	    
        // Sounds
        SoundManager mSoundManager;

        // HINTERGRUND Variablen ==========================================================
        // ================================================================================
	    ImageView bg;
        // HAND Variablen =================================================================
        // ================================================================================    
        RelativeLayout layerhand;
    	/**
    	 * handConScroll is placed on R.id.bg, layerhand is placed inside it, and szene4_hand
    	 * inside layerhand.
    	 */
    	ContainerView handConScroll;
        ImageView szene4_hand;
        /**
         * hand supplies only its width and height as the reference size for szene4_hand; it is
         * recycled in aniStopHandler.
         */
        Bitmap hand;

	    // GLAS Variablen =================================================================
        // ================================================================================
        RelativeLayout layerglas;
        /**
         * Nested like the hand: glasConScroll on R.id.bg, layerglas inside it, and szene4_wasser
         * and szene4_glas inside layerglas, sized against the glas bitmap.
         */
        ContainerView glasConScroll;
        ImageView szene4_glas, szene4_wasser;
        Bitmap glas;
        
	    // SCHWANZ Variablen ==============================================================
        // ================================================================================
        ImageView szene4_schwanz;
        
	    // NASE Variablen =================================================================
        // ================================================================================
        ImageView szene4_nase;
        
        // Textdrawer Variablen ===========================================================
        // ================================================================================
        SlidingDrawer textDrawer;
        /**
         * textbutton is looked up with R.id.handleBtn, the same view as the drawer handle in
         * onCreateView. textalarm carries the animated R.anim.buttonbg background.
         */
        Button textbutton;
        ImageView textalarm;
	    /**
	     * hg is fetched in onCreateView only to read its size for the scaling, then recycled in
	     * aniStopHandler.
	     */
	    Bitmap hg;
	    
	    /**
	     * Exposes the teardown handler; any message sent to it ends the scene for good, since
	     * views and bitmaps are dropped.
	     */
	    public Handler getAniStopHandler() {
			return aniStopHandler;
		}
	    
	    /**
	     * Exposes the handler that switches the scene to its second text and narration.
	     */
	    public Handler getFirstSwipeHandler() {
			return firstSwipeHandler;
		}
	    
        /**
         * Konstruktor Szene4
         *
         * @param w Bildschirmbreite
         * @param h Bildschirmhöhe
         */
        public Scene4 (int w, int h, final Handler gestureHandler, Handler vorhangaufHandler, boolean autoPlay, boolean soundOn, boolean sprecherOn)  {
            // The constructor only stores values; views, players and sounds need the activity and
            // are created in onCreateView.
            this.w = w;
            this.h = h;

            this.autoPlay = autoPlay;
            this.soundOn = soundOn;
            this.sprecherOn = sprecherOn;
            
            gHandler = gestureHandler;
            VorhangAufHandler = vorhangaufHandler;
        }
        
       // zum empfangen einer Nachricht
       public final Handler sprecherHandler = new Handler() {

           // Each message carries a Bundle whose "switch" entry decides the mode: "ON" turns
           // narration on, and any other value turns it off.
           @Override
           public void handleMessage(Message msg) {
               Bundle b = msg.getData();
               Log.i (this.toString(), "MESSAGE: " + b.getString ("switch"));

               if (b.getSerializable("switch").equals("ON"))  {
                   sprecherOn = true;
                   
            	   // Starting also resumes a player paused by the "OFF" branch, continuing where
            	   // it stopped.
            	   stimme.start();

                   // While narration plays, the background music is ducked to 10 percent; the
                   // completion listener restores it to full volume.
                   if (inscene && hintergrund != null)
                       if (sprecherOn) hintergrund.setVolume (0.1f, 0.1f);
                   
                   if (stimme != null)
                       stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                           @Override
                           public void onCompletion(MediaPlayer mp) {
                               // Under autoplay the page turns forward at the end of the
                               // narration; the return skips setting speakerfinished and restoring
                               // the volume.
                               if (autoPlay) {
                                   SceneActivity.send(gHandler, "direction", "RIGHT2LEFT");
                                   return;
                               }
                               speakerfinished = true;
                               
                               if (inscene && hintergrund != null)
                                   hintergrund.setVolume (1, 1);
                               
                           }
                       });
               }
               else {
               	sprecherOn = false;
            	   // The player is paused rather than stopped, so a later "ON" message can start
            	   // it again.
            	   if (stimme.isPlaying()) stimme.pause();
               }
           }
       };
       
       /**
        * Switches the background music and the effect sounds: "ON" calls start again on
        * hintergrund, which continues a paused player; anything else stops every SoundManager
        * sound and pauses the music. mSoundManager must already exist, so onCreateView has to have
        * run.
        */
       public final Handler tonHandler = new Handler() {

           @Override
           public void handleMessage(Message msg) {
               Bundle b = msg.getData();
               Log.i (this.toString(), "MESSAGE: " + b.getString ("switch"));

               if (b.getSerializable("switch").equals("ON"))  {
                   if (hintergrund != null)
                       hintergrund.start();
                   soundOn = true;
               } else  {
                   soundOn = false;
                   mSoundManager.stopAllSounds();
                   if (hintergrund != null)
                       if (hintergrund.isPlaying()) hintergrund.pause();
               }
           }
       };
       
       /**
        * "ON" forces the narrator on as well, installs a completion listener that pages forward,
        * and starts stimme if it is idle; any other value only clears autoPlay.
        */
       public final Handler autoPlayHandler = new Handler()  {

           @Override
           public void handleMessage (Message msg) {
               Bundle b = msg.getData();
               Log.i (this.toString(), "MESSAGE: " + b.getString ("switch"));

               if (b.getSerializable("switch").equals("ON"))  {
                   autoPlay = true;
                   sprecherOn = true;
                   
                   // Bei Abspann geht's weiter
                   stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                       @Override
                       public void onCompletion(MediaPlayer mp) {
                           Log.i (this.toString(), "Erster Text aus");
                           Log.i (this.toString(), "AutoPlay " + autoPlay);
                           // autoPlay is read when the narration ends, not when the listener is
                           // installed, so switching autoplay off during playback makes completion
                           // mark speakerfinished and restore the volume instead of paging.
                           if (autoPlay) {
                               Message msg = gHandler.obtainMessage();
                               Bundle b = new Bundle();
                               b.putString("direction", "RIGHT2LEFT");
                               Log.i (this.toString(), "Es geht weiter");
                               msg.setData(b);
                               gHandler.sendMessage(msg);
                           }
                           else {
                               if (inscene && hintergrund != null)  {
                                   speakerfinished = true;
                                   hintergrund.setVolume (1, 1);
                               }
                           }
                       }
                   });
                    
                   if (!stimme.isPlaying()) stimme.start();

                   // Hintergrund runterdrehen
                   if (inscene && hintergrund != null)
                       if (sprecherOn) hintergrund.setVolume (0.1f, 0.1f);
                   
               }
               else {
                   autoPlay = false;
               }
           }
       };
       
       /**
        * Triggered by the Timer in platziereBilder. Routing the call through this Handler moves
        * the view work off the Timer thread onto the handler's thread, since Android views may
        * only be touched on the UI thread. Installs the glass listener, starts the szene4_schwanz
        * animation, and sends taps on the hand and on the background to pipibohrt.
        */
       final Handler aniStartHandler = new Handler()  {

           @Override
           public void handleMessage(Message msg) {
   		    szene4_glas.setOnClickListener(new OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	if (firstglas) {
		        		firstglas = false;
				        Animation wasserwegAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene4_wasserweg);
						// setFillAfter keeps the view in the animation's end state instead of
						// snapping back.
						wasserwegAni.setFillAfter(true);
						szene4_wasser.startAnimation(wasserwegAni);
						if(soundOn) mSoundManager.playSound(4);
		        	}
		        }
		    });
   	   
   	   		Animation schwanzAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene4_schwanz);
			schwanzAni.setFillAfter(true);
			
			szene4_schwanz.startAnimation(schwanzAni);
   	   
   			szene4_hand.setOnClickListener(new OnClickListener() {
			    @Override
			    public void onClick(View v) {
			        pipibohrt();
			    }
			});
   			
   			bg.setOnClickListener(new OnClickListener() {
			    @Override
			    public void onClick(View v) {
			    	pipibohrt();
			    }
			});

           }
       };
       
       /**
        * Teardown in a fixed order: leave the scene, recycle the fragment's own bitmaps, clear all
        * animations, recycle the ImageManager's bitmaps, detach backgrounds and images, drop the
        * view references, then stop and clean up the sounds. Setting inscene to false first keeps
        * the completion listeners from changing the music volume afterwards.
        */
       final Handler aniStopHandler = new Handler()  {

           @SuppressWarnings("deprecation")
           @Override
           public void handleMessage(Message msg) {
    		   // Hier räumen wir mal richtig auf
    		   inscene = false;
    		   myImages.setActive(false);
    		   
    		   // Bitmaps freigeben und alles auf "null" setzen
    		   if (hg != null) {hg.recycle();}
    		   if (glas != null) {glas.recycle();}
    		   if (hand != null) {hand.recycle();}

    		   if (hg != null) {hg = null;}
    		   if (glas != null) {glas = null;}
    		   if (hand != null) {hand = null;}
    		   
    		   if (bg != null) {bg.clearAnimation();}
    		   if (glasConScroll != null) {glasConScroll.clearAnimation();}
    		   if (layerglas != null) {layerglas.clearAnimation();}
    		   if (szene4_glas != null) {szene4_glas.clearAnimation();}
    		   if (szene4_wasser != null) {szene4_wasser.clearAnimation();}
    		   if (szene4_nase != null) {szene4_nase.clearAnimation();}
    		   if (szene4_schwanz != null) {szene4_schwanz.clearAnimation();}
    		   if (handConScroll != null) {handConScroll.clearAnimation();}
    		   if (layerhand != null) {layerhand.clearAnimation();}
    		   if (szene4_hand != null) {szene4_hand.clearAnimation();}

    		   // Animationen beenden
    		   bg.clearAnimation();
    		   textalarm.clearAnimation();
    		   textalarm.clearAnimation();
    		   textbutton.clearAnimation();

    		   myImages.recycleBitmaps();
    		   
    		   // setBackground exists only from API 16, so older devices take the deprecated
    		   // setBackgroundDrawable; both clear the background.
    		   if (Build.VERSION.SDK_INT < 16) {
	    		   if (bg != null) {bg.setBackgroundDrawable(null);}
	    		   if (glasConScroll != null) {glasConScroll.setBackgroundDrawable(null);}
	    		   if (layerglas != null) {layerglas.setBackgroundDrawable(null);}
	    		   if (szene4_glas != null) {szene4_glas.setBackgroundDrawable(null);}
	    		   if (szene4_wasser != null) {szene4_wasser.setBackgroundDrawable(null);}
	    		   if (szene4_nase != null) {szene4_nase.setBackgroundDrawable(null);}
	    		   if (szene4_schwanz != null) {szene4_schwanz.setBackgroundDrawable(null);}
	    		   if (handConScroll != null) {handConScroll.setBackgroundDrawable(null);}
	    		   if (layerhand != null) {layerhand.setBackgroundDrawable(null);}
	    		   if (szene4_hand != null) {szene4_hand.setBackgroundDrawable(null);}
    		   } else {
	    		   if (bg != null) {bg.setBackground(null);}
	    		   if (glasConScroll != null) {glasConScroll.setBackground(null);}
	    		   if (layerglas != null) {layerglas.setBackground(null);}
	    		   if (szene4_glas != null) {szene4_glas.setBackground(null);}
	   		       if (szene4_wasser != null) {szene4_wasser.setBackground(null);}
	    		   if (szene4_nase != null) {szene4_nase.setBackground(null);}
	    		   if (szene4_schwanz != null) {szene4_schwanz.setBackground(null);}
	    		   if (handConScroll != null) {handConScroll.setBackground(null);}
	    		   if (layerhand != null) {layerhand.setBackground(null);}
	    		   if (szene4_hand != null) {szene4_hand.setBackground(null);}
    		   }
    		   // Drawing a recycled bitmap throws, so the views are detached from their bitmaps
    		   // after recycling and before they could be drawn again.
    		   if (bg != null) {bg.setImageBitmap(null);}
  		       if (szene4_glas != null) {szene4_glas.setImageBitmap(null);}
  		       if (szene4_wasser != null) {szene4_wasser.setImageBitmap(null);}
  		       if (szene4_nase != null) {szene4_nase.setImageBitmap(null);}
  		       if (szene4_schwanz != null) {szene4_schwanz.setImageBitmap(null);}
  		       if (szene4_hand != null) {szene4_hand.setImageBitmap(null);}

    		   if (bg != null) {bg = null;}
    		   if (glasConScroll != null) {glasConScroll = null;}
    		   if (layerglas != null) {layerglas = null;}
    		   if (szene4_glas != null) {szene4_glas = null;}
    		   if (szene4_wasser != null) {szene4_wasser = null;}
    		   if (szene4_nase != null) {szene4_nase = null;}
    		   if (szene4_schwanz != null) {szene4_schwanz = null;}
    		   if (handConScroll != null) {handConScroll = null;}
    		   if (layerhand != null) {layerhand = null;}
    		   if (szene4_hand != null) {szene4_hand = null;}
    		   
    		   // Only a hint to the runtime; it does not force a collection.
    		   System.gc();

    		   // Stops playing effects before cleanup; mSoundManager itself stays referenced.
    		   mSoundManager.stopAllSounds();
    		   mSoundManager.cleanup();	
    	    
           }
       };
       
       /**
        * Switches to the second part of the scene: text, alarm light and narration are reset, and
        * teilB records the switch so onResume loads the matching narration. The background music
        * is restarted from the beginning.
        */
       final Handler firstSwipeHandler = new Handler()  {

           @Override
           public void handleMessage(Message msg) {
        	   
        	   Log.i (this.toString(), "FIRST SWIPE");
        	   // With the narrator on, the second narration part resets speakerfinished, so
        	   // reaction sounds stay silent until it ends.
        	   speakerfinished = !sprecherOn;
        	   teilB = true;
        	   // alarm Leuchten
               textalarm = (ImageView) scene.findViewById (R.id.textalarm);
               textalarm.setBackgroundResource (R.anim.buttonbg);
               AnimationDrawable buttonBg = (AnimationDrawable) textalarm.getBackground();
               // Light up Background
               textalarm.post (new AnimStarter (buttonBg));
               textalarm.setVisibility(View.VISIBLE);
               if (textDrawer.isOpened()) textDrawer.close();

                // Looked up through the activity rather than through scene, so the fragment must
                // be attached.
                TextView textszene1 = (TextView) getActivity().findViewById(R.id.text);

                Spanned marked_upText = Html.fromHtml (getResources().getString (R.string.textSzene4b));
                textszene1.setText(marked_upText);

                // The old narration is stopped and released before a new player for R.raw.szene4b
                // takes its place.
                if (stimme != null) {
                	if (stimme.isPlaying()) stimme.stop();
                	stimme.release();
                    
                    stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene4b);
                    stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            Log.i (this.toString(), "Erster Text aus JETZT");
                            Log.i (this.toString(), "AutoPlay " + autoPlay);
                            if (autoPlay) {
                                Message msg = gHandler.obtainMessage();
                                Bundle b = new Bundle();
                                b.putString("direction", "RIGHT2LEFT");
                                msg.setData(b);
                                gHandler.sendMessage(msg);
                            }
                            else {
                                if (inscene && hintergrund != null)  {
                                    speakerfinished = true;
                                    hintergrund.setVolume (1, 1);
                                }
                            }
                        }
                    });
                	// With the narrator off the new player is only prepared; speakerfinished was
                	// already set to true above.
                	if (sprecherOn) stimme.start();
                    if (inscene && hintergrund != null)
                        if (sprecherOn) hintergrund.setVolume (0.1f, 0.1f);
                }
                // Background music is only restarted when it exists and sound is on. The old
                // player is released before it is replaced.
                if (hintergrund != null && soundOn) {
                	hintergrund.release();
                	hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_2_natur);
                    if (hintergrund != null) hintergrund.setLooping(true);
                    if (hintergrund != null) hintergrund.start();
                }
           }
       };
        

        /**
         * Erzeuge Ansicht
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        	// Cover scaling: scale the background to screen width, and if it is then too short, to
        	// screen height instead. Example with a 1280x800 screen and a 2000x1200 bitmap:
        	// newHeight = 1280*0.6 = 768 < 800, so newHeight = 800 and newScreenWidth =
        	// 800*(2000/1200) = 1333.33.
        	myImages = new ImageManager(getActivity());
            hg = myImages.getBitmap (R.drawable.bgszene4);
        	hgW = hg.getWidth();
        	hgH = hg.getHeight();
        	
        	float newHeight = w * ((float)hg.getHeight() / hg.getWidth());
        	float newScreenWidth = w;

        	// Setze in jedem Fall eine Höhe von mind. Bildschirmhöhe
        	if(newHeight < h) {
	        	newHeight = h;
	        	newScreenWidth = h * ((float)hg.getWidth() / hg.getHeight());
        	}
			    			
        	// Continuing the example: (1/2000*100)*1333.33 = 66.67.
        	zoomFaktor = ((1f/hg.getWidth())*100) * newScreenWidth;
        	Log.d (this.toString(),"ZOOMFAKTOR: "+ zoomFaktor);

			// Continuing the example: offsetH = 0 and offsetB = (1333.33-1280)/2 = 26.67,
			// truncated to 26 by the int cast.
			offsetH = (int) ((newHeight-h) / 2);
			offsetB = (int) ((newScreenWidth-w) / 2);
        	
        	// Generiere Layout
            scene = inflater.inflate (R.layout.scene, container, false);
            
            // The page buttons do not change pages themselves; they send LEFT2RIGHT or RIGHT2LEFT
            // to gHandler and leave paging to its owner.
            Button left = (Button) scene.findViewById (R.id.pageLeft);
            left.setOnClickListener(new OnClickListener ()  {
				@Override
				public void onClick(View v) {
			           Message msg = gHandler.obtainMessage();
			           Bundle b = new Bundle();
			           b.putString("direction", "LEFT2RIGHT");
			           msg.setData(b);
			           gHandler.sendMessage(msg);
				}
            });

            
            Button right = (Button) scene.findViewById (R.id.pageRight);
            right.setOnClickListener(new OnClickListener ()  {
				@Override
				public void onClick(View v) {

			           Message msg = gHandler.obtainMessage();
			           Bundle b = new Bundle();
			           b.putString("direction", "RIGHT2LEFT");
			           msg.setData(b);
			           gHandler.sendMessage(msg);
				}
            });

            // The sounds must be loaded before any listener or handler plays an id.
            mSoundManager = new SoundManager ();
            mSoundManager.initSounds (getActivity().getBaseContext());
            loadSounds();

            
            // Sprecherstimme erzeugen
            if (stimme == null) {
            	// The player is only prepared here, never started; in the normal lifecycle
            	// onResume follows, releases it and starts a fresh one.
            	stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene4a);
                if (stimme != null) {
                	stimme.setLooping(false);
                    // Bei Abspann geht's weiter
                    stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            
                        	if (autoPlay) {
		                           Message msg = gHandler.obtainMessage();
		                           Bundle b = new Bundle();
		                           b.putString("direction", "RIGHT2LEFT");
		                           Log.i (this.toString(), "Es geht weiter");
		                           msg.setData(b);
		                           gHandler.sendMessage(msg);
                        	}
                            else {
                           	 // Unlike the later listeners, this one leaves the music volume alone,
                           	 // since this player is not started here.
                           	 speakerfinished = true;
                        }
                        }
                        
                    });
                    
                }
            }
            
            // Hintergrundmusik erzeugen
            if (hintergrund == null) {
            	// MediaPlayer.create returns null on failure, so looping is set only on a real
            	// player.
            	hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_2_natur);
                if (hintergrund != null) hintergrund.setLooping(true);
            }

            // Wenn kein Sprecher eingestellt ist
            if (!sprecherOn) {
            	// With no narrator there is nothing to wait for, so the reaction sounds are
            	// allowed from the start.
            	speakerfinished = true;
            }
            
            textDrawer = (SlidingDrawer) scene.findViewById (R.id.textDrawer);
            
            final Button drawerHandler = (Button) scene.findViewById (R.id.handleBtn);
            
            // Statusfeedback auf dem Button
            textDrawer.setOnDrawerOpenListener(new OnDrawerOpenListener() {

                @Override
                public void onDrawerOpened() {
                	// Plays sound 2, relabels the handle and stops the alarm light. Any exception
                	// in the try block is ignored, so a failure there only leaves the alarm
                	// running.
                	if (soundOn) mSoundManager.playSound (2);
                    try {
                            drawerHandler.setText(getResources().getString(R.string.slider_close));
                            textalarm = (ImageView) getActivity().findViewById (R.id.textalarm);
                            AnimationDrawable alarmani = (AnimationDrawable) textalarm.getBackground();
                            alarmani.stop();
                    }
                    catch (Exception e) {
                    }
                }
            });
            
            textDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener() {

                @Override
                public void onDrawerClosed() {
                	// Plays sound 3 and restores the handle label.
                	if (soundOn) mSoundManager.playSound (3);
                	drawerHandler.setText(getResources().getString(R.string.slider_text));
                }
            });

    	   // Both typefaces are loaded from assets each time the view is created.
    	   Typeface tf_bc = Typeface.createFromAsset(getActivity().getAssets(), "fonts/droidserif.ttf");
           TextView textszene1 = (TextView) scene.findViewById(R.id.text);
           textszene1.setTypeface (tf_bc);
           
		   Typeface tf_dr = Typeface.createFromAsset(getActivity().getAssets(), "fonts/robotoslabbold.ttf");
           textbutton = (Button) scene.findViewById(R.id.handleBtn);
           textbutton.setTypeface (tf_dr);
           
            Spanned marked_upText = Html.fromHtml (getResources().getString (R.string.textSzene4a));
            textszene1.setText(marked_upText);
            

            // The alarm light is lit when the scene opens and stays on until the drawer is first
            // opened.
            textalarm = (ImageView) scene.findViewById (R.id.textalarm);
            textalarm.setBackgroundResource (R.anim.buttonbg);
            AnimationDrawable buttonBg = (AnimationDrawable) textalarm.getBackground();
            // Light up Background
            textalarm.post (new AnimStarter (buttonBg));
            textalarm.setVisibility(View.VISIBLE);
            
            return scene;

        }

        /**
         * Places the images on the first start only; the native heap is logged before and after to
         * show what placement allocated.
         */
        @Override
        public void onStart()  {
            super.onStart();
            Log.i (this.toString(), "onSTART");
 	   		Log.i(this.toString(), "NATIVE HEAP: " + Debug.getNativeHeapAllocatedSize() + "/"+ Debug.getNativeHeapSize());
            if (!placed) {
            	platziereBilder();
            }
            Log.i (this.toString(), "NATIVE HEAP: " + Debug.getNativeHeapAllocatedSize() + "/"+ Debug.getNativeHeapSize());
        }

      /**
       * Only deactivates myImages; bitmaps are freed in aniStopHandler, not here.
       */
      @Override
      public void onStop() {
          super.onStop();
          Log.i (this.toString(), "onSTOP");
          myImages.setActive (false);
      }

        /**
         * The ids must match the playSound calls: 2 and 3 for the drawer, 4 for the glass, and 5,
         * 6 and 7 for the reactions in pipibohrt.
         */
        private void loadSounds() {
            mSoundManager.addSound (1, R.raw.turnpage);
            mSoundManager.addSound (2, R.raw.draweropen);
            mSoundManager.addSound (3, R.raw.drawerclose);
            mSoundManager.addSound (4, R.raw.szene_4_schluerfen);

            mSoundManager.addSound (5, R.raw.textszene4_1);
            mSoundManager.addSound (6, R.raw.textszene4_2);
            mSoundManager.addSound (7, R.raw.textszene4_3);
        }

        @Override
        public void onResume() {
            super.onResume();
            // onPause released both players, so onResume has to create new ones. The old ones
            // (on the first resume those from onCreateView) are released before being replaced.
            if (hintergrund != null) {
            	hintergrund.release();
            	hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_2_natur);
            	if (hintergrund != null) hintergrund.setLooping(true);
            	// The new player starts only when sound is on; otherwise it waits for tonHandler.
            	if (hintergrund != null && soundOn) hintergrund.start();
            }
            if (stimme != null) {
            	// With the narrator on, each resume restarts the narration of the current part
            	// from the beginning.
            	stimme.release();
            	stimme = MediaPlayer.create(getActivity().getBaseContext(), teilB ? R.raw.szene4b : R.raw.szene4a);
                if (stimme != null) {
                	stimme.setLooping(false);
                }

                if (stimme != null && sprecherOn) stimme.start();
                
                
                // Hintergrund runterdrehen
                if (inscene && hintergrund != null)
                    if (sprecherOn) hintergrund.setVolume (0.1f, 0.1f);
                
                // Same completion behaviour as in autoPlayHandler: page forward under autoplay,
                // otherwise mark the narration finished and restore the volume while still in the
                // scene.
                if (stimme != null)
	                stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	
	                    @Override
	                    public void onCompletion(MediaPlayer mp) {
	                        Log.i (this.toString(), "Erster Text aus");
	                        Log.i (this.toString(), "AutoPlay " + autoPlay);
	                        if (autoPlay) {
	                            Message msg = gHandler.obtainMessage();
	                            Bundle b = new Bundle();
	                            b.putString("direction", "RIGHT2LEFT");
	                            Log.i (this.toString(), "Es geht weiter");
	                            msg.setData(b);
	                            gHandler.sendMessage(msg);
	                        }
	                        else {
	                            if (inscene && hintergrund != null)  {
	                                speakerfinished = true;
	                                hintergrund.setVolume (1, 1);
	                            }
	                        }
	                    }
	                });
            }
        }

        /**
         * Releases both players so no audio keeps running in the background; the references stay
         * non-null, and onResume uses that to know what to recreate.
         */
        @Override
        public void onPause()  {
            super.onPause();
            
            // Lieber gleich richtig aufräumen
            if (hintergrund != null) {
            	hintergrund.release();
            }
            
            // Lieber gleich richtig aufräumen
            if (stimme != null) {
            	stimme.release();
            }
            
            Log.d (this.toString(), "CLEAN UP SOUND");
            mSoundManager.stopAllSounds();
        }
        
        /**
         * Tap reaction for the hand and the background. An accepted tap locks further taps for
         * 2300 ms and then alternates: taps 1, 3 and 5 start the hand animation with sound 6; taps
         * 2, 4 and 6 stop it with sounds 5, 7 and 5. Sounds play only when sound is on and
         * speakerfinished is true.
         */
        public void pipibohrt() {
        	final Timer drueckTimer = new Timer();
        	if (drueck) {
                // The image bitmap is removed so the animation set as background is visible.
                szene4_hand.setImageBitmap(null);
        		szene4_hand.setBackgroundResource(R.anim.szene4_handani);
        		final AnimationDrawable pipiAnimation = (AnimationDrawable) szene4_hand.getBackground();
        		drueck = false;
        		// Erneutes Drücken erst nach Ablauf der Sperrzeit erlauben
        		drueckTimer.schedule(new TimerTask() { 
        	        public void run() {
        		drueck = true;
    	        }}, 2300);
        		if (nasenklick) {
        			nasenklick = false;
                	try {
                        // Posting delays the start until after the view has handled the new
                        // background.
                        szene4_hand.post(new Runnable() {
                            @Override
                                public void run() {
                                pipiAnimation.start();
                            }
                        });
                	}
                	catch (Exception e) {
                	}
                	if (soundOn && speakerfinished) mSoundManager.playSound(6);
        		}
        		else {
        			// After teardown inscene is false and the stop is skipped.
        			if (inscene) {
        				try {
        					pipiAnimation.stop();
        				}
        				catch (Exception e) {}
        	   			szene4_hand.clearAnimation();
        			}
        			nasenklick = true;
        			if (reaktion) {
        				reaktion = false;
        				if (soundOn && speakerfinished) mSoundManager.playSound(5);
        			}
        			else {
        				reaktion = true;
        				if (soundOn && speakerfinished) mSoundManager.playSound(7);
        			}
        		}
        	}
        }

        /**
         * placed is set first so a later onStart cannot place the images twice. Top-level images
         * are positioned by two fractions, the offsets and hgW and hgH on R.id.bg; images inside a
         * container pass zeros and the size of the container's bitmap instead.
         */
        private void platziereBilder() {
        	placed = true;
            // Grundbild, Hintergrundbild und Vorhang
        	bg = (ImageView) scene.findViewById (R.id.szeneBg);
          	// The background view receives its bitmap from a separate getBitmap call; hg is used
          	// only for the scaling.
          	bg.setImageBitmap(myImages.getBitmap(R.drawable.bgszene4));

            // Zeichne Vorhang auf
            VorhangAufHandler.sendEmptyMessage(0);

  	        // Glas-Container
      		// ==============
        	glasConScroll = new ContainerView(getActivity());
        	PictureTools.placeImage(glasConScroll, myImages.getBitmap(R.drawable.szene4_glas), 0.72125f, 0.40260f, offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
    		layerglas = new RelativeLayout(getActivity());
    		PictureTools.placeImage(layerglas, myImages.getBitmap(R.drawable.szene4_glas), 0, 0, 0, 0, hgW, hgH, false, glasConScroll, zoomFaktor);
    		
    		// Wasser und Glas
      		glas = myImages.getBitmap(R.drawable.szene4_glas);
       		szene4_wasser = new ImageView (getActivity());
    		PictureTools.placeImage(szene4_wasser, myImages.getBitmap(R.drawable.szene4_glas_wasser), 0, 0, 0, 0, glas.getWidth(), glas.getHeight(), true, layerglas, zoomFaktor);
       		szene4_glas = new ImageView (getActivity());
    		PictureTools.placeImage(szene4_glas, myImages.getBitmap(R.drawable.szene4_glas), 0, 0, 0, 0, glas.getWidth(), glas.getHeight(), true, layerglas, zoomFaktor);

    		// Hand-Container
      		// ==============
    		handConScroll = new ContainerView(getActivity());
    		PictureTools.placeImage(handConScroll, myImages.getBitmap(R.drawable.szene4_hand1), 0.21250f, 0.18000f, offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
    		layerhand = new RelativeLayout(getActivity());
    		PictureTools.placeImage(layerhand, myImages.getBitmap(R.drawable.szene4_hand1), 0, 0, 0, 0, hgW, hgH, false, handConScroll, zoomFaktor);
    		
    		// Hand
    		hand = myImages.getBitmap(R.drawable.szene4_hand1);
    		szene4_hand = new ImageView (getActivity());
    		// Placed with szene4_hand3 but sized against hand, the szene4_hand1 bitmap of its
    		// container.
    		PictureTools.placeImage(szene4_hand, myImages.getBitmap(R.drawable.szene4_hand3), 0, 0, 0, 0, hand.getWidth(), hand.getHeight(), true, layerhand, zoomFaktor);
    		
    		// Nasenbild platzieren
    		// ====================
    		szene4_nase = new ImageView (getActivity());
    		PictureTools.placeImage(szene4_nase, myImages.getBitmap(R.drawable.szene4_nase), 0.33125f, 0.2011f, offsetB, offsetH, hgW, hgH, true, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
    		
    		// Schwanzbild
    		// ===========
    		szene4_schwanz = new ImageView (getActivity());
    		PictureTools.placeImage(szene4_schwanz, myImages.getBitmap(R.drawable.szene4_schwanz), 0.80080f, 0.66380f, offsetB, offsetH, hgW, hgH, true, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);

   	    	// 800 ms after placement aniStartHandler enables the interactions; the Timer runs on
   	    	// its own thread, so it only sends a message.
   	    	final Timer aniTimer = new Timer();

	    	aniTimer.schedule(new TimerTask() { 
		        public void run() {
	   	    		aniStartHandler.sendEmptyMessage(0);
		        }}, 800);	
    	}

    }
}
