/*
 * Starts the looping scene animations and wires up the scene's tap handlers when a message
 * arrives; the message content is ignored. Each of six traum groups runs an animation on its
 * ConScroll container plus a shared rotate resource on the matching szene11_traum view, and hands
 * them to a per-group end listener. All state lives on the Scene13 object passed in, which every
 * listener created here reaches through this handler.
 */
package com.belrifen.kb.pipi;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

// Starts the opening animations of the scene and registers the click listeners
class Scene13AniStartHandler extends Handler {
	 /**
	  * All three fields hold the same Scene13 reference, so listeners may reach the scene through
	  * any of these names.
	  */
	 final Scene13Interface.Scene13 outer, scene13, scene;

	 Scene13AniStartHandler(Scene13Interface.Scene13 outer) {
		 this.outer = this.scene13 = this.scene = outer;
	 }

	 /**
	  * Loads every animation from the activity's base context, so the fragment must still be
	  * attached to an activity when the message is handled.
	  */
	 public void handleMessage(Message msg) {
		 Animation antenneAni = AnimationUtils
         .loadAnimation(outer.getActivity().getBaseContext(), R.anim.szene14_antenne);

         // Fill-after keeps each view at its final transform once the animation ends instead of
         // snapping back to its layout position.
         antenneAni.setFillAfter(true);
         outer.szene14_antenne.startAnimation(antenneAni);
         
         
		 Animation handAni = AnimationUtils
         .loadAnimation(outer.getActivity().getBaseContext(), R.anim.szene13_hand);

         handAni.setFillAfter(true);
         outer.szene13_pipi_hand.startAnimation(handAni);
         
         Animation traum1Ani = AnimationUtils
         .loadAnimation(outer.getActivity().getBaseContext(), R.anim.szene13_traum1);
         traum1Ani.setFillAfter(true);
         outer.traum1ConScroll.startAnimation(traum1Ani);
         // Sound 7 is played only when sound is enabled and the voice player is not speaking, so
         // narration is never drowned out; the same check repeats for traum3 and traum4.
         if (outer.soundOn && !outer.stimme.isPlaying())
        	 outer.mSoundManager.playSound(7);
         
         Animation traum1rotateAni = AnimationUtils
         .loadAnimation(outer.getActivity().getBaseContext(), R.anim.szene13_traum_rotate);
         traum1rotateAni.setFillAfter(true);
         // The view is made visible before its rotation starts; otherwise the animation would run
         // on a hidden view and show nothing.
         outer.szene11_traum1.setVisibility(View.VISIBLE);
         outer.szene11_traum1.startAnimation(traum1rotateAni);
         
         // The listener is attached after the start call; the animation only advances on the next
         // drawn frame, so when this runs on the UI thread the end callback still reaches it. The
         // listener receives both animations of the group.
         traum1Ani.setAnimationListener(new Scene13Traum1EndListener(this, traum1Ani, traum1rotateAni));
         
         Animation traum2Ani = AnimationUtils
         .loadAnimation(outer.getActivity().getBaseContext(), R.anim.szene13_traum2);
         traum2Ani.setFillAfter(true);
         outer.traum2ConScroll.startAnimation(traum2Ani);
         
         Animation traum2rotateAni = AnimationUtils
         .loadAnimation(outer.getActivity().getBaseContext(), R.anim.szene13_traum_rotate);
         traum2rotateAni.setFillAfter(true);
         outer.szene11_traum2.setVisibility(View.VISIBLE);
         outer.szene11_traum2.startAnimation(traum2rotateAni);
         traum2Ani.setAnimationListener(new Scene13Traum2EndListener(this, traum2Ani, traum2rotateAni));

         Animation traum3Ani = AnimationUtils
         .loadAnimation(outer.getActivity().getBaseContext(), R.anim.szene13_traum3);
         traum3Ani.setFillAfter(true);
         outer.traum3ConScroll.startAnimation(traum3Ani);
         if (outer.soundOn && !outer.stimme.isPlaying())
        	 outer.mSoundManager.playSound(7);
         
         Animation traum3rotateAni = AnimationUtils
         .loadAnimation(outer.getActivity().getBaseContext(), R.anim.szene13_traum_rotate);
         traum3rotateAni.setFillAfter(true);
         outer.szene11_traum3.setVisibility(View.VISIBLE);
         outer.szene11_traum3.startAnimation(traum3rotateAni);
         traum3Ani.setAnimationListener(new Scene13Traum3EndListener(this, traum3Ani, traum3rotateAni));

         Animation traum4Ani = AnimationUtils
         .loadAnimation(outer.getActivity().getBaseContext(), R.anim.szene13_traum4);
         traum4Ani.setFillAfter(true);
         outer.traum4ConScroll.startAnimation(traum4Ani);
         if (outer.soundOn && !outer.stimme.isPlaying())
        	 outer.mSoundManager.playSound(7);
         
         Animation traum4rotateAni = AnimationUtils
         .loadAnimation(outer.getActivity().getBaseContext(), R.anim.szene13_traum_rotate);
         traum4rotateAni.setFillAfter(true);
         outer.szene11_traum4.setVisibility(View.VISIBLE);
         outer.szene11_traum4.startAnimation(traum4rotateAni);
         traum4Ani.setAnimationListener(new Scene13Traum4EndListener(this, traum4Ani, traum4rotateAni));

         Animation traum9Ani = AnimationUtils
         .loadAnimation(outer.getActivity().getBaseContext(), R.anim.szene13_traum9);
         traum9Ani.setFillAfter(true);
         outer.traum9ConScroll.startAnimation(traum9Ani);
         
         Animation traum9rotateAni = AnimationUtils
         .loadAnimation(outer.getActivity().getBaseContext(), R.anim.szene13_traum_rotate);
         traum9rotateAni.setFillAfter(true);
         outer.szene11_traum9.setVisibility(View.VISIBLE);
         outer.szene11_traum9.startAnimation(traum9rotateAni);
         traum9Ani.setAnimationListener(new Scene13Traum9EndListener(this, traum9Ani, traum9rotateAni));

         Animation traum11Ani = AnimationUtils
         .loadAnimation(outer.getActivity().getBaseContext(), R.anim.szene13_traum11);
         traum11Ani.setFillAfter(true);
         outer.traum11ConScroll.startAnimation(traum11Ani);
         
         Animation traum11rotateAni = AnimationUtils
         .loadAnimation(outer.getActivity().getBaseContext(), R.anim.szene13_traum_rotate);
         traum11rotateAni.setFillAfter(true);
         outer.szene11_traum11.setVisibility(View.VISIBLE);
         outer.szene11_traum11.startAnimation(traum11rotateAni);
         // Unlike the other groups, the traum11 end listener is given only this handler, not the
         // two animations.
         traum11Ani.setAnimationListener(new Scene13Traum11EndListener(this));
         
         // Tap handlers are registered only here, so the bird, moon, clothing and background react
         // to taps only after the start message has been handled.
         outer.szene13_vogel_klick.setOnClickListener(new Scene13VogelClickListener(this));
         

         outer.szene13_mond.setOnClickListener(new Scene13MondClickListener(this));
         
         outer.szene13_hose_klick.setOnClickListener(new Scene13HoseClickListener(this));
       
        
         // The background view gets its own listener, so taps that miss every other target land
         // here.
         outer.bg.setOnClickListener(new DrueckClickListener(this));
         
         
         
         
         outer.szene13_shirt_klick.setOnClickListener(new ShirtClickListener(this));
          
         
         outer.szene13_pullover_klick.setOnClickListener(new PulloverClickListener(this));
 }
};
