/*
 * Runs a step sequence chosen by scene.count, one step per accepted press. Count 1 starts the
 * buegelbrett players and jumps to 3, counts 2 and 3 each replace the rauch view and run the next
 * brett and neigung animations, and count 4 swaps in the wegfahren sounds, starts the fliegen and
 * kleiner animations on Pipi and the bird, and sets count to 5. Each accepted press first clears
 * scene.drueck and sets it back one second later on the shared drueckTimer. All flags, players,
 * views and the counter live in the Scene12 taken from the outer handler.
 */
package com.belrifen.kb.pipi;

import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

class Scene12PipiClickListener implements android.view.View.OnClickListener {

         private final Scene12Interface.Scene12 scene;
         final Scene12AniStartHandler outerHandler;
         private final Timer drueckTimer;
         /**
          * A single Animation supplied by the handler, restarted on each new rauch view this
          * listener creates.
          */
         private final Animation rauchAni;

         Scene12PipiClickListener(Scene12AniStartHandler outerHandler, Timer drueckTimer, Animation rauchAni)
         {
         	// The scene is read from outerHandler once here, so a later change to
         	// outerHandler.scene12 is not seen by this listener.
         	this.outerHandler=outerHandler; this.scene=outerHandler.scene12;
         	this.drueckTimer=drueckTimer;
         	this.rauchAni=rauchAni;
         }
         
