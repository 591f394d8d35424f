/*
 * Shows one animated picture-book page as a Fragment: a background bitmap scaled to cover the
 * screen, with a windmill, sign, swing and two libelle figures layered on top, plus narration,
 * ambient loops and short tap effects. onCreateView computes the zoom and offsets, wires the page
 * buttons and text drawer and creates the players. onStart builds the image views once, and 800 ms
 * later aniStartHandler starts the animations and tap listeners. Outside code drives the page
 * through the public handlers, which switch narration, sound and auto-advance, restart the page on
 * the first swipe or tear it down, while page turns go out as direction messages to gHandler.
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
 * Ein Interface für den Szenenwechsel
 */
public interface Scene2Interface {

	/** 
	 * Die zweite Szene als Fragment
	 */
    public static class Scene2 extends Fragment {
        static final String PACKAGE = "com.belrifen.kb.pipi";

		boolean drueck = true;
		
	    /**
	     * The alert image gets the R.anim.buttonbg AnimationDrawable as background in onCreateView
	     * and again in firstSwipeHandler; opening the text drawer stops that animation.
	     */
	    ImageView textalarm;
	    
	    /**
	     * Parts of the two libelle figures. Each is an ImageView created in platziereBilder,
	     * animated in aniStartHandler and cleared and set to null in aniStopHandler, so these
	     * fields are null before the first onStart and after teardown.
	     */
	    ImageView szene2_libelle1_fluegel1;
	    ImageView szene2_libelle1_fluegel2;
	    ImageView szene2_libelle1_antenne1;
	    ImageView szene2_libelle1_antenne2;
	    ImageView szene2_libelle2;
	    ImageView szene2_libelle2_fluegel1;
	    ImageView szene2_libelle2_fluegel2;
	    ImageView szene2_libelle2_antenne1;
	    ImageView szene2_libelle2_antenne2;
	    
	    /**
	     * The windmill and each libelle sit in three nested levels: a ContainerView placed on the
	     * scene, a RelativeLayout layer inside it, and the image views inside that layer. An
	     * animation on an outer level moves everything inside it, on top of the inner views' own
	     * animations.
	     */
	    ContainerView libelle1ConScroll;
	    RelativeLayout layerlibelle1;
	    ImageView szene2_libelle1;
	    ContainerView libelle2ConScroll;
	    RelativeLayout layerlibelle2;
	    ImageView szene2_schild;
	    ImageView szene2_schaukel;
	    ContainerView windradConScroll;
	    ImageView szene2_windrad;
	    RelativeLayout layerwindrad;
	    /**
	     * Full-screen background ImageView; in aniStartHandler a tap on it sends both libelle
	     * containers away the first time and plays effect 7 on every later tap.
	     */
	    ImageView bg;

	    /**
	     * Background bitmap loaded in onCreateView; its size, kept as floats in hgW and hgH, is
	     * the reference size passed to placeImage for every scene-level item in platziereBilder.
	     */
	    Bitmap hg;
		float hgW;
		float hgH;
		
    	/**
    	 * Screen size passed to the constructor; onCreateView derives zoomFaktor, offsetH and
    	 * offsetB from it.
    	 */
    	int h;
    	int w;
	    
		// foto-positionier-offsets
		int offsetH;
		/**
		 * offsetH and offsetB are half of how far the scaled background overflows the screen
		 * vertically and horizontally, so the overflow is split evenly on both sides; along the
		 * axis that fits exactly the offset is 0.
		 */
		int offsetB;
		
		// umrechnungsfaktor
		float zoomFaktor;
		/**
		 * gHandler receives page-turn requests as a Bundle whose direction entry is LEFT2RIGHT or
		 * RIGHT2LEFT.
		 */
		Handler gHandler;
		/**
		 * Gets an empty message in platziereBilder as soon as the background image has been set,
		 * before the other images are placed.
		 */
		Handler VorhangAufHandler;
		
		/**
		 * autoPlay makes the end of the narration turn the page, soundOn gates ambient loops and
		 * effects, sprecherOn gates narration, inscene turns false in aniStopHandler so callbacks
		 * that check it skip their work, and placed keeps platziereBilder to a single run.
		 */
		boolean autoPlay=false;
		boolean soundOn=true;
		boolean sprecherOn=true;
		boolean inscene=true;
		boolean placed=false;
				
		/**
		 * Gate for the right page button: false from platziereBilder until one second after
		 * aniStartHandler runs. It is written from a Timer thread and read in the button's click
		 * listener.
		 */
		boolean rightklick=true;
		
		// Ob die Libellen an ihrem Platz sind
		boolean blibelle1=true;
		boolean blibelle2=true;
		
	  	/**
	  	 * Text drawer of the page; firstSwipeHandler closes it if it is open, and its open and
	  	 * close listeners play effects 2 and 3 and swap the handle's label.
	  	 */
	  	SlidingDrawer textDrawer;
	  	Button textbutton;

		
		// Wurden die Objekte schon gedrückt?
		boolean firstschaukel=true;
		/**
		 * firstschaukel and firstwindrad are set back to true when their animation ends, so taps
		 * are ignored only while that animation runs; firstschild is never set back, so the sign
		 * reacts to a single tap per fragment instance.
		 */
		boolean firstwindrad=true;
		boolean firstschild=true;
	  	
		// foto container
	  	Bitmap bwindrad;
	  	/**
	  	 * bwindrad, libelle1 and libelle2 are fetched so their width and height can serve as the
	  	 * reference size for the views inside each layer; aniStopHandler recycles them.
	  	 */
	  	Bitmap libelle1;
	  	Bitmap libelle2;

		
		
		
		// DIE AUDIO ELEMENTE
			
		MediaPlayer stimme;
		/**
		 * Looping ambient players hintergrund, windrad and schmetterlinge, plus the narration
		 * player stimme. All four are released in onPause and replaced by new instances in
		 * onResume; firstSwipeHandler and the windmill listener replace some of them too, so no
		 * reference to a player should be kept across those calls.
		 */
		MediaPlayer hintergrund;
		MediaPlayer windrad;
		MediaPlayer schmetterlinge;
		
		/** Der Soundmanager */
		SoundManager mSoundManager;
		
		/**
		 * Hands out every bitmap of this page through getBitmap; it is created in onCreateView and
		 * marked inactive in onStop and aniStopHandler.
		 */
		ImageManager myImages;
			
		/**
		 * Only stores the screen size, the two outside handlers and the starting switches; no
		 * view, bitmap or player exists until onCreateView runs.
		 */
		public Scene2(
			int w, 
			int h, 
			Handler gestureHandler, 
			Handler vorhangaufHandler, 
			boolean autoPlay,
			boolean soundOn,
			boolean sprecherOn
		){
			this.w=w;
			this.h=h;
			this.autoPlay=autoPlay;
			this.soundOn=soundOn;
			this.sprecherOn=sprecherOn;
			gHandler=gestureHandler;
			VorhangAufHandler=vorhangaufHandler;
		}
		
		// INTERAKTION MIT DER MASCHINE	
		
