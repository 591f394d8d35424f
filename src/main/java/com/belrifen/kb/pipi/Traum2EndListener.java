/*
 * Chains two view pairs: when the watched animation ends and scene.inscene is true, freshly loaded
 * szene11_traum1 and szene11_traum_rotate animations run on traum6ConScroll and szene11_traum6,
 * and once that traum6 movement ends, the stored traum2 animations are restarted on
 * traum2ConScroll and szene11_traum2. A false inscene at either end breaks the chain.
 */
package com.belrifen.kb.pipi;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class Traum2EndListener implements android.view.animation.Animation.AnimationListener {

         private final Scene12Interface.Scene12 scene;
         private final Animation traum2Ani;
         private final Animation traum2rotateAni;


         /**
          * traum2Ani and traum2rotateAni are held as given and reused on each restart.
          */
         Traum2EndListener(Scene12Interface.Scene12 scene, Animation traum2Ani, Animation traum2rotateAni)
         {
         	this.scene=scene;
         	this.traum2Ani=traum2Ani;
         	this.traum2rotateAni=traum2rotateAni;
         }
      
         public void onAnimationStart(Animation animation) {
         }

         public void onAnimationRepeat(Animation animation) {
         }
         
         public void onAnimationEnd(Animation animation) {
        	 	if (scene.inscene == true) {

          	Animation traum6Ani = AnimationUtils.loadAnimation(
      				scene.getActivity().getBaseContext(), R.anim.szene11_traum1);
      		traum6Ani.setFillAfter(true);

      		scene.traum6ConScroll.startAnimation(traum6Ani);

      		Animation traum6rotateAni = AnimationUtils.loadAnimation(
      				scene.getActivity().getBaseContext(),
      				R.anim.szene11_traum_rotate);
      		traum6rotateAni.setFillAfter(true);

      		scene.szene11_traum6.startAnimation(traum6rotateAni);

  	        // Only the movement animation gets the end listener; the rotation has none and plays
  	        // on its own.
  	        traum6Ani.setAnimationListener(new Animation.AnimationListener() {
  	            @Override
  	            public void onAnimationStart(Animation animation) {

  	            }

  	            @Override
  	            public void onAnimationRepeat(Animation animation) {
  	            }

  	            @Override
  	            public void onAnimationEnd(Animation animation) {

					// The second inscene check covers leaving the scene during the traum6
					// movement.
					if (scene.inscene == true) {

        			scene.traum2ConScroll.startAnimation(traum2Ani);
        			
        			scene.szene11_traum2.startAnimation(traum2rotateAni);

  	            }
  	            }
  	    		});


            }
         }
       }
