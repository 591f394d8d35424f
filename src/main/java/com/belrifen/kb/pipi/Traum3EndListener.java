/*
 * On the watched animation's end, and only while scene.inscene is true, runs newly loaded
 * szene11_traum1 and szene11_traum_rotate animations on traum7ConScroll and szene11_traum7. When
 * that traum7 movement ends and inscene still holds, it restarts the traum3 animation instances
 * stored at construction on traum3ConScroll and szene11_traum3.
 */
package com.belrifen.kb.pipi;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class Traum3EndListener implements android.view.animation.Animation.AnimationListener {

         private final Scene12Interface.Scene12 scene;
         private final Animation traum3Ani;
         private final Animation traum3rotateAni;

         /**
          * The traum3 pair handed in here is never reloaded; the same two instances are started
          * again at each round's end.
          */
         Traum3EndListener(Scene12Interface.Scene12 scene, Animation traum3Ani, Animation traum3rotateAni)
         {
         	this.scene=scene;
         	this.traum3Ani=traum3Ani;
         	this.traum3rotateAni=traum3rotateAni;
         }
      
        public void onAnimationStart(Animation animation) {
         }

         public void onAnimationRepeat(Animation animation) {
         }
         
         public void onAnimationEnd(Animation animation) {
        	 	if (scene.inscene == true) {
            	
 	          	Animation traum7Ani = AnimationUtils.loadAnimation(
  	      				scene.getActivity().getBaseContext(), R.anim.szene11_traum1);
  	      		traum7Ani.setFillAfter(true);

  	      		scene.traum7ConScroll.startAnimation(traum7Ani);

  	      		Animation traum7rotateAni = AnimationUtils.loadAnimation(
  	      				scene.getActivity().getBaseContext(),
  	      				R.anim.szene11_traum_rotate);
  	      		traum7rotateAni.setFillAfter(true);

  	      		scene.szene11_traum7.startAnimation(traum7rotateAni);

  	      		
    	        // The listener hangs on the traum7 movement animation, so its end, not the
    	        // rotation's, decides when traum3 restarts.
    	        traum7Ani.setAnimationListener(new Animation.AnimationListener() {
    	            @Override
    	            public void onAnimationStart(Animation animation) {

    	            }

    	            @Override
    	            public void onAnimationRepeat(Animation animation) {
    	            }

    	            @Override
    	            public void onAnimationEnd(Animation animation) {

						// If the scene was left while traum7 was moving, traum3 is not restarted.
						if (scene.inscene == true) {

    	        		scene.traum3ConScroll.startAnimation(traum3Ani);
    	        		
    	        		scene.szene11_traum3.startAnimation(traum3rotateAni);

    	            }
    	            }
    	    		});


              }
            }
    }