		public final Handler sprecherHandler = new Handler(){
			// Switches narration. The message Bundle must carry a switch entry: ON starts the
			// narration and lowers the ambient loops to 10 percent while it plays, any other value
			// turns narration off. As a no-argument Handler it runs on the looper of the thread
			// that created this fragment.
			public void handleMessage(android.os.Message msg) {
				Bundle b = msg.getData();
				Log.i(this.toString(),"MESSAGE: "+b.getString("switch"));
				if (b.getSerializable("switch").equals("ON")){
					sprecherOn=true;
					stimme.start();
					if (inscene) if (hintergrund != null) if (sprecherOn) hintergrund.setVolume(0.10f, 0.10f);
					if (inscene) if (windrad != null) if (sprecherOn) windrad.setVolume(0.10f, 0.10f);
					if (stimme != null) {
						// Replaces any earlier completion listener. When the narration ends,
						// auto-play turns the page through SceneActivity.send; otherwise the
						// ambient loops go back to full volume, but only while the page is still
						// in the scene.
						stimme.setOnCompletionListener(
							new android.media.MediaPlayer.OnCompletionListener() {
								public void onCompletion(MediaPlayer mp) {
									if (autoPlay){
										SceneActivity.send(gHandler, "direction", "RIGHT2LEFT");
										return;
									}
									if (inscene) if (hintergrund != null) hintergrund.setVolume(1.00f, 1.00f);
									if (inscene) if (windrad != null) windrad.setVolume(1.00f, 1.00f);
								}
							}
						);
					}
				} else {
					sprecherOn=false;
					// Only the narration is paused; the ambient loops keep whatever volume they
					// had, so after an ON they stay at 10 percent.
					if (stimme.isPlaying()) stimme.pause();
				}
			}
		};
		
		public final Handler tonHandler = new Handler(){
			// Switches ambient loops and effects. ON restarts the players that apply and then sets
			// soundOn; any other value clears soundOn first, stops all SoundManager effects and
			// pauses the players that are playing.
			public void handleMessage(android.os.Message msg) {
				Bundle b = msg.getData();
				Log.i(this.toString(),"MESSAGE: "+b.getString("switch"));
				if (b.getSerializable("switch").equals("ON")){
					if (hintergrund != null) hintergrund.start();
					// The windmill loop restarts only while firstwindrad is true, that is not
					// during its fly-away, and schmetterlinge only while blibelle1 is true,
					// because after the background tap that player gets stopped.
					if (inscene) if (windrad != null) if (firstwindrad) windrad.start();
					if (inscene) if (schmetterlinge != null) if (blibelle1) schmetterlinge.start();
					soundOn=true;
				} else {
					soundOn=false;
					mSoundManager.stopAllSounds();
					if (hintergrund != null) if (hintergrund.isPlaying()) hintergrund.pause();
					if (inscene) if (windrad != null) if (windrad.isPlaying()) windrad.pause();
					if (inscene) if (schmetterlinge != null) if (schmetterlinge.isPlaying()) schmetterlinge.pause();
				}
			}
		};
				        
		public final Handler autoPlayHandler = new Handler(){
    		// Switches auto-advance. ON also forces sprecherOn, installs a completion listener and
    		// starts the narration with the ambient loops lowered. OFF only clears autoPlay; the
    		// listener reads autoPlay when the narration ends, so it then restores full volume
    		// instead of turning the page.
    		public void handleMessage(android.os.Message msg) {
				Bundle b = msg.getData();
				Log.i(this.toString(),"MESSAGE: "+b.getString("switch"));
				if (b.getSerializable("switch").equals("ON")){
					autoPlay=true;
					sprecherOn=true;
					stimme.setOnCompletionListener(
						new android.media.MediaPlayer.OnCompletionListener() {
							public void onCompletion(MediaPlayer mp) {
							Log.i(this.toString(),"Erster Text aus");
							Log.i(this.toString(),"AutoPlay "+autoPlay);
								if (autoPlay){
									Message msg = gHandler.obtainMessage();
				    				Bundle b = new Bundle();
				    				b.putString("direction","RIGHT2LEFT");
				    				Log.i(this.toString(),"Es geht weiter");
				    				msg.setData(b);
				    				gHandler.sendMessage(msg);
								} else {
									if (inscene) if (hintergrund != null) {
										hintergrund.setVolume(1.00f, 1.00f);
										if (inscene) if (windrad != null) windrad.setVolume(1.00f, 1.00f);
									}
								}
							}
						}
					);
					// A narration that is already playing is not restarted; the listener set above
					// still fires when it ends.
					if (!stimme.isPlaying()) stimme.start();
					if (inscene) if (hintergrund != null) if (sprecherOn) hintergrund.setVolume(0.10f, 0.10f);
					if (inscene) if (windrad != null) if (sprecherOn) windrad.setVolume(0.10f, 0.10f);
				} else {
					autoPlay=false;
				}
			}
		};
		