         public void onClick(View v) {
        
			if (scene.drueck==true)
			{
				// block further presses for one second
				scene.drueck=false;
				// The reset runs on the Timer's background thread rather than the UI thread, and
				// it only writes the flag.
				drueckTimer.schedule(new TimerTask() {
         	     	 	@Override
         	     	 	public void run() {
         	     	 		scene.drueck=true;
         	     	 	}
         	    		}, 1000);

				
				// This step ends by setting count to 3, so the count 2 branch is never reached
				// from here.
				if (scene.count==1)
				{
						
				// The outer soundOn check gates all MediaPlayer work, while speakerfinished is
				// checked only for sound 6, so the players start even when speakerfinished is
				// false.
				if (scene.soundOn==true) {

					if (scene.soundOn==true && scene.speakerfinished == true) {
						scene.mSoundManager.playSound(6);
					}

					// MediaPlayer.create returns null when creation fails, hence the null checks;
					// buegelbrett2 is set to loop but is not started in this method.
					scene.buegelbrett2 = MediaPlayer.create(scene.getActivity().getBaseContext(), R.raw.szene_8_buegelbrett_looping);
					if (scene.buegelbrett2 != null)
						scene.buegelbrett2.setLooping(true);

					
					scene.buegelbrett = MediaPlayer.create(scene.getActivity().getBaseContext(), R.raw.szene_8_buegelbrett);
					if (scene.buegelbrett != null)
						scene.buegelbrett.setLooping(false);
					if (scene.buegelbrett != null)
						scene.buegelbrett.start();
			
					// While stimme is playing, the one-shot sound is lowered to 0.1 on both
					// channels.
					if (scene.buegelbrett != null && scene.stimme.isPlaying())
					scene.buegelbrett.setVolume((float) 0.1, (float) 0.1);
					
					Timer buegelTimer = new Timer();
             		buegelTimer.schedule(new TimerTask() {
             	     	 @Override
             	    	  public void run() {
                 	 		if (scene.buegelbrett != null && scene.stimme.isPlaying())
             					scene.buegelbrett2.setVolume((float) 1, (float) 1);
		      	    	  }
             	    	}, 900);

             		Timer buegel2Timer = new Timer();
             		// The 1100 ms task is handed this listener, through which it can reach
             		// outerHandler.
             		buegel2Timer.schedule(new Scene12Buegelbrett2StartTask(this), 1100);

				
				}
				
				// The hand stops animating and drops its bitmap; the rauch view then goes onto
				// layerpipi with the same position and size arguments used in every step.
				scene.szene8_pipi_hand.clearAnimation();
				scene.szene8_pipi_hand.setImageBitmap(null);		
				scene.szene8_pipi_rauch = new ImageView(scene.getActivity());
				PictureTools.placeImage(scene.szene8_pipi_rauch,
						scene.myImages.getBitmap(R.drawable.szene12_rauch),
						(float) 0.0201, (float) 0.7345, 0, 0, scene.pipi.getWidth(),
						scene.pipi.getHeight(), true, scene.layerpipi, scene.zoomFaktor);
				scene.szene8_pipi_rauch.startAnimation(rauchAni);

				Animation brettAni = AnimationUtils.loadAnimation(scene.getActivity()
						.getBaseContext(), R.anim.szene8_brett2);
				// setFillAfter keeps pipiConScroll at brett2's end transform until a later press
				// starts another animation on it.
				brettAni.setFillAfter(true);
				scene.pipiConScroll.startAnimation(brettAni);

				Animation neigung2Ani = AnimationUtils.loadAnimation(scene.getActivity()
						.getBaseContext(), R.anim.szene8_neigung2);
				neigung2Ani.setFillAfter(true);
						
				scene.layerpipi.startAnimation(neigung2Ani);

				scene.count=3;
				
				}
				
				else if (scene.count==2)
				{
			
				// This step replaces an existing rauch view, so szene8_pipi_rauch must already be
				// set.
				scene.szene8_pipi_rauch.clearAnimation();
				scene.szene8_pipi_rauch.setImageBitmap(null);		
				scene.szene8_pipi_rauch = new ImageView(scene.getActivity());
				PictureTools.placeImage(scene.szene8_pipi_rauch,
						scene.myImages.getBitmap(R.drawable.szene12_rauch),
						(float) 0.0201, (float) 0.7345, 0, 0, scene.pipi.getWidth(),
						scene.pipi.getHeight(), true, scene.layerpipi, scene.zoomFaktor);
				scene.szene8_pipi_rauch.startAnimation(rauchAni);

				Animation brettAni = AnimationUtils.loadAnimation(scene.getActivity()
						.getBaseContext(), R.anim.szene8_brett3);
				brettAni.setFillAfter(true);
				scene.pipiConScroll.startAnimation(brettAni);

				Animation neigung2Ani = AnimationUtils.loadAnimation(scene.getActivity()
						.getBaseContext(), R.anim.szene8_neigung3);
				neigung2Ani.setFillAfter(true);
						
				scene.layerpipi.startAnimation(neigung2Ani);
				
				scene.count=3;

				}

				
				else if (scene.count==3)
				{

				if (scene.soundOn==true) {

					// Only buegelbrett gets a new looping player here; buegelbrett2 is left
					// untouched.
					scene.buegelbrett = MediaPlayer.create(scene.getActivity().getBaseContext(), R.raw.szene_8_buegelbrett_looping3);
					if (scene.buegelbrett != null)
						scene.buegelbrett.setLooping(true);
					if (scene.buegelbrett != null)
						scene.buegelbrett.start();
			
					if (scene.buegelbrett != null && scene.stimme.isPlaying())
					scene.buegelbrett.setVolume((float) 0.1, (float) 0.1);
	
				}
	
				scene.szene8_pipi_rauch.clearAnimation();
	
				scene.szene8_pipi_rauch.setImageBitmap(null);		
				scene.szene8_pipi_rauch = new ImageView(scene.getActivity());
				PictureTools.placeImage(scene.szene8_pipi_rauch,
						scene.myImages.getBitmap(R.drawable.szene12_rauch),
						(float) 0.0201, (float) 0.7345, 0, 0, scene.pipi.getWidth(),
						scene.pipi.getHeight(), true, scene.layerpipi, scene.zoomFaktor);
				scene.szene8_pipi_rauch.startAnimation(rauchAni);

				Animation brettAni = AnimationUtils.loadAnimation(scene.getActivity()
						.getBaseContext(), R.anim.szene8_brett4);
				brettAni.setFillAfter(true);
				scene.pipiConScroll.startAnimation(brettAni);

				Animation neigung2Ani = AnimationUtils.loadAnimation(scene.getActivity()
						.getBaseContext(), R.anim.szene8_neigung4);
				neigung2Ani.setFillAfter(true);
						
				scene.layerpipi.startAnimation(neigung2Ani);

				scene.count=4;

				}

				
				else if (scene.count==4)
				{

				if (scene.soundOn==true) {

					if (scene.soundOn==true && scene.speakerfinished == true) {
						scene.mSoundManager.playSound(7);
					}

					// Both earlier players are released before new ones are assigned, so their
					// loops stop and their resources are freed.
					if (scene.buegelbrett != null)
						scene.buegelbrett.release();
					if (scene.buegelbrett2 != null)
						scene.buegelbrett2.release();

					scene.buegelbrett = MediaPlayer.create(scene.getActivity().getBaseContext(), R.raw.szene_8_buegelbrett_wegfahren);
					if (scene.buegelbrett != null)
						scene.buegelbrett.setLooping(false);
					if (scene.buegelbrett != null)
						scene.buegelbrett.start();
			
					if (scene.buegelbrett != null && scene.stimme.isPlaying())
					scene.buegelbrett.setVolume((float) 0.1, (float) 0.1);

					// Unlike in step 1, buegelbrett2 starts at once here and does not loop.
					scene.buegelbrett2 = MediaPlayer.create(scene.getActivity().getBaseContext(), R.raw.szene_8_buegelbrett_looping3_leiser);
					if (scene.buegelbrett2 != null)
						scene.buegelbrett2.setLooping(false);
					if (scene.buegelbrett2 != null)
						scene.buegelbrett2.start();
			
					if (scene.buegelbrett2 != null && scene.stimme.isPlaying())
					scene.buegelbrett2.setVolume((float) 0.1, (float) 0.1);
	
				}
	
				// fliegen1Ani moves pipiConScroll; its end listener below clears Pipi and the bird.
				Animation fliegen1Ani = AnimationUtils.loadAnimation(scene.getActivity()
	  					.getBaseContext(), R.anim.szene12_fliegen);
				fliegen1Ani.setFillAfter(true);
				scene.pipiConScroll.startAnimation(fliegen1Ani);


				Animation kleinerAni = AnimationUtils.loadAnimation(scene.getActivity()
						.getBaseContext(), R.anim.szene12_kleiner);
				kleinerAni.setFillAfter(true);					
					
				scene.layerpipi.startAnimation(kleinerAni);
				
				Animation vogelflugAni = AnimationUtils.loadAnimation(scene.getActivity()
						.getBaseContext(), R.anim.szene12_vogelflug);
				vogelflugAni.setFillAfter(true);					
				// Clearing first removes any transform vogelConScroll still holds, so vogelflug
				// starts from the view's plain position.
				scene.vogelConScroll.clearAnimation();
				scene.vogelConScroll.startAnimation(vogelflugAni);

				// The same kleiner resource is loaded a second time instead of reusing kleinerAni,
				// so each layer gets its own instance.
				Animation vogelkleinerAni = AnimationUtils.loadAnimation(scene.getActivity()
						.getBaseContext(), R.anim.szene12_kleiner);
				vogelkleinerAni.setFillAfter(true);					
					
				scene.layervogel.startAnimation(vogelkleinerAni);

				// The end listener is attached after startAnimation; the animation only advances
				// on later frames, so its end is still reported.
				fliegen1Ani.setAnimationListener(new Scene12FliegenEndListener(this));

				// No branch matches 5, so any later press only clears drueck and sets it back.
				scene.count=5;
				
				}

				
				
			}	  
		
		  }
         
       }
