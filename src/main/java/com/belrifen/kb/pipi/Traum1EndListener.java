/*
 * When the animation this listener watches ends, starts fresh szene11_traum1 and
 * szene11_traum_rotate animations on traum5ConScroll and szene11_traum5, and when that traum5
 * movement ends, restarts the stored traum1 animations on traum1ConScroll and szene11_traum1. Each
 * hop happens only while scene.inscene is true, so leaving the scene stops the chain.
 */
package com.belrifen.kb.pipi;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class Traum1EndListener implements android.view.animation.Animation.AnimationListener {

         private final Scene12Interface.Scene12 scene;
         private final Animation traum1Ani;
         private final Animation traum1rotateAni;


         /**
          * The traum1 animations passed in are kept and started again as they are, rather than
          * reloaded.
          */
         Traum1EndListener(Scene12Interface.Scene12 scene, Animation traum1Ani, Animation traum1rotateAni)
         {
         	this.scene=scene;
         	this.traum1Ani=traum1Ani;
         	this.traum1rotateAni=traum1rotateAni;
         }
         
         public void onAnimationStart(Animation animation) {
         }

         public void onAnimationRepeat(Animation animation) {
         }
         
         public void onAnimationEnd(Animation animation) {
        	 	if (scene.inscene == true) {

            	// New traum5 instances are loaded on every end, so nothing carries over from an
            	// earlier round.
            	Animation traum5Ani = AnimationUtils.loadAnimation(
        				scene.getActivity().getBaseContext(), R.anim.szene11_traum1);
        		traum5Ani.setFillAfter(true);

        		scene.traum5ConScroll.startAnimation(traum5Ani);

        		Animation traum5rotateAni = AnimationUtils.loadAnimation(
        				scene.getActivity().getBaseContext(),
        				R.anim.szene11_traum_rotate);
        		traum5rotateAni.setFillAfter(true);

        		scene.szene11_traum5.startAnimation(traum5rotateAni);

    	        traum5Ani.setAnimationListener(new Animation.AnimationListener() {
    	            @Override
    	            public void onAnimationStart(Animation animation) {

    	            }

    	            @Override
    	            public void onAnimationRepeat(Animation animation) {
    	            }

    	            @Override
    	            public void onAnimationEnd(Animation animation) {

    	            // inscene is checked again because the scene may have been left while traum5
    	            // was moving.
    	            if (scene.inscene == true) {

    	            scene.traum1ConScroll.startAnimation(traum1Ani);
    	    		scene.szene11_traum1.startAnimation(traum1rotateAni);

    	            }
    	            }
    	    		});

            }
   
        	 	
         }
       }