    	final Handler aniStartHandler = new Handler() {
            // Sent from the Timer in platziereBilder and handled on this Handler's looper, so the
            // view calls below do not run on the Timer thread. It needs the views built by
            // platziereBilder. It re-enables the right page button after one second, starts every
            // idle animation and installs the tap listeners for the windmill, sign, swing and
            // background.
            public void handleMessage(Message msg) {
            	// Animation 
            	
            	final Timer aniTimer = new Timer();
            	
            	// Weiterblaettern nach einer Sekunde wieder erlauben
            	aniTimer.schedule(new TimerTask() {
        			@Override    					
        			public void run() {
        				// Runs on the Timer's own thread and only sets the flag the right button
        				// reads. Timing example: this handler runs 800 ms after onStart, so the
        				// right button works again about 1800 ms after onStart.
        				rightklick=true;
        			}
        				
        		},1000);
            	
            	// erstelle und starte die Animation
            	
        	    final Animation windradAni = AnimationUtils.loadAnimation(
        	    		getActivity().getBaseContext(),
        	            R.anim.szene2_windrad
        	        );
        	    // setFillAfter keeps each view at its animation's end state instead of jumping
        	    // back when the animation finishes; every animation in this page uses it.
        	    windradAni.setFillAfter(true);
        	    szene2_windrad.startAnimation(windradAni);
        	    // Windmill tap: while firstwindrad is true it plays szene2_windradschneller on the
        	    // windmill view and szene2_windradweg on its container, stops the windmill loop
        	    // and plays effect 5. Further taps do nothing until the container animation ends.
        	    szene2_windrad.setOnClickListener(
	        		new View.OnClickListener() {
	    				public void onClick(View v) {
	    					// wenn das Windrad gedrückt wurde
	    					if (firstwindrad){
	    						firstwindrad=false;
	    						
	    						final Animation windradschnellerAni = AnimationUtils.loadAnimation(
			    	        	    		getActivity().getBaseContext(),
			    	        	            R.anim.szene2_windradschneller
			    	        	        );
	    						windradschnellerAni.setFillAfter(true);
	    						szene2_windrad.startAnimation(windradschnellerAni);
	    						
	    						final Animation windradwegAni = AnimationUtils.loadAnimation(
			    	        	    		getActivity().getBaseContext(),
			    	        	            R.anim.szene2_windradweg
			    	        	        );
	    						windradwegAni.setFillAfter(true);
	    						// The container animation runs on the outer level, so the
	    						// animation just started on the windmill view still plays inside
	    						// it.
	    						windradConScroll.startAnimation(windradwegAni);
	    						
	    						// A stopped MediaPlayer cannot start again without being prepared,
	    						// so the end listener below creates a new player instead of
	    						// restarting this one.
	    						if (windrad!=null) windrad.stop();
	    						
	    						if (soundOn) mSoundManager.playSound(5);
	    						
	    						windradwegAni.setAnimationListener(
				    	        	    new Animation.AnimationListener() {
											public void onAnimationStart(Animation animation) { }
											public void onAnimationRepeat(Animation animation) { }
											// Only while still in the scene: the idle animation
											// restarts, taps are accepted again and a new looping
											// windmill player replaces the stopped one, started
											// only if sound is on. After aniStopHandler these
											// steps are skipped, because the views are null and
											// the player is released by then.
											public void onAnimationEnd(Animation animation) {
												if (inscene) {
													szene2_windrad.startAnimation(windradAni);
													firstwindrad=true;
						    						if (windrad != null) windrad.release();
						    						windrad = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_2_windmill);
						    						if (windrad != null) windrad.setLooping(true);
						    						if (windrad != null && soundOn) windrad.start();
												}
											}
			    	        	        }
			    	        	    );
	    					}
	    				}
	    			}
        		);
        	    
        	    final Animation schildAni = AnimationUtils.loadAnimation(
            	    		getActivity().getBaseContext(),
            	            R.anim.szene2_schild
            	        );
        	    schildAni.setFillAfter(true);
        	    szene2_schild.startAnimation(schildAni);
        	    // Sign tap: the first tap clears the idle animation, starts szene2_schildweg and
        	    // plays effect 4; firstschild then stays false, so later taps do nothing.
        	    szene2_schild.setOnClickListener(
	        		new View.OnClickListener() {
	    				public void onClick(View v) {
	    					// wenn das Schild gedrückt wurde
	    					if (firstschild){
	    						firstschild=false;
	    						
	    						final Animation schildwegAni = AnimationUtils.loadAnimation(
			    	        	    		getActivity().getBaseContext(),
			    	        	            R.anim.szene2_schildweg
			    	        	        );
	    						schildwegAni.setFillAfter(true);
	    						// clearAnimation removes the idle animation and its kept end state
	    						// before the next animation is set.
	    						szene2_schild.clearAnimation();
	    						szene2_schild.startAnimation(schildwegAni);
	    						if (soundOn) mSoundManager.playSound(4);
	    					}
	    				}
	    			}
        		);
        	    
        	    final Animation schaukelAni = AnimationUtils.loadAnimation(
            	    		getActivity().getBaseContext(),
            	            R.anim.szene2_schaukel
            	        );
        	    schaukelAni.setFillAfter(true);
        	    szene2_schaukel.startAnimation(schaukelAni);
        	    // The swing plays a second animation once per tap. When that animation ends, the
        	    // idle swing starts again and the swing accepts taps again. It plays effect 6, the
        	    // swing sound.
        	    szene2_schaukel.setOnClickListener(
	        		new View.OnClickListener() {
	    				public void onClick(View v) {
	    					// wenn die Schaukel gedrückt wurde
	    					if (firstschaukel){
	    						// A new Animation is loaded for each tap, so the listener below
	    						// belongs to this tap's animation only.
	    						final Animation schaukel2Ani = AnimationUtils.loadAnimation(
			    	        	    		getActivity().getBaseContext(),
			    	        	            R.anim.szene2_schaukel2
			    	        	        );
	    						schaukel2Ani.setFillAfter(true);
	    						szene2_schaukel.startAnimation(schaukel2Ani);
	    						firstschaukel=false;
	    						if (soundOn) mSoundManager.playSound(6);
	    						schaukel2Ani.setAnimationListener(
				    	        	    new Animation.AnimationListener() {
											public void onAnimationStart(Animation animation) { }
											public void onAnimationRepeat(Animation animation) { }
											public void onAnimationEnd(Animation animation) {
												if (inscene) {
													firstschaukel=true;
													szene2_schaukel.clearAnimation();
													// schaukelAni is the same object started at setup;
													// startAnimation runs it again from its beginning.
													szene2_schaukel.startAnimation(schaukelAni);
												}
											}
			    	        	        }
			    	        	    );
	    					}
	    				}
	    			}
        		);
        	    
        	    // libelle1: fluegel and antenne views each get their own animation,
        	    // szene2_libelle1 gets the koerper animation, the layer the neigung animation and
        	    // the container the aufab animation. Because the views are nested, each part shows
        	    // its own motion combined with the layer's and the container's.
        	    final Animation libelle1fluegel1Ani = AnimationUtils.loadAnimation(
        	    		getActivity().getBaseContext(),
        	            R.anim.szene2_libelle1_fluegel1
        	        );
        	    libelle1fluegel1Ani.setFillAfter(true);
        	    szene2_libelle1_fluegel1.startAnimation(libelle1fluegel1Ani);
        	    
        	    final Animation libelle1fluegel2Ani = AnimationUtils.loadAnimation(
        	    		getActivity().getBaseContext(),
        	            R.anim.szene2_libelle1_fluegel2
        	        );
        	    libelle1fluegel2Ani.setFillAfter(true);
        	    szene2_libelle1_fluegel2.startAnimation(libelle1fluegel2Ani);
        	    
        	    final Animation libelle1antenne1Ani = AnimationUtils.loadAnimation(
        	    		getActivity().getBaseContext(),
        	            R.anim.szene2_libelle1_antenne1
        	        );
        	    libelle1antenne1Ani.setFillAfter(true);
        	    szene2_libelle1_antenne1.startAnimation(libelle1antenne1Ani);
        	    
        	    final Animation libelle1antenne2Ani = AnimationUtils.loadAnimation(
        	    		getActivity().getBaseContext(),
        	            R.anim.szene2_libelle1_antenne2
        	        );
        	    libelle1antenne2Ani.setFillAfter(true);
        	    szene2_libelle1_antenne2.startAnimation(libelle1antenne2Ani);
        	    
        	    final Animation libelle1koerperAni = AnimationUtils.loadAnimation(
            	    		getActivity().getBaseContext(),
            	            R.anim.szene2_libelle1_koerper
            	        );
        	    libelle1koerperAni.setFillAfter(true);
        	    szene2_libelle1.startAnimation(libelle1koerperAni);
            	    
        	    final Animation libelle1neigungAni = AnimationUtils.loadAnimation(
        	    		getActivity().getBaseContext(),
        	            R.anim.szene2_libelle1_neigung
        	    );
        	    libelle1neigungAni.setFillAfter(true);
        	    layerlibelle1.startAnimation(libelle1neigungAni);
        	    
        	    final Animation libelle1aufabAni = AnimationUtils.loadAnimation(
        	    		getActivity().getBaseContext(),
        	            R.anim.szene2_libelle1_aufab
        	    );
        	    libelle1aufabAni.setFillAfter(true);
        	    libelle1ConScroll.startAnimation(libelle1aufabAni);
        	    
        	    // libelle2 is animated in the same way, on its own views with its own animation
        	    // resources.
        	    final Animation libelle2fluegel1Ani = AnimationUtils.loadAnimation(
            	    		getActivity().getBaseContext(),
            	            R.anim.szene2_libelle2_fluegel2
            	        );
        	    libelle2fluegel1Ani.setFillAfter(true);
        	    szene2_libelle2_fluegel1.startAnimation(libelle2fluegel1Ani);
        	    
        	    final Animation libelle2fluegel2Ani = AnimationUtils.loadAnimation(
            	    		getActivity().getBaseContext(),
            	            R.anim.szene2_libelle2_fluegel1
            	        );
        	    libelle2fluegel2Ani.setFillAfter(true);
        	    szene2_libelle2_fluegel2.startAnimation(libelle2fluegel2Ani);
        	    
        	    final Animation libelle2antenne1Ani = AnimationUtils.loadAnimation(
            	    		getActivity().getBaseContext(),
            	            R.anim.szene2_libelle2_antenne1
            	        );
        	    libelle2antenne1Ani.setFillAfter(true);
        	    szene2_libelle2_antenne1.startAnimation(libelle2antenne1Ani);
        	    
        	    final Animation libelle2antenne2Ani = AnimationUtils.loadAnimation(
            	    		getActivity().getBaseContext(),
            	            R.anim.szene2_libelle2_antenne2
            	        );
        	    libelle2antenne2Ani.setFillAfter(true);
        	    szene2_libelle2_antenne2.startAnimation(libelle2antenne2Ani);
        	        
        	    final Animation libelle2koerperAni = AnimationUtils.loadAnimation(
            	    		getActivity().getBaseContext(),
            	            R.anim.szene2_libelle2_koerper
            	        );
        	    libelle2koerperAni.setFillAfter(true);
        	    szene2_libelle2.startAnimation(libelle2koerperAni);
            	    
        	    final Animation libelle2neigungAni = AnimationUtils.loadAnimation(
        	    		getActivity().getBaseContext(),
        	            R.anim.szene2_libelle2_neigung
        	    );
        	    libelle2neigungAni.setFillAfter(true);
        	    layerlibelle2.startAnimation(libelle2neigungAni);
        	    
        	    final Animation libelle2aufabAni = AnimationUtils.loadAnimation(
        	    		getActivity().getBaseContext(),
        	            R.anim.szene2_libelle2_aufab
        	    );
        	    libelle2aufabAni.setFillAfter(true);
        	    libelle2ConScroll.startAnimation(libelle2aufabAni);
        	    
        	    // Background tap: the first one starts szene2_libelle2_rechts on the libelle2
        	    // container and szene2_libelle1_links on the libelle1 container, replacing their
        	    // aufab animations. blibelle1 is never set back to true, so every later tap plays
        	    // effect 7 instead.
        	    bg.setOnClickListener(
    	        	new View.OnClickListener() {
    	    			public void onClick(View v) {
    	    				if (blibelle1){
    	    					blibelle1=false;
	        	    			final Animation libelle2rechtsAni = AnimationUtils.loadAnimation(
	                	        	    		getActivity().getBaseContext(),
	                	        	            R.anim.szene2_libelle2_rechts
	                	        );
	            	    		libelle2rechtsAni.setFillAfter(true);
	            	    		libelle2ConScroll.startAnimation(libelle2rechtsAni);
	            	    		
	            	    		final Animation libelle1linksAni = AnimationUtils.loadAnimation(
	                	        	    		getActivity().getBaseContext(),
	                	        	            R.anim.szene2_libelle1_links
	                	        );
	            	    		libelle1linksAni.setFillAfter(true);
	            	    		libelle1ConScroll.startAnimation(libelle1linksAni);
	            	    		
	            	    		// When the libelle1 animation ends inside the scene, the
	            	    		// schmetterlinge loop is stopped; tonHandler checks blibelle1, so
	            	    		// it will not start that stopped player again.
	            	    		libelle1linksAni.setAnimationListener(
	                  	        	    new Animation.AnimationListener() {
	              						public void onAnimationStart(Animation animation) { }
	              						public void onAnimationRepeat(Animation animation) { }
	              						public void onAnimationEnd(Animation animation) {
	              							if (inscene) {
	              								if (schmetterlinge != null) if (inscene) {
	              									if (inscene) schmetterlinge.stop();
	              								}
	              							}
	              						}
	                  	        	    }
	                  	        	);
    	    					} else {
    	    						if (soundOn) mSoundManager.playSound(7);
    	    					}
    	    				}
    	    			}
    	    		);
            }
        };
        
