/*
 * Once the watched animation ends while scene.inscene is true, plays fresh szene11_traum1 and
 * szene11_traum_rotate animations on traum8ConScroll and szene11_traum8, then on the end of that
 * traum8 movement restarts the stored traum4 animations on traum4ConScroll and szene11_traum4.
 * Each step checks inscene first, so the chain halts once the scene is left.
 */
package com.belrifen.kb.pipi;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class Traum4EndListener implements android.view.animation.Animation.AnimationListener {

         private final Scene12Interface.Scene12 scene;
         private final Animation traum4Ani;
         private final Animation traum4rotateAni;

         /**
          * Both traum4 animations are stored and later started again as the same instances.
          */
         Traum4EndListener(Scene12Interface.Scene12 scene, Animation traum4Ani, Animation traum4rotateAni)
         {
         	this.scene=scene;
         	this.traum4Ani=traum4Ani;
         	this.traum4rotateAni=traum4rotateAni;
         }
      
        public void onAnimationStart(Animation animation) {
         }

         public void onAnimationRepeat(Animation animation) {
         }
         
         public void onAnimationEnd(Animation animation) {
        	 	// With inscene false nothing starts, which ends the chain here.
        	 	if (scene.inscene==true) { 

         	  	Animation traum8Ani = AnimationUtils.loadAnimation(
 	      				scene.getActivity().getBaseContext(), R.anim.szene11_traum1);
 	      		traum8Ani.setFillAfter(true);

 	      		scene.traum8ConScroll.startAnimation(traum8Ani);

 	      		Animation traum8rotateAni = AnimationUtils.loadAnimation(
 	      				scene.getActivity().getBaseContext(),
 	      				R.anim.szene11_traum_rotate);
 	      		traum8rotateAni.setFillAfter(true);

 	      		scene.szene11_traum8.startAnimation(traum8rotateAni);

 	      		
   	        // Attaching the listener to the traum8 movement ties the traum4 restart to that
   	        // movement's end; the rotation runs without a listener.
   	        traum8Ani.setAnimationListener(new Animation.AnimationListener() {
   	            @Override
   	            public void onAnimationStart(Animation animation) {

   	            }

   	            @Override
   	            public void onAnimationRepeat(Animation animation) {
   	            }

   	            @Override
   	            public void onAnimationEnd(Animation animation) {

					if (scene.inscene == true) {

        		scene.traum4ConScroll.startAnimation(traum4Ani);
        	
        		scene.szene11_traum4.startAnimation(traum4rotateAni);

   	            }
   	            }
   	    		});


      		
             }
           }
}