        final Handler aniStopHandler = new Handler() {
			// Tears the page down. inscene goes false first so animation callbacks and volume
			// restores that check it skip their work. Then animations are cleared, bitmaps
			// recycled, backgrounds and images removed from the views, view fields set to null and
			// the windmill and schmetterlinge players released. Because the view fields are null
			// afterwards, aniStartHandler must not run after this.
			public void handleMessage(Message msg) {	
				inscene=false;
				myImages.setActive(false);
				
				// Animationen clearen
				bg.clearAnimation();
				textalarm.clearAnimation();
				textalarm.clearAnimation();

				textbutton.clearAnimation();

				if (bg!=null) bg.clearAnimation();
				
				// Drawable recyceln
				if (hg!=null) hg.recycle();
				if (bwindrad!=null) bwindrad.recycle();
				if (libelle1!=null) libelle1.recycle();
				if (libelle2!=null) libelle2.recycle();
				
				// Drawables entfernen
				if (hg!=null)hg=null;
				if (bwindrad!=null)bwindrad=null;
				if (libelle1!=null)libelle1=null;
				if (libelle2!=null)libelle2=null;
				
				if (libelle1ConScroll!=null) libelle1ConScroll.clearAnimation();
				if (layerlibelle1!=null) layerlibelle1.clearAnimation();
			    if (szene2_libelle1!=null) szene2_libelle1.clearAnimation();
			    if (szene2_libelle1_fluegel1!=null) szene2_libelle1_fluegel1.clearAnimation();
			    if (szene2_libelle1_fluegel2!=null) szene2_libelle1_fluegel2.clearAnimation();
			    if (szene2_libelle1_antenne1!=null) szene2_libelle1_antenne1.clearAnimation();
			    if (szene2_libelle1_antenne2!=null) szene2_libelle1_antenne2.clearAnimation();
			    
			    if (libelle2ConScroll!=null) libelle2ConScroll.clearAnimation();
			    if (layerlibelle2!=null) layerlibelle2.clearAnimation();
			    if (szene2_libelle2!=null) szene2_libelle2.clearAnimation();
			    if (szene2_libelle2_fluegel1!=null) szene2_libelle2_fluegel1.clearAnimation();
			    if (szene2_libelle2_fluegel2!=null) szene2_libelle2_fluegel2.clearAnimation();
			    if (szene2_libelle2_antenne1!=null) szene2_libelle2_antenne1.clearAnimation();
			    if (szene2_libelle2_antenne2!=null) szene2_libelle2_antenne2.clearAnimation();
			    
			    if (szene2_schild!=null) szene2_schild.clearAnimation();
			    if (szene2_schaukel!=null) szene2_schaukel.clearAnimation();
			    
			    if (windradConScroll!=null) windradConScroll.clearAnimation();
			    if (layerwindrad!=null) layerwindrad.clearAnimation();
			    if (szene2_windrad!=null) szene2_windrad.clearAnimation();
			    
				//foto container Bitmaps
				myImages.recycleBitmaps();
			
				// Hintergruende entfernen
				
				if (Build.VERSION.SDK_INT < 16) {
					// View.setBackground exists only from API level 16, so older devices use
					// setBackgroundDrawable for the same effect.
					if (bg!=null) bg.setBackgroundDrawable(null);
	
					if (libelle1ConScroll!=null) libelle1ConScroll.setBackgroundDrawable(null);
					if (layerlibelle1!=null) layerlibelle1.setBackgroundDrawable(null);
				    if (szene2_libelle1!=null) szene2_libelle1.setBackgroundDrawable(null);
				    if (szene2_libelle1_fluegel1!=null) szene2_libelle1_fluegel1.setBackgroundDrawable(null);
				    if (szene2_libelle1_fluegel2!=null) szene2_libelle1_fluegel2.setBackgroundDrawable(null);
				    if (szene2_libelle1_antenne1!=null) szene2_libelle1_antenne1.setBackgroundDrawable(null);
				    if (szene2_libelle1_antenne2!=null) szene2_libelle1_antenne2.setBackgroundDrawable(null);
				    
				    if (libelle2ConScroll!=null) libelle2ConScroll.setBackgroundDrawable(null);
				    if (layerlibelle2!=null) layerlibelle2.setBackgroundDrawable(null);
				    if (szene2_libelle2!=null) szene2_libelle2.setBackgroundDrawable(null);
				    if (szene2_libelle2_fluegel1!=null) szene2_libelle2_fluegel1.setBackgroundDrawable(null);
				    if (szene2_libelle2_fluegel2!=null) szene2_libelle2_fluegel2.setBackgroundDrawable(null);
				    if (szene2_libelle2_antenne1!=null) szene2_libelle2_antenne1.setBackgroundDrawable(null);
				    if (szene2_libelle2_antenne2!=null) szene2_libelle2_antenne2.setBackgroundDrawable(null);
				    
				    if (szene2_schild!=null) szene2_schild.setBackgroundDrawable(null);
				    if (szene2_schaukel!=null) szene2_schaukel.setBackgroundDrawable(null);
				    
				    if (windradConScroll!=null) windradConScroll.setBackgroundDrawable(null);
				    if (layerwindrad!=null) layerwindrad.setBackgroundDrawable(null);
				    if (szene2_windrad!=null) szene2_windrad.setBackgroundDrawable(null);
					
				} else {
					if (bg!=null) bg.setBackground(null);
					
					if (libelle1ConScroll!=null) libelle1ConScroll.setBackground(null);
					if (layerlibelle1!=null) layerlibelle1.setBackground(null);
				    if (szene2_libelle1!=null) szene2_libelle1.setBackground(null);
				    if (szene2_libelle1_fluegel1!=null) szene2_libelle1_fluegel1.setBackground(null);
				    if (szene2_libelle1_fluegel2!=null) szene2_libelle1_fluegel2.setBackground(null);
				    if (szene2_libelle1_antenne1!=null) szene2_libelle1_antenne1.setBackground(null);
				    if (szene2_libelle1_antenne2!=null) szene2_libelle1_antenne2.setBackground(null);
				    
				    if (libelle2ConScroll!=null) libelle2ConScroll.setBackground(null);
				    if (layerlibelle2!=null) layerlibelle2.setBackground(null);
				    if (szene2_libelle2!=null) szene2_libelle2.setBackground(null);
				    if (szene2_libelle2_fluegel1!=null) szene2_libelle2_fluegel1.setBackground(null);
				    if (szene2_libelle2_fluegel2!=null) szene2_libelle2_fluegel2.setBackground(null);
				    if (szene2_libelle2_antenne1!=null) szene2_libelle2_antenne1.setBackground(null);
				    if (szene2_libelle2_antenne2!=null) szene2_libelle2_antenne2.setBackground(null);
				    
				    if (szene2_schild!=null) szene2_schild.setBackground(null);
				    if (szene2_schaukel!=null) szene2_schaukel.setBackground(null);
				    
				    if (windradConScroll!=null) windradConScroll.setBackground(null);
				    if (layerwindrad!=null) layerwindrad.setBackground(null);
				    if (szene2_windrad!=null) szene2_windrad.setBackground(null);
				}

				// Bitmaps aus Imageviews entfernen
				if (bg!=null) bg.setImageBitmap(null);
				// Each ImageView lets go of its bitmap, so the views no longer hold any image of
				// this page.
				if (szene2_libelle1!=null) szene2_libelle1.setImageBitmap(null);
			    if (szene2_libelle1_fluegel1!=null) szene2_libelle1_fluegel1.setImageBitmap(null);
			    if (szene2_libelle1_fluegel2!=null) szene2_libelle1_fluegel2.setImageBitmap(null);
			    if (szene2_libelle1_antenne1!=null) szene2_libelle1_antenne1.setImageBitmap(null);
			    if (szene2_libelle1_antenne2!=null) szene2_libelle1_antenne2.setImageBitmap(null);
			    
			    if (szene2_libelle2!=null) szene2_libelle2.setImageBitmap(null);
			    if (szene2_libelle2_fluegel1!=null) szene2_libelle2_fluegel1.setImageBitmap(null);
			    if (szene2_libelle2_fluegel2!=null) szene2_libelle2_fluegel2.setImageBitmap(null);
			    if (szene2_libelle2_antenne1!=null) szene2_libelle2_antenne1.setImageBitmap(null);
			    if (szene2_libelle2_antenne2!=null) szene2_libelle2_antenne2.setImageBitmap(null);
			    
			    if (szene2_schild!=null) szene2_schild.setImageBitmap(null);
			    if (szene2_schaukel!=null) szene2_schaukel.setImageBitmap(null);
			    
			    if (szene2_windrad!=null) szene2_windrad.setImageBitmap(null);
				
				// ImageViews entfernen
				if (bg!=null) bg=null;
				

			    // Only the fields are cleared; none of the views is removed from its parent here,
			    // so they stay in the layout.
			    if (libelle1ConScroll!=null) libelle1ConScroll=null;
			    if (layerlibelle1!=null) layerlibelle1=null;
			    if (szene2_libelle1!=null) szene2_libelle1=null;
			    if (szene2_libelle1_fluegel1!=null) szene2_libelle1_fluegel1=null;
			    if (szene2_libelle1_fluegel2!=null) szene2_libelle1_fluegel2=null;
			    if (szene2_libelle1_antenne1!=null) szene2_libelle1_antenne1=null;
			    if (szene2_libelle1_antenne2!=null) szene2_libelle1_antenne2=null;
			    
			    if (libelle2ConScroll!=null) libelle2ConScroll=null;
			    if (layerlibelle2!=null) layerlibelle2=null;
			    if (szene2_libelle2!=null) szene2_libelle2=null;
			    if (szene2_libelle2_fluegel1!=null) szene2_libelle2_fluegel1=null;
			    if (szene2_libelle2_fluegel2!=null) szene2_libelle2_fluegel2=null;
			    if (szene2_libelle2_antenne1!=null) szene2_libelle2_antenne1=null;
			    if (szene2_libelle2_antenne2!=null) szene2_libelle2_antenne2=null;
			    
			    if (szene2_schild!=null) szene2_schild=null;
			    if (szene2_schaukel!=null) szene2_schaukel=null;

			    if (windradConScroll!=null) windradConScroll=null;
			    if (layerwindrad!=null) layerwindrad=null;
			    if (szene2_windrad!=null) szene2_windrad=null;

				// System.gc only asks the runtime to collect; it does not guarantee that the
				// memory is freed at once.
				System.gc();

		    	// Here only windrad and schmetterlinge are released; hintergrund and stimme are
		    	// released in onPause. The sound manager is stopped and cleaned up last.
		    	if (windrad != null) windrad.release();
				if (schmetterlinge != null) schmetterlinge.release();
				mSoundManager.stopAllSounds();
				mSoundManager.cleanup();
   				
			}
		};
        
		// Die Handler
		public Handler getAniStopHandler(){
			// Gives the hosting code the teardown handler to send its message to.
			return aniStopHandler;
		}
		
		public Handler getFirstSwipeHandler(){
			// Gives the hosting code the first-swipe handler to send its message to.
			return firstSwipeHandler;
		}
		
		/**
		 * Runs on the first swipe. It restarts the blinking text alert, closes the text drawer,
		 * restarts the narration R.raw.szene2a and the ambient loops. The narration
		 * is replaced only if a stimme player exists, and the ambient loops only if hintergrund
		 * exists and sound is on.
		 */
		final Handler firstSwipeHandler = new Handler() {
			public void handleMessage(Message msg) {
				Log.i(this.toString(),"FIRST SWIPE");
		        // Looks the alert up in scene, so this message may only arrive after onCreateView
		        // has run.
		        textalarm = (ImageView) scene.findViewById(R.id.textalarm);
			    textalarm.setBackgroundResource(R.anim.buttonbg);
			    AnimationDrawable buttonBg = (AnimationDrawable)textalarm.getBackground();
			    // post queues AnimStarter on the view's message queue instead of running it inside
			    // this handler.
			    textalarm.post(new AnimStarter(buttonBg));
			    textalarm.setVisibility(View.VISIBLE);
			    if (textDrawer.isOpened()) textDrawer.close();
			    
			    // The new narration player gets the same completion rule as in the other places: a
			    // page turn with auto-play, otherwise full ambient volume while in the scene. It
			    // starts only when sprecherOn is set, and the ambient loops are lowered to 10
			    // percent while it plays.
			    if (stimme != null) {
					if (stimme.isPlaying()) stimme.stop();
					stimme.release();
					stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene2a);
					stimme.setOnCompletionListener(
						new android.media.MediaPlayer.OnCompletionListener() {
							public void onCompletion(MediaPlayer mp) {
							Log.i(this.toString(),"Erster Text aus JETZT");
							Log.i(this.toString(),"AutoPlay "+autoPlay);
								if (autoPlay){
									Message msg = gHandler.obtainMessage();
				    				Bundle b = new Bundle();
				    				b.putString("direction","RIGHT2LEFT");
				    				msg.setData(b);
				    				gHandler.sendMessage(msg);
								} else {
									if (inscene) if (hintergrund != null) {
										if (inscene) if (windrad != null) windrad.setVolume(1.00f, 1.00f);
										hintergrund.setVolume(1.00f, 1.00f);
									}
								}
							}
						}
					);

					if (sprecherOn) stimme.start();
					if (inscene) if (hintergrund != null) if (sprecherOn) hintergrund.setVolume(0.10f, 0.10f);
					if (inscene) if (windrad != null) if (sprecherOn) windrad.setVolume(0.10f, 0.10f);
			    }
				
	    		// When sound is off or hintergrund is null, no ambient loop is touched. Inside the
	    		// block windrad is recreated and started whatever state it was in before.
	    		if (hintergrund != null && soundOn) {
					// The current background player is released and a new one is created from the
					// start of the loop, instead of resuming the old one.
					hintergrund.release();
					hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_2_natur);
					if (hintergrund != null) hintergrund.setLooping(true);
					if (hintergrund != null) hintergrund.start();
					if (windrad != null) windrad.release();
					windrad = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_2_windmill);
					if (windrad != null) windrad.setLooping(true);
					if (windrad != null) windrad.start();
					if (soundOn) {
						if (schmetterlinge != null) schmetterlinge.release();
						schmetterlinge = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_2_schmetterling);
						if (schmetterlinge != null) schmetterlinge.setLooping(true);
						if (schmetterlinge != null) schmetterlinge.start();
					}
				}
			}
		};
		
		/**
		 * Root view inflated in onCreateView; firstSwipeHandler and platziereBilder look up their
		 * views in it.
		 */
		View scene;
	    
		@Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                             Bundle savedInstanceState) {
	    		    	
			// Computes zoom and offsets from the background bitmap, inflates R.layout.scene, wires
			// the page buttons, effects, players, text drawer and fonts, and starts the alert
			// animation. The image views themselves are added later by platziereBilder from
			// onStart.
			myImages = new ImageManager(getActivity());
			
			hg = myImages.getBitmap(R.drawable.bgszene2);
			hgW = hg.getWidth();
			hgH = hg.getHeight();
			
	    	// berechne den richtigen Zoomfaktor
	    	
			float realWidth=w;
			// The background is scaled to cover the screen: fit to width first, and if that leaves
			// it shorter than the screen, fit to height instead. Example: a 2000x1000 bitmap on a
			// 1280x800 screen gives height 640 at width 1280, which is too short, so height
			// becomes 800 and width 1600.
			float realHeight=(float) hg.getHeight()/hg.getWidth()*realWidth;
			if (realHeight<h) {
				realHeight=h;
				realWidth=(float) hg.getWidth()/hg.getHeight()*realHeight;
			}
			// zoomFaktor is the displayed width as a percentage of the bitmap width: 100/2000*1600
			// = 80 in the example. Every placeImage call receives it.
			zoomFaktor=(float) 100/hg.getWidth()*realWidth;
			Log.d(this.toString(),"ZOOMFAKTOR: " + zoomFaktor);
			
			// The cast applies to the difference, so the division by 2 is an integer division and
			// truncates. In the example offsetH is (800-800)/2 = 0 and offsetB is (1600-1280)/2 =
			// 160; an overflow of 321 would also give 160.
			offsetH=(int) (realHeight-h)/2;
			offsetB=(int) (realWidth-w)/2;
    
	        scene = inflater.inflate(R.layout.scene, container, false);
	        final Button left = (Button) scene.findViewById(R.id.pageLeft);
	        // The left button always sends LEFT2RIGHT; the right button below sends RIGHT2LEFT
	        // only while rightklick is true.
	        left.setOnClickListener(
        		new View.OnClickListener() {
    				public void onClick(View v) {
    					Message msg = gHandler.obtainMessage();
        				Bundle b = new Bundle();
        				b.putString("direction","LEFT2RIGHT");
        				msg.setData(b);
        				gHandler.sendMessage(msg);
    				}
    			}
        	);

	        final Button right = (Button) scene.findViewById(R.id.pageRight);
	        right.setOnClickListener(
        		new View.OnClickListener() {
    				public void onClick(View v) {
    					if (rightklick) {
	    					Message msg = gHandler.obtainMessage();
	        				Bundle b = new Bundle();
	        				b.putString("direction","RIGHT2LEFT");
	        				msg.setData(b);
	        				gHandler.sendMessage(msg);
    					}
    				}
    			}
        	);

	        // Create the Sound Manager
	        mSoundManager = new SoundManager();
	        // initSounds has to run before loadSounds registers the effect ids with addSound.
	        mSoundManager.initSounds(getActivity().getBaseContext());
			loadSounds();
			
			// Audio Elemente aufbauen
			if (stimme == null) {
				// Created only while the field is still null, so an existing player is kept. This
				// first listener only turns the page with auto-play and does not restore volume;
				// onResume, which follows, replaces this player with one whose listener does.
				stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene2a);
				if (stimme != null) stimme.setLooping(false);
				if (stimme != null) stimme.setOnCompletionListener(
					new android.media.MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							if (autoPlay){
								Message msg = gHandler.obtainMessage();
			    				Bundle b = new Bundle();
			    				b.putString("direction","RIGHT2LEFT");
			    				Log.i(this.toString(),"Es geht weiter");
			    				msg.setData(b);
			    				gHandler.sendMessage(msg);
							}
						}
					}
				);
			}
			
			if (hintergrund == null) {
				// windrad and schmetterlinge are created together with hintergrund, schmetterlinge
				// only when sound is on. onResume, which follows onCreateView, releases these and
				// creates new ones.
				hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_2_natur);
				if (hintergrund != null) hintergrund.setLooping(true);
				windrad = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_2_windmill);
				if (windrad != null) windrad.setLooping(true);
				if (soundOn) {
					schmetterlinge = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_2_schmetterling);
					if (schmetterlinge != null) schmetterlinge.start();
				}
			}
			
		  	textDrawer = (SlidingDrawer) scene.findViewById(R.id.textDrawer);
		  	final Button drawerHandler = (Button) scene.findViewById(R.id.handleBtn);
		  	
	  		// Opening the drawer plays effect 2, changes the handle label to slider_close and
	  		// stops the alert animation; any exception from the lookup or the AnimationDrawable
	  		// cast is ignored, so the label change still takes effect.
	  		textDrawer.setOnDrawerOpenListener(
	  			new SlidingDrawer.OnDrawerOpenListener() {
					@Override
					public void onDrawerOpened() {
						if (soundOn) mSoundManager.playSound(2);
						try {
							drawerHandler.setText(getResources().getString(R.string.slider_close));
							
							// stop alarmbutton
							textalarm = (ImageView) getActivity().findViewById(R.id.textalarm);
							// The alert is looked up through the activity, not through scene, so
							// it is found only once the scene is part of the activity's views.
							final AnimationDrawable alarmani = (AnimationDrawable)textalarm.getBackground();
							alarmani.stop();
						} catch (Exception e) {
							
						}
					}
				}
	  		);
	  		
	  		textDrawer.setOnDrawerCloseListener(
	  			new SlidingDrawer.OnDrawerCloseListener() {
					@Override
					public void onDrawerClosed() {
						if (soundOn) mSoundManager.playSound(3);
						drawerHandler.setText(getResources().getString(R.string.slider_text));
					}
				}
	  		);
	  		
	  		// Both typefaces are read from the app assets each time the view is created.
	  		Typeface tf_bc = Typeface.createFromAsset(getActivity().getAssets(), 
  				"fonts/droidserif.ttf");
	        TextView textszene1 = (TextView) scene.findViewById(R.id.text);
	        textszene1.setTypeface(tf_bc);
	        
	        Typeface tf_dr = Typeface.createFromAsset(getActivity().getAssets(), 
	  				"fonts/robotoslabbold.ttf");
	        textbutton = (Button) scene.findViewById(R.id.handleBtn);
	        textbutton.setTypeface(tf_dr);
	        
	        // The text resource is parsed as HTML, so markup in it shows as styled text.
	        Spanned marked_upText = Html.fromHtml(getResources().getString(R.string.textSzene2a)); 
	        textszene1.setText(marked_upText);
	        
	        textalarm = (ImageView) scene.findViewById(R.id.textalarm);
		    // The runnable is posted rather than run directly, so it runs later from the view's
		    // queue and not inside onCreateView.
		    textalarm.setBackgroundResource(R.anim.buttonbg);
		    final AnimationDrawable buttonBg = (AnimationDrawable)textalarm.getBackground();
		    textalarm.post(new AnimStarter(buttonBg));
		    textalarm.setVisibility(View.VISIBLE);
	        
	        return scene;
	   }
		
	//ONCREATE////////////////////////////////////////////////////////////////////////////////////
		
	    // ++++++++++++++++++++++
	    // ++++++++ONSTART++++++++
	    // ++++++++++++++++++++++
	    
	    @Override
	    public void onStart() {
	    	super.onStart();
			Log.i(this.toString(),"onSTART");
			Log.i(this.toString(),"NATIVE HEAP: "+Debug.getNativeHeapAllocatedSize()+"/"+Debug.getNativeHeapSize());
			// Image views are built only on the first start; placed stays true, so later starts
			// keep the existing views. The two log lines report native heap use before and after
			// placing the images.
			if (!placed) platziereBilder();
			Log.i(this.toString(),"NATIVE HEAP: "+Debug.getNativeHeapAllocatedSize()+"/"+Debug.getNativeHeapSize());

	    }
	    
	    // +++++++++++++++++++++
	    // ++++++++ONSTOP++++++++
	    // +++++++++++++++++++++
	    
	    @Override
	    public void onStop() {
	    	super.onStop();
			Log.i(this.toString(),"onSTOP");
	    	// Only marks the image manager inactive; the players were already released in onPause,
	    	// which runs before onStop.
	    	myImages.setActive(false);
	   }
	    
	    // +++++++++++++++++++++++++
	    // ++++++++LADE SOUNDS++++++++
	    // +++++++++++++++++++++++++
	    
	    private void loadSounds() {
	      	// The ids are fixed keys for playSound: 2 drawer open, 3 drawer close, 4 sign, 5
	      	// windmill, 6 swing, 7 background tap. Id 1 is loaded but not played in this class.
	      	mSoundManager.addSound(1, R.raw.turnpage);
	      	mSoundManager.addSound(2, R.raw.draweropen);
	      	mSoundManager.addSound(3, R.raw.drawerclose);
	      	mSoundManager.addSound(4, R.raw.szene_2_schild);
	      	mSoundManager.addSound(5, R.raw.szene_1_riesenrad_schnell);
	    	mSoundManager.addSound(6, R.raw.szene_2_schaukel);	    
	    	mSoundManager.addSound(7, R.raw.szene_1_klopfen);	    
	    }
	    
	    /**
	     * Players released in onPause cannot be reused, so new ones are created here. Ambient
	     * players are created only if hintergrund was set before and started only if sound is
	     * on, and the narration is started only if the narrator is on. The narration then starts
	     * again from the beginning.
	     */
	    @Override
	    public void onResume() {
	        super.onResume();
	        
		       // Hintergrund wieder anschalten
	    	if (hintergrund != null) {
	    		// This branch also runs on the first resume after onCreateView, so the ambient
	    		// players created there are replaced at once.
	    		hintergrund.release();
	    		hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_2_natur);
	    		if (hintergrund != null) hintergrund.setLooping(true);
	    		if (hintergrund != null && soundOn) hintergrund.start();
	    		if (windrad != null) windrad.release();
	    		windrad = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_2_windmill);
	    		if (windrad != null) windrad.setLooping(true);
	    		if (windrad != null && soundOn) windrad.start();
	    		if (schmetterlinge != null) schmetterlinge.release();
	    		schmetterlinge = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_2_schmetterling);
	    		if (schmetterlinge != null) schmetterlinge.setLooping(true);
	    		if (schmetterlinge != null && soundOn) schmetterlinge.start();
	    	}
	    	if (stimme != null) {
		    	stimme.release();
		    	stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene2a);
		    	if (stimme != null) stimme.setLooping(false);
		    	if (stimme != null && sprecherOn) stimme.start();
		    	// The ambient loops are lowered only while in the scene; the listener is attached
		    	// after start and restores full volume on completion unless auto-play turns the
		    	// page.
		    	if (inscene) if (hintergrund != null) if (sprecherOn) hintergrund.setVolume(0.10f, 0.10f);
		    	if (inscene) if (windrad != null) if (sprecherOn) windrad.setVolume(0.10f, 0.10f);
		    	if (stimme != null) stimme.setOnCompletionListener(
		    		new android.media.MediaPlayer.OnCompletionListener() {
		    			public void onCompletion(MediaPlayer mp) {
		    				Log.i(this.toString(),"Erster Text aus");
		    				Log.i(this.toString(),"AutoPlay "+autoPlay);
		    				
		    				if (autoPlay){
		    					Message msg = gHandler.obtainMessage();
		        				Bundle b = new Bundle();
		        				b.putString("direction","RIGHT2LEFT");
		        				Log.i(this.toString(),"Es geht weiter");
		        				msg.setData(b);
		        				gHandler.sendMessage(msg);
		    				} else {
		    					if (inscene) if (hintergrund != null) {
		    						if (inscene) if (windrad != null) windrad.setVolume(1.00f, 1.00f);
		    						hintergrund.setVolume(1.00f, 1.00f);
		    					}
		    				}
		    			}
		    		}
		    	);
	    	}
	    }
	    
	    
	    @Override
	    public void onPause() {
	    	super.onPause();
			// Releases all four players but keeps the references, so onResume finds them non-null
			// and recreates them. Between pause and resume these fields point at released players
			// and must not be started.
			if (hintergrund != null) hintergrund.release();
			if (stimme != null) stimme.release();
			if (windrad != null) windrad.release();
			if (schmetterlinge != null) schmetterlinge.release();
			Log.d(this.toString(),"CLEAN UP SOUND");
			// Effects are only stopped here; the sound manager is cleaned up in aniStopHandler.
			mSoundManager.stopAllSounds();
	    }
	    
		private void platziereBilder(){
			// Set first so a later onStart never builds a second set of views.
			placed=true;
			
			// bg is found in scene and gets the background bitmap, and VorhangAufHandler is told
			// right after, before any other image is placed.
			bg = (ImageView) scene.findViewById(R.id.szeneBg);
			bg.setImageBitmap(myImages.getBitmap(R.drawable.bgszene2));
			VorhangAufHandler.sendEmptyMessage(0);
			
			windradConScroll = new ContainerView(this.getActivity());
			// Scene-level items (windmill container, sign, swing and both libelle containers) get
			// two fixed coordinates, offsetB and offsetH and the background size hgW by hgH, with
			// the R.id.bg layout as parent. Views inside a layer get zero offsets and their layer
			// bitmap's size instead.
			PictureTools.placeImage(windradConScroll, myImages.getBitmap(R.drawable.szene2_windrad), (float) (0.6461f), (float) (0.2903f), offsetB, offsetH , hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			
			layerwindrad = new RelativeLayout(this.getActivity());
			// The layer sits at 0,0 inside its container, so the container and the layer can carry
			// separate animations.
			PictureTools.placeImage(layerwindrad, myImages.getBitmap(R.drawable.szene2_windrad), (float) (0), (float) (0), 0, 0, hgW, hgH, false, windradConScroll, zoomFaktor);
        		
			// bwindrad is fetched for its width and height, which are the reference size for the
			// windmill view inside its layer.
			bwindrad = myImages.getBitmap(R.drawable.szene2_windrad);
			szene2_windrad = new ImageView(this.getActivity());
			PictureTools.placeImage(szene2_windrad, myImages.getBitmap(R.drawable.szene2_windrad), (float) (0), (float) (0), 0, 0, bwindrad.getWidth(), bwindrad.getHeight(), true, layerwindrad, zoomFaktor);
			
			szene2_schild = new ImageView(this.getActivity());
			PictureTools.placeImage(szene2_schild, myImages.getBitmap(R.drawable.szene2_schild), (float) (0.4508f), (float) (0.8000f), offsetB, offsetH, hgW, hgH, true, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			
			szene2_schaukel = new ImageView(this.getActivity());
			PictureTools.placeImage(szene2_schaukel, myImages.getBitmap(R.drawable.szene2_schaukel), (float) (0.2171f), (float) (0.3830f), offsetB, offsetH, hgW, hgH, true, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			
			// libelle1
			libelle1ConScroll = new ContainerView(this.getActivity());
			PictureTools.placeImage(libelle1ConScroll, myImages.getBitmap(R.drawable.szene2_libelle1), (float) (0.8000f), (float) (0.4000f), offsetB, offsetH , hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			
			layerlibelle1 = new RelativeLayout(this.getActivity());
			PictureTools.placeImage(layerlibelle1, myImages.getBitmap(R.drawable.szene2_libelle1), (float) (0), (float) (0), 0, 0, hgW, hgH, false, libelle1ConScroll, zoomFaktor);
        		
			libelle1 = myImages.getBitmap(R.drawable.szene2_libelle1);
			szene2_libelle1_fluegel2 = new ImageView(this.getActivity());
			// The libelle1 parts are placed against libelle1's width and height with zero offsets,
			// each with the layer as parent.
			PictureTools.placeImage(szene2_libelle1_fluegel2, myImages.getBitmap(R.drawable.szene2_libelle1_fluegel2), (float) (0.3050f), (float) (0.1363f), 0, 0, libelle1.getWidth(), libelle1.getHeight(), true, layerlibelle1, zoomFaktor);
			
			szene2_libelle1_fluegel1 = new ImageView(this.getActivity());
			PictureTools.placeImage(szene2_libelle1_fluegel1, myImages.getBitmap(R.drawable.szene2_libelle1_fluegel1), (float) (0.3050f), (float) (0.2272f), 0, 0, libelle1.getWidth(), libelle1.getHeight(), true, layerlibelle1, zoomFaktor);
			
			szene2_libelle1 = new ImageView(this.getActivity());
			PictureTools.placeImage(szene2_libelle1, myImages.getBitmap(R.drawable.szene2_libelle1), (float) (0), (float) (0), 0, 0, libelle1.getWidth(), libelle1.getHeight(), true, layerlibelle1, zoomFaktor);
			
			szene2_libelle1_antenne1 = new ImageView(this.getActivity());
			PictureTools.placeImage(szene2_libelle1_antenne1, myImages.getBitmap(R.drawable.szene2_libelle1_antenne1), (float) (0.1096f), (float) (0.3217f), 0, 0, libelle1.getWidth(), libelle1.getHeight(), true,layerlibelle1, zoomFaktor);
			
			szene2_libelle1_antenne2 = new ImageView(this.getActivity());
			PictureTools.placeImage(szene2_libelle1_antenne2, myImages.getBitmap(R.drawable.szene2_libelle1_antenne2), (float) (0.1704f), (float) (0.2447f), 0, 0, libelle1.getWidth(), libelle1.getHeight(), true, layerlibelle1, zoomFaktor);
			
			// libelle2
			libelle2ConScroll = new ContainerView(this.getActivity());
			// libelle2 repeats the same three levels with its own coordinates and uses libelle2's
			// size as the reference for its parts.
			PictureTools.placeImage(libelle2ConScroll, myImages.getBitmap(R.drawable.szene2_libelle2), (float) (0.0500f), (float) (0.4000f), offsetB, offsetH , hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			
			layerlibelle2 = new RelativeLayout(this.getActivity());
			PictureTools.placeImage(layerlibelle2, myImages.getBitmap(R.drawable.szene2_libelle2), (float) (0), (float) (0), 0, 0, hgW, hgH, false, libelle2ConScroll, zoomFaktor);
        		
			libelle2 = myImages.getBitmap(R.drawable.szene2_libelle2);
			szene2_libelle2_fluegel2 = new ImageView(this.getActivity());
			PictureTools.placeImage(szene2_libelle2_fluegel2, myImages.getBitmap(R.drawable.szene2_libelle2_fluegel2), (float) (0.2283f), (float) (0.1014f), 0, 0, libelle2.getWidth(), libelle2.getHeight(), true, layerlibelle2, zoomFaktor);
			
			szene2_libelle2_fluegel1 = new ImageView(this.getActivity());
			PictureTools.placeImage(szene2_libelle2_fluegel1, myImages.getBitmap(R.drawable.szene2_libelle2_fluegel1), (float) (0.2511f), (float) (0.1398f), 0, 0, libelle2.getWidth(), libelle2.getHeight(), true ,layerlibelle2, zoomFaktor);
			
			szene2_libelle2 = new ImageView(this.getActivity());
			PictureTools.placeImage(szene2_libelle2, myImages.getBitmap(R.drawable.szene2_libelle2), (float) (0), (float) (0), 0, 0, libelle2.getWidth(), libelle2.getHeight(), true, layerlibelle2, zoomFaktor);
			
			szene2_libelle2_antenne1 = new ImageView(this.getActivity());
			PictureTools.placeImage(szene2_libelle2_antenne1, myImages.getBitmap(R.drawable.szene2_libelle2_antenne1), (float) (0.6688f), (float) (0.2587f), 0, 0, libelle2.getWidth(), libelle2.getHeight(), true, layerlibelle2, zoomFaktor);
			
			szene2_libelle2_antenne2 = new ImageView(this.getActivity());
			PictureTools.placeImage(szene2_libelle2_antenne2, myImages.getBitmap(R.drawable.szene2_libelle2_antenne2), (float) (0.7170f), (float) (0.3461f), 0, 0, libelle2.getWidth(), libelle2.getHeight(), true, layerlibelle2, zoomFaktor);
			
	        
	        // The right page button stays blocked until the one-second timer in aniStartHandler,
	        // which itself is sent 800 ms from now, so it is blocked about 1.8 s in total.
	        rightklick = false;
	        
	        final Timer aniTimer = new Timer();
	        
	        aniTimer.schedule(
				new TimerTask() {
					@Override    					
					public void run() {
						// Runs on the Timer's thread; sending the message hands the animation
						// setup over to aniStartHandler's looper, where the view calls run.
						aniStartHandler.sendEmptyMessage(0);
					}
				},
				800
			);
			
		}
	}
}
